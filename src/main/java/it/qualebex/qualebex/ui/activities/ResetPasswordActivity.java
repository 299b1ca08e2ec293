/*
 * Hosts the password recovery steps as fragments in one container, and each step calls back into
 * this activity through ResetPasswordEventListener to move on. start() packs the reset type and
 * any known contact into the intent, and onCreate picks the first step from them. Each later step
 * replaces the previous one and is put on the back stack, so back walks through the steps in
 * reverse. resetType follows the contact the user entered most recently.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.fragments.EmailResetPasswordFragment;
import it.qualebex.qualebex.ui.fragments.PhoneResetPasswordFragment;
import it.qualebex.qualebex.ui.fragments.ResetPasswordFragment;
import it.qualebex.qualebex.ui.fragments.ResetUserCodeFragment;
import it.qualebex.qualebex.ui.listener.ResetPasswordEventListener;
import it.qualebex.network.uielements.CoreActivity;

/**
 * Password recovery, one step per fragment: the email or phone number (skipped when the sign-in
 * screen already knows it), the code sent to it, then the new password. Once the password is
 * changed the screen closes, back on the sign-in.
 */
public class ResetPasswordActivity extends CoreActivity implements ResetPasswordEventListener {

    /**
     * Where the recovery code is sent. The names travel in the fragments' arguments.
     */
    public enum ResetType {
        EMAIL,
        PHONE
    }

    /**
     * Intent extra holding a ResetType name; onCreate parses it with valueOf, so it must be
     * present and must be one of the enum's names.
     */
    public static final String RESET_TYPE = "reset_type";

    /**
     * Set from the intent in onCreate and overwritten when the phone or email step sends its code.
     */
    public ResetType resetType;

    /**
     * @param userData the email or phone number to recover, empty when the user still has to type
     *                 it
     */
    public static void start(Context context, ResetType resetType, String userData) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra(RESET_TYPE, resetType.name());
        // This is the same key SignActivity.dataArgs uses for the contact in the fragments'
        // arguments.
        intent.putExtra("data.key", userData);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_reset_password);

        // valueOf throws when the extra is missing (a null name) or is not an enum name, so the
        // activity has to be opened through start().
        resetType = ResetType.valueOf(getIntent().getStringExtra(RESET_TYPE));

        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState != null)
            return;

        String userData = getIntent().getStringExtra("data.key");
        // A non-empty contact skips the entry form and opens the code step at once; for example
        // start(context, EMAIL, someEmail) lands on ResetUserCodeFragment, while an empty or
        // missing contact shows the email or phone form for resetType.
        if (userData != null && !userData.isEmpty())
            showFragment(ResetUserCodeFragment.getInstance(resetType, userData), false);
        else if (resetType == ResetType.EMAIL)
            showFragment(new EmailResetPasswordFragment(), false);
        else
            showFragment(new PhoneResetPasswordFragment(), false);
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

    @Override
    public void phoneUserGeneratedCode(String phoneNumber) {
        // Kept in step with the contact that was just used, so resetType matches the code step
        // being shown.
        resetType = ResetType.PHONE;
        showFragment(ResetUserCodeFragment.getInstance(ResetType.PHONE, phoneNumber), true);
    }

    @Override
    public void emailUserGeneratedCode(String email) {
        resetType = ResetType.EMAIL;
        showFragment(ResetUserCodeFragment.getInstance(ResetType.EMAIL, email), true);
    }

    @Override
    public void resetPassword(String userData, String code, SignActivity.SignUpType type) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        // Contact and code go under the same argument keys SignActivity uses; the password slot
        // stays null because the new password is chosen on this step.
        fragment.setArguments(SignActivity.dataArgs(userData, code, null, type));
        showFragment(fragment, true);
    }

    /**
     * The password has been changed: the sign-in screen underneath takes over.
     */
    @Override
    public void signIn() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // With steps on the stack, back returns to the previous step; on the first step it closes
        // the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else
            super.onBackPressed();
    }
}
