/*
 * Product-flow counterpart of NewEventSwitchMaps: two ordinal-indexed tables that give NewContent
 * ids and types their own integer codes, filled once when the class is initialized. Only six ids
 * and four types are listed; every other constant, such as DATE or CALENDAR, keeps 0.
 */
package app.ui.listeners;

import it.qualebex.qualebex.dataModels.NewContent;

public abstract class NewProductSwitchMaps {
    /**
     * Codes run from 1 to 6 in the order TITLE, DESCRIPTION, PRICE, POSITION, MEDIA, POP_UP, so
     * PRICE is 3 here against 6 in the event table.
     */
    public static final int[] $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId = new int[NewContent.ContentId.values().length];
    public static final int[] $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType;

    static {
        // A NoSuchFieldError for a constant missing at run time is swallowed per entry, leaving
        // only that slot at 0.
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.TITLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.DESCRIPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.PRICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.POSITION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.MEDIA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.POP_UP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Type codes are numbered independently of the event table: GPS gets 3 here but 4 there.
        $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType = new int[NewContent.ContentType.values().length];
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.POP_UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.POSITION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.GPS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.MEDIA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
