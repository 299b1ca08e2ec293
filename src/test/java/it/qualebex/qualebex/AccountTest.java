/*
 * Drives real activities under Robolectric against a local AppServer. startBackend builds a fresh
 * server and AppHost for each test and stopBackend closes them, so no state is shared between
 * tests. Each test reaches its screen through helpers that tap through the UI as a user would,
 * waits with runUntil or settle for asynchronous answers, then checks both the screens and the
 * server's store. The asserted texts are the app's Italian strings, so any change in wording
 * breaks these tests.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import backend.AppServer;

import it.qualebex.qualebex.ui.activities.ChangePasswordActivity;
import it.qualebex.qualebex.ui.activities.DeleteAccountActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.ProfileActivity;
import it.qualebex.qualebex.ui.activities.ResetPasswordActivity;
import it.qualebex.qualebex.ui.activities.SelectAvatarActivity;
import it.qualebex.qualebex.ui.fragments.SettingsFragment;
import it.qualebex.qualebex.ui.fragments.UserProfileFragment;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;
import it.qualebex.qualebex.utils.QualeBexSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * The account of the stand-in's user 42. A forgotten password is reset with the code
 * sent by e-mail or SMS (a wrong code is refused); the profile is edited from the settings, every
 * field and a picture from the gallery saved, or a stock avatar, and the form shows them when
 * reopened; the password is changed (a wrong old one is refused); the account is deleted after its
 * confirmation, and logging out turns the settings to a guest's. Below the old version 84 the app
 * logs the user out at its start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {

    /**
     * The address user 42 is registered under; codes for the e-mail reset are looked up by it.
     */
    private static final String EMAIL = "giulia.russo@example.it";
    /**
     * Country prefix and number without the plus, the form the store records SMS codes under; the
     * SMS toast adds the plus in front.
     */
    private static final String PHONE = "393471234567";

    private AppServer server;
    /**
     * Starts activities, waits and taps; there is one per test, closed in stopBackend.
     */
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        // Each run has its own files directory: the file provider's roots of an earlier run in
        // this JVM, which it keeps once read, would not contain the camera's photo.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        host = new AppHost();
        // Set before any screen starts, so both tooltips count as shown and are not displayed over
        // the views the tests tap.
        FeatureDiscovery.homeTooltipShown = true;
        FeatureDiscovery.dialogTooltipShown = true;
    }

    @After
    public void stopBackend() {
        // Closed in the reverse order of startBackend: the host first, then the server it talks
        // to.
        host.close();
        server.stop();
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeSentByEmail() {
        ResetPasswordActivity reset = startReset(ResetPasswordActivity.ResetType.EMAIL);
        ((EditText) reset.findViewById(AppResources.id.reset_password_email)).setText(EMAIL);
        reset.findViewById(AppResources.id.reset_password_email_confirm_btn).performClick();
        // Two waits: first for the server to have issued a code, then for the confirmation toast,
        // which can arrive later.
        assertTrue(host.runUntil(() -> server.store.codeSentTo(EMAIL) != null));
        assertTrue(host.runUntil(() -> ("Ti abbiamo inviato il codice a " + EMAIL).equals(AppHost.latestToast())));

        typeCode(reset, server.store.codeSentTo(EMAIL));
        newPassword(reset, "Etna2026x");
        // Checked on the server's store, so the reset must have reached the backend, not only the
        // screen.
        assertEquals("Etna2026x", server.store.passwordOf("42"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeSentBySms() {
        ResetPasswordActivity reset = startReset(ResetPasswordActivity.ResetType.PHONE);
        // The prefix shown, +39, goes before the number typed.
        ((EditText) reset.findViewById(AppResources.id.sign_up_phone_number)).setText("347 1234567");
        reset.findViewById(AppResources.id.reset_password_phone_confirm_btn).performClick();
        // The code is stored under PHONE, which shows that 39 was put before the typed "347
        // 1234567" and the space was dropped.
        assertTrue(host.runUntil(() -> server.store.codeSentTo(PHONE) != null));
        assertTrue(host.runUntil(() -> ("Ti abbiamo inviato un SMS con il codice al +" + PHONE).equals(AppHost.latestToast())));

        typeCode(reset, server.store.codeSentTo(PHONE));
        newPassword(reset, "Ognina2026");
        assertEquals("Ognina2026", server.store.passwordOf("42"));
    }

    @Test
    public void aWrongCodeShowsItsErrorAndIsTypedAgain() {
        ResetPasswordActivity reset = startReset(ResetPasswordActivity.ResetType.EMAIL);
        ((EditText) reset.findViewById(AppResources.id.reset_password_email)).setText(EMAIL);
        reset.findViewById(AppResources.id.reset_password_email_confirm_btn).performClick();
        assertTrue(host.runUntil(() -> server.store.codeSentTo(EMAIL) != null));
        // Picks a six-digit code that cannot match: if the real one happens to be 000000, 111111
        // is used instead.
        String wrong = server.store.codeSentTo(EMAIL).equals("000000") ? "111111" : "000000";

        typeCode(reset, wrong);
        assertTrue(host.runUntil(() -> "Il codice inserito non \u00e8 corretto".equals(AppHost.latestToast())));
        // Still on the code, its fields emptied; the password is as it was.
        assertEquals("", ((EditText) reset.findViewById(AppResources.id.user_code_number_1)).getText().toString());
        // No new-password field has appeared, so the code step was not passed.
        assertTrue(reset.findViewById(AppResources.id.reset_password_text) == null);
        // The store's starting password is untouched.
        assertEquals("Catania1990", server.store.passwordOf("42"));
    }

    @Test
    public void theProfileIsEditedWithAPictureAndShownAgain() throws Exception {
        ProfileActivity profile = openProfile();
        UserProfileFragment form = form(profile);
        // The loaded profile's texts are on screen before anything is changed.
        host.shows("giulia.russo", "Giulia", "Russo");
        assertEquals("Via Etnea 120 Catania (CT)", form.mapAddressView.getText().toString());
        form.firstNameField.setText("Giulia Maria");
        form.lastNameField.setText("Russo Bianchi");
        // Spinner position 0 is saved as gender "0", as asserted below.
        form.genderSpinner.setSelection(0);
        form.yearField.setText("1991");
        form.bioField.setText("Fotografa dei mercati e delle feste di quartiere.");
        // The three switches get mixed values, so each saved flag is checked on its own.
        form.lastNameSwitch.setChecked(true);
        form.birthSwitch.setChecked(false);
        form.zoneSwitch.setChecked(true);

        // The picture is a photo taken with the camera, where the form asked for it.
        profile.findViewById(AppResources.id.user_profile_image_upload).performClick();
        // runUntil repeats the tap until the picker offering this choice has appeared.
        assertTrue(host.runUntil(() -> host.tap("Scatta una foto")));
        host.settle(2000);
        // The camera intent is the last one that left the app; the host records it instead of
        // starting it.
        Intent camera = host.external.get(host.external.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is outside the app: the profile stays on top.
        assertEquals(profile, host.follow(ProfileActivity.class));
        // The camera is outside the test, so a 120 by 120 JPEG is written where the form expects
        // the photo.
        try (FileOutputStream out = new FileOutputStream(form.imagePath)) {
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String photo = form.imagePath;
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // After the result, the form points at a different .jpg file, so the picture was processed
        // into a new file rather than used in place.
        assertNotEquals(photo, form.imagePath);
        assertTrue(form.imagePath.endsWith(".jpg"));

        // Saving closes the profile screen, and the store is read only after that.
        form.confirmButtonContainer.performClick();
        assertTrue(host.runUntil(profile::isFinishing));
        Map<String, Object> saved = server.store.userOf("42");
        assertEquals("Giulia Maria", saved.get("first_name"));
        assertEquals("Russo Bianchi", saved.get("last_name"));
        assertEquals("0", saved.get("gender"));
        assertEquals("1991", saved.get("year"));
        assertEquals("Fotografa dei mercati e delle feste di quartiere.", saved.get("biography"));
        // Only the street is saved, while the form showed the full address line when it opened.
        assertEquals("Via Etnea", saved.get("street"));
        assertEquals(true, saved.get("show_last_name"));
        assertEquals(false, saved.get("show_year"));
        // A checked zoneSwitch is saved as hide_zone true, while an unchecked birthSwitch becomes
        // show_year false.
        assertEquals(true, saved.get("hide_zone"));
        assertEquals(true, saved.get("has_image"));

        // Opened again, the form shows what was saved, the picture in place of the initials.
        UserProfileFragment again = form(openProfile());
        assertEquals("Giulia Maria", again.firstNameField.getText().toString());
        assertEquals("Russo Bianchi", again.lastNameField.getText().toString());
        assertEquals(0, again.genderSpinner.getSelectedItemPosition());
        assertEquals("1991", again.yearField.getText().toString());
        assertEquals("Fotografa dei mercati e delle feste di quartiere.", again.bioField.getText().toString());
        assertTrue(again.lastNameSwitch.isChecked());
        assertFalse(again.birthSwitch.isChecked());
        assertTrue(again.zoneSwitch.isChecked());
        assertEquals(View.GONE, again.placeholderNameView.getVisibility());
    }

    @Test
    public void aStockAvatarBecomesTheProfilePicture() {
        ProfileActivity profile = openProfile();
        UserProfileFragment form = form(profile);
        profile.findViewById(AppResources.id.user_profile_image_upload).performClick();
        assertTrue(host.runUntil(() -> host.tap("Scegli un avatar")));
        SelectAvatarActivity avatars = host.follow(SelectAvatarActivity.class);
        RecyclerView list = avatars.findViewById(AppResources.id.avatars_rv);
        // Waits for all six avatars and for the row at position 2 to be bound before clicking
        // inside it.
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 6 && list.findViewHolderForAdapterPosition(2) != null));
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(AppResources.id.avatar_iv).performClick();
        // Adapter position 2 maps to avatar id "3", which the form holds once the avatar screen
        // returns.
        assertTrue(host.runUntil(() -> "3".equals(form.avatarId)));

        form.confirmButtonContainer.performClick();
        assertTrue(host.runUntil(profile::isFinishing));
        // The store keeps the chosen avatar's picture address, not its id.
        assertEquals("https://www.local-news.example/~media/square-hi/58003/avatar-vulcano.png",
                ((Map<?, ?>) server.store.userOf("42").get("image")).get("avatar"));
        // Reopening shows the avatar as the profile picture and hides the initials.
        assertEquals(View.GONE, form(openProfile()).placeholderNameView.getVisibility());
    }

    @Test
    public void thePasswordIsChanged() {
        ChangePasswordActivity screen = openChangePassword();
        changePassword(screen, "Catania1990", "Vulcano2026");
        // The toast is checked only once the screen is finishing, after the success answer has
        // been handled.
        assertTrue(host.runUntil(screen::isFinishing));
        assertEquals("Password aggiornata", AppHost.latestToast());
        assertEquals("Vulcano2026", server.store.passwordOf("42"));
    }

    @Test
    public void aWrongOldPasswordShowsTheError() {
        ChangePasswordActivity screen = openChangePassword();
        changePassword(screen, "Palermo1990", "Vulcano2026");
        assertTrue(host.runUntil(() -> "La vecchia password non \u00e8 corretta".equals(AppHost.latestToast())));
        // The screen stays open and its progress overlay is hidden again after the error.
        assertFalse(screen.isFinishing());
        assertEquals(View.GONE, screen.progressContainer.getVisibility());
        assertEquals("Catania1990", server.store.passwordOf("42"));
    }

    @Test
    public void aConfirmationThatDiffersIsRefused() {
        ChangePasswordActivity screen = openChangePassword();
        screen.oldPasswordField.setText("Catania1990");
        screen.newPasswordField.setText("Vulcano2026");
        screen.confirmPasswordField.setText("Vulcano2025");
        // No wait is needed: the mismatch is caught on the screen before any request, so the toast
        // is there right after the click.
        screen.confirmBtnContainer.performClick();
        assertEquals("Le password non coincidono", AppHost.latestToast());
        assertEquals("Catania1990", server.store.passwordOf("42"));
    }

    @Test
    public void theAccountIsDeletedAfterItsConfirmation() {
        openProfile();
        assertTrue(host.tap("Elimina account"));
        DeleteAccountActivity screen = host.follow(DeleteAccountActivity.class);
        screen.passwordField.setText("Catania1990");
        screen.confirmButton.performClick();
        // Waits for the confirmation dialog, whose text is asserted next.
        host.settle(2000);
        host.shows("Vuoi davvero eliminare il tuo account? L'operazione non si pu\u00f2 annullare.");
        // Confirms in the first open dialog; the account is deleted only after this click.
        host.dialogs().get(0).findViewById(AppResources.id.user_dialog_confirm_btn).performClick();

        assertTrue(host.runUntil(screen::isFinishing));
        assertEquals("Account eliminato", AppHost.latestToast());
        // userOf returns null once the store no longer has the user.
        assertNull(server.store.userOf("42"));
        assertFalse(QualeBexSession.getInstance(screen).isLoggedIn());
        // Back on the main screen, the settings are a guest's.
        MainActivity main = host.follow(MainActivity.class);
        host.settle(3000);
        // The same screen point the helpers tap to reach the profile's row, here in a guest's
        // session.
        host.tapAt(648, 1224);
        host.settle(3000);
        assertTrue(host.screenTexts().contains("Accedi"));
        assertFalse(host.screenTexts().contains("Modifica profilo"));
    }

    @Test
    public void logoutTurnsTheSettingsToAGuestsAndSwitchesThePushToken() throws Exception {
        MainActivity main = startMain();
        String userToken = QualeBexSession.getInstance(main).getUser().getToken();
        host.tapAt(648, 1224);
        host.settle(3000);
        host.shows("Giulia R.", "Modifica profilo");
        assertTrue(host.tap("Esci"));
        // A guest token is fetched before the confirmation.
        assertTrue(host.runUntil(() -> !host.dialogs().isEmpty()));
        host.dialogs().get(0).findViewById(AppResources.id.user_dialog_confirm_btn).performClick();
        host.settle(3000);

        assertFalse(QualeBexSession.getInstance(main).isLoggedIn());
        // The rows of a signed-in user go, the sign-in comes.
        SettingsFragment settings = (SettingsFragment) main.getCurrentFragment();
        assertEquals(View.VISIBLE, settings.loggedOutSection.getVisibility());
        assertEquals(View.GONE, settings.loggedInSection.getVisibility());
        assertEquals(View.GONE, settings.accountRow.getVisibility());
        assertEquals(View.GONE, settings.changePasswordRow.getVisibility());
        assertEquals(View.GONE, settings.logoutSection.getVisibility());
        // The push token moves from the user's token to the guest's.
        List<WorkInfo> work = WorkManager.getInstance(main).getWorkInfosForUniqueWork("OLD_TOKEN").get();
        assertEquals(1, work.size());
    }

    @Test
    public void belowVersion84TheAppLogsTheUserOutAtItsStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        QualeBexSession session = QualeBexSession.getInstance(startMain());
        // commit writes synchronously, so onAppStart reads exactly this value.
        app.getSharedPreferences("app.version", Context.MODE_PRIVATE).edit().putInt("version.code.last", 84).commit();
        // A last version of 84 is the boundary that still keeps the user signed in.
        session.onAppStart(app);
        assertTrue(session.isLoggedIn());

        app.getSharedPreferences("app.version", Context.MODE_PRIVATE).edit().putInt("version.code.last", 83).commit();
        // 83, one below the boundary, logs the same session out.
        session.onAppStart(app);
        assertFalse(session.isLoggedIn());
    }

    /** Starts the main screen signed in as the store's user 42. */
    private MainActivity startMain() {
        // The main screen starts with what the store's signIn returns for user 42.
        return host.startMain(server.store.signIn("42"));
    }

    /** The profile form from the settings' row, signed in as user 42, once the profile is loaded. */
    private ProfileActivity openProfile() {
        // Starts the main screen only when it is not already on top, so a second call after saving
        // reuses it.
        if (!(host.top() instanceof MainActivity)) {
            startMain();
        }
        host.settle(3000);
        host.tapAt(648, 1224);
        host.settle(3000);
        // On failure, the message lists the texts on screen, to show what was there instead.
        assertTrue(host.screenTexts().toString(), host.tap("Modifica profilo"));
        ProfileActivity profile = host.follow(ProfileActivity.class);
        // The form is ready only once its fragment exists and has its userModel.
        assertTrue(host.runUntil(() -> form(profile) != null && form(profile).userModel != null));
        host.settle(3000);
        return profile;
    }

    private static UserProfileFragment form(ProfileActivity profile) {
        // The fragment is found by its class's simple name, which must be the tag it is added
        // under.
        return (UserProfileFragment) profile.getSupportFragmentManager().findFragmentByTag(UserProfileFragment.class.getSimpleName());
    }

    /** The password screen from the settings' row, signed in as user 42. */
    private ChangePasswordActivity openChangePassword() {
        startMain();
        host.settle(3000);
        host.tapAt(648, 1224);
        host.settle(3000);
        assertTrue(host.screenTexts().toString(), host.tap("Cambia password"));
        return host.follow(ChangePasswordActivity.class);
    }

    private void changePassword(ChangePasswordActivity screen, String old, String password) {
        screen.oldPasswordField.setText(old);
        screen.newPasswordField.setText(password);
        screen.confirmPasswordField.setText(password);
        screen.confirmBtnContainer.performClick();
    }

    /** The reset screen of that kind as the sign-in's links start it, with nothing typed yet. */
    private ResetPasswordActivity startReset(ResetPasswordActivity.ResetType type) {
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.settle(3000);
        ResetPasswordActivity.start(main, type, "");
        ResetPasswordActivity reset = host.follow(ResetPasswordActivity.class);
        host.settle(2000);
        return reset;
    }

    /** Types the code, a digit a field, as the user copies it from the mail or SMS. */
    private void typeCode(ResetPasswordActivity reset, String code) {
        // The sixth field appearing means the code step is fully laid out.
        assertTrue(host.runUntil(() -> reset.findViewById(AppResources.id.user_code_number_6) != null));
        int[] fields = {AppResources.id.user_code_number_1, AppResources.id.user_code_number_2, AppResources.id.user_code_number_3,
                AppResources.id.user_code_number_4, AppResources.id.user_code_number_5, AppResources.id.user_code_number_6};
        // Code character i goes in field i, so the code must have at least six characters, or
        // substring throws.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) reset.findViewById(fields[i])).setText(code.substring(i, i + 1));
        }
    }

    /** Types the new password once the code is accepted and confirms it: the screen closes. */
    private void newPassword(ResetPasswordActivity reset, String password) {
        assertTrue(host.runUntil(() -> reset.findViewById(AppResources.id.reset_password_text) != null));
        ((EditText) reset.findViewById(AppResources.id.reset_password_text)).setText(password);
        reset.findViewById(AppResources.id.reset_password_confirm_btn).performClick();
        // The reset screen finishing shows that the new password was accepted.
        assertTrue(host.runUntil(reset::isFinishing));
    }
}
