/*
 * Maps each typography role to four style resources and picks one for the current screen from its
 * smallest width in dp. Roles built with one style use it in all four slots, so their pick never
 * depends on the screen. getStyle returns the base style when the width is undefined.
 */
package it.qualebex.qualebex.ui.fontstyles;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.StyleRes;

import it.qualebex.qualebex.R;

/**
 * Text styles of the article typography. Each style is a theme style holding the QualeBexTextView
 * attributes (font, colour, size, line spacing, caps). Titles and summaries come in a small, medium
 * and large size, picked from the width of the screen; the other styles have one size.
 */
public enum ParagraphStyle {

    /**
     * The first id is the fallback for an undefined width; the other three are small, medium and
     * large.
     */
    TITLE_1(R.style.Title1, R.style.Title1_Small, R.style.Title1_Medium, R.style.Title1_Large),
    ITEM_TITLE(R.style.ItemTitle, R.style.ItemTitle_Small, R.style.ItemTitle_Medium, R.style.ItemTitle_Large),
    ITEM_SUMMARY(R.style.ItemSummary, R.style.ItemSummary_Small, R.style.ItemSummary_Medium, R.style.ItemSummary_Large),
    SERVICE_TITLE(R.style.ServiceTitle),
    BODY(R.style.Body),
    BODY_TITLE_1(R.style.BodyTitle1),
    BODY_TITLE_2(R.style.BodyTitle2),
    BODY_H13456(R.style.BodyH13456),
    BLOCKQUOTE_TEXT(R.style.BlockquoteText);

    /**
     * Screens narrower than this, in dp, use the small size.
     */
    public static final int SMALL_SCREEN_DP = 360;
    /**
     * Screens at least this wide, in dp, use the large size.
     */
    public static final int LARGE_SCREEN_DP = 600;

    public final int style;
    public final int smallStyle;
    public final int mediumStyle;
    public final int largeStyle;

    ParagraphStyle(@StyleRes int style) {
        // One style fills all four slots, so getStyle returns it for any width.
        this(style, style, style, style);
    }

    ParagraphStyle(@StyleRes int style, @StyleRes int smallStyle, @StyleRes int mediumStyle, @StyleRes int largeStyle) {
        this.style = style;
        this.smallStyle = smallStyle;
        this.mediumStyle = mediumStyle;
        this.largeStyle = largeStyle;
    }

    /**
     * The style resource to read the attributes from on this screen.
     */
    @StyleRes
    public int getStyle(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // The smallest width is the shorter side, so turning the device does not change the pick.
        int width = configuration.smallestScreenWidthDp;

        // Without a known width the base style is used.
        if (width == Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED)
            return style;
        // Checked first, so 600 and above, such as 720, give largeStyle.
        if (width >= LARGE_SCREEN_DP)
            return largeStyle;
        // Under 360, such as 320, is small; 360 to 599, such as 411, fall through to medium.
        if (width < SMALL_SCREEN_DP)
            return smallStyle;
        return mediumStyle;
    }
}
