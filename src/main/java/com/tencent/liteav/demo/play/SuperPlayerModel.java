package com.tencent.liteav.demo.play;

/**
 * What the player is asked to play: the stream address.
 */
public class SuperPlayerModel {
    public String url = "";

    public SuperPlayerModel() {
    }
}
