/* Stand-in for the X5 browser engine (Tencent TBS), which downloads its own engine: it hands on to android.webkit.  */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
