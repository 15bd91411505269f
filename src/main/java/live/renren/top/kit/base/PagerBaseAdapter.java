package live.renren.top.kit.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of a fixed list of fragment pages. The list is held, not copied: a page added to it shows
 * after notifyDataSetChanged. Pages are told when they become the visible one through
 * setUserVisibleHint, which the lazy loading of PageBaseFragment listens to. A new adapter over new
 * fragments (a page list built again) shows the new ones: each fragment is its own item.
 */
public class PagerBaseAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    @SuppressWarnings("deprecation")
    public PagerBaseAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
