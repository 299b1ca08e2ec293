/*
 * Turns one content item into the pages of a ViewPager2. The constructor fills items with one of
 * three layouts: the article's pages with the comments options added last when comments exist, one
 * combined scroll-and-comments fragment, or one scroll item list. It then attaches itself to the
 * pager and registers a page callback and a keyboard listener. createFragment maps each item's
 * type to a fragment, keeping advert fragments by position and the fragment that holds comments.
 * focusCommentsAndScroll relies on commentableFragment and on the last item to bring comments into
 * view.
 */
package it.qualebex.qualebex.ui.content;

import app.logging.StringHelpersKt;
import app.ui.clicks2.KeyboardActionHandler;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import it.qualebex.qualebex.core.controllers.AdCtrl;
import it.qualebex.qualebex.core.models.AdResponse;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.core.models.content.ContentBody;
import it.qualebex.qualebex.ui.common.ImpressionsViewCtrl;
import it.qualebex.qualebex.ui.content.comments.CommentsFragment;
import it.qualebex.qualebex.ui.content.pages.PageFragment;
import it.qualebex.qualebex.ui.content.pages.PagesPresenter;
import it.qualebex.qualebex.ui.content.scroll.ScrollContentAndCommentsFragment;
import it.qualebex.qualebex.ui.content.scroll.ScrollContentFragment;
import it.qualebex.qualebex.ui.content.scroll.ScrollPresenter;
import it.qualebex.qualebex.ui.fragments.blocks.AdvertFragment;
import it.qualebex.qualebex.utils.KeyboardUtil;
import it.qualebex.network.uielements.CoreFragment;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends FragmentStateAdapter
{
	/**
	 * Holds items of mixed types (pages, AdResponse, CommentsOptions, the combined fragment or
	 * ScrollItems), and createFragment picks the fragment by checking each type in turn.
	 */
	public final ArrayList items;
	@NonNull public final ImpressionsViewCtrl impressionsViewCtrl;
	@NonNull public final KeyboardUtil keyboardUtil;
	public final int commentsCount;
	/**
	 * Set by the constructor when comments sit inside the scroll, or by createFragment when
	 * comments are a separate page; focusCommentsAndScroll casts it to CommentableItem.
	 */
	@Nullable public CoreFragment commentableFragment;
	public final SparseArray adverts;
	public boolean commentsVisible = false;
	public final ViewPager2 viewPager;
	public Fragment currentFragment;
	public int lastPosition;

	public ContentAdapter
			(
				ContentActivity act, ContentBody cont, List feeds, List feedsExtra,
			 	@Nullable List admobList, @NonNull String section,
			 	boolean openComments, boolean useWbFeed, boolean keepSection,
			 	@Nullable CommentsOptions comments, ViewPager2 viewPager
			)
	{
		super(act);
		items = new ArrayList();
		impressionsViewCtrl = act.getImpressionsViewCtrl();
		keyboardUtil = new KeyboardUtil(act);
		commentsCount = cont.getDetails().getCommentsCount();

		// Caso paginato
		if (cont.getDetails().paginated())
		{
			// One footer advert slot is passed to buildPages only when comments follow, so
			// comments present gives 1 and absent gives 0.
			int footerAdvert = comments != null ? 1 : 0;
			items.addAll(impressionsViewCtrl.readAndCleanPagesImpressions(AdCtrl.mergeDetails(new PagesPresenter(act, cont).buildPages(footerAdvert, act.getFooterHeight()), admobList)));
			if (comments != null)
				items.add(comments);
		}
		// Caso articolo normale
		else if (comments != null)
		{
			AdResponse admob = AdCtrl.getAdmobItem(admobList);
			// Feed scroll
			if (useWbFeed)
				commentableFragment = ScrollContentAndCommentsFragment.getInstance(impressionsViewCtrl.readAndCleanScrollItemsImpressions(AdCtrl.mergeDetails(new ScrollPresenter(act, cont, feeds, feedsExtra).parseFeedScroll(admob), admobList)), comments, section, openComments, commentsCount, useWbFeed, keepSection, cont.getDetails().getModel());
			// Scroll normale
			else
				commentableFragment = ScrollContentAndCommentsFragment.getInstance(impressionsViewCtrl.readAndCleanScrollItemsImpressions(AdCtrl.mergeDetails(new ScrollPresenter(act, cont, feeds, feedsExtra).parseScroll(admob), admobList)), comments, section, openComments, commentsCount, useWbFeed, keepSection, cont.getDetails().getModel());
			// The fragment object itself is stored as the item, so createFragment hands back this
			// same instance.
			items.add(commentableFragment);
			impressionsViewCtrl.loadImpressionAll();
		}
		// Scroll normale
		else
		{
			AdResponse admob = AdCtrl.getAdmobItem(admobList);
			// Without comments, the only item is a ScrollItems list, which createFragment shows in
			// a ScrollContentFragment.
			items.add(impressionsViewCtrl.readAndCleanScrollItemsImpressions(AdCtrl.mergeDetails(new ScrollPresenter(act, cont, feeds, feedsExtra).parseScroll(admob), admobList)));
		}

		adverts = new SparseArray<AdvertFragment>();
		this.viewPager = viewPager;
		// Runs after every field is assigned, since the pager may call getItemCount and
		// createFragment once it has an adapter.
		viewPager.setAdapter(this);
		viewPager.registerOnPageChangeCallback(new DescErrorWatcher(this, cont));
		keyboardUtil.addOnKeyboardActionListener(new KeyboardActionHandler(this, 3));
	}

	@NonNull
	@Override
	public Fragment createFragment(int position)
	{
		Object item = items.get(position);

		if (item instanceof ScrollContentAndCommentsFragment)
		{
			currentFragment = (ScrollContentAndCommentsFragment) item;
			return currentFragment;
		}
		else if (item instanceof PageFragment.Page)
			return ((PageFragment.Page) item).getFragment();
		else if (item instanceof AdResponse)
		{
			AdvertFragment advert = AdvertFragment.getInstance((AdResponse) item);
			// Keyed by adapter position. SparseArray.append falls back to put for a key that is
			// not larger than the last one, so a page created again at the same position replaces
			// its earlier entry.
			adverts.append(position, advert);
			return advert;
		}
		else if (item instanceof CommentsOptions)
		{
			// Replaced each time the comments page is created again, so it points at the newest
			// comments fragment.
			commentableFragment = CommentsFragment.getInstance((CommentsOptions) item, commentsCount, null);
			return commentableFragment;
		}
		else if (item instanceof ScrollPresenter.ScrollItems)
			return ScrollContentFragment.getInstance((ScrollPresenter.ScrollItems) item);
		else
			return new Fragment();
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	/**
	 * Returns only a combined scroll-and-comments fragment, and is null until createFragment has
	 * built one.
	 */
	public Fragment getFragment()
	{
		return currentFragment;
	}

	public interface CommentableItem
	{
		void loadEditText();
		void onKeyboardAction(final boolean opened, final int height);
		void focusComments();
		void showKeyboard(boolean apply);
	}

	public final void focusCommentsAndScroll()
	{
		if (commentableFragment != null)
			((CommentableItem) commentableFragment).focusComments();
		// When this item is CommentsOptions, which only the paginated layout adds, the pager moves
		// with animation to the last index, count - 1.
		if (StringHelpersKt.getFromEnd(items, 1) instanceof CommentsOptions)
		{
			int count = items.size();
			viewPager.setCurrentItem(count - 1, true);
		}
	}
}
