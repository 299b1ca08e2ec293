/*
 * Turns a list of tr elements into ordered rows of cell text, one map entry per row.
 */
package it.qualebex.qualebex.core.models.content.body;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * A table of the article body as text cells, row by row.
 */
public class Table extends BodyItem {

    public final LinkedHashMap<Integer, ArrayList<String>> mapRow;

    /**
     * Each tr becomes one entry, keyed by its position from 0, holding the text of its th and td
     * cells in order.
     */
    public Table(String baseUrl, Elements rows) {
        super(baseUrl);
        this.mapRow = new LinkedHashMap<>();
        for (int i = 0; i < rows.size(); i++) {
            ArrayList<String> cells = new ArrayList<>();
            // Only direct children are read, and any child other than td or th is skipped. A row
            // with no cells still gets an entry holding an empty list.
            for (Element cell : rows.get(i).children()) {
                if (cell.tagName().equals("td") || cell.tagName().equals("th")) {
                    cells.add(cell.text());
                }
            }
            // Keys run 0, 1, 2 in insertion order, so iterating the LinkedHashMap gives the rows
            // top to bottom.
            mapRow.put(i, cells);
        }
    }

    public LinkedHashMap<Integer, ArrayList<String>> getMapRow() {
        return mapRow;
    }
}
