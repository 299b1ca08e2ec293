/*
 * Wraps an inflated toolbar view, looking up its titles, prefix, action, back arrow and search
 * controls once and exposing chained setters that return the same instance. The constructor hides
 * the titles, prefix, action and back arrow, and callers show what they need. Search works only
 * after enableSearch or enableStikySearch sets searchEnabled. The icon or close button then calls
 * animateSearch, which swaps toolbarContent for searchLayout, tells the OnSearchListener and shows
 * or hides the keyboard. Typing and Enter report text through the same listener once it reaches
 * minSearchLength.
 */
package it.qualebex.qualebex.ui.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.utils.KeyboardUtil;

public class CNToolbar {

    /**
     * Every callback defaults to doing nothing, so a subclass overrides only the events it needs.
     */
    public static class OnSearchListener {
        public void onOpen() { }
        public void onClose() { }
        public void onSubmit(String text) { }
        public void onType(String text) { }
    }

    public static int GRAVITY_LEFT = 1;
    /**
     * Left at 0 while GRAVITY_LEFT is 1. setTitle treats any value other than GRAVITY_CENTER as
     * left.
     */
    public static int GRAVITY_CENTER;

    public final View root;
    public final View topLine;
    public final View backIconContainer;
    public final TextView suffixTitle;
    public final TextView titleLeft ;
    public final TextView titleCenter;
    public final TextView actionText;
    public final View actionLayout;
    public final ImageView backArrow;
    public final View toolbarContent;
    public final View searchLayout;
    public final View searchIcon;
    public final AppCompatEditText searchEdit;
    public final Activity activity;
    public final KeyboardUtil keyboardUtil;
    public final ImageView actionIcon;
    public boolean searchEnabled;
    public OnSearchListener searchListener;
    /**
     * Text shorter than this fires neither onType nor onSubmit. At 0, every change fires onType,
     * including clearing the field.
     */
    public int minSearchLength = 0;

    public static CNToolbar build(Activity activity) {
        return build(activity, activity.findViewById(android.R.id.content));
    }

    /**
     * Returns null when root holds no R.id.toolbar view, so callers must check before chaining.
     */
    public static CNToolbar build(Activity activity, View root) {
        View toolBar = root.findViewById(R.id.toolbar);
        return toolBar != null ? new CNToolbar(activity, toolBar) : null;
    }

    /**
     * The suffix, title, action layout, back arrow and search icon views are used directly here,
     * so the layout must contain them. The search field listeners are attached only when a
     * search_layout exists, which then also needs opened_search_icon and search_delete.
     */
    public CNToolbar(final Activity activity, final View root) {
        this.activity = activity;
        this.root = root;
        keyboardUtil = new KeyboardUtil(activity);

        suffixTitle = root.findViewById(R.id.suffix_title);
        suffixTitle.setVisibility(View.GONE);

        titleLeft = root.findViewById(R.id.title_left);
        titleLeft.setVisibility(View.GONE);

        titleCenter = root.findViewById(R.id.title_center);
        titleCenter.setVisibility(View.GONE);

        actionText = root.findViewById(R.id.action_text);
        actionIcon = root.findViewById(R.id.action_icon);
        actionLayout = root.findViewById(R.id.action_layout);
        actionLayout.setVisibility(View.GONE);
        topLine = root.findViewById(R.id.topline);

        backArrow = root.findViewById(R.id.back_arrow);
        backArrow.setVisibility(View.GONE);
        backIconContainer = root.findViewById(R.id.back_icon_container);

        toolbarContent = root.findViewById(R.id.toolbar_content);
        searchLayout = root.findViewById(R.id.search_layout);

        searchIcon = root.findViewById(R.id.search_icon);
        searchIcon.setOnClickListener(v -> startSearch());

        searchEdit = root.findViewById(R.id.search_edit);

        if(root.findViewById(R.id.search_layout) != null) {
            root.findViewById(R.id.opened_search_icon).setOnClickListener(v -> endSearch());
            root.findViewById(R.id.search_delete).setOnClickListener(v -> searchEdit.setText(""));

            searchEdit.addTextChangedListener(new TextWatcher () {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Example with minSearchLength 3: typing a and then ab gives no call, and abc
                    // calls onType with abc.
                    if(searchListener != null && s.length() >= minSearchLength) {
                        searchListener.onType(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Returns true only after submitting, so a short query or a non-search action falls
            // through to default handling.
            searchEdit.setOnEditorActionListener((v, actionId, event) -> {
                if(actionId == EditorInfo.IME_ACTION_SEARCH && searchListener != null) {
                    String query = searchEdit.getText().toString();
                    if (query.length() >= minSearchLength) {
                        searchListener.onSubmit(query);
                        return true;
                    }
                }
                return false;
            });

            // Covers an Enter key delivered as a key event and applies the same length rule as the
            // editor action.
            searchEdit.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_ENTER && searchListener != null) {
                    String query = searchEdit.getText().toString();
                    if (query.length() >= minSearchLength) {
                        searchListener.onSubmit(query);
                        return true;
                    }
                }
                return false;
            });

            searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    keyboardUtil.showKeyboard(searchEdit);
                }
            });
        }
    }

    public CNToolbar setSearchValue(String value) {
        return setSearchValue(value, searchEdit);
    }

    /**
     * Does nothing until search is enabled. The cursor is placed after the new text.
     */
    public CNToolbar setSearchValue(String value, EditText editText) {
        if(searchEnabled) {
            editText.setText(value);
            editText.setSelection(value.length());
        }
        return this;
    }

    public CNToolbar setPrefix(@StringRes int text) {
        return setPrefix(activity.getString(text));
    }

    public CNToolbar setPrefix(@Nullable String text) {
        // Null hides the prefix view and leaves its old text in place.
        suffixTitle.setVisibility(text != null ? View.VISIBLE : View.GONE);
        if(text != null) {
            suffixTitle.setText(text);
        }
        return this;
    }

    public CNToolbar setTitle(@StringRes int text) {
        return setTitle(text, GRAVITY_LEFT);
    }

    public CNToolbar setTitle(@StringRes int text, int gravity) {
        return setTitle(activity.getString(text), gravity);
    }

    public CNToolbar setTitle(final String text) {
        return setTitle(text, GRAVITY_LEFT);
    }

    /**
     * The other title is made INVISIBLE, not GONE, so it still takes space. Text is parsed as
     * HTML, so <b>A</b> shows a bold A. Null makes the chosen title invisible too.
     */
    public CNToolbar setTitle(@Nullable final String text, int gravity) {
        TextView visibleTitle = gravity == GRAVITY_CENTER ? titleCenter : titleLeft;
        TextView hiddenTitle = gravity == GRAVITY_CENTER ? titleLeft : titleCenter;

        hiddenTitle.setVisibility(View.INVISIBLE);

        if (text != null) {
            visibleTitle.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(text));
            visibleTitle.setVisibility(View.VISIBLE);
        } else {
            visibleTitle.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public CNToolbar setActionText(@StringRes int text) {
        return setActionText(activity.getString(text));
    }

    /**
     * Each call re-tints the icon drawable, so actionIcon must hold a drawable.
     */
    public CNToolbar setActionText(@Nullable String text) {
        if (text != null) {
            actionText.setText(text);
            Drawable arrow = actionIcon.getDrawable();
            DrawableCompat.setTint(arrow, ContextCompat.getColor(actionIcon.getContext(), R.color.dossier_inverse_02));
            actionLayout.setVisibility(View.VISIBLE);
        } else {
            actionLayout.setVisibility(View.GONE);
        }

        return this;
    }

    public CNToolbar setBackLight() {
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.arrow_left_white);
        backArrow.setImageDrawable(drawable);
        return this;
    }

    /**
     * The argument is a color resource id resolved through the activity, not a packed color value.
     * The same holds for the top line, title and action icon color setters.
     */
    public CNToolbar setToolbarColor(int color) {
        color = ContextCompat.getColor(activity, color);
        root.setBackgroundColor(color);
        return this;
    }

    public CNToolbar setTopLineColor(int color) {
        color = ContextCompat.getColor(activity, color);
        topLine.setBackgroundColor(color);
        return this;
    }

    public CNToolbar setTitleColor(int color) {
        int resolvedColor = ContextCompat.getColor(activity, color);
        titleCenter.setTextColor(resolvedColor);
        titleCenter.setTextColor(ContextCompat.getColor(activity, color));
        titleLeft.setTextColor(ContextCompat.getColor(activity, color));
        return this;
    }

    public CNToolbar setOnIconClickListener(View.OnClickListener listener) {
        backIconContainer.setOnClickListener(listener);
        return this;
    }

    public CNToolbar setLayoutParams(FrameLayout.LayoutParams params) {
        root.setLayoutParams(params);
        return this;
    }

    public CNToolbar enableStikySearch(int hint) {
        return enableStikySearch(hint, searchLayout, searchEdit);
    }

    public CNToolbar setMinSearchLength(int length) {
        minSearchLength = length;
        return this;
    }

    /**
     * Shows the search layout permanently and wraps the hint in small tags so it renders smaller.
     * The search icon is not shown and toolbarContent stays visible, so isSearchOpen stays false.
     */
    public CNToolbar enableStikySearch(int hint, View layout, EditText edit) {
        searchEnabled = true;
        layout.setVisibility(View.VISIBLE);

        String hintStr = root.getContext().getString(hint);
        @SuppressWarnings("deprecation")
        Spanned hintHtml = Html.fromHtml("<small>"+hintStr+"</small>");
        edit.setHint(hintHtml);

        return this;
    }

    /**
     * Reveals the search icon so a tap can open search. The hint is a string resource id.
     */
    public CNToolbar enableSearch(int hint) {
        searchEnabled = true;
        searchIcon.setVisibility(View.VISIBLE);
        searchEdit.setHint(hint);
        return this;
    }

    /**
     * Null stops all search callbacks, since each text and key handler checks for it on every
     * event.
     */
    public CNToolbar setOnSearchListener(@Nullable CNToolbar.OnSearchListener listener) {
        searchListener = listener;
        return this;
    }

    public CNToolbar setAction(View.OnClickListener listener) {
        toolbarContent.setOnClickListener(listener);
        return this;
    }

    public void hideAction() {
        toolbarContent.setVisibility(View.GONE);
    }

    public CNToolbar showBack() {
        backArrow.setVisibility(View.VISIBLE);
        // Replaces any listener set by setOnIconClickListener, and a later call to that method
        // replaces this one.
        backIconContainer.setOnClickListener(v -> activity.onBackPressed());
        return this;
    }

    public boolean isSearchOpen() {
        // Search counts as open exactly when toolbarContent is GONE, which is the state
        // animateSearch sets on opening.
        return toolbarContent.getVisibility() == View.GONE;
    }

    public void setActionIcon(int color) {
        if (actionIcon == null) return;
        Drawable arrow = actionIcon.getDrawable();
        DrawableCompat.setTint(arrow, ContextCompat.getColor(actionIcon.getContext(), color));
    }

    public void startSearch() {
        animateSearch(true);
    }

    public void endSearch() {
        animateSearch(false);
    }

    public final void animateSearch(boolean open) {
        // Returns early when search is not enabled or is already in the requested state, so
        // repeated taps neither re-animate nor notify twice. The listener hears onOpen or onClose
        // before any view changes.
        if(!searchEnabled || open == isSearchOpen()) {
            return;
        }

        if(searchListener != null) {
            if (open) {
                searchListener.onOpen();
            } else {
                searchListener.onClose();
            }
        }

        // Opening fades toolbarContent out and closing fades it in, using the platform short
        // duration.
        int id = !open ? android.R.anim.fade_in : android.R.anim.fade_out;
        Animation fadeIn = AnimationUtils.loadAnimation(activity, id);
        fadeIn.setDuration(activity.getResources().getInteger(android.R.integer.config_shortAnimTime));

        toolbarContent.startAnimation(fadeIn);
        toolbarContent.setVisibility(open ? View.GONE : View.VISIBLE);

        // Uses the last laid-out sizes. Example: content 1000 px wide and an icon 100 px wide give
        // 900, so opening slides the search layout from x 900 to 0 and closing slides it from 0 to
        // 900.
        int width = toolbarContent.getWidth() - searchIcon.getWidth();
        Animation animation = !open
                ? new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, width, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0)
                : new TranslateAnimation(Animation.ABSOLUTE, width, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);

        animation.setDuration(activity.getResources().getInteger(android.R.integer.config_mediumAnimTime));


        searchLayout.startAnimation(animation);
        searchLayout.setVisibility(open ? View.VISIBLE : View.GONE);



        // Opening raises the keyboard on the search field, and closing hides it.
        if(open) {
            keyboardUtil.showKeyboard(searchEdit);
        } else {
            keyboardUtil.hideKeyboard();
        }
    }

    public void setVisibility(int visible) {
        root.setVisibility(visible);
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }
}
