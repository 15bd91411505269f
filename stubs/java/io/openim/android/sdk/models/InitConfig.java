/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the SDK settings given to initSDK: the server addresses, two pre-resolved DNS
 * values and the data folder, in which the replacement writes each user's OpenIM_v3_<userID>.db.
 */
package io.openim.android.sdk.models;

public class InitConfig {
    public String apiAddr;
    public String wsAddr;
    public String dataDir;
    public String apiDns;
    public String wsDns;
    public boolean isLogStandardOutput;

    public InitConfig(String apiAddr, String wsAddr, String dataDir, String apiDns, String wsDns) {
        this.apiAddr = apiAddr;
        this.wsAddr = wsAddr;
        this.dataDir = dataDir;
        this.apiDns = apiDns;
        this.wsDns = wsDns;
    }
}
