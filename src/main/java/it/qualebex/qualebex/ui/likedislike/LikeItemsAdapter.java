/*
 * Base RecyclerView adapter for content lists whose rows carry like footers. It owns one
 * LikesViewCtrl built from the activity, and every LikeItemHolder's LikeViewCtrl shares it. Adding
 * items therefore requests all their like statuses in one batch, and clearing or detaching empties
 * or tears down that shared controller along with the list.
 */
package it.qualebex.qualebex.ui.likedislike;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.network.uielements.CoreActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class LikeItemsAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public final LikesViewCtrl likesViewCtrl;
    protected List<ContentDetails> contents = new ArrayList<>();

    public abstract class LikeItemHolder extends RecyclerView.ViewHolder {
        public final LikeViewCtrl viewCtrl;
        public LikeItemHolder(View view, Activity activity) {
            super(view);
            // Each row's footer is created with the visibility control turned off and with
            // bookmark mode off.
            viewCtrl = new LikeViewCtrl(
                    LikeItemsAdapter.this.likesViewCtrl,
                    view,
                    false,
                    activity);
        }
        public void bind(ContentDetails contentDetails){
            this.viewCtrl.bind(contentDetails);
        }
    }

    public LikeItemsAdapter(CoreActivity coreActivity) {
        this.likesViewCtrl = new LikesViewCtrl(coreActivity);
    }

    public void addAll(List<ContentDetails> list) {
        ArrayList<ContentId> arrayList = new ArrayList<>();
        Iterator<ContentDetails> iterator = list.iterator();
        while (iterator.hasNext()) {
            // Each content is wrapped as a ContentId so its status fetch starts before the items
            // are appended; the adapter is not notified of the new items here.
            arrayList.add(new ContentId(iterator.next()));
        }
        this.likesViewCtrl.fetchAll(arrayList);
        this.contents.addAll(list);
    }

    public void clear() {
        this.likesViewCtrl.clear();
        this.contents.clear();
    }

    @Override
    public int getItemCount() {
        return this.contents.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Detaching destroys the shared controller, which drops every status and unregisters its
        // change receiver.
        this.likesViewCtrl.destroy();
    }
}
