/*
 * Receives the company-list reply and passes its JSON body, possibly null, to
 * UserInfoActivity.onCompanyListLoaded, which builds the company picker from it.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class CompanyListLoadHandler extends AjaxCallback {
    final UserInfoActivity userInfoActivity;

    CompanyListLoadHandler(UserInfoActivity userInfoActivity) {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public void callback(String url, Object response, AjaxStatus status) {
        // A null response gets through the cast unchanged and reaches the activity as null.
        handleCompanyListResponse(url, (JSONObject) response, status);
    }

    public void handleCompanyListResponse(String url, JSONObject json, AjaxStatus status) {
        userInfoActivity.onCompanyListLoaded(json);
    }
}
