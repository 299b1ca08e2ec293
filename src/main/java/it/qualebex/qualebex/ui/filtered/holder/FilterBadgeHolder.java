/*
 * A RecyclerView row that shows a filter title as a badge, with background and text colour
 * switching between an inactive and an active look. The constructor inflates the row and paints
 * the inactive look. bind sets the title, stores the state, repaints through setActiveBadge and
 * installs a click listener carrying this holder, the listener and the filter. setActiveBadge
 * reads only the inactive field, so that field must be set before it is called.
 */
package it.qualebex.qualebex.ui.filtered.holder;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.fiters.Filter;
import it.qualebex.qualebex.ui.activities.ActionClickListener;
import it.qualebex.qualebex.ui.filtered.adapter.FiltersTypeAdapter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

public class FilterBadgeHolder extends RecyclerView.ViewHolder {
    public final LinearLayout badgeContainer;
    public final QualeBexTextView badgeText;
    public final Handler mainHandler;
    /**
     * Holds the inverse of the active argument last given to bind; setActiveBadge picks both
     * drawable and text colour from it.
     */
    public boolean inactive;

    public static final int INACTIVE_STATE = 0;

    public FilterBadgeHolder(final ViewGroup root) {
        super(LayoutInflater.from(root.getContext()).inflate(AppResources.layout.item_filter_badge, root, false));
        badgeContainer = itemView.findViewById(AppResources.id.search_filter_badge_container);
        // Paints the inactive look up front, even though the inactive field stays false until bind
        // runs.
        badgeContainer.setBackground(ContextCompat.getDrawable(itemView.getContext(), AppResources.drawable.card_category_inverted));
        badgeText = itemView.findViewById(AppResources.id.search_filter_badge);
        badgeText.setTextColor(ContextCompat.getColor(itemView.getContext(), AppResources.color.onboarding_category_text_color));
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void bind(final Filter filter, boolean active, final FiltersTypeAdapter.OnFilterTypeClickListener listener) {
        final String content = filter.getTitle();

        badgeText.setText(content);

        // Stored before setActiveBadge because that method reads the field, not a parameter; for
        // example, active=true gives inactive=false, so the row gets card_category and the
        // selected text colour.
        inactive = !active;
        setActiveBadge();
        // A fresh listener is built on every bind, so a recycled row reports the filter it
        // currently shows.
        itemView.setOnClickListener(new ActionClickListener(3, this, listener, filter));
    }

    public void setActiveBadge() {
        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), inactive ? AppResources.drawable.card_category_inverted : AppResources.drawable.card_category);
        badgeContainer.setBackground(drawable);
        int textColor = ContextCompat.getColor(itemView.getContext(), inactive ? AppResources.color.onboarding_category_text_color : AppResources.color.onboarding_category_text_color_selected);
        badgeText.setTextColor(textColor);
    }
}
