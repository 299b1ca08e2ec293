/*
 * Shows the kinds of content a user can create, in a two-column grid. The UPLOAD_TYPE argument
 * selects both the toolbar title and the filter sent to the server: "notifications" for CONTENT
 * and "ads-and-deals" for PRODUCT. onCreateView shows the progress container and asks a
 * ContentController for the content types with that filter, and the reply goes to a
 * NewTypeResponseListener bound to this fragment. The grid's adapter is given eventListener, which
 * onAttach takes from the host; onAttach runs before onCreateView in the fragment lifecycle.
 */
package it.qualebex.qualebex.ui.fragments;

import app.ui.listeners.NewTypeResponseListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataAdapters.NewTypeUploadAdapter;
import it.qualebex.qualebex.dataControllers.ContentController;
import it.qualebex.qualebex.ui.listener.NewTypeUploadEventListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.uielements.CoreFragment;

/**
 * Questa classe rappresenta il fragment che presenta la lista delle tipologie di opinioni inseribili
 * e renderizza  i loro relativi View e Listener
 */
public class NewTypeUploadFragment extends CoreFragment {

    /**
     * Parametri
     */
    public NewTypeUploadAdapter adapter;
    /**
     * The host context when it implements NewTypeUploadEventListener, otherwise null.
     */
    public NewTypeUploadEventListener eventListener;
    public ContentController contentController;
    public UploadFragment.UploadType uploadType;
    /**
     * Assigned together with the toolbar title inside the toolbar branch, then passed to
     * getContentTypes.
     */
    public String contentTypeFilter;
    public View progressContainer;

    /**
     * The argument must be the exact name of an UploadType constant, such as "CONTENT" or
     * "PRODUCT".
     */
    public static final String UPLOAD_TYPE = "TYPE_KEY";
    public static final String ID_KEY = "ID_KEY";
    public static final String TITLE_KEY = "TITLE";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.fragment_upload_type, container, false);
        // Check se content o product
        if (getArguments() != null) {
            // Enum.valueOf throws IllegalArgumentException for a name with no matching constant
            // and NullPointerException for null.
            uploadType = UploadFragment.UploadType.valueOf(getArguments().getString(UPLOAD_TYPE));
        }
        // Toolbar
        CNToolbar toolbar = CNToolbar.build(getActivity(), view);
        if (toolbar != null) {
            if (uploadType.equals(UploadFragment.UploadType.CONTENT)) {
                contentTypeFilter = "notifications";
                toolbar.setTitle(R.string.typology, CNToolbar.GRAVITY_CENTER).showBack();
            }
            if (uploadType.equals(UploadFragment.UploadType.PRODUCT)) {
                contentTypeFilter = "ads-and-deals";
                toolbar.setTitle(AppResources.string.feed_bottom_menu_title_3, CNToolbar.GRAVITY_CENTER).showBack();
            }
        }
        // Progress
        progressContainer = view.findViewById(AppResources.id.progress_container);
        // Adapter
        adapter = new NewTypeUploadAdapter(eventListener);
        // Recycler
        RecyclerView recycler = view.findViewById(AppResources.id.upload_type_recycler);
        recycler.setAdapter(adapter);
        // Two columns per row.
        recycler.setLayoutManager(new GridLayoutManager(recycler.getContext(), 2));
        // Data
        contentController = new ContentController(this);
        // The progress container is made visible just before the request for content types is
        // sent.
        progressContainer.setVisibility(View.VISIBLE);
        contentController.getContentTypes(contentTypeFilter, new NewTypeResponseListener(this));
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface causes a ClassCastException, which is
        // caught and leaves the listener null.
        try {
            eventListener = (NewTypeUploadEventListener) context;
        } catch (Exception e) {
            eventListener = null;
        }
    }
}
