/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: one (user ID, shown name) pair that a notification text links.
 */
package io.openim.android.sdk.models;

public class MultipleChoice {
    public String userId;
    public String name;

    public MultipleChoice(String userId, String name) {
        this.userId = userId;
        this.name = name;
    }
}
