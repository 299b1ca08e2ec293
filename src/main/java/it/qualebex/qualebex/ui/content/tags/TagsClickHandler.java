/*
 * Turns taps on the related-feeds rows into actions. A title tap builds a Tag, made from the
 * feed's type, domain and names, and starts ChannelActivity with it. A follow tap sets the
 * TagsViewController's shared pending flag, shows its progress view, and hands the feed to
 * toggleSubscription. Taps made while pending is set are dropped.
 */
package it.qualebex.qualebex.ui.content.tags;

import android.view.View;

import androidx.annotation.NonNull;

import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.content.details.Tag;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.activities.ChannelActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the rows of the related-feeds list of an article: a tap on a title opens the channel of
 * contents for that feed, like the tags of the article text do, and a follow tap subscribes to or
 * unsubscribes from the feed, one request at a time.
 */
public final class TagsClickHandler implements TagsAdapter.OnTagClickListener {

    public final TagsViewController controller;

    public TagsClickHandler(TagsViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onTagClick(@NonNull FeedModel item) {
        // The name comes from the nested object when there is one, else from the feed itself.
        FeedModel object = item.getObject();
        JSONObject tagJson = new JSONObject();
        try {
            tagJson.put("name", object != null ? object.getName() : item.getName());
            tagJson.put("title", item.getTitle());
        } catch (JSONException e) {
            return;
        }

        // The tag's base URL comes from the feed's domain, so a channel is opened against that
        // domain's server.
        Tag tag = new Tag(tagType(item.getFeedType()), APICtrl.getBaseUrlFromDomain(item.getDomain()), tagJson);
        // The activity is started with the context held by the controller's FeedCtrl, not the
        // context of the tapped view.
        ChannelActivity.start(new Channel(tag), controller.feedCtrl.context);
    }

    @Override
    public void onFollow(@NonNull FeedModel item) {
        // A second tap while a subscription request is running is dropped.
        if (controller.pending)
            return;

        // The flag is set before the request starts, so a tap made while it runs is dropped by the
        // check above.
        controller.pending = true;
        // A controller with no progress view still sends the request, just without a spinner.
        if (controller.progressView != null)
            controller.progressView.setVisibility(View.VISIBLE);

        TagsViewController.toggleSubscription(controller, item);
    }

    /**
     * Maps the feed kind to the kind of tag whose content list is opened; topics and any other kind
     * are arguments.
     */
    public static Tag.Type tagType(FeedModel.FeedType feedType) {
        // Zone, area and location all open as zones, and both user kinds open as a person. Any
        // kind not listed, topics included, falls to ARGUMENT.
        switch (feedType) {
            case ZONE:
            case AREA:
            case LOCATION:
                return Tag.Type.ZONE;
            case USER:
            case UB_USER:
                return Tag.Type.PERSON;
            case CATEGORY:
                return Tag.Type.CATEGORY;
            default:
                return Tag.Type.ARGUMENT;
        }
    }
}
