/*
 * Fills an events block with its toolbar title, action, a subtitle taken from the block's JSON
 * data, and up to three event cards. Each card is taken from the block's news items in order and
 * gets an image, a title, a category tag and a click binding. The eventSlot field serves as the
 * card cursor during the loop. It is reset to the first card once the loop finishes, so each bind
 * starts over at the head card.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import app.feed.listeners2.DispatchClickListener;

import app.ui.listeners.MultiActionClickListener;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.logging.StringHelpersKt;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.ArrayList;

import org.json.JSONException;

public class EventsFragment extends BlockFragment {

	public static final int DEFAULT_INDEX = 0;

	public ArrayList<BlockItemNews> newsItems = new ArrayList<>();
    /**
     * Card containers in display order; slot 0 is the head card, the only one whose tag comes from
     * the block-level "featured" value.
     */
    public final int[] eventViewIds = new int[]{AppResources.id.head_event, AppResources.id.event_one, AppResources.id.event_two};
    /**
     * Advances in step with the loop index, so card n is always filled from news item n.
     */
    public int eventSlot = DEFAULT_INDEX;

    public EventsFragment() {
    }

	@Override
	public int getLayoutResource() {
		return AppResources.layout.fragment_block_events;
	}

	@SuppressLint("SetTextI18n")
    @Override
	public void bind(Block data) throws JSONException {

		// Replaces the stored list on every bind instead of appending to it.
		this.newsItems = data.getNewsItems();

		toolbar.setTitle(data.getTitle(), CNToolbar.GRAVITY_LEFT);

        setAction(data.getAction(), false);

		if (getView() != null) {

			View containerView = getView();

            TextView subtitleView = containerView.findViewById(AppResources.id.events_block_subtitle);

            // A missing "subtitle" key is only logged, and binding carries on with the cards.
            try {

                String subtitle = data.getData().getString("subtitle");
                subtitleView.setText(subtitle);

            } catch (JSONException exception) {
                StringHelpersKt.logDebug("Failed to set subtitle text ", exception.getLocalizedMessage(), "EventsFragment");
            }

			ImageView actionArrow = containerView.findViewById(AppResources.id.action_arrow);
            actionArrow.setOnClickListener(new DispatchClickListener(11, this, data));

            containerView.findViewById(AppResources.id.events_block_subtitle).setOnClickListener(new MultiActionClickListener(actionArrow, 4));


			// Reads one news item per slot. With fewer than three items, only the first slots
			// are filled.
			for(int i = 0; i < eventViewIds.length && i < newsItems.size(); i++) {
				BlockItemNews image = newsItems.get(i);
				if (image.getImage() != null) {
					ImageView eventImage = containerView.findViewById(eventViewIds[eventSlot]).findViewById(AppResources.id.event_header_image);
					ImageLoader.load(image.getImage(), eventImage);
				}

				QualeBexTextView eventTitleTextView = containerView.findViewById(eventViewIds[eventSlot]).findViewById(AppResources.id.event_title);
				eventTitleTextView.setText(image.getTitle());

				/* event category */
				String categoryName;
				// getString throws JSONException when "featured" is absent, and that exception
				// leaves bind through its throws clause.
				if(data.getData() != null && eventSlot == DEFAULT_INDEX) {
					categoryName = data.getData().getString("featured");
				} else {
					// Other cards use the item's own "type" (optString gives an empty string when
					// the key is absent), or the fixed "Evento" label when the item has no data
					// object.
					categoryName = image.getData() != null ? image.getData().optString("type") : "Evento";
				}

				bindClick(containerView.findViewById(eventViewIds[eventSlot]), image);
				QualeBexTextView category = containerView.findViewById(eventViewIds[eventSlot]).findViewById(AppResources.id.event_tag_tv);
				category.setText(categoryName);

				if(eventSlot < eventViewIds.length) {
					++eventSlot;
				}
			}

            // Rewinds the cursor so the next bind writes into the head card again.
            eventSlot = DEFAULT_INDEX;
		}
	}
}
