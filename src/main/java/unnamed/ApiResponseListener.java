package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;

import com.velnotix.neighbor_express.R;

import java.lang.ref.WeakReference;

/**
 * The weak reference keeps a pending request from holding its activity alive.
 */
public abstract class ApiResponseListener implements ResponseListener {
    private WeakReference contextRef;

    public ApiResponseListener(Context context) {
        contextRef = new WeakReference(context);
    }

    /**
     * Precedence: status, then err_code, then code, and a result with none of them counts as 200.
     * msg stays null in the code branch. Responses that are not JsonResult skip the check and go
     * straight to onSuccess. A true from interceptResponse skips all of this.
     */
    @Override
    public void onResponse(Object response) {
        try {
            if (!interceptResponse(response)) {
                int status = -1;
                String msg = null;
                if (response instanceof JsonResult) {
                    if (((JsonResult) response).has("status")) {
                        status = ((JsonResult) response).get("status").getInt();
                        msg = ((JsonResult) response).get("msg").getString();
                    } else if (((JsonResult) response).has("err_code")) {
                        status = ((JsonResult) response).get("err_code").getInt();
                        msg = ((JsonResult) response).get("err_msg").getString();
                    } else if (((JsonResult) response).has("code")) {
                        status = ((JsonResult) response).get("code").getInt();
                    } else
                        status = 200;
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

    protected boolean isContextAlive() {
        return contextRef.get() != null;
    }

    /**
     * Subclasses may override this; the default is 1.
     */
    protected int getIgnoredCode() {
        return 1;
    }
}
