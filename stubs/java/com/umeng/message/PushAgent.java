/* Stand-in for the Umeng push SDK, which needs Umeng's servers and a device's push channel: there is no push channel here, so register answers as a device without push service would, and a message is handed in through receive(...), as if it had arrived and been tapped. */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private String resourcePackageName;
    private boolean notificationOnForeground;
    private String notificationChannelName;
    private int displayNotificationNumber;
    private int playSound;
    private int playLights;
    private int playVibrate;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        // One agent per application (a new application, as each Robolectric test has, gets its own).
        if (instance == null || instance.context != context.getApplicationContext()) instance = new PushAgent(context);
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("-1", "no push service on this device"));
    }

    /** A message that arrives and is tapped: its notification is built, then the click handler runs. */
    public Notification receive(UMessage msg) {
        Notification notification = messageHandler.getNotification(context, msg);
        clickHandler.handleMessage(context, msg);
        return notification;
    }

    public void setResourcePackageName(String name) {
        resourcePackageName = name;
    }

    public void setNotificationOnForeground(boolean show) {
        notificationOnForeground = show;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void setNotificationChannelName(String name) {
        notificationChannelName = name;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setNotificationPlaySound(int mode) {
        playSound = mode;
    }

    public void setNotificationPlayLights(int mode) {
        playLights = mode;
    }

    public void setNotificationPlayVibrate(int mode) {
        playVibrate = mode;
    }
}
