/*
 * DLNASender.init posts exactly one of these on the main thread.
 */
package com.pelnemex.dlnasender.api.listener;

/**
 * Result of DLNASender.init.
 */
public interface WxDlnaSenderInitCallback {

    void onSuccess();

    void onFail(int errorCode, String errorMessage);
}
