/*
 * Feeds a view pager with a fixed list of fragments and the tab titles for them, both read by
 * position. The page count comes from fragments, so titles must have at least as many entries or
 * getPageTitle throws.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class TabsPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;
    private List<String> titles;

    public TabsPagerAdapter(final FragmentManager fragmentManager, final List<? extends Fragment> listFragment, final List<String> listTitle) {
        super(fragmentManager);

        this.fragments = listFragment;
        this.titles = listTitle;
    }

    @Override
    public Fragment getItem(final int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return titles.get(position);
    }

}
