/*
 * Small working replacement of zxing-lite (com.king.zxing), written from the app's calls: receives each
 * decoded code. Returning true means the caller handles it; false lets CaptureHelper finish the
 * activity with the text as the "SCAN_RESULT" extra.
 */
package com.king.zxing;

public interface OnCaptureCallback {

    boolean onResultCallback(String result);
}
