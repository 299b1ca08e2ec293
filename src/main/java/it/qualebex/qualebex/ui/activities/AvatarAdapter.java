/*
 * Supplies avatar rows to a RecyclerView. Each row is inflated from item_avatar into an
 * AvatarViewHolder. Binding loads the avatar's link into the masked image view through
 * ImageLoader, with a mask placeholder and a default user image. Each row's selection overlay
 * follows that avatar's own selected flag, and the item count is the size of the public avatars
 * list.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataModels.Avatar;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SelectAvatarActivity selectActivity;
    public List<Avatar> avatars = new ArrayList<>();
    public int selectedPosition = -1;

    public AvatarAdapter(SelectAvatarActivity selectActivity) {
        this.selectActivity = selectActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(selectActivity.getContext());
        View v = inflater.inflate(R.layout.item_avatar, parent, false);
        return new AvatarViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AvatarViewHolder avatarViewHolder = (AvatarViewHolder) holder;
        Avatar avatar = (Avatar) avatars.get(position);
        ImageLoader.loadUrlWithMask(avatar.getLink(), R.drawable.placeholder_mask_80, R.drawable.default_user, (ImageViewWithMask) avatarViewHolder.avatarImage);
        // GONE removes the overlay from layout for unselected avatars, so after a selected flag
        // changes the row has to be rebound to show it.
        avatarViewHolder.selectedOverlay.setVisibility(avatar.selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }
}
