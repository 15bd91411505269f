/* Stand-in for the SVGA player (com.opensource.svgaplayer), written from the app's calls. Nothing here shows an SVGA
 * animation, so files are loaded but not parsed or drawn:
 * the parser's file cache. With Type.FILE, files fetched from a URL are kept under
 * <cache dir>/svga and read from there the next time; with Type.DEFAULT nothing is kept. */
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;

public final class SVGACache {

    public static final SVGACache INSTANCE = new SVGACache();

    public enum Type {
        DEFAULT,
        FILE
    }

    private Type type = Type.DEFAULT;
    private File cacheDir;

    private SVGACache() {
    }

    public void onCreate(Context context) {
        onCreate(context, Type.DEFAULT);
    }

    public void onCreate(Context context, Type type) {
        this.type = type;
        this.cacheDir = new File(context.getCacheDir(), "svga");
        if (type == Type.FILE) {
            cacheDir.mkdirs();
        }
    }

    public boolean isCached(String key) {
        File file = cacheFile(key);
        return file != null && file.isFile();
    }

    /** The file a URL's content is kept in, or null when nothing is kept. */
    File cacheFile(String key) {
        if (type != Type.FILE || cacheDir == null) {
            return null;
        }
        return new File(cacheDir, key + ".svga");
    }
}
