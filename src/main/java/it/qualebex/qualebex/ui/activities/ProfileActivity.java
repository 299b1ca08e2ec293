/*
 * Runs the profile screen, either to edit an existing profile or to finish a sign-up, by swapping
 * three fragments in one container. Callers start it through editProfile or openProfile, which
 * write the intent extras. onCreate reads those extras and shows either the user profile fragment
 * or the sign-up fragment, passing the sign-up data on to it as arguments. Once set, the fragment
 * fields decide what a back press does and which fragments receive picker, camera and avatar
 * results. The player sheet built in onCreate must exist before onBackPressed or onResume use it.
 */
package it.qualebex.qualebex.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.fragments.ProfileThankYouFragment;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;
import it.qualebex.qualebex.ui.fragments.UserProfileFragment;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.listener.ProfileEventListener;
import it.qualebex.qualebex.utils.ActivityRunning;

public class ProfileActivity extends PermissionsActivity implements BottomPlayerSheetListener, ProfileEventListener {
    public static final String PROFILE_KEY = "profile.key";
    public static final String NAVIGATION_KEY = "navigation_key";

    public BottomPlayerSheetDialog playerSheet;

    public View playerViewContainer;
    public boolean fromNavigation;

    public UserProfileFragment userProfileFragment;
    public SignUpProfileFragment signUpFragment;
    public ProfileThankYouFragment thankYouFragment;

    @Override
    public void onBackPressed() {
        // A false result from the sheet ends back handling here, so the fragment checks below run
        // only when the sheet returns true.
        if (!playerSheet.onBackPressed()) return;

        // The sign-up branch is checked first, so while signUpFragment is set, the profile checks
        // below are never reached, even after showUserProfileFragment has run.
        if (signUpFragment != null) {
            // Before the thank-you page exists, back asks for confirmation. After it exists, back
            // builds and shows a fresh thank-you fragment again.
            if (thankYouFragment == null) {
                super.showDialog(null, getString(R.string.sign_in_dialog_title), null, getString(R.string.sign_in_dialog_confirm), getString(R.string.sign_in_dialog_dismiss), new ProfileHomeListener(this));
            } else showThankYouPage();
        } else if (userProfileFragment != null && !userProfileFragment.isUserAddress()) {
            // A missing address is checked before unsaved changes, so the address dialog wins when
            // both apply.
            showEditAddressDialog();
        } else if (userProfileFragment != null && userProfileFragment.isDataUpdated()) {
            super.showDialog(null, getString(R.string.profile_dialog_title), getString(R.string.profile_dialog_desc), getString(R.string.sign_in_dialog_confirm), getString(R.string.sign_in_dialog_dismiss), new ProfileDialogListener(this));
        } else {
            // With nothing pending, back leaves for MainActivity and closes this screen.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);

        final View progressContainer = findViewById(R.id.progress_container);
        playerViewContainer = findViewById(R.id.player_view_container);

        playerSheet = new BottomPlayerSheetDialog(playerViewContainer, progressContainer);

        Bundle param = getIntent().getExtras();

        // An intent without PROFILE_KEY reads false and takes the sign-up branch, which needs the
        // sign-up extras below.
        final boolean editProfile = param.getBoolean(PROFILE_KEY, false);
        fromNavigation = param.getBoolean(NAVIGATION_KEY);

        if (editProfile) {
            showUserProfileFragment(true, fromNavigation);
        } else {

            // valueOf throws unless the extra is the exact name of a SignUpType constant;
            // openProfile writes it with name().
            SignActivity.SignUpType signUpType = SignActivity.SignUpType.valueOf(param.getString("data.type.key"));
            String data = param.getString("data.key");
            String pin = param.getString("pin.key");
            String pass = param.getString("pass.key");

            if (getSupportActionBar() != null)
                getSupportActionBar().hide();

            if (getContext() != null) {
                String type = "";
                // Maps the sign-up type to an analytics label. Any constant not listed keeps the
                // initial value.
                switch (signUpType) {
                    case EMAIL:
                        type = "e_mail";
                        break;
                    case MSISDN:
                        type = "msisdn";
                        break;
                    case FACEBOOK:
                        type = "oauth_facebook";
                        break;
                    case GOOGLE:
                        type = "oauth_google";
                        break;
                }
                ((MainAppLauncher) getContext().getApplicationContext()).getAnalytics().trackEvent(fromNavigation ? 0 : 1, 7, type);
            }

            // The fragment arguments repeat the intent extras under the same keys.
            signUpFragment = new SignUpProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data.key", data);
            bundle.putString("pass.key", pass);
            bundle.putString("pin.key", pin);
            bundle.putString("data.type.key", signUpType.name());
            signUpFragment.setArguments(bundle);
            // All three fragments use activity_intro_container, so each replace shows only the
            // newest one.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_intro_container, signUpFragment, SignUpProfileFragment.class.getSimpleName())
                    .commit();
        }

    }

    /**
     * A single-button dialog with no listener, so dismissing it only closes the dialog.
     */
    public void showEditAddressDialog() {
        super.showDialog(null, getString(R.string.profile_dialog_address_title), "Sample News " + getString(R.string.profile_dialog_address_desc), getString(R.string.profile_thank_skip_btn), null, null);
    }

    /**
     * Only PROFILE_KEY is set. NAVIGATION_KEY is absent, so fromNavigation reads false in
     * onCreate.
     */
    public static void editProfile(Context context) {
        Intent profileIntent = new Intent(context, ProfileActivity.class);
        profileIntent.putExtra(PROFILE_KEY, true);
        context.startActivity(profileIntent);
    }

    /**
     * Writes every extra that the sign-up branch of onCreate reads, with PROFILE_KEY false to
     * select that branch.
     */
    public static void openProfile(Context context,
                                   String data,
                                   String pin,
                                   String pass,
                                   SignActivity.SignUpType signUpType,
                                   boolean fromNavigation) {
        Intent verIntent = new Intent(context, ProfileActivity.class);
        verIntent.putExtra("data.key", data);
        verIntent.putExtra("pin.key", pin);
        verIntent.putExtra("pass.key", pass);
        verIntent.putExtra(PROFILE_KEY, false);
        verIntent.putExtra("data.type.key", signUpType.name());
        verIntent.putExtra(NAVIGATION_KEY, fromNavigation);
        context.startActivity(verIntent);
    }

    public BottomPlayerSheetDialog getBottomPlayerSheetDialog() {
        return playerSheet;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // Each request code is forwarded to whichever fragment fields are non-null, and to
                // both if both are set.
                case 0:
                    if (signUpFragment != null)
                        signUpFragment.photoPicker(data);
                    if (userProfileFragment != null)
                        userProfileFragment.photoPicker(data);
                    break;
                // Camera capture passes no intent on to the fragments, unlike the photo and avatar
                // cases.
                case 1:
                    if (signUpFragment != null)
                        signUpFragment.captureImage();
                    if (userProfileFragment != null)
                        userProfileFragment.captureImage();
                    break;
                case 103:
                    if (signUpFragment != null)
                        signUpFragment.selectAvatar(data);
                    if (userProfileFragment != null)
                        userProfileFragment.selectAvatar(data);
                    break;
            }
        }
    }

    // The second argument selects the runnable's action: 0 stop, 1 playing, 2 resume
    @Override
    public void onPlayerStop() {
        runOnUiThread(new ProfileStepRunnable(this, 0));
    }

    @Override
    public void onPlaying(boolean audioOnly) {
        // audioOnly is not used, so audio and video playback trigger the same action.
        runOnUiThread(new ProfileStepRunnable(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the sheet reports true, the resume action is posted. Otherwise the player container
        // is hidden but keeps its layout space, because INVISIBLE is used rather than GONE.
        if (playerSheet.onResume())
            runOnUiThread(new ProfileStepRunnable(this, 2));
        else playerViewContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSkipButton() {
        // MainActivity is started only when it is not already running. finish runs in both cases.
        if (!ActivityRunning.isMainActivityRunning(getContext())) {
            Intent intent = new Intent(this, MainActivity.class);
            Bundle bundle = new Bundle();
            ActivityCompat.startActivityForResult(this, intent, 1023, bundle);
        }
        finish();
    }

    /**
     * Sends event 8 with the tracking label, using the same navigation flag as onCreate, and then
     * reports the source token.
     */
    @Override
    public void onTracking(String tracking, String source) {
        ((MainAppLauncher) getApplicationContext()).getAnalytics().trackEvent(fromNavigation ? 0 : 1, 8, tracking);
        ((MainAppLauncher) getApplicationContext()).getAnalytics().trackToken(source);
    }

    @Override
    public void showThankYouPage() {
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        // Each call creates a new fragment and replaces whatever the container holds. Because this
        // field stays set, later back presses call this method again.
        thankYouFragment = new ProfileThankYouFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(NAVIGATION_KEY, fromNavigation);
        thankYouFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_intro_container, thankYouFragment, ProfileThankYouFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public void showUserProfileFragment(boolean editProfile, boolean fromNavigation) {
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        // Setting this field leaves signUpFragment untouched, so after a sign-up, back still
        // follows the sign-up branch.
        userProfileFragment = new UserProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PROFILE_KEY, editProfile);
        // The fromNavigation parameter hides the field here, and the field itself is not changed.
        bundle.putBoolean(NAVIGATION_KEY, fromNavigation);
        userProfileFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_intro_container, userProfileFragment, UserProfileFragment.class.getSimpleName())
                .commit();
    }
}
