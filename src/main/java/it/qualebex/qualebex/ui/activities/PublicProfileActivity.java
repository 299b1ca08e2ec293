/*
 * Shows the public profile of the user whose id arrives in the "comment-author-id" extra. onCreate
 * starts loading and installs PublicProfileFragment. For the signed-in user's own profile it
 * requests only the author profile; for anyone else it runs the profile request and a user
 * feed-list request together through MultipleCoreRequests. fillProfileViewProfileSection then
 * fills the header, taking details from the session user on the own profile and from the
 * CommentAuthor otherwise. followStatus and blockStatus drive the follow button, the item list of
 * the bottom feed sheet, and the result intent returned to the caller. Like, comment and removal
 * broadcasts arrive through a LikeBroadcastReceiver registered in onStart and are forwarded to the
 * profile's feed fragment.
 */
package it.qualebex.qualebex.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callback.MultipleRequestsListener;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.core.controllers.UserCtrl;
import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.dialog.BottomFeedSheetDialog;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.service.LikeBroadcastReceiver;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.profile.PublicProfileFragment;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.utils.AnimUtils;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.qualebex.utils.DisplayUtil;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.MultipleCoreRequests;
import it.qualebex.network.uielements.CoreActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PublicProfileActivity extends CoreActivity implements
        LikeBroadcastReceiver.OnFeedContentEvent,
        LikeBroadcastReceiver.OnLikeChanged,
        BottomPlayerSheetListener
{
    /**
     * Extra key in the result intent: true after a block, false after an unblock or a follow
     * change.
     */
    public static final String BLOCK_USER_REQUEST = "BLOCK_USER_REQUEST";
    /**
     * Extra key in the result intent set only by onFollowView, carrying whether the user is now
     * subscribed.
     */
    public static final String FOLLOW_USER_REQUEST = "FOLLOW_USER_REQUEST";
    /**
     * Stays "" until onCreate reads the intent; isPersonalProfile compares against it ignoring
     * case.
     */
    public String authorId = "";
    public PublicProfileFragment profileFragment;
    public UserCtrl userCtrl;
    public FeedCtrl feedCtrl;
    public QualeBexSession session;
    public QualeBexTextView followButton;
    public QualeBexTextView nameView;
    public LinearLayout followContainer;
    /**
     * Starts as NOT_FOLLOWABLE; onFollow ignores that value and acts only on FOLLOW or UNFOLLOW.
     */
    public FeedDialogViewCtrl.Follow followStatus = FeedDialogViewCtrl.Follow.NOT_FOLLOWABLE;
    public FeedDialogViewCtrl.Block blockStatus = FeedDialogViewCtrl.Block.NOT_BLOCKED;
    public FeedModel feedModel;
    /**
     * Holds the description's expand state: height WRAP_CONTENT means expanded, 45dp means
     * collapsed. The expand arrow's click handler reads it to decide which way to toggle.
     */
    public RelativeLayout.LayoutParams descLayoutParams;
    public BottomFeedSheetDialog feedSheetDialog;
    public BottomPlayerSheetDialog playerSheetDialog;

    /**
     * Menu items shown in feedSheetDialog. onFollowView calls clear() on the current list before
     * replacing it, so a non-null list is needed by then; setIsBlock replaces it without clearing.
     */
    public ArrayList feedItems;

    public View progressContainer;
    public ProgressBar progressBar;

    public View playerContainer;

    public LikeBroadcastReceiver likeReceiver;
    public boolean isRegistering;
    public boolean isSigningIn;

    /**
     * Puts the author id under the one extra key onCreate checks; without it the activity closes
     * itself at once.
     */
    public static void startActivity(Context context, String authorId)
    {
        Intent intent = new Intent(context, PublicProfileActivity.class);
        intent.putExtra("comment-author-id", authorId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_profile_view);

        progressContainer = findViewById(AppResources.id.progress_container);
        View progressBkg = findViewById(AppResources.id.progress_bkg);
        progressBar = findViewById(AppResources.id.progress);

        playerContainer = findViewById(AppResources.id.player_view_container);

        playerSheetDialog = new BottomPlayerSheetDialog(playerContainer, progressBkg);

        userCtrl = new UserCtrl(this);
        feedCtrl = new FeedCtrl(this);

        // profile view "exit" button
        CNToolbar
                .build(this)
                .showBack()
                .setTitle(R.string.profile, CNToolbar.GRAVITY_CENTER);


        Intent intent = getIntent();
        // Without the extra, onBackPressed below closes the screen; feedSheetDialog is still null
        // then, which onBackPressed tolerates, and playerSheetDialog already exists.
        if (intent != null && intent.hasExtra("comment-author-id"))
        {
            // isPersonalProfile returns false while session is null, so the session must be set
            // before the first isPersonalProfile call just below.
            session = QualeBexSession.getInstance(getContext());

            authorId = intent.getStringExtra("comment-author-id");

            // Shown before the requests start; the response listeners are handed this activity.
            progressContainer.setVisibility(View.VISIBLE);

            if (isPersonalProfile())
            {
                // The own profile needs no feed list, so this case makes a single request.
                userCtrl.getAuthorProfile(
                        authorId,
                        new PublicProfileResponseListener(this));
            }
            else
            {
                // Each CtrlRequest pairs a controller with a method name string and its argument
                // array, here the author id alone.
                MultipleCoreRequests.CtrlRequest profileRequest = new MultipleCoreRequests.CtrlRequest<>(
                        userCtrl,
                        "getAuthorProfile",
                        new Object[]{ authorId });

                // Feed-list request with an empty first argument, the object type "user" and the
                // author id.
                MultipleCoreRequests.CtrlRequest feedTypeRequest = new MultipleCoreRequests.CtrlRequest<>(
                        feedCtrl,
                        "getListForObject",
                        new Object[]{ "", "user", authorId });

                MultipleCoreRequests.CtrlRequest[] requests = new MultipleCoreRequests.CtrlRequest[] { profileRequest, feedTypeRequest };

                // Both requests run through one MultipleCoreRequests. The listener is built with
                // the code 9, this activity and both request objects, so it can match each result
                // to its request.
                new MultipleCoreRequests(
                        requests).start(new MultipleRequestsListener(9, this, profileRequest, feedTypeRequest));
            }

            // Created after the requests are started, with the same own-profile flag used to pick
            // the requests.
            profileFragment = PublicProfileFragment.newInstance(authorId, isPersonalProfile());
            LinearLayout bottomSheetContainer = findViewById(AppResources.id.bottom_sheet_dialog_container);
            feedSheetDialog = new BottomFeedSheetDialog(bottomSheetContainer);
            new FeedDialogViewCtrl(this).setViewBackground(progressContainer);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(AppResources.id.frame_content, profileFragment, "PublicProfileFragment");
            fragmentTransaction.commit();
        }
        else
        {
            onBackPressed();
        }
    }

    /**
     * Null-safe chain: any missing session, user or id gives false. Example: session user id "AbC"
     * and authorId "abc" give true.
     */
    public boolean isPersonalProfile()
    {
        return session != null &&
                session.getUser() != null &&
                session.getUser().getId() != null &&
                session.getUser().getId().equalsIgnoreCase(authorId);
    }

    public String getAuthorId()
    {
        return authorId;
    }

    /**
     * Does nothing when author is null. It looks up the header views on every call, and it also
     * stores nameView, followButton and followContainer for later methods.
     */
    public final void fillProfileViewProfileSection(CommentAuthor author)
    {
        if (author == null)
            return;

        AppCompatImageView profileImage = findViewById(AppResources.id.profile_image);
        QualeBexTextView placeHolderName = findViewById(AppResources.id.profile_placeholder_name);

        nameView = findViewById(AppResources.id.fragment_profile_name);
        TextView place = findViewById(AppResources.id.fragment_profile_place);
        TextView zone = findViewById(AppResources.id.fragment_profile_zone);
        TextView age = findViewById(AppResources.id.public_profile_year);
        TextView creation = findViewById(AppResources.id.fragment_profile_creation);

        RelativeLayout description = findViewById(AppResources.id.fragment_profile_desc_container);
        QualeBexTextView descriptionText = findViewById(AppResources.id.fragment_profile_desc);
        followButton = findViewById(AppResources.id.fragment_profile_follow_btn);
        ImageView years = findViewById(AppResources.id.calendar);

        AppCompatImageView menu = findViewById(AppResources.id.fragment_profile_top_menu);
        AppCompatImageView descriptionExpand = findViewById(AppResources.id.fragment_profile_desc_expand);
        followContainer = findViewById(AppResources.id.fragment_profile_follow_btn_container);

        LinearLayout instagramLink = findViewById(AppResources.id.public_profile_instagram);
        LinearLayout twitterLink = findViewById(AppResources.id.public_profile_Twitter);

        // A user cannot act on their own profile through this menu, so it is hidden there.
        menu.setVisibility(isPersonalProfile() ? View.GONE : View.VISIBLE);
        // The same listener class serves the menu (code 0) and the follow button container (code
        // 1).
        menu.setOnClickListener(new PublicProfileClickListener(this, 0));

        followContainer.setOnClickListener(new PublicProfileClickListener(this, 1));

        // Read only in the own-profile branch, so a null session user elsewhere does no harm here.
        UserModel user = session.getUser();

        descLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        if (isPersonalProfile())
        {
            descriptionText.setText(user.getBiography());

            nameView.setText(user.getDisplayName());
            place.setText(user.getCity());
            // Example: city "Roma", zone "Centro" gives "- Centro"; an empty city gives " Centro";
            // hideZone gives "".
            zone.setText(user.isHideZone()? "" : (user.getCity().isEmpty()? "" : "-") + " " + user.getZone());

            // The year is shown only when showYear is set and the year is not "0"; the calendar
            // icon follows the same test.
            age.setText(user.isShowYear()
                    && !user.getYear().equalsIgnoreCase("0") ? user.getYear() : "");
            years.setVisibility(user.isShowYear()
                    && !user.getYear().equalsIgnoreCase("0") ? View.VISIBLE : View.GONE);

            if (descriptionText.getText() == null ||
                    descriptionText.getText().toString().isEmpty())
            {
                descriptionText.setVisibility(View.GONE);
                descriptionExpand.setVisibility(View.GONE);
            }
            else
            {
                descriptionText.setVisibility(View.VISIBLE);
            }

            // The author picture block below runs for the own profile as well, so it can set this
            // same image view after this load is started.
            if (user.isHasImage())
            {
                ImageLoader.loadUrlWithMask(
                        user.getImage(),
                        AppResources.drawable.placeholder_mask_80,
                        (ImageViewWithMask)profileImage,
                        new ProfileImageLoadListener(this,
                                placeHolderName,
                                profileImage,
                                author,
                                user));

            }
            else
            {
                placeHolderName.setText(UserUtils.getAuthorPlaceholder(user.getDisplayName()));
                profileImage.setVisibility(View.GONE);
                placeHolderName.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            descriptionText.setText(author.getBiography());

            nameView.setText(author.getTitle());
            place.setText(author.getCity());
            // Example: zone "Centro" gives " - Centro"; an empty zone gives "".
            zone.setText(author.getZone().isEmpty()? "" : " - " + author.getZone());

            // The year is hidden when it is empty, "0" or the literal text "null"; the icon
            // visibility on the next line uses the same test.
            age.setText(!author.getYear().isEmpty() && !author.getYear().equals("0") && !author.getYear().equals("null")? author.getYear() : "");
            years.setVisibility(!author.getYear().isEmpty() && !author.getYear().equals("0") && !author.getYear().equals("null")? View.VISIBLE : View.GONE);
        }

        // Needs both the picture flag and a non-null URL. Otherwise a placeholder built from the
        // author's title replaces the image view.
        if (author.isHasPicture() && author.getPictureUrl() != null)
        {
            ImageLoader.loadUrlWithMask(
                    author.getPictureUrl(),
                    AppResources.drawable.placeholder_mask_80,
                    (ImageViewWithMask) profileImage,
                    new AuthorAvatarLoadListener(
                            this,
                            placeHolderName,
                            profileImage,
                            author));

        }
        else
        {
            placeHolderName.setText(UserUtils.getAuthorPlaceholder(author.getTitle()));
            profileImage.setVisibility(View.GONE);
            placeHolderName.setVisibility(View.VISIBLE);
        }

        Date profileCreation = author.getCreated_at();
        // Locale.ITALY gives Italian month names whatever the device locale, formatted as month
        // name then four-digit year.
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", Locale.ITALY);
        creation.setText(formatter.format(profileCreation));

        // Runs after both branches, so an empty biography always hides both the text and the
        // expand arrow.
        if (descriptionText.getText() == null ||
                descriptionText.getText().toString().isEmpty())
        {
            descriptionText.setVisibility(View.GONE);
            descriptionExpand.setVisibility(View.GONE);
        }
        else
        {
            descriptionText.setVisibility(View.VISIBLE);
        }

        description.setOnClickListener(new ClickHandler(descriptionExpand, 1));
        descriptionExpand.setOnClickListener(v ->
        {
            descriptionText.invalidate();
            descriptionText.requestLayout();
            RelativeLayout.LayoutParams params = descLayoutParams;
            // The value of expand is true when the text is currently expanded, and the call then
            // collapses it. Example: height WRAP_CONTENT gives expand true, so
            // setDescriptionLayout(params, false) sets 45dp and the arrow turns to 0°. A 45dp
            // height goes back to WRAP_CONTENT with the arrow at 180°.
            boolean expand = (params.height == RelativeLayout.LayoutParams.WRAP_CONTENT);
            setDescriptionLayout(params, !expand);
            descriptionText.setLayoutParams(params);
            v.setRotation(expand ? 0 : 180);
        });

        // Before layout getLayout() is null and the line count is not yet known, so a pre-draw
        // listener defers the check until then.
        if (descriptionText.getLayout() == null)
        {
            descriptionText.getViewTreeObserver().addOnPreDrawListener(
                    new BioLineCountPreDrawListener(this, descriptionExpand, descriptionText));
        }
        else
        {
            int lines = descriptionText.getLineCount();

            // The arrow appears only for more than two lines; the text always starts collapsed.
            descriptionExpand.setVisibility((lines > 2) ? View.VISIBLE : View.GONE);

            RelativeLayout.LayoutParams params = descLayoutParams;

            setDescriptionLayout(params, false);
            descriptionText.setLayoutParams(params);
            descriptionExpand.setRotation(0);
        }
    }

    /**
     * Both branches set the same margins (10dp top, 26dp right) and differ only in height:
     * WRAP_CONTENT when expanding, a fixed 45dp converted to pixels when collapsing.
     */
    public static void setDescriptionLayout(RelativeLayout.LayoutParams params, boolean expand)
    {
        if (expand)
        {
            params.topMargin = DisplayUtil.dpToPx(10);
            params.leftMargin = DisplayUtil.dpToPx(0);
            params.rightMargin = DisplayUtil.dpToPx(26);
            params.bottomMargin = DisplayUtil.dpToPx(0);
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;


        }
        else
        {
            params.topMargin = DisplayUtil.dpToPx(10);
            params.leftMargin = DisplayUtil.dpToPx(0);
            params.rightMargin = DisplayUtil.dpToPx(26);
            params.bottomMargin = DisplayUtil.dpToPx(0);
            params.height = DisplayUtil.dpToPx(45);
        }
    }

    /**
     * Opens the profile photo full screen, in the gallery.
     */
    public void showFullPhoto(String imageUrl)
    {
        GalleryActivity.start(new ContentImage(imageUrl), this);
    }

    @Override
    public void onBackPressed()
    {
        // Each sheet returns false when the press is meant to stop here. The player sheet is asked
        // first, then the feed sheet, which is null when onCreate took the missing-extra path.
        if (!playerSheetDialog.onBackPressed())
            return;

        if (feedSheetDialog != null && !feedSheetDialog.onBackPressed())
            return;

        super.onBackPressed();
    }

    /**
     * Updates the follow button after a follow or unfollow. followStatus becomes FOLLOW after a
     * follow and UNFOLLOW after an unfollow.
     */
    public void onFollowView(boolean subscribed)
    {
        followContainer.setVisibility(View.VISIBLE);
        followContainer.setBackground(ContextCompat.getDrawable(
                getContext(),
                subscribed ? AppResources.drawable.card_category_inverted
                           : AppResources.drawable.card_category));

        followButton.setTextColor(ContextCompat.getColor(
                getContext(),
                subscribed ? AppResources.color.onboarding_category_text_color
                           : AppResources.color.onboarding_category_text_color_selected));
        followButton.setText(getString(
                subscribed ? R.string.tag_unfollow
                           : R.string.tag_follow));

        AnimUtils.bounce(followContainer);

        // Example: subscribed true sets FOLLOW, so the next onFollow removes the subscription;
        // false sets UNFOLLOW.
        followStatus = subscribed ? FeedDialogViewCtrl.Follow.FOLLOW : FeedDialogViewCtrl.Follow.UNFOLLOW;

        feedItems.clear();
        // The rebuilt item list depends on the new subscription state and is pushed to the sheet
        // next.
        feedItems = Feed.getUserTypeItemList(getContext(), subscribed);

        feedSheetDialog.setData(feedItems);

        Intent results = new Intent();
        results.putExtra("comment-author-id", authorId);
        results.putExtra(BLOCK_USER_REQUEST, false);
        results.putExtra(FOLLOW_USER_REQUEST, subscribed);

        // Each setResult replaces the earlier one, so the caller sees only the last follow or
        // block change.
        setResult(Activity.RESULT_OK, results);
    }

    /**
     * Returns the login state. When the user is not logged in it also launches SignActivity for a
     * result with request code 1234 and both flags false, so callers should stop their action on
     * false.
     */
    public boolean isSign()
    {
        boolean isSign = session.isLoggedIn();

        if (!isSign)
        {
            // Casts the context to Activity, which requires getContext() to return an Activity.
            Activity activity = (Activity) getContext();
            Intent accountIntent = new Intent(getContext(), SignActivity.class);
            accountIntent.putExtra("navigation_key", false);
            accountIntent.putExtra("login_key", false);
            ActivityCompat.startActivityForResult(activity,
                    accountIntent,
                    1234,
                    new Bundle());
        }

        return isSign;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent)
    {
        switch (requestCode)
        {
            // Matches the request code used in isSign; that result is only logged and not
            // forwarded to super.
            case 1234:
                Log.d("Login", "userLoggedIn");
                break;
            default:
                super.onActivityResult(requestCode, resultCode, resultIntent);
                break;
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();

        // When the player sheet reports true, VisibilityRunnable mode 1 runs on the UI thread.
        // Otherwise the player container becomes INVISIBLE, which keeps its layout space.
        if (playerSheetDialog.onResume())
        {
            runOnUiThread(new VisibilityRunnable(this, 1));
        }
        else
        {
            playerContainer.setVisibility(View.INVISIBLE);
        }
    }

    public String getObjectName()
    {
        // Dereferences feedModel and its object, so both must be non-null before this or
        // getObjectId is called.
        return feedModel.getObject().getName();
    }

    public String getObjectId()
    {
        return feedModel.getObject().getId();
    }

    public String getUserName()
    {
        // Reads the name text set by fillProfileViewProfileSection, so nameView must already be
        // looked up.
        return nameView.getText().toString();
    }

    public BottomFeedSheetDialog getFeedSheetDialog()
    {
        return feedSheetDialog;
    }

    public BottomPlayerSheetDialog getBottomPlayerSheetDialog()
    {
        return playerSheetDialog;
    }

    public void setIsBlock(boolean isBlock)
    {

        if (isBlock)
        {
            blockStatus = FeedDialogViewCtrl.Block.BLOCKED;
            // Both branches set UNFOLLOW, so after either a block or an unblock the next onFollow
            // call subscribes.
            followStatus = FeedDialogViewCtrl.Follow.UNFOLLOW;
            followContainer.setBackground(ContextCompat.getDrawable(getContext(), AppResources.drawable.button_warning));
            followButton.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.light_white));
            followButton.setText(getString(R.string.tag_ignore));
            feedItems = Feed.getBlockUserTypeItemList(getContext());
        }
        else
        {
            blockStatus = FeedDialogViewCtrl.Block.NOT_BLOCKED;
            followStatus = FeedDialogViewCtrl.Follow.UNFOLLOW;
            followContainer.setBackground(ContextCompat.getDrawable(getContext(), AppResources.drawable.card_category));
            followButton.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.onboarding_category_text_color_selected));
            followButton.setText(getString(R.string.tag_follow));
            feedItems = Feed.getUserTypeItemList(getContext(), false);
        }

        // Runs for both branches: it pushes the new menu items, shows the button and tells the
        // fragment the new block state.
        feedSheetDialog.setData(feedItems);
        followContainer.setVisibility(View.VISIBLE);
        profileFragment.setIsBlock(isBlock);

        // This result carries no FOLLOW_USER_REQUEST extra, only the author id and the block flag.
        Intent results = new Intent();
        results.putExtra("comment-author-id", authorId);
        results.putExtra(BLOCK_USER_REQUEST, isBlock);
        setResult(Activity.RESULT_OK, results);

        MainAppLauncher application = (MainAppLauncher)getApplicationContext();
        // Analytics event with category 8 and an action code chosen by isBlock.
        application.getAnalytics().trackEvent(
                8,
                isBlock? 44 : 45,
                "");
    }

    public FeedDialogViewCtrl.Follow getFollowStatus()
    {
        return followStatus;
    }

    public void setFollowStatus(FeedDialogViewCtrl.Follow follow)
    {
        followStatus = follow;
    }

    @Override
    public void onComment(String item_id, int count)
    {
        if (profileFragment != null)
            profileFragment.getProfileFeedFragment().onUpdateItemComment(item_id, count);
    }

    @Override
    public void onPlayerStop()
    {
        // Player callbacks hand the view change to VisibilityRunnable on the UI thread: mode 0 on
        // stop, mode 2 while playing.
        runOnUiThread(new VisibilityRunnable(this, 0));
    }

    @Override
    public void onPlaying(boolean playing)
    {
        runOnUiThread(new VisibilityRunnable(this, 2));
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // The receiver is registered in onStart and finally unregistered in onDestroy. Each onStart
        // unregisters the earlier receiver before replacing the reference.
        if (likeReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(likeReceiver);
        likeReceiver = new LikeBroadcastReceiver(this, this, this, null, null);
        LocalBroadcastManager.getInstance(this).registerReceiver(likeReceiver,
                new IntentFilter("ContentActivity"));
    }

    @Override
    public void onDestroy()
    {
        // Unregisters the receiver last set by onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(likeReceiver);
        super.onDestroy();
    }

    @Override
    public void onLike(String item_id, boolean liked, int count)
    {
        if (profileFragment != null)
            profileFragment.getProfileFeedFragment().onUpdateItemLike(item_id, liked, count);
    }

    @Override
    public void onLikeChanged(Activity activity, String itemId)
    {

    }

    @Override
    public void onFeedItemRemove(String s)
    {
        profileFragment.getProfileFeedFragment().onFeedItemRemove(s);
    }

    @Override
    public void onFeedBlockUser(String s)
    {

    }

    public void onFollow(FeedModel feed)
    {
        // Toggles the subscription: UNFOLLOW subscribes, FOLLOW unsubscribes, and NOT_FOLLOWABLE
        // matches neither branch so nothing is sent. The request uses the feed object's id and
        // name, typed as a USER feed.
        if(followStatus.equals(FeedDialogViewCtrl.Follow.UNFOLLOW))
        {
            feedCtrl.onFollowSubscription("",
                    FeedModel.getFeedType(FeedModel.FeedType.USER),
                    feed.getObject().getId(),
                    feed.getObject().getName(),
                    new FollowResponseListener(this));
        }
        else if(followStatus.equals(FeedDialogViewCtrl.Follow.FOLLOW))
        {
            feedCtrl.onRemoveSubscription("",
                    FeedModel.getFeedType(FeedModel.FeedType.USER),
                    feed.getObject().getId(),
                    feed.getObject().getName(),
                    new UnfollowResponseListener(this));
        }
    }
}
