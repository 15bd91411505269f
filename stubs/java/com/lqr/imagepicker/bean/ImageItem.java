/*
 * Small working replacement of the LQR image picker (com.lqr.imagepicker, from the wildfire chat kit),
 * written from the app's calls: one picked image, handed back in the picker's result under
 * "extra_result_items" (an ArrayList of these).
 */
package com.lqr.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Absolute path of the image file. */
    public String path;
    public String name;
    public String mimeType;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
