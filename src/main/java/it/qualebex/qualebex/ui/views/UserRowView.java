/*
 * Settings-style row built from the setting_row layout: a title, an optional icon, one right-side
 * control and two kinds of divider. The control is chosen among a master icon, a switch and a
 * radio button. Constructors that get attributes inflate the children and then apply the
 * UserRowView styleable. Later setters change the title, icon, font and colour, and the checked,
 * enabled and listener state of the switch and radio. Check-change listeners are taken either as
 * plain CompoundButton listeners or as OnUserRowViewChanged, which also receives the row.
 */
package it.qualebex.qualebex.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.utils.DisplayUtil;

public class UserRowView extends LinearLayout
{
	public static final int DEFAULT_VALUE = 0;

	public String font;
	public QualeBexTextView titleView;
	public AppCompatImageView iconView;
	public AppCompatRadioButton radioView;
	public AppCompatImageView masterIconView;
	public SwitchCompat switchView;
	public View dividerView;
	public View centerDividerView;

	public UserRowView(Context context)
	{
		// With no attributes only the children are inflated, so no right control is made visible
		// and the title keeps its inflated text size.
		super(context);
		initViews(context);
	}

	public UserRowView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		initViews(context);
		applyAttributes(context, attrs);
	}

	public UserRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initViews(context);
		applyAttributes(context, attrs);
	}

	private void setType(int optionType)
	{
		View view;
		// Maps rightControl values to the control to show: 1 is the master icon, 2 the switch and
		// 3 the radio. Any other value, including the default 0, shows nothing extra. This only
		// makes a control visible and never hides the others.
		switch (optionType)
		{
			case 1:
				view = masterIconView;
				break;
			case 2:
				view = switchView;
				break;
			case 3:
				view = radioView;
				break;
			default:
				return;
		}
		setViewShown(view, true);
	}

	public final void initViews(Context context)
	{
		// Inflates with this row as parent, so the layout's views become its children and the
		// lookups below search them.
		View v = View.inflate(context, AppResources.layout.setting_row, this);

		titleView = v.findViewById(AppResources.id.option_title);
		iconView = v.findViewById(AppResources.id.option_icon);
		switchView = v.findViewById(AppResources.id.option_switch);
		radioView = v.findViewById(AppResources.id.option_radio);
		masterIconView = v.findViewById(AppResources.id.option_master);
		dividerView = v.findViewById(AppResources.id.divider);
		centerDividerView = v.findViewById(AppResources.id.center_divider);
	}

	public final void applyAttributes(Context context, AttributeSet attrs)
	{
		final TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.UserRowView,
				DEFAULT_VALUE, DEFAULT_VALUE);
		setType(a.getInt(R.styleable.UserRowView_rightControl, DEFAULT_VALUE));
		setTitle(a.getString(R.styleable.UserRowView_rowTitle));
		// -1 is the value setIcon treats as no icon, leaving the icon as inflated.
		setIcon(a.getResourceId(R.styleable.UserRowView_rightIcon, -1));
		setFont(a.getString(R.styleable.UserRowView_rowFont));
		// The size falls back to 16 dp converted to pixels and is applied in raw pixels.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.UserRowView_rowTextSize, DisplayUtil.dpToPx(16)));

		boolean dividerVisibile = a.getBoolean(R.styleable.UserRowView_dividerShow, true);
		boolean dividerCenterVisibile = a.getBoolean(R.styleable.UserRowView_centerDividerShow, false);
		boolean iconVisibile = a.getBoolean(R.styleable.UserRowView_showIcon, true);

		// The center divider takes precedence: when both are requested, only the center one is
		// visible.
		setViewShown(dividerView, dividerVisibile && !dividerCenterVisibile);
		setViewShown(centerDividerView, dividerCenterVisibile);
		setViewShown(iconView, iconVisibile);

		switchView.setChecked(a.getBoolean(R.styleable.UserRowView_switchEnabled, false));

		a.recycle();
	}

	public final void setViewShown(View v, boolean shown)
	{
		// Hidden views use GONE, so they take no space in the row.
		v.setVisibility(shown ? View.VISIBLE : View.GONE);
		//Align the content to parent
		if (v.getId() == AppResources.id.option_icon && !shown)
		{
			// With the icon gone, the title gets fresh wrap-content params with weight 1 and no
			// left margin, so it fills the row from its start. These replace any params the title
			// had, and showing the icon again does not restore them.
			LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param.leftMargin = 0;
			param.weight = 1;
			titleView.setLayoutParams(param);
		}
	}

	public void setTitle(String title)
	{
		titleView.setText(title);
	}

	public void setIcon(@DrawableRes int iconResource)
	{
		if (iconResource == -1)
			return;

		iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), iconResource));
	}

	public void setOnSectionClickListener(OnClickListener listener)
	{
		this.setOnClickListener(listener);
	}

	public String getFont()
	{
		return font;
	}

	public void setFont(@Nullable String font)
	{
		if (font == null)
			return;
		this.font = font;
		Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), font);
		titleView.setTypeface(typeface);
	}

	public void setChekBoxEnabled(boolean enabled)
	{
		switchView.setEnabled(enabled);
	}

	public void setSwitchChecked(boolean checked)
	{
		switchView.setChecked(checked);
	}

    public void setCheckBoxOnChange(final OnUserRowViewChanged listener)
    {
        // Each call replaces the switch's previous listener, as CompoundButton keeps only one.
        // This variant forwards the row along with the button and its new state.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                listener.onUserRowViewChanged(UserRowView.this, compoundButton, b);
            }
        });
    }

	public void setCheckBoxOnChange(CompoundButton.OnCheckedChangeListener onChangedListener)
	{
		switchView.setOnCheckedChangeListener(onChangedListener);
	}

	public void setRadioChecked(boolean checked)
	{
		radioView.setChecked(checked);
	}

    public void setRadioEnabled(boolean enabled)
    {
        radioView.setEnabled(enabled);
    }

    public void setRadioOnChange(final OnUserRowViewChanged listener)
    {
        // The radio listener works the same way, and setting it through either overload replaces
        // the other.
        radioView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                listener.onUserRowViewChanged(UserRowView.this, compoundButton, b);
            }
        });
    }

	public void setRadioOnChange(CompoundButton.OnCheckedChangeListener onChangedListener)
	{
		radioView.setOnCheckedChangeListener(onChangedListener);
	}

	public void setTitleColor(int color)
	{
		titleView.setTextColor(color);
	}

    public interface OnUserRowViewChanged
    {
        void onUserRowViewChanged(UserRowView view, CompoundButton button, boolean isChecked);
    }
}
