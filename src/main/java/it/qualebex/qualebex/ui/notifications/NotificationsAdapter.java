/*
 * Shows Notification items in a RecyclerView, using each item's getType() as the view type. The
 * holder constructor sets up the type-specific icon, tint and click listeners once, and bind fills
 * the text, image, date and read state each time a row is reused. Type 0 shows a content item
 * whose description is split into text and distance. Types 1 to 5 build a title from the source
 * user's name and an action phrase, using two typefaces that are stored on the adapter and written
 * by every holder constructor. items is public and is changed through addAll and clear.
 */
package it.qualebex.qualebex.ui.notifications;

import notifications.NotificationActionListener;
import notifications.NotificationClickListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.core.models.Notification;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.utils.span.CustomTypefaceSpan;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.DisplayUtil;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationsHolder>
{
    /**
     * Both typefaces are shared by all holders. Every holder constructor reloads them from assets
     * and overwrites them, and bind reads them when building the title spans.
     */
    public Typeface semiBoldTypeface;
    public Typeface regularTypeface;

    public final ArrayList<Notification> items = new ArrayList<>();

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public int getItemViewType(final int position) {
        // The view type comes from the notification itself, so a holder is only reused for items
        // of the same type. A type outside 0 to 5 gets a holder with no icon or listeners, and
        // bind only sets its date and background.
        return items.get(position).getType();
    }

    @Override public void onBindViewHolder(final NotificationsAdapter.NotificationsHolder holder, final int position) {
        holder.bind(items.get(position), getItemViewType(position));
    }

    @NonNull
    @Override public NotificationsHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Every type inflates the same layout; the viewType only changes how the holder
        // constructor configures it.
        return new NotificationsHolder(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_notification, parent, false), viewType);
    }

    public void addAll(final List<Notification> notifications) {
        // No notify call is made here or in clear, so the RecyclerView sees the change only when
        // the caller signals it.
        items.addAll(notifications);
    }

    public void clear() {
        items.clear();
    }

    public class NotificationsHolder extends RecyclerView.ViewHolder
    {
        /**
         * Matches the content-notification type used by getItemViewType, and is also passed as the
         * action code of that type's NotificationClickListener.
         */
        public static final int DEFAULT_VIEW_TYPE = 0;

        public final View backgroundView;
        public final TextView distanceView;
        public final TextView descriptionView;
        public final TextView infoView;
        public final TextView     titleView;
        public final AppCompatImageView imageView;
        public final QualeBexTextView profileNameView;

        public NotificationsHolder(final View v, final int viewType) {
            super(v);

            titleView       = v.findViewById(AppResources.id.title);
            descriptionView = v.findViewById(AppResources.id.description);
            infoView        = v.findViewById(AppResources.id.info);
            imageView       = v.findViewById(AppResources.id.image);
            // iconView stays local because it is configured once per holder here and never changed
            // by bind.
            final AppCompatImageView iconView  = v.findViewById(AppResources.id.notification_icon);
            backgroundView  = v.findViewById(AppResources.id.notification_background);
            distanceView    = v.findViewById(AppResources.id.distance);
            profileNameView = v.findViewById(AppResources.id.profile_placeholder_name);

            // Loaded on every holder creation, so the adapter fields end up holding the instances
            // from the most recently created holder.
            semiBoldTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/Figtree-SemiBold.ttf");
            regularTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/Figtree-Regular.ttf");

            // Each type branch sets its own icon and tint and gives the row (click_view) and, for
            // types other than 0, the image its own listener with a fixed numeric action code. The
            // listener receives this holder, and the action listeners also receive the row view.
            if (viewType == DEFAULT_VIEW_TYPE) {
                v.findViewById(AppResources.id.click_view).setOnClickListener(new NotificationClickListener(this, DEFAULT_VIEW_TYPE));
                iconView.setImageDrawable(ContextCompat.getDrawable(v.getContext(), AppResources.drawable.rss_black));
                DrawableCompat.setTint(iconView.getDrawable(), ContextCompat.getColor(v.getContext(), AppResources.color.colorPrimary));
            }
            if (viewType == 2) {
                v.findViewById(AppResources.id.click_view).setOnClickListener(new NotificationActionListener(this, v, 1));
                iconView.setImageDrawable(ContextCompat.getDrawable(v.getContext(), AppResources.drawable.corner_down_right_black));
                DrawableCompat.setTint(iconView.getDrawable(), ContextCompat.getColor(v.getContext(), AppResources.color.link_blue));
                imageView.setOnClickListener(new NotificationActionListener(this, v, 2));
            }
            if (viewType == 5) {
                v.findViewById(AppResources.id.click_view).setOnClickListener(new NotificationActionListener(this, v, 3));
                iconView.setImageDrawable(ContextCompat.getDrawable(v.getContext(), AppResources.drawable.btn_popup_message));
                DrawableCompat.setTint(iconView.getDrawable(), ContextCompat.getColor(v.getContext(), android.R.color.transparent));
                imageView.setOnClickListener(new NotificationActionListener(this, v, 4));
            }
            if (viewType == 1) {
                v.findViewById(AppResources.id.click_view).setOnClickListener(new NotificationActionListener(this, v, 5));
                iconView.setImageDrawable(ContextCompat.getDrawable(v.getContext(), AppResources.drawable.heart_filled_black));
                DrawableCompat.setTint(iconView.getDrawable(), ContextCompat.getColor(v.getContext(), AppResources.color.like_color));
                imageView.setOnClickListener(new NotificationActionListener(this, v, 6));
            }
            if (viewType == 4) {
                v.findViewById(AppResources.id.click_view).setOnClickListener(new NotificationClickListener(this, 1));
                iconView.setImageDrawable(ContextCompat.getDrawable(v.getContext(), AppResources.drawable.heart_filled_black));
                DrawableCompat.setTint(iconView.getDrawable(), ContextCompat.getColor(v.getContext(), AppResources.color.like_color));
                imageView.setOnClickListener(new NotificationActionListener(this, v, 7));
            }
            if (viewType == 3) {
                v.findViewById(AppResources.id.click_view).setOnClickListener(new NotificationActionListener(this, v, 8));
                ((MainAppLauncher) v.getContext().getApplicationContext()).getAnalytics().trackScreen("Notification Thread");
                iconView.setImageDrawable(ContextCompat.getDrawable(v.getContext(), AppResources.drawable.btn_popup_plus_user));
                DrawableCompat.setTint(iconView.getDrawable(), ContextCompat.getColor(v.getContext(), AppResources.color.transparent));
                imageView.setOnClickListener(new NotificationActionListener(this, v, 0));
            }
        }

        /**
         * bind first fills type 0 content, then the title and avatar for types 1 to 5, then the
         * description line, relative date and read background for every type.
         */
        public void bind(final Notification noti, final int viewType) {

            String info;

            if (viewType == 0) {
                titleView.setText(noti.getTitle());
                ImageLoader.loadUrlWithMask(noti.getImage(), AppResources.drawable.placeholder_mask_80,
                        AppResources.drawable.img_placeholder, (ImageViewWithMask) imageView);
                imageView.setVisibility(View.VISIBLE);

                // The description is split on every dash: "Via Roma - 2 km" gives "Via Roma " and
                // "2 km", and anything after a second dash is dropped. Any exception is swallowed
                // after the description text has been set.
                if (noti.getDescription() != null && noti.getDescription().contains("-")) {
                    try {
                        String[] splitDescription = noti.getDescription().split("-");
                        descriptionView.setText(splitDescription[0]);
                        distanceView.setText(splitDescription[1].trim());
                    } catch (Exception ignored) {}
                } else {
                    distanceView.setText("");
                    // A null description leaves whatever text the recycled view showed before.
                    if (noti.getDescription() != null)
                        descriptionView.setText(noti.getDescription());
                }
            }

            if (viewType == 1 || viewType == 2 || viewType == 4 || viewType == 3 || viewType == 5) {
                final Context context = itemView.getContext();
                final SpannableStringBuilder description = new SpannableStringBuilder();

                // The title reads "<name> <phrase>": the user's name in semibold, then the action
                // phrase in the regular face at 14sp converted to pixels.
                final SpannableString name = new SpannableString(noti.getSourceUserName());
                name.setSpan(new CustomTypefaceSpan(semiBoldTypeface), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableString spannableString = null;

                switch (viewType) {
                    case 1:
                        spannableString = new SpannableString(context.getString(R.string.user_comment_like));
                        break;
                    case 2:
                        spannableString = new SpannableString(context.getString(R.string.replyed_to_your_comment));
                        break;
                    case 3:
                        spannableString = new SpannableString(context.getString(AppResources.string.follow_your_account));
                        break;
                    case 4:
                        spannableString = new SpannableString(context.getString(R.string.user_content_like));
                        break;
                    case 5:
                        spannableString = new SpannableString(context.getString(R.string.user_comment_reply_you));
                        break;

                }

                description.append(name).append(" ");

                // Null only when the switch has no matching case, which the enclosing type check
                // rules out.
                if (spannableString != null) {
                    spannableString.setSpan(new CustomTypefaceSpan(regularTypeface), 0, spannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.spToPx(14f, context)), 0, spannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    description.append(spannableString);
                }

                titleView.setText(description);

                // A non-empty picture URL is loaded into the masked image with a DescErrorWatcher
                // built from this holder and the notification. Otherwise the author placeholder
                // text from getAuthorPlaceholder replaces the image.
                if (noti.isHasPicture() && noti.getImage() != null && !noti.getImage().isEmpty()) {
                    ImageLoader.loadUrlWithMask(noti.getImage(), AppResources.drawable.placeholder_mask_80,
                            (ImageViewWithMask) imageView, new DescErrorWatcher(this, noti));
                    imageView.setVisibility(View.VISIBLE);
                    profileNameView.setVisibility(View.GONE);
                } else {
                    profileNameView.setText(UserUtils.getAuthorPlaceholder(noti.getSourceUserName()));
                    profileNameView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                }
            }

            // Types 1, 2 and 5 show the destination description and type 4 shows the title. Type 3
            // keeps its current text, and type 0 was already set above.
            if (viewType == 1 || viewType == 2 || viewType == 5) {
                info = noti.getDestinationDescription();
                descriptionView.setText(info);
            } else if (viewType != 3 && viewType != 0) {
                info = noti.getTitle();
                descriptionView.setText(info);
            }

            // getDate() must be non-null. The relative span (such as "5 minutes ago") has right
            // single quotes replaced with ASCII apostrophes.
            info = DateUtils.getRelativeTimeSpanString(noti.getDate().getTime()).toString().replaceAll("\u2019", "'");
            infoView.setText(info);

            if (noti.isRead())
                backgroundView.setBackgroundColor(ContextCompat.getColor(backgroundView.getContext(), android.R.color.transparent));
            else {
                // link_blue as "#ffrrggbb", made translucent by swapping the opaque alpha for 0x14
                info = String.format("#%08x", ContextCompat.getColor(itemView.getContext(), AppResources.color.link_blue)).replace("#ff", "#14");

                // Example: link_blue 0xFF2196F3 formats to "#ff2196f3" and becomes "#142196f3",
                // about 8% opacity. A colour that is not opaque keeps its own alpha. A failed
                // parse falls back to transparent.
                try {
                    backgroundView.setBackgroundColor(Color.parseColor(info));
                } catch (IllegalArgumentException e) {
                    backgroundView.setBackgroundColor(ContextCompat.getColor(backgroundView.getContext(),
                            android.R.color.transparent));
                }
            }
        }
    }

}
