/* Stand-in for the Cling UPnP control point (org.fourthline.cling), which can't be had here; only what
 * the app's DLNA sender calls. what a device runs for an action of one of its services: it reads the invocation's input, writes
 * its output, or throws the UPnP error. */
package org.fourthline.cling.model.action;

public interface ActionExecutor {

    void execute(ActionInvocation invocation) throws ActionException;
}
