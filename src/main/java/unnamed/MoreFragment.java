/*
 * AndroidAnnotations fragment that shows the stored user name and phone, refreshes user info from
 * the server and opens one activity per clickable entry. Generated code injects the prefs and
 * views and calls initViews once the views exist. loadUserInfo runs from onStart and whenever the
 * fragment becomes visible to the user. UserInfoCallback then writes the reply back into the prefs
 * and nameText.
 */
package unnamed;

import android.content.Intent;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;
import com.velnotix.neighbor_express.ui.AccountActivity_;
import com.velnotix.neighbor_express.ui.BaseActivity;
import com.velnotix.neighbor_express.ui.HistoryActivity_;
import com.velnotix.neighbor_express.ui.IShareActivity_;
import com.velnotix.neighbor_express.ui.ReceivedSendActivity_;
import com.velnotix.neighbor_express.ui.SettingActivity_;
import com.velnotix.neighbor_express.ui.UserInfoActivity_;
import com.velnotix.neighbor_express.ui.ValidateGiftCodeActivity_;
import com.velnotix.neighbor_express.ui.WalletActivity_;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_more)
public class MoreFragment extends BaseTitleFragment {
    @Pref
    UserPrefs userPrefs;
    @Pref
    SettingsPrefs settingsPrefs;
    @ViewById
    TextView phoneText, nameText;
    /**
     * Assigned on every loadUserInfo call; UserInfoCallback reaches its prefs through this field,
     * so it must be set before that callback runs.
     */
    BaseActivity apiClient;

    @AfterViews
    void initViews() {
        // user() yields an empty string when nothing is stored, so the check below sends both a
        // null and an empty name to the fixed fallback "我".
        String name = userPrefs.user().get();
        if (name == null || name.length() == 0)
            name = "我";
        String phone = userPrefs.phone().get();
        nameText.setText(name);
        phoneText.setText(phone);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers a load; becoming hidden does nothing.
        if (getUserVisibleHint()) {
            loadUserInfo();
        }
    }

    void loadUserInfo() {
        // An empty map: the request carries no parameters of its own.
        HashMap params = new HashMap<>();
        apiClient = getMainActivity();
        apiClient.postWithToken(ApiEndpoints.USER_INFO, params, new UserInfoCallback(this));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Together with setUserVisibleHint, a fragment that starts while visible sends two
        // user-info requests.
        loadUserInfo();
    }

    @Click
    void onUserInfoClick() {
        openActivity(UserInfoActivity_.class);
    }

    @Click
    void onHistoryClick() {
        openActivity(HistoryActivity_.class);
    }

    @Click
    void onReceivedSendClick() {
        openActivity(ReceivedSendActivity_.class);
    }

    @Click
    void onWalletClick() {
        openActivity(WalletActivity_.class);
    }

    @Click
    void onGiftCodeClick() {
        openActivity(ValidateGiftCodeActivity_.class);
    }

    @Click
    void onSettingClick() {
        openActivity(SettingActivity_.class);
    }

    @Click
    void onShareClick() {
        openActivity(IShareActivity_.class);
    }

    @Click
    void onPromotionClick() {
        openActivity(AccountActivity_.class);
    }

    private void openActivity(Class activityClass) {
        // The underscore-suffixed classes passed in are the generated AndroidAnnotations
        // subclasses, and each is started with an explicit intent.
        getActivity().startActivity(new Intent(getActivity(), activityClass));
    }
}
