/*
 * Runs a CommentReplyRunnable built with code 10, the context and the callback on AsyncTask's
 * shared background executor.
 */
package it.qualebex.qualebex.service;

import android.content.Context;
import android.os.AsyncTask;

import it.qualebex.network.CoreController;

public class AdvertisingIdClient {
    public static void advIdClient (Context context, CoreController.ParsedResponse<String> SkanResponse) {
        AsyncTask.execute(new tasks.CommentReplyRunnable(10, context, SkanResponse));
    }

}
