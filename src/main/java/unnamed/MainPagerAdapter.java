/*
 * Supplies a view pager with two fragment pages. The pages are created once in the constructor and
 * returned by position, and their titles are also picked by position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private List fragments= new ArrayList();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        // List order must match getPageTitle: index 0 gets the first title, every other index the
        // second.
        fragments.add(new SearchFragment_());
        fragments.add(new MoreFragment_());
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when no fragment exists yet at that position.
        // A position past 1 throws IndexOutOfBoundsException.
        return (Fragment)fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets the second title.
        return position==0 ? "找人代收" : "更多";
    }
}
