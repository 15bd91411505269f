package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import live.renren.top.app.live.LivePlayActivity;

/**
 * A panel of the live room's window (LivePlayWindowView). It covers the window; its content
 * (getRootContent) slides up from the bottom when shown and back down when hidden, and a tap
 * beside the content hides it. Subclasses hook into the four steps (showStart, showDone,
 * hideStart, hideDone) and can refuse to show (otherCheck).
 */
public abstract class LivePlayWindowChildParentView extends ViewBase {

    private static final long ANIM_DURATION = 250;

    protected LivePlayActivity activity;
    protected LivePlayWindowView livePlayWindowView;
    private boolean showing = false;

    public LivePlayWindowChildParentView(Context context) {
        super(context);
        setUp();
    }

    public LivePlayWindowChildParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public LivePlayWindowChildParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        setVisibility(GONE);
        setOnClickListener(v -> showView(false));
    }

    /**
     * The part that slides in and out; taps on it stay inside the panel.
     */
    public abstract View getRootContent();

    public void init(LivePlayActivity activity, LivePlayWindowView livePlayWindowView) {
        this.activity = activity;
        this.livePlayWindowView = livePlayWindowView;
    }

    /**
     * Whether the panel may open now; true unless a subclass says otherwise.
     */
    protected boolean otherCheck() {
        return true;
    }

    public boolean isShow() {
        return showing;
    }

    public void showView(boolean show) {
        if (show == showing) {
            return;
        }
        final View content = getRootContent();
        if (show) {
            if (!otherCheck()) {
                return;
            }
            showing = true;
            setVisibility(VISIBLE);
            if (livePlayWindowView != null) {
                livePlayWindowView.onChildShow(this);
            }
            showStart();
            content.setClickable(true);
            content.animate().cancel();
            content.setTranslationY(content.getHeight() > 0 ? content.getHeight() : getHeight());
            content.animate().translationY(0).setDuration(ANIM_DURATION).withEndAction(() -> {
                if (showing) {
                    showDone();
                }
            }).start();
        } else {
            showing = false;
            if (livePlayWindowView != null) {
                livePlayWindowView.onChildHide(this);
            }
            hideStart();
            content.animate().cancel();
            content.animate().translationY(content.getHeight()).setDuration(ANIM_DURATION).withEndAction(() -> {
                if (!showing) {
                    setVisibility(GONE);
                    hideDone();
                }
            }).start();
        }
    }

    /**
     * The panel starts to open.
     */
    protected void showStart() {
    }

    /**
     * The panel is fully open.
     */
    protected void showDone() {
    }

    /**
     * The panel starts to close.
     */
    protected void hideStart() {
    }

    /**
     * The panel is closed and gone.
     */
    protected void hideDone() {
    }
}
