package live.renren.top.kit.utils;

import android.content.Context;
import android.view.OrientationEventListener;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * Turns the orientation sensor into screen orientations for the live player and reports each
 * change once: 1 portrait, 0 landscape (device turned left), 8 reverse landscape (turned right);
 * 0 and 8 are the ActivityInfo landscape constants. Readings within 30 degrees of an axis count;
 * in between, the last orientation is kept.
 */
public class MyOrientationListener extends OrientationEventListener {

    private static final int LANDSCAPE = 0;
    private static final int PORTRAIT = 1;
    /**
     * Portrait chosen by the user while the device may still be held sideways. Landscape
     * readings are ignored until the device has been held upright once, so leaving full screen
     * from a button does not flip straight back.
     */
    private static final int PORTRAIT_BY_USER = 2;
    private static final int REVERSE_LANDSCAPE = 8;

    private final SucceedCallBackListener<Integer> listener;
    private int currentOrientation = PORTRAIT;

    public MyOrientationListener(Context context, SucceedCallBackListener<Integer> listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Tells the listener which orientation the screen is in now, e.g. 2 (portrait chosen by the user) when the
     * page leaves full screen itself.
     */
    public void setCurrentOrientation(int currentOrientation) {
        this.currentOrientation = currentOrientation;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        int orientation;
        if (degrees <= 30 || degrees >= 330) {
            orientation = PORTRAIT;
        } else if (degrees >= 240 && degrees <= 300) {
            orientation = LANDSCAPE;
        } else if (degrees >= 60 && degrees <= 120) {
            orientation = REVERSE_LANDSCAPE;
        } else {
            return;
        }
        if (currentOrientation == PORTRAIT_BY_USER) {
            if (orientation == PORTRAIT) {
                currentOrientation = PORTRAIT;
            }
            return;
        }
        if (orientation != currentOrientation) {
            currentOrientation = orientation;
            if (listener != null) {
                listener.succeedCallBack(orientation);
            }
        }
    }
}
