/*
 * Lets the user submit a mobile number once the account's review status allows it. On view
 * creation and whenever the fragment becomes visible, fetchStatus posts to the status endpoint and
 * SearchResponseHandler uses the reply to unlock or lock the input and show a notice. submitPhone
 * validates the number, locks the button, shows progress and posts it. The reply reaches
 * handleResponse through dispatchResponse, which restores the button and opens a details or list
 * activity depending on the returned status code.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;
import com.velnotix.neighbor_express.ui.BaseActivity;
import com.velnotix.neighbor_express.ui.CollectionDetailsActivity_;
import com.velnotix.neighbor_express.ui.CollectionListActivity_;
import com.velnotix.neighbor_express.ui.UserInfoActivity_;

import java.util.HashMap;
import java.util.Map;

import org.acra.ACRA;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.fragment_search)
public class SearchFragment extends BaseTitleFragment {

    @ViewById
    EditText phoneInput;

    @ViewById
    Button submitButton;

    @ViewById(R.id.notPassed)
    LinearLayout notPassedLayout;

    @ViewById(R.id.completedData)
    RelativeLayout completedDataLayout;

    @ViewById(R.id.notCompletedData)
    RelativeLayout notCompletedDataLayout;

    @ViewById(R.id.toCompleteData)
    TextView toCompleteDataText;

    /**
     * Host activity used for every request, progress indicator, snackbar and preference write;
     * SearchResponseHandler reads it too, so it must be set before any request is sent.
     */
    BaseActivity helper;

    // Lets the submit callback hand the response back to this fragment
    static void dispatchResponse(SearchFragment fragment, JSONObject response) {
        fragment.handleResponse(response);
    }

    @AfterViews
    void initViews() {
        setToolbarTitle("邻里代收");
        // helper has to be assigned before fetchStatus, which posts through it.
        helper = getMainActivity();
        fetchStatus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The status is fetched again each time the fragment becomes visible, so the lock state
        // follows the latest review result.
        if (isVisible()) {
            helper = getMainActivity();
            fetchStatus();
        } else {
            // getActivity can be null while the fragment is detached, so the keyboard is only
            // hidden when there is a window to hide it from.
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
            }
        }
    }

    void fetchStatus() {
        // The status request carries no parameters of its own beyond the token postWithToken adds.
        Map<String, Object> params = new HashMap<>();

        helper.postWithToken(ApiEndpoints.STATUS, params, new SearchResponseHandler(this));
    }

    @Click
    void openUserInfo() {
        UserInfoActivity_.newHelper(this).start();

    }

    @Click
    void submitPhone() {

        // The keyboard is hidden before validation, so it closes even when the number is rejected.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(phoneInput.getWindowToken(),0);

        if (!isPhoneValid()) {
            return;
        }


        // Disabling the button blocks repeat submissions until handleResponse re-enables it.
        submitButton.setEnabled(false);
        helper.showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("telephone", phoneInput.getText());
        helper.postWithToken(ApiEndpoints.SUBMIT, params, new FragmentJsonCallback(this));
    }

    private void handleResponse(JSONObject response) {
        // The button and progress are restored first, so every outcome, including a null reply or
        // a parse failure, leaves the form usable again.
        submitButton.setEnabled(true);
        helper.hideProgress();
        if (response == null) {
            helper.showSnackbar(submitButton, "网络异常");
        } else {
            try {
                String status = response.getString("status");
                // msg is read before the branch, so a reply without "msg" throws and is only
                // reported, even for "003" or "200", with no navigation or snackbar.
                String msg = response.getString("msg");
                if (status.equals("003")) {
                    navigateToResult(response, false);
                } else if (status.equals("200")) {
                    navigateToResult(response, true);
                } else {
                    helper.showSnackbar(submitButton, msg);
                }
            } catch (JSONException e) {
                ACRA.getErrorReporter().handleException(e);
            }
        }
    }

    private void navigateToResult(JSONObject response, boolean ok) {
        try {
            // The not-ok path needs no response data and passes only the typed phone text,
            // untrimmed.
            if (!ok) {
                CollectionDetailsActivity_.create(helper)
                        .phone(phoneInput.getText().toString())
                        .start();
            } else {
                // Any of the four keys missing under "data" throws before start() is reached, so
                // no activity opens and the snackbar below is shown instead.
                JSONArray ownersJsonArray = response.getJSONObject("data").getJSONArray("results");
                String address = response.getJSONObject("data").getString("address");
                int addressId = response.getJSONObject("data").getInt("address_id");
                int acceptLevel = response.getJSONObject("data").getInt("accept_level");
                CollectionListActivity_.create(helper)
                        .telephone(phoneInput.getText().toString())
                        .levelCode(acceptLevel)
                        .buildingName(address)
                        .addressId(addressId)
                        .ownerListJson(ownersJsonArray.toString()).start();
            }
        } catch (JSONException e) {
            helper.showSnackbar(submitButton, "未知异常，请重试");
            ACRA.getErrorReporter().handleException(e);
        }
    }

    private boolean isPhoneValid() {
        // A blank field gets its own message and stops before the format check.
        if (helper.isEditTextBlank(phoneInput)) {
            helper.showSnackbar(phoneInput, "电话号码不能为空");
            return false;
        }

        // The trimmed input must be exactly 11 characters and a mobile number (1, then 3-9).
        if (phoneInput.getText().toString().trim().length() == 11 && phoneInput.getText().toString().trim().matches("1[3-9]\\d{9}")) {
            // For example, "13812345678" passes, while "12812345678" (second digit 2) and a
            // 10-digit number fail.
            return true;
        } else {
            helper.showSnackbar(phoneInput, "请输入合法的手机号码");
            return false;
        }
    }
}
