/* Stand-in for the X5 browser engine's WebResourceRequest, handed on from android.webkit's. */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
