/*
 * Fills a gallery block found inside a parent view. The constructor locates the block's horizontal
 * list and title, so it must run before loadGallery fills them from a ContentGallery.
 */
package it.qualebex.qualebex.ui.content;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.multimedia.ContentGallery;

import callbacks.GalleryAdapter;

public class GalleryViewController
{
	@NonNull public final RecyclerView recyclerView;
	@NonNull public final TextView titleView;

	public GalleryViewController (@NonNull View parent)
	{
		View view = parent.findViewById(R.id.view_gallery);
		recyclerView = view.findViewById(R.id.recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
		titleView = view.findViewById(R.id.title);
	}

	public void loadGallery(@NonNull ContentGallery multimedia)
	{
		// The title is set only when it is neither null nor empty, so otherwise the view keeps the
		// text it already had.
		if(multimedia.getTitle() != null && !multimedia.getTitle().isEmpty())
			titleView.setText(multimedia.getTitle());

		// A new adapter is made on each call, replacing whatever the list showed before.
		GalleryAdapter galleryAdapter = new GalleryAdapter(multimedia.getImages());
		recyclerView.setAdapter(galleryAdapter);
	}
}
