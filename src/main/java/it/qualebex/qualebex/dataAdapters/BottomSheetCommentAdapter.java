/*
 * Shows the comments of one item in a bottom-sheet RecyclerView and keeps a separate input view
 * lined up with the comments header. Row 0 is a comment-count header, or a footer when replies are
 * off and there are no comments. Until the first setData call, the rows after it are spacer rows.
 * After that they are comment rows, or one empty-state row, with a footer after the last comment
 * when replies are off. The presenter holds the comments: setData and insertComment swap or change
 * it and cache its count. setCommentsHeaderAndInput must run before computeScroll, enableInput or
 * any spacer bind, since those use both views.
 */
package it.qualebex.qualebex.dataAdapters;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.listeners.CommentCountHolder;
import app.adapter.listeners.EmptyCommentsHolder;
import app.adapter.listeners.FooterHolder;
import app.adapter.listeners.SpacerHolder;
import app.adapter.listeners.TopSmoothScroller;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.ui.content.comments.CommentHolder;
import it.qualebex.qualebex.ui.content.comments.CommentsPresenter;

import java.util.ArrayList;

public class BottomSheetCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Cached presenter count, refreshed only by setData and insertComment; it drives the header
   * number, the footer row and the highlight bounds.
   */
  public int commentCount = 0;

  /**
   * Adapter position to animate once on its next bind; -1 means none.
   */
  public int highlightPosition = -1;

  public CommentsPresenter presenter;

  public View commentsHeader, inputView;

  public final LinearLayoutManager layoutManager;

  public final RecyclerView recyclerView;
  /**
   * Measured on the first spacer bind; while it stays 0 it is measured again on each spacer bind.
   */
  public int spacerHeight;

  public final boolean canReply;

  /**
   * True until the first setData, so before data arrives every row after the header is a spacer.
   */
  public boolean showSpacer = true;

  public final CommentHolder.OnClickListener clickListener;

  public OnCommentSelection selectionListener;

  /**
   * Read only when a CommentHolder is created, so holders that already exist keep the old value.
   */
  public boolean needResizeForDensity;

  public void setNeedResizeForDensity(boolean needResize) {
    this.needResizeForDensity = needResize;
  }

  public interface OnCommentSelection {
    void onSelect(boolean enabled);
  }

  public void setCommentSelectionListener(OnCommentSelection list) {
    this.selectionListener = list;
  }

  public void setCommentsHeaderAndInput(View commentsHeader, View inputView) {
    this.commentsHeader = commentsHeader;
    this.inputView = inputView;
    this.computeScroll(0.f);
  }

  public void onFocusComment(@Nullable Comment comment) {
    // The offset skips the single header row, so the comment at index 2 gets position 3. With a
    // null comment the target stays 0, the top.
    int headers = 1;
    int position = 0;
    if (comment != null) {
      position = presenter.indexOf(comment);
      position += headers;
    }

    RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());

    smoothScroller.setTargetPosition(position);
    layoutManager.startSmoothScroll(smoothScroller);
    final int finalPosition = position;
    // After 1800 ms the target is marked for highlight only if it is a comment row, 1 through
    // commentCount; the loop body runs at most once, and the bounce shows on that row's next bind.
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      while (this.commentCount > 0 && finalPosition > 0 && finalPosition < this.commentCount + 1) {
        highlightPosition = finalPosition;
        break;
      }
    },1800);
  }

  /**
   * Top-level comments are searched first and the first id match, ignoring case, ends the search.
   * Failing that, every indented match is focused in turn. With imageReload or a null or empty id,
   * the list is only refreshed.
   */
  @SuppressLint("NotifyDataSetChanged")
  public void setData(CommentsPresenter presenter, String focusCommentId, boolean imageReload) {
    this.showSpacer = false;
    this.presenter = presenter;
    this.commentCount = presenter.getCount();
    if(imageReload || focusCommentId == null || focusCommentId.isEmpty()) {
      notifyDataSetChanged();
      return;
    }
    for (Comment comment: presenter.getComments()) {
      if (comment.getId().equalsIgnoreCase(focusCommentId)) {
        onFocusComment(comment);
        this.notifyDataSetChanged();
        return;
      }
    }
    for (CommentsPresenter.IndentedComment indentedComments : presenter.getIndentedComments()) {
      if (indentedComments.comment.getId().equalsIgnoreCase(focusCommentId)){
        onFocusComment(indentedComments.comment);
      }
    }
    this.notifyDataSetChanged();
  }

  /**
   * Replies need both write and answer rights. The empty presenter lets getItemCount work before
   * setData, and the recycler must already have a LinearLayoutManager for the cast.
   */
  public BottomSheetCommentAdapter(
      RecyclerView recyclerView,
      CommentHolder.OnClickListener listener,
      CommentsOptions response) {

    this.canReply = response.canWrite() && response.canAnswer();
    this.clickListener = listener;
    presenter = new CommentsPresenter(new ArrayList<>());

    this.recyclerView = recyclerView;
    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    recyclerView.setAdapter(this);
  }

  /**
   *
   * @param shift offset applied to the visible top of the comments header
   */
  public void computeScroll(float shift) {

    // The local rectangle is overwritten by the global one, so only the header's window
    // coordinates are used.
    Rect rect = new Rect();
    commentsHeader.getLocalVisibleRect(rect);

    commentsHeader.getGlobalVisibleRect(rect);

    // With the header top at 300 and shift 20, the input moves up by 280; once the header reaches
    // the top, the input goes back to 0.
    if (rect.top > 0) {
      inputView.setTranslationY(-(rect.top - shift));
    } else {
      inputView.setTranslationY(0);
    }

    if (selectionListener != null) selectionListener.onSelect(inputView.getVisibility() == View.VISIBLE);
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {

    // View types: 0 comment, 1 count header, 2 empty state, 3 spacer, 4 footer.
    if (viewType == 0) {
      return new CommentHolder(
          parent, clickListener, canReply, needResizeForDensity);
    } else if (viewType == 2) {

      return new EmptyCommentsHolder(
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_comments_empty, parent, false));

    } else if (viewType == 1) {

      return new CommentCountHolder(this, parent);
    } else if (viewType == 3) {

      return new SpacerHolder(this, parent);
    } else if (viewType == 4) {

      return new FooterHolder(
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_comments_footer, parent, false));
    }
    return onCreateViewHolder(parent, viewType);
  }

  @Override
  public int getItemCount() {
    // With replies off, 3 comments give 5 rows: header, three comments, footer.
    int count = presenter.getCount();
    // +1 for the header/footer holder, +1 more for the empty-state row or the trailing footer
    if (count == 0 || !canReply) return count + 2;
    return count + 1;
  }

  /**
   * Enabling only recomputes the translation and does not make a hidden input visible again.
   */
  public void enableInput(boolean enable) {
    if (enable) {
      this.computeScroll(0);
    } else {
      this.inputView.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      // first position is the header

      if (!canReply && presenter.getCount() == 0)
        return 4; // return footer view
      else return 1;

    } else if (position > 0) {
      // With replies off and 3 cached comments, position 4 is the footer.
      if (!canReply && presenter.getCount() > 0)
        if (position - 1 - commentCount == 0) return 4;

      if (showSpacer) {
        return 3;
      } else {
        if (presenter.getCount() == 0) {
          // return empty view
          return 2;
        }
        // return comment view
        return 0;
      }
    }
    return super.getItemViewType(position);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    // The highlight is consumed by whichever holder binds at that position, then cleared.
    if (highlightPosition > -1 && position == highlightPosition ) {
      View view = holder.itemView;
      view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.soft_bounce));
      highlightPosition = -1;
    }

    if (holder instanceof CommentHolder) {
      ((CommentHolder) holder).bind(presenter.get(position - 1), position == 0);
    } else if (holder instanceof CommentCountHolder) {
      ((CommentCountHolder) holder).setCommentCount(this.commentCount);
    } else if (holder instanceof EmptyCommentsHolder) {
      ((EmptyCommentsHolder) holder).bind();
    } else if (holder instanceof SpacerHolder) {
      // The spacer fills the recycler's height less the input's height and its bottom padding:
      // 1200 - 150 - 50 gives 1000.
      if (spacerHeight == 0) {
        int footerHeight = inputView.getHeight();

        int recyclerHeight = recyclerView.getHeight();
        int commentsPadding = recyclerView.getPaddingBottom();
        spacerHeight = recyclerHeight - footerHeight - commentsPadding;
      }
      View view = holder.itemView;

      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      if (layoutParams.height != spacerHeight) layoutParams.height = spacerHeight;
    } else if (holder instanceof FooterHolder) {
      ((FooterHolder) holder).bind();
    } else {
      onBindViewHolder(holder, position);
    }
  }

  public void focusComments(@Nullable Comment comment, boolean smooth) {
    // A smooth scroll always aims past the end, at getItemCount() + 1. Otherwise a comment at
    // index 4 maps to row 5, while index 0 or a null comment stays at row 0.
    int position = smooth ? getItemCount() : (comment != null ? presenter.indexOf(comment) : 0);

    if (position != 0) position++;

    if (smooth) {
      RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());

      smoothScroller.setTargetPosition(position);
      layoutManager.startSmoothScroll(smoothScroller);
    } else {
      layoutManager.scrollToPositionWithOffset(position, 0);
    }
  }

  /**
   *
   * Insert a new comment into a comments tree and notify the observer
   * @param comment the comment to add
   * @param parentComment comment of parent, if any, null otherwise
   *
   * @return the item count plus the position returned by the presenter
   * */
  @SuppressLint("NotifyDataSetChanged")
  public int insertComment(Comment comment, @Nullable final Comment parentComment) {
    int position = presenter.insert(comment, parentComment);
    this.commentCount = presenter.getCount();
    // A full refresh also redraws the header with the new count.
    this.notifyDataSetChanged();
    return (getItemCount() + position);
  }

  public void updateComment(int position) {
    this.notifyItemChanged(position);
  }

  /**
   * Trigger the ignored state of the given comment user
   * @param userId id of the user to block
   * @param blocked set the block status of comment user
   * */

  @SuppressLint("NotifyDataSetChanged")
  public void onBlockComment(String userId, boolean blocked) {
    // Top-level comments match on author id only, indented ones on comment id or author id, and
    // each match triggers a full refresh.
    for (Comment comment : presenter.getComments()) {
      if (comment.getAuthor().getId().equalsIgnoreCase(userId)) {
        comment.setIgnored(blocked);
        this.notifyDataSetChanged();
      }
    }
    for (CommentsPresenter.IndentedComment indentedComments : presenter.getIndentedComments()) {
      if (indentedComments.comment.getId().equalsIgnoreCase(userId) ||indentedComments.comment.getAuthor().getId().equalsIgnoreCase(userId)) {
        indentedComments.comment.setIgnored(blocked);
        this.notifyDataSetChanged();
      }
    }
  }
}
