/*
 * Base for Volley success listeners that classify a server reply before handing it on. onResponse
 * first lets the subclass claim the response through interceptResponse. Otherwise it reads a
 * status code out of a JsonObject reply, sends non-200 codes to onServerError and everything else
 * to onSuccess. The context is held only weakly, and a RuntimeException raised during handling is
 * caught and shown as a network-error Snackbar when the context is still an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.velnotix.neighbor_express.R;

import java.lang.ref.WeakReference;

public abstract class ApiResponseListener implements Response.Listener {
    /**
     * Weak, so a listener queued with a request does not keep its Activity alive; get() may return
     * null at any time.
     */
    private WeakReference contextRef;

    public ApiResponseListener(Context context) {
        contextRef = new WeakReference(context);
    }

    /**
     * Precedence: status, then err_code, then code, and a result with none of them counts as 200.
     * msg stays null in the code branch. Responses that are not a JsonObject skip the check and go
     * straight to onSuccess. A true from interceptResponse skips all of this.
     */
    @Override
    public void onResponse(Object response) {
        try {
            if (!interceptResponse(response)) {
                int status = -1;
                String msg = null;
                if (response instanceof JsonObject) {
                    if (((JsonObject) response).has("status")) {
                        status = ((JsonObject) response).get("status").getAsInt();
                        // A reply with status but no msg makes get return null, and the following
                        // call throws NullPointerException; that exception is handled by the catch
                        // below.
                        msg = ((JsonObject) response).get("msg").getAsString();
                    } else if (((JsonObject) response).has("err_code")) {
                        status = ((JsonObject) response).get("err_code").getAsInt();
                        msg = ((JsonObject) response).get("err_msg").getAsString();
                    } else if (((JsonObject) response).has("code")) {
                        status = ((JsonObject) response).get("code").getAsInt();
                    } else
                        status = 200;
                    // For example, {"err_code":5,"err_msg":"x"} reaches onServerError(5, "x"),
                    // while {"status":200,"msg":"ok"} falls through to onSuccess.
                    if (status != 200) {
                        onServerError(status, msg);
                        return;
                    }
                }
                onSuccess(response);
            }
        } catch (RuntimeException re) {
            re.printStackTrace();
            Context context = (Context) contextRef.get();
            if (context != null && context instanceof Activity) {
                View decorView = ((Activity) context).getWindow().getDecorView();
                // Anchors the Snackbar on the decor view's first child when there is one,
                // otherwise on the decor view itself.
                if (decorView instanceof ViewGroup && ((ViewGroup) decorView).getChildCount() > 0) {
                    decorView = ((ViewGroup) decorView).getChildAt(0);
                }
                Snackbar.make(decorView, R.string.network_error, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    protected abstract boolean interceptResponse(Object response);

    protected abstract void onSuccess(Object response);

    protected void onServerError(int status, String message) {
        if (getIgnoredCode() == status) {
            if (isContextAlive()) {
                Context context = (Context) contextRef.get();
                if (context != null) {

                }
            }
        }
    }

    /**
     * True while the context has not been cleared from the weak reference; it can still be cleared
     * right after this returns.
     */
    protected boolean isContextAlive() {
        return contextRef.get() != null;
    }

    /**
     * Subclasses override this to change which status onServerError compares against; the default
     * is 1.
     */
    protected int getIgnoredCode() {
        return 1;
    }
}
