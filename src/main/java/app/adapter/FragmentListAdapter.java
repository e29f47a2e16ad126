package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Adapter class for managing fragments in a ViewPager2.
 * Extends the FragmentStateAdapter class.
 *
 * @param listFragment a list of fragments to be displayed in the ViewPager2.
 * @param fm the FragmentManager used to manage the fragments in the ViewPager2.
 * @param lifecycle the Lifecycle used by the FragmentStateAdapter to know when to pause or resume the fragments.
 */
public final class FragmentListAdapter extends FragmentStateAdapter {



    private final List<Fragment> fragments;

    /**
     * Creates a new Fragment instance for the specified position in the ViewPager2.
     *
     * @param position the position of the Fragment to be created.
     * @return the Fragment at the specified position in the ViewPager2.
     */
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already held in the list rather than a new fragment, so each
        // position always maps to the same object.
        return this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    /**
     * Constructor for the FragmentListAdapter.
     *
     * @param listFragment a list of fragments to be displayed in the ViewPager2.
     * @param fm the FragmentManager used to manage the fragments in the ViewPager2.
     * @param lifecycle the Lifecycle used by the FragmentStateAdapter to know when to pause or resume the fragments.
     */
    @SuppressWarnings("unchecked")
    public FragmentListAdapter(List<? extends Fragment> listFragment, FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        // The unchecked cast is safe for reads because every element is a Fragment. The list is
        // kept by reference, so later changes to it affect getItemCount and createFragment.
        this.fragments = (List<Fragment>) listFragment;
    }


}
