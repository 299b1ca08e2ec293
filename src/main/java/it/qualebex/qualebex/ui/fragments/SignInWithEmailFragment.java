/*
 * Provides a sign-in screen with two pager tabs: one for email and password, and one for a phone
 * number with a dialling prefix. onCreateView builds the toolbar, the prefix search dialog (filled
 * from CityHelper.getPrefixList), the pager, the controllers, the session and analytics. The inner
 * adapter inflates each page on demand and reads session and analytics, so it depends on
 * onCreateView having set them. The phone page creates prefixText, which onSearchResult then
 * updates with the prefix picked in the dialog.
 */
package it.qualebex.qualebex.ui.fragments;

import app.ui.listeners.PasswordEditorActionListener;
import app.ui.listeners.SignInClickListener;

import android.content.Context;
import android.graphics.Typeface;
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
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.dialog.BottomSearchSheetDialog;
import it.qualebex.qualebex.ui.activities.ActionClickListener;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.listener.BottomSearchSheetListener;
import it.qualebex.qualebex.ui.listener.SignEventListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.CityHelper;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.qualebex.utils.KeyboardUtil;
import it.qualebex.network.uielements.CoreFragment;

import java.io.IOException;
import java.util.ArrayList;

public class SignInWithEmailFragment extends CoreFragment implements BottomSearchSheetListener {

    public View progressContainer;
    public BottomSearchSheetDialog prefixDialog;
    public QualeBexTextView prefixText;
    public String savedValue;
    public UserController userController;
    public PremiumUserCtrl premiumCtrl;
    public SignEventListener signEventListener;
    public QualeBexSession session;
    public QualeBexAnalytics analytics;
    public KeyboardUtil keyboardUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.fragment_sign_in_with_email, container, false);
        CNToolbar toolbar = CNToolbar.build(getActivity(), view);
        if (toolbar != null) {
            toolbar.setTitle(R.string.sign_in_toolbar_title, CNToolbar.GRAVITY_CENTER);
        }
        progressContainer = view.findViewById(AppResources.id.progress_container);
        LinearLayout prefixTrigger = view.findViewById(AppResources.id.bottom_sheet_dialog_container);
        // The dialog receives this fragment as its BottomSearchSheetListener, so a chosen prefix
        // comes back through onSearchResult.
        prefixDialog = new BottomSearchSheetDialog(getActivity(), prefixTrigger, R.string.search_prefix, view.findViewById(AppResources.id.container), this);
        if (getContext() != null) {
            // If reading the prefix list throws IOException, the exception is ignored and the
            // dialog gets no data.
            try {
                ArrayList<String> list = CityHelper.getPrefixList(getContext());
                prefixDialog.setData(list);
            } catch (IOException ignored) {
            }
        }
        LinearLayout skipBtn = view.findViewById(AppResources.id.toolbar_skip_btn);
        skipBtn.setOnClickListener(new ClickHandler(this, 28));

        ViewPager pager = view.findViewById(AppResources.id.signup_with_email_pager);
        pager.setAdapter(new SignInWithEmailAdapter());
        TabLayout tabs = view.findViewById(AppResources.id.signup_with_email_tabs);
        // Tab titles come from the adapter's getPageTitle, and passing true makes the tabs re-read
        // them whenever the adapter's data changes.
        tabs.setupWithViewPager(pager, true);

        userController = new UserController(this);
        premiumCtrl = new PremiumUserCtrl(this);
        session = QualeBexSession.getInstance(getContext());
        analytics = QualeBexAnalytics.getInstance(getContext());
        if (getActivity() != null) {
            keyboardUtil = new KeyboardUtil(getActivity());
        }
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The cast throws when the host does not implement SignEventListener; the catch leaves
            // the field null.
            signEventListener = (SignEventListener) context;
        } catch (Exception e) {
            signEventListener = null;
        }
    }

    /**
     * prefixText is assigned only when the phone page is created, so this depends on that page
     * existing.
     */
    @Override
    public void onSearchResult(String value) {
        prefixText.setText(value);
    }

    public class SignInWithEmailAdapter extends PagerAdapter {

        public final SignInWithEmailFragment fragment = SignInWithEmailFragment.this;
        public final String[] pageTitles;

        public SignInWithEmailAdapter() {
            // Two titles give getCount() a value of 2. Position 0 is titled with tab_2 and builds
            // the email page; position 1 is titled with tab_1 and builds the phone page.
            pageTitles = new String[]{getString(R.string.sign_up_email_tab_2), getString(R.string.sign_up_email_tab_1)};
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Position 0 builds the email page and any other position builds the phone page. The
            // layout is inflated without a parent, added to the container here, and returned as
            // the page key.
            View pageView;
            if (position == 0) {
                pageView = LayoutInflater.from(container.getContext()).inflate(AppResources.layout.item_sign_in_email, null);
                LinearLayout signUpWithEmailBtnContainer = pageView.findViewById(AppResources.id.sign_in_email_confirm_btn_container);
                QualeBexTextView signUpWithEmailBtn = pageView.findViewById(AppResources.id.sign_in_email_confirm_btn);
                AppCompatEditText emailEt = pageView.findViewById(AppResources.id.sign_in_email);
                AppCompatEditText passwordEt = pageView.findViewById(AppResources.id.sign_in_password);
                QualeBexTextView forgotPassBtn = pageView.findViewById(AppResources.id.sign_in_forgot_password_btn);
                forgotPassBtn.setOnClickListener(new SignInClickListener(this, 0));
                // Each field's watcher receives the other field plus the button and its container,
                // so the button state can depend on both inputs.
                emailEt.addTextChangedListener(new EmailTextWatcher(passwordEt, signUpWithEmailBtn, pageView, signUpWithEmailBtnContainer));
                passwordEt.addTextChangedListener(new PasswordTextWatcher(emailEt, signUpWithEmailBtn, pageView, signUpWithEmailBtnContainer));
                passwordEt.setOnEditorActionListener(new PasswordEditorActionListener(this, emailEt,passwordEt));
                if (getContext() != null) {
                    Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Figtree-Regular.ttf");
                    emailEt.setTypeface(font);
                    // The same font is applied to both fields; the email field's setTypeface call
                    // appears twice.
                    emailEt.setTypeface(font);
                    passwordEt.setTypeface(font);
                }
                if (getActivity() != null) {
                    analytics.trackScreen(getActivity(), "Login - UserPass");
                }
                // The email is prefilled only when the last stored sign-in type is "e_mail"
                // (ignoring case); getLastType must not return null, or equalsIgnoreCase would
                // throw.
                if (session.getLastType(emailEt.getContext()).equalsIgnoreCase("e_mail")) {
                    emailEt.setText(session.getLastUser(getContext()));
                }
                // The confirm button gets ActionClickListener with code 5 and both fields, so the
                // sign-in attempt reads their values when clicked.
                signUpWithEmailBtn.setOnClickListener(new ActionClickListener(5, this, emailEt, passwordEt));
            } else {
                pageView = LayoutInflater.from(container.getContext()).inflate(AppResources.layout.item_sign_in_phone_number, null);
                QualeBexTextView signInBtn = pageView.findViewById(AppResources.id.sign_in_phone_confirm_btn);
                signInBtn.setOnClickListener(new SignInClickListener(this, 1));
                prefixText = pageView.findViewById(AppResources.id.sign_in_prefix);
                AppCompatEditText phoneNumberEt = pageView.findViewById(AppResources.id.sign_in_phone_number);
                // The phone number is prefilled only when the last stored sign-in type is "msisdn"
                // (ignoring case).
                if (session.getLastType(phoneNumberEt.getContext()).equalsIgnoreCase("msisdn")) {
                    phoneNumberEt.setText(session.getLastUser(phoneNumberEt.getContext()));
                }
                LinearLayout signInBtnContainer = pageView.findViewById(AppResources.id.sign_in_phone_confirm_btn_container);
                // The prefix is reset to "+39" every time the phone page is built, which replaces
                // any earlier pick if the pager recreates the page.
                prefixText.setText("+39");
                prefixText.setOnClickListener(new SignInClickListener(this, 2));
                // The phone watcher receives the adapter, the button and its container, so it can
                // change the button as the number is typed.
                phoneNumberEt.addTextChangedListener(new PhoneTextWatcher(this, signInBtn, pageView, signInBtnContainer));
            }
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so removing the object
            // removes that page, and isViewFromObject only needs an identity check.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

}
