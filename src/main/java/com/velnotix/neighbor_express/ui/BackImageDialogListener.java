/*
 * Acts on the choice made in the back-image dialog. Index 0 takes a photo into a new file, but
 * only when some app can handle the capture intent; index 1 picks an existing image, and any other
 * index does nothing. The new file is stored in UserInfoActivity.backImageFile before the camera
 * starts so the result handler can read it. Results come back under request codes 5 (camera) and 6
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

class BackImageDialogListener implements DialogInterface.OnClickListener {
    final BackImageClickListener clickListener;

    BackImageDialogListener(BackImageClickListener clickListener) {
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
                        clickListener.userInfoActivity.backImageFile = File.createTempFile(System.currentTimeMillis()+"",
                                ".jpg", storageDir);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(clickListener.userInfoActivity.backImageFile));
                    } catch (IOException ex) {
                        // If the file cannot be made, the camera still starts without an output
                        // location and backImageFile keeps its earlier value.
                        ex.printStackTrace();
                    }
                    clickListener.userInfoActivity.startActivityForResult(intent, 5);
                }
                break;
            case 1:
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                clickListener.userInfoActivity.startActivityForResult(intent, 6);
                break;
            default:
                break;

        }
    }
}
