/*
 * Receives the AdvertisingIdClient result for a DMPJSInterface and posts a CommentReplyRunnable
 * with code 11, itself and the data to that interface's main-thread handler; errors are dropped.
 */
package it.qualebex.qualebex.service;

import it.qualebex.network.CoreController;

public final class DmpEvaluationResponse implements CoreController.ParsedResponse<String> {

    public final DMPJSInterface dmpInterface;

    public DmpEvaluationResponse (DMPJSInterface dmpInterface) {
        this.dmpInterface = dmpInterface;
    }

    @Override
    public final void onError(String requestErrorMessage) {}

    @Override
    public final void onSuccess(String requestJsonData) {
        dmpInterface.handler.post(new tasks.CommentReplyRunnable(11, this, requestJsonData));
    }
}
