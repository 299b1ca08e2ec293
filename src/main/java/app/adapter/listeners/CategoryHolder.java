/*
 * ViewHolder that inflates its own row from the parent's context and keeps the listener next to
 * the views. The adapter then only fills the image and title and sets the click.
 */
package app.adapter.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.listener.NewTypeUploadEventListener;

/**
 * Row of the upload category picker: the category's picture and title. The adapter binds them and
 * sets the click, which reports the category to the listener kept here.
 */
public final class CategoryHolder extends RecyclerView.ViewHolder {

    public final NewTypeUploadEventListener listener;
    public final ImageView imageView;
    public final TextView titleView;

    public CategoryHolder(ViewGroup parent, NewTypeUploadEventListener listener) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still applies its layout parameters to the inflated row.
        super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_type_upload, parent, false));
        this.listener = listener;
        imageView = itemView.findViewById(AppResources.id.image);
        titleView = itemView.findViewById(AppResources.id.title);
    }
}
