/*
 * Fragment that lists a content's comments and hosts the bar for writing, replying to, liking and
 * reporting them. onCreate reads the options, initial count and optional highlight id from the
 * arguments that getInstance builds. onCreateView then either reuses a CommentsPresenter already
 * stored under "COMMENTS_CACHE" or calls makeRequest, whose CommentsLoadResponse receives this
 * fragment. showComments fills the adapter and writes the presenter back into the arguments.
 * replyComment links onReplyClick to sendComment, and keyboardVisible links onKeyboardAction to
 * showKeyboard. Most fields are set in onCreateView, so the view-touching methods only work once
 * it has run; displayUtil is set only in onResume.
 */
package it.qualebex.qualebex.ui.content.comments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.CommentsCtrl;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.ui.activities.ContentNotificationActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.ContentAdapter;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.utils.AnimUtils;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.DisplayUtil;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.uielements.CoreFragment;

import java.text.MessageFormat;

import app.tasks.DeferredCallback;

import app.comments.listeners.AuthorPlaceholderLoadListener;
import app.comments.listeners.CommentLikeResponse;
import app.comments.listeners.CommentPostResponse;
import app.comments.listeners.CommentReportDialogListener;
import app.comments.listeners.CommentsClickListener;
import app.comments.listeners.CommentsLoadResponse;

/**
 * Fragment that shows the comments of a content and lets the user write, reply, like and report them.
 */
public class CommentsFragment extends CoreFragment implements
        CommentHolder.OnClickListener,
        ContentAdapter.CommentableItem {

    /**
     * Extra bottom padding added to the recycler in onReplyClick when no reply is active.
     */
    public static final int DEFAULT_VALUE = 0;

    public CommentsCtrl       controller;
    public CommentsOptions    options;
    public RecyclerView       recycler;
    public CommentsAdapter    adapter;
    public EditText           commentEdit;
    public View               noCommentsMessage;
    public QualeBexTextView   placeholderName;
    public View               sendButton;
    public View               progress;
    public View               loginLockView;
    public View               replyToolbar;
    public LinearLayoutManager      layoutManager;
    /**
     * Last keyboard state reported by onKeyboardAction; showKeyboard compares against it because
     * toggleSoftInput flips the current state.
     */
    public boolean            keyboardVisible;
    public View               mainContainer;
    /**
     * Like maxHeight below, this only grows, since each keyboard event keeps the larger of the
     * stored and current values.
     */
    public int                maxPaddingBottom;
    public int                maxHeight;
    /**
     * Comment being replied to, or null for a top-level comment; sendComment passes it to
     * controller.create.
     */
    public Comment            replyComment;
    public TextView           replyTitle;
    public TextView           titleView;
    /**
     * Count taken from the arguments and shown in the title until the loaded list replaces it.
     */
    public int                commentsCount;
    /**
     * Assigned in onResume only, so it stays null until the fragment has resumed with an adapter.
     */
    public DisplayUtil        displayUtil;
    /**
     * Id from COMMENT_ITEM_KEY; when set, showComments scrolls to the comment with this id.
     */
    public String             highlightCommentId = null;

    //Dialog
    public final String []        reportReasons = {
            "Contenuto inappropriato",
            "Contenuto che incita al razzismo",
            "Contenuto che incita alla violenza",
            "Contenuto sessualmente esplicito",
            "Materiale protetto da copyright",
            "Spam o scam/truffa",
            "Contenuto non attinente",
            "Altro motivo"};

    /**
     * @param commentCache         the comments to show.
     */
    @SuppressWarnings("UnusedAssignment")
    public final void showComments(CommentsPresenter commentCache) {
        // Progress is hidden whether or not the load produced any comments.
        progress.setVisibility(View.GONE);
        // The count covers the flattened list, so replies at every depth are included.
        if (commentCache.getCount() == 0) {
            // If there are no comments, we show a message
            noCommentsMessage.setVisibility(View.VISIBLE);
        } else {
            // makeRequest left the recycler INVISIBLE while loading.
            recycler.setVisibility(View.VISIBLE);
            adapter.setData(commentCache);
            noCommentsMessage.setVisibility(View.GONE);
            // The title now uses the adapter's item count instead of the count passed in the
            // arguments.
            setCommentCount(adapter.getItemCount());

            // Matching is done by id, so the loop finds the comment even though the argument holds
            // only its id string.
            if (highlightCommentId != null) {
                Comment highlightedComment = null;
                for (CommentsPresenter.IndentedComment indentedComment : commentCache.getIndentedComments()) {
                    if (indentedComment.comment.getId().equals(highlightCommentId)) {
                        highlightedComment = indentedComment.comment;
                        break;
                    }
                }

                if (highlightedComment != null) {
                    // Position in the flattened list. For example, the first reply under the first
                    // top-level comment sits at index 1.
                    final int indexOfHighlightedComment = commentCache.indexOf(highlightedComment);
                    // Offset 0 puts the highlighted comment at the top of the list.
                    layoutManager.scrollToPositionWithOffset(indexOfHighlightedComment, 0);

                    // The callback gets the index, the value 8 and this fragment, and runs on the
                    // main looper 800 ms after the scroll request.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new DeferredCallback(indexOfHighlightedComment, 8, this), 800);
                }
            }
        }

        // The presenter is saved even when empty, so a recreated view calls showComments directly
        // instead of repeating the request.
        if (getArguments() != null) {
            getArguments().putParcelable("COMMENTS_CACHE", commentCache);
        }

    }

    public final void setCommentCount(int count) {
        // MessageFormat formats the number for the locale. For example, 1234 in an English locale
        // gives "1,234" followed by the comments string.
        titleView.setText(MessageFormat.format("{0} {1}", count, getResources().getString(AppResources.string.comments)));
    }

    /**
     * offset[1] is read as the vertical amount. For example, {0, 120} sets topMargin to -120,
     * shifting the container up by 120 pixels.
     */
    public final void applyScrollOffset(int[] offset) {
        if (offset != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainContainer.getLayoutParams();
            layoutParams.topMargin = -offset[1];

            mainContainer.setLayoutParams(layoutParams);
        }

        // The runnable is scheduled 10 ms later even when offset is null, in which case the margin
        // is left as it was.
        mainContainer.postDelayed(new tasks.CommentReplyRunnable(16, this, offset), 10);
    }

    /**
     * Method to obtain a {@link CommentsFragment} instance.
     *
     * @param options      the options to use to get the comments.
     * @param comments_count the number of comments shown before they are loaded.
     * @param comment_item_key the id of the comment to scroll to, if any.
     * @return a new instance.
     */
    public static CommentsFragment getInstance(CommentsOptions options, int comments_count, @Nullable String comment_item_key) {
        // The keys written here are read back in onCreate. options must be non-null because
        // getBaseUrl is called on it.
        CommentsFragment fragment = new CommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("COMMENTS_OPTIONS", options);
        bundle.putString("ITEM_KEY", options.getBaseUrl());
        bundle.putInt("COMMENTS_COUNT_KEY", comments_count);
        // May be null, which leaves highlightCommentId null and disables scrolling to a comment.
        bundle.putString("COMMENT_ITEM_KEY", comment_item_key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void focusComments() {
    }

    // Implementation of ContentAdapter.CommentableItem to allow correct interaction from the item.
    @Override
    public void loadEditText() {
        // getView is null until onCreateView has returned, and setupCommentBar then returns
        // without doing anything.
        setupCommentBar(getView());
    }

    public void makeRequest() {
        // Only the progress stays visible until CommentsLoadResponse delivers a result.
        progress.setVisibility(View.VISIBLE);
        recycler.setVisibility(View.INVISIBLE);
        noCommentsMessage.setVisibility(View.GONE);
        if (options != null) {
            // The request is sent only when options were found in the arguments.
            controller.getAll(options, new CommentsLoadResponse(this));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each fragment instance gets its own controller, which is given this fragment.
        controller = new CommentsCtrl(this);
        options = getArguments() != null ? (CommentsOptions) getArguments().getParcelable("COMMENTS_OPTIONS") : null;
        // getInt returns 0 when the key is absent.
        commentsCount = getArguments().getInt("COMMENTS_COUNT_KEY");
        highlightCommentId = getArguments().getString("COMMENT_ITEM_KEY", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Every view field is bound here, and the other methods rely on these references.
        View root = inflater.inflate(AppResources.layout.fragment_comments, container, false);
        titleView = root.findViewById(AppResources.id.content_comment_title);
        mainContainer = root.findViewById(AppResources.id.comments_main_container);
        recycler = root.findViewById(AppResources.id.comments_recycler);
        commentEdit = root.findViewById(AppResources.id.comment_edit);
        placeholderName = root.findViewById(AppResources.id.new_comment_placeholder_name);
        sendButton = root.findViewById(AppResources.id.comment_send_button);
        progress = root.findViewById(AppResources.id.progress);
        replyToolbar = root.findViewById(AppResources.id.reply_toolbar);
        replyTitle = root.findViewById(AppResources.id.reply_title);
        noCommentsMessage = root.findViewById(AppResources.id.no_comments_message);
        loginLockView = root.findViewById(AppResources.id.login_lock_view);
        layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);

        // The adapter needs the options read in onCreate, so it relies on onCreate having run
        // first.
        adapter = new CommentsAdapter(options, this);
        recycler.setAdapter(adapter);

        // Check if we have comments in cache...
        if (getArguments() != null && getArguments().containsKey("COMMENTS_CACHE")) {
            // A cached presenter exists only if showComments ran on an earlier view of this same
            // fragment.
            CommentsPresenter commentCache = getArguments().getParcelable("COMMENTS_CACHE");
            showComments(commentCache);
        } else {
            //Faccio la richiesta HTTP
            makeRequest();
            // The count from the arguments fills the title while the request is in flight.
            setCommentCount(commentsCount);
        }

        // root is passed directly because getView does not return it until this method returns.
        setupCommentBar(root);


        // The listener receives this fragment and code 2; setupCommentBar uses codes 0 and 1 for
        // the lock view and the send button.
        replyToolbar.setOnClickListener(new CommentsClickListener(this, 2));

        return root;
    }

    /**
     * Configures the comment bar to be shown in correctly type account mode.
     * <ul>
     * <li>If user is logged out, the lock view will be shown to guide the user to log in.</li>
     * <li>If the user is logged in, the user image profile will be shown and the view will be open to the interactions.</li>
     * </ul>
     *
     * @param fragment comment view container.
     */
    public final void setupCommentBar(@Nullable final View fragment) {
        // null when loadEditText is called before the view exists.
        if (fragment == null) {
            return;
        }

        // The comment bar and its shadow
        View commentBar = fragment.findViewById(AppResources.id.comment_toolbar);
        View commentBarShadow = fragment.findViewById(AppResources.id.comment_toolbar_shadow);

        // Missing options are treated as permission to write.
        if (options == null || options.canWrite()) {
            commentBar.setVisibility(View.VISIBLE);
            commentBarShadow.setVisibility(View.VISIBLE);
            ImageView profilePicture = fragment.findViewById(AppResources.id.new_comment_profile_picture);
            // Logged-in users get an editable bar; logged-out users get the lock view over it.
            if (controller.getSession().isLoggedIn()) {
                // Hide lock view and enable the comment bar to post comments.
                loginLockView.setVisibility(View.GONE);
                commentEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence text, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The send button is usable only when some text was written
                        sendButton.setEnabled(editable.toString().trim().length() > 0);
                    }
                });
                // The avatar loads through a mask; the listener receives this fragment and the
                // image view.
                if (controller.getSession().getUser().isHasImage()) {
                    // Load the user's profile picture.
                    ImageLoader.loadUrlWithMask(controller.getSession().getUser().getImage(), AppResources.drawable.placeholder_mask_40, (ImageViewWithMask) profilePicture, new AuthorPlaceholderLoadListener(this, profilePicture));
                } else {
                    // Without an image, a placeholder built by UserUtils from the display name is
                    // shown instead.
                    placeholderName.setText(UserUtils.getAuthorPlaceholder(controller.getSession().getUser().getDisplayName()));
                    placeholderName.setVisibility(View.VISIBLE);
                }
            } else {
                // Show the lock view to logged out users.
                loginLockView.setOnClickListener(new CommentsClickListener(this, 0));
                loginLockView.setVisibility(View.VISIBLE);
            }

            // Manage the click on send button
            sendButton.setOnClickListener(new CommentsClickListener(this, 1));

            // Ensure to clear the comment on reentry.
            commentEdit.setText("");
        } else {
            // Reached only when options exist and canWrite is false, which hides the bar and its
            // shadow.
            commentBar.setVisibility(View.GONE);
            commentBarShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a comment to the server, from the user written text.
     *
     * @param insertedText inserted text.
     */
    public void sendComment(String insertedText) {
        //Ottengo l'activity
        final ContentNotificationActivity activity = (ContentNotificationActivity) getActivity();

        // getActivity returns null when the fragment is detached, so nothing is sent.
        if (activity == null) {
            return;
        }

        // Progress is shown before the request; CommentPostResponse receives the activity so it
        // can act on it afterwards.
        activity.showProgress(true);
        if (options != null) {
            // A null replyComment makes the new comment top level.
            controller.create(
                    options,
                    replyComment,
                    insertedText,
                    new CommentPostResponse(this, activity));
        }
    }

    @Override
    public void onKeyboardAction(boolean opened, int keyboardHeight) {
        // Keyboard events can arrive before onCreateView has bound the container.
        if (mainContainer == null) {
            return;
        }

        keyboardVisible = opened;
        // The maxima are taken before resizing, so a shrunken height is never stored as the
        // maximum.
        maxPaddingBottom = Math.max(maxPaddingBottom, mainContainer.getPaddingBottom());
        maxHeight = Math.max(maxHeight, mainContainer.getHeight());

        ViewGroup.LayoutParams params = mainContainer.getLayoutParams();
        if (opened) {
            // For example, a maxHeight of 1600 and a keyboard of 700 give a height of 900.
            params.height = maxHeight - keyboardHeight;
        } else {
            // MATCH_PARENT restores the full height when the keyboard closes.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        mainContainer.setLayoutParams(params);
        // Bottom padding is removed while the keyboard is open and restored to the largest value
        // seen when it closes.
        mainContainer.setPadding(0, 0, 0, opened ? 0 : maxPaddingBottom);

        // On API 23 and below, the scroll runnable is also scheduled, with a null offset so the
        // top margin is untouched.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            applyScrollOffset(null);
        }
    }

    // Callbacks from holder
    @Override
    public void onProfileClick(CommentAuthor author) {
        Intent intent = new Intent(getActivity(), PublicProfileActivity.class);

        // The profile screen receives the author id under the "comment-author-id" extra.
        intent.putExtra("comment-author-id", author.getId());

        startActivity(intent);
    }

    @Override
    public void onLongClick(Comment comment, int pos) {
        // The long-click menu appears only when displayUtil reports that resizing for density is
        // needed.
        if(displayUtil.isNeedResizeForDensity()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.getContext());
            if (this.getContext() != null) {
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this.getContext(), android.R.layout.simple_list_item_1);
                arrayAdapter.add(getString(R.string.report));
                // The menu has one row, the report label, and choosing it opens the report dialog
                // for the same comment.
                dialog.setAdapter(arrayAdapter, (dialog1, which) -> onReportClick(comment));
            }
            dialog.create().show();
        }
    }

    @Override
    public void onReplyClick(Comment comment) {
        // A ContentActivity host with isSign false blocks replies; any other host lets them
        // through.
        if (getActivity() instanceof ContentActivity && !((ContentActivity)getActivity()).isSign()) {
            return;
        }

        // Passing null clears reply mode.
        replyComment = comment;

        if (comment != null) {
            replyTitle.setText(comment.getAuthor().getName());
            // The index comes from the adapter's comment list, and scrolling puts that comment at
            // the top.
            int index = adapter.getComments().indexOf(comment);
            layoutManager.scrollToPositionWithOffset(index, 0);
        }

        // Reply mode shows the toolbar, and the padding set below adds 24dp for it. For example,
        // at density 3 that is 72 px; without a reply it adds DEFAULT_VALUE.
        replyToolbar.setVisibility(comment != null ? View.VISIBLE : View.GONE);

        if (comment != null) {
            // showKeyboard does nothing if the keyboard is already reported open.
            showKeyboard(true);
        }

        // Set padding to compensate the replyToolbar height
        recycler.setPadding(
                recycler.getPaddingLeft(),
                recycler.getPaddingTop(),
                recycler.getPaddingRight(),
                recycler.getPaddingRight() + (comment != null ? Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics())) : DEFAULT_VALUE));
    }

    @Override
    public void onLikeClick(Comment comment, ImageView likeIcon, int position) {
        // The icon is animated toward the new state before the model is changed.
        AnimUtils.fillLike(getContext(), likeIcon, !comment.getLiked(), true);

        // Both arguments are evaluated before setLiked runs: an unliked comment gets (true, 1) and
        // a liked one gets (false, -1).
        comment.setLiked(!comment.getLiked(), comment.getLiked() ? -1 : 1);
        // The row is redrawn at once, before the server replies.
        adapter.updateComment(position);

        // The new liked state is sent; CommentLikeResponse keeps the comment and position.
        controller.setReaction(
                comment.getDomain(),
                comment.getLiked(),
                comment.getContentId(),
                comment.getId(),
                new CommentLikeResponse(this, comment, position));
    }

    @Override
    public void onReportClick(Comment comment) {
        // The log entry uses the content title, not the comment text.
        Log.d("Report click", comment.getContentTitle());
        TextView titleTextView = new TextView(getContext());
        titleTextView.setText(R.string.report_title);
        // setPadding takes pixels and setTextSize defaults to sp, so the title's spacing does not
        // scale with density.
        titleTextView.setPadding(15, 15, 15, 10);
        titleTextView.setGravity(Gravity.START);
        titleTextView.setTextSize(18);

        // Setup the Dialog box
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setCustomTitle(titleTextView);
        // Each entry of reportReasons becomes one selectable row.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_selectable_list_item, reportReasons);
        // The listener receives this fragment, the adapter, the comment and the value 0.
        dialogBuilder.setAdapter(arrayAdapter,
                new CommentReportDialogListener(this, arrayAdapter, comment, 0));
        // Cancel has no listener, so it only dismisses the dialog.
        dialogBuilder.setNegativeButton(AppResources.string.cancel, null);

        // Display the dialog
        dialogBuilder.show();
    }

    /**
     * Shows the keyboard for the command edittext.
     *
     * @param show flag to indicate the operation to perform.
     */
    @Override
    public void showKeyboard(boolean show) {
        // toggleSoftInput flips the keyboard, so toggling when it is already in the requested
        // state would invert it.
        if (keyboardVisible == show) {
            return;
        }

        // Open the keyboard
        if (getActivity() != null) {
            // Any failure here, such as a missing service, is swallowed and focus is still handled
            // below.
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } catch (Exception e) {
                // Ignored.
            }
        }

        // ...and give the focus to the edit text
        if (show) {
            // Focus moves to the edit text only when showing.
            commentEdit.requestFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until onCreateView has run, so displayUtil is created only once the
        // view exists.
        if(adapter != null) {
            // Rebuilt on each resume, so the density flag follows the current resources.
            displayUtil = new DisplayUtil(getResources(), getContext());
            adapter.setNeedResizeForDensity(displayUtil.isNeedResizeForDensity());
        }
    }


}
