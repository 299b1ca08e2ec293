/*
 * Handles clicks on the entries of the settings screen. One listener class serves every entry, and
 * the actionId given at construction selects what a click does. Most actions open an activity,
 * some after recording an analytics screen or event. Ids 0 to 17 have their own branches, and any
 * other id opens the cookies and privacy page. Action 0 instead starts a guest-token request, and
 * its callback carries the flow on.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.core.models.ApiURL;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.ui.activities.BookmarksActivity;
import it.qualebex.qualebex.ui.activities.ChangePasswordActivity;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.CookiesPrivacyActivity;
import it.qualebex.qualebex.ui.activities.EditFollowActivity;
import it.qualebex.qualebex.ui.activities.EditUserFollowActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.NotificationSettingsActivity;
import it.qualebex.qualebex.ui.activities.PremiumProfileActivity;
import it.qualebex.qualebex.ui.activities.ProfileActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.activities.SupportActivity;
import it.qualebex.qualebex.ui.activities.UsersListActivity;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.qualebex.ui.fragments.SettingsFragment;
import it.qualebex.qualebex.ui.settings.CitiesActivity;
import it.qualebex.qualebex.ui.settings.ContactUsActivity;
import it.qualebex.qualebex.ui.settings.PreferenceActivity;

public final class SettingsClickListener implements View.OnClickListener{

    /**
     * Set by whoever creates the listener. Values outside 0 to 17 fall to the default branch.
     */
    public final int actionId;
    public final SettingsFragment fragment;


    public SettingsClickListener(SettingsFragment fragment, int id) {
        this.actionId = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId){
            case 0:
                // GuestTokenCallback hides this progress overlay again on both success and error,
                // then opens the profile dialog.
                fragment.progressContainer.setVisibility(View.VISIBLE );
                fragment.guestSessionCtrl.fetchGuestToken(new GuestTokenCallback(fragment));
                break;
            case 1:
                // click support
                if(fragment.getActivity()!=null){
                    SupportActivity.start(fragment.getActivity());
                }
                break;
            case 2:
                // Does nothing while the fragment is detached, when getContext() returns null.
                if(fragment.getContext()!=null) {
                    ((MainAppLauncher) fragment.getContext().getApplicationContext()).getAnalytics().trackScreen("Content Manager");
                    // clic lista follow_cta
                    EditFollowActivity.start(fragment.getContext());
                    // Sets a static flag on FeedFragment after the follow editor is launched; this
                    // listener never clears it.
                    FeedFragment.setIsFromSettings(true);
                }
                break;
            case 3:
                // clic users cta
                if(fragment.getContext()!=null) {
                    EditUserFollowActivity.start(fragment.getContext());
                }
                break;
            case 4:
                //click edit user
                if (fragment.getContext()!=null) {
                    ((MainAppLauncher) fragment.getContext().getApplicationContext()).getAnalytics().trackScreen("Content Manager");
                    ProfileActivity.editProfile(fragment.getContext());
                }
                break;
            case 5:
                //click edit premium user
                if (fragment.getContext()!=null) {
                    ((MainAppLauncher) fragment.getContext().getApplicationContext()).getAnalytics().trackScreen("Content Manager");
                    // The product id comes from the premium controller and is passed straight to
                    // the premium profile editor.
                    String productId = fragment.premiumUserCtrl.getProductId();
                    PremiumProfileActivity.editPremiumProfile(fragment.getContext(), productId);
                }
                break;
            case 6:
                //click change password
                ChangePasswordActivity.start(fragment.getContext());
                break;
            case 7:
                //click notif settings
                if(fragment.getActivity()!=null){
                    NotificationSettingsActivity.start(fragment.getActivity());
                }
                break;
            case 8:
                //cityPick
                if(fragment.getContext()!=null) {
                    CitiesActivity.start(fragment.getContext());
                }
                break;
            // Ids 9, 10 and 11 all do the same thing: they open the public profile of the current
            // session user. That user must exist, because its id is read directly.
            case 9:
                //public profile
                PublicProfileActivity.startActivity(fragment.getContext(), fragment.session.getUser().getId());
                break;
            case 10:
                //public profile
                PublicProfileActivity.startActivity(fragment.getContext(),fragment.session.getUser().getId());
                break;
            case 11:
                //public profile
                PublicProfileActivity.startActivity(fragment.getContext(), fragment.session.getUser().getId());
                break;
            case 12:
                // Starts from the generic title and switches to a zone-specific one only when
                // session, user and zone are all non-null. For example, zone "Milano" gives
                // "Utenti da Milano".
                String channelName = "Utenti dalla tua zona";
                if(fragment.session!=null){
                    if(fragment.session.getUser()!=null){
                        if(fragment.session.getUser().getZone()!=null) {
                            channelName = "Utenti da " + fragment.session.getUser().getZone();
                        }
                    }
                }
                if(fragment.getContext()!=null) {
                    ((MainAppLauncher) fragment.getContext().getApplicationContext()).getAnalytics().trackScreen("Channel neighborhood");
                    UsersListActivity.start(fragment.getContext(), channelName);
                }
                break;
            case 13:
                // Reuses the channelName variable declared in case 12, since all switch cases
                // share one scope. It is assigned here before use.
                channelName = "Notizie dalla tua zona";
                // hardcode channel
                Channel cityPickChannel = new Channel("https://www.portal.example/~shared/do/api/mobile-app/", Channel.ChannelTypes.NORMAL_CHANNEL, fragment.getContext());
                // Builds the channel in code rather than loading one: a normal channel whose
                // content URL lists items by zone.
                cityPickChannel.setChannelType(Channel.ChannelTypes.NORMAL_CHANNEL);
                cityPickChannel.setContentUrl(new ApiURL("https://www.portal.example/~shared/do/api/mobile-app//item/list/by_zone/"));
                // The name includes the zone only when session, user and zone are all set;
                // otherwise it is the generic text. In every branch the title ends up equal to the
                // name.
                if(fragment.session!=null){
                    if(fragment.session.getUser()!=null){
                        if(fragment.session.getUser().getZone()!=null) {
                            channelName = "Notizie da " + fragment.session.getUser().getZone();
                            cityPickChannel.setName(channelName);
                        }else{
                            cityPickChannel.setName("Notizie dalla tua zona");
                        }
                    }else{
                        cityPickChannel.setName("Notizie dalla tua zona");
                    }
                }else{
                    cityPickChannel.setName("Notizie dalla tua zona");
                }
                cityPickChannel.setTitle(channelName);
                // The channel is built even while the fragment is detached, but it is opened only
                // with a non-null context.
                if(fragment.getContext()!=null) {
                    ((MainAppLauncher) fragment.getContext().getApplicationContext()).getAnalytics().trackScreen("Channel neighborhood");
                    ChannelActivity.start(cityPickChannel, fragment.getContext());
                }
                break;
            // Sign-in is offered only when the fragment sits inside MainActivity. The analytics
            // event is recorded before the sign screen opens.
            case 14:
                //config login/registrazione
                if(fragment.getActivity() instanceof MainActivity){
                    ((MainAppLauncher) fragment.getActivity().getApplicationContext()).getAnalytics().trackEvent(1,4,""); //analytics event
                    SignActivity.openSign(fragment.getContext(),false,true);
                }
                break;
            case 15:
                //go to 'i miei bookmarks'
                BookmarksActivity.start(fragment.getContext());
                break;
            case 16:
                // click preferences
                if(fragment.getContext()!=null){
                    PreferenceActivity.start(fragment.getContext());
                }
                break;
            case 17:
                if(fragment.getContext()!=null){
                    ContactUsActivity.start(fragment.getContext());
                }
                break;
            // Every id not listed above, negative ones included, opens the cookies and privacy
            // page.
            default:
                //privacy policy
                CookiesPrivacyActivity.start(fragment.getContext());
                break;
        }
        return;
    }
}
