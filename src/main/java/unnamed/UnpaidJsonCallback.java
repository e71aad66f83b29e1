/*
 * Receives the JSON reply to the unpaid-summary request and hands it to the fragment's
 * showSummary, ignoring the url and status.
 */
package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class UnpaidJsonCallback extends AjaxCallback<JSONObject> {

    final UnpaidFragment owner;

    UnpaidJsonCallback(UnpaidFragment owner) {
        this.owner = owner;
    }

    @Override
    public void callback(String url, JSONObject response, AjaxStatus status) {
        owner.showSummary(response);
    }

}
