/*
 * Handles a search submitted from the channels toolbar by opening the content search screen with
 * the typed text, then clearing the search field and leaving search mode.
 */
package app.ui.listeners;

import it.qualebex.qualebex.ui.filtered.content.SearchContentsActivity;
import it.qualebex.qualebex.ui.fragments.ChannelsFragment;
import it.qualebex.qualebex.ui.utils.CNToolbar;

public final class ChannelsSearchListener extends CNToolbar.OnSearchListener
{
	public final ChannelsFragment fragment;

	public ChannelsSearchListener(ChannelsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSubmit(String value)
	{
		// Inside a parent channel the submission is ignored, and the toolbar keeps its text and
		// search state.
		if (this.fragment.parentChannel != null)
		{
			return;
		}
		SearchContentsActivity.start(value, this.fragment.getContext());
		this.fragment.toolbar.setSearchValue("");
		this.fragment.toolbar.endSearch();
	}
}
