/*
 * Token callback of the sign-up flow. The constructor captures every form value, and onSuccess
 * forwards them with the token to the REST client's signUp, adding fixed app identifiers and the
 * device SDK from the controller. The response goes to a LoginResponseListener built from this
 * object and the outer listener. A token error skips the request and reaches the outer listener
 * unchanged.
 */
package app.account;

import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;

/**
 * Sign-up without a picture: once the token is ready it sends the registration with the user's
 * data, and LoginResponseListener then logs the new user in. The user built on the way is kept in
 * userHolder, and signUpType (the provider string, such as "e_mail") is stored with the session.
 */
public final class SignUpListener implements CoreController.ParsedResponse<String> {

    public final UserController userCtrl;
    public final String deviceId;
    public final String signUpType;
    public final String value;
    public final String pin;
    public final String firstName;
    public final String lastName;
    public final String province;
    public final String city;
    public final String street;
    public final String streetNumber;
    public final String password;
    public final String image;
    public final CoreController.ParsedResponse<UserModel> listener;
    /**
     * An array shared by reference with the caller, so a value that a later callback places in it
     * is visible to both.
     */
    public final UserModel[] userHolder;

    public SignUpListener(UserController userCtrl, String deviceId, String signUpType, String value, String pin,
                          String firstName, String lastName, String province, String city, String street,
                          String streetNumber, String password, String image,
                          CoreController.ParsedResponse<UserModel> listener, UserModel[] userHolder) {
        this.userCtrl = userCtrl;
        this.deviceId = deviceId;
        this.signUpType = signUpType;
        this.value = value;
        this.pin = pin;
        this.firstName = firstName;
        this.lastName = lastName;
        this.province = province;
        this.city = city;
        this.street = street;
        this.streetNumber = streetNumber;
        this.password = password;
        this.image = image;
        this.listener = listener;
        this.userHolder = userHolder;
    }

    /**
     * The REST client comes from UserController.getRest and is cast to APICtrl, so that method
     * must return an APICtrl. The arguments follow signUp's order, with the app package, deviceSdk
     * and an app version string placed between the token and the device id.
     */
    @Override
    public void onSuccess(String token) {
        ((APICtrl) UserController.getRest(userCtrl)).signUp(token,
                "it.qualebex.cataniatoday", userCtrl.deviceSdk, "7.5.4.1", deviceId,
                signUpType, value, pin,
                firstName, lastName, province,
                city, street, streetNumber,
                password, image,
                new LoginResponseListener(this, listener));
    }

    @Override
    public void onError(String error) {
        // The outer listener receives the same error as the token request, and no sign-up call is
        // made.
        listener.onError(error);
    }
}
