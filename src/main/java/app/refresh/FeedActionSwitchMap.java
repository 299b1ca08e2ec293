/*
 * Maps two FeedAction constants to case numbers by ordinal: COMMENT to 1, SUBSCRIBE to 2, and
 * every other constant to 0.
 */
package app.refresh;

import it.qualebex.qualebex.dataModels.FeedModel;

public abstract class FeedActionSwitchMap {
    public static final int[] $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedAction = new int[FeedModel.FeedAction.values().length];

    static {
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedAction[FeedModel.FeedAction.COMMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // SUBSCRIBE is 2 here but 3 in FeedSwitchMaps, so a number is only meaningful within
            // the table it came from.
            $SwitchMap$it$qualebex$qualebex$dataModels$FeedModel$FeedAction[FeedModel.FeedAction.SUBSCRIBE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
