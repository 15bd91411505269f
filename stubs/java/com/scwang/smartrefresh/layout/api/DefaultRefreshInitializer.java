/* Small working replacement of SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), written from the app's calls:
 * runs on every new layout before its own settings (SmartRefreshLayout.setDefaultRefreshInitializer). */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
