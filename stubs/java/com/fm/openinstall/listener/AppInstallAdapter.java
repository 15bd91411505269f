/* Stand-in for OpenInstall (install attribution through OpenInstall's servers): the install callback. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
