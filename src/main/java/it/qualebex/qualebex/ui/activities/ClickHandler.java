/*
 * Runs one of many screen actions when a view is clicked, chosen by an integer type fixed at
 * construction. onClick switches on type, casts target to the class that branch expects and calls
 * into it: it opens activities, forwards clicks to other views, starts requests or closes screens.
 * Types 0 to 28 have their own branches, and any other value falls to the password sign-in branch.
 * Each type must therefore be paired with a target of the matching class, or the cast throws
 * ClassCastException.
 */
package it.qualebex.qualebex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import contents.ContentHolder;
import films.FilmViewHolder;
import app.ui.callbacks.GalleryHolder;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.premium.ContentBillingViewController;
import it.qualebex.qualebex.ui.content.scroll.FeedImageHolder;
import it.qualebex.qualebex.ui.content.scroll.ImageHolder;
import it.qualebex.qualebex.ui.core.RecyclerFragment;
import it.qualebex.qualebex.ui.feed.holder.BottomSheetCloseHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedCommentHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedEventHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedPriceHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedProfileHolder;
import it.qualebex.qualebex.ui.filtered.content.SearchContentsAdapter;
import it.qualebex.qualebex.ui.filtered.events.EventsAdapter;
import it.qualebex.qualebex.ui.filtered.holder.FilterRadioHolder;
import it.qualebex.qualebex.ui.fragments.BlockHomeLatestFragment;
import it.qualebex.qualebex.ui.fragments.BlockPagerFragment;
import it.qualebex.qualebex.ui.fragments.CreatePasswordFragment;
import it.qualebex.qualebex.ui.fragments.ResetPasswordFragment;
import it.qualebex.qualebex.ui.fragments.ResetUserCodeFragment;
import it.qualebex.qualebex.ui.fragments.SignInWithEmailFragment;
import it.qualebex.qualebex.ui.fragments.SignInWithPasswordFragment;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import app.ui.listeners.ResetPasswordResponseListener;
import ui.videopager.PlayerItem;

@SuppressWarnings({"ConstantConditions", "NegativeNullCheck", "DuplicateBranchesInSwitch"})
public final class ClickHandler implements View.OnClickListener {

    // The object that the chosen branch casts and acts on. Its class must match what that branch
    // expects, for example a PremiumProfileActivity for type 0.
    public final Object target;
    public final int type;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch(type) {
            case 0: {
                // The newsletter edit is sent only when the email field holds text.
                // EmailValidationWatcher sets emailValue to the typed text when it is a valid
                // address and to null otherwise.
                PremiumProfileActivity a = (PremiumProfileActivity) target;

                if (a.emailField.getText() != null && !a.emailField.getText().toString().isEmpty()) {
                    if (a.secondaryText != null && !a.secondaryText.isEmpty()
                            && a.secondaryText.equalsIgnoreCase(a.emailValue)) {
                        a.emailValue = "";
                    }
                    // PremiumProfileResponse closes the activity on success or shows a
                    // server-error toast on failure.
                    a.productsCtrl.onEditNewsletter(a.emailValue, a.switchView.isChecked(), new PremiumProfileResponse(a));
                }
                break;
            }
            case 1: {
                AppCompatImageView blockButton = (AppCompatImageView) target;
                // The tap reaches the block button only while it is VISIBLE, and callOnClick runs
                // that button's own listener.
                if (blockButton.getVisibility() == View.VISIBLE)
                    blockButton.callOnClick();
                break;
            }
            case 2: {
                AvatarViewHolder holder = (AvatarViewHolder) target;
                // A value of -1 means nothing is selected yet. Otherwise the old avatar is
                // unflagged and its row refreshed, and this has to happen before selectedPosition
                // is overwritten below.
                int lastPosition = holder.parentAdapter.selectedPosition;
                if (lastPosition > -1) {
                    holder.parentAdapter.avatars.get(lastPosition).selected = false;
                    holder.parentAdapter.notifyItemChanged(holder.parentAdapter.selectedPosition);
                }
                holder.parentAdapter.selectedPosition = holder.getAbsoluteAdapterPosition();
                holder.parentAdapter.avatars.get(holder.getAbsoluteAdapterPosition()).selected = true;
                holder.selectedOverlay.setVisibility(View.VISIBLE);

                // The chosen avatar's id and link are returned as RESULT_OK extras under AVATAR_ID
                // and AVATAR_LINK. They are read from the select activity's adapter at its
                // selectedPosition, and then the picker closes.
                Intent intent = new Intent();
                intent.putExtra("AVATAR_ID", holder.parentAdapter.selectActivity.avatarAdapter.avatars.get(holder.parentAdapter.selectActivity.avatarAdapter.selectedPosition).getId());
                intent.putExtra("AVATAR_LINK", holder.parentAdapter.selectActivity.avatarAdapter.avatars.get(holder.parentAdapter.selectActivity.avatarAdapter.selectedPosition).getLink());
                holder.parentAdapter.selectActivity.setResult(Activity.RESULT_OK, intent);
                holder.parentAdapter.selectActivity.finish();
                break;
            }
            case 3: {
                UserViewHolder h = (UserViewHolder) target;
                PublicProfileActivity.startActivity(h.adapter.activity.getContext(), h.adapter.items.get(h.getAbsoluteAdapterPosition()).getId());
                break;
            }
            case 4: {
                GalleryHolder holder = ((GalleryHolder) target);
                // Opens the gallery on this holder's whole image list, starting at the tapped row.
                GalleryActivity.start(holder.gallery.images, holder.getAbsoluteAdapterPosition(), v.getContext());
                break;
            }
            case 5: {
                PlayerItem pi = (PlayerItem) target;
                // Nothing happens when no listener is set. Otherwise the listener gets the item
                // and its autoPlay flag.
                if (pi.listener != null)
                    pi.listener.onClick(pi, pi.autoPlay);
                break;
            }
            case 6: {
                ContentBillingViewController vc = (ContentBillingViewController) target;
                // Any host activity other than a ContentActivity ignores the click.
                if (vc.activity instanceof ContentActivity)
                    ((ContentActivity) vc.activity).login();
                break;
            }
            case 7: {
                ContentHolder h = (ContentHolder) target;
                ContentActivity.open(h.adapter.processed.get(h.getAbsoluteAdapterPosition()), 8, h.itemView.getContext());
                break;
            }
            case 8: {
                FeedImageHolder.ImageItem item = (FeedImageHolder.ImageItem) target;
                // Cases 8, 9 and 12 each open the gallery on a single image.
                GalleryActivity.start(item.image, v.getContext());
                break;
            }
            case 9: {
                ImageHolder.ImageItem item = (ImageHolder.ImageItem) target;
                GalleryActivity.start(item.image, v.getContext());
                break;
            }
            case 10: {
                RecyclerFragment f = (RecyclerFragment) target;
                // Shows progress, then reloads from page 0.
                f.showProgress();
                f.getPage(0);
                break;
            }
            case 11: {
                QualeBexTextView textView = (QualeBexTextView) target;
                // Forwarding the click runs the listener already on that view. Cases 14 to 18 do
                // the same for a view inside the holder.
                textView.callOnClick();
                break;
            }
            case 12: {
                ContentDetails content = (ContentDetails) target;
                GalleryActivity.start(content.getImage(), v.getContext());
                break;
            }
            case 13: {
                BottomSheetCloseHolder holder = (BottomSheetCloseHolder) target;
                holder.listener.onItemClose();
                break;
            }
            case 14: { FeedCommentHolder h = (FeedCommentHolder) target; h.commentContainer.callOnClick();
                break;
            }
            case 15: { FeedEventHolder h = (FeedEventHolder) target; h.whenContainer.callOnClick();
                break;
            }
            case 16: { FeedHolder h = (FeedHolder) target; h.itemView.callOnClick();
                break;
            }
            case 17: {
                FeedPriceHolder h = (FeedPriceHolder) target; h.contactView.callOnClick();
                break;
            }
            case 18: { FeedProfileHolder h = (FeedProfileHolder) target; h.itemView.callOnClick();
                break;
            }
            case 19: {
                SearchContentsAdapter.ContentHolder h = (SearchContentsAdapter.ContentHolder) target;
                // The adapter position is one ahead of getContents(), so position 3 opens
                // getContents().get(2).
                ContentActivity.open(h.adapter.getContents().get(h.getAbsoluteAdapterPosition() - 1), 1, h.itemView.getContext());
                break;
            }
            case 20: {
                EventsAdapter.EventHolder h = (EventsAdapter.EventHolder) target;
                ContentActivity.open(h.adapter.getContents().get(h.getAbsoluteAdapterPosition()), 1, h.itemView.getContext());
                break;
            }
            case 21: {
                FilmViewHolder h = (FilmViewHolder) target;
                ContentActivity.open(h.adapter.items.get(h.getAbsoluteAdapterPosition()), 1, v.getContext());
                break;
            }
            // Toggles the radio button, so a tap on the row acts like a tap on the button.
            case 22: { FilterRadioHolder h = (FilterRadioHolder) target; h.radioButton.setChecked(!h.radioButton.isChecked());
                break;
            }
            case 23: { BlockHomeLatestFragment f = (BlockHomeLatestFragment) target; f.fetchLatestData(false);
                break;
            }
            case 24: { BlockPagerFragment f = (BlockPagerFragment) target; f.getHome();
                break;
            }
            case 25: { CreatePasswordFragment f = (CreatePasswordFragment) target;
                // Nothing is sent while password is null, but an empty password still goes
                // through.
                if(f.password != null) f.signListener.editProfile(f.data, f.pin, f.password, f.signUpType);
                break;
            }
            case 26: { ResetPasswordFragment f = (ResetPasswordFragment) target;
                // Nothing is requested without a valid new password.
                if(f.password == null || f.password.isEmpty()) break;
                // getSignUpType converts the fragment's stored signUpType before the recovery
                // request is made.
                f.userController.recoverPassword(f.userController.getSignUpType(f.signUpType), f.dataKey, f.password, f.pinCode, new ResetPasswordResponseListener(f));
                break;
            }
            case 27: { ResetUserCodeFragment f = (ResetUserCodeFragment) target;
                // While a request is in flight, taps are ignored, so no second code request
                // starts.
                if(f.requesting) break;
                // The toast appears before requestCode(false) runs, whatever that request's
                // outcome.
                Toast.makeText(f.getContext(), f.getString(R.string.user_code_confirm_resend), Toast.LENGTH_LONG).show();
                f.requestCode(false);
                break;
            }
            case 28: { SignInWithEmailFragment f = (SignInWithEmailFragment) target; f.signEventListener.onSkipButton();
                break;
            }
            // SIGN IN REQUIRING PASSWORD
            default: {
                // Any type outside 0 to 28 lands here and passes the fragment's dataKey to the
                // forgotten-password handler.
                SignInWithPasswordFragment f = (SignInWithPasswordFragment) target; f.listener.forgotPhoneNumberPassword(f.dataKey);
                break;
            }
        }
    }
}
