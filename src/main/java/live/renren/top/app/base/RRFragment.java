package live.renren.top.app.base;

/**
 * Base of a fragment that is a screen part of its own (not a pager page): its page statistics
 * follow its resume and pause while it is not hidden.
 */
public abstract class RRFragment extends FragmentBase {

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onPageStart(getClassName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onPageEnd(getClassName());
        }
    }
}
