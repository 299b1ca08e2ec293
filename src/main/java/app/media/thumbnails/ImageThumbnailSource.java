/*
 * Looks up the stored thumbnail file path for one image in the external media store, keyed by the
 * id at the end of the image URI. It returns the raw cursor, selecting only the "_data" column
 * with no sort order.
 */
package app.media.thumbnails;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ImageThumbnailSource implements ThumbnailCursorSource {
	public final ContentResolver resolver;
	public static final String[] projection = new String[]{"_data"};

	@Override
	public final Cursor queryCursor(final Uri imageUri) {
		// For a URI ending in "/42" the id is "42". It is bound as a selection argument rather
		// than joined into the SQL text.
		String contentId = imageUri.getLastPathSegment();
		String selection = "kind = 1 AND image_id = ?";
		String[] selectionArgs = new String[]{contentId};
		return this.resolver.query(
				MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				ImageThumbnailSource.projection,
				selection,
				selectionArgs,
				null);
	}

	public ImageThumbnailSource(final ContentResolver contentResolver) {
		this.resolver = contentResolver;
	}
}
