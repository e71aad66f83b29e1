/*
 * onCreate starts the camera with request code 1, and onActivityResult takes the returned picture
 * and passes it to decode. decode turns the bitmap into a pixel array, binarizes it for zxing and
 * returns the barcode text, or null. A text is sent back as a RESULT_OK intent, and in every case
 * the activity then finishes itself.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

/**
 * Scans a tracking number: the camera app takes a picture and hands it back, and zxing decodes
 * the barcode in it. The number goes back under the extra "result"; when the picture is cancelled
 * or holds no barcode, nothing goes back.
 */
public class ScannerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved state is non-null, so the camera is not started a second time
        // while its first result is still pending.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked: any result counts as the camera reply. The thumbnail is
        // read from the "data" extra, so a missing intent or extras skips decoding.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            String result = decode((Bitmap) data.getExtras().getParcelable("data"));
            if (result != null) {
                setResult(RESULT_OK, new Intent().putExtra("result", result));
            } else {
                Toast.makeText(this, "未识别到条码，请重试", Toast.LENGTH_SHORT).show();
            }
        }
        // Always finishes. If setResult was never called, the caller gets the platform default,
        // RESULT_CANCELED, with no intent.
        finish();
    }

    static String decode(Bitmap picture) {
        if (picture == null) {
            return null;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        // One ARGB int per pixel, so a 160 by 120 thumbnail needs 19200 ints. The row stride
        // passed to getPixels is the width, so the rows pack with no gaps.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            // TRY_HARDER trades speed for a more thorough search in the single frame. Only
            // NotFoundException is caught and mapped to null.
            return new MultiFormatReader().decode(image, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
