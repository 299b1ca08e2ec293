/*
 * Turns a content body, titles, subtitles, details and tags into styled Spannable text, parsing
 * each HTML fragment with toSpan and layering spans read from a ParagraphStyle through applyStyle.
 * buildBody walks the body items in order and appends each parsed piece with line-break
 * separators. While doing so it refills two shared fields: contentOffsets, the character offset
 * where each WebContent item sits, and atomicIntervals, the ranges covering evidence headings and
 * the tag block. getBoyItemIndex and getAtomicLength read those fields, so they answer for the
 * most recent buildBody call and need one to have run first.
 */
package it.qualebex.qualebex.ui.content;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.datepicker.k_2;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.preferences.TextSizeCtrl;
import it.qualebex.qualebex.core.models.content.ContentBody;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.body.BlockQuote;
import it.qualebex.qualebex.core.models.content.body.BodyItem;
import it.qualebex.qualebex.core.models.content.body.BulletList;
import it.qualebex.qualebex.core.models.content.body.Heading;
import it.qualebex.qualebex.core.models.content.body.Paragraph;
import it.qualebex.qualebex.core.models.content.body.WebContent;
import it.qualebex.qualebex.core.models.content.details.Tag;
import it.qualebex.qualebex.ui.fontstyles.ParagraphStyle;
import it.qualebex.qualebex.ui.utils.span.CharacterImageSpan;
import it.qualebex.qualebex.ui.utils.span.CustomTypefaceSpan;
import it.qualebex.qualebex.utils.DisplayUtil;
import it.qualebex.network.uielements.VolleyUi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.ui.callbacks.TagClickableSpan;

/**
 * Builds styled Spannable text for content screens from HTML fragments and QualeBexTextView style
 * attributes, and records offsets of embedded web content and of ranges the caret should treat as
 * one unit.
 */
public class TextPresenter {

    /**
     * Spans cover the whole current text with exclusive bounds, so text appended later, such as a
     * separator, does not pick up the style.
     */
    public static void applySpan(Spannable spannable, Object what) {
        spannable.setSpan(what, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Entries in exclude are QualeBexTextView styleable indexes whose attributes are skipped, so
     * the caller can supply its own value, such as a colour, afterwards.
     */
    public static Spannable applyStyle(Context context, Spannable spannable, float textScale, ParagraphStyle paragraphStyle, Integer... exclude) {
        // With no extra arguments the list is empty and every attribute below is applied.
        List<Integer> list = Arrays.asList(exclude);

        // Reads the QualeBexTextView attributes from the style resource the ParagraphStyle
        // resolves to; the TypedArray is recycled before returning.
        TypedArray attributes = context.obtainStyledAttributes(paragraphStyle.getStyle(context), R.styleable.QualeBexTextView);

        if (!list.contains(R.styleable.QualeBexTextView_CNfont)) {
            String font = attributes.getString(R.styleable.QualeBexTextView_CNfont);

            // A style without a font attribute keeps the default typeface; the value is an asset
            // path handed to Typeface.createFromAsset.
            if (font != null) {
                applySpan(spannable, new CustomTypefaceSpan(Typeface.createFromAsset(context.getAssets(), font)));
            }
        }

        if (!list.contains(R.styleable.QualeBexTextView_textColor)) {
            // Falls back to the itemTextColor resource when the style sets no colour.
            int textColor = attributes.getColor(R.styleable.QualeBexTextView_textColor, ContextCompat.getColor(context, R.color.itemTextColor));

            applySpan(spannable, new ForegroundColorSpan(textColor));
        }

        if (!list.contains(R.styleable.QualeBexTextView_textSize)) {
            int textSize = attributes.getDimensionPixelSize(R.styleable.QualeBexTextView_textSize, -1);

            // A style without a size yields -1 and gets no size span, so the text keeps its
            // inherited size.
            if (textSize != -1) {
                // The style size is fixed in pixels after scaling, e.g. 20 px at scale 1.2 gives a
                // 24 px span.
                applySpan(spannable, new AbsoluteSizeSpan((int) (textSize * textScale)));
            }
        } else if (textScale != 1) {
            applySpan(spannable, new RelativeSizeSpan(textScale));
        }

        Spannable newSpannable = spannable;

        // Full caps comes last because toUpperCase builds a new Spannable; the spans set above are
        // carried onto it, so the returned object can differ from the argument.
        if (!list.contains(R.styleable.QualeBexTextView_textFullCaps) && attributes.getBoolean(R.styleable.QualeBexTextView_textFullCaps, false)) {
            newSpannable = toUpperCase(spannable);
        }

        attributes.recycle();
        return newSpannable;
    }

    public static Spannable toUpperCase(Spannable spannable) {
        // Collects every span so each can be set on the upper-cased copy at the same start and end
        // offsets, with flags 0 instead of the originals.
        Object[] spans = spannable.getSpans(0, spannable.length(), Object.class);

        SpannableString spannableString = new SpannableString(spannable.toString().toUpperCase());

        for (Object span : spans) {
            spannableString.setSpan(span, spannable.getSpanStart(span), spannable.getSpanEnd(span), 0);
        }

        return spannableString;
    }

    public final int screenWidth;
    public final Context context;
    public final float textScale;

    public HashMap contentOffsets;
    public ArrayList atomicIntervals;

    public TextPresenter(VolleyUi volleyUi) {
        this.context = volleyUi.getContext();

        // The user's selected size factor, used by body styling; title helpers go through
        // setTypography with a fixed 1.0 instead.
        textScale = new TextSizeCtrl(volleyUi).getSelectedSize().value;

        // screenWidth is the default display's width in pixels, read once here and used as the
        // width of heading separator images.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        screenWidth = size.x;
    }

    public final Spannable createHeadingSeparator() {
        // The '@' is only a placeholder character that the ImageSpan draws over, as a line
        // screenWidth wide and 1 dp tall.
        Spannable spannable = toSpan("@");

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.heading_separator);
        if (drawable != null) {
            drawable.setBounds(0, 0, screenWidth, DisplayUtil.dpToPx(1));
        }

        applySpan(spannable, new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE));
        return spannable;
    }

    public CharSequence buildBody(ContentBody item) {
        HashMap<WebContent, Integer> map = new HashMap<>();

        // Each call replaces both fields, so offsets and intervals from a previously built body
        // are dropped.
        contentOffsets = map;
        atomicIntervals = new ArrayList();

        SpannableStringBuilder builder = new SpannableStringBuilder();

        ArrayList<BodyItem> childs = item.getItems();

        for (int i = 0; i < childs.size(); i++) {
            BodyItem itemChild = childs.get(i);

            if (itemChild instanceof WebContent) {
                // The offset is taken before the item is parsed, so it marks where the web content
                // belongs in the built text.
                contentOffsets.put((WebContent) itemChild, builder.length());
            }

            // parseBodyItem returns null when none of its branches match, and such items add
            // neither text nor a separator.
            Spannable parsed = parseBodyItem(itemChild);

            if (parsed != null) {
                int initLength = builder.length();

                builder.append(parsed);

                if (itemChild instanceof Heading && ((Heading) itemChild).isEvidence()) {
                    // Evidence headings are recorded as one unit from their first character to one
                    // past their last, so getAtomicLength can move an offset inside them back to
                    // the start.
                    atomicIntervals.add(new AtomicInterval(initLength, builder.length()));
                }

                // No separator follows the last item; headings get one line break and other items
                // two, each at half size through sep(int).
                if (i != (childs.size() - 1)) {
                    builder.append(sep(itemChild instanceof Heading ? 1 : 2));
                }
            }
        }

        List<Tag> tags = item.getDetails().getAllTags();

        // The tag block is preceded by two breaks at 0.3 size and is recorded as a single atomic
        // interval.
        if (tags.size() != 0) {
            builder.append(sep(2, 0.3f));

            int initLength = builder.length();

            builder.append(parseTags(tags));
            atomicIntervals.add(new AtomicInterval(initLength, builder.length()));
        }

        return builder;
    }

    public CharSequence buildTitle(String item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        Spannable builtTitle = toSpan(item);
        // ITEM_TITLE is applied through applyParagraphStyle, so the user's text scale is ignored.
        builtTitle = applyParagraphStyle(builtTitle, ParagraphStyle.ITEM_TITLE);

        builder.append(builtTitle);
        return builder;
    }

    public CharSequence buildTitle(ContentDetails details) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        Spannable builtTitle = toSpan(details.getTitle());
        // A content's own title uses the larger TITLE_1 style, also unscaled.
        builtTitle = applyParagraphStyle(builtTitle, ParagraphStyle.TITLE_1);

        builder.append(builtTitle);

        return builder;
    }

    /**
     * Delegates with a scale of 1, so styles applied here ignore textScale.
     */
    public final Spannable applyParagraphStyle(Spannable spannable, ParagraphStyle style, Integer... exclude) {
        return setTypography(context, spannable, style, exclude);
    }

    public Spannable parseBodyItem(BodyItem bodyItem) {
        ParagraphStyle paragraphStyle;
        Spannable parsed = null;

        // The type checks are separate ifs, not else-if; if more than one matched, the last
        // match's result would be kept.
        if (bodyItem instanceof Paragraph) {
            Spannable raw = toSpan(((Paragraph) bodyItem).getHtml());

            parsed = parseParagraph(raw);
        }

        if (bodyItem instanceof BlockQuote) {
            String html = ((BlockQuote) bodyItem).getHtml();

            int colorId;

            Spannable rawText = toSpan(html);

            // Items flagged as today tint the quote icon todayBlue, others the accent colour.
            if (bodyItem.isToday()) {
                colorId = R.color.todayBlue;
            } else {
                colorId = R.color.colorAccent;
            }

            // A single '@' character becomes the quote icon through CharacterImageSpan.
            parsed = toSpan("@");
            Spannable bodybodyItem = applyStyle(context, rawText, textScale, ParagraphStyle.BLOCKQUOTE_TEXT);


            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.quote_yellow);

            // If the drawable cannot be loaded, the '@' stays as plain text and no margins are
            // set.
            if (drawable != null) {
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
                applySpan(parsed, new CharacterImageSpan(drawable));

                // The indent is the icon width plus 8 dp, e.g. a 48 px icon at density 2 gives 48
                // + 16 = 64 px. The icon line gets no first-line indent but 64 px on following
                // lines, and the quote text is indented 64 px on every line, so wrapped text lines
                // up beside the icon.
                int initialMargin = drawable.getIntrinsicWidth();
                int leadingMargin = initialMargin + DisplayUtil.dpToPx(8);
                applySpan(parsed, new LeadingMarginSpan.Standard(0, leadingMargin));
                applySpan(bodybodyItem, new LeadingMarginSpan.Standard(leadingMargin));
            }

            // Two spaces separate the icon from the quote text.
            parsed = new SpannableStringBuilder(parsed).append("  ").append(bodybodyItem);
        }

        if (bodyItem instanceof Heading) {
            Heading heading = (Heading) bodyItem;

            // An evidence heading is laid out as a thin break, a separator line, a break, the
            // localised label and a line break, a tinted icon, a space, the heading text, two
            // breaks and a closing separator line.
            if (heading.isEvidence()) {
                Spannable raw = toSpan(heading.getHtml());
                Spannable title = toSpan(context.getString(R.string.in_evidence) + "<br/>");

                int colorId;
                String symbol = "#";

                if (bodyItem.isToday()) {
                    colorId = R.color.todayBlue;
                } else {
                    colorId = R.color.colorAccent;
                }

                SpannableStringBuilder builder = new SpannableStringBuilder();

                builder.append(sep(1, 0.1f));
                builder.append(createHeadingSeparator());
                builder.append(sep(1, 0.3f));

                // textColor is excluded from SERVICE_TITLE so the black_600 span below sets the
                // label colour instead.
                title = applyParagraphStyle(title, ParagraphStyle.SERVICE_TITLE, R.styleable.QualeBexTextView_textColor);
                applySpan(title, new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_600)));

                builder.append(title);

                Spannable symbolSpan = toSpan(symbol);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.play_circle);

                if (drawable != null) {
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
                }

                applySpan(symbolSpan, new CharacterImageSpan(drawable));
                builder.append(symbolSpan);

                builder.append(" ");

                // The heading text uses BODY_H13456 without the user's text scale.
                builder.append(applyParagraphStyle(raw, ParagraphStyle.BODY_H13456));
                builder.append(sep(2, 0.4f));
                builder.append(createHeadingSeparator());

                parsed = builder;
            } else {
                Spannable raw = toSpan(heading.getHtml());
                // Priority 2 uses BODY_TITLE_1; every other priority uses BODY_TITLE_2.
                paragraphStyle = heading.getPriority() == 2 ? ParagraphStyle.BODY_TITLE_1 : ParagraphStyle.BODY_TITLE_2;

                // Same styling as applyStyle, plus the style's line spacing as a vertical margin
                List<Integer> exclude = Arrays.asList(new Integer[0]);
                // With the empty exclude list every check below passes, so each attribute the
                // style defines is applied.
                TypedArray attributes = context.obtainStyledAttributes(paragraphStyle.getStyle(context), R.styleable.QualeBexTextView);

                if (!exclude.contains(R.styleable.QualeBexTextView_CNfont)) {
                    String font = attributes.getString(R.styleable.QualeBexTextView_CNfont);

                    if (font != null) {
                        applySpan(raw, new CustomTypefaceSpan(Typeface.createFromAsset(context.getAssets(), font)));
                    }
                }

                if (!exclude.contains(R.styleable.QualeBexTextView_lineSpacingMultiplier)) {
                    // The float is truncated to whole pixels of margin, e.g. 5.0 becomes 5 and
                    // VerticalMarginSpan adds 2 above and 2 below; a missing value or one under 1
                    // gives no margin.
                    float lineSpacing = attributes.getFloat(R.styleable.QualeBexTextView_lineSpacingMultiplier, 0.0f);

                    applySpan(raw, new VerticalMarginSpan((int) lineSpacing));
                }

                if (!exclude.contains(R.styleable.QualeBexTextView_textColor)) {
                    int textColor = attributes.getColor(R.styleable.QualeBexTextView_textColor, ContextCompat.getColor(context, R.color.itemTextColor));

                    applySpan(raw, new ForegroundColorSpan(textColor));
                }

                if (!exclude.contains(R.styleable.QualeBexTextView_textSize)) {
                    int textSize = attributes.getDimensionPixelSize(R.styleable.QualeBexTextView_textSize, -1);

                    if (textSize != -1) {
                        applySpan(raw, new AbsoluteSizeSpan((int) (textSize * textScale)));
                    }
                } else if (textScale != 1) {
                    applySpan(raw, new RelativeSizeSpan(textScale));
                }

                parsed = raw;

                if (!exclude.contains(R.styleable.QualeBexTextView_textFullCaps) && attributes.getBoolean(R.styleable.QualeBexTextView_textFullCaps, false)) {
                    parsed = toUpperCase(raw);
                }

                attributes.recycle();
            }
        }

        if (bodyItem instanceof BulletList) {
            BulletList list = (BulletList) bodyItem;

            ArrayList<String> rows = list.getRows();
            boolean numbered = list.isNumbered;
            SpannableStringBuilder listBuilder = new SpannableStringBuilder();
            // 16 dp is both the bullet's hanging indent and the row text indent, so wrapped row
            // lines align with the first word after the bullet.
            int leadingMargin = DisplayUtil.dpToPx(16);

            Spannable rawText;

            for (String row : rows) {
                rawText = parseParagraph(toSpan(row));

                // Numbered lists get neither a marker nor an indent from this code.
                if (!numbered) {
                    // The bullet and its two spaces are styled like body text.
                    Spannable bullet = parseParagraph(toSpan("•  "));
                    applySpan(bullet, new LeadingMarginSpan.Standard(0, leadingMargin));
                    listBuilder.append(bullet);
                    applySpan(rawText, new LeadingMarginSpan.Standard(leadingMargin));
                }

                listBuilder.append(rawText);
                // Every row, including the last, ends with one half-size line break; an empty row
                // list gives an empty, non-null result.
                listBuilder.append(sep(1));
            }

            parsed = listBuilder;
        }

        return parsed;
    }

    public Spannable parseDetail(String title, String metadata) {
        Spannable raw = toSpan(title);

        // Every occurrence of title inside metadata becomes a line break, e.g. title 'Roma' and
        // metadata 'Roma, centro' give '<br/>, centro', which shows on a new line under the title.
        Spannable raw2 = toSpan(metadata.replace(title, "<br/>"));

        ParagraphStyle paragraphStyle = ParagraphStyle.BODY_TITLE_2;
        // The title takes BODY_TITLE_2 and the metadata BODY, both with the user's text scale.
        raw = applyStyle(context, raw, textScale, paragraphStyle);

        Spannable metaSpannable;

        metaSpannable = applyStyle(context, raw2, textScale, ParagraphStyle.BODY);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(raw);
        builder.append(metaSpannable);

        return builder;
    }

    public int getAtomicLength(int offset) {
        // Moves an offset strictly inside an interval back to that interval's start, e.g. with an
        // interval 10..25 offset 17 returns 10 while 10 and 25 come back unchanged. Offsets
        // outside every interval are returned as given, and the first matching interval in
        // insertion order wins.
        for (AtomicInterval interval : (ArrayList<AtomicInterval>) atomicIntervals) {
            if (offset > interval.start && offset < interval.end) {
                return interval.start;
            }
        }

        return offset;
    }

    public int getBoyItemIndex(WebContent webContent) {
        // Returns the character offset buildBody recorded for this WebContent, or 0 when it was
        // not part of the last built body.
        Integer offset = (Integer) contentOffsets.get(webContent);

        if (offset == null) {
            return 0;
        }

        return offset;
    }

    public Spannable parseParagraph(Spannable paragraph) {
        return applyStyle(context, paragraph, textScale, ParagraphStyle.BODY);
    }

    public Spannable parseTags(List<Tag> tags) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The block opens with the localised read-more label in SERVICE_TITLE and two breaks; tags
        // after the first are also separated by two breaks.
        builder.append(applyParagraphStyle(toSpan(context.getString(R.string.read_more_about)), ParagraphStyle.SERVICE_TITLE));
        builder.append(sep(2));

        for (int i = 0; i < tags.size(); i++) {
            if (i != 0) {
                builder.append(sep(2));
            }

            Tag tag = tags.get(i);
            String title = tag.getTitle();

            // Titles longer than two characters get their first letter upper-cased, e.g. 'sport'
            // becomes 'Sport', while 'tv' is left as is.
            if (title.length() > 2) {
                title = title.substring(0, 1).toUpperCase() + title.substring(1);
            }

            int colorId = R.color.tag_blue;

            // Scale 1 keeps tags at the style's size regardless of the user setting; full caps and
            // colour are excluded so the title keeps its case and takes tag_blue below.
            Spannable tagSpannable = applyStyle(context, toSpan(title + " "), 1, ParagraphStyle.SERVICE_TITLE, R.styleable.QualeBexTextView_textFullCaps, R.styleable.QualeBexTextView_textColor);

            applySpan(tagSpannable, new ForegroundColorSpan(ContextCompat.getColor(context, colorId)));
            // TagClickableSpan gets this presenter and the tag, and covers the title together with
            // its trailing space.
            tagSpannable.setSpan(new TagClickableSpan(this, tag), 0, tagSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(tagSpannable);
        }

        return builder;
    }

    public CharSequence parseSubtitle(String item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        Spannable builtTitle = toSpan(item);
        builtTitle = applyParagraphStyle(builtTitle, ParagraphStyle.ITEM_SUMMARY);

        builder.append(builtTitle);
        return builder;
    }

    public Spannable sep(int i) {
        // The one-argument form draws its breaks at half text size.
        return sep(i, 0.5f);
    }

    /**
     * Builds i HTML line breaks, e.g. sep(2, 0.3f) parses '<br/><br/>' and sets it to 30% size,
     * giving a smaller gap than full-size blank lines; i of 0 yields empty text.
     */
    public Spannable sep(int i, float textSize) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i2 = 0; i2 < i; i2++) {
            stringBuilder.append("<br/>");
        }

        Spannable spannable = toSpan(stringBuilder.toString());

        applySpan(spannable, new RelativeSizeSpan(textSize));

        return spannable;
    }

    public Spannable toSpan(String raw) {
        Spanned spanned;

        // From API 24 parsing goes through k_2.k; older versions use the single-argument
        // Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = k_2.k(raw);
        } else {
            spanned = Html.fromHtml(raw);
        }

        // Copies the parsed Spanned into a SpannableString so callers can add spans to it.
        return new SpannableString(spanned);
    }

    public static Spannable setTypography(Context context, Spannable spannable, ParagraphStyle paragraphStyle, Integer... exclude) {
        // The fixed scale of 1.0 means typography applied through here ignores the user's text
        // size.
        return applyStyle(context, spannable, 1.0F, paragraphStyle, exclude);
    }

    /**
     * start is the first character of the range and end is one past the last, both offsets in the
     * text built by buildBody.
     */
    public static class AtomicInterval {
        public final int end;
        public final int start;

        public AtomicInterval(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public static class VerticalMarginSpan implements LineHeightSpan {
        public final int margin;

        public VerticalMarginSpan(int margin) {
            this.margin = margin;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fontMetricsInt) {
            // Stretches each line the span touches by margin pixels, moving ascent up by half and
            // descent down by half; with integer division an odd margin of 5 adds 2 on each side,
            // 4 in total.
            fontMetricsInt.ascent -= margin / 2;
            fontMetricsInt.descent += margin / 2;
        }
    }
}
