/*
 * Small working replacement of PictureSelector (com.luck.picture.lib), written from the app's calls:
 * the picker's request code and the result extra that PictureSelector reads.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Request code the app uses when it starts the picker for a result. */
    public static final int CHOOSE_REQUEST = 188;

    /** Result extra holding the chosen media as an ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
