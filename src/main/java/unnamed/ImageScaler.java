/*
 * Shrinks a photo in two stages: a power-of-two subsample at decode time limits the pixel size,
 * then repeated halving limits the encoded size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class ImageScaler {
    /**
     * Decodes the photo at path with its longer side at most maxSide pixels, then halves it until
     * its JPEG (quality 80) fits in maxBytes.
     */
    public static Bitmap decodeScaled(String path, int maxSide, int maxBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 4000-pixel side with maxSide 1000 gives sample 4, since 4000 / 4 is not over
        // 1000.
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The loop stops at width 1 or on a failed decode, which returns null. Each check
        // re-encodes the whole bitmap.
        while (bitmap != null && bitmap.getWidth() > 1 && jpegSize(bitmap) > maxBytes) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, Math.max(1, bitmap.getHeight() / 2), true);
        }
        return bitmap;
    }

    private static int jpegSize(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.size();
    }
}
