/*
 * Feeds the horizontal media strip. Every row except the last shows the NewMedia at that index
 * from NewContentMediaDataProvider, and the last row is an "add media" tile, so the count is the
 * provider size plus one. Drags go through RecyclerTouchHelper to onItemMove, which reorders the
 * provider and the rows together. The editing flag is reported to NewContentUploadListener and
 * causes the media rows to be redrawn. NewMedia is the parcelable item, holding a path, a
 * photo-or-video type and a cover flag.
 */
package it.qualebex.qualebex.dataAdapters;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.n_2;

import app.adapter.listeners.MediaLongClickListener;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataHolder.NewContentMediaHolder;
import it.qualebex.qualebex.ui.utils.touchhelper.RecyclerTouchHelper;

public class NewContentMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerTouchHelper.ItemTouchHelperAdapter {

  public final NewContentMediaDataProvider dataProvider;
  public final NewContentUploadListener uploadListener;
  public final boolean allowCover;
  /**
   * When true, each media row gets a long-click listener and a remove-button listener when it is
   * created.
   */
  public final boolean removable;
  /**
   * Passed to each media row's displayImage on bind; change it only through setEditing so the rows
   * are redrawn.
   */
  public boolean editing;

  public NewContentMediaAdapter(@NonNull NewContentMediaDataProvider provider, NewContentUploadListener listener, boolean allowCover, boolean removable) {
    this.dataProvider = provider;
    this.removable = removable;
    this.allowCover = allowCover;
    this.uploadListener = listener;
  }

  public boolean isEditing() {
    return editing;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // -1 comes only from getItemViewType for the trailing tile.
    if (viewType == -1) {
      return new AddContentMediaViewHolder(this, parent, uploadListener);
    } else {
      NewContentMediaHolder holder = new NewContentMediaHolder(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_new_media, parent, false));
      if (removable) {
        holder.itemView.setOnLongClickListener(new MediaLongClickListener(this, holder));
        holder.itemView.findViewById(AppResources.id.item_new_content_remove_btn).setOnClickListener(new n_2(2, this, holder));
      }
      return holder;
    }
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Skips the add tile, which has nothing to bind; the provider entry at this position is read
    // once for each of the three displays.
    if (holder instanceof NewContentMediaHolder) {
      ((NewContentMediaHolder) holder).displayImage(dataProvider.getImagePath(position), editing);
      ((NewContentMediaHolder) holder).displayHeadLabel(dataProvider.getImagePath(position).isCover);
      ((NewContentMediaHolder) holder).displayVideoLabel(dataProvider.getImagePath(position).type == NewMedia.NEW_MEDIA_TYPE_VIDEO);
    }
  }

  @Override
  public int getItemCount() {
    // One extra row for the add tile; for example, 3 media give 4 rows, with positions 0–2 for
    // media and 3 for the tile.
    return dataProvider.getSize() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    // The last position holds the "add media" item
    if (position == dataProvider.getSize()) {
      return -1;
    }
    return 0;
  }

  @Override
  public void onItemDismiss(int position) {
  }

  @Override
  public void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder dstHolder) {
    int fromPosition = srcHolder.getAbsoluteAdapterPosition();
    int toPosition = dstHolder.getAbsoluteAdapterPosition();
    // Nothing moves onto or off the add tile; with 3 media, moving to position 3 just returns.
    if (dataProvider.getSize() == toPosition || dataProvider.getSize() == fromPosition) {
      return;
    }
    // Video items cannot be moved, and nothing can be dropped onto them.
    if (dataProvider.getImagePath(toPosition).type == NewMedia.NEW_MEDIA_TYPE_VIDEO || dataProvider.getImagePath(fromPosition).type == NewMedia.NEW_MEDIA_TYPE_VIDEO) {
      return;
    }
    // Cover labels are swapped on the two visible rows before the data moves, so each row shows
    // the cover state of the item it is about to hold.
    if (srcHolder instanceof NewContentMediaHolder) {
      ((NewContentMediaHolder) srcHolder).displayHeadLabel(dataProvider.getImagePath(toPosition).isCover);
    }
    if (dstHolder instanceof NewContentMediaHolder) {
      ((NewContentMediaHolder) dstHolder).displayHeadLabel(dataProvider.getImagePath(fromPosition).isCover);
    }
    // The provider is reordered before notifying, so rebinding reads the new order.
    dataProvider.move(fromPosition, toPosition);
    notifyItemMoved(fromPosition, toPosition);
  }

  public void setEditing(boolean isEditing) {
    // Setting the same value again does nothing, so the listener is not told twice.
    if (this.editing == isEditing) return;
    this.editing = isEditing;
    uploadListener.onEditContent(isEditing);
    // The count is the provider size, so only media rows are redrawn; for example, 3 media refresh
    // positions 0–2 and the add tile is left as it is.
    notifyItemRangeChanged(0, getItemCount() - 1);
  }

  public interface NewContentMediaDataProvider {
    NewMedia getImagePath(int index);
    void remove(int index);
    void move(int srcIndex, int dstIndex);
    int getSize();
  }

  public interface NewContentUploadListener {
    void onDialogPicker(boolean fileType);
    void onEditContent(boolean user);
    /**
     * The trailing "add media" tile was tapped.
     */
    void onAddContentMediaClick();
  }

  public static class NewMedia implements Parcelable {

    public static final Parcelable.Creator<NewMedia> CREATOR = new NewMediaCreator();
    public static final int NEW_MEDIA_TYPE_PHOTO = 0;
    public static final int NEW_MEDIA_TYPE_VIDEO = 1;
    public boolean isCover;
    /**
     * Defaults to photo when no type is given.
     */
    public int type = NEW_MEDIA_TYPE_PHOTO;
    public String path;

    /**
     * Reads the path and then the type, in the same order writeToParcel writes them. isCover is
     * not in the parcel, so a rebuilt item has it false.
     */
    public NewMedia(Parcel in) {
      path = in.readString();
      type = in.readInt();
    }

    public NewMedia(String path, int type) {
      this.path = path;
      this.type = type;
      isCover = false;
    }

    /**
     * Leaves the type at photo and isCover false.
     */
    public NewMedia(String path) {
      this.path = path;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public boolean isCover() {
      return isCover;
    }

    public void setCover(boolean isCover) {
      this.isCover = isCover;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(path);
      dest.writeInt(type);
    }
  }
}
