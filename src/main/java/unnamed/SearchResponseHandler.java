/*
 * Applies the review status returned by the status request to a SearchFragment. The integer at
 * data.status is saved to preferences, then status 3 unlocks the phone input and submit button and
 * hides the notice. Any other value locks both and shows the notice, and 1, 2 and 4 choose which
 * inner layout is visible and its text.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.velnotix.neighbor_express.R;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

class SearchResponseHandler extends AjaxCallback {
    final SearchFragment fragment;

    SearchResponseHandler(SearchFragment fragment) {

        // The handler writes directly into the fragment's view fields, so those views must already
        // be bound when the reply arrives.
        this.fragment = fragment;
    }

    @Override
    public void callback(String url, Object response, AjaxStatus status) {
        handleStatus(url, (JSONObject) response, status);
    }

    public void handleStatus(String url, JSONObject response, AjaxStatus ajaxStatus) {
        try {
            int status = response.getJSONObject("data").getInt("status");
            // The status is stored before any view change, so it is saved even if a later step
            // fails.
            fragment.helper.prefs.status().put(status);
            if (status == 3) {
                fragment.notPassedLayout.setVisibility(View.INVISIBLE);
                fragment.submitButton.setEnabled(true);
                fragment.phoneInput.setEnabled(true);
            } else {
                fragment.notPassedLayout.setVisibility(View.VISIBLE);
                fragment.submitButton.setEnabled(false);
                fragment.phoneInput.setEnabled(false);
                if (status == 1) {
                    // Status 1 underlines the prompt text and shows only the not-completed layout.
                    fragment.toCompleteDataText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    fragment.completedDataLayout.setVisibility(View.GONE);
                    fragment.notCompletedDataLayout.setVisibility(View.VISIBLE);
                } else if (status == 2) {
                    ((TextView) fragment.completedDataLayout.findViewById(R.id.completedDataRemark)).setText("资料已提交，业务人员审核中，两个工作日内会有结果。如需加快审核速度，可电话联系客服：020-5550 0100");
                    fragment.notCompletedDataLayout.setVisibility(View.GONE);
                    fragment.completedDataLayout.setVisibility(View.VISIBLE);
                } else if (status == 4) {
                    ((TextView) fragment.completedDataLayout.findViewById(R.id.completedDataRemark)).setText("此次审核未通过，请提供真实的个人资料，有问题可电话联系客服：020-55500100");
                    fragment.notCompletedDataLayout.setVisibility(View.GONE);
                    fragment.completedDataLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            // A reply without data.status skips every view change and is only reported.
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
