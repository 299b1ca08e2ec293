/*
 * Inflates item_block_latest into the parent without attaching it and caches its five child views,
 * which BlockHomeLatestAdapter fills in for each channel row.
 */
package it.qualebex.qualebex.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;

public final class BlockLatestViewHolder extends RecyclerView.ViewHolder {

    /**
     * Built once at class load by putting the lower-cased edition label into the avatar URL
     * template. The adapter uses it for channels that are not today.
     */
    public final static String CATANIA_AVATAR_URL = String.format(
            "https://media.news-portal.example/~shared/images/v2015/avatars/portal-%s.png",
            "MetroDaily".toLowerCase());
    public final QualeBexTextView titleView;
    public final QualeBexTextView infoTitleView;
    public final QualeBexTextView infoView;
    public final ImageViewWithMask logoView;
    public final AppCompatImageView imageView;

    public BlockLatestViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_block_latest, parent, false));

        titleView = itemView.findViewById(R.id.fragment_block_title);
        infoView = itemView.findViewById(R.id.fragment_block_info);
        infoTitleView = itemView.findViewById(R.id.fragment_block_info_title);
        logoView = itemView.findViewById(R.id.fragment_block_logo);
        imageView = itemView.findViewById(R.id.fragment_block_image);
    }
}
