/*
 * One call per media item; both a null and an empty cursor mean no thumbnail, so a caller checks
 * for both.
 */
package app.media.thumbnails;

import android.database.Cursor;
import android.net.Uri;

/**
 * Finds the thumbnail that MediaStore keeps for one picture or video: the returned cursor holds
 * the thumbnail file path, or is null or empty when there is none. The caller closes it.
 */
public interface ThumbnailCursorSource {
    Cursor queryCursor(Uri uri);
}
