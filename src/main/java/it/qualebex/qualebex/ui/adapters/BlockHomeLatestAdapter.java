/*
 * Feeds a RecyclerView whose first row is an edition switch and whose remaining rows are channels
 * drawn from one of two lists, todayChannels or cataniaChannels, chosen by showToday. setData
 * appends the channels to both lists and triggers a full rebind. getItemCount and onBindViewHolder
 * read the same selected list, offset by one for the switch row. Each channel row gets its title,
 * relative creation time, a styled label line, an avatar, a square image and a click handler that
 * reports to the listener. Toggling the switch does not change the list itself; it only sends a
 * BlockQuery to the listener.
 */
package it.qualebex.qualebex.ui.adapters;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.ui.listener.BlockHomeLatestListener;
import it.qualebex.qualebex.ui.utils.span.CustomTypefaceSpan;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.DisplayUtil;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BlockHomeLatestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Selects the list that both getItemCount and onBindViewHolder read. It starts false, so
     * cataniaChannels is shown until updateData sets it, and a new value only takes effect at the
     * next count or bind.
     */
    public boolean showToday;
    public final ArrayList<Channel> todayChannels = new ArrayList<>();
    public final ArrayList<Channel> cataniaChannels = new ArrayList<>();
    public final BlockHomeLatestListener listener;

    public BlockHomeLatestAdapter(BlockHomeLatestListener listener) {
        this.listener = listener;
    }

    /**
     * setData appends rather than replaces, so this must run before a refresh or the new channels
     * are added after the old ones.
     */
    public void clearData() {
        todayChannels.clear();
        cataniaChannels.clear();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<Channel> todayChannels, List<Channel> cataniaChannels) {
        this.todayChannels.addAll(todayChannels);
        this.cataniaChannels.addAll(cataniaChannels);
        // Both lists and the row count may have changed, so every row is rebound.
        notifyDataSetChanged();
    }

    public void updateData(boolean showToday) {
        this.showToday = showToday;
    }

    // Position 0 hosts the edition switch, the rest are channels
    @Override
    public int getItemViewType(int position) {
        // -1 marks the switch row and 0 the channel rows, and onCreateViewHolder branches on these
        // exact values.
        if (position == 0) return -1;
        else return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View viewSwitch = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_block_latest_switch, parent, false);
            SwitchViewHolder holder = new SwitchViewHolder(viewSwitch);
            SwitchCompat fragmentBlockSwitch = viewSwitch.findViewById(R.id.fragment_block_switch);
            // The switch starts checked, and the listener is attached only after setChecked, so
            // this initial state fires no callback. Later toggles send BlockQuery.today when
            // checked and BlockQuery.catania when unchecked.
            fragmentBlockSwitch.setChecked(true);
            fragmentBlockSwitch.setOnCheckedChangeListener(
                    (buttonView, isChecked) -> listener.onUpdateQuery(
                            isChecked ? BlockQuery.today : BlockQuery.catania));

            return holder;
        }
        return new BlockLatestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only channel rows are bound here; the switch row keeps the state it was given when it
        // was created.
        if (holder instanceof BlockLatestViewHolder) {
            Channel channel;

            if (showToday) {
                // The switch row shifts positions by one: with three channels, positions 1 to 3
                // read indices 0 to 2. A position beyond the list size gives null, and the row is
                // then left unbound.
                channel = todayChannels.size() < position ? null : todayChannels.get(position - 1);
            } else {
                channel = cataniaChannels.size() < position ? null : cataniaChannels.get(position - 1);
            }

            if (channel != null) {
                BlockLatestViewHolder vh = (BlockLatestViewHolder) holder;
                vh.titleView.setText(channel.getTitle());
                // The creation time in milliseconds becomes a phrase relative to now, and any
                // right single quotation mark (U+2019) is replaced by a plain apostrophe.
                String dateString = DateUtils.getRelativeTimeSpanString(
                        channel.getCreated().getTime()).toString().replaceAll("\u2019", "'");
                vh.infoView.setText(dateString);

                // The info line is built from two styled runs, the redaction string in regular
                // weight with colour text_03, then a space, then the edition label in bold with
                // text_01. Both runs are 14sp, converted to pixels.
                SpannableString title = new SpannableString(vh.itemView.getContext().getString(R.string.redaction));
                Typeface textFontRegular = Typeface.createFromAsset(vh.itemView.getContext().getAssets(),
                        "fonts/Inter-Regular.ttf");
                title.setSpan(new CustomTypefaceSpan(textFontRegular), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setSpan(new AbsoluteSizeSpan(DisplayUtil.spToPx(14.0f, vh.itemView.getContext())), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(vh.itemView.getContext(), R.color.text_03)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(title);
                builder.append(" ");

                SpannableString edition;
                // isToday picks both the avatar and the edition label. The other branch uses the
                // avatar URL that BlockLatestViewHolder computes once.
                if (channel.isToday()) {
                    ImageLoader.loadUrlWithMask("https://media.news-portal.example/~shared/images/v2015/avatars/portal-today.png",
                            R.drawable.placeholder_mask_35, R.drawable.img_placeholder, vh.logoView);
                    edition = new SpannableString("Today");
                } else {
                    ImageLoader.loadUrlWithMask(BlockLatestViewHolder.CATANIA_AVATAR_URL,
                            R.drawable.placeholder_mask_35, R.drawable.img_placeholder, vh.logoView);
                    edition = new SpannableString("MetroDaily");
                }

                Typeface textFontBold = Typeface.createFromAsset(vh.itemView.getContext().getAssets(),
                        "fonts/Inter-Bold.ttf");
                edition.setSpan(new CustomTypefaceSpan(textFontBold), 0, edition.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                edition.setSpan(new AbsoluteSizeSpan(DisplayUtil.spToPx(14.0f, vh.itemView.getContext())), 0, edition.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                edition.setSpan(new ForegroundColorSpan(ContextCompat.getColor(vh.itemView.getContext(), R.color.text_01)), 0, edition.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(edition);
                vh.infoTitleView.setText(builder);

                String imageCode = channel.getImageUrl();
                // The channel's image string is wrapped in ContentImage, and its mid-quality
                // square variant is loaded.
                ContentImage image = new ContentImage(imageCode);
                ImageLoader.load(image.getSquare(ContentImage.Quality.MID), vh.imageView);

                View itemView = vh.itemView;
                // The lambda captures the channel of this bind. A recycled holder therefore
                // reports the channel it currently shows, because each bind replaces the listener.
                itemView.setOnClickListener(v -> listener.onClickChannel(channel, itemView));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is the selected list's size plus one for the switch row, so an empty list
        // still yields one row, the switch.
        ArrayList<Channel> list = showToday ? todayChannels : cataniaChannels;
        return list.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it identifies a slot rather than a particular channel.
        return position;
    }
}
