/* Stand-in for the LiteAV (Tencent) live player engine, which can't be had here: the video surface.
 * There is no decoder on this host, so the surface is a plain view that is black until the stand-in
 * TXLivePlayer reports a frame, and then shows one solid colour for the stream it plays. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private int frameColor = Color.BLACK;
    private int renderMode;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Called by the player for each "frame": the stand-in frame is one colour for the whole surface.
     */
    public void showFrame(int color) {
        frameColor = color;
        setBackgroundColor(color);
    }

    /**
     * Back to black, as when a player stops with clearLastFrame.
     */
    public void clearFrame() {
        frameColor = Color.BLACK;
        setBackgroundColor(Color.BLACK);
    }

    public int getFrameColor() {
        return frameColor;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public int getRenderMode() {
        return renderMode;
    }
}
