/*
 * Subclasses supply onReceive; register and unregister tie this receiver to a given context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * A receiver of the system's connectivity changes.
 */
public abstract class ConnectivityReceiver extends BroadcastReceiver {
    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(Context context) {
        // Throws IllegalArgumentException if this receiver is not registered on that context.
        context.unregisterReceiver(this);
    }
}
