/*
 * Puts a list of tags into the tags section of a layout and sends follow or unsubscribe requests
 * through FeedCtrl. bindToLayout reuses one TagsAdapter per recycler by caching it in the
 * recycler's tag, hands it the list and, when there are more than three tags, fixes the recycler
 * height and shows a show-more control. unbindToLayout drops the view and adapter but keeps
 * feedCtrl and tags.
 */
package it.qualebex.qualebex.ui.content.tags;

import tagactions.SubscriptionCallback;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.TagsShowMoreClickListener;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.DisplayUtil;

import java.util.List;

public class TagsViewController {

    public FeedCtrl feedCtrl;
    public View view;
    public List<FeedModel> tags;
    public TagsAdapter adapter;
    public View progressView;
    public boolean pending;

    /**
     * Chooses the request from the item's current subscription flag: unsubscribed items get
     * onFollowSubscription with callback code 0, subscribed ones get onRemoveSubscription with
     * code 1. feedCtrl must already be set by bindToLayout.
     */
    public static void toggleSubscription(TagsViewController controller, FeedModel item) {
        if (!item.isSubscribe()) {
            controller.feedCtrl.onFollowSubscription(
                    item.getDomain(),
                    item.getTypeName(),
                    item.getObject().getId(),
                    item.getObject().getName(),
                    new SubscriptionCallback(controller, item, 0)
            );
        } else {
            controller.feedCtrl.onRemoveSubscription(
                    item.getDomain(),
                    item.getTypeName(),
                    item.getObject().getId(),
                    item.getObject().getName(),
                    new SubscriptionCallback(controller, item, 1)
            );
        }
    }

    public void bindToLayout(View view, FeedCtrl feedCtrl, List<FeedModel> tags) {
        this.feedCtrl = feedCtrl;
        this.tags = tags;
        this.view = view;

        // With a null list or view, only the fields are stored and the layout is left alone.
        if (tags != null && view != null) {
            View tagsView = view.findViewById(AppResources.id.view_tags);

            if (tagsView == null) {
                tagsView = this.view.findViewById(AppResources.id.view_tags);
            }

            RecyclerView tagsRecycler = tagsView.findViewById(AppResources.id.tags_recycler);

            // The first bind creates the adapter and stores it in the recycler's tag; later binds
            // on the same recycler reuse it, so the logged-in flag is the one read at that first
            // bind.
            if (tagsRecycler.getTag() == null) {
                tagsRecycler.setLayoutManager(new LinearLayoutManager(tagsRecycler.getContext()));

                adapter = new TagsAdapter(this.feedCtrl.getSession().isLoggedIn());
                adapter.setHasStableIds(true);
                adapter.setOnClickListener(new TagsClickHandler(this));

                tagsRecycler.setAdapter(adapter);
                tagsRecycler.setTag(adapter);
            } else {
                adapter = (TagsAdapter) tagsRecycler.getTag();
            }

            progressView = tagsView.findViewById(AppResources.id.tags_progress);
            progressView.setVisibility(View.GONE);

            adapter.setItems(this.tags);
            adapter.notifyDataSetChanged();

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tagsRecycler.getLayoutParams();

            View showMoreBtnContainer = tagsView.findViewById(AppResources.id.tags_show_more_btn_container);
            QualeBexTextView showMoreBtn = tagsView.findViewById(AppResources.id.tags_show_more_btn);

            // For example, 4 tags show the container and set the height to 185dp, while 3 tags
            // hide it and return before the height is touched.
            if (this.tags.size() > 3) {
                showMoreBtnContainer.setVisibility(View.VISIBLE);
            } else {
                showMoreBtnContainer.setVisibility(View.GONE);

                return;
            }

            layoutParams.height = DisplayUtil.dpToPx(185);

            tagsRecycler.setLayoutParams(layoutParams);

            showMoreBtnContainer.setOnClickListener(new TagsShowMoreClickListener(2, this, layoutParams, tagsRecycler, showMoreBtn));
        }
    }

    public void unbindToLayout() {
        adapter = null;
        view = null;
    }
}
