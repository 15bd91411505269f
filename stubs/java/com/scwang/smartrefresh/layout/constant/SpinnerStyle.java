/* Small working replacement of SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), written from the app's calls:
 * how a header or footer moves while the content is pulled. Translate moves it together with the content;
 * FixedBehind keeps it in place behind the content, which uncovers it. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    FixedBehind
}
