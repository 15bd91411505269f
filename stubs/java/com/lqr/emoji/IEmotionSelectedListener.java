/*
 * Small working replacement of the LQR emoji library (com.lqr.emoji, from the wildfire chat kit),
 * written from the app's calls: told which emoji or sticker the user picked in an EmotionLayout.
 */
package com.lqr.emoji;

public interface IEmotionSelectedListener {

    /** key is the emoji text itself, ready to insert into the input. */
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath);
}
