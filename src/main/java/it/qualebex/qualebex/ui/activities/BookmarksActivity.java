/*
 * A page moves from loadPage through the adapter's likes controller to onSuccess. There only liked
 * statuses are kept, each article is fetched with ContentCtrl, and once every fetch has answered
 * the filled array goes to showPage. The loading and exhausted flags keep requests from
 * overlapping or running past the end. The page counter starts at FIRST_PAGE and is advanced only
 * by a non-empty answer.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.content.ContentBody;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.ui.filtered.content.SearchContentsAdapter;
import it.qualebex.qualebex.ui.likedislike.LikeStatus;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.CoreController;
import it.qualebex.network.uielements.CoreActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved contents: the bookmarks are read a page at a time, the articles they point to
 * are loaded and listed in bookmark order, and a tap opens the article. The next page is read when
 * the list is scrolled to its end.
 */
public class BookmarksActivity extends CoreActivity implements CoreController.ParsedResponse<List<LikeStatus>> {

    public static final int FIRST_PAGE = 1;

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public SearchContentsAdapter adapter;
    public View progressContainer;
    public View emptyLayout;
    public ContentCtrl contentCtrl;
    public PremiumUserCtrl premiumUserCtrl;

    /**
     * Number of the next page to request; onSuccess advances it only when the page had statuses.
     */
    public int page = FIRST_PAGE;
    /**
     * True from the request until showPage runs or an all-unsaved page is skipped; while true,
     * loadPage does nothing.
     */
    public boolean loading;
    /**
     * Set by an empty page or any error, after which loadPage never requests again on this screen.
     */
    public boolean exhausted;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BookmarksActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_bookmarks);

        CNToolbar.build(this).showBack().setTitle(R.string.saved_contents, CNToolbar.GRAVITY_CENTER);

        progressContainer = findViewById(AppResources.id.progress_container);
        emptyLayout = findViewById(AppResources.id.empty_layout);
        recyclerView = findViewById(AppResources.id.recycler_view);

        contentCtrl = new ContentCtrl(this);
        premiumUserCtrl = new PremiumUserCtrl(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchContentsAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // This fires on every scroll event, so loadPage's guards are what keep requests
                // single. With an empty list the count is 0 and the last visible position is -1,
                // and -1 >= -1 holds, so any scroll asks for a page.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1)
                    loadPage();
            }
        });

        ((MainAppLauncher) getApplicationContext()).getAnalytics().trackScreen("Saved Articles");

        loadPage();
    }

    /**
     * Reads the next page of bookmarks, unless one is being read or the last one has been read.
     */
    public final void loadPage() {
        if (loading || exhausted)
            return;

        loading = true;
        progressContainer.setVisibility(View.VISIBLE);
        // The answer comes back to this activity's onSuccess or onError.
        adapter.likesViewCtrl.retriveUserLikes(page, this);
    }

    @Override
    public void onSuccess(List<LikeStatus> statuses) {
        // Statuses without a like are dropped; for example, a page of 5 statuses with 3 liked
        // gives 3 ids to fetch.
        ArrayList<ContentId> saved = new ArrayList<>();
        for (LikeStatus status : statuses) {
            if (status.haveLike())
                saved.add(status.getContent());
        }

        // An empty page is the end of the bookmarks.
        if (statuses.isEmpty()) {
            exhausted = true;
            showPage(new ContentDetails[0]);
            return;
        }

        // Reached only for a non-empty page, so an error or the end never moves the counter.
        page++;
        if (saved.isEmpty()) {
            // A page with no saved article shows nothing, so the next page is read at once.
            loading = false;
            loadPage();
            return;
        }

        // The articles arrive in any order; they are shown together, in bookmark order.
        final ContentDetails[] details = new ContentDetails[saved.size()];
        // One-element array so the anonymous callbacks can count down a shared value; with 3
        // articles, showPage runs on the third answer, whether it succeeded or failed.
        final int[] pending = {saved.size()};
        for (int i = 0; i < saved.size(); i++) {
            // The captured index puts each body at its bookmark's slot whatever order the answers
            // arrive in.
            final int index = i;
            ContentId contentId = saved.get(i);
            // The URL is built from the base URL of the bookmark's own domain and its id, so
            // bookmarks from different domains can share a page.
            String url = ContentCtrl.getContentUrl(APICtrl.getBaseUrlFromDomain(contentId.getDomain()), contentId.getId());

            contentCtrl.getContent(url, premiumUserCtrl, new CoreController.ParsedResponse<ContentBody>() {
                @Override
                public void onSuccess(ContentBody body) {
                    details[index] = body.getDetails();
                    if (--pending[0] == 0)
                        showPage(details);
                }

                @Override
                public void onError(String error) {
                    // An article that cannot be loaded is left out of the list.
                    if (--pending[0] == 0)
                        showPage(details);
                }
            });
        }
    }

    @Override
    public void onError(String error) {
        // A failed bookmark request ends paging; the empty array still clears the loader and shows
        // the empty message if nothing was loaded before.
        exhausted = true;
        showPage(new ContentDetails[0]);
    }

    /**
     * Appends the articles of a page of bookmarks; the empty message shows when nothing was ever
     * saved.
     */
    public final void showPage(ContentDetails[] details) {
        // Cleared here so that the next scroll to the end can request the following page.
        loading = false;
        progressContainer.setVisibility(View.GONE);

        ArrayList<ContentDetails> loaded = new ArrayList<>();
        // Null slots are the articles whose fetch failed, so they are skipped.
        for (ContentDetails item : details) {
            if (item != null)
                loaded.add(item);
        }

        if (!loaded.isEmpty()) {
            // The count before appending is where the new rows start; with 10 shown and 3 loaded,
            // positions 10 to 12 are reported as inserted.
            int start = adapter.getItemCount();
            adapter.addAll(loaded);
            adapter.notifyItemRangeInserted(start, loaded.size());
        }
        // The total is reset to what the adapter holds after every page, including empty ones.
        adapter.setTotalCount(adapter.getContents().size());
        emptyLayout.setVisibility(adapter.getContents().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
