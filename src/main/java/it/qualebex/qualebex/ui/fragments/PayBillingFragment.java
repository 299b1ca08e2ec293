/*
 * Builds the billing screen from fragment arguments and picks one of three screens: a newsletter
 * email form, a three-page swipe gallery with sign-up buttons, or a purchase page. The purchase
 * page's layout comes from a version string. It fills the purchase page's title, subtitle,
 * plain-text description, product image, bullet list and up to two product buttons from parcelled
 * ProductParameters, and hides any view whose text is missing through setTextOrHide. Click
 * handling goes to listener objects that receive this fragment and an integer code, so they can
 * read its public fields. onAttach runs before onCreateView and stores the host activity as
 * eventListener; onResume then shows the sign-in prompt only while the user is not logged in.
 */
package it.qualebex.qualebex.ui.fragments;

import app.ui.listeners.PayBillingClickListener;
import app.ui.listeners.PremiumClickListener;
import app.ui.listeners.BillingGalleryAdapter;
import app.ui.listeners.OfferInfoAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataModels.PremiumProduct;
import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.qualebex.ui.activities.ActionClickListener;
import it.qualebex.qualebex.ui.activities.CounterOrEmailTextWatcher;
import it.qualebex.qualebex.ui.activities.PayBillingActivity;
import it.qualebex.qualebex.ui.listener.PaySubscriptionEventListener;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.qualebex.utils.PrivacyHelper;
import it.qualebex.network.uielements.CoreFragment;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class PayBillingFragment extends CoreFragment {
    /**
     * Parcelled product data read from the "product_key" argument; the purchase page reads title,
     * description, HTML content, product-inside data and the product list from it.
     */
    public ProductParameters productParameters;
    /**
     * Taken from productParameters; index 0 fills the primary button and index 1 the secondary
     * one.
     */
    public List<PremiumProduct> productList;

    /**
     * The host activity when it implements PaySubscriptionEventListener, otherwise null; set in
     * onAttach.
     */
    public PaySubscriptionEventListener eventListener;

    public QualeBexTextView primaryButton, primaryButtonInfo, secondaryButton, secondaryButtonInfo;
    public AppCompatImageView productImage;

    public RecyclerView offerRecycler;

    public View divider;

    /**
     * Chooses the purchase layout: "v2" scrolling, "v3" background image, any other value the
     * default layout.
     */
    public String layoutVersion;
    /**
     * True only for the "v3" layout; it is passed to the offer adapter so bullet text is drawn
     * white over the image.
     */
    public boolean backgroundImageMode;
    public boolean darkMode;
    public boolean subscribed;

    public static final int INITIAL_INDEX = 0;

    /**
     * Which screen to build, parsed from the "billing_navigation_key" argument.
     */
    public PayBillingActivity.BillingNavigation navigation;

    public QualeBexTextView title, offerSubTitle, description, offerInfoTitle, primaryKicker, secondaryKicker, restoreButton, subMatchButton, offerPrivacy, privacyLink;

    /**
     * Sign-in prompt; only some layouts contain it, so it can be null, and onResume checks that.
     */
    public View signContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every branch below assigns this before it is returned.
        View v;
        if (getArguments() != null) {
            // valueOf needs the stored string to match an enum constant name exactly, including
            // case.
            navigation = PayBillingActivity.BillingNavigation.valueOf(getArguments().getString("billing_navigation_key"));
            layoutVersion = getArguments().getString("layout_version_key");
            productParameters = getArguments().getParcelable("product_key");
            // getBoolean returns the given false default when the key is absent.
            darkMode = getArguments().getBoolean("dark_mode_key", false);
            subscribed = getArguments().getBoolean("subscribed_key", false);

            productList = productParameters != null ? productParameters.getProductList() : null;
        }

        // When navigation is null, for example when there are no arguments, or when it is PAY, the
        // purchase page is built; any other value goes to the newsletter or sign screen.
        if (navigation != null && !navigation.equals(PayBillingActivity.BillingNavigation.PAY)) {
            if (navigation.equals(PayBillingActivity.BillingNavigation.NEWSLETTER)) {
                v = inflater.inflate(R.layout.fragment_billing_newsletter, container, false);

                LinearLayout toolbarSkip = v.findViewById(R.id.toolbar_skip_btn);
                toolbarSkip.setOnClickListener(new PayBillingClickListener(this, 2));

                QualeBexTextView button = v.findViewById(R.id.pay_billing_btn);
                EditText emailEditText = v.findViewById(R.id.pay_billing_profile_email);

                // The watcher gets the confirm button so it can react to edits of the email field,
                // and the button's handler also gets the edit text.
                emailEditText.addTextChangedListener(new CounterOrEmailTextWatcher(this, button, 1));
                button.setOnClickListener(new ActionClickListener(4, this, button, emailEditText));

                QualeBexTextView skipButton = v.findViewById(R.id.pay_billing_skip_btn);
                skipButton.setOnClickListener(new PayBillingClickListener(this, 3));
            } else {
                // Every navigation value other than PAY and NEWSLETTER lands on this gallery
                // screen.
                v = inflater.inflate(R.layout.fragment_billing_sign, container, false);

                LinearLayout toolbarSkip = v.findViewById(R.id.toolbar_skip_btn);
                toolbarSkip.setOnClickListener(new PayBillingClickListener(this, 4));

                ViewPager pager = v.findViewById(R.id.pager);
                PageIndicatorView circleIndicator = v.findViewById(R.id.gallery_indicators);
                circleIndicator.setViewPager(pager);
                // The count is fixed at 3 to match the three images and three captions added
                // below; change both together.
                circleIndicator.setCount(3);
                BillingGalleryAdapter galleryAdapter = new BillingGalleryAdapter();
                pager.setAdapter(galleryAdapter);
                // Starts on the middle page, index 1 of pages 0 to 2.
                pager.setCurrentItem(1);

                List<Drawable> imagesList = new ArrayList<>();
                imagesList.add(ContextCompat.getDrawable(v.getContext(), R.drawable.subscription_no_adv));
                imagesList.add(ContextCompat.getDrawable(v.getContext(), R.drawable.subscription_newsletter));
                imagesList.add(ContextCompat.getDrawable(v.getContext(), R.drawable.subscription_favourites));

                List<String> infoList = new ArrayList<>();
                infoList.add(v.getContext().getString(R.string.billing_gallery_info_1));
                infoList.add(v.getContext().getString(R.string.billing_gallery_info_2));
                infoList.add(v.getContext().getString(R.string.billing_gallery_info_3));

                // The adapter's lists are changed in place, so clear comes before addAll to
                // replace rather than append, and notifyDataSetChanged then redraws the pager.
                galleryAdapter.images.clear();
                galleryAdapter.images.addAll(imagesList);
                galleryAdapter.descriptions.clear();
                galleryAdapter.descriptions.addAll(infoList);
                galleryAdapter.notifyDataSetChanged();

                QualeBexTextView button = v.findViewById(R.id.pay_billing_btn);
                QualeBexTextView skipButton = v.findViewById(R.id.pay_billing_skip_btn);

                button.setOnClickListener(new PayBillingClickListener(this, 5));
                skipButton.setOnClickListener(new PayBillingClickListener(this, 6));
            }
        } else {
            // The layout chosen here also decides which views exist, so lookups below can return
            // null for ids a layout lacks.
            switch (layoutVersion) {
                case "v2":
                    backgroundImageMode = false;
                    v = inflater.inflate(R.layout.fragment_pay_billing_scroll, container, false);
                    break;
                case "v3":
                    backgroundImageMode = true;
                    v = inflater.inflate(R.layout.fragment_pay_billing_bkg_img, container, false);
                    break;
                default:
                    backgroundImageMode = false;
                    v = inflater.inflate(R.layout.fragment_pay_billing, container, false);
                    break;
            }

            // findViewById returns null when the id is not in the chosen layout, so only present
            // views get a listener.
            LinearLayout toolbarSkip = v.findViewById(R.id.toolbar_skip_btn);
            if (toolbarSkip != null) {
                toolbarSkip.setOnClickListener(new PayBillingClickListener(this, 1));
            }

            // Some of these views may be null in a given layout; setTextOrHide and the later null
            // checks allow for that.
            title = v.findViewById(R.id.pay_billing_title);
            offerSubTitle = v.findViewById(R.id.pay_billing_offer_sub_title);
            description = v.findViewById(R.id.pay_billing_desc);
            productImage = v.findViewById(R.id.pay_billing_img);
            offerRecycler = v.findViewById(R.id.pay_billing_offer_recycler);
            offerInfoTitle = v.findViewById(R.id.pay_billing_offer_info_title);
            primaryButton = v.findViewById(R.id.pay_billing_btn_1);
            primaryButtonInfo = v.findViewById(R.id.pay_billing_btn_1_info);
            secondaryButton = v.findViewById(R.id.pay_billing_btn_2);
            secondaryButtonInfo = v.findViewById(R.id.pay_billing_btn_2_info);
            primaryKicker = v.findViewById(R.id.pay_billing_offer_kicker_1);
            secondaryKicker = v.findViewById(R.id.pay_billing_offer_kicker_2);
            restoreButton = v.findViewById(R.id.pay_billing_restore_btn);
            subMatchButton = v.findViewById(R.id.content_sub_match_btn);
            divider = v.findViewById(R.id.pay_billing_divider);
            offerPrivacy = v.findViewById(R.id.pay_billing_offer_privacy);
            privacyLink = v.findViewById(R.id.pay_billing_privacy_2);
            signContainer = v.findViewById(R.id.pay_billing_sign_container);

            // Titolo
            String title = productParameters.getTitle();
            setTextOrHide(this.title, title);

            String offerSubTitle = productParameters.getDescription();
            setTextOrHide(this.offerSubTitle, offerSubTitle);

            // Jsoup parses the HTML content and wholeText joins all text nodes without tags, e.g.
            // "<p>Hi <b>there</b></p>" gives "Hi there".
            Document description = Jsoup.parse(productParameters.getContent());
            String descriptionText = description.wholeText();
            setTextOrHide(this.description, descriptionText);

            // Product inside
            String offerInfoTitle = productParameters.getProductInside().getTitle();
            setTextOrHide(this.offerInfoTitle, offerInfoTitle);
            String imageUrl = productParameters.getProductInside().getImage();
            if (imageUrl != null && productImage != null) {
                // The tint colour passed to the SVG loader is one value in dark mode and another
                // otherwise.
                ImageLoader.loadSvg(imageUrl, darkMode ? -3027513 : -10528690, productImage);
            }

            List<String> items = productParameters.getProductInside().getBulletPoints();
            // A null or empty bullet list, or a layout without the recycler, leaves the offer list
            // hidden.
            if (items != null && !items.isEmpty() && offerRecycler != null) {
                OfferInfoAdapter offerAdapter = new OfferInfoAdapter();
                offerRecycler.setAdapter(offerAdapter);

                // The recycler's context resolves the three default strings used when a "-" entry
                // is found.
                Context context = offerRecycler.getContext();
                List<String> datalist = new ArrayList<>();
                datalist.add(context.getString(R.string.premium_offer_desc_1));
                datalist.add(context.getString(R.string.premium_offer_desc_2));
                datalist.add(context.getString(R.string.premium_offer_desc_3));

                // A "-" entry means the default descriptions are shown instead
                for (String item : items) {
                    // A single "-" anywhere replaces the whole list, e.g. ["Ads free", "-"] shows
                    // the three default strings and not "Ads free".
                    if (item.equals("-")) {
                        items = datalist;
                        break;
                    }
                }
                offerAdapter.items.clear();
                offerAdapter.items.addAll(items);
                // Set before notifyDataSetChanged so rebinding rows uses the right text colour.
                offerAdapter.useWhiteText = backgroundImageMode;
                offerAdapter.notifyDataSetChanged();
                offerRecycler.setVisibility(View.VISIBLE);
            } else if (offerRecycler != null) {
                offerRecycler.setVisibility(View.GONE);
            }

            // An empty list leaves the primary kicker, button and caption in their layout state
            // with no click listener.
            PremiumProduct firstProduct = !productList.isEmpty() ? productList.get(0) : null;
            if (firstProduct != null) {
                // ProductList
                String primaryKicker = firstProduct.getKicker();
                setTextOrHide(this.primaryKicker, primaryKicker);

                String primaryButton = firstProduct.getCta();
                setTextOrHide(this.primaryButton, primaryButton);
                // The listener receives the product itself and slot index 0, so a tap buys the
                // first product.
                this.primaryButton.setOnClickListener(new PremiumClickListener(this, firstProduct, 0));

                String primaryButtonInfo = firstProduct.getCtaCaption();
                setTextOrHide(this.primaryButtonInfo, primaryButtonInfo);
            }

            // A list of one skips the whole secondary slot, and entries after index 1 are never
            // shown.
            PremiumProduct secondProduct = (!productList.isEmpty() && productList.size() >= 2) ? productList.get(1) : null;
            if (secondProduct != null) {
                // ProductList
                String secondaryKicker = secondProduct.getKicker();
                setTextOrHide(this.secondaryKicker, secondaryKicker);

                String secondaryButton = secondProduct.getCta();
                setTextOrHide(this.secondaryButton, secondaryButton);
                this.secondaryButton.setOnClickListener(new PremiumClickListener(this, secondProduct, 1));

                String secondaryButtonInfo = secondProduct.getCtaCaption();
                setTextOrHide(this.secondaryButtonInfo, secondaryButtonInfo);

                if (divider != null) {
                    // The divider follows the secondary caption, e.g. a caption of "null" hides
                    // both the caption and the divider.
                    if (this.secondaryButtonInfo.getVisibility() == View.VISIBLE) {
                        divider.setVisibility(View.VISIBLE);
                    } else {
                        divider.setVisibility(View.GONE);
                    }
                }
            }

            if (offerPrivacy != null) {
                PrivacyHelper.setPremiumPrivacyLink(offerPrivacy);
            }

            if (privacyLink != null) {
                privacyLink.setOnClickListener(new PayBillingClickListener(this, 7));
            }

            if (restoreButton != null) {
                restoreButton.setOnClickListener(new PayBillingClickListener(this, 8));
            }
            // The sub-match handler is attached only when the host implements the event interface.
            if (subMatchButton != null && eventListener != null) {
                subMatchButton.setOnClickListener(new PayBillingClickListener(this, 9));
            }
        }

        return v;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface throws ClassCastException on the cast,
        // which leaves eventListener null.
        try {
            eventListener = (PaySubscriptionEventListener) context;
        } catch (Exception e) {
            eventListener = null;
        }
    }

    public PayBillingActivity.BillingNavigation getNavigation() {
        return navigation;
    }

    /**
     * Shows text or hides the view: a null view is ignored; null, empty or the literal "null"
     * gives GONE; anything else makes it VISIBLE and sets the text. Both states are set
     * explicitly, so a view hidden earlier comes back when text arrives.
     */
    public static void setTextOrHide(QualeBexTextView textView, String text) {
        if (textView == null) return;
        if (text == null || text.isEmpty() || text.equals("null")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a login done on another screen hides the prompt on return.
        if (signContainer != null) {
            if (!eventListener.isLogged()) {
                signContainer.setVisibility(View.VISIBLE);
                signContainer.setOnClickListener(new PayBillingClickListener(this, 0));
            } else {
                signContainer.setVisibility(View.GONE);
            }
        }
    }
}
