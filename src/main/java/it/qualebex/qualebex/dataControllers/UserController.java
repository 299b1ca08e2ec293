/*
 * Sends account requests for sign-in, sign-up, account checks, password recovery and account
 * deletion through the rest client cast to APICtrl. Direct calls add the session token from
 * getToken(), a fixed app identifier and version, the device SDK level and the GuestSessionCtrl
 * device id. They then wrap the caller's listener in a request-specific listener. The Google and
 * Facebook sign-ups, password recovery and the two sign-up methods instead pass a request object
 * holding all their fields to the callback form of getToken. getSignUpType turns a
 * SignActivity.SignUpType into the provider string the API receives.
 */
package it.qualebex.qualebex.dataControllers;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import it.qualebex.qualebex.core.controllers.GuestSessionCtrl;
import it.qualebex.qualebex.core.controllers.UICtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;
import it.qualebex.network.rest.CoreRest;
import it.qualebex.network.uielements.VolleyUi;

import java.util.HashMap;

import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import org.json.JSONObject;

import app.account.GoogleSignUpRequest;
import app.account.ProviderSignUpListener;
import app.account.FacebookSignUpListener;
import app.account.GoogleLoginListener;
import app.account.LoginUserDataListener;
import app.account.UserSessionListener;
import app.account.SessionUserListener;
import app.account.SignUpListener;
import app.account.SignUpUploadListener;
import app.account.RecoverPasswordListener;
import app.account.FacebookSignUpRequest;

public class UserController extends UICtrl {

	/**
	 * Shared result codes; each one equals its own name.
	 */
	public static String INVALID_FIELDS = "INVALID_FIELDS";
	public static String USER_NOT_REGISTERED = "USER_NOT_REGISTERED";
	public static String USER_ALREADY_REGISTERED = "USER_ALREADY_REGISTERED";
	public static String USER_ALREADY_REGISTERED_BY_OAUTH = "USER_ALREADY_REGISTERED_BY_OAUTH";

	public final Context context;
	/**
	 * Android API level as text; for example, API 33 becomes "33". It is fixed for the
	 * controller's lifetime.
	 */
	public final String deviceSdk;

	// Lets the request callbacks reach the controller's rest client
	public static CoreRest getRest(UserController ctrl) {
		return ctrl.rest;
	}

	/**
	 * Maps the kind of check to the path segment that check and start send: AUTH gives
	 * "authenticate" and RECOVER gives "recover".
	 */
	public enum EndPoint {
		AUTH		("authenticate"),
		RECOVER		("recover");

		private final String value;

		public static String getValue(EndPoint point) {
			return point.value;
		}

		EndPoint(String value) {
			this.value = value;
		}
	}

	public UserController(VolleyUi vui) {
		super(vui);
		context = vui.getContext();
		deviceSdk = String.valueOf(Build.VERSION.SDK_INT);
	}

	public void deleteUser(@NonNull String reason,
			@NonNull String otherReason,
			@NonNull String credential,
			CoreController.ParsedResponse<UserModel> listener) {

		// reason, otherReason and credential are forwarded unchanged, and the caller's listener is
		// passed twice to SessionUserListener.
		String deviceId = GuestSessionCtrl.getDeviceId(context);
		((APICtrl) rest).deleteUser(getToken(), "com.example.app",
				deviceSdk, "7.5.4.1", deviceId,
				reason, otherReason, credential,
				new SessionUserListener(this, listener, listener));
	}

	/**
	 * This overload takes a plain CoreResponseListener, and its wrapper gets no controller, unlike
	 * the LoginUserDataListener in the overload below.
	 */
	public void getUserData(@NonNull String token, @NonNull String userIdentity, @NonNull CoreResponseListener<UserModel> listener) {

		((APICtrl) rest).getUserData(token, new UserSessionListener(token, userIdentity, listener));
	}

	public void getUserData(@NonNull String token, @NonNull String userIdentity, CoreController.ParsedResponse<UserModel> listener) {

		((APICtrl) rest).getUserData(token, new LoginUserDataListener(this, token, userIdentity, listener));
	}

	public void signupWithGoogle(@NonNull String name, @NonNull String googleId,
			@NonNull String gender, @NonNull String tel, @NonNull String authToken, @NonNull String authSecret,
			@NonNull String surname, @NonNull String birthDate, @Nullable String optionalPromoCode,
			CoreController.ParsedResponse<UserModel> listener) {

		// No API call is made here: the request object goes to getToken, and googleId moves to
		// after birthDate in its fields.
		getToken(new GoogleSignUpRequest(this, name,
				gender, tel, authToken, authSecret,
				surname, birthDate, googleId,
				optionalPromoCode, listener));
	}

	public void signupWithFacebook(@NonNull String name, @NonNull String facebookId,
			@NonNull String gender, @NonNull String tel, @NonNull String authToken, @NonNull String authSecret,
			@NonNull String surname, @NonNull String birthDate, @Nullable String optionalPromoCode,
			CoreController.ParsedResponse<UserModel> listener) {

		getToken(new FacebookSignUpRequest(this, name,
				gender, tel, authToken, authSecret,
				surname, birthDate, facebookId,
				optionalPromoCode, listener));
	}

	/**
	 * Same as start, except that it also sends the literal "check" and the optional credential,
	 * which may be null.
	 */
	public void check(@NonNull String user, @NonNull EndPoint checkType, @NonNull String otherCredential,
			String optionalCredential, CoreResponseListener<JSONObject> listener) {

		String deviceId = GuestSessionCtrl.getDeviceId(context);
		((APICtrl) rest).check(getToken(), EndPoint.getValue(checkType),
				"com.example.app",
				deviceSdk, "7.5.4.1", deviceId,
				"check", user, otherCredential,
				optionalCredential, listener);
	}

	public void start(@NonNull String user, @NonNull EndPoint checkType, @NonNull String otherCredential,
			CoreResponseListener<JSONObject> listener) {

		String deviceId = GuestSessionCtrl.getDeviceId(context);
		((APICtrl) rest).start(getToken(), EndPoint.getValue(checkType),
				"com.example.app",
				deviceSdk, "7.5.4.1", deviceId,
				user, otherCredential,
				listener);
	}

	public void signInWithEmailAndPassword(@NonNull String email, @NonNull String password, @NonNull String providerType,
			CoreController.ParsedResponse<UserModel> listener) {

		String deviceId = GuestSessionCtrl.getDeviceId(context);
		// A two-slot holder, where the Google and Facebook sign-ins use one slot; it is passed to
		// the listener.
		UserModel[] userHolder = new UserModel[2];

		((APICtrl) rest).signIn(getToken(),
				"com.example.app",
				deviceSdk, "7.5.4.1", deviceId,
				email, password, providerType,
				new ProviderSignUpListener(this, listener, userHolder, email, listener));
	}

	public void signInWithGoogle(@NonNull String googleToken, CoreController.ParsedResponse<UserModel> listener) {

		String deviceId = GuestSessionCtrl.getDeviceId(context);
		// Sends "oauth_google" from getSignUpType, the Google token and an empty string where the
		// email path sends the email, the password and the provider type.
		UserModel[] userHolder = new UserModel[1];

		((APICtrl) rest).signIn(getToken(), 
				"com.example.app", 
				deviceSdk, "7.5.4.1", deviceId,
				getSignUpType(SignActivity.SignUpType.GOOGLE), googleToken, "",
				new GoogleLoginListener(this, listener, userHolder, listener));
	}

	public void signInWithFacebook(@NonNull String facebookToken, CoreController.ParsedResponse<UserModel> listener) {

		String deviceId = GuestSessionCtrl.getDeviceId(context);
		// Same layout as the Google sign-in, with "oauth_facebook" and the Facebook token.
		UserModel[] userHolder = new UserModel[1];

		((APICtrl) rest).signIn(getToken(), 
				"com.example.app", 
				deviceSdk, "7.5.4.1", deviceId,
				getSignUpType(SignActivity.SignUpType.FACEBOOK), facebookToken, "",
				new FacebookSignUpListener(this, listener, userHolder, listener));
	}

	public void recoverPassword(@NonNull String secondProviderType, @NonNull String credential,
			@NonNull String firstProviderType, String value, CoreResponseListener<JSONObject> listener) {

		String deviceId = GuestSessionCtrl.getDeviceId(context);

		// The listener receives value before firstProviderType, the reverse of this method's
		// parameter order.
		getToken(new RecoverPasswordListener(this,
				deviceId,
				secondProviderType, credential,
				value, firstProviderType, listener));
	}

	public void signUp(@NonNull String name, @NonNull String residence,
			String birthDate, @NonNull String identity,
			@NonNull String gender, @NonNull String postalCode,
			@NonNull String address, @NonNull String surname,
			@NonNull String phoneNumber,
			@NonNull String providerType,
			String optionalPromoCode,
			CoreController.ParsedResponse<UserModel> listener) {

		String deviceId = GuestSessionCtrl.getDeviceId(context);
		// birthDate and optionalPromoCode may be null; every field goes into SignUpListener
		// together with a one-slot user holder.
		UserModel[] userHolder = new UserModel[1];

		getToken(new SignUpListener(this, deviceId,
				name, residence, birthDate,
				identity, gender, postalCode,
				address, surname, phoneNumber,
				providerType,
				optionalPromoCode, listener, userHolder));
	}

	public void signUpAndUpload(final LifecycleOwner lifecycleOwner, HashMap<String, String> params, RequestObserverDelegate requestObserverDelegate) {
		String deviceId = GuestSessionCtrl.getDeviceId(context);

		// The params map, lifecycle owner and observer are handed to SignUpUploadListener together
		// with the device id.
		getToken(new SignUpUploadListener(this, lifecycleOwner, deviceId, params, requestObserverDelegate));
    }

	public String getSignUpType(SignActivity.SignUpType signupType) {

		// For example, EMAIL gives "e_mail"; a null value throws NullPointerException at the
		// switch.
		switch (signupType) {
			case EMAIL:		return "e_mail";
			case MSISDN:	return "msisdn";
			case GOOGLE:	return "oauth_google";
			case FACEBOOK:	return "oauth_facebook";
		}
		// Reached only by a SignUpType constant that is not listed above.
		return "";
	}
}
