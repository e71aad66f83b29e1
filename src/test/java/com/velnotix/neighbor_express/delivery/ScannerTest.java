/*
 * Drives the scan flow end to end with no server. The hand-over screen's scan button starts the
 * scanner, which is expected to ask the camera for a picture. The test answers with a bitmap of a
 * generated CODE_128 barcode and expects the scanner to finish with the decoded text under the
 * "result" extra. Fed back to the hand-over screen, that text becomes the first row of its number
 * list. The three screens are linked only by the intents the shadows capture, so each step relies
 * on the one before it.
 */
package com.velnotix.neighbor_express.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.ExpressConformActivity_;
import com.velnotix.neighbor_express.ui.ScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Needs no server, so it is apart from DeliveryTest. */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    @Test
    public void theScannerReadsTheBarcodeInTheCamerasPictureIntoTheHandOver() throws Exception {
        ExpressConformActivity_ handOver = DeliveryTest.open(ExpressConformActivity_.class, new Intent(RuntimeEnvironment.getApplication(), ExpressConformActivity_.class));
        Intent scan = DeliveryTest.clicked(handOver, handOver.findViewById(R.id.onScanClick));
        ScannerActivity scanner = DeliveryTest.open(ScannerActivity.class, scan);
        Intent camera = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The barcode is drawn at 600 by 200 so the loop below can copy the matrix one module per
        // pixel.
        BitMatrix bars = new MultiFormatWriter().encode("YT1234567890", BarcodeFormat.CODE_128, 600, 200);
        int[] pixels = new int[600 * 200];
        for (int i = 0; i < pixels.length; i++) {
            // The fill is row-major: index i is column i % 600 and row i / 600, so i = 601 reads
            // module (1, 1).
            pixels[i] = bars.get(i % 600, i / 600) ? Color.BLACK : Color.WHITE;
        }
        Bitmap picture = Bitmap.createBitmap(pixels, 600, 200, Bitmap.Config.ARGB_8888);
        // The picture goes back in the "data" extra, the thumbnail form of an image-capture
        // result, not as a file.
        shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertTrue(scanner.isFinishing());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("YT1234567890", result.getStringExtra("result"));

        // The result is delivered against the original scan intent, so Robolectric pairs it with
        // the request the hand-over screen made.
        shadowOf(handOver).receiveResult(scan, Activity.RESULT_OK, result);
        ViewGroup numbers = (ViewGroup) handOver.findViewById(R.id.logisticsContainer);
        assertEquals("YT1234567890", DeliveryTest.text(numbers.getChildAt(0), R.id.num));
    }
}
