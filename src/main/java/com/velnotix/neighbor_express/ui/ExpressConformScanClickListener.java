/*
 * Forwards clicks to onScanClick on ExpressConformActivity_, which starts ScannerActivity to read
 * a logistics number.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class ExpressConformScanClickListener implements View.OnClickListener {

    final ExpressConformActivity_ activity;

    ExpressConformScanClickListener(ExpressConformActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onScanClick();
    }

}
