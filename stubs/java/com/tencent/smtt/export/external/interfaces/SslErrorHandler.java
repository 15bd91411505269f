/* Stand-in for the X5 browser engine's SslErrorHandler, handed on from android.webkit's. */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
