/*
 * Drives a multi-step upload form inside one fragment container. onCreate shows the fragment from
 * createFirstFragment, and the picked category's form comes from createUploadFragment. Subclasses
 * change the flow only by overriding those two methods and getUploadType. Form fragments call back
 * through UploadListener and NewTypeUploadEventListener to report the category, the media editing
 * state, the picked place and the progress. mediaEditing is the shared state that lets back end
 * media editing before any navigation.
 */
package it.qualebex.qualebex.ui.activities;

import android.location.Address;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataAdapters.NewContentAdapter;
import it.qualebex.qualebex.dataAdapters.NewDiscussionAdapter;
import it.qualebex.qualebex.dataAdapters.NewEventAdapter;
import it.qualebex.qualebex.dataAdapters.NewProductAdapter;
import it.qualebex.qualebex.dataModels.ContentTypeCategoryModel;
import it.qualebex.qualebex.dataModels.NewContent;
import it.qualebex.qualebex.ui.fragments.NewContentUploadFragment;
import it.qualebex.qualebex.ui.fragments.NewDiscussionUploadFragment;
import it.qualebex.qualebex.ui.fragments.NewEventUploadFragment;
import it.qualebex.qualebex.ui.fragments.NewProductUploadFragment;
import it.qualebex.qualebex.ui.fragments.NewTypeUploadFragment;
import it.qualebex.qualebex.ui.fragments.UploadFragment;
import it.qualebex.qualebex.ui.listener.NewTypeUploadEventListener;
import it.qualebex.qualebex.ui.listener.UploadListener;
import it.qualebex.qualebex.utils.CityHelper;
import it.qualebex.qualebex.utils.MapUtil;

/**
 * Screen for sending a new report to the feed: first the kind of report, then its form. The
 * screens for the other kinds of post extend it with their own first step. Back first ends the
 * editing of the form's media, then goes back one step.
 */
public class NewContentActivity extends PermissionsActivity implements UploadListener, NewTypeUploadEventListener {

    /**
     * Overlay toggled by showProgress while an upload runs.
     */
    public View progressContainer;

    /**
     * The media of the form are being reordered or removed.
     */
    public boolean mediaEditing;

    /**
     * Place of the content, picked on the map or read from the GPS; null until one is known.
     */
    @Nullable public Address position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_new_content);

        progressContainer = findViewById(AppResources.id.progress_container);

        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null)
            showFragment(createFirstFragment(), false);
    }

    /**
     * First step of the screen: the choice of the kind of report.
     */
    public Fragment createFirstFragment() {
        NewTypeUploadFragment fragment = new NewTypeUploadFragment();
        Bundle args = new Bundle();
        // The type fragment gets the upload type by its enum name, so one fragment serves every
        // subclass that keeps this first step.
        args.putString(NewTypeUploadFragment.UPLOAD_TYPE, getUploadType().name());
        fragment.setArguments(args);
        return fragment;
    }

    public UploadFragment.UploadType getUploadType() {
        return UploadFragment.UploadType.CONTENT;
    }

    /**
     * Form shown once the kind has been picked.
     */
    public UploadFragment createUploadFragment() {
        return new NewContentUploadFragment();
    }

    /**
     * Both branches replace the container, and a back stack entry is named after the fragment
     * class. The first step goes in without an entry, so back from it leaves the screen.
     */
    public final void showFragment(Fragment fragment, boolean addToBackStack) {
        if (addToBackStack) {
            getSupportFragmentManager().beginTransaction()
                    .replace(AppResources.id.activity_content_container, fragment)
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(AppResources.id.activity_content_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onCategorySelected(ContentTypeCategoryModel category) {
        UploadFragment fragment = createUploadFragment();
        Bundle args = new Bundle();
        // The category's name and title go under the type fragment's keys, so the form fragment
        // must read them with those keys.
        args.putString(NewTypeUploadFragment.ID_KEY, category.getName());
        args.putString(NewTypeUploadFragment.TITLE_KEY, category.getTitle());
        fragment.setArguments(args);
        // Kept on the back stack so back returns to the category list.
        showFragment(fragment, true);
    }

    @Override
    public void onEditMediaType(boolean editing) {
        // Mirrors the media adapter's editing state; onBackPressed reads it.
        mediaEditing = editing;
    }

    @Override
    public void onShowEditMedia(boolean isEmpty) {
        // With no media left there is nothing to edit.
        if (isEmpty)
            mediaEditing = false;
    }

    /**
     * Shows the place in the form's position row, as "street - number, - city - (province)", the
     * value the form splits on "-" when it is sent, and keeps its coordinates for the upload.
     */
    @Override
    public void setPosition(Address address) {
        this.position = address;
        // The form is looked up when the place arrives, so a place that comes while no form view
        // exists is stored but not shown.
        Fragment current = getSupportFragmentManager().findFragmentById(AppResources.id.activity_content_container);
        if (!(current instanceof UploadFragment) || current.getView() == null)
            return;

        CityHelper cities = CityHelper.newInstance(this);
        // For example, street "Via Roma" with no number, locality "Milano" and no CityHelper gives
        // "Via Roma - , - Milano - ()".
        String value = address.getThoroughfare() + " - " + (address.getSubThoroughfare() != null ? address.getSubThoroughfare() : "")
                + ", - " + address.getLocality() + " - (" + (cities != null ? cities.getProvinceForCity(address.getLocality()) : "") + ")";
        // The coordinates come from the Address, not from the text, and go both to the row and to
        // the fragment.
        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
        // The text shown in the row comes from MapUtil, separately from the value string.
        String shown = MapUtil.getAddress(this, address);
        RecyclerView recycler = current.getView().findViewById(AppResources.id.new_content_recycler);
        // The row is found by its POSITION tag among the attached views; if it is scrolled off,
        // nothing but the stored address changes.
        View positionRow = recycler.findViewWithTag(NewContent.ContentType.POSITION);
        RecyclerView.ViewHolder holder = positionRow != null ? recycler.findContainingViewHolder(positionRow) : null;
        // Each form type has its own holder class, so fragment and holder must match as a pair,
        // and a mismatch falls through every branch silently. checkEnableConfirmBtn then
        // re-evaluates the confirm button with the new place.
        if (current instanceof NewContentUploadFragment && holder instanceof NewContentAdapter.ContentMapHolder) {
            ((NewContentAdapter.ContentMapHolder) holder).setFormEdit(value, shown, latLng);
            ((NewContentUploadFragment) current).setCoordinates(latLng);
            ((NewContentUploadFragment) current).checkEnableConfirmBtn();
        } else if (current instanceof NewDiscussionUploadFragment && holder instanceof NewDiscussionAdapter.ContentMapHolder) {
            ((NewDiscussionAdapter.ContentMapHolder) holder).setFormEdit(value, shown, latLng);
            ((NewDiscussionUploadFragment) current).setCoordinates(latLng);
            ((NewDiscussionUploadFragment) current).checkEnableConfirmBtn();
        } else if (current instanceof NewEventUploadFragment && holder instanceof NewEventAdapter.ContentMapHolder) {
            ((NewEventAdapter.ContentMapHolder) holder).setFormEdit(value, shown, latLng);
            ((NewEventUploadFragment) current).setCoordinates(latLng);
            ((NewEventUploadFragment) current).checkEnableConfirmBtn();
        } else if (current instanceof NewProductUploadFragment && holder instanceof NewProductAdapter.ContentMapHolder) {
            ((NewProductAdapter.ContentMapHolder) holder).setFormEdit(value, shown, latLng);
            ((NewProductUploadFragment) current).setCoordinates(latLng);
            ((NewProductUploadFragment) current).checkEnableConfirmBtn();
        }
    }

    @Override
    public void showProgress(boolean show) {
        // GONE, not INVISIBLE, so the hidden overlay takes no space.
        progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(AppResources.id.activity_content_container);
        // Needs a media adapter on the form; without one, back moves on even while mediaEditing is
        // still set.
        if (mediaEditing && current instanceof UploadFragment && ((UploadFragment) current).mediaAdapter != null) {
            // The adapter reports the end of the editing back through onEditMediaType.
            ((UploadFragment) current).mediaAdapter.setEditing(false);
            return;
        }

        // Pops the form back to the previous step; with an empty stack the screen closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else
            super.onBackPressed();
    }
}
