/*
 * Closes the SendConfirmDialog it belongs to when its back button is tapped, without sending
 * anything.
 */
package com.velnotix.neighbor_express.ui.view;

import android.view.View;

class SendConfirmBackListener implements View.OnClickListener {
		final SendConfirmDialog confirmDialog;
		SendConfirmBackListener(SendConfirmDialog confirmDialog) {
			this.confirmDialog = confirmDialog;
		}

		@Override
		public void onClick(View v) {
			confirmDialog.dialog.dismiss();
		}
	}
