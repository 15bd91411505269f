/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the UI-side extension a Message may carry (Message.getExt()). The app only
 * casts it; the replacement attaches none, so getExt() gives null.
 */
package io.openim.android.sdk.models;

public class MsgExpand {
}
