/*
 * Row adapter over a CommentsPresenter, which owns the thread order and the indentation.
 * getItemCount, onBindViewHolder and getComments all read through the presenter, and insertComment
 * lets it pick the new row's position. Whole-list changes use notifyDataSetChanged and single rows
 * use notifyItemChanged. setAnimateItem arms a one-time bounce that the next bind of that row
 * plays.
 */
package it.qualebex.qualebex.ui.content.comments;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments of a content, one row per comment or reply in thread order, replies indented under
 * their parent. Replies can be written only when the content's options allow both writing and
 * answering.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentHolder> {

    /**
     * Value of animateItem when no row is waiting for its highlight.
     */
    public static final int NO_ANIMATION = -1;

    public final CommentHolder.OnClickListener clickListener;
    /**
     * Decided once, in the constructor: null options turn replies off, and every holder is built
     * with this value.
     */
    public final boolean canReply;
    public CommentsPresenter presenter;
    /**
     * Read only when a holder is created, so rows that already exist keep the value they were
     * built with.
     */
    public boolean needResizeForDensity;
    public int animateItem = NO_ANIMATION;

    public CommentsAdapter(@Nullable CommentsOptions options, CommentHolder.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.canReply = options != null && options.canWrite() && options.canAnswer();
        // Starts with an empty presenter, so getItemCount is 0 until setData is called.
        this.presenter = new CommentsPresenter(new ArrayList<>());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(CommentsPresenter presenter) {
        this.presenter = presenter;
        notifyDataSetChanged();
    }

    public void setNeedResizeForDensity(boolean needResize) {
        this.needResizeForDensity = needResize;
    }

    /**
     * The comments in row order, so an index in this list is the comment's adapter position.
     */
    public List<Comment> getComments() {
        // Builds a new list on each call, so changes made to it do not reach the presenter.
        List<Comment> comments = new ArrayList<>();
        for (CommentsPresenter.IndentedComment indentedComment : presenter.getIndentedComments())
            comments.add(indentedComment.comment);
        return comments;
    }

    /**
     * Adds a new comment, as a reply when a parent is given.
     *
     * @return the position of the new comment
     */
    @SuppressLint("NotifyDataSetChanged")
    public int insertComment(Comment comment, @Nullable Comment parentComment) {
        int position = presenter.insert(comment, parentComment);
        // A reply inserted mid-thread moves every row after it, so the whole list is bound again
        // rather than a single row.
        notifyDataSetChanged();
        return position;
    }

    public void updateComment(int position) {
        notifyItemChanged(position);
    }

    /**
     * Marks the row that bounces at its next bind and binds it again.
     */
    public void setAnimateItem(int position) {
        // Set before notifyItemChanged, so the bind that call triggers sees it: for example, row 4
        // bounces once and animateItem goes back to NO_ANIMATION.
        animateItem = position;
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentHolder(parent, clickListener, canReply, needResizeForDensity);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        // The highlight is consumed by the bind that plays it, so it plays a single time.
        if (animateItem != NO_ANIMATION && position == animateItem) {
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), AppResources.anim.soft_bounce));
            animateItem = NO_ANIMATION;
        }

        holder.bind(presenter.get(position), false);
    }

    @Override
    public int getItemCount() {
        return presenter.getCount();
    }
}
