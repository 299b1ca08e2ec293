/*
 * Acts as the first step of a three-stage sign-up chain. It holds the profile fields collected for
 * a new account. When an earlier request succeeds with a token string, it sends a sign-up call
 * through the user controller's REST client. The reply goes to SignUpListener2, which then fetches
 * user data through UserDataListener, and every failure in the chain is reported to the callback
 * given here.
 */
package app.account;

import it.qualebex.qualebex.core.controllers.GuestSessionCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;

public final class FacebookSignUpRequest implements CoreController.ParsedResponse {
    public final String address;
    public final String birthday;
    public final CoreController.ParsedResponse callback;
    public final String city;
    public final String firstName;
    public final String gender;
    public final String lastName;
    public final String phone;
    public final String referralCode;
    public final UserController userController;
    public final String zipCode;

    public FacebookSignUpRequest(UserController userController, String firstName, String lastName, String gender, String birthday, String city, String zipCode, String phone, String address, String referralCode, CoreController.ParsedResponse parsedResponse) {
        this.userController = userController;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.birthday = birthday;
        this.city = city;
        this.zipCode = zipCode;
        this.phone = phone;
        this.address = address;
        this.referralCode = referralCode;
        this.callback = parsedResponse;
    }

    @Override
    public final void onError(String str) {
        this.callback.onError(str);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success value is cast to String and used as the sign-up token, so any other type
        // throws ClassCastException.
        String token = (String) obj;
        String deviceId = GuestSessionCtrl.getDeviceId(this.userController.context);
        // A one-slot array shared with the listeners, so that SignUpListener2 can store the
        // created user and UserDataListener can later read its token.
        UserModel[] userModelArr = new UserModel[1];
        APICtrl apiCtrl = (APICtrl) UserController.getRest(this.userController);
        String referralCode = this.referralCode;
        // A null referral code is sent as an empty string, so the request always carries that
        // field.
        if (referralCode == null) {
            referralCode = "";
        }
        // The empty string fills the argument slot between first and last name. UserDataListener
        // later writes the same login type string into the final user JSON.
        apiCtrl.signUp(token, "it.qualebex.cataniatoday", this.userController.deviceSdk, "7.5.4.1", deviceId, "oauth_facebook", this.firstName, "", this.lastName, this.gender, this.birthday, this.city, this.zipCode, this.phone, this.address, referralCode, new SignUpListener2(this, this.callback, userModelArr));
    }
}
