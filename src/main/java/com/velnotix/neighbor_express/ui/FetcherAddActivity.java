/*
 * Registers a fetcher at the owner's address. Typing an 11-character phone triggers a lookup
 * through AddFetcherPhoneWatcher, which may fill and lock the room. Submit validates the fields
 * and posts telephone, address_id and room, and the reply goes to AddFetcherSubmitCallback. On
 * success, returnToConform replaces this screen with ExpressConformActivity_ for the new fetcher.
 */
package com.velnotix.neighbor_express.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_fetcher)
public class FetcherAddActivity extends BaseActivity {

    @Extra
    String ownerAddress;
    /**
     * Stays 0 when the extra is absent, and the lookup callback compares the server's address_id
     * against it.
     */
    @Extra
    int ownerAddressId = 0;
    @Extra
    String ownerTelephone;

    @ViewById
    EditText phoneEdit;
    @ViewById
    TextView addressText;
    @ViewById
    EditText roomEdit;

    @ViewById
    Button submitButton;

    @AfterViews
    void initViews() {
        setDefaultTitle();
        setupFields();
    }

    void setupFields() {
        addressText.setText(ownerAddress);

        // Attached only after the views exist, because the watcher reads phoneEdit and roomEdit
        // through this activity.
        phoneEdit.addTextChangedListener(new AddFetcherPhoneWatcher(this));
    }

    @Click
    void onSubmitClick() {
        // validateInput returns null when both fields are filled and the phone has exactly 11
        // characters.
        String errMsg = validateInput();
        if (!isBlank(errMsg)) {
            showSnackbar(roomEdit, errMsg);
        } else {
            submitFetcher();
        }
    }

    public void submitFetcher() {
        showProgress();

        // Blocks a second submit while the request is in flight. AddFetcherSubmitCallback
        // re-enables the button in every case.
        submitButton.setEnabled(false);

        Map<String, Object> params = new HashMap();
        params.put("telephone", phoneEdit.getText().toString());
        params.put("address_id", ownerAddressId);
        params.put("room", roomEdit.getText().toString());

        postWithToken(ApiEndpoints.ADD_FETCHER_URL, params, new AddFetcherSubmitCallback(this));
    }

    /**
     * finish runs before the new screen starts, so back from the confirm screen does not return
     * here. proxyAddress joins the address and room directly: "Block 3" and "502" give "Block
     * 3502". The room extra is not set, so the confirm screen sends room as null.
     */
    void returnToConform(String fetcherId, String fetcherName) {
        finish();

        ExpressConformActivity_.intent(this)
                                .id(fetcherId)
                                .address(ownerAddress)
                                .buildingReposition(true)
                                .name(fetcherName)
                                .phone(ownerTelephone)
                                .proxyAddress(addressText.getText().toString() + roomEdit.getText().toString())
                                .start();
    }

    String validateInput() {
        if (isEditTextBlank(phoneEdit) || isEditTextBlank(roomEdit)) {
            return "请添加完整的资料";
        }

        // The same 11-character length that makes AddFetcherPhoneWatcher send a lookup.
        if (phoneEdit.getText().toString().length() != 11) {
            return "请输入合法手机号";
        }
        return null;
    }

    @Override
    protected void setDefaultTitle() {
        setToolbarTitle("添加代收人");
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }
}
