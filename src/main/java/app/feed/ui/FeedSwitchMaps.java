/*
 * Four lookup tables, one per enum (FeedModelType, FeedType, FeedAction and Feed.ActionType), that
 * turn enum constants into small fixed case numbers. Each table is sized by its enum's values()
 * and indexed by ordinal. So map[value.ordinal()] gives a number from 1 upward that does not
 * depend on declaration order. Constants not listed keep the array default of 0. All four tables
 * are filled once, in the static initializer, when the class first loads.
 */
package app.feed.ui;

import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.dataModels.FeedModel;

public abstract class FeedSwitchMaps {
    /**
     * Example: if DISCUSSION has ordinal 2, entry 2 becomes 1. CONTENT, PRODUCT and EVENT become
     * 2, 3 and 4 whatever their ordinals are.
     */
    public static final int[] $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedModelType = new int[FeedModel.FeedModelType.values().length];
    /**
     * Allocated in the static block just before its entries are written; COMMENT maps to 1, ITEM
     * to 2, and any other FeedType constant reads 0.
     */
    public static final int[] $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedType;
    /**
     * Five FeedAction constants are numbered 1 to 5 in the order COMMENT, COMMENT_SUBSCRIBE,
     * SUBSCRIBE, PUBLISH, ITEM; any other constant reads 0.
     */
    public static final int[] $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedAction;
    /**
     * Sixteen Feed.ActionType constants get numbers 1 through 16 in listing order; any constant
     * not listed reads 0.
     */
    public static final int[] $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType;

    static {
        // Each write sits in its own try. A constant missing at run time then throws
        // NoSuchFieldError only for that one entry, which stays 0, while the other entries and the
        // class load still succeed.
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedModelType[FeedModel.FeedModelType.DISCUSSION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedModelType[FeedModel.FeedModelType.CONTENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedModelType[FeedModel.FeedModelType.PRODUCT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedModelType[FeedModel.FeedModelType.EVENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Each table is sized by that enum's values().length, so every ordinal of the enum is a
        // valid index and no lookup can go out of bounds.
        $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedType = new int[FeedModel.FeedType.values().length];
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedType[FeedModel.FeedType.COMMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedType[FeedModel.FeedType.ITEM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedAction = new int[FeedModel.FeedAction.values().length];
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedAction[FeedModel.FeedAction.COMMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedAction[FeedModel.FeedAction.COMMENT_SUBSCRIBE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedAction[FeedModel.FeedAction.SUBSCRIBE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedAction[FeedModel.FeedAction.PUBLISH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedAction[FeedModel.FeedAction.ITEM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Numbers follow the order listed here, not the enum's ordinals. For example, FAKE_ALERT
        // is always 6, and a lookup on a constant missing from the list gets 0, which matches no
        // numbered case.
        $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType = new int[Feed.ActionType.values().length];
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.DISCUSSION_FEED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.NEW_CONTENT_FEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.PRODUCT_FEED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.EVENTS_FEED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.COMMENT_ALERT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.FAKE_ALERT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.CONTENT_ALERT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.MAGAZINE_FEED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.FOLLOW_USER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.CONFIRM_BLOCK_USER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.BLOCK_USER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.CONFIRM_REMOVE_BLOCK_USER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.REMOVE_BLOCK_USER.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.CONFIRM_DELETE_ITEM.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.DELETE_ITEM.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$core$models$feed$Feed$ActionType[Feed.ActionType.EDIT_COMMENT.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
    }
}
