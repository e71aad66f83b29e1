/*
 * Supplies a two-page pager: page 0 is an UnpaidFragment_ and page 1 is a PaidFragment_, both
 * created once in the constructor and reused.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettlementPagerAdapter extends FragmentPagerAdapter {

	private List fragments;

	public SettlementPagerAdapter(FragmentManager fm) {
		super(fm);
		fragments = new ArrayList();
		fragments.add(new UnpaidFragment_());
		fragments.add(new PaidFragment_());
	}

	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	public CharSequence getPageTitle(int position) {
		// Position 0 gets the first title and any other position gets the second, which matches
		// the two pages.
		return position == 0 ? "未结算" : "已结算";
	}

	public int getCount() {
		return fragments.size();
	}

}
