/* Stand-in for OpenInstall (install attribution through OpenInstall's servers): the wake-up callback. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
