/*
 * Process-wide holder of one Volley request queue and the image loader built on it, created lazily
 * on the first getInstance call.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class NetworkHelper {
    /**
     * volatile, so the double-checked lock below publishes a fully constructed instance to other
     * threads.
     */
    private static volatile NetworkHelper instance;

    /**
     * The context matters only on the first call; later calls ignore it and return the existing
     * instance.
     */
    public static NetworkHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkHelper.class) {
                if (instance == null) {
                    instance = new NetworkHelper(context);
                }
            }
        }
        return instance;
    }
    private ImageLoader imageLoader;
    private RequestQueue requestQueue;

    private NetworkHelper(Context context) {
        // Uses the application context rather than the caller's, so the singleton holds no
        // Activity.
        Context appContext = context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(appContext);
        imageLoader = new AppImageLoader(appContext, requestQueue, new BitmapCacheProvider(this));
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
