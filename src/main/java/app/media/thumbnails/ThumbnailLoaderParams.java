/*
 * Immutable bundle of what a thumbnail loader works with: a cursor source, a byte-array pool, a
 * content resolver and a list, each stored exactly as passed to the constructor.
 */
package app.media.thumbnails;

import android.content.ContentResolver;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

public final class ThumbnailLoaderParams {
	public final ThumbnailCursorSource source;
	public final ArrayPool pool;
	public final ContentResolver resolver;
	public final List list;

	/**
	 * The parameter order differs from the field order, with the list first, so callers must pass
	 * arguments in this sequence.
	 */
	public ThumbnailLoaderParams(final List list,
								 final ThumbnailCursorSource source,
								 final ArrayPool pool,
								 final ContentResolver resolver) {
		this.source = source;
		this.pool = pool;
		this.resolver = resolver;
		this.list = list;
	}
}
