/*
 * Lets the follow settings open the editor for one feed kind.
 */
package it.qualebex.qualebex.ui.listener;

import it.qualebex.qualebex.dataModels.FeedModel;

/**
 * Host of the follow settings, which opens the editor of the followed feeds of one kind.
 */
public interface SettingsFollowListener {

    void showEditFollow(FeedModel.FeedType type);
}
