package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class FragmentJsonCallback extends AjaxCallback<JSONObject> {
    final SearchFragment owner;

    FragmentJsonCallback(final SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void callback(String url, JSONObject response, AjaxStatus status) {
        // Ignores the url and status and passes the whole response to the owning fragment.
        SearchFragment.dispatchResponse(owner, response);
    }
}
