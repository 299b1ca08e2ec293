/*
 * Holds the avatar image view and the selection overlay of one avatar row, found by id in the
 * inflated item, plus the adapter that created it. Taps on the image go to a ClickHandler built
 * from this holder with mode 2.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView avatarImage;
    public final FrameLayout selectedOverlay;
    public final AvatarAdapter parentAdapter;

    public AvatarViewHolder(final AvatarAdapter parentAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        avatarImage = itemView.findViewById(R.id.avatar_iv);
        selectedOverlay = itemView.findViewById(R.id.avatar_selected);
        avatarImage.setOnClickListener(new ClickHandler(this, 2));
    }
}
