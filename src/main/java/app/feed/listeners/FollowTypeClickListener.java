/*
 * Maps a click in a SettingsFollowFragment to the edit-follow screen for one follow type through
 * the fragment's listener: type 0 opens zones, type 1 channels, and any other value tags.
 */
package app.feed.listeners;

import android.view.View;

import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.SettingsFollowFragment;

public final class FollowTypeClickListener implements View.OnClickListener {

    public final SettingsFollowFragment fragment;
    public final int type;

    public FollowTypeClickListener(SettingsFollowFragment fragment, int type)
    {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        switch (type)
        {
            case 0:
                fragment.listener.showEditFollow(FeedModel.FeedType.ZONE);
                break;
            case 1:
                fragment.listener.showEditFollow(FeedModel.FeedType.CHANNEL);
                break;
            default:
                fragment.listener.showEditFollow(FeedModel.FeedType.TAG);
                break;
        }
    }
}
