/*
 * Manages the guest-user token. A stored token is read from shared preferences under GUEST_TOKEN.
 * When none is stored, the backend is asked for one keyed by the device's Android ID, and
 * GuestTokenListener receives the reply. Both getToken variants return the stored value
 * immediately and start a fetch only as a side effect.
 */
package it.qualebex.qualebex.core.controllers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.core.controllers.preferences.PreferencesCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.uielements.VolleyUi;

import app.callbacks.NoopResponseListener;
import app.callbacks.GuestTokenListener;

public class GuestSessionCtrl extends CoreController<APICtrl> {

	public final Context context;
	public final PreferencesCtrl preferences;

	public GuestSessionCtrl(VolleyUi view) {
		super(view, APICtrl.class);

		context = view.getContext();
		preferences = new PreferencesCtrl(view);
	}

	/**
	 * Richiede al backend un token di utente ospite per il dispositivo
	 * */
	public void fetchGuestToken(@Nullable ParsedResponse<String> parser){
		// A null parser is replaced by a NoopResponseListener, so GuestTokenListener always gets a
		// listener; both getToken variants rely on this when they pass null.
		if (parser == null)
			parser = new NoopResponseListener();
		rest.getGuestToken(getDeviceId(context), new GuestTokenListener(this, parser, parser));
	}

	/**
	 * Recupera il token di utente ospite salvato; se manca ne richiede uno nuovo
	 * */
	public String getToken() {
		SharedPreferences sharedPreferences = preferences.getSharedPreferences();
		String guestToken = sharedPreferences.getString("GUEST_TOKEN", null);
		// On a miss this still returns null after starting the fetch, because the fetched token is
		// not returned by this call; callers must handle null.
		if (guestToken == null)
			fetchGuestToken(null);
		return guestToken;
	}

	/**
	 * Recupera il token di utente ospite salvato; se manca ne richiede uno nuovo
	 * */
	public static String getToken(VolleyUi volleyUi) {
		SharedPreferences sharedPreferences = new PreferencesCtrl(volleyUi).getSharedPreferences();
		String guestToken = sharedPreferences.getString("GUEST_TOKEN", null);
		// Builds a new PreferencesCtrl and GuestSessionCtrl on each call, so no controller
		// instance is needed.
		if (guestToken == null)
			new GuestSessionCtrl(volleyUi).fetchGuestToken(null);
		return guestToken;
	}

	@SuppressLint("HardwareIds")
	public static String getDeviceId(Context context){
		// Settings.Secure.ANDROID_ID is the device identifier sent to the guest-token request.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
