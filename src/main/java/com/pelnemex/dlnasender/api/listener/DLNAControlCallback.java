package com.pelnemex.dlnasender.api.listener;

import org.fourthline.cling.model.action.ActionInvocation;

/**
 * The outcome of one request to the renderer. invocation is null for an error found before the
 * request was sent. onReceived carries what the renderer answered (e.g. its transport state) and
 * comes before onSuccess.
 */
public interface DLNAControlCallback {

    void onSuccess(ActionInvocation invocation);

    void onFailure(ActionInvocation invocation, int errorCode, String errorMessage);

    void onReceived(ActionInvocation invocation, Object... extras);
}
