package unnamed;

class BitmapCacheProvider implements ImageCache {
    final NetworkHelper helper;
    private SizedLruCache lruCache;

    BitmapCacheProvider(NetworkHelper networkHelper) {
        helper = networkHelper;
        // 8 * 1024 * 1024 = 8388608, measured in the bytes that sizeOf returns.
        lruCache = new BitmapLruCache(this, 8 * 1024 * 1024);
    }
}
