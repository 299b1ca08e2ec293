/*
 * Lookup tables that turn NewContent enum constants into small fixed case numbers, so switches
 * elsewhere can branch on a stable int rather than on ordinals. Each array is sized to its enum's
 * values() and indexed by a constant's ordinal. Listed constants map to 1 upward, and every other
 * constant stays 0, which matches no numbered case. Both arrays are filled once, in the static
 * initializer, when the class is first used.
 */
package app.ui.listeners;

import it.qualebex.qualebex.dataModels.NewContent;

public abstract class ContentSwitchMaps {

    /**
     * ContentId table: TITLE gives 1, DESCRIPTION 2 and so on up to POP_UP at 9. For example, the
     * slot at DATE.ordinal() holds 3.
     */
    public static final int[] $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId = new int[NewContent.ContentId.values().length];
    /**
     * ContentType table covers five constants only: POP_UP 1, DROP_MENU 2, POSITION 3, GPS 4,
     * MEDIA 5. CALENDAR and any other type read 0.
     */
    public static final int[] $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType;

    static {
        // Each store has its own try, so a NoSuchFieldError for one constant only leaves that slot
        // at 0 and the rest of the table is still filled.
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.TITLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.DESCRIPTION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.DATE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.HOURS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.POSITION.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.ARGUMENTS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.WEB_SITE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.MEDIA.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentId[NewContent.ContentId.POP_UP.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        // The array is allocated here, after the ContentId entries, and sized by
        // ContentType.values() so every ordinal is a valid index.
        $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType = new int[NewContent.ContentType.values().length];
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.POP_UP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.DROP_MENU.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.POSITION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.GPS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$dataModels$NewContent$ContentType[NewContent.ContentType.MEDIA.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
