/*
 * Maps each NewContent.ContentType ordinal to a fixed case number at class load: POP_UP 1,
 * DROP_MENU 2, INPUT 3, DESCRIPTION 4, POSITION 5, DIV 6, MEDIA 7, ACTION 8. GPS, CALENDAR, SWITCH
 * and any other unlisted type keep 0. The numbering differs from DiscussionTypeSwitchMap, where
 * INPUT is 2 and DROP_MENU is 3, so the two tables are not interchangeable.
 */
package app.adapter.listeners;

import it.qualebex.qualebex.dataModels.NewContent;

public abstract class NewContentTypeSwitchMap {
    /**
     * The array length comes from the enum as loaded, so any ordinal, including one for a constant
     * added later, has a slot.
     */
    public static final int[] $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType = new int[NewContent.ContentType.values().length];

    static {
        // Each entry is guarded on its own. A constant missing at run time raises NoSuchFieldError
        // only for its line, and that slot stays 0 without breaking class initialization.
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.POP_UP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.DROP_MENU.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.INPUT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.DESCRIPTION.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.POSITION.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.DIV.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.MEDIA.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.ACTION.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
    }
}
