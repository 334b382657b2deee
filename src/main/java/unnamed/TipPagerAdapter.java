/*
 * FragmentPagerAdapter over a list the caller supplies. Page i is fragments.get(i) and the page
 * count is the list size, so the list's order is the page order.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through the given tip fragments in order.
 */
public class TipPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public TipPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is stored as given, not copied, so later changes to it change the pages.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
