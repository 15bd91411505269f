/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the custom data of a red packet message (type 1101100).
 */
package io.openim.android.sdk.models;

public class UICustom {
    public String red_id;
    public String claim_token;
    public String remark;
}
