/*
 * Broadcast receiver that maps three update-related intent actions onto abstract callbacks.
 * Check-completed carries a result flag and content text, progress carries a total size and a
 * progress value, and failure carries nothing. Any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without an action leaves action null, and the equals call below then throws
        // NullPointerException.
        String action = intent.getAction();
        if (action.equals("com.velnotix.neighbor_express.UPDATE_CHECK_COMPLETED")) {
            // Missing extras default to false and a null content string.
            onUpdateCompleted(intent.getBooleanExtra("result", false),
                    intent.getStringExtra("content"));
        } else if (action.equals("com.velnotix.neighbor_express.UPDATE_PROGRESS")) {
            // Both values default to 0 when the sender omits them.
            onUpdateProgress(intent.getIntExtra("total_size", 0), intent.getIntExtra("progress", 0));
        } else if (action.equals("com.velnotix.neighbor_express.UPDATE_FAILED")) {
            onUpdateFailed();
        }

    }

    protected abstract void onUpdateFailed();

    protected abstract void onUpdateProgress(int totalSize, int progress);

    protected abstract void onUpdateCompleted(boolean withUpdate, String updateContent);
}
