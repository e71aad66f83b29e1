/*
 * Common base for the app's Volley requests: each construction records the URL as ACRA custom data
 * and applies one retry policy.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import org.acra.ACRA;

public abstract class BaseApiRequest extends Request {
    public BaseApiRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
        ACRA.getErrorReporter().putCustomData("request_url", url);
        // Starts with a 10 s timeout and allows up to 3 retries. Volley adds timeout × 1.5 before
        // each retry, so the timeouts run 10 s, 25 s, 62.5 s and 156.25 s.
        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 3, 1.5f));
    }
}
