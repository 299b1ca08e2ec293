/*
 * Turns a scene id string into a screen launch. Every id except notification settings is gated on
 * QualeBexSession login, and logged-out users get the sign screen instead. Sign-in and sign-up
 * show a toast when the user is already logged in rather than opening anything. Unknown ids fall
 * through the switch and do nothing.
 */
package it.qualebex.qualebex.utils;

import android.content.Context;
import android.widget.Toast;

import it.qualebex.qualebex.core.models.ApiURL;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.ui.activities.BookmarksActivity;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.NotificationSettingsActivity;
import it.qualebex.qualebex.ui.activities.ProfileActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.settings.UserDislikesActivity;

/**
 * Questa classe racchiude le operazioni di navigazione all'interno dell'app.
 */
public class QualeBexNavigation {

    public static final String NAVIGATION_SIGN_UP = "signup";
    public static final String NAVIGATION_SIGN_IN = "login";
    public static final String NAVIGATION_PROFILE_SETTINGS = "profile_settings";
    public static final String NAVIGATION_NEIGHBORHOOD_ARTICLES = "neighborhood_articles";
    public static final String NAVIGATION_PUBLIC_PROFILE = "public_profile";
    public static final String NAVIGATION_DISABLED_ARGUMENTS = "disabled_arguments";
    public static final String NAVIGATION_SAVED_ARTICLES = "saved_articles";
    public static final String NAVIGATION_NOTIFICATION_SETTINGS = "notification_settings";
    /**
     * Not a case in navigate, so passing this value there opens nothing.
     */
    public static final String NAVIGATION_DEEP_LINK = "scene_id";
    /**
     * Toast text shown when sign-in or sign-up is requested while a session is already logged in.
     */
    public static final String TOAST_MESSAGE = "Hai già effettuato l'accesso";

    /**
     * A switch on a String throws NullPointerException when sceneId is null.
     */
    public static void navigate(Context context, String sceneId) {
        QualeBexSession session = QualeBexSession.getInstance(context);
        switch (sceneId) {
            case NAVIGATION_PROFILE_SETTINGS:
                if (!session.isLoggedIn()) {
                    // Logged-out fallback shared by most scenes; only the sign-in case passes true
                    // as the third argument.
                    SignActivity.openSign(context, false, false);
                } else {
                    ProfileActivity.editProfile(context);
                }
                break;
            case NAVIGATION_SIGN_IN:
                if (!session.isLoggedIn()) {
                    SignActivity.openSign(context, false, true);
                } else {
                    // Already logged in, so no screen opens; only the toast is shown.
                    Toast.makeText(context, TOAST_MESSAGE, Toast.LENGTH_SHORT).show();
                }
                break;
            case NAVIGATION_SIGN_UP:
                if (!session.isLoggedIn()) {
                    // Sign-up passes false for both flags, the same as the gated scenes and unlike
                    // sign-in.
                    SignActivity.openSign(context, false, false);
                } else {
                    Toast.makeText(context, TOAST_MESSAGE, Toast.LENGTH_SHORT).show();
                }
                break;
            case NAVIGATION_NEIGHBORHOOD_ARTICLES:
                if (!session.isLoggedIn()) {
                    SignActivity.openSign(context, false, false);
                } else {
                    // The channel is created with NORMAL_CHANNEL, then its content URL is swapped
                    // for the by-zone endpoint and its name and title are built from the user's
                    // zone, so a zone of "Centro" gives "Notizie da Centro".
                    Channel channel = new Channel("https://www.portal.example/~shared/do/api/mobile-app/", Channel.ChannelTypes.NORMAL_CHANNEL, context);
                    channel.setChannelType(Channel.ChannelTypes.NORMAL_CHANNEL);
                    channel.setContentUrl(new ApiURL("https://www.portal.example/~shared/do/api/mobile-app//item/list/by_zone/"));
                    channel.setName("Notizie da " + session.getUser().getZone());
                    channel.setTitle("Notizie da " + session.getUser().getZone());
                    ChannelActivity.start(channel, context);
                }
                break;
            case NAVIGATION_PUBLIC_PROFILE:
                if (!session.isLoggedIn()) {
                    SignActivity.openSign(context, false, false);
                } else {
                    // Opens the public profile for the logged-in user's own id.
                    PublicProfileActivity.startActivity(context, session.getUser().getId());
                }
                break;
            case NAVIGATION_DISABLED_ARGUMENTS:
                if (!session.isLoggedIn()) {
                    SignActivity.openSign(context, false, false);
                } else {
                    UserDislikesActivity.open(context);
                }
                break;
            case NAVIGATION_SAVED_ARTICLES:
                if (!session.isLoggedIn()) {
                    SignActivity.openSign(context, false, false);
                } else {
                    BookmarksActivity.start(context);
                }
                break;
            case NAVIGATION_NOTIFICATION_SETTINGS:
                // The one scene opened with no login check.
                NotificationSettingsActivity.start(context);
                break;
        }
    }
}
