/*
 * RecyclerView adapter over a public, mutable list. onCreateViewHolder picks one of two card
 * layouts from the flag fixed at construction. onBindViewHolder fills each RelatedHolder with the
 * content at its position and attaches its tap to ContentActivity. Callers fill or replace dataSet
 * directly, so they must notify the adapter themselves after changing it.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of the contents related to an article: picture and title of each, in the full
 * or the light card layout. A tap opens the content, tracked as coming from the related items.
 */
public class RelatedContentApi extends RecyclerView.Adapter<RelatedContentApi.RelatedHolder> {

    /**
     * Read on every bind and every count without being copied, so a change shows only after the
     * adapter is notified.
     */
    public List<ContentDetails> dataSet = new ArrayList<>();

    /**
     * Fixed once per adapter, so all its cards share one layout and a single view type is enough.
     */
    private final boolean light;

    public RelatedContentApi(boolean light) {
        this.light = light;
    }

    @NonNull
    @Override
    public RelatedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                light ? AppResources.layout.item_related_article_light : AppResources.layout.item_related_article,
                parent, false);
        return new RelatedHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelatedHolder holder, int position) {
        ContentDetails content = dataSet.get(position);
        holder.titleView.setText(content.getTitle());
        ImageLoader.load(content.getImage(), holder.imageView);
        // A new listener is set on each bind because holders are recycled. The lambda captures
        // this position's content, so a reused holder never opens the item it showed before.
        holder.itemView.setOnClickListener(v ->
                ContentActivity.open(content, QualeBexAnalytics.CN_ANALYTICS_CAT_RELATED, v.getContext()));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * One related content card.
     */
    public static class RelatedHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final TextView titleView;

        public RelatedHolder(View itemView) {
            super(itemView);
            // Both card layouts must contain the image and title ids, or these lookups return null
            // and binding fails.
            imageView = itemView.findViewById(AppResources.id.image);
            titleView = itemView.findViewById(AppResources.id.title);
        }
    }
}
