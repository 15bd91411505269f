package com.tencent.liteav.demo.play.bean;

/**
 * The viewer's danmu settings, kept as JSON by SPUtil. type 0 is off, 1 simple (white text in the
 * top part of the video), 2 rich (the sender's colour over the whole video). textSize is in dp and
 * textSize_px the same size in pixels for this device (0 until a size button is used); opacity runs
 * from 0.1 to 1. The three shielding flags are read by the live room: gift animations, gift messages
 * and join messages of other users are dropped while set.
 */
public class DanmuConfig {
    private int type = 1;
    private int textSize = 14;
    private int textSize_px = 0;
    private float opacity = 1.0f;
    private boolean shieldingGiftAnimat = false;
    private boolean shieldingGiftMsg = false;
    private boolean shieldingJoinMsg = false;

    public DanmuConfig() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize_px() {
        return textSize_px;
    }

    public void setTextSize_px(int textSize_px) {
        this.textSize_px = textSize_px;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public boolean isShieldingGiftAnimat() {
        return shieldingGiftAnimat;
    }

    public void setShieldingGiftAnimat(boolean shieldingGiftAnimat) {
        this.shieldingGiftAnimat = shieldingGiftAnimat;
    }

    public boolean isShieldingGiftMsg() {
        return shieldingGiftMsg;
    }

    public void setShieldingGiftMsg(boolean shieldingGiftMsg) {
        this.shieldingGiftMsg = shieldingGiftMsg;
    }

    public boolean isShieldingJoinMsg() {
        return shieldingJoinMsg;
    }

    public void setShieldingJoinMsg(boolean shieldingJoinMsg) {
        this.shieldingJoinMsg = shieldingJoinMsg;
    }
}
