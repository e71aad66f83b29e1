/*
 * Forwards any click on its view to onRemoveClick of the ExpressNumberView_ passed in at
 * construction.
 */
package com.velnotix.neighbor_express.ui.view;

import android.view.View;

class ExpressNumberDeleteListener implements View.OnClickListener {
		final ExpressNumberView_ expressNumberView;
		ExpressNumberDeleteListener(ExpressNumberView_ expressNumberView) {
			this.expressNumberView = expressNumberView;
		}

		@Override
		public void onClick(View v) {
			expressNumberView.onRemoveClick();
		}
	}
