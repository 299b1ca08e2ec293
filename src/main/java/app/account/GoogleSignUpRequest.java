/*
 * Waits for a Google token delivered as the success value, then uses it to sign the user up on the
 * backend together with the profile fields captured at construction. It starts a chain: the signUp
 * reply goes to GoogleSignUpListener, which requests user data whose reply goes to
 * GoogleSignUpUserDataListener. Each outcome, success or error, ends at the listener held here.
 * Errors from the token step are passed on unchanged.
 */
package app.account;

import it.qualebex.qualebex.core.controllers.GuestSessionCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;

public final class GoogleSignUpRequest implements CoreController.ParsedResponse {

    // The controller used for networking
    public final UserController controller;

    /**
     * Profile values are sent to signUp as given; only promoCode is substituted, with "" when it
     * is null.
     */
    public final String firstName;
    public final String lastName;
    public final String birthDate;
    public final String city;
    public final String province;
    public final String region;
    public final String street;
    public final String phone;
    public final String promoCode;

    // The result display to the UI
    public final CoreController.ParsedResponse listener;


    public GoogleSignUpRequest(final UserController controller,
                        final String firstName, final String lastName, final String birthDate,
                        final String city, final String province, final String region, final String street,
                        final String phone, final String promoCode,
                        final CoreController.ParsedResponse listener) {
        this.controller = controller;
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthDate = birthDate;
        this.city = city;
        this.province = province;
        this.region = region;
        this.street = street;
        this.phone = phone;
        this.promoCode = promoCode;
        this.listener = listener;
    }

    @Override
    public final void onError(final String error) {
        // Errors from the token step go straight to the outer listener, and no sign-up request is
        // made.
        listener.onError(error);
    }

    /** Use the token received from Google to create the user on the backend */
    @Override
    public final void onSuccess(final Object object) {
        // The success value must be the token String; any other type throws ClassCastException.
        final String token = (String) object;
        // The device id from GuestSessionCtrl is sent to signUp as the session id argument.
        String gSessionId = GuestSessionCtrl.getDeviceId(controller.context);
        // A fresh one-slot array per sign-up is shared by GoogleSignUpListener and
        // GoogleSignUpUserDataListener, carrying the model and its token between the two requests.
        UserModel[] models = new UserModel[1];
        ((APICtrl) UserController.getRest(controller))
                .signUp(token, "com.example.localapp", controller.deviceSdk, "7.5.4.1", gSessionId,
                        "oauth_google",
                        firstName, "", lastName, birthDate,
                        city, province, region, street,
                        phone,
                        promoCode != null ? promoCode : "",
                        new GoogleSignUpListener(this, listener, models));
    }
}
