package it.qualebex.qualebex.dataHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.qualebex.dataAdapters.CategoryAdapter;

/**
 * Row holder for one Dislike category badge; the inverted card background and text colour are set
 * once, when the row is created.
 */
public class CategoryHolder extends RecyclerView.ViewHolder
{

    public static final int defaultValue = 0;

    //region PROPERTIES
    public final CategoryAdapter.OnCategoryClickListener categoryClickListener;

    public final LinearLayout container;
    public final TextView titleView;

    public boolean selected;
    //endregion


    //region CONSTRUCTORS
    public CategoryHolder(ViewGroup parent, @NonNull CategoryAdapter.OnCategoryClickListener listener)
    {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));

        container = itemView.findViewById(R.id.badge_category_container);
        titleView = itemView.findViewById(R.id.onboarding_badge_category);

        container.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.card_category_inverted));
        titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.onboarding_category_text_color));

        categoryClickListener = listener;

    }
    //endregion


    //region METHODS
    //binds the correct data
    public void bind(Dislike dislike)
    {

        // The tag carries the bound Dislike so code that only receives the view can find its data.
        itemView.setTag(dislike);

        // A title of a single space marks a placeholder badge and gets a transparent background.
        // Real titles get the card background back, so a recycled row does not keep the transparent one.
        if(dislike.getTitle().equalsIgnoreCase(" "))
        {
            int transparentColor = ContextCompat.getColor(itemView.getContext(), android.R.color.transparent);
            container.setBackgroundColor(transparentColor);
        }
        else
        {
            container.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.card_category_inverted));
        }

        titleView.setText(dislike.getTitle());

        itemView.setOnClickListener(v -> categoryClickListener.onCategorySelected(dislike));

    }
    //endregion


}
