/*
 * Shows three counts from an unpaid-summary request and opens a daily breakdown screen for each
 * one. Once the annotated views are bound, initViews takes the host activity as the loader and
 * posts a token-authenticated request. UnpaidJsonCallback hands the reply back to showSummary,
 * which fills the three text views. Each click handler starts AccountDailyActivity_ with the count
 * currently shown, a title and the endpoint for that count's daily data.
 */
package unnamed;

import android.content.Intent;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;
import com.velnotix.neighbor_express.ui.AccountDailyActivity_;
import com.velnotix.neighbor_express.ui.BaseActivity;

import java.util.HashMap;

import org.acra.ACRA;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.fragment_unpaid)
public class UnpaidFragment extends BaseTitleFragment {
    @ViewById
    TextView inviteCountView;

    @ViewById
    TextView fetchCountView;

    @ViewById
    TextView firstFetchView;

    /**
     * Host activity that sends the requests; it is set in initViews, so loadData only works after
     * the views are bound.
     */
    private BaseActivity dataLoader;

    @AfterViews
    void initViews() {
        dataLoader = getMainActivity();
        loadData();
    }

    void loadData() {
        // The summary request adds no parameters of its own.
        HashMap<String, String> params = new HashMap<String, String>();
        dataLoader.postWithToken(ApiEndpoints.UNPAID_SUMMARY, params, new UnpaidJsonCallback( this));
    }

    void showSummary(JSONObject response) {
        try {
            // Any status other than "200" returns at once, so a "500" reply leaves the views
            // unchanged; a missing status or data key throws and goes to the ACRA reporter.
            if (!"200".equalsIgnoreCase(response.getString("status"))) {
                return;
            }

            JSONObject data = response.getJSONObject("data");
            inviteCountView.setText(data.getString("invite"));
            fetchCountView.setText(data.getString("fetch"));
            firstFetchView.setText(data.getString("first_fetch"));
        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }

    /**
     * The totalNum extra is read from the view's current text, so a click before the summary
     * arrives sends whatever the view showed initially.
     */
    @Click void onInviteClicked() {
        startActivity(new Intent(getActivity(), AccountDailyActivity_.class)
                .putExtra("totalNum", inviteCountView.getText().toString())
                .putExtra("title", "推荐注册")
                .putExtra("dataApi", ApiEndpoints.INVITE_DAILY));
    }

    @Click void onUsageClicked() {
        startActivity(new Intent(getActivity(), AccountDailyActivity_.class)
                .putExtra("totalNum", fetchCountView.getText().toString())
                .putExtra("title", "使用次数")
                .putExtra("dataApi", ApiEndpoints.FETCH_DAILY));
    }

    @Click void onFirstFetchClicked() {
        startActivity(new Intent(getActivity(), AccountDailyActivity_.class)
                .putExtra("totalNum", firstFetchView.getText().toString())
                .putExtra("title", "首次代收")
                .putExtra("dataApi", ApiEndpoints.FIRST_FETCH_DAILY));
    }
}
