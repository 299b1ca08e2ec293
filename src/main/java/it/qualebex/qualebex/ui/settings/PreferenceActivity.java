package it.qualebex.qualebex.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.settings.callbacks.PreferenceCheckedListener;
import app.settings.callbacks.PreferenceVisibilityTask;
import app.settings.callbacks.TextSizeSeekListener;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.preferences.PreferencesCtrl;
import it.qualebex.qualebex.core.controllers.preferences.TextSizeCtrl;
import it.qualebex.qualebex.ui.views.UserRowView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reading preferences: the article text size, picked on a bar with a live preview, dark mode and
 * videos on Wi-Fi only. Every choice is saved at once.
 */
public class PreferenceActivity extends PlayerSheetActivity {

    public static final String VIDEO_ONLY_WIFI = "VIDEO_ONLY_WIFI";

    /**
     * Length of the stretch of the bar that stands for one text size.
     */
    private static final int TEXT_SIZE_STEP = 25;

    public final ArrayList textSizes = new ArrayList<>(Arrays.asList(TextSizeCtrl.TextSize.values()));
    public TextSizeCtrl textSizeCtrl;
    public SeekBar seekBar;
    public TextView previewView;
    public float previewBaseSize;

    public static void start(Context context) {
        Intent intent = new Intent(context, PreferenceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(AppResources.layout.activity_preference_textsize, AppResources.string.preferences);

        textSizeCtrl = new TextSizeCtrl(this);

        previewView = findViewById(AppResources.id.text_size_preview);
        // The preview's own size stands for the normal text scale.
        previewBaseSize = previewView.getTextSize();

        seekBar = findViewById(AppResources.id.seekbar);
        seekBar.setMax(textSizes.size() * TEXT_SIZE_STEP - 1);
        // The thumb rests in the middle of the chosen size's stretch.
        seekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this, TEXT_SIZE_STEP / 2));
        selectTextSize(textSizeCtrl.getSelectedSize());
        setSeekProgress(TEXT_SIZE_STEP / 2);

        SharedPreferences preferences = new PreferencesCtrl(getContext()).getSharedPreferences();

        UserRowView darkModeRow = findViewById(AppResources.id.dark_mode_switch);
        darkModeRow.setSwitchChecked(preferences.getBoolean("DARK_MODE", false));
        darkModeRow.setCheckBoxOnChange(new PreferenceCheckedListener(this, 0));

        UserRowView wifiRow = findViewById(AppResources.id.wifi_switch);
        wifiRow.setSwitchChecked(preferences.getBoolean(VIDEO_ONLY_WIFI, false));
        wifiRow.setCheckBoxOnChange(new PreferenceCheckedListener(this, 1));
    }

    /**
     * Saves the size and shows it on the preview text.
     */
    public void selectTextSize(TextSizeCtrl.TextSize size) {
        textSizeCtrl.setSelectedSize(size);
        previewView.setTextSize(TypedValue.COMPLEX_UNIT_PX, previewBaseSize * size.value);
    }

    /**
     * Moves the thumb into the stretch of the saved size, {@code offset} from its start.
     */
    public void setSeekProgress(int offset) {
        int index = textSizes.indexOf(textSizeCtrl.getSelectedSize());
        seekBar.setProgress(index * TEXT_SIZE_STEP + offset);
    }

    @Override
    Runnable visibilityTask(int mode) {
        return new PreferenceVisibilityTask(this, mode);
    }
}
