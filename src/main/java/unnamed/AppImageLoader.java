/*
 * Volley ImageLoader built by NetworkHelper over the shared request queue and bitmap cache; the
 * constructor passes both to ImageLoader and also keeps the context and cache.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppImageLoader extends ImageLoader {
    private Context context;
    private ImageCache imageCache;
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private HashMap pendingRequests = new HashMap();

    public AppImageLoader(Context context, RequestQueue queue, ImageCache cache) {
        super(queue, cache);
        this.context = context;
        this.imageCache = cache;
    }

}
