/*
 * Feeds a ViewPager from a list of fragment pages that can be swapped at any time; the pager pulls
 * pages through getItem and getCount, and setFragments triggers a full rebuild.
 */
package live.renren.top.kit.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager whose whole page list can be replaced (setFragments): every page is then rebuilt, because
 * getItemPosition reports each old page as gone.
 */
public class PagerBaseAdapterWithInvalidate extends FragmentStatePagerAdapter {

    private List<? extends Fragment> fragments;

    @SuppressWarnings("deprecation")
    public PagerBaseAdapterWithInvalidate(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        // A null list becomes an empty one, so getCount answers 0 instead of failing.
        this.fragments = fragments != null ? fragments : new ArrayList<Fragment>();
    }

    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments != null ? fragments : new ArrayList<Fragment>();
        // Must come after the new list is set, because the pager rereads getCount and
        // getItemPosition during the notify.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Answering POSITION_NONE for every page, even an unchanged one, is what makes the pager
        // rebuild them all.
        return POSITION_NONE;
    }
}
