/*
 * Holds a ul or ol element of the article body as a list of row HTML strings plus a flag for
 * numbering. The static checks tell the caller which kind an element is, and so which flag to
 * pass.
 */
package it.qualebex.qualebex.core.models.content.body;

import java.util.ArrayList;

import org.jsoup.nodes.Element;

/**
 * A bulleted (ul) or numbered (ol) list of the article body, one HTML row per list item.
 */
public class BulletList extends BodyItem {

    public final ArrayList<String> rows;
    public final boolean isNumbered;

    public BulletList(String baseUrl, Element element) {
        // Treats the list as bulleted unless the caller asks otherwise.
        this(baseUrl, element, false);
    }

    /**
     * Only the list's own items are rows; items of nested lists stay inside their parent row.
     */
    public BulletList(String baseUrl, Element element, boolean isNumbered) {
        super(baseUrl);
        this.isNumbered = isNumbered;
        this.rows = new ArrayList<>();
        // children() gives only direct element children, and any that are not li are skipped.
        for (Element child : element.children()) {
            if (child.tagName().equals("li")) {
                // Keeps each item's inner HTML, so a nested list stays as markup inside its row.
                rows.add(child.html());
            }
        }
    }

    /**
     * Matches the tag name exactly, so only "ul" counts and "ol" is left to isNumberedList.
     */
    public static boolean isBulletList(Element element) {
        return element.tagName().equals("ul");
    }

    public static boolean isNumberedList(Element element) {
        return element.tagName().equals("ol");
    }

    public ArrayList<String> getRows() {
        return rows;
    }
}
