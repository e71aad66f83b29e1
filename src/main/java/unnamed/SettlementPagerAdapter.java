package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SettlementPagerAdapter extends ar {

	private List fragments;

	public SettlementPagerAdapter(ae fm) {
		super(fm);
		fragments = new ArrayList();
		fragments.add(new UnsettledOrdersFragment());
		fragments.add(new PaidFragmentViews());
	}

	public s a(int position) {
		return (s) fragments.get(position);
	}

	/**
	 * Position 0 gets the first title, and every other position gets the second.
	 */
	public CharSequence b(int position) {
		return position == 0 ? new String("未结算") : new String("已结算");
	}

	public int b() {
		return fragments.size();
	}

}
