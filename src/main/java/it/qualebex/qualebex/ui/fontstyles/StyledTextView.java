package it.qualebex.qualebex.ui.fontstyles;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import it.qualebex.qualebex.R;

/**
 * Text view styled through the app's typography attributes (styleable QualeBexTextView): a font
 * from the assets, colour, size, line spacing and caps. A typographyStyle reference applies one of
 * the typography styles first; attributes set on the view itself then override it.
 */
public class StyledTextView extends AppCompatTextView {

    public StyledTextView(Context context) {
        super(context);
    }

    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public StyledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr);
    }

    public final void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray viewAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.QualeBexTextView, defStyleAttr, 0);

        // A colour set on the view itself as android:textColor is read before the typography style
        // and the view's style, which comes with viewAttributes, change it, and is put back after.
        ColorStateList ownColor = attrs != null && attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") != null ? getTextColors() : null;

        int typographyStyle = viewAttributes.getResourceId(R.styleable.QualeBexTextView_typographyStyle, 0);
        if (typographyStyle != 0) {
            TypedArray styleAttributes = getContext().obtainStyledAttributes(typographyStyle, R.styleable.QualeBexTextView);
            applyTypography(styleAttributes);
            styleAttributes.recycle();
        }

        applyTypography(viewAttributes);
        if (ownColor != null)
            setTextColor(ownColor);
        viewAttributes.recycle();
    }

    /**
     * Applies only the attributes present in the array, so a later array overrides an earlier one
     * attribute by attribute.
     */
    public final void applyTypography(TypedArray attributes) {
        // The layout editor cannot read the app's assets, so it keeps the default font.
        if (attributes.hasValue(R.styleable.QualeBexTextView_CNfont) && !isInEditMode()) {
            String font = attributes.getString(R.styleable.QualeBexTextView_CNfont);
            if (font != null)
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), font));
        }

        if (attributes.hasValue(R.styleable.QualeBexTextView_textColor))
            setTextColor(attributes.getColorStateList(R.styleable.QualeBexTextView_textColor));

        if (attributes.hasValue(R.styleable.QualeBexTextView_textSize))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.getDimensionPixelSize(R.styleable.QualeBexTextView_textSize, 0));

        if (attributes.hasValue(R.styleable.QualeBexTextView_lineSpacingMultiplier))
            setLineSpacing(getLineSpacingExtra(), attributes.getFloat(R.styleable.QualeBexTextView_lineSpacingMultiplier, 1f));

        if (attributes.hasValue(R.styleable.QualeBexTextView_textFullCaps))
            setAllCaps(attributes.getBoolean(R.styleable.QualeBexTextView_textFullCaps, false));
    }
}
