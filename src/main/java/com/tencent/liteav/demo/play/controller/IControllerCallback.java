package com.tencent.liteav.demo.play.controller;

import live.renren.top.kit.bean.LivePlayFlow;

/**
 * What the controllers (window, full screen, floating window) ask of the player view they sit on.
 * Play modes: 1 window, 2 full screen, 3 floating window.
 */
public interface IControllerCallback {

    /**
     * Switch to another play mode, e.g. the full-screen button asks for 2 and a tap on the
     * floating window for 1.
     */
    void onSwitchPlayMode(int requestPlayMode);

    /**
     * The back (full screen) or close (floating window) button of the controller in playMode.
     */
    void onBackPressed(int playMode);

    /**
     * The user paused with the play button.
     */
    void onPause();

    /**
     * The user started again with the play button.
     */
    void onResume();

    /**
     * The user picked another clarity in the clarity panel.
     */
    void onQualityChange(LivePlayFlow flow);

    /**
     * A tap on the video. Returns true when the host used the tap (for instance to close a panel
     * of its own); the controller then leaves its bars as they are.
     */
    boolean onPlayerClicked();
}
