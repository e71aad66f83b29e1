/*
 * When the confirm dialog's cancel button is tapped, sends a cancel for the delivery it shows, and
 * lets CancelRequestCallback handle the reply.
 */
package com.velnotix.neighbor_express.ui.view;

import android.view.View;

import com.velnotix.neighbor_express.common.ApiEndpoints;
import com.velnotix.neighbor_express.ui.DeliveryRequestListActivity;

import java.util.HashMap;
import java.util.Map;

class CancelRequestClickListener implements View.OnClickListener {
		final SendConfirmDialog confirmDialog;
		final DeliveryRequestListActivity activity;
		CancelRequestClickListener(SendConfirmDialog confirmDialog, DeliveryRequestListActivity activity) {
			this.confirmDialog = confirmDialog;
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Map map = new HashMap();
			// deliveryId is read at click time. It holds what SendConfirmDialog parsed from
			// "delivery_id", or 0 if parsing stopped before that key.
			map.put("delivery_id", confirmDialog.deliveryId);
			map.put("type", "cancel");
			activity.postWithToken(ApiEndpoints.DELIVERY_RESPONSE, map,
                    new CancelRequestCallback(this));
		}
	}
