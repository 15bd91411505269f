package com.tencent.liteav.demo.play;

/**
 * Settings shared by every player view, filled once by the app at start-up: whether the small
 * floating window may be used and where it opens, the stream cache size, hardware decoding and the
 * render mode handed to the engine.
 */
public class SuperPlayerGlobalConfig {

    private static final SuperPlayerGlobalConfig instance = new SuperPlayerGlobalConfig();

    /**
     * Position and size of the floating window in pixels. width_lage and height_lage are its size
     * while enlarged (a double tap on the window switches between the two sizes).
     */
    public static class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;
        public int width_lage;
        public int height_lage;

        public TXRect() {
        }

        public TXRect(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    public boolean enableFloatWindow = true;

    /**
     * How many streams the engine may keep cached when switching clarity.
     */
    public int maxCacheItem = 5;

    public boolean enableHWAcceleration = true;

    /**
     * TXLiveConstants.RENDER_MODE_*: 0 fills the view, 1 fits the picture inside it.
     */
    public int renderMode = 1;

    public TXRect floatViewRect = new TXRect(0, 0, 810, 540);

    private SuperPlayerGlobalConfig() {
    }

    public static SuperPlayerGlobalConfig getInstance() {
        return instance;
    }
}
