/*
 * Turns the block list that a channel page yields into the widget's Item list: onSuccess(Object)
 * flattens the blocks, keeps only news items and calls the subclass's typed onSuccess once.
 */
package it.qualebex.qualebex.core.controllers;

import android.util.Log;

import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.Item;
import it.qualebex.qualebex.core.models.homeitems.BlockItem;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.network.CoreController;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives a channel page, which arrives as a list of blocks, and hands the subclass the news
 * items of those blocks as widget Items, in order. Errors are only logged.
 */
@SuppressWarnings("rawtypes")
public abstract class ResponseListenerImpl<T extends List<Item>> implements CoreController.ParsedResponse {

    private static final String TAG = "ResponseListenerImpl";

    public abstract void onSuccess(T items);

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object response) {
        List<Item> items = new ArrayList<>();
        // The response must be a list of Block objects; any other element type fails the cast.
        for (Object block : (List) response) {
            for (BlockItem item : ((Block) block).getItems()) {
                // Other kinds of block item are dropped.
                if (item instanceof BlockItemNews) {
                    items.add(new Item((BlockItemNews) item));
                }
            }
        }
        // An empty page still reaches the subclass, as an empty list.
        onSuccess((T) items);
    }

    @Override
    public void onError(String error) {
        Log.w(TAG, "Channel page not loaded: " + error);
    }
}
