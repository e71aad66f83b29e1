package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The support library's AlertDialog.Builder.
 */
public class ActionSheetDialog extends AlertDialog.Builder {
    public ActionSheetDialog(Context context) {
        super(context);
    }
}
