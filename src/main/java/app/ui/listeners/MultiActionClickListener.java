/*
 * Single click listener that serves many screens: actionId picks the action, and target is cast to
 * the type that action expects. Actions cover resending a sign-up code, skipping email sign-up,
 * switching the bottom bar, forwarding a click, toggling a sheet, opening a fixed channel,
 * toggling a like, GPS position, notification settings and opening an app's store link. Id 2 and
 * any id not listed fall to the default, which treats target as a Tooltip.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.callbacks.MultiActionResponseListener;
import app.settings.callbacks.CityAppAdapter;
import app.settings.callbacks.CityAppViewHolder;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.ApiURL;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.CityApp;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.NotificationSettingsActivity;
import it.qualebex.qualebex.ui.fragments.SignUpUserCodeFragment;
import it.qualebex.qualebex.ui.fragments.SignUpWithEmailFragment;
import it.qualebex.qualebex.ui.fragments.blocks.BlockFragment;
import it.qualebex.qualebex.ui.fragments.blocks.InfographicGalleryFragment;
import it.qualebex.qualebex.ui.fragments.blocks.PremiumNewsDoubleFragment;
import it.qualebex.qualebex.ui.likedislike.LikeViewCtrl;
import it.qualebex.qualebex.ui.likedislike.LikesViewCtrl;
import it.qualebex.qualebex.ui.likedislike.RemoveReactionResponse;
import it.qualebex.qualebex.ui.map.MapFragment;
import it.qualebex.qualebex.ui.notifications.NotificationsFragment;
import it.qualebex.qualebex.ui.tooltip.Tooltip;

public final class MultiActionClickListener implements View.OnClickListener {

    // actionId selects which click action runs and how target is cast
    public final int actionId;
    /**
     * Its runtime type must match the case for actionId, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public MultiActionClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                SignUpUserCodeFragment signUpUserCodeFragment = (SignUpUserCodeFragment) this.target;
                // codeSent blocks repeat taps. It is set before the request and cleared by
                // SignUpCodeResponseListener on error or success.
                if (!signUpUserCodeFragment.codeSent) {
                    Toast.makeText(signUpUserCodeFragment.getContext(), signUpUserCodeFragment.getString(R.string.user_code_confirm_resend), Toast.LENGTH_LONG).show();
                    signUpUserCodeFragment.codeSent = true;
                    UserController userController = signUpUserCodeFragment.userController;
                    // showDescription is false, so a resend shows only the toast above and not the
                    // server's description.
                    userController.start(userController.getSignUpType(signUpUserCodeFragment.signUpType), UserController.EndPoint.AUTH, signUpUserCodeFragment.contact, new SignUpCodeResponseListener(signUpUserCodeFragment, false));
                    break;
                }
                break;
            case 1:
                ((SignUpWithEmailFragment) this.target).listener.onSkipButton();
                break;
            case 3:
                BlockFragment blockFragment = (BlockFragment) this.target;
                ((MainActivity) blockFragment.getActivity()).getBottomBarHandler().setSelectedIndex(1, true);
                break;
            case 4:
                ImageView imageView = (ImageView) this.target;
                // Forwards the click to the target image view's own click handler.
                imageView.callOnClick();
                break;
            case 5:
                ((InfographicGalleryFragment) this.target).contentSheet.showHide();
                break;
            case 6:
                PremiumNewsDoubleFragment premiumNewsDoubleFragment = (PremiumNewsDoubleFragment) this.target;
                int i2 = PremiumNewsDoubleFragment.DEFAULT_VALUE;
                // Builds a fixed normal channel with model parameter "approfondimento", named
                // "dossier", and opens it through the fragment.
                Channel channel = new Channel("https://portal.example/~shared/do/api/mobile-app/", Channel.ChannelTypes.NORMAL_CHANNEL, premiumNewsDoubleFragment.getContext());
                channel.setChannelType(Channel.ChannelTypes.NORMAL_CHANNEL);
                channel.setContentUrl(new ApiURL("https://portal.example/~shared/do/api/mobile-app//item/list/", new ApiURL.Parameter("model", "approfondimento")));
                channel.setName("dossier");
                channel.setTitle("Dossier");
                premiumNewsDoubleFragment.openChannel(channel);
                break;
            case 7:
                LikeViewCtrl likeViewCtrl = (LikeViewCtrl) this.target;
                // The toggle runs when the session is logged in or a like button exists. Otherwise
                // the click does nothing.
                if (likeViewCtrl.session.isLoggedIn() || likeViewCtrl.likeBtn != null) {
                    // addedFlag and likesCount are static on LikeViewCtrl, so they are shared by
                    // all instances. The count and icon change before the server replies; for
                    // example, 4 likes become 5 and then the add request is sent.
                    boolean z = LikeViewCtrl.addedFlag;
                    LikesViewCtrl likesController = likeViewCtrl.controller;
                    if (!z) {
                        LikeViewCtrl.setLikesCount(LikeViewCtrl.likesCount + 1);
                        likeViewCtrl.showLiked();
                        LikeViewCtrl.addedFlag = true;
                        likesController.addItemReaction(likeViewCtrl.contentId.getId(), new MultiActionResponseListener(likeViewCtrl, 4));
                    } else {
                        LikeViewCtrl.setLikesCount(LikeViewCtrl.likesCount - 1);
                        likeViewCtrl.showUnliked();
                        LikeViewCtrl.addedFlag = false;
                        likesController.removeItemReaction(likeViewCtrl.contentId.getId(), new RemoveReactionResponse(likeViewCtrl));
                    }
                    break;
                }
                break;
            case 8:
                // With no position listener set, the click does nothing.
                MapFragment.OnNewPositionListener onNewPositionListener = ((MapFragment) this.target).newPositionListener;
                if (onNewPositionListener != null) {
                    onNewPositionListener.onGpsPosition();
                    break;
                }
                break;
            case 9:
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.target;
                // Opens settings only while the fragment has a context.
                if (notificationsFragment.getContext() != null) {
                    NotificationSettingsActivity.start(notificationsFragment.getContext());
                    break;
                }
                break;
            case 10:
                CityAppViewHolder cityAppViewHolder = (CityAppViewHolder) this.target;
                CityAppAdapter cityAppAdapter = cityAppViewHolder.adapter;
                Context context = cityAppAdapter.activity;
                CityApp cityApp = (CityApp) cityAppAdapter.items.get(cityAppViewHolder.getAbsoluteAdapterPosition());
                // Acts as a null check: a null activity throws here before the intent is built.
                context.getClass();
                // The store link of the tapped row is opened with ACTION_VIEW, so the system picks
                // the app that handles the URI.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(cityApp.storeLink));
                context.startActivity(intent);
                break;
            default:
                Tooltip tooltip = (Tooltip) this.target;
                // Tooltip.currentInstance is read but not used; only the target tooltip is
                // dismissed.
                Tooltip tooltip2 = Tooltip.currentInstance;
                tooltip.dismiss();
                break;
        }
    }
}
