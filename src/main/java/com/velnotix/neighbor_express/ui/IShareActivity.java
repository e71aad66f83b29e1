/*
 * Shows up to three referral entries, each a name with a QR image, and opens one enlarged in a
 * dialog when it is tapped. After views bind, it requests the share list, and IShareCallback
 * passes the reply to showShareList, which binds the first three array items to fixed slots.
 * bindShareItem stores each name and QR URL as tags on the slot's parent view, and showQrDialog
 * reads them back from the clicked view, so the tapped button must be that parent.
 */
package com.velnotix.neighbor_express.ui;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;

import org.acra.ACRA;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DensityUtil;
import unnamed.ScreenUtils;

@EActivity(R.layout.activity_i_share)
public class IShareActivity extends BaseActivity {

    @ViewById
    TextView firstNameText;
    @ViewById
    TextView secondNameText;
    @ViewById
    TextView thirdNameText;
    @ViewById
    ImageView firstQrImage;
    @ViewById
    ImageView secondQrImage;
    @ViewById
    ImageView thirdQrImage;

    @AfterViews
    void initViews() {
        setToolbarTitle("有奖推荐");
        showProgress();
        getWithToken(ApiEndpoints.SHARE_LIST, new IShareCallback(this));
    }

    @Click({R.id.firstButton, R.id.secondButton, R.id.thirdButton})
    void showQrDialog(View clickedView) {
        // R.id.first and R.id.firstImage serve as tag keys for the name and the URL in all three
        // slots, not just the first.
        String name = (String) clickedView.getTag(R.id.first);
        String qrUrl = (String) clickedView.getTag(R.id.firstImage);
        View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_i_share, (ViewGroup) findViewById(R.id.root));
        TextView dialogNameText = (TextView) dialogView.findViewById(R.id.text);
        dialogNameText.setText(name);
        ImageView dialogQrImage = (ImageView) dialogView.findViewById(R.id.image);
        http.id(dialogQrImage).image(qrUrl);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Height is a fixed 320 dp converted to pixels; width is 90% of the screen width, for
        // example 972 px on a 1080 px screen.
        lp.height = DensityUtil.dpToPx(this, 320.0F);
        lp.width = (int) (ScreenUtils.getScreenSize(this).x * 0.9);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        // Gives the content view the same size as its minimum, so it is not laid out smaller than
        // the window.
        dialogView.setMinimumWidth(lp.width);
        dialogView.setMinimumHeight(lp.height);
    }

    void showShareList(JSONObject response) {
        hideProgress();
        if (response == null) {
            showSnackbar(firstNameText, "网络异常");
        } else {
            try {
                JSONArray data = response.getJSONArray("data");
                // Items beyond the third are ignored. Slots with no item keep their layout's
                // default visibility, because only bound slots are made visible.
                if (data.length() >= 1) {
                    bindShareItem(data.getJSONObject(0), firstNameText, firstQrImage);
                }
                if (data.length() >= 2) {
                    bindShareItem(data.getJSONObject(1), secondNameText, secondQrImage);
                }
                if (data.length() >= 3) {
                    bindShareItem(data.getJSONObject(2), thirdNameText, thirdQrImage);
                }
            } catch (JSONException e) {
                // A malformed item stops binding, so earlier slots stay filled and later ones stay
                // unbound.
                ACRA.getErrorReporter().handleException(e);
                showSnackbar(firstNameText, "未知异常，请重试");
            }
        }
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    /**
     * Throws JSONException if name or qr_code is missing, before any view of the slot is touched.
     */
    private void bindShareItem(JSONObject item, TextView nameText, ImageView qrCodeImage) throws JSONException {
        String name = item.getString("name");
        String qr = item.getString("qr_code");
        ViewGroup parent = (ViewGroup) nameText.getParent();
        parent.setVisibility(View.VISIBLE);
        parent.setTag(R.id.firstImage, qr);
        parent.setTag(R.id.first, name);
        nameText.setText(name);
        http.id(qrCodeImage).image(qr);
    }

}
