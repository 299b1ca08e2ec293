/*
 * Builds the settings menu and switches its rows between signed-in and guest states. onAttach
 * creates the CityHelper, and onCreateView binds rows to fields and wires each one to a
 * SettingsClickListener with its own code. onResume calls updateUserUi each time the screen
 * returns; that method reads QualeBexSession to toggle views by their tag and to fill in the name,
 * zone and avatar, then runs a SettingsDelayedTask. The static refreshPremium and
 * showProfileDialog take the fragment as a parameter and rely on rootView, session and
 * premiumUserCtrl, which are set in onCreateView.
 */
package it.qualebex.qualebex.ui.fragments;

import app.feed.listeners2.DispatchClickListener;

import app.ui.clicks2.SignClickListener;

import app.ui.listeners.AuthorImageListener;
import app.ui.listeners.PremiumStatusCallback;
import app.ui.listeners.SettingsClickListener;
import app.ui.listeners.SettingsDelayedTask;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.controllers.GuestSessionCtrl;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.activities.DialogDismissClickListener;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.ui.views.UserRowView;
import it.qualebex.qualebex.utils.CityHelper;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.uielements.CoreFragment;

public class SettingsFragment extends CoreFragment {

    /**
     * Public result code with the value 1023; this class does not read it.
     */
    public static final int SIGN_OUT_ACTION_RESULT = 1023;

    /**
     * Assigned in onCreateView; updateUserUi and refreshPremium dereference it, so they must run
     * after the view exists.
     */
    public QualeBexSession session;
    public QualeBexTextView placeholderNameText;
    public CityHelper cityHelper;
    public QualeBexTextView usernameText;
    public View rootView;
    public GuestSessionCtrl guestSessionCtrl;
    public PremiumUserCtrl premiumUserCtrl;
    public View loggedInSection;
    public View loggedOutSection;
    /**
     * Area section driven by the user's city and zone; it is separate from loggedInSection, which
     * follows the tag rule in updateUserUi.
     */
    public View loggedSection;
    public View logoutSection;
    public AppCompatImageView avatarView;
    public View progressContainer;

    public UserRowView accountRow;
    public UserRowView premiumRow;
    public UserRowView changePasswordRow;
    public View followSection;
    public UserRowView followUsersRow;
    public UserRowView disabledRow;
    public UserRowView newsFromRow;
    public UserRowView usersFromRow;

    /**
     * Covers three cases. With no controller, the billing banner and the premium row are hidden.
     * With a premium subscription, the row is shown, and the banner with a sign-in action is shown
     * only to a guest. In every other case the decision is left to PremiumStatusCallback, which
     * receives the banner view once fetchUserPremium answers.
     */
    public static void refreshPremium(final SettingsFragment fragment) {
        View temp = fragment.rootView.findViewById(AppResources.id.user_pay_billing);
        if (fragment.premiumUserCtrl == null) {
            temp.setVisibility(View.GONE);
            fragment.premiumRow.setVisibility(View.GONE);
        } else if (fragment.premiumUserCtrl.isPremiumSubscription()) {
            if (!fragment.session.isLoggedIn()) {
                temp.setVisibility(View.VISIBLE);
                ((QualeBexTextView) temp.findViewById(AppResources.id.pay_billing_btn)).setText(R.string.premium_user_match_btn);
                temp.setOnClickListener(new SignClickListener(1));
            } else {
                temp.setVisibility(View.GONE);
            }
            fragment.premiumRow.setVisibility(View.VISIBLE);
        } else {
            PremiumStatusCallback callback = new PremiumStatusCallback(fragment, temp);
            fragment.premiumUserCtrl.fetchUserPremium(callback);
        }
    }

    /**
     * Casts whatever view carries the id, so a view of another type throws ClassCastException and
     * a missing id returns null.
     */
    public final UserRowView findUserRow(int id) {
        return (UserRowView) rootView.findViewById(id);
    }

    /**
     * Runs in two passes: first it sets visibility by tag for a fixed list of views, then, only
     * for a signed-in user, it fills the area rows, the name and the avatar.
     */
    public final void updateUserUi() {
        final boolean logged = session.isLoggedIn();
        // Only the views listed here follow the tag rule, and views with a null tag keep their
        // current visibility. The tags LOGGED, ACCOUNT, CHANGE_PASSWORD, EDIT_FOLLOW_USER and
        // DISABLED_CONTENT show only when signed in; any other non-null tag shows only for guests.
        View[] views = new View[]{accountRow, changePasswordRow, disabledRow, followSection, followUsersRow, loggedInSection, loggedOutSection, logoutSection};
        for (View view : views) {
            String viewTag = (String) view.getTag();
            Log.d("UserProfile", viewTag);
            if (viewTag != null) {
                boolean display;
                if (viewTag.equals("LOGGED") || viewTag.equals("ACCOUNT") || viewTag.equals("CHANGE_PASSWORD") || viewTag.equals("EDIT_FOLLOW_USER") || viewTag.equals("DISABLED_CONTENT")) {
                    display = logged;
                } else {
                    display = !logged;
                }
                view.setVisibility(display ? View.VISIBLE : View.GONE);
            }
        }
        if (session.isLoggedIn()) {
            UserModel user = session.getUser();
            // The area section is hidden only when the user's city is null or empty and its
            // province lookup differs from that of the fixed city. Otherwise, a non-null zone is
            // appended to both row titles and the section is shown; with a null zone the section
            // keeps its current visibility.
            String provinceCatania = cityHelper.getProvinceForCity("CATANIA");
            String provinceCity = cityHelper.getProvinceForCity(user.getCity());
            if (!provinceCatania.equalsIgnoreCase(provinceCity) && (user.getCity() == null || user.getCity().isEmpty())) {
                loggedSection.setVisibility(View.GONE);
            } else if (user.getZone() != null) {
                newsFromRow.setTitle(getString(AppResources.string.new_from_area) + user.getZone());
                usersFromRow.setTitle(getString(R.string.users_from) + user.getZone());
                loggedSection.setVisibility(View.VISIBLE);
            }
            if (session != null) {
                // With no image, the initials placeholder is built from the display name and the
                // avatar is hidden. With an image, its URL is loaded into the avatar, which
                // requires that view to be an ImageViewWithMask.
                if (session.getUser() == null || !session.getUser().isHasImage()) {
                    UserModel userModel = session.getUser();
                    if (userModel != null) {
                        String sanitizedPlaceholder = UserUtils.getAuthorPlaceholder(userModel.getDisplayName());
                        placeholderNameText.setText(sanitizedPlaceholder);
                        placeholderNameText.setVisibility(View.VISIBLE);
                    }
                    avatarView.setVisibility(View.GONE);
                } else {
                    ImageLoader.loadUrlWithMask(session.getUser().getImage(), AppResources.drawable.placeholder_mask_50,
                            (ImageViewWithMask) avatarView, new AuthorImageListener(this));
                }
                // The display name is set in both branches, which reads session.getUser() again.
                usernameText.setText(session.getUser().getDisplayName());
                avatarView.setImageURI(null);
            }
        }
    }

    public static SettingsFragment getInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // CityHelper is created on attach, before onCreateView and onResume, so updateUserUi can
        // use it.
        cityHelper = CityHelper.newInstance(context);
    }

    /**
     * The dialog is shown first so that getWindow() has a window whose content can be swapped for
     * the inflated layout. Dismiss uses DialogDismissClickListener with code 2, and confirm uses
     * DispatchClickListener with code 8, which receives both the fragment and the dialog.
     */
    public static void showProfileDialog(final SettingsFragment fragment) {
        final AlertDialog dialogOne = new AlertDialog.Builder(fragment.getContext()).create();
        dialogOne.show();
        View dialogView = fragment.getLayoutInflater().inflate(AppResources.layout.view_profile_dialog, null);
        dialogOne.getWindow().setContentView(dialogView);
        LinearLayout dismissDialog = dialogView.findViewById(AppResources.id.user_dialog_dismiss_btn);
        dismissDialog.setOnClickListener(new DialogDismissClickListener(dialogOne, 2));
        LinearLayout confirmDialog = dialogView.findViewById(AppResources.id.user_dialog_confirm_btn);
        confirmDialog.setOnClickListener(new DispatchClickListener(8, fragment, dialogOne));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.layout.fragment_settings, container, false);
        QualeBexTextView header = rootView.findViewById(AppResources.id.toolbar_title);
        header.setText(AppResources.string.menu);
        // Session is fetched here, so any static helper that uses it must be called after
        // onCreateView.
        session = QualeBexSession.getInstance(getContext());

        placeholderNameText = rootView.findViewById(AppResources.id.user_placeholder_name);
        progressContainer = rootView.findViewById(AppResources.id.progress_container);
        accountRow = findUserRow(AppResources.id.row_account);
        premiumRow = findUserRow(AppResources.id.row_premium_account);
        changePasswordRow = findUserRow(AppResources.id.row_change_password);
        followSection = rootView.findViewById(AppResources.id.section_user_follow);
        followUsersRow = findUserRow(AppResources.id.row_follow_users);
        disabledRow = findUserRow(AppResources.id.row_disabled);

        usersFromRow = rootView.findViewById(AppResources.id.users_from);
        newsFromRow = rootView.findViewById(AppResources.id.news_from);

        loggedInSection = rootView.findViewById(AppResources.id.user_logged);
        loggedOutSection = rootView.findViewById(AppResources.id.user_logged_out);
        loggedSection = rootView.findViewById(AppResources.id.section_logged);
        logoutSection = rootView.findViewById(AppResources.id.section_logout);

        usernameText = rootView.findViewById(AppResources.id.username);
        avatarView = rootView.findViewById(AppResources.id.user_avatar);


        // Both controllers are given this fragment; refreshPremium later checks premiumUserCtrl.
        guestSessionCtrl = new GuestSessionCtrl(this);
        premiumUserCtrl = new PremiumUserCtrl(this);
        RelativeLayout signInButton = rootView.findViewById(AppResources.id.signIn_button);
        QualeBexTextView profileButton = rootView.findViewById(AppResources.id.show_profile);

        QualeBexTextView appVersion = rootView.findViewById(AppResources.id.app_version);
        String versionName = "7.5.4.1";
        appVersion.setText("CataniaToday v" + versionName);

        UserRowView savedContents = findUserRow(AppResources.id.row_saved_contents);
        UserRowView notification = findUserRow(AppResources.id.row_notification);
        UserRowView uiOptions = findUserRow(AppResources.id.row_ui_options);
        UserRowView privacy = findUserRow(AppResources.id.row_privacy_row);
        UserRowView contactUs = findUserRow(AppResources.id.row_contact_us);
        UserRowView cities = findUserRow(AppResources.id.row_cities);
        UserRowView support = findUserRow(AppResources.id.row_support);

        UserRowView logout = findUserRow(AppResources.id.row_logout);

        // Every clickable row gets a SettingsClickListener bound to this fragment, and each code
        // from 0 to 18 is used exactly once in this method, so the listener can tell the rows
        // apart by code.
        logout.setOnSectionClickListener(new SettingsClickListener(this, 0));

        avatarView.setOnClickListener(new SettingsClickListener(this, 10));
        usernameText.setOnClickListener(new SettingsClickListener(this, 11));

        usersFromRow.setOnSectionClickListener(new SettingsClickListener(this, 12));
        newsFromRow.setOnSectionClickListener(new SettingsClickListener(this, 13));

        signInButton.setOnClickListener(new SettingsClickListener(this, 14));
        savedContents.setOnSectionClickListener(new SettingsClickListener(this, 15));
        uiOptions.setOnSectionClickListener(new SettingsClickListener(this, 16));
        contactUs.setOnSectionClickListener(new SettingsClickListener(this, 17));
        privacy.setOnSectionClickListener(new SettingsClickListener(this, 18));
        support.setOnSectionClickListener(new SettingsClickListener(this, 1));
        disabledRow.setOnSectionClickListener(new SettingsClickListener(this, 2));
        followUsersRow.setOnSectionClickListener(new SettingsClickListener(this, 3));
        accountRow.setOnSectionClickListener(new SettingsClickListener(this, 4));
        premiumRow.setOnSectionClickListener(new SettingsClickListener(this, 5));
        changePasswordRow.setOnSectionClickListener(new SettingsClickListener(this, 6));
        notification.setOnSectionClickListener(new SettingsClickListener(this, 7));
        cities.setOnSectionClickListener(new SettingsClickListener(this, 8));
        profileButton.setOnClickListener(new SettingsClickListener(this, 9));
        ((MainAppLauncher) rootView.getContext().getApplicationContext()).getAnalytics().trackScreen("SETTINGS");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume updates the rows after the user signs in or out elsewhere.
        updateUserUi();
        if (getActivity() != null) {
            // onResume runs on the UI thread, so runOnUiThread executes the task at once instead
            // of queuing it.
            getActivity().runOnUiThread(new SettingsDelayedTask(this, 0));
            QualeBexAnalytics.getInstance(getContext()).trackScreen(getActivity(), "Private profile");
        }
    }

}
