/*
 * Holds two lookup tables for the new-event flow that turn NewContent enum constants into small
 * fixed integers, indexed by each constant's ordinal. They are filled once in the static
 * initializer when the class is first used, and any constant not listed keeps the default 0. The
 * numbering differs from the product tables: PRICE maps to 6 here but to 3 in
 * NewProductSwitchMaps, so the two sets of codes are not interchangeable.
 */
package app.ui.listeners;

import it.qualebex.qualebex.dataModels.NewContent;

public abstract class NewEventSwitchMaps {
    /**
     * Sized by the enum's current constant count so every ordinal has a slot; for example, the
     * slot at TITLE's ordinal holds 1 and the slot at POP_UP's ordinal holds 9.
     */
    public static final int[] $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId = new int[NewContent.ContentId.values().length];
    /**
     * Created inside the static block after the ContentId entries, which a static final field
     * allows because it is assigned exactly once there.
     */
    public static final int[] $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType;

    static {
        try {
            // Each entry has its own try, so a constant absent from the enum at run time raises
            // NoSuchFieldError for that line only; its slot stays 0 and the remaining entries are
            // still filled.
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.TITLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.DESCRIPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.DATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.HOURS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.POSITION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.PRICE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.WEB_SITE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.MEDIA.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.POP_UP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType = new int[NewContent.ContentType.values().length];
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.POP_UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.CALENDAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.POSITION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.GPS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.DROP_MENU.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.MEDIA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
