/*
 * Models one comment and its replies, built from an API list entry or locally right after the user
 * posts. Replies are added later through addSubComment or addSubComments, so a comment can hold a
 * tree that writeToParcel and the Parcel constructor carry whole. The like state, content and
 * ignore flag stay mutable so the screen can update them without a reload. parentAuthorName is not
 * in the JSON; it is filled in when a reply is attached to its parent.
 */
package it.qualebex.qualebex.core.models.comment;

import android.os.Parcel;
import android.os.Parcelable;

import it.qualebex.qualebex.dataModels.UserModel;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * One comment on a content item: its text and author, the comment it answers, its replies, the
 * likes it has and whether the current user likes it, and whether its author is ignored.
 */
public class Comment implements Parcelable {

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public final String id;
    /**
     * Null for a top-level comment.
     */
    public final String parentId;
    public final String contentId;
    public final String contentTitle;
    public final String domain;
    public final CommentAuthor author;
    public final Date created;
    public final ArrayList<Comment> subComments;
    public String content;
    public String parentAuthorName;
    public int likesCount;
    public boolean liked;
    public boolean ignored;

    /**
     * An entry of a comment list. Keys: "id", "parent_id" (missing, empty or "0" for a top-level
     * comment), "content", "object_id", "object_title", "domain", "likes" (count), "reaction"
     * (liked by the user), "ignored", "created_at" (local "yyyy-MM-dd'T'HH:mm:ss") and "author"
     * (a profile object). Missing strings become "".
     */
    public Comment(JSONObject json) {
        id = json.optString("id", "");
        String parent = json.optString("parent_id", "");
        // The literal string "null" is also treated as no parent, so "", "0" and "null" all leave
        // parentId null.
        parentId = parent.isEmpty() || parent.equals("0") || parent.equals("null") ? null : parent;
        content = json.optString("content", "");
        contentId = json.optString("object_id", "");
        contentTitle = json.optString("object_title", "");
        domain = json.optString("domain", "");
        likesCount = json.optInt("likes", 0);
        // "reaction" says whether the current user likes the comment; "likes" is the total.
        liked = json.optBoolean("reaction", false);
        ignored = json.optBoolean("ignored", false);
        created = CommentAuthor.parseDate(json.optString("created_at", ""));
        JSONObject authorJson = json.optJSONObject("author");
        // A missing author becomes an empty object, so every author string is "" and the author's
        // join date is the time of parsing.
        author = new CommentAuthor(authorJson != null ? authorJson : new JSONObject());
        subComments = new ArrayList<>();
    }

    /**
     * A comment the user has just posted, built locally from what was sent: the session user is
     * the author and parent, when given, is the comment answered.
     */
    public Comment(UserModel user, String content, String id, String contentId, Comment parent) {
        // likesCount, liked and ignored keep their defaults of 0 and false, since a new comment
        // has no likes yet.
        this.id = id;
        this.parentId = parent != null ? parent.getId() : null;
        this.parentAuthorName = parent != null ? parent.getAuthorName() : null;
        this.content = content;
        this.contentId = contentId;
        // Without a parent, the title and domain are empty, because only the parent is there to
        // supply them.
        this.contentTitle = parent != null ? parent.getContentTitle() : "";
        this.domain = parent != null ? parent.getDomain() : "";
        this.author = new CommentAuthor(user);
        // Stamped with the device's current time, not the server's.
        this.created = new Date();
        this.subComments = new ArrayList<>();
    }

    /**
     * Reads fields in the order writeToParcel writes them; replies are parcelled with their
     * parent.
     */
    public Comment(Parcel in) {
        id = in.readString();
        // parentId and parentAuthorName may be null; Parcel string writes and reads keep null as
        // null.
        parentId = in.readString();
        contentId = in.readString();
        contentTitle = in.readString();
        domain = in.readString();
        author = in.readParcelable(CommentAuthor.class.getClassLoader());
        created = new Date(in.readLong());
        // Rebuilds every reply through CREATOR, which rebuilds its own replies, matching
        // writeTypedList in writeToParcel.
        subComments = in.createTypedArrayList(CREATOR);
        content = in.readString();
        parentAuthorName = in.readString();
        likesCount = in.readInt();
        liked = in.readByte() != 0;
        ignored = in.readByte() != 0;
    }

    /**
     * Stores the name of the comment answered on the reply itself, so the reply can show whom it
     * addresses.
     */
    public void addSubComment(Comment comment, String parentAuthorName) {
        comment.setParentAuthorName(parentAuthorName);
        subComments.add(comment);
    }

    /**
     * Unlike addSubComment, this sets no parentAuthorName on the added replies.
     */
    public void addSubComments(ArrayList<Comment> comments) {
        subComments.addAll(comments);
    }

    public CommentAuthor getAuthor() {
        return author;
    }

    public String getAuthorName() {
        return author.getName();
    }

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public Date getCreated() {
        return created;
    }

    public String getDomain() {
        return domain;
    }

    public String getId() {
        return id;
    }

    public boolean getLiked() {
        return liked;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public String getParentAuthorName() {
        return parentAuthorName;
    }

    public String getParentId() {
        return parentId;
    }

    public ArrayList<Comment> getSubComments() {
        return subComments;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Sets the like state and moves the count by delta, e.g. -1 when a like is taken back.
     */
    public void setLiked(boolean liked, int delta) {
        this.liked = liked;
        // No bounds are applied: with a count of 4, setLiked(false, -1) gives 3.
        this.likesCount += delta;
    }

    public void setParentAuthorName(String parentAuthorName) {
        this.parentAuthorName = parentAuthorName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(contentId);
        dest.writeString(contentTitle);
        dest.writeString(domain);
        dest.writeParcelable(author, flags);
        // The date goes over as milliseconds; created is always non-null, since both constructors
        // set it.
        dest.writeLong(created.getTime());
        // Writes each reply with its own writeToParcel, so the whole reply tree goes with the
        // parent.
        dest.writeTypedList(subComments);
        dest.writeString(content);
        dest.writeString(parentAuthorName);
        dest.writeInt(likesCount);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeByte((byte) (ignored ? 1 : 0));
    }
}
