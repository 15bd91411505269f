/*
 * Holds the settings a loading dialog is built with, as public mutable fields that the constructor
 * fills once.
 */
package live.renren.top.kit.bean;

import android.content.Context;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * Data of a loading dialog; progressCallback receives the listener the dialog updates its progress through.
 */
public class LoadingDialogData {
    public String msg;
    public boolean cancel;
    public boolean isListLoading;
    public Context context;
    /**
     * The outer callback is handed an Integer listener, and its receiver pushes progress values
     * through that inner listener.
     */
    public SucceedCallBackListener<SucceedCallBackListener<Integer>> progressCallback;

    public LoadingDialogData(String msg, boolean cancel, boolean isListLoading, Context context, SucceedCallBackListener<SucceedCallBackListener<Integer>> progressCallback) {
        this.msg = msg;
        this.cancel = cancel;
        this.isListLoading = isListLoading;
        this.context = context;
        this.progressCallback = progressCallback;
    }
}
