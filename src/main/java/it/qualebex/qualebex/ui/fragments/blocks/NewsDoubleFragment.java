/*
 * Shows a block of two news items side by side. bind requires at least two news items. It sets the
 * toolbar title and action, hides the dossier toolbar, and binds items 0 and 1 into the first_item
 * and second_item containers. Each container gets an image (masked when the view is an
 * ImageViewWithMask), relative time with a comment count, title, cropped description, like state
 * and click handling.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import app.ui.listeners.ResolveCallback;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.utils.DateUtils;
import it.qualebex.qualebex.ui.utils.MeasureView;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.List;

public class NewsDoubleFragment extends BlockFragment {

	public final static int DEFAULT_INDEX = 0;

	@Override
	public int getLayoutResource() {
		return AppResources.layout.fragment_block_two;
	}

	@Override
	public void bind(Block data) {

		// The emptiness check is made on getItems, while the list actually bound below comes from
		// getNewsItems.
		if (data != null && data.getItems() != null && !data.getItems().isEmpty()) {

			List<BlockItemNews> items = data.getNewsItems();

			// With fewer than two news items the method returns before the toolbar or any
			// container is touched, leaving the layout as inflated.
			if (items.size() < 2) {
				return;
			}

			toolbar.setTitle(data.getTitle(), CNToolbar.GRAVITY_LEFT);

			setAction(data.getAction(), false);

			if (getView() != null) {
				View pToolbar = getView().findViewById(AppResources.id.dossier_toolbar);
				if (pToolbar != null) {
					pToolbar.setVisibility(View.GONE);
				}
			}

			bindSimpleContentItemNews(AppResources.id.first_item, items, DEFAULT_INDEX);
			bindSimpleContentItemNews(AppResources.id.second_item, items, DEFAULT_INDEX + 1);

		}

	}

	/**
	 * Hides the container when the index is past the end or the item is null; a container missing
	 * from the layout is simply skipped.
	 */
	public void bindSimpleContentItemNews(@IdRes int viewId, List<BlockItemNews> items, int index) {

		if (getView() != null) {

			View dView = getView().findViewById(viewId);

			if (dView == null) {
				return;
			}

			if(items.size() > index && items.get(index) != null) {

				BlockItemNews item = items.get(index);

				dView.setVisibility(View.VISIBLE);
				// Repaints the whole fragment's background, not just this container, each time an
				// item is shown.
				getView().setBackgroundColor(ContextCompat.getColor(dView.getContext(), AppResources.color.background));

				bindSimpleContentItemNews(dView, item);

			} else {
				dView.setVisibility(View.GONE);
			}
		}
	}


	public void bindSimpleContentItemNews(View containerView, final BlockItemNews item) {

		AppCompatImageView imageView = containerView.findViewById(AppResources.id.item_double_image);

		if (item.getImage() != null) {
			if (imageView instanceof ImageViewWithMask) {
				// Masked views load the server-format image URL with a mask drawable and a
				// placeholder drawable.
				ImageLoader.loadUrlWithMask(item.getImage().getFormatFromServer(),
						AppResources.drawable.placeholder_mask_80,
						AppResources.drawable.img_placeholder,
						(ImageViewWithMask) imageView);
			} else {
				ImageLoader.load(item.getImage(), imageView);
			}
		}

		View container = containerView.findViewById(AppResources.id.picture_container);
		if(container != null) {
			MeasureView.measure(container, new ResolveCallback(imageView, 2));
		}

		if (containerView.findViewById(AppResources.id.time_news) != null) {
			QualeBexTextView newsTimeTextView = containerView.findViewById(AppResources.id.time_news);
			newsTimeTextView.setText(DateUtils.getRelativeTimeSpanString(item.getDate()));
		}

		TextView titleView = containerView.findViewById(AppResources.id.title);
		if(titleView != null) {
			titleView.setText(item.getTitle());
		}

		View descView = containerView.findViewById(AppResources.id.description);
		// Assumes any view with this id is a QualeBexTextView; another type would throw
		// ClassCastException.
		if(descView != null) {
			((QualeBexTextView) descView).setCroppedText(item.getDescription());
		}

		// This rewrites the time text set a few lines above, now with the comment count. For
		// example, 12 comments gives "<relative time>   12 comments" using the lowercased resource
		// word; zero comments leave only the time and three trailing spaces.
		if (containerView.findViewById(AppResources.id.time_news) != null) {

			String time_tv = DateUtils.getRelativeTimeSpanString(item.getDate());

			int commentsCount = item.getCommentsCount();

			String commentsText = commentsCount != 0 ? commentsCount + " " + getString(AppResources.string.comments).toLowerCase() : "";
			TextView dateText = containerView.findViewById(AppResources.id.time_news);
			dateText.setText(time_tv + "   " + commentsText);
		}

		bindLike(containerView, item, false, false);

		bindClick(containerView, item);
	}
}
