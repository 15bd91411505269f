/*
 * Slides a bottom sheet up and down in response to EventBus events, together with a separate
 * dimmed background view passed to init. It listens on the bus only while attached to a window.
 * The showing flag guards both directions, so repeated show or hide events do nothing. The hide
 * animation's end action checks the flag again before hiding the view.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.events.DataTraceEvent;
import live.renren.top.kit.events.FootballTracePopEvent;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.SPUtil;

/**
 * Bottom sheet of the football schedule's live trace. A FootballTracePopEvent of type 1 slides
 * it up over a dimmed background (while the trace is switched on in the settings), type 0 or a
 * trace switch-off slides it away; a tap on the background closes it too.
 */
public class FootBallTraceWindow extends FrameLayout {

    private static final long ANIM_DURATION = 250;

    private View popBg;
    private boolean showing = false;

    public FootBallTraceWindow(Context context) {
        this(context, null);
    }

    public FootBallTraceWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden; show makes it visible.
        setVisibility(GONE);
        // Clickable, so touches on the sheet are consumed instead of reaching views under it.
        setClickable(true);
    }

    /**
     * @param popBg the dimmed background shown under the sheet
     */
    public void init(RRActivity activity, View popBg) {
        this.popBg = popBg;
        popBg.setVisibility(GONE);
        // Tapping the dimmed background closes the sheet.
        popBg.setOnClickListener(v -> hide());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusUtil.unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTracePop(FootballTracePopEvent<?> event) {
        if (event.type == 1) {
            // The trace setting counts as on when it was never stored.
            if (SPUtil.getBooleanValue(SPUtil.FOOTBALL_TRACE_DATA, SPUtil.FOOTBALL_TRACE_ENABLE, true)) {
                show();
            }
        } else {
            // Any type other than 1 hides the sheet.
            hide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTraceSwitch(DataTraceEvent event) {
        if (!event.traceSwitch) {
            hide();
        }
    }

    private void show() {
        if (showing) {
            return;
        }
        showing = true;
        setVisibility(VISIBLE);
        if (popBg != null) {
            popBg.setVisibility(VISIBLE);
        }
        // Stops a running slide so two animations do not fight over translationY.
        animate().cancel();
        // Starts one sheet height below its place; before the first layout getHeight is 0, so the
        // screen height is used to start off screen.
        setTranslationY(getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels);
        animate().translationY(0).setDuration(ANIM_DURATION).start();
    }

    private void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        if (popBg != null) {
            popBg.setVisibility(GONE);
        }
        animate().cancel();
        // Slides down by its own height, just out of its resting place.
        animate().translationY(getHeight()).setDuration(ANIM_DURATION).withEndAction(() -> {
            // Hidden only if no show has happened since the slide began.
            if (!showing) {
                setVisibility(GONE);
            }
        }).start();
    }
}
