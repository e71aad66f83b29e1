/*
 * Adapts an 8 MiB BitmapLruCache to Volley's ImageCache interface, keyed by the string Volley
 * passes as url.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

class BitmapCacheProvider implements ImageCache {
    final NetworkHelper helper;
    private LruCache lruCache;

    BitmapCacheProvider(NetworkHelper networkHelper) {
        helper = networkHelper;
        // The limit is 8 * 1024 * 1024 = 8,388,608; it counts bytes because BitmapLruCache weighs
        // each entry by its bitmap's memory size.
        lruCache = new BitmapLruCache(this, 8 * 1024 * 1024);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return (Bitmap) lruCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        lruCache.put(url, bitmap);
    }
}
