/*
 * Acts on the choice made in the hold-image dialog. Index 0 takes a photo into a new file, but
 * only when some app can handle the capture intent; index 1 picks an existing image, and any other
 * index does nothing. The new file is stored in UserInfoActivity.holdImageFile before the camera
 * starts so the result handler can read it. Results come back under request codes 1 (camera) and 2
 * (pick).
 */
package com.velnotix.neighbor_express.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

class HoldImageDialogListener implements DialogInterface.OnClickListener {
    final HoldImageClickListener clickListener;

    HoldImageDialogListener(HoldImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent;
        switch (which) {
            case 0:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(clickListener.userInfoActivity.getPackageManager()) != null) {
                    try {
                        File storageDir = Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        if (!storageDir.exists()) {
                            storageDir.mkdirs();
                        }
                        // The prefix is the current time in milliseconds; createTempFile adds its
                        // own digits and the ".jpg" suffix, so each capture gets a new file.
                        clickListener.userInfoActivity.holdImageFile = File.createTempFile(System.currentTimeMillis()+"",
                                ".jpg", storageDir);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(clickListener.userInfoActivity.holdImageFile));
                    } catch (IOException ex) {
                        // If the file cannot be made, the camera still starts without an output
                        // location and holdImageFile keeps its earlier value.
                        ex.printStackTrace();
                    }
                    clickListener.userInfoActivity.startActivityForResult(intent, 1);
                }
                break;
            case 1:
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                clickListener.userInfoActivity.startActivityForResult(intent, 2);
                break;
            default:
                break;

        }
    }
}
