/*
 * Builds content urls and ids through APICtrl helpers. It fetches article bodies, film and event
 * listings, searches, nearby contents and related contents. Every request wraps the caller's
 * ParsedResponse in a listener. The listing listeners also receive a base url: a fixed API root
 * for the city-based, map and first search calls, the given domain for the domain search, and the
 * article's own base url for related contents.
 */
package it.qualebex.qualebex.core.controllers;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.core.models.ContentsDetailsPage;
import it.qualebex.qualebex.core.models.content.ContentBody;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.fiters.Filter;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.uielements.VolleyUi;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ContentBodyFetchListener;
import app.callbacks.ContentDetailsListListener;
import app.callbacks.ContentsDetailsPageListener;

public class ContentCtrl extends UICtrl {

    public static String getContentUrl(@Nullable String baseUrl, String id) {
        return APICtrl.getArticleUrl(baseUrl, id);
    }

    /**
     * Returns an empty string for a null url.
     */
    public static String getContentId(@Nullable String contentUrl) {
        // A null url (an article opened from a link) has no id yet: the link is resolved first.
        return contentUrl == null ? "" : APICtrl.getId(contentUrl);
    }

    public static String getContentBaseUrl(@Nullable String contentUrl) {
        // A null url is passed on as an empty string.
        return APICtrl.getBaseUrl(contentUrl == null ? "" : contentUrl);
    }

    public ContentCtrl(VolleyUi ui) {
        super(ui);
    }

    /** Fetches the content of an article */
    public void getContent(String contentId, PremiumUserCtrl premiumCtrl, CoreController.ParsedResponse<ContentBody> response) {
        ((APICtrl) rest).getArticle(contentId, new ContentBodyFetchListener(response, contentId, premiumCtrl, response));
    }

    /** Finds contents by a city and category */
    public void getFilms(int page, Filter cityFilter, List<Filter> categories, final CoreController.ParsedResponse<ContentsDetailsPage> response) {
        ((APICtrl) rest).getFilms(page, cityFilter.getName(), Filter.parseNames(categories), new ContentsDetailsPageListener(response, response, "https://www.news-portal.example/~shared/do/api/mobile-app/"));
    }

    /** Finds contents by a city and category */
    public void getEvents(int page, Filter cityFilter, List<Filter> categories, final CoreController.ParsedResponse<ContentsDetailsPage> response) {
        // Category filters become a list of names before "children" is pulled out.
        List<String> filters = Filter.parseNames(categories);
        // List.remove(Object) takes out only the first "children" and reports whether it was
        // found. Example: ["music","children"] becomes ["music"] with useChild true.
        boolean useChild = filters.remove("children");
        ((APICtrl) rest).getEvents(page, cityFilter.getName(), filters, useChild, new ContentsDetailsPageListener(response, response, "https://www.news-portal.example/~shared/do/api/mobile-app/"));
    }

    /** Search by name or by categories */
    public void searchContents(int page, Filter city, List<Filter> categories, @Nullable String query, CoreController.ParsedResponse<ContentsDetailsPage> response) {
        ((APICtrl) rest).searchContents(page, city.getName(), Filter.parseNames(categories), query, new ContentsDetailsPageListener(response, response, "https://www.news-portal.example/~shared/do/api/mobile-app/"));
    }

    /**
     * A null page throws NullPointerException at intValue(); note that the rest call takes
     * categories before def, the reverse of this signature.
     */
    public void searchContents(String domain, Integer page, String city, String def, ArrayList<String> categories, CoreController.ParsedResponse<ContentsDetailsPage> response) {
        ((APICtrl) rest).searchContents(domain, page.intValue(), city, categories, def, new ContentsDetailsPageListener(response, response, domain));
    }

    /** Fetches contents around a given latitude & longitude */
    public void getMap(double latitude, double longitude, final CoreController.ParsedResponse<List<ContentDetails>> response) {
        ((APICtrl) rest).getMap(latitude, longitude, new ContentDetailsListListener(response, response, "https://www.news-portal.example/~shared/do/api/mobile-app/"));
    }

    /** Fetches related articles */
    public void getRelated(ContentDetails articleDetails, CoreController.ParsedResponse<List<ContentDetails>> response) {
        ((APICtrl) rest).getRelated(articleDetails.getBaseUrl(), articleDetails.getId(), new ContentDetailsListListener(response, response, articleDetails.getBaseUrl()));
    }
}
