/*
 * Runs the sign-in and sign-up flow as a chain of fragments in one container. Each fragment
 * reports through SignEventListener, and this activity answers by pushing the next step with its
 * data packed by dataArgs, or by handing off to the profile or password reset screens. Google and
 * Facebook sign-in go out to their SDKs and come back through the result launcher and the Facebook
 * callback manager, which pass the outcome to callbacks holding this activity. The two intent
 * flags read in onCreate decide the first fragment, and whether onComplete and onSkipButton open
 * the main screen. The bottom player sheet hosted here gets the first say on back presses.
 */
package it.qualebex.qualebex.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.analytics.QualeBexWebAnalytics;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.fragments.CreatePasswordFragment;
import it.qualebex.qualebex.ui.fragments.SignInWithEmailFragment;
import it.qualebex.qualebex.ui.fragments.SignInWithPasswordFragment;
import it.qualebex.qualebex.ui.fragments.SignUpFragment;
import it.qualebex.qualebex.ui.fragments.SignUpUserCodeFragment;
import it.qualebex.qualebex.ui.fragments.SignUpWithEmailFragment;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.listener.SignEventListener;
import it.qualebex.qualebex.utils.ActivityRunning;
import it.qualebex.qualebex.utils.GCloudApp;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.uielements.CoreActivity;

import java.util.Arrays;

/**
 * Sign-in and sign-up screen. It starts on the choice between email, Google and Facebook and
 * walks through the steps of the chosen way, one fragment each; a new user goes on to the profile
 * screen. Opened from the onboarding or the settings (navigation) it leads to the main screen when
 * done; opened for a result it returns RESULT_OK once the user is signed in.
 */
public class SignActivity extends CoreActivity implements SignEventListener, BottomPlayerSheetListener {

    /**
     * Ways of signing in and up. The names travel in the fragments' arguments.
     */
    public enum SignUpType {
        EMAIL,
        MSISDN,
        FACEBOOK,
        GOOGLE
    }

    /**
     * Used both as an intent extra and as a fragment argument: it is read in onCreate into
     * showNavigation and passed on to every SignUpFragment.
     */
    public static final String NAVIGATION_KEY = "navigation_key";
    /**
     * Intent extra read into navigationRequested, and the argument that tells SignUpFragment to
     * start on signing in.
     */
    public static final String LOGIN_KEY = "login_key";

    /**
     * Progress overlay, made visible here before the Google and Facebook sign-ins go out.
     */
    public View progressContainer;
    public ProgressBar progressBar;
    public View playerViewContainer;
    public BottomPlayerSheetDialog playerSheetDialog;

    public UserController userController;
    public QualeBexSession session;
    public PremiumUserCtrl premiumUserCtrl;
    /**
     * Created in onCreate and registered with the Facebook LoginManager; onActivityResult forwards
     * every result to it so the Facebook login reaches FacebookLoginCallback2.
     */
    public CallbackManager callbackManager;

    /**
     * Opened from the onboarding or the settings: the skip button shows and the main screen
     * follows.
     */
    public boolean showNavigation;

    /**
     * Opened to sign in to an existing account rather than to sign up.
     */
    public boolean navigationRequested;

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started; every result goes to onGoogleSignInResult.
     */
    public final ActivityResultLauncher<Intent> googleSignInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onGoogleSignInResult);

    /**
     * @param navigation true when the sign-in is a step of the app's navigation (onboarding,
     *                   settings), so the main screen follows it
     * @param login      true to start on signing in rather than on signing up
     */
    public static void openSign(Context context, boolean navigation, boolean login) {
        Intent intent = new Intent(context, SignActivity.class);
        // When either extra is missing, onCreate reads it as false.
        intent.putExtra(NAVIGATION_KEY, navigation);
        intent.putExtra(LOGIN_KEY, login);
        context.startActivity(intent);
    }

    /**
     * This helper and trackSignInEvent do the same thing: both forward to onSignInTracking of the
     * given activity.
     */
    public static void trackSignIn(SignActivity activity, String type, String token) {
        activity.onSignInTracking(type, token);
    }

    public static void trackSignInEvent(SignActivity activity, String type, String token) {
        activity.onSignInTracking(type, token);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_sign);

        progressContainer = findViewById(AppResources.id.progress_container);
        progressBar = findViewById(AppResources.id.progress);
        playerViewContainer = findViewById(AppResources.id.player_view_container);
        playerSheetDialog = new BottomPlayerSheetDialog(playerViewContainer, progressContainer);

        userController = new UserController(this);
        session = QualeBexSession.getInstance(this);
        premiumUserCtrl = new PremiumUserCtrl(this);

        showNavigation = getIntent().getBooleanExtra(NAVIGATION_KEY, false);
        navigationRequested = getIntent().getBooleanExtra(LOGIN_KEY, false);

        callbackManager = CallbackManager.Factory.create();
        // The callback holds this activity, so the login result reaches the instance that started
        // it.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback2(this));

        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null)
            showFragment(newSignUpFragment(navigationRequested), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sheet's onResume() reports whether a player is active; when none is, the container
        // is made INVISIBLE, which keeps its layout space, rather than GONE.
        if (playerSheetDialog.onResume())
            runOnUiThread(new VisibilityRunnable2(this, 2));
        else
            playerViewContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook's login screen reports here, and the callback manager routes the result on to
        // FacebookLoginCallback2.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The player sheet returns false when it handled the back press itself.
        if (!playerSheetDialog.onBackPressed())
            return;

        // Back undoes one step; on the first step it leaves the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else
            super.onBackPressed();
    }

    // ------------------------ Steps ------------------------

    public final SignUpFragment newSignUpFragment(boolean login) {
        SignUpFragment fragment = new SignUpFragment();
        Bundle args = new Bundle();
        // The navigation flag always comes from the intent, while the login flag comes from the
        // caller, so signUp() always builds the fragment for signing up.
        args.putBoolean(NAVIGATION_KEY, showNavigation);
        args.putBoolean(LOGIN_KEY, login);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows a step. Every step but the first can be left with back.
     */
    public final void showFragment(Fragment fragment, boolean addToBackStack) {
        // The back stack entry is named after the fragment's class, and each back press pops one
        // entry.
        if (addToBackStack) {
            getSupportFragmentManager().beginTransaction()
                    .replace(AppResources.id.activity_intro_container, fragment)
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(AppResources.id.activity_intro_container, fragment)
                    .commit();
        }
    }

    /**
     * Builds the arguments shared by every later step and by ResetPasswordActivity's fragments;
     * code and password stay null until the step that supplies them, and a null type makes name()
     * throw.
     */
    public static Bundle dataArgs(String contact, @Nullable String code, @Nullable String password, SignUpType type) {
        Bundle args = new Bundle();
        args.putString("data.key", contact);
        args.putString("pin.key", code);
        args.putString("pass.key", password);
        args.putString("data.type.key", type.name());
        return args;
    }

    @Override
    public void signIn() {
        // Each listener call pushes one step onto the back stack, so back returns to the step
        // before it.
        showFragment(new SignInWithEmailFragment(), true);
    }

    @Override
    public void signUp() {
        showFragment(newSignUpFragment(false), true);
    }

    @Override
    public void signUpWithEmail() {
        showFragment(new SignUpWithEmailFragment(), true);
    }

    @Override
    public void signUpWithGoogle() {
        // The ID token requested here, for the server's client id, is what onGoogleSignInResult
        // passes on to userController; profile, id and email are requested along with it.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(GCloudApp.getServerClientId(this))
                .requestProfile()
                .requestId()
                .requestEmail()
                .build();
        // The chooser's result arrives in onGoogleSignInResult through the launcher.
        googleSignInLauncher.launch(GoogleSignIn.getClient(this, options).getSignInIntent());
    }

    @Override
    public void signUpWithFacebook() {
        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // FacebookLoginCallback2 receives the result and hides the progress.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    /**
     * Result of the Google account chooser: the account's ID token is checked against the app's
     * users, and GoogleSignInCallback takes over from there.
     */
    public final void onGoogleSignInResult(ActivityResult result) {
        // A cancelled chooser ends here with nothing shown and nothing logged.
        if (result.getResultCode() != Activity.RESULT_OK)
            return;

        try {
            // getResult(ApiException.class) rethrows a failed sign-in as the ApiException caught
            // below.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(result.getData()).getResult(ApiException.class);
            if (account == null)
                return;

            progressContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // The progress is shown only once an account is in hand, so every path that shows it
            // goes on to GoogleSignInCallback.
            userController.signInWithGoogle(account.getIdToken(), new GoogleSignInCallback(this, account));
        } catch (ApiException e) {
            // A failure is only logged with its status code, and the user stays on the current
            // step.
            Log.d(getClass().getSimpleName(), "Google sign-in failed, code " + e.getStatusCode());
        }
    }

    @Override
    public void userGeneratedCode(String contact, SignUpType type) {
        SignUpUserCodeFragment fragment = new SignUpUserCodeFragment();
        // Only the contact and the type are known at this step; code and password are left null.
        fragment.setArguments(dataArgs(contact, null, null, type));
        showFragment(fragment, true);
    }

    @Override
    public void createPassword(String contact, String code, SignUpType type) {
        CreatePasswordFragment fragment = new CreatePasswordFragment();
        fragment.setArguments(dataArgs(contact, code, null, type));
        showFragment(fragment, true);
    }

    @Override
    public void editProfile(String contact, String code, String password, SignUpType type) {
        // The profile screen carries on with everything gathered so far, and this activity
        // finishes so that back does not return to it.
        ProfileActivity.openProfile(this, contact, code, password, type, showNavigation);
        finish();
    }

    @Override
    public void signInWithPassword(String contact) {
        SignInWithPasswordFragment fragment = new SignInWithPasswordFragment();
        // Password sign-in is always labelled MSISDN, whatever contact is passed.
        fragment.setArguments(dataArgs(contact, null, null, SignUpType.MSISDN));
        showFragment(fragment, true);
    }

    @Override
    public void forgotEmailPassword(String email) {
        // Password reset runs in its own activity on top of this one, and this screen shows again
        // when that activity finishes.
        ResetPasswordActivity.start(this, ResetPasswordActivity.ResetType.EMAIL, email);
    }

    @Override
    public void forgotPhoneNumberPassword(String phoneNumber) {
        ResetPasswordActivity.start(this, ResetPasswordActivity.ResetType.PHONE, phoneNumber);
    }

    // ------------------------ End ------------------------

    @Override
    public void onSignInTracking(String type, String token) {
        // The cast throws ClassCastException unless the application object is a MainAppLauncher.
        QualeBexWebAnalytics analytics = ((MainAppLauncher) getApplicationContext()).getAnalytics();
        // The event goes under the onboarding category when the screen is a navigation step, and
        // under the authentication category otherwise.
        analytics.trackEvent(showNavigation ? QualeBexWebAnalytics.WB_ANALYTICS_CAT_ON_BOARDING : QualeBexWebAnalytics.WB_ANALYTICS_CAT_AUTHENTICATE,
                QualeBexWebAnalytics.WB_ANALYTICS_LABEL_LOGIN, type);
        analytics.trackToken(token);
    }

    /**
     * The user is signed in.
     */
    @Override
    public void onComplete() {
        // The main screen is started only for a navigation sign-in and only when it is not already
        // running, so a second copy is not stacked over an existing one.
        if (showNavigation && !ActivityRunning.isMainActivityRunning(getContext()))
            startActivity(new Intent(this, MainActivity.class));

        // RESULT_OK tells a caller that opened this screen for a result that the user is signed
        // in.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onSkipButton() {
        if (showNavigation && !ActivityRunning.isMainActivityRunning(getContext()))
            startActivity(new Intent(this, MainActivity.class));

        // Unlike onComplete, no result is set, so a caller waiting for one gets RESULT_CANCELED.
        finish();
    }

    // ------------------------ Player ------------------------

    public BottomPlayerSheetDialog getBottomPlayerSheetDialog() {
        return playerSheetDialog;
    }

    @Override
    public void onPlaying(boolean playing) {
        // runOnUiThread runs the runnable at once when called on the UI thread and posts it
        // otherwise.
        runOnUiThread(new VisibilityRunnable2(this, 0));
    }

    @Override
    public void onPlayerStop() {
        runOnUiThread(new VisibilityRunnable2(this, 1));
    }
}
