/*
 * Holds one home reply as parsed Block objects plus a page count, with the constructor doing all
 * the parsing up front.
 */
package it.qualebex.qualebex.core.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One load of a portal home: its blocks in display order and the number of pages the home has,
 * which tells the pager whether more can be loaded.
 */
public class Home {

    public final List<Block> blocks;
    public final int pages;

    /**
     * Keys: "blocks" (required array of blocks) and "pages" (default 0). A missing key or a
     * malformed block is rethrown unchanged, so no partial home is built.
     */
    public Home(JSONObject json) {
        try {
            blocks = new ArrayList<>();
            JSONArray blockArray = json.getJSONArray("blocks");
            for (int i = 0; i < blockArray.length(); i++) {
                // Blocks keep the order of the array, which is the display order.
                blocks.add(new Block(blockArray.getJSONObject(i)));
            }
            // Read after the blocks, so it is never reached when a block fails.
            pages = json.optInt("pages", 0);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public int getPages() {
        return pages;
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the caught exception leaves unchanged; the call site
        // infers a runtime type and needs no throws clause.
        throw (T) thrown;
    }
}
