/*
 * Shows the fragment_paid layout under the shared titled-fragment base, adding nothing else.
 */
package unnamed;

import com.velnotix.neighbor_express.R;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_paid)
public class PaidFragment extends BaseTitleFragment {
}
