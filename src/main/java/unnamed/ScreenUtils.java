/*
 * Asks the window manager for the default display and fills a new Point with its width and height
 * in pixels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {
    /**
     * The display's size in pixels.
     */
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }
}
