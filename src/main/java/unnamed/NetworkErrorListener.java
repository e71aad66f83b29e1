/*
 * Volley error listener that first lets the subclass handle the error, then sends it to ACRA as a
 * silent report. When a view was given, it also shows a long Snackbar whose retry action calls the
 * subclass's onRetry.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velnotix.neighbor_express.R;

import org.acra.ACRA;

public abstract class NetworkErrorListener implements Response.ErrorListener {
    private View view;

    public NetworkErrorListener(View view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError networkError) {
        onError(networkError);
        ACRA.getErrorReporter().handleSilentException(networkError);
        if (view != null) {
            Snackbar.make(view, getErrorMessage(), Snackbar.LENGTH_LONG)
                    .setAction(R.string.network_retry, new RetryClickListener(this)).show();
        }
    }

    /**
     * Returns null when no view was given; onErrorResponse checks the view first, so that null
     * never reaches Snackbar.make.
     */
    protected String getErrorMessage() {
        return view != null ? view.getContext().getString(R.string.network_error) : null;
    }

    protected abstract void onRetry();

    protected abstract void onError(VolleyError networkError);
}
