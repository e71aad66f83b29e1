/*
 * Snackbar retry action that forwards a tap to the onRetry of the NetworkErrorListener subclass.
 */
package unnamed;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final NetworkErrorListener listener;

    RetryClickListener(NetworkErrorListener errorListener) {
        listener = errorListener;
    }

    @Override
    public void onClick(View v) {
        listener.onRetry();
    }
}
