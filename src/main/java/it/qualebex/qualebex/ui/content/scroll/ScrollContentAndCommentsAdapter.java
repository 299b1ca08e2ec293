/*
 * Extends the article adapter with a comments section placed after the content items. Position
 * items.size() is the section header; the rows after it are either one loading or empty row or the
 * flattened comments of a CommentsPresenter. Positions below items.size() go to the parent adapter
 * unchanged. Comments change through insertComment, updateComment and onBlockComment, and the
 * focus methods scroll to a comment and can queue a bounce. computeScroll runs on every scroll and
 * after setup changes; it shows the floating header and slides the input bar according to where
 * the header row is on screen.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.listeners.EmptyCommentsHolder;
import app.adapter.listeners.TopSmoothScroller;
import app.tasks.DeferredCallback;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.dataAdapters.BottomSheetCommentAdapter;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.comments.CommentHolder;
import it.qualebex.qualebex.ui.content.comments.CommentsPresenter;

import java.util.ArrayList;

/**
 * One list for an article and its comments: the content rows come first, then a comments header,
 * then the comments (a loading row while they are fetched, an "empty" row when there are none).
 * The comment input bar outside the list is shown while the comments section is on screen.
 */
public class ScrollContentAndCommentsAdapter extends RecyclerContentAdapter {

    /**
     * Value of animateItem when no row is waiting for its highlight.
     */
    public static final int DEFAULT_POSITION = -1;

    /**
     * Four more types from the shared counter, so they never collide with the content row types
     * that the parent adapter returns.
     */
    public static int COMMENTS_HEADER_TYPE = ItemHolder.newType();
    public static int COMMENTS_LOADING_TYPE = ItemHolder.newType();
    public static int COMMENTS_EMPTY_TYPE = ItemHolder.newType();
    public static int COMMENT_TYPE = ItemHolder.newType();

    /**
     * Delay before a focused comment bounces, long enough for the smooth scroll to reach it.
     */
    public static final long HIGHLIGHT_DELAY = 1800;

    /**
     * Used for scrolling and for finding the header row; the constructor adds the scroll listener
     * to this view.
     */
    public final RecyclerView recyclerView;
    public final CommentHolder.OnClickListener commentListener;
    public final CommentsOptions commentsOptions;
    public final boolean feedContent;
    public final boolean canReply;

    public CommentsPresenter commentsPresenter;
    /**
     * True until a comment is inserted, and in the code here only insertComment clears it; while
     * true the section shows one loading row, whatever the presenter holds.
     */
    public boolean commentsLoading = true;
    public int commentsCount;
    /**
     * Count view of the header holder created last, so that setCommentsCount can update it without
     * a rebind; null until a header row exists.
     */
    @Nullable public TextView commentsCountText;

    @Nullable public View commentsHeader;
    @Nullable public View inputView;
    /**
     * When false, computeScroll leaves the input bar's translation as it is.
     */
    public boolean inputEnabled = true;

    @Nullable public BottomSheetCommentAdapter.OnCommentSelection selectionListener;
    /**
     * Read only when a comment row is created, so a change affects only rows created after it.
     */
    public boolean needResizeForDensity;
    public int animateItem = DEFAULT_POSITION;

    public ScrollContentAndCommentsAdapter(ContentActivity activity, ScrollPresenter.ScrollItems items, RecyclerView recyclerView,
                                           CommentHolder.OnClickListener commentListener, CommentsOptions commentsOptions, boolean feedContent) {
        super(activity, items, recyclerView);
        this.recyclerView = recyclerView;
        this.commentListener = commentListener;
        this.commentsOptions = commentsOptions;
        this.feedContent = feedContent;
        // Replies are allowed only when writing and answering are both allowed; the value is fixed
        // for the adapter's life and is read when comment rows are created.
        this.canReply = commentsOptions.canWrite() && commentsOptions.canAnswer();
        // Starts with an empty list, so the section shows the loading or empty row until comments
        // are inserted.
        this.commentsPresenter = new CommentsPresenter(new ArrayList<>());

        // The input bar and the floating header follow the position of the comments section.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                computeScroll();
            }
        });
    }

    // ------------------------ Rows ------------------------

    public int getCommentsHeaderPosition() {
        // The header sits right after the content items: with five items it is at 5, and the first
        // comment is at 6.
        return items.size();
    }

    public int getFirstCommentPosition() {
        return items.size() + 1;
    }

    /**
     * Rows of the comments section after its header: one loading or empty row, or one row per
     * comment and reply.
     */
    public int getCommentRowsCount() {
        // Always at least 1, so the section never shrinks to the header alone.
        if (commentsLoading || commentsPresenter.getCount() == 0)
            return 1;
        return commentsPresenter.getCount();
    }

    @Override
    public int getItemCount() {
        // Content items, then the header, then the comment rows: 5 items and 3 comments give 9
        // rows, and 5 items while loading give 7.
        return items.size() + 1 + getCommentRowsCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < items.size())
            return super.getItemViewType(position);

        if (position == getCommentsHeaderPosition())
            return COMMENTS_HEADER_TYPE;

        // Past the header all rows share one type, chosen by the state of the section, since the
        // loading and empty states each have a single row.
        if (commentsLoading)
            return COMMENTS_LOADING_TYPE;

        if (commentsPresenter.getCount() == 0)
            return COMMENTS_EMPTY_TYPE;

        return COMMENT_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == COMMENTS_HEADER_TYPE) {
            CommentsHeaderHolder holder = new CommentsHeaderHolder(parent, feedContent);
            // Remembered so that the count can be updated in place; a header holder created later
            // replaces it.
            commentsCountText = holder.countView;
            return holder;
        }

        if (viewType == COMMENTS_LOADING_TYPE)
            return new StaticRowHolder(parent, AppResources.layout.item_comments_loading);

        if (viewType == COMMENTS_EMPTY_TYPE)
            return new EmptyCommentsHolder(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_comments_empty, parent, false));

        if (viewType == COMMENT_TYPE)
            return new CommentHolder(parent, commentListener, canReply, needResizeForDensity);

        // Any other type belongs to the content rows and is created by the parent adapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < items.size()) {
            super.onBindViewHolder(holder, position);
            return;
        }

        // The highlight is consumed by the bind that plays it, so it plays a single time.
        if (animateItem != DEFAULT_POSITION && position == animateItem) {
            // Runs before the row's own bind and applies to any row past the content items, the
            // header included, not only to comment rows.
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), AppResources.anim.soft_bounce));
            animateItem = DEFAULT_POSITION;
        }

        // StaticRowHolder needs no bind. A comment's index in the presenter is its position minus
        // the first comment position: with five content items, position 7 is index 1.
        if (holder instanceof CommentsHeaderHolder)
            ((CommentsHeaderHolder) holder).bind(commentsCount);
        else if (holder instanceof EmptyCommentsHolder)
            ((EmptyCommentsHolder) holder).bind();
        else if (holder instanceof CommentHolder)
            ((CommentHolder) holder).bind(commentsPresenter.get(position - getFirstCommentPosition()), false);
    }

    // ------------------------ Comments ------------------------

    public void setCommentSelectionListener(BottomSheetCommentAdapter.OnCommentSelection listener) {
        this.selectionListener = listener;
    }

    public void setNeedResizeForDensity(boolean needResize) {
        this.needResizeForDensity = needResize;
    }

    public void setCommentsCount(int count) {
        // Stored so that a header bound later shows it, and written into the current header now if
        // one exists.
        this.commentsCount = count;
        if (commentsCountText != null)
            commentsCountText.setText(String.valueOf(count));
    }

    /**
     * Adapter position of a comment or reply, -1 when it is not in the list.
     */
    public int getCommentPosition(Comment comment) {
        int index = commentsPresenter.indexOf(comment);
        // With five content items, presenter index 2 is adapter position 8.
        return index < 0 ? -1 : getFirstCommentPosition() + index;
    }

    /**
     * Adds a new comment, as a reply when a parent is given.
     *
     * @return the adapter position of the new comment
     */
    @SuppressLint("NotifyDataSetChanged")
    public int insertComment(Comment comment, @Nullable Comment parentComment) {
        // The presenter chooses where the comment goes and returns its index in the flattened
        // list; the returned position adds the section offset to it.
        int index = commentsPresenter.insert(comment, parentComment);
        // The first insert ends the loading state. The whole list is refreshed because the row
        // count and the row types can change at once.
        commentsLoading = false;
        commentsCount = commentsPresenter.getCount();
        if (commentsCountText != null)
            commentsCountText.setText(String.valueOf(commentsCount));
        // The activity's count follows the presenter total, which covers comments and replies
        // alike.
        activity.updateCommentsCount(commentsCount);
        notifyDataSetChanged();
        return getFirstCommentPosition() + index;
    }

    public void updateComment(int position) {
        // Used after a comment changed in place, such as a reverted like; only that row is
        // rebound.
        notifyItemChanged(position);
    }

    /**
     * Hides or shows again every comment of a user the reader blocked or unblocked.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void onBlockComment(String userId, boolean blocked) {
        for (CommentsPresenter.IndentedComment indentedComment : commentsPresenter.getIndentedComments()) {
            // Author ids are compared ignoring case, and comments and replies alike are marked.
            if (indentedComment.comment.getAuthor().getId().equalsIgnoreCase(userId))
                indentedComment.comment.setIgnored(blocked);
        }
        // A full refresh, since any number of rows may have changed.
        notifyDataSetChanged();
    }

    /**
     * Marks the row that bounces at its next bind and binds it again.
     */
    public void setAnimateItem(int position) {
        animateItem = position;
        // Rebinding the row runs onBindViewHolder, which plays the bounce when the row is bound at
        // that position.
        notifyItemChanged(position);
    }

    /**
     * Scrolls smoothly to a comment, or to the comments header for null, and makes the comment
     * bounce once the scroll has reached it.
     */
    public void onFocusComment(@Nullable Comment comment) {
        // A comment that is not in the list gives -1: the scroll goes to the header and no bounce
        // is queued.
        int position = comment != null ? getCommentPosition(comment) : DEFAULT_POSITION;
        int target = position >= 0 ? position : getCommentsHeaderPosition();

        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(target);
        recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);

        if (position >= 0)
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredCallback(position, 9, this), HIGHLIGHT_DELAY);
    }

    /**
     * Brings a comment the user is about to edit to the top of the list.
     *
     * @return its adapter position, -1 when it is not in the list
     */
    public int onFocusEditComment(Comment comment) {
        int position = getCommentPosition(comment);
        if (position >= 0)
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        return position;
    }

    /**
     * Brings the comments into view: the given comment, or the comments header for null. The
     * smooth scroll always goes to the header.
     */
    public void focusComments(@Nullable Comment comment, boolean smooth) {
        int position = comment != null ? getCommentPosition(comment) : DEFAULT_POSITION;
        // A comment that is not in the list falls back to the header as well.
        if (smooth || position < 0)
            position = getCommentsHeaderPosition();

        if (smooth)
            recyclerView.smoothScrollToPosition(position);
        else
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    // ------------------------ Header and input ------------------------

    public void setCommentsHeaderAndInput(View commentsHeader, View inputView) {
        this.commentsHeader = commentsHeader;
        this.inputView = inputView;
        // Runs once now, so the header and the bar match the current scroll before any scroll
        // event arrives.
        computeScroll();
    }

    public void enableInput(boolean enable) {
        inputEnabled = enable;
        if (inputView == null)
            return;

        // The bar is only shown or hidden here; computeScroll then places it.
        inputView.setVisibility(enable ? View.VISIBLE : View.GONE);
        computeScroll();
    }

    /**
     * The input bar slides in while the comments section is on screen and out while only the
     * article is shown. The floating header stands in for the header row once that row has
     * scrolled above the top of the list.
     */
    public void computeScroll() {
        if (commentsHeader == null || inputView == null)
            return;

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int headerPosition = getCommentsHeaderPosition();
        // Null when the header row is not laid out, for instance after it has scrolled far out of
        // view.
        View headerRow = layoutManager.findViewByPosition(headerPosition);

        boolean sectionShown;
        boolean headerAbove;
        if (headerRow != null) {
            // A header top above the list's bottom edge means part of the section is on screen; a
            // negative top means the row has gone under the top edge.
            sectionShown = headerRow.getTop() < recyclerView.getHeight();
            headerAbove = headerRow.getTop() < 0;
        } else {
            // The header row is not laid out: the section is on screen only when the list shows
            // rows past it.
            sectionShown = layoutManager.findFirstVisibleItemPosition() > headerPosition;
            // Without the row, being past it means it has scrolled above: with the header at 5, a
            // first visible row of 6 shows the floating header, while 2 hides it and moves the
            // input bar down.
            headerAbove = sectionShown;
        }

        commentsHeader.setVisibility(headerAbove ? View.VISIBLE : View.GONE);

        if (inputEnabled)
            inputView.setTranslationY(sectionShown ? 0 : inputView.getHeight());

        if (selectionListener != null)
            selectionListener.onSelect(inputEnabled && sectionShown);
    }

    // ------------------------ Holders ------------------------

    /**
     * Header of the comments section with the number of comments.
     */
    public static class CommentsHeaderHolder extends RecyclerView.ViewHolder {

        /**
         * Shared with the adapter, which writes the count into it directly.
         */
        public final TextView countView;

        public CommentsHeaderHolder(ViewGroup parent, boolean feedContent) {
            super(LayoutInflater.from(parent.getContext()).inflate(
                    feedContent ? AppResources.layout.item_feed_comments_header : AppResources.layout.item_comments_header, parent, false));
            // The feed layout uses a different id for the count, so the id must match the layout
            // chosen above.
            countView = itemView.findViewById(feedContent ? AppResources.id.feed_comment_count : AppResources.id.comments_count);
        }

        public void bind(int count) {
            countView.setText(String.valueOf(count));
        }
    }

    /**
     * Row whose layout shows everything by itself, such as the loading spinner.
     */
    public static class StaticRowHolder extends RecyclerView.ViewHolder {

        public StaticRowHolder(ViewGroup parent, @LayoutRes int layoutRes) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        }
    }
}
