/*
 * Video counterpart of the image source. It queries the external video thumbnails table for the
 * "_data" column of rows whose video_id matches the last segment of the given URI and whose kind
 * is 1, with no sort order.
 */
package app.media.thumbnails;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class VideoThumbnailSource implements ThumbnailCursorSource {
	public final ContentResolver resolver;
	public static final String[] projection = new String[]{"_data"};

	@Override
	public final Cursor queryCursor(final Uri videoUri) {
		String contentId = videoUri.getLastPathSegment();
		String selection = "kind = 1 AND video_id = ?";
		String[] selectionArgs = new String[]{contentId};
		// The array is static and shared by every instance, so writing into it would change the
		// columns of every later query.
		String[] projection = VideoThumbnailSource.projection;
		return this.resolver.query(
				MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
				projection,
				selection,
				selectionArgs,
				null);
	}

	public VideoThumbnailSource(final ContentResolver contentResolver) {
		this.resolver = contentResolver;
	}
}
