/*
 * Rebuilds each IndentedComment through its Parcel constructor, so the read order lives in that
 * constructor and must match the writer's order.
 */
package it.qualebex.qualebex.ui.content.comments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of the indented comments of a comment list.
 */
public class DescErrorWatcher implements Parcelable.Creator<CommentsPresenter.IndentedComment> {

    @Override
    public CommentsPresenter.IndentedComment createFromParcel(Parcel source) {
        return new CommentsPresenter.IndentedComment(source);
    }

    @Override
    public CommentsPresenter.IndentedComment[] newArray(int size) {
        return new CommentsPresenter.IndentedComment[size];
    }
}
