/* Stand-in for the SVGA player (com.opensource.svgaplayer), written from the app's calls. Nothing here shows an SVGA
 * animation, so files are loaded but not parsed or drawn:
 * the view that plays an SVGA animation. It shows nothing: startAnimation() plays the set item's loops as
 * empty ones, telling the callback onRepeat between loops and onFinished at the end (right after the current
 * message, on the main thread); with loops 0 (endless) it stays playing until stopAnimation(). */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    private boolean animating;

    private final Runnable playToEnd = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            for (int i = 1; i < loops; i++) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }
            animating = false;
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** How many times to play; 0 for endless. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        removeCallbacks(playToEnd);
        animating = true;
        if (loops > 0) {
            post(playToEnd);
        }
    }

    public void stopAnimation() {
        removeCallbacks(playToEnd);
        animating = false;
    }
}
