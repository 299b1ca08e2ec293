/*
 * Each instance serves exactly one model, fixed by the kind given at construction. Both methods
 * switch on that same kind, so the object created and the array type always match. Kinds 11, 15
 * and 18, and any kind outside 0 to 19, have no model, and both methods throw
 * IllegalStateException for them, which ends the unparcelling with an exception.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import it.qualebex.qualebex.core.models.content.FilmInfo;
import it.qualebex.qualebex.core.models.content.details.Attributes;
import it.qualebex.qualebex.core.models.content.details.Author;
import it.qualebex.qualebex.core.models.content.details.Tag;
import it.qualebex.qualebex.core.models.content.multimedia.ContentData;
import it.qualebex.qualebex.core.models.content.multimedia.ContentGallery;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.core.models.fiters.Filter;
import it.qualebex.qualebex.core.models.fiters.FiltersGroup;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.core.models.spotify.SpotifyPayload;
import it.qualebex.qualebex.core.models.usercontent.Attachment;
import it.qualebex.qualebex.core.models.usercontent.UserContent;
import it.qualebex.qualebex.ui.content.comments.CommentsPresenter;
import it.qualebex.qualebex.ui.tooltip.TooltipStep;

/**
 * The CREATOR of the app's parcelable models. The kind names the model: 0 FilmInfo, 1 Attributes,
 * 2 Author, 3 Tag, 4 ContentData, 5 ContentGallery, 6 ContentImage, 7 ContentVideo, 8 Feed,
 * 9 Filter, 10 FiltersGroup, 12 BlockItemNews, 13 SpotifyPayload, 14 Attachment, 16 UserContent,
 * 17 CommentsPresenter, 19 TooltipStep. Each model is read back through its Parcel constructor.
 */
@SuppressWarnings("rawtypes")
public final class ParcelableCreatorFactory implements Parcelable.Creator {

    /**
     * Nothing checks the kind at construction; an unlisted value only fails when one of the two
     * methods runs.
     */
    public final int kind;

    public ParcelableCreatorFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Every branch calls the model's Parcel constructor, which does all the reading. That
     * constructor must read the fields in the same order the model wrote them, because the factory
     * itself reads nothing.
     */
    @Override
    public Object createFromParcel(Parcel source) {
        switch (kind) {
            case 0:
                return new FilmInfo(source);
            case 1:
                return new Attributes(source);
            case 2:
                return new Author(source);
            case 3:
                return new Tag(source);
            case 4:
                return new ContentData(source);
            case 5:
                return new ContentGallery(source);
            case 6:
                return new ContentImage(source);
            case 7:
                return new ContentVideo(source);
            case 8:
                return new Feed(source);
            case 9:
                return new Filter(source);
            case 10:
                return new FiltersGroup(source);
            case 12:
                return new BlockItemNews(source);
            case 13:
                return new SpotifyPayload(source);
            case 14:
                return new Attachment(source);
            case 16:
                return new UserContent(source);
            case 17:
                return new CommentsPresenter(source);
            case 19:
                return new TooltipStep(source);
            default:
                // Reached for unlisted kinds such as 11, 15 or 18. The message includes the kind,
                // so the model set up with it can be found.
                throw new IllegalStateException("No parcelable model for kind " + kind);
        }
    }

    /**
     * Returns an array typed as the model class rather than a plain Object[]. This lets callers
     * such as Parcel.createTypedArray hand it back as the model's own array type.
     */
    @Override
    public Object[] newArray(int size) {
        // The cases must mirror those of createFromParcel one for one, so that every model that
        // can be created can also be collected into a typed array.
        switch (kind) {
            case 0:
                return new FilmInfo[size];
            case 1:
                return new Attributes[size];
            case 2:
                return new Author[size];
            case 3:
                return new Tag[size];
            case 4:
                return new ContentData[size];
            case 5:
                return new ContentGallery[size];
            case 6:
                return new ContentImage[size];
            case 7:
                return new ContentVideo[size];
            case 8:
                return new Feed[size];
            case 9:
                return new Filter[size];
            case 10:
                return new FiltersGroup[size];
            case 12:
                return new BlockItemNews[size];
            case 13:
                return new SpotifyPayload[size];
            case 14:
                return new Attachment[size];
            case 16:
                return new UserContent[size];
            case 17:
                return new CommentsPresenter[size];
            case 19:
                return new TooltipStep[size];
            default:
                // Throws the same exception with the same message as createFromParcel, for the
                // same kinds.
                throw new IllegalStateException("No parcelable model for kind " + kind);
        }
    }
}
