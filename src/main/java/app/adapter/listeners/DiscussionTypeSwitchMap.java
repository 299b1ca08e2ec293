/*
 * Builds a table once, at class load, that maps each NewContent.ContentType ordinal to a fixed
 * case number: POP_UP 1, INPUT 2, DROP_MENU 3, POSITION 4, DESCRIPTION 5, DIV 6, CALENDAR 7,
 * SWITCH 8, MEDIA 9, ACTION 10. Types not listed, GPS among them, keep the array default of 0. The
 * numbering differs from NewContentTypeSwitchMap, so the two tables cannot be swapped.
 */
package app.adapter.listeners;

import it.qualebex.qualebex.dataModels.NewContent;

public abstract class DiscussionTypeSwitchMap {
    /**
     * The table is sized from values().length of the enum as loaded at run time, so every ordinal
     * indexes a valid slot.
     */
    public static final int[] $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType = new int[NewContent.ContentType.values().length];

    static {
        // Each entry sits in its own try. If a constant is missing from the enum at run time,
        // NoSuchFieldError affects only that entry, its slot stays 0 and class initialization
        // still completes.
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.POP_UP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.INPUT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.DROP_MENU.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.POSITION.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.DESCRIPTION.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.DIV.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.CALENDAR.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.SWITCH.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.MEDIA.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.ACTION.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
    }
}
