/*
 * Handles the server reply to the phone lookup that AddFetcherPhoneWatcher sends, and decides
 * whether FetcherAddActivity may submit that number. Status 200 checks the user's address, status
 * 201 only enables submit, and any other status shows the server's msg. Progress is hidden after
 * every outcome, including malformed JSON.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

class AddFetcherPhoneLookupCallback extends AjaxCallback<JSONObject> {

    final AddFetcherPhoneWatcher watcher;

    AddFetcherPhoneLookupCallback(AddFetcherPhoneWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void callback(String url, JSONObject response, AjaxStatus status) {
        try {
            if ("200".equalsIgnoreCase(response.getString("status"))) {
                // ownerAddressId is the activity's extra. A match fills the room from the server
                // and locks the field against edits.
                if (response.getJSONObject("data").getInt("address_id") == this.watcher.activity.ownerAddressId) {
                    this.watcher.activity.roomEdit.setText(response.getJSONObject("data").getString("room"));
                    this.watcher.activity.roomEdit.setEnabled(false);
                    this.watcher.activity.submitButton.setEnabled(true);
                } else {
                    this.watcher.activity.showSnackbar(this.watcher.activity.roomEdit, "此用户不是本栋用户，暂不支持完成代收服务");
                    this.watcher.activity.submitButton.setEnabled(false);
                }
            } else if ("201".equalsIgnoreCase(response.getString("status"))) {
                this.watcher.activity.submitButton.setEnabled(true);
            } else {
                this.watcher.activity.showSnackbar(this.watcher.activity.roomEdit, response.getString("msg"));
            }
        } catch (JSONException e) {
            // A missing key or wrong type lands here, shows a generic message and is reported
            // through ACRA.
            this.watcher.activity.showSnackbar(this.watcher.activity.roomEdit, "系统错误");
            ACRA.getErrorReporter().handleException(e);
        } finally {
            this.watcher.activity.hideProgress();
        }
    }

}
