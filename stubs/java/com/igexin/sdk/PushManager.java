/* Stand-in for the Getui push SDK, which needs Getui's servers: it keeps the bound alias and delivers nothing. */
package com.igexin.sdk;

import android.content.Context;

/**
 * One shared instance keeps one alias, cleared only by unBindAlias with the same name; logging
 * needs setDebugLogger.
 */
public class PushManager {
    public interface IDebugLogger {
        void log(String s);
    }

    private static final PushManager instance = new PushManager();
    private String alias;
    private IDebugLogger logger;

    public static PushManager getInstance() {
        return instance;
    }

    public void preInit(Context context) {
    }

    public void initialize(Context context) {
        log("initialize: no push service on this device");
    }

    public void setDebugLogger(Context context, IDebugLogger logger) {
        this.logger = logger;
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        log("bindAlias " + alias);
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias != null && alias.equals(this.alias)) this.alias = null;
        log("unBindAlias " + alias);
        return true;
    }

    private void log(String s) {
        if (logger != null) logger.log(s);
    }
}
