/*
 * Sign-up screen with two swipeable pages, one for email and one for phone number, with tabs above
 * them. onCreateView builds the toolbar, a bottom search sheet filled with dialing prefixes, a
 * skip button and the pager. The inner adapter inflates each page when it is needed and wires up
 * its confirm button, input watcher and privacy link. When the user picks an entry in the sheet,
 * onSearchResult writes it into the phone page's prefix view, which the adapter stores in a field
 * of the outer fragment.
 */
package it.qualebex.qualebex.ui.fragments;

import app.ui.listeners.MultiActionClickListener;
import app.ui.listeners.SignUpMethodClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dialog.BottomSearchSheetDialog;
import it.qualebex.qualebex.ui.listener.BottomSearchSheetListener;
import it.qualebex.qualebex.ui.listener.SignEventListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.CityHelper;
import it.qualebex.qualebex.utils.PrivacyHelper;
import it.qualebex.network.uielements.CoreFragment;

import java.io.IOException;
import java.util.ArrayList;

public class SignUpWithEmailFragment extends CoreFragment implements BottomSearchSheetListener {

    /**
     * Assigned only when the adapter builds the phone page (any position other than 0), so it is
     * null until that page has been created and onSearchResult depends on it.
     */
    public QualeBexTextView prefixView;

    public BottomSearchSheetDialog searchSheetDialog;

    /**
     * Holds the host activity when it implements SignEventListener, otherwise null, so callers
     * must check it before use.
     */
    public @Nullable SignEventListener listener;

    public String selectedText;
    public String selectedPrefix;

    /**
     * Only the view tree and its listeners are set up here; the pager pages are inflated later by
     * SignUpWithEmailAdapter.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.fragment_sign_up_with_email, container, false);

        CNToolbar toolbar = CNToolbar.build(getActivity(), view);
        // CNToolbar.build can return null, and in that case the title is simply not set.
        if (toolbar != null) {
            toolbar.setTitle(R.string.sign_up_toolbar_title, CNToolbar.GRAVITY_CENTER);
        }

        // Bottom sheet dialog
        searchSheetDialog = new BottomSearchSheetDialog(getActivity(), (LinearLayout) view.findViewById(AppResources.id.bottom_sheet_dialog_container),
                R.string.search_prefix, view.findViewById(AppResources.id.container), this);
        // The sheet is created with this fragment as its listener, so a chosen entry comes back
        // through onSearchResult. The prefix list needs a Context; if there is none, or reading
        // the list throws IOException, the sheet stays without data and the screen still opens.
        if (getContext() != null) {
            try {
                ArrayList<String> prefixList = CityHelper.getPrefixList(getContext());
                searchSheetDialog.setData(prefixList);
            } catch (IOException ex) {
                // no data
            }
        }

        LinearLayout skipButton = view.findViewById(AppResources.id.toolbar_skip_btn);
        // The index 1 tells the shared click listener which action this button triggers.
        skipButton.setOnClickListener(new MultiActionClickListener(this, 1));

        ViewPager pager = view.findViewById(AppResources.id.signup_with_email_pager);
        pager.setAdapter(new SignUpWithEmailAdapter());
        TabLayout tabs = view.findViewById(AppResources.id.signup_with_email_tabs);
        // Passing true makes the tabs refresh when the adapter's data changes; the tab titles come
        // from getPageTitle.
        tabs.setupWithViewPager(pager, true);

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement SignEventListener throws ClassCastException here, which
        // is caught so the fragment still attaches without a listener.
        try {
            listener = (SignEventListener) context;
        } catch (Exception ex) {
            listener = null;
        }
    }

    @Override
    public void onSearchResult(String searchResult) {
        prefixView.setText(searchResult);
    }

    /**
     * Inner (non-static) class so that getString and the outer prefixView field are reachable; it
     * always reports two pages.
     */
    public class SignUpWithEmailAdapter extends PagerAdapter {
        public final SignUpWithEmailFragment fragment = SignUpWithEmailFragment.this;
        /**
         * Order matters: position 0 (the email page) shows the sign_up_email_tab_2 title and
         * position 1 (the phone page) shows sign_up_email_tab_1.
         */
        public final String[] tabTitles = {getString(R.string.sign_up_email_tab_2), getString(R.string.sign_up_email_tab_1)};
        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the inflated page view itself as the key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            // Position 0 builds the email page; every other position builds the phone page.
            if (position == 0) {
                // Sign up with email
                view = LayoutInflater.from(container.getContext()).inflate(AppResources.layout.item_sign_up_email, null);
                // confirm btn
                LinearLayout confirmContainer = view.findViewById(AppResources.id.sign_up_email_confirm_btn_container);
                QualeBexTextView confirmButton = view.findViewById(AppResources.id.sign_up_email_confirm_btn);
                // Index 0 marks the email confirm action; the watcher below receives the same
                // button and its container so it can act on them as text is typed.
                confirmButton.setOnClickListener(new SignUpMethodClickListener(this, 0));
                // email watch
                AppCompatEditText emailView = view.findViewById(AppResources.id.sign_up_email);
                emailView.addTextChangedListener(new EmailInputWatcher(this, confirmButton, view, confirmContainer));
                // Privacy link
                QualeBexTextView privacyLink = view.findViewById(AppResources.id.sign_up_email_privacy);
                PrivacyHelper.setSignPrivacyLink(privacyLink);
            } else {
                // Sign up with phone number
                view = LayoutInflater.from(container.getContext()).inflate(AppResources.layout.item_sign_up_phone_number, null);
                // confirm btn
                LinearLayout confirmContainer = view.findViewById(AppResources.id.sign_up_phone_confirm_btn_container);
                QualeBexTextView confirmButton = view.findViewById(AppResources.id.sign_up_phone_confirm_btn);
                // Index 1 is the phone confirm action and index 2 is the prefix tap, and both are
                // routed through SignUpMethodClickListener.
                confirmButton.setOnClickListener(new SignUpMethodClickListener(this, 1));

                // prefix
                prefixView = view.findViewById(AppResources.id.sign_up_prefix);
                // Default prefix shown until the user picks another one from the search sheet.
                prefixView.setText("+39");
                prefixView.setOnClickListener(new SignUpMethodClickListener(this, 2));
                // phone number watch
                AppCompatEditText phoneNumberView = view.findViewById(AppResources.id.sign_up_phone_number);
                phoneNumberView.addTextChangedListener(new PhoneNumberInputWatcher(this, confirmButton, view, confirmContainer));
                // Privacy link
                QualeBexTextView privacyLink = view.findViewById(AppResources.id.sign_up_phone_privacy);
                PrivacyHelper.setSignPrivacyLink(privacyLink);
            }

            // The page was inflated with no parent, so it has to be added here and removed again
            // in destroyItem.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
