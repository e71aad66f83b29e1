/*
 * Shows the list of delivery requests for the deliveryman type. Setup sets the title, shows
 * progress, and opens a SendConfirmDialog when the launching intent carries a nonzero delivery_id.
 * It then requests the first page, and DeliveryRequestCallback routes the reply to
 * showDeliveryList, which hides progress and fills the RecyclerView. After a successful action,
 * onCancelResult and onConfirmResult reload the same first page.
 */
package com.velnotix.neighbor_express.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;
import com.velnotix.neighbor_express.ui.view.SendConfirmDialog;

import java.util.HashMap;
import java.util.Map;

import org.acra.ACRA;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReceivedSendAdapter;

@EActivity(R.layout.activity_received_send)
public class DeliveryRequestListActivity extends BaseActivity {
    @ViewById
    RecyclerView list;

    @AfterViews
    void initViews() {
        setToolbarTitle("寄件请求列表");
        showProgress();
        // The dialog opens before the list request goes out and does not wait for the list.
        showDeliveryDetail();
        loadRequests();
    }

    void showDeliveryDetail() { // 显示寄件详情
        // A missing delivery_id extra defaults to 0, and 0 skips the dialog entirely.
        if (getIntent().getIntExtra("delivery_id", 0) != 0) {
            JSONObject deliveryObject = new JSONObject();
            try {
                deliveryObject.put("delivery_id", getIntent().getIntExtra("delivery_id", 0));
                deliveryObject.put("time", getIntent().getStringExtra("time"));
                deliveryObject.put("address", getIntent().getStringExtra("address"));
                deliveryObject.put("telephone", getIntent().getStringExtra("telephone"));
                deliveryObject.put("orderTime", getIntent().getStringExtra("orderTime"));
                deliveryObject.put("status", getIntent().getStringExtra("status"));
                // The status extra must be an integer string. A value of 0 disables both dialog
                // buttons; any other value, such as "1", keeps cancel disabled and enables OK.
                if (Integer.valueOf(getIntent().getStringExtra("status")) == 0) {
                    deliveryObject.put("disableCancel", true);
                    deliveryObject.put("disableOk", true);
                } else {
                    deliveryObject.put("disableCancel", true);
                    deliveryObject.put("disableOk", false);
                }
            } catch (JSONException e) {
            }
            SendConfirmDialog dialog = new SendConfirmDialog(this, deliveryObject);
            dialog.show();
        }
    }

    private void loadRequests() {
        Map<String, Object> params = new HashMap<>();
        // Every call asks for the first page of 20, so a reload replaces the list and does not
        // append to it.
        params.put("page", 1);
        params.put("limit", 20);
        params.put("type", "deliveryman");
        postWithToken(ApiEndpoints.DELIVERY_REQUEST_LIST, params, new DeliveryRequestCallback(this));
    }

    void showDeliveryList(JSONObject response) {
        // Progress is hidden before any branch runs, so a null or failed reply never leaves it
        // showing.
        hideProgress();
        if (response == null) {
            showSnackbar(list, "网络异常");
        } else {
            try {
                String status = response.getString("status");
                // msg is read before the status check. A reply without msg therefore ends in the
                // JSONException handler even when its status is 200.
                String msg = response.getString("msg");

                if (status.equals("200")) {
                    // Each successful load installs a new layout manager and a new adapter built
                    // over data.results.
                    list.setLayoutManager(new LinearLayoutManager(this));
                    list.setAdapter(new ReceivedSendAdapter(
                                        this, response.getJSONObject("data").getJSONArray("results"))
                    );
                } else {
                    showSnackbar(list, msg);
                }
            } catch (JSONException e) {
                ACRA.getErrorReporter().handleException(e);
            }
        }
    }

    public void onCancelResult(boolean value) {
        if (value) {
            // The reload starts first, so the snackbar shows while the new request is still in
            // flight.
            loadRequests();
            showSnackbar(list, "取消成功");
        } else {
            showSnackbar(list, "取消失败");
        }
    }

    public void onConfirmResult(boolean value) {
        if (value) {
            loadRequests();
            showSnackbar(list, "确认成功");
        } else {
            showSnackbar(list, "确认失败");
        }
    }


    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }
}
