/*
 * Pages a ViewPager through onboarding screens, one page per OnBoarding entry. The first page uses
 * the main onboarding layout and every other page the notification layout. instantiateItem
 * inflates the page, adds it to the container and returns the view itself, which is why
 * isViewFromObject compares the two directly and destroyItem removes that view. Texts come from
 * the entry at the page's position, and the confirm button on every page, like the skip label on
 * page 1, sends its clicks to listeners built with this adapter.
 */
package it.qualebex.qualebex.dataAdapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.exoplayer2.ui.u_2;

import app.logging.ClickRouter;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.OnBoarding;
import it.qualebex.qualebex.ui.listener.OnBoardingEventListener;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

import java.util.ArrayList;

public class OnBoardingAdapter extends PagerAdapter {
    public final ArrayList<OnBoarding> pages;
    public final OnBoardingEventListener listener;

    public OnBoardingAdapter(ArrayList<OnBoarding> pages, @NonNull OnBoardingEventListener listener) {
        // Keeps the caller's list itself, not a copy, so changes to that list change the pages and
        // the count getCount reports.
        this.pages = pages;

        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view.equals(o);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        int layout = AppResources.layout.view_notification_onboarding;

        if(pos == 0)
            layout = AppResources.layout.view_onboarding;

        // Inflated with no parent, so the layout params on the layout's root are dropped. The view
        // is then added to the container by hand.
        View v = inflater.inflate(layout, null);

        container.addView(v);

        QualeBexTextView title = v.findViewById(AppResources.id.onboarding_title);
        ArrayList<OnBoarding> p = this.pages;

        title.setText(p.get(pos).getTitle());

        QualeBexTextView description = v.findViewById(AppResources.id.onboarding_desc);

        description.setText(p.get(pos).getDescription());

        LinearLayout confirm = v.findViewById(AppResources.id.onboarding_confirm_btn_container);

        // The confirm listener is built with the page position, code 1 and this adapter.
        confirm.setOnClickListener(new u_2(pos, 1, this));

        QualeBexTextView confirmBtn = v.findViewById(AppResources.id.onboarding_confirm_btn);

        confirmBtn.setText(p.get(pos).getConfirmBtnText());

        // Page 0 puts the entry's skip text into the logo description.
        if(pos == 0) {
            QualeBexTextView logoDesc = v.findViewById(AppResources.id.onboarding_logo_desc);

            logoDesc.setText(p.get(pos).getSkipBtnText());
        }

        // Page 1 shows the skip text as a tappable label, routed through ClickRouter with code 16.
        // It makes the image visible only when the entry has a drawable, and otherwise leaves the
        // image view as the layout defines it.
        if(pos == 1) {
            QualeBexTextView skip = v.findViewById(AppResources.id.onboarding_skip);

            skip.setText(p.get(pos).getSkipBtnText());
            skip.setOnClickListener(new ClickRouter(this, 16));

            ImageView image = v.findViewById(AppResources.id.onboarding_img);
            Drawable imageDrawable = p.get(pos).getImage();

            if(imageDrawable != null) {
                image.setVisibility(View.VISIBLE);
                image.setImageDrawable(imageDrawable);
            }
        }

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
