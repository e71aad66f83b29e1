/*
 * LruCache whose size unit is bytes: each entry weighs its bitmap's memory size, so the maxSize
 * passed in by BitmapCacheProvider is a byte budget.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache {
    final BitmapCacheProvider provider;

    BitmapLruCache(BitmapCacheProvider provider, int maxSize) {
        super(maxSize);
        this.provider = provider;
    }

    @Override
    protected int sizeOf(Object key, Object bitmap) {
        return bitmapSize((String) key, (Bitmap) bitmap);
    }

    protected int bitmapSize(String key, Bitmap bitmap) {
        // API 19 and later use the allocation size, which can exceed the visible pixels of a
        // reused bitmap. Older versions use row bytes times height; for example, a 100 px wide
        // ARGB_8888 bitmap with 50 rows gives 400 × 50 = 20,000 bytes.
        return (Build.VERSION.SDK_INT >= 19) ? bitmap.getAllocationByteCount() :
                bitmap.getRowBytes() * bitmap.getHeight();
    }
}
