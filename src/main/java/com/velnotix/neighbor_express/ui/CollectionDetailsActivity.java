package com.velnotix.neighbor_express.ui;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_collection_details)
public class CollectionDetailsActivity extends BaseActivity {
	/**
	 * A null phone extra appears as "null" in the hint text and in the tel: URI.
	 */
	@Extra String phone;
	@ViewById(R.id.phone) TextView phoneText;
	@ViewById TextView hintText;

	@AfterViews
	void initViews() {
		phoneText.setText(phone);
		hintText.setText("此收件人暂未注册本软件，您可直接联系" + phone +
		"或按楼层进行定位，查找代售点。");
		setToolbarTitle("代收点明细");
	}

	/**
	 * Both the icon and the text place the call. ACTION_CALL dials at once and needs the
	 * CALL_PHONE permission; without it the dialer opens with the number.
	 */
	@Click({R.id.call_icon, R.id.call_text})
	void onCallClick() {
		Intent intent = new Intent(callAction(), Uri.parse("tel:"+ phone));
		startActivity(intent);
	}

	@Click
	void onPositionClick() {
		PositionActivity_.createIntent(this).withPhone(phone).start();
	}

	@Override
	protected boolean shouldShowBackButton() {
		return true;
	}

}
