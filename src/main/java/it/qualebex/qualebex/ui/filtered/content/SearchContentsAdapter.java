/*
 * Lists search results: row 0 is a counter header showing totalCount, and each later row binds one
 * ContentDetails from the inherited contents list, so content positions are shifted by one.
 * ContentHolder fills the thumbnail, title, HTML description, relative time, comment and view
 * counts and the play button. CounterHolder is only an inflated TextView.
 */
package it.qualebex.qualebex.ui.filtered.content;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.likedislike.LikeItemsAdapter;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.qualebex.utils.PrettyTimeConverter;
import it.qualebex.network.uielements.CoreActivity;

import java.util.List;

public class SearchContentsAdapter extends LikeItemsAdapter<RecyclerView.ViewHolder> {

	public final CoreActivity activity;
	public int totalCount = 0;
	public int currentPageIndex = 0;

	public static List contentsOf(SearchContentsAdapter adapter) {
		return adapter.contents;
	}

	/**
	 * The loaded contents; row 0 is the counter, so content i is shown at row i + 1.
	 */
	public List<ContentDetails> getContents() {
		return contents;
	}

	public SearchContentsAdapter(CoreActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so inserting a row shifts the id of every row after it.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 is the header at position 0; type 0 is every content row.
		return position == 0 ? 1 : 0;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return viewType == 0 ? new ContentHolder(parent) : new CounterHolder(parent);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Subtracting 1 skips the header, so position 1 binds contents[0].
		if (holder instanceof ContentHolder) {
			((ContentHolder) holder).bind(contents.get(position - 1));
		} else if (holder instanceof CounterHolder) {
			((TextView) holder.itemView).setText(holder.itemView.getResources().getText(R.string.results_count).toString().replace("%1$s", String.valueOf(totalCount)));
		}
	}

	@Override
	public int getItemCount() {
		// The header row is counted even with no contents, so the count is never below 1.
		return contents.size() + 1;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
		if (getItemCount() != 0)
			notifyItemChanged(0);
	}

	public int getCurrentPage() {
		// Each call advances the page before returning, so repeated calls give 11, 21, 31 and so
		// on.
		currentPageIndex++;
		return currentPageIndex * 10 + 1;
	}

	public static class CounterHolder extends RecyclerView.ViewHolder {

		public static final int DEFAULT_COUNT = 0;

		public CounterHolder(ViewGroup parent) {
			super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_search_itemscount, parent, false));
		}
	}

	public class ContentHolder extends LikeItemsAdapter<RecyclerView.ViewHolder>.LikeItemHolder {
		public final SearchContentsAdapter adapter = SearchContentsAdapter.this;
		public final ImageView imageThumb = itemView.findViewById(AppResources.id.image_thumb);
		public final ImageView commentsIcon = itemView.findViewById(AppResources.id.comments_icon);
		public final ImageView shareIcon = itemView.findViewById(AppResources.id.share_icon);
		public final TextView titleView = itemView.findViewById(AppResources.id.search_content_title);
		public final TextView bodyView = itemView.findViewById(AppResources.id.search_content_body);
		public final TextView whenView = itemView.findViewById(AppResources.id.when);
		public final View playButton = itemView.findViewById(AppResources.id.play_button);
		public final TextView commentsCountView = itemView.findViewById(AppResources.id.comments_count);
		public final TextView shareCountView = itemView.findViewById(AppResources.id.share_count);

		@Override
		public void bind(ContentDetails content) {
			super.bind(content);
			// Clears the previous image first, because a recycled holder would otherwise show old
			// content when this item has no image.
			imageThumb.setImageDrawable(null);
			if (content.getImage() != null)
				ImageLoader.load(content.getImage().getLandscape(ContentImage.Quality.HIGH), imageThumb);
			titleView.setText(content.getTitle());
			bodyView.setText(Html.fromHtml(content.getDescription()));
			whenView.setText(PrettyTimeConverter.timeFromNow(content.getCreated()));
			int comments = content.getCommentsCount();
			// A zero count hides both the icon and the number.
			commentsIcon.setVisibility(comments == 0 ? View.GONE : View.VISIBLE);
			commentsCountView.setVisibility(comments == 0 ? View.GONE : View.VISIBLE);
			commentsCountView.setText(String.valueOf(comments));
			// The share slot shows the view count from getViews.
			int shares = content.getViews();
			shareIcon.setVisibility(shares == 0 ? View.GONE : View.VISIBLE);
			shareCountView.setVisibility(shares == 0 ? View.GONE : View.VISIBLE);
			shareCountView.setText(String.valueOf(shares));
			if (content.isVideo())
				playButton.setVisibility(View.VISIBLE);
			else
				playButton.setVisibility(View.GONE);
		}

		public ContentHolder(ViewGroup parent) {
			super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_search_content, parent, false), activity);
			// The click handler goes on the inner click_view, not on itemView.
			itemView.findViewById(AppResources.id.click_view).setOnClickListener(new ClickHandler(this, 19));
		}
	}
}
