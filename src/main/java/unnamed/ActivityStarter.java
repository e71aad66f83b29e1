package unnamed;

import android.support.v4.app.Fragment;

/**
 * The support library's Fragment under the name its subclasses and the intent builders use.
 */
public class ActivityStarter extends Fragment {
}
