package it.qualebex.qualebex.ui.content.comments;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.core.models.comment.Comment;

import java.util.ArrayList;
import java.util.List;

import parcelables.ParcelableCreatorFactory;

/**
 * A comment presenter. Handles the indented level for each comment.
 */
@SuppressWarnings("TryFinallyCanBeTryWithResources")
public class CommentsPresenter implements Parcelable {

    public final List<Comment> comments;
    public final ArrayList<IndentedComment> indentedComments;

    /**
     * @param comments     the comments as they come from server.
     */
    public CommentsPresenter(List<Comment> comments) {
        this.comments = comments;
        // The flat list is built once from the server tree; later changes go through insert to
        // keep both in step.
        this.indentedComments = CommentsPresenter.buildIndentedList(0, comments);
    }

    /**
     * Comments are listed depth first, each followed by its replies one level deeper: a root with
     * one reply gives levels 0 and 1.
     */
    public static ArrayList buildIndentedList(int level, List<Comment> comments) {
        final ArrayList indentedComments = new ArrayList();
        for (Comment comment : comments) {
            indentedComments.add(new IndentedComment(comment, level, false, comment.getAuthorName()));
            indentedComments.addAll(buildIndentedList(level + 1, comment.getSubComments()));
        }
        return indentedComments;
    }

    /**
     * @param position position in the indented list.
     * @return the indented comment at the given position.
     */
    public IndentedComment get(int position) {
        return (IndentedComment) indentedComments.get(position);
    }

    /**
     * @return the number of indented comments.
     */
    public int getCount() {
        return indentedComments.size();
    }

    /**
     * Inserts a new comment, as a reply when a parent comment is given.
     *
     * @param insertedComment the new comment.
     * @param insertionComment the comment replied to, or null for a top level comment.
     * @return the position of the new comment in the indented list.
     */
    public int insert(Comment insertedComment, @Nullable Comment insertionComment) {
        IndentedComment indentedComment = null;
        if (insertionComment != null) {
            // The reply is also added to the parent's sub-comments, so the tree and the flat list
            // agree after insert.
            insertionComment.addSubComment(insertedComment, insertionComment.getAuthorName());
            IndentedComment currentParent = null;
            //Cerco nella lista attuale il commento a cui inserire quello nuovo come sottocommento
            //Necessario perchè potrei cliccare un sottocommento a cui voglio rispondere, altrimenti si avrebbe
            //un solo livello di indentazione
            for (IndentedComment current : indentedComments) {
                if (insertionComment.getId().equals(current.comment.getId())) {
                    currentParent = current;
                    break;
                }
            }

            // A parent not found in the flat list gives level 0 to the new comment.
            indentedComment = new IndentedComment(insertedComment, currentParent != null ? currentParent.indentLevel + 1 : 0, true, insertionComment.getAuthorName());

            int index = indentedComments.size();
            // If the parent isn't found, indexOf returns -1, so the scan starts at 0.
            int initialParentIndex = indentedComments.indexOf(currentParent) + 1;
            // The reply goes before the first row whose level is at or above the parent's, that
            // is, after the parent's whole subtree; with none, it goes at the end.
            for (int i = initialParentIndex; i < indentedComments.size(); i++) {
                if (indentedComments.get(i).indentLevel <= (currentParent != null ? currentParent.indentLevel : 0)) {
                    index = i;
                    break;
                }
            }
            indentedComments.add(index, indentedComment);
        } else {
            comments.add(insertedComment);
            indentedComment = new IndentedComment(insertedComment, 0, true, "");
            indentedComments.add(indentedComment);
        }

        // indexOf uses equals, so this may return an earlier equal entry rather than the one just
        // added.
        return indentedComments.indexOf(indentedComment);
    }

    public List<IndentedComment> getIndentedComments() {
        return indentedComments;
    }

    public List<Comment> getComments(){
        return comments;
    }

    public int indexOf(Comment comment) {
        for (IndentedComment indentedComment : indentedComments) {
            if (comment.getId().equals(indentedComment.comment.getId())) {
                // The search is by id, so a different Comment object with the same id still finds
                // its row.
                return indentedComments.indexOf(indentedComment);
            }
        }

        return -1;
    }

    public static final Parcelable.Creator<CommentsPresenter> CREATOR = new ParcelableCreatorFactory(17);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor below.
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.indentedComments);
    }

    public CommentsPresenter(Parcel in) {
        this.comments = in.createTypedArrayList(Comment.CREATOR);
        this.indentedComments = in.createTypedArrayList(IndentedComment.CREATOR);
    }

    /**
     * A comment with its indentation level.
     */
    public static class IndentedComment implements Parcelable {
        public final Comment comment;
        public final int indentLevel;
        public final boolean isNewlyAdded;
        public final String authorName;

        /**
         * @param comment the comment.
         * @param indentLevel the indentation level.
         * @param isNewlyAdded whether the comment was inserted after loading.
         * @param authorName the author name stored with the comment.
         */
        public IndentedComment(Comment comment, int indentLevel, boolean isNewlyAdded, String authorName) {
            this.comment = comment;
            this.indentLevel = indentLevel;
            this.isNewlyAdded = isNewlyAdded;
            this.authorName = authorName;
        }

        public static final Parcelable.Creator<IndentedComment> CREATOR = new DescErrorWatcher();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Reading must follow the same order: flag, comment, level, author name.
            dest.writeByte((byte) (this.isNewlyAdded ? 1 : 0));
            dest.writeParcelable(this.comment, flags);
            dest.writeInt(this.indentLevel);
            dest.writeString(authorName);
        }

        public IndentedComment(Parcel in) {
            this.isNewlyAdded = in.readByte() != 0;
            this.comment = in.readParcelable(Comment.class.getClassLoader());
            this.indentLevel = in.readInt();
            this.authorName = in.readString();
        }

    }
}
