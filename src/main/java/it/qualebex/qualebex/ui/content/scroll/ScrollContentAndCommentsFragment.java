/*
 * Shows one content item and its comment thread in a single snapping RecyclerView, with an input
 * bar at the bottom for writing, replying to and editing comments. Arguments packed by getInstance
 * are read back in onCreate. onCreateView then builds the adapter, starts the comment request
 * through CommentsCtrl and wires the input through setupCommentInput. Taps on comment rows arrive
 * through the CommentHolder.OnClickListener methods, which store the reply target or the selected
 * comment; sendComment later reads those fields to decide whether to update or create. Keyboard
 * events resize the comments container and hide the activity toolbar while the user types.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Q0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.comments.listeners.CommentReportDialogListener;
import tasks.CommentReplyRunnable;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.CommentsCtrl;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.ContentAdapter;
import it.qualebex.qualebex.ui.content.comments.CommentHolder;
import it.qualebex.qualebex.ui.content.scroll.helpers.AdSnapHelper;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.utils.AnimUtils;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.qualebex.utils.DisplayUtil;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.uielements.CoreFragment;

public class ScrollContentAndCommentsFragment extends CoreFragment implements CommentHolder.OnClickListener, ContentAdapter.CommentableItem
{
    public RecyclerView commentsRecycler;
    public ContentActivity contentActivity;
    public boolean editComment;
    public String commentAuthorId;
    public ContentDetails.Model contentModel;
    /**
     * Last visibility reported by onKeyboardAction. showKeyboard compares against it so it only
     * toggles the soft input when the requested state differs.
     */
    public boolean keyboardVisible;
    /**
     * Kept as a running maximum, so a later keyboard event cannot replace it with a smaller value.
     * It is restored as the bottom padding when the keyboard hides.
     */
    public int savedPaddingBottom;
    /**
     * Tallest container height seen so far, also a running maximum. The height used while the
     * keyboard is open is derived from it in onKeyboardAction.
     */
    public int maxViewHeight;
    public AdSnapHelper.VariableScrollSpeedLinearLayoutManager layoutManager;
    public ScrollContentAndCommentsAdapter adapter;
    public ScrollPresenter.ScrollItems items;
    public boolean feedContent;
    public boolean isFromFeed;
    public View commentsContainer;
    public TextView replyTitle;
    public EditText commentEdit;
    public View sendButton;
    public View loginLockView;
    public View replyToolbar;
    /**
     * Comment being replied to, or null for a top-level comment. It is the parent passed to
     * create, and the target the adapter focuses when the keyboard opens.
     */
    public Comment replyTarget;

    public CommentsCtrl commentsCtrl;
    public CommentsOptions commentsOptions;
    /**
     * When non-null, sendComment updates this comment at selectedPosition instead of posting a new
     * one. resetReply sets these back to null and -1.
     */
    public Comment selectedComment = null;
    public int selectedPosition = -1;
    public int commentsCount;
    public boolean pendingFocus = false;

    public static final int NO_VALUE = 0;

    /**
     * Labels shown, in this order, in the dialog built by onReportClick.
     */
    public final String[] reportReasons = new String[]{
            "Contenuto inappropriato",
            "Contenuto che incita al razzismo",
            "Contenuto che incita alla violenza",
            "Contenuto sessualmente esplicito",
            "Materiale protetto da copyright",
            "Spam o scam/truffa",
            "Contenuto non attinente",
            "Altro motivo"
    };

    /**
     * Every value goes into the Bundle under the keys onCreate reads back. contentModel is stored
     * by enum name and revived with valueOf, and the content id is copied from commentsOptions
     * under ITEM_KEY. A null commentsOptions or contentModel throws NullPointerException here.
     */
    public static ScrollContentAndCommentsFragment getInstance(@NonNull ScrollPresenter.ScrollItems items, @NonNull CommentsOptions commentsOptions,
                                                               @Nullable String commentAuthorId, boolean editComment, int commentsCount, boolean feedContent, boolean isFromFeed, ContentDetails.Model contentModel)
    {
        Bundle args = new Bundle();
        args.putParcelable("ITEMS_KEY", items);
        args.putParcelable("COMMENTS_OPTIONS", commentsOptions);
        args.putInt("COMMENTS_COUNT_KEY", commentsCount);
        args.putBoolean("edit-comment", editComment);
        args.putString("comment-author-id", commentAuthorId);
        args.putString("ITEM_KEY", commentsOptions.getContentId());
        args.putString("CONTENT_MODEL", contentModel.name());
        args.putBoolean("FEED_CONTENT", feedContent);
        args.putBoolean("IS_FROM_FEED", isFromFeed);

        ScrollContentAndCommentsFragment fragment = new ScrollContentAndCommentsFragment();
        fragment.setArguments(args);

        return fragment;
    }


    // PUBLIC
    @Override
    public void focusComments() {

        // Passes a null target, whereas onKeyboardAction passes the current replyTarget.
        if (adapter != null)
            adapter.focusComments(null, true);
    }

    @Override
    public void loadEditText() {

        // getView() is null before onCreateView and after the view is destroyed, and
        // setupCommentInput then returns at once.
        View view = getView();

        setupCommentInput(view);
        // Lets billing holders that are currently laid out react to the sign-in state as well.
        onContentBillingSign();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Created before the arguments are read, so the catch block below can already reach its
        // session.
        commentsCtrl = new CommentsCtrl(this);

        // Arguments take precedence, and saved state is read only when the fragment has none. A
        // RuntimeException, such as valueOf on a null model name, stops reading at that field, so
        // the fields after it keep their defaults.
        if (getArguments() != null)
        {
            try {
                items = getArguments().getParcelable("ITEMS_KEY");
                commentsCount = getArguments().getInt("COMMENTS_COUNT_KEY");
                commentsOptions = getArguments().getParcelable("COMMENTS_OPTIONS");
                editComment = getArguments().getBoolean("edit-comment");
                commentAuthorId = getArguments().getString("comment-author-id");
                feedContent = getArguments().getBoolean("FEED_CONTENT");
                isFromFeed = getArguments().getBoolean("IS_FROM_FEED");
                contentModel = ContentDetails.Model.valueOf(getArguments().getString("CONTENT_MODEL"));
            } catch (RuntimeException e) {

                Log.d("ContentActivity", e.getMessage());
            }
        }
        else if (savedInstanceState  != null)
        {
            try {
                items = savedInstanceState.getParcelable("ITEMS_KEY");
                commentsCount = savedInstanceState.getInt("COMMENTS_COUNT_KEY");
                commentsOptions = savedInstanceState.getParcelable("COMMENTS_OPTIONS");
                editComment = savedInstanceState.getBoolean("edit-comment");
                commentAuthorId = savedInstanceState.getString("comment-author-id");
                feedContent = savedInstanceState.getBoolean("FEED_CONTENT");
                isFromFeed = savedInstanceState.getBoolean("IS_FROM_FEED");
                contentModel = ContentDetails.Model.valueOf(savedInstanceState.getString("CONTENT_MODEL"));
            } catch (RuntimeException e) {

                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.setCustomKey("URL", getArguments().getString("ITEM_KEY"));
                crashlytics.setCustomKey("LoggedUser", commentsCtrl.getSession().isLoggedIn());
                crashlytics.recordException(new Throwable(e));

                //exit
                if (getActivity() != null)
                    getActivity().finish();
            }
        }

        // se non abbiamo un commento options allora è un errore.
        if (commentsOptions == null)
        {
            //exit
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view;

        view = inflater.inflate(R.layout.fragment_scroll_content_and_comments, container, false);

        commentsContainer = view.findViewById(R.id.comments_main_container);

        commentsRecycler = view.findViewById(R.id.comments_recycler);

        commentEdit = view.findViewById(R.id.comment_edit);
        sendButton = view.findViewById(R.id.comment_send_button);

        replyToolbar = view.findViewById(R.id.reply_toolbar);

        replyTitle = view.findViewById(R.id.reply_title);

        loginLockView = view.findViewById(R.id.login_lock_view);

        // With change animations off, item change notifications redraw rows in place instead of
        // cross-fading.
        if (commentsRecycler.getItemAnimator() != null)
            ((SimpleItemAnimator) commentsRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // The snap helper attaches to the recycler and supplies the layout manager kept in
        // layoutManager.
        AdSnapHelper itemSnapHelper = new AdSnapHelper(commentsRecycler);
        layoutManager = itemSnapHelper.getLayoutManager();

        // The cast requires the host to be a ContentActivity; any other host fails here with
        // ClassCastException.
        adapter = new ScrollContentAndCommentsAdapter((ContentActivity)getActivity(), items, commentsRecycler, this, commentsOptions, feedContent);

        adapter.setCommentSelectionListener(new CommentSelectionListener(this));
        adapter.setCommentsHeaderAndInput(view.findViewById(R.id.comments_header), view.findViewById(R.id.comment_toolbar));
        // The adapter is told when the list snaps to an item.
        itemSnapHelper.listenSnap(adapter);
        adapter.setCommentsCount(commentsCount);

        // Runs after the adapter is built, as does setupCommentInput, which calls
        // adapter.enableInput.
        makeRequest();

        setupCommentInput(view);

        // Tapping the reply bar cancels the reply and clears the typed text.
        replyToolbar.setOnClickListener((v) -> resetReply(this));

        // Assigned last. sendComment and the login click handler read it, and sendComment does
        // nothing while it is null.
        contentActivity = (ContentActivity) getActivity();

        return view;
    }

    // Focus media
    public void onFocusMediaItem(String mediaId)
    {
        if (adapter == null)
            return;

        // A negative result means the media id was not found and nothing scrolls; otherwise the
        // result is the position to scroll to.
        if(adapter.onFocusMediaItem(mediaId) >= 0)
            commentsRecycler.smoothScrollToPosition(adapter.onFocusMediaItem(mediaId));
    }

    @Override
    public void onKeyboardAction(boolean visible, int keyboardHeight) {

        // Keyboard events can arrive before onCreateView has bound the container.
        if (commentsContainer == null)
            return;

        keyboardVisible = visible;
        // al primo evento di keyboard salviamo il padding e l'altezza correnti
        savedPaddingBottom = Math.max(savedPaddingBottom, commentsContainer.getPaddingBottom());
        maxViewHeight = Math.max(maxViewHeight, commentsContainer.getHeight());
        // modifichiamo l'altezza e il padding a seconda della tastiera
        ViewGroup.LayoutParams params = commentsContainer.getLayoutParams();
        // Example: a 1800 px container, a 700 px keyboard and 30 dp at density 3 (90 px) give 1800
        // - 700 + 90 = 1190 px. When the keyboard hides, the height returns to MATCH_PARENT.
        params.height = visible ? (maxViewHeight - keyboardHeight) + DisplayUtil.dpToPx(30) : ViewGroup.LayoutParams.MATCH_PARENT;

        commentsContainer.setLayoutParams(params);
        commentsContainer.setPadding(0, 0, 0, visible ? DisplayUtil.dpToPx(16) : savedPaddingBottom);

        // On API 23 and below the offset is applied with null, which skips the margin change and
        // only posts the delayed runnable.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
            applyTopOffset(null);
        }
        // When the keyboard opens, the list focuses the reply target, or the input when there is
        // none.
        if (visible) {
            adapter.focusComments(replyTarget, false);
        }

        if (getActivity() != null)
        {
            // The content toolbar is hidden while typing and shown again when the keyboard closes.
            final View contentToolbar = getActivity().findViewById(R.id.content_toolbar);

            if (contentToolbar != null)
                contentToolbar.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onLikeClick(final Comment comment, final ImageView likeButton, final int position) {

        // In a ContentActivity, a user who is not signed in cannot like; other hosts skip this
        // check.
        if (getActivity() instanceof ContentActivity && !((ContentActivity)getActivity()).isSign())
            return;

        if (comment == null || comment.isIgnored())
            return;

        // The animation is given the state the comment is about to take.
        AnimUtils.fillLike(getContext(), likeButton, !comment.getLiked(), true);

        // Both arguments are evaluated before setLiked runs, so an already-liked comment gets
        // (false, -1) and an unliked one gets (true, 1).
        comment.setLiked(!comment.getLiked(), comment.getLiked() ? -1 : 1);
        // The row is redrawn before the server answers. ReactionCallback receives the comment and
        // its position.
        adapter.updateComment(position);

        // Set reaction
        commentsCtrl.setReaction(
                comment.getDomain(),
                comment.getLiked(),
                commentsOptions.getContentId(),
                comment.getId(),
                new ReactionCallback(this, comment, position));
    }

    @Override
    public void onLongClick(final Comment comment, final int position) {

        if (comment == null || comment.isIgnored())
            return;

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext());

        // Menu entries are added only when a context is available.
        if (getContext() != null)
        {
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);

            arrayAdapter.add(getString(R.string.comment_copy));
            arrayAdapter.add(getString(R.string.tag_not_ignore));

            // add edit comment for my comments without childrens
            if(QualeBexSession.getInstance(getContext()).isMe(comment.getAuthor().getId()) && comment.getSubComments().size() == 0)
                arrayAdapter.add(getString(R.string.comment_edit));

            arrayAdapter.add(getString(R.string.report));

            // The edit entry appears only for the user's own comments that have no replies, so
            // report sits at index 2 or 3. CommentMenuListener is handed the adapter itself.
            builderSingle.setAdapter(arrayAdapter, new CommentMenuListener(this, arrayAdapter, comment, position));
        }
        builderSingle.create().show();
    }

    @Override
    public void onProfileClick(CommentAuthor commentAuthor) {

        // The author id travels under the same key used for this fragment's own argument. The
        // result comes back through profileLauncher.
        Intent intent = new Intent(getActivity(), PublicProfileActivity.class);
        intent.putExtra("comment-author-id", commentAuthor.getId());
        profileLauncher.launch(intent);
    }

    @Override
    public void onReplyClick(Comment comment) {

        if (getActivity() instanceof ContentActivity && !((ContentActivity)getActivity()).isSign())
            return;

        if (comment == null || comment.isIgnored())
            return;

        // The reply bar shows the author's name, and only when the thread can be written to.
        replyTarget = comment;
        replyTitle.setText(comment.getAuthor().getName());
        replyToolbar.setVisibility(commentsOptions.canWrite() ? View.VISIBLE : View.GONE);
        showKeyboard(true);
    }

    @Override
    public void onReportClick(final Comment comment) {

        if (getActivity() instanceof ContentActivity && !((ContentActivity)getActivity()).isSign())
            return;

        if (comment == null || comment.isIgnored())
            return;

        TextView titleView = new TextView(getContext());
        titleView.setText(R.string.report_title);

        // Padding and text size are raw values in pixels and sp, not converted from dp.
        titleView.setPadding(15, 15, 15, 10);
        titleView.setGravity(Gravity.START);
        titleView.setTextSize(18);

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext());

        builderSingle.setCustomTitle(titleView);

        if (getContext() != null)
        {
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                    getContext(),
                    android.R.layout.simple_selectable_list_item,
                    reportReasons);

            builderSingle.setAdapter(arrayAdapter, new CommentReportDialogListener(this, arrayAdapter, comment, 1));
        }

        // A null listener means cancel just closes the dialog.
        builderSingle.setNegativeButton(R.string.cancel, null);
        builderSingle.show();
    }

    // ACTIVITY LIFE CYCLE

    @Override
    public void onResume() {

        super.onResume();

        if (adapter != null)
        {
            // Recomputed on every resume, since the display configuration may have changed while
            // paused.
            DisplayUtil displayUtil = new DisplayUtil(getResources(), getContext());
            adapter.setNeedResizeForDensity(displayUtil.isNeedResizeForDensity());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        super.onSaveInstanceState(outState);

        try {
            outState.putParcelable("ITEMS_KEY", getArguments());
            outState.putParcelable("COMMENTS_COUNT_KEY", getArguments());
            outState.putParcelable("COMMENTS_OPTIONS", getArguments());
            outState.putBoolean("edit-comment", editComment);
            outState.putBoolean("FEED_CONTENT", feedContent);
            outState.putBoolean("IS_FROM_FEED", isFromFeed);
            outState.putString("comment-author-id", commentAuthorId);
            outState.putString("CONTENT_MODEL", contentModel.name());
        } catch (Exception e) {

            Log.d("ContentActivity", e.getMessage());
        }
    }

    /**
     * Registered as a field initializer, during construction, because the Activity Result API
     * requires registration before the fragment is created.
     */
    public final ActivityResultLauncher<Intent> profileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new CommentSelectionListener(this));

    /**
     * Clears every piece of reply and edit state, so the next sendComment posts a new top-level
     * comment. A focus runnable is posted after 700 ms, only while a view exists.
     */
    public static void resetReply(ScrollContentAndCommentsFragment fragment)
    {
        fragment.pendingFocus = false;
        fragment.selectedPosition = -1;
        fragment.selectedComment = null;
        fragment.replyTarget = null;
        fragment.replyToolbar.setVisibility(View.GONE);
        fragment.commentEdit.setText("");
        if (fragment.getView() != null)
            fragment.getView().postDelayed(new DelayedFocusRunnable(fragment, 1), 700);
    }

    /**
     * array[1] becomes a negative top margin, so {0, 120} gives topMargin -120. The cast assumes
     * the container sits in a FrameLayout. The runnable is posted after 10 ms whether or not an
     * array was given.
     */
    public final void applyTopOffset(int[] array) {
        if (array != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.commentsContainer.getLayoutParams();
            layoutParams.topMargin = -array[1];
            this.commentsContainer.setLayoutParams(layoutParams);
        }
        this.commentsContainer.postDelayed(new CommentReplyRunnable(17, this, array), 10L);
    }

    public void makeRequest()
    {
        // Fetches the thread described by commentsOptions, and CommentsResponse receives the
        // result.
        commentsCtrl.getAll(commentsOptions, new CommentsResponse(this));
    }

    public void sendComment(String body)
    {
        if (contentActivity != null)
        {
            // The progress indicator is shown before either request starts.
            contentActivity.showProgress(true);

            // A comment picked for editing (its menu's edit) is updated, otherwise a new one is
            // posted.
            if (selectedComment != null)
                commentsCtrl.update(selectedComment.getId(), commentsOptions, selectedComment, body, new CommentUpdateCallback(this, selectedComment, body, selectedPosition));
            else
                commentsCtrl.create(commentsOptions, replyTarget, body, new CommentCreateCallback(this));
        }
    }

    public final void setupCommentInput(View rootView)
    {
        if (rootView == null)
            return;


        // In a read-only thread only the input is disabled; avatar, listeners and text are left
        // untouched.
        if (!commentsOptions.canWrite())
        {
            adapter.enableInput(false);
        }
        else
        {
            adapter.enableInput(true);

            ImageView profileHolder = rootView.findViewById(R.id.new_comment_profile_picture_placeholder);
            AppCompatImageView incompleteHolder = rootView.findViewById(R.id.new_comment_profile_picture_placeholder_empty);
            AppCompatImageView profileImage = rootView.findViewById(R.id.new_comment_profile_picture);
            final QualeBexTextView placeholderName = rootView.findViewById(R.id.new_comment_placeholder_name);

            // Signed-in users get the send action and their avatar, and guests get the login lock.
            if (commentsCtrl.getSession().isLoggedIn())
            {
                loginLockView.setVisibility(View.GONE);

                commentEdit.addTextChangedListener(new Q0_2(this, 6));

                final UserModel user = commentsCtrl.getSession().getUser();

            // Users with an image load it through a mask; the others get a text placeholder built
            // from their display name.
            if (user.isHasImage())
                {
                    ImageLoader.loadUrlWithMask(
                            user.getImage(),
                            R.drawable.placeholder_mask_40,
                            (ImageViewWithMask) profileImage,
                            new app.ui.clicks2.UserAvatarLoadListener(profileImage, incompleteHolder, profileHolder, placeholderName, user));
            }
            else
            {
                String authorNamePlaceholder = UserUtils.getAuthorPlaceholder(user.getDisplayName());
                placeholderName.setText(authorNamePlaceholder);
                placeholderName.setVisibility(View.VISIBLE);
                profileImage.setVisibility(View.VISIBLE);
                incompleteHolder.setVisibility(View.GONE);
                profileHolder.setVisibility(View.GONE);
            }

                // The text is read when the button is tapped, not when the listener is set.
                sendButton.setOnClickListener((view) -> sendComment(commentEdit.getText().toString()));
            }
            else
            {
                profileHolder.setVisibility(View.VISIBLE);
                profileImage.setVisibility(View.GONE);
                placeholderName.setVisibility(View.GONE);
                // contentActivity is read at tap time, after onCreateView has assigned it.
                loginLockView.setOnClickListener((view) -> contentActivity.login());

                loginLockView.setVisibility(View.VISIBLE);
            }

            commentEdit.setText("");
        }
    }

    public void onContentBillingSign()
    {
        // Only holders currently laid out are found. Off-screen positions yield null and are
        // skipped.
        if(commentsRecycler.getAdapter() != null)
        {
            for (int i = 0; i < commentsRecycler.getAdapter().getItemCount(); i++)
            {
                if (commentsRecycler.findViewHolderForAdapterPosition(i) instanceof ContentBillingHolder)
                {
                    ContentBillingHolder contentBillingHolder = (ContentBillingHolder)commentsRecycler.findViewHolderForAdapterPosition(i);

                    if(contentBillingHolder != null)
                        contentBillingHolder.onSign();
                }
            }
        }
    }

    @Override
    public void showKeyboard(boolean show)
    {

        // Relies on onKeyboardAction keeping keyboardVisible current. Because toggleSoftInput
        // flips the state, calling it without this guard could hide an open keyboard.
        if (keyboardVisible == show)
            return;

        if (getActivity() != null)
        {
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } catch (Exception ignored) {}
        }

        // Focus is requested even if toggling the keyboard threw.
        if (show)
            commentEdit.requestFocus();
    }

}
