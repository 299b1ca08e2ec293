package app.account;

import androidx.lifecycle.LifecycleOwner;

import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.network.CoreController;

import java.util.HashMap;

import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

/**
 * Second step of a sign-up with upload. The earlier step's String result is passed with the email
 * and upload parameters to signUpAndUpload, which uses uploadDelegate under lifecycleOwner. Errors
 * of the earlier step go to the same delegate as an Exception, and in that case no upload is
 * started.
 */
public final class SignUpUploadListener implements CoreController.ParsedResponse {
    public final UserController userCtrl;
    public final LifecycleOwner lifecycleOwner;
    public final String email;
    public final HashMap uploadParams;
    public final RequestObserverDelegate uploadDelegate;

    public SignUpUploadListener(
            final UserController userCtrl, final LifecycleOwner lifecycleOwner, final String email,
            final HashMap uploadParams, final RequestObserverDelegate uploadDelegate) {
        this.userCtrl = userCtrl;
        this.lifecycleOwner = lifecycleOwner;
        this.email = email;
        this.uploadParams = uploadParams;
        this.uploadDelegate = uploadDelegate;
    }

    /**
     * An error of the earlier step reaches the upload delegate; the upload is not started.
     */
    @Override
    public void onError(final String msg) {
        uploadDelegate.onError(userCtrl.getView().getContext(), null, new Exception(msg));
    }

    /**
     * The response is cast to String, so any other type throws ClassCastException before the
     * request is sent.
     */
    @Override
    public void onSuccess(final Object response) {
        ((APICtrl) UserController.getRest(userCtrl)).signUpAndUpload(userCtrl.getView().getContext(), lifecycleOwner,
                (String) response, "it.qualebex.cataniatoday", userCtrl.deviceSdk, "7.5.4.1", email, uploadParams
                , uploadDelegate);
    }
}
