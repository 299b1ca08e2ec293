/*
 * Shared base for the content rows: it inflates the given layout against the list's parent and
 * hands out view types from one counter. onShow and onHide switch the row's selected state, and
 * subclasses can extend them.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the rows of a content list: the row inflates its own layout into the list. Each row
 * class takes its view type from newType() once, when the class loads, so every type is distinct.
 */
public abstract class ItemHolder extends RecyclerView.ViewHolder {

    /**
     * Last view type handed out. Types start at 1, so none of them is the adapter's default 0.
     */
    private static int lastType = 0;

    /**
     * Synchronized so that two classes loading at once never get the same type; the first call
     * returns 1 and the next returns 2.
     */
    public static synchronized int newType() {
        return ++lastType;
    }

    public ItemHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        // With attachToRoot false, the RecyclerView adds the row itself, while the parent's layout
        // params still apply to the inflated view.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /**
     * Called when the row becomes the selected one of the list. Rows with nothing to start keep
     * this as it is.
     */
    public void onShow() {
        itemView.setSelected(true);
    }

    /**
     * Called when the row stops being the selected one of the list.
     */
    public void onHide() {
        itemView.setSelected(false);
    }
}
