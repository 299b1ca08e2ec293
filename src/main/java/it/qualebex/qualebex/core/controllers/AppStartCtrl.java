/*
 * Starts the app handshake. It reads the OS API level and the device id, then asks for a token
 * with an AppStartResponse callback that delivers a String result to the caller.
 * UNSUPPORTED_VERSION and WARNING are exposed as public string constants.
 */
package it.qualebex.qualebex.core.controllers;

import android.content.Context;
import android.os.Build;

import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreRest;
import it.qualebex.network.uielements.VolleyUi;

import app.callbacks.AppStartResponse;

public class AppStartCtrl extends UICtrl {

    public final static String UNSUPPORTED_VERSION = "UNSUPPORTED_VERSION";
    public final static String WARNING = "WARNING";
    public final Context context;

    // Lets the start callback reach the controller's rest client
    public static CoreRest getRest(AppStartCtrl ctrl) {
        return ctrl.rest;
    }

    public AppStartCtrl(VolleyUi ui) {
        super(ui);
        this.context = ui.getContext();
    }

    public void start(CoreController.ParsedResponse<String> response) {
        // SDK_INT is sent as a decimal string, for example "33".
        String os = String.valueOf(Build.VERSION.SDK_INT);
        String deviceId = GuestSessionCtrl.getDeviceId(context);
        getToken(new AppStartResponse(this, os, deviceId, response));
    }
}
