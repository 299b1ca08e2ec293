/*
 * Turns one page of a content list reply into ContentDetails objects that all share the page's
 * base URL; parsing fails as a whole rather than skipping bad entries.
 */
package it.qualebex.qualebex.core.models;

import it.qualebex.qualebex.core.models.content.ContentDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a content list (films, events, search results): the contents of its "objects"
 * array, each parsed against the page's base URL.
 */
public class ContentsDetailsPage {

    public final String baseUrl;
    public final ArrayList<ContentDetails> elements;

    /**
     * "objects" is required and so are the keys ContentDetails requires; a missing one is rethrown
     * unchanged, so no partial page is built.
     */
    public ContentsDetailsPage(String baseUrl, JSONObject json) {
        try {
            this.baseUrl = baseUrl;
            this.elements = new ArrayList<>();
            // getJSONArray throws when "objects" is missing or is not an array.
            JSONArray objects = json.getJSONArray("objects");
            for (int i = 0; i < objects.length(); i++) {
                elements.add(new ContentDetails(baseUrl, objects.getJSONObject(i)));
            }
        } catch (Throwable t) {
            // The throw keyword tells the compiler that this branch ends, so the final fields
            // count as assigned.
            throw sneakyThrow(t);
        }
    }

    public List<ContentDetails> getElements() {
        return elements;
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original exception passes through; the caller
        // infers T as a runtime exception.
        throw (T) thrown;
    }
}
