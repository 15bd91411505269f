/*
 * Small working replacement of the LQR emoji library (com.lqr.emoji, from the wildfire chat kit),
 * written from the app's calls: clicks on the add and settings buttons of an EmotionLayout's tab bar.
 */
package com.lqr.emoji;

import android.view.View;

public interface IEmotionExtClickListener {

    void onEmotionAddClick(View view);

    void onEmotionSettingClick(View view);
}
