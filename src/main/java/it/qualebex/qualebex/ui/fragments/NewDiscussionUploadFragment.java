/*
 * Drives the form for composing a new discussion: a list of NewContent rows, built once in
 * onCreateView, is shown through NewDiscussionAdapter, which reports taps, text edits and media
 * requests back through the listener methods here. contentList is the state every other method
 * reads: sendData checks that the title, description and tag rows are filled, flattens the rows
 * into named string parameters and hands them with an Intent to uploadNewContent. checkIsFormError
 * writes the messages of a NewContentError back onto the matching rows, and checkEnableConfirmBtn
 * derives the confirm button state from the same rows. Tags are chosen in a bottom search sheet
 * whose result lands in the DROP_MENU row through onSearchResult. Coordinates given to
 * setCoordinates are added only when the position row is sent.
 */
package it.qualebex.qualebex.ui.fragments;

import app.feed.listeners2.DispatchClickListener;

import app.ui.listeners.NewDiscussionRadioListener;
import app.ui.listeners.DiscussionItemRefreshRunnable;
import app.ui.listeners.DiscussionSearchListener;
import app.ui.listeners.ContentIdTextWatcher;
import app.ui.listeners.DiscussionListResponse;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.dataAdapters.NewContentMediaAdapter;
import it.qualebex.qualebex.dataAdapters.NewDiscussionAdapter;
import it.qualebex.qualebex.dataModels.NewContent;
import it.qualebex.qualebex.dataModels.NewContentError;
import it.qualebex.qualebex.dialog.BottomSearchSheetDialog;
import it.qualebex.qualebex.ui.listener.BottomSearchSheetListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.UserRowView;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.qualebex.utils.KeyboardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class NewDiscussionUploadFragment extends UploadFragment implements NewDiscussionAdapter.NewDiscussionFormListener, BottomSearchSheetListener {

    public static final int INITIAL_STATE = 0;

    public RecyclerView newContentRecycler;
    public View progressContainer;
    public ProgressBar progressBar;
    public KeyboardUtil keyboardUtil;
    public QualeBexSession citySession;
    /**
     * Each element is read back as a NewContent by every loop in this class, and its index is the
     * row position posted to DiscussionItemRefreshRunnable.
     */
    public ArrayList contentList;          // raccoglie le informazioni di input dalla view
    /**
     * Stays null until setCoordinates is called; sendData adds latitude and longitude only when it
     * is non-null.
     */
    public LatLng coordinates;
    public FeedCtrl feedCtrl;
    public Handler handler;
    public UserRowView zoneOneRow;
    public UserRowView zoneTwoRow;
    /**
     * Starts at 0, so the zone dialog first opens with the first row checked; 1 checks the second
     * row and 2 clears both.
     */
    public AtomicInteger zoneSelection;
    public BottomSearchSheetDialog searchSheetDialog;
    /**
     * The suggested tags as first loaded, shown again when the tag search is cleared.
     */
    public ArrayList initialTags;
    public ArrayList mediaItems;
    public boolean pendingSend;

    public NewDiscussionUploadFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.fragment_new_content_upload, container, false);
        String title = getString(AppResources.string.feed_discussion_toolbar_title);

        CNToolbar toolbar = CNToolbar.build(getActivity(), view);

        if (toolbar != null) {
            toolbar.setTitle(title, CNToolbar.GRAVITY_CENTER).showBack();
        }
        progressContainer = view.findViewById(AppResources.id.progress_container);
        progressBar = view.findViewById(AppResources.id.progress);

        newContentRecycler = view.findViewById(AppResources.id.new_content_recycler);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        newContentRecycler.setLayoutManager(recyclerLayoutManager);
        // This is the list handed to the adapter and later read by sendData, checkIsFormError and
        // checkEnableConfirmBtn, so it must be built before the adapter.
        contentList = NewContent.getDiscussionItemList(getContext());
        setNewDiscussionAdapter(new NewDiscussionAdapter(contentList, this));
        newContentRecycler.setAdapter(getNewDiscussionAdapter());

        // Without an attached activity both fields stay null; onShowKeyboard checks for that
        // before using keyboardUtil.
        if (getActivity() != null) {
            citySession = QualeBexSession.getInstance(getActivity());
            keyboardUtil = new KeyboardUtil(getActivity());
        }
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        feedCtrl = new FeedCtrl(this);
        zoneSelection = new AtomicInteger();

        LinearLayout bottomSheetContainer = view.findViewById(AppResources.id.bottom_sheet_dialog_container);
        // The sheet receives progressContainer and this fragment as its listener, which is how
        // onSearchResult is reached.
        searchSheetDialog = new BottomSearchSheetDialog(getActivity(), bottomSheetContainer, R.string.search_arguments, progressContainer, this);
        searchSheetDialog.setIsDisableSearchFilter(true);
        // The suggested discussions load asynchronously; DiscussionListResponse receives the
        // fragment so the result can be applied to it.
        feedCtrl.getDiscussionSuggested(new DiscussionListResponse(this));

        CNToolbar searchToolbar = CNToolbar.build(getActivity(), bottomSheetContainer.findViewById(AppResources.id.toolbar));
        if (searchToolbar != null) {
            searchToolbar.setMinSearchLength(1);
            // Searches typed in the sheet's own toolbar go to DiscussionSearchListener, which gets
            // both this fragment and that toolbar.
            searchToolbar.enableStikySearch(R.string.search_arguments)
                    .setOnSearchListener(new DiscussionSearchListener(this, searchToolbar));
        }
        return view;
    }

    /**
     * Funzione invocata per l'aggiornamento della selezione del fragment
     *
     * @param contentType - tipo del contenuto
     */
    @Override
    public void onItemSelected(NewContent.ContentType contentType) {
        // POSITION, GPS and MEDIA hide the keyboard before acting so it does not cover the picker
        // or the media row.
        switch (contentType) {
            case POSITION:
                keyboardUtil.hideKeyboard();
                onLocationPicker();
                break;
            case GPS:
                keyboardUtil.hideKeyboard();
                onGpsLocation();
                break;
            case MEDIA:
                keyboardUtil.hideKeyboard();
                // Tapping the media row flips the media adapter between editing and not editing.
                getNewContentMediaAdapter().setEditing(!getNewContentMediaAdapter().isEditing());
                break;
            case POP_UP:
                // The dialog is shown before its window content is replaced, because AlertDialog
                // installs its own layout when first shown and would overwrite content set
                // earlier.
                AlertDialog zoneDialog = new AlertDialog.Builder(getContext()).create();
                zoneDialog.show();
                View zoneView = getLayoutInflater().inflate(AppResources.layout.view_zone_dialog, null);
                zoneOneRow = zoneView.findViewById(AppResources.id.edit_zone_item_1);
                // The index passed to each NewDiscussionRadioListener, 0 or 1, identifies which
                // zone row was tapped.
                zoneOneRow.setOnSectionClickListener(new NewDiscussionRadioListener(this, 0));
                zoneTwoRow = zoneView.findViewById(AppResources.id.edit_zone_item_2);
                zoneTwoRow.setOnSectionClickListener(new NewDiscussionRadioListener(this, 1));
                // Restores the radio state from the last selection; any value outside 0 to 2
                // leaves both rows as inflated.
                switch (zoneSelection.get()) {
                    case 0:
                        zoneOneRow.setRadioChecked(true);
                        zoneTwoRow.setRadioChecked(false);
                        break;
                    case 1:
                        zoneTwoRow.setRadioChecked(true);
                        zoneOneRow.setRadioChecked(false);
                        break;
                    case 2:
                        zoneTwoRow.setRadioChecked(false);
                        zoneOneRow.setRadioChecked(false);
                        break;
                    default:
                        break;
                }
                zoneDialog.getWindow().setContentView(zoneView);
                QualeBexTextView dialogConfirmButton = zoneView.findViewById(AppResources.id.dialog_confirm_btn);
                // The confirm click is handled by DispatchClickListener, which gets both this
                // fragment and the dialog.
                dialogConfirmButton.setOnClickListener(new DispatchClickListener(5, this, zoneDialog));
                break;
            case DROP_MENU:
                // The tag row opens or closes the bottom search sheet rather than taking text
                // input.
                searchSheetDialog.showHide();
                break;
            default:
                break;
        }
    }

    // Recycler adapter
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void sendData() {
        // Stays empty unless some required row is blank; it then holds that row's content type
        // text and only its emptiness is tested later.
        String missingInputString = "";

        for (int i = 0; i < contentList.size(); i++) {
            NewContent contentData = (NewContent) contentList.get(i);
            // Only TITLE, DESCRIPTION and ARGUMENTS are required: a blank one gets an error and
            // the continue skips the clearing step, a filled one falls through to setError(""),
            // and every other row keeps its error untouched. With a blank title and a filled
            // description, the title is flagged and the description's old error is cleared.
            switch (contentData.getContentId()) {
                case TITLE:
                    if (contentData.getValue().isEmpty()) {
                        missingInputString = contentData.getContentType().toString();
                        contentData.setError(getString(AppResources.string.new_content_title_missing));
                        continue;
                    }
                    break;
                case DESCRIPTION:
                    if (contentData.getValue().isEmpty()) {
                        missingInputString = contentData.getContentType().toString();
                        contentData.setError(getString(AppResources.string.new_content_desc_missing));
                        continue;
                    }
                    break;
                case ARGUMENTS:
                    if (contentData.getValue().isEmpty()) {
                        missingInputString = contentData.getContentType().toString();
                        contentData.setError(getString(AppResources.string.new_discussion_upload_missing));
                        continue;
                    }
                    break;
                default:
                    continue;
            }
            contentData.setError("");
        }

        // One blank required row is enough to redraw every row with its error and stop, before the
        // in-progress flag is saved or anything is sent.
        if (!missingInputString.isEmpty()) {
            getNewDiscussionAdapter().notifyDataSetChanged();
            return;
        }

        if (getContext() != null) {
            citySession.saveUploadNewContentInProgress(true, getContext());
        }
        Intent uploadIntent = new Intent(getContext(), NewContentUploadFragment.class);
        // The video path comes from the parent class and is added only when one was chosen.
        if (videoPath != null) {
            uploadIntent.putExtra("video", videoPath);
        }
        uploadIntent.putParcelableArrayListExtra("media", getNewMediaList());

        HashMap<String, String> dataMap = new HashMap<>();
        String dateString;
        String paramName;
        // Each row becomes one or more request parameters; dateString holds the value for
        // whichever parameter the case chose, and the put below the switch runs only for cases
        // that break.
        for (int i = 0; i < contentList.size(); i++) {
            NewContent contentData = (NewContent) contentList.get(i);

            switch (contentData.getContentId()) {
                case TITLE:
                    paramName = "title";
                    dateString = contentData.getValue();
                    break;
                case DESCRIPTION:
                    paramName = "description";
                    dateString = contentData.getValue();
                    break;
                case DATE:
                    // The date row holds a range joined by "-": "A-B" gives date_from A and
                    // date_to B, while a single "A" gives A for both. An empty value still splits
                    // into one empty element, so both keys are sent empty.
                    String[] dateArray = contentData.getValue().split("-");
                    dataMap.put("date_from", dateArray[0]);
                    paramName = "date_to";
                    dateString = dateArray.length >= 2 ? dateArray[1] : dateArray[0];
                    break;
                case HOURS:
                    paramName = "date_hours";
                    dateString = contentData.getValue();
                    break;
                case POSITION:
                    // The address is split on "-" and keys are added only for the parts present:
                    // "S - N, - C - (P)" gives street S, number N with the comma removed, city C
                    // and province P without brackets.
                    String[] locationArray = contentData.getValue().split("-");
                    dataMap.put("address_street_name", locationArray[0].trim());
                    if (locationArray.length >= 2) {
                        dataMap.put("address_street_number", locationArray[1].replace(",", "").trim());
                    }
                    if (locationArray.length >= 3) {
                        dataMap.put("address_city", locationArray[2].trim());
                    }
                    if (locationArray.length >= 4) {
                        dataMap.put("address_province", locationArray[3].replace("(", "").replace(")", "").trim());
                    }
                    if (coordinates != null) {
                        try {
                            dataMap.put("address_latitude", String.valueOf(coordinates.latitude));
                            dataMap.put("address_longitude", String.valueOf(coordinates.longitude));
                        } catch (Exception ignored) {
                        }
                    }
                    // continue skips the shared put, since this case has already written all of
                    // its own keys.
                    continue;
                case ARGUMENTS:
                    paramName = "tags";
                    dateString = contentData.getValue();
                    break;
                case WEB_SITE:
                    paramName = "website";
                    dateString = contentData.getValue();
                    break;
                case POP_UP:
                    Feed.FeedGeoVisibility visibility;
                    // The row value is compared with the localized text of the second zone option;
                    // any other value, including an empty one, counts as CITY.
                    if (contentData.getValue().equals(getString(R.string.upload_edit_zone_2))) {
                        visibility = Feed.FeedGeoVisibility.ZONE;
                    } else {
                        visibility = Feed.FeedGeoVisibility.CITY;
                        String city = getString(R.string.upload_edit_zone_1);
                    }
                    paramName = "geo_visibility";
                    // Locale.ROOT keeps the lowercase form fixed as "zone" or "city" whatever the
                    // device language is.
                    dateString = visibility.name().toLowerCase(Locale.ROOT);
                    break;
                default:
                    // Rows such as MEDIA or ACTION add no parameter; media travels in the Intent
                    // extras instead.
                    continue;
            }
            dataMap.put(paramName, dateString);
        }
        // The parameter map, the Intent carrying media and video, and the DISCUSSION type all go
        // to the parent class, which performs the upload.
        uploadNewContent(dataMap, uploadIntent, UploadType.DISCUSSION);
    }

    /**
     * Funzione invocata per controllare se il form inviato ha errori
     *
     * @param errors - errore del form
     */
    @SuppressLint("NotifyDataSetChanged")
    public void checkIsFormError(NewContentError errors) {
        String errorString;
        // A row with a non-empty message breaks out to have it set below the switch; otherwise
        // continue leaves that row's current error in place. With errors null, every row continues
        // and only the redraw happens.
        for (int i = 0; i < contentList.size(); i++) {
            NewContent contentData = (NewContent) contentList.get(i);

            // TODO quando si aggiunge una nuova tabella aggiungere anche un nuovo CASE e mappare l'errore
            switch (contentData.getContentId()) {
                case TITLE:
                    if (errors != null && errors.getTitle() != null && !errors.getTitle().isEmpty()) {
                        errorString = errors.getTitle();
                        break;
                    }
                    continue;
                case DESCRIPTION:
                    if (errors != null && errors.getDescription() != null && !errors.getDescription().isEmpty()) {
                        errorString = errors.getDescription();
                        break;
                    }
                    continue;
                case DATE:
                    // A date_from message is set at once but replaced by a date_to message when
                    // both exist; with only date_from, the continue keeps it.
                    if (errors != null && errors.getDateFrom() != null && !errors.getDateFrom().isEmpty()) {
                        contentData.setError(errors.getDateFrom());
                    }
                    if (errors != null && errors.getDateTo() != null && !errors.getDateTo().isEmpty()) {
                        errorString = errors.getDateTo();
                        break;
                    }
                    continue;
                case HOURS:
                    if (errors != null && errors.getDateHours() != null && !errors.getDateHours().isEmpty()) {
                        errorString = errors.getDateHours();
                        break;
                    }
                    continue;
                case POSITION:
                    // The address checks run in order and each overwrites the last, so when both
                    // city and province fail only the province message remains on the row.
                    if (errors != null && errors.getStreetName() != null && !errors.getStreetName().isEmpty()) {
                        contentData.setError(errors.getStreetName());
                    }
                    if (errors != null && errors.getStreetNumber() != null && !errors.getStreetNumber().isEmpty()) {
                        contentData.setError(errors.getStreetNumber());
                    }
                    if (errors != null && errors.getCity() != null && !errors.getCity().isEmpty()) {
                        contentData.setError(errors.getCity());
                    }
                    if (errors != null && errors.getProvince() != null && !errors.getProvince().isEmpty()) {
                        errorString = errors.getProvince();
                        break;
                    }
                    continue;
                case ARGUMENTS:
                    if (errors != null && errors.getTags() != null && !errors.getTags().isEmpty()) {
                        errorString = errors.getTags();
                        break;
                    }
                    continue;
                case WEB_SITE:
                    if (errors != null && errors.getWebsite() != null && !errors.getWebsite().isEmpty()) {
                        errorString = errors.getWebsite();
                        break;
                    }
                    continue;
                case MEDIA:
                    if (errors != null && errors.getMedia() != null && !errors.getMedia().isEmpty()) {
                        errorString = errors.getMedia();
                        break;
                    }
                    continue;
                default:
                    continue;
            }
            contentData.setError(errorString);
        }
        // One full redraw after the loop shows every message set above.
        getNewDiscussionAdapter().notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void checkEnableConfirmBtn() {
        boolean isEmpty;
        // Only rows of type ACTION are refreshed; for each one the required rows are re-scanned
        // from scratch.
        for (int i = 0; i < contentList.size(); i++) {
            final NewContent contentData = (NewContent) contentList.get(i);

            if (contentData.getContentType().equals(NewContent.ContentType.ACTION)) {
                final NewDiscussionAdapter adapter = getNewDiscussionAdapter();
                ArrayList<Boolean> isConfirmItemReadList = new ArrayList<>();

                for (int e = 0; e < contentList.size(); e++) {
                    final NewContent itemData = (NewContent) contentList.get(e);
                    if (itemData.getContentId().equals(NewContent.ContentId.TITLE) || itemData.getContentId().equals(NewContent.ContentId.DESCRIPTION) || itemData.getContentId().equals(NewContent.ContentId.ARGUMENTS)) {
                        // A required row counts as ready only when it has a value and an empty
                        // error, so a filled row still rejected by checkIsFormError keeps the
                        // button disabled.
                        isConfirmItemReadList.add(!itemData.getValue().isEmpty() && itemData.getError().isEmpty());
                    }
                }

                // enabled only when every required field is filled and error-free
                isEmpty = true;
                // With no TITLE, DESCRIPTION or ARGUMENTS row in the list, the ready list is empty
                // and the flag stays true.
                for (Boolean isReadItem : isConfirmItemReadList) {
                    if (!isReadItem) {
                        isEmpty = false;
                        break;
                    }
                }

                adapter.setAction(isEmpty);
                final int itemPosition = i;
                // The refresh is posted instead of run now, because RecyclerView rejects adapter
                // updates made while it is laying out or scrolling.
                newContentRecycler.post(new DiscussionItemRefreshRunnable(NewDiscussionUploadFragment.this, itemPosition, 0));
            }
        }
    }

    @Override
    public void onSearchResult(String query) {
        try {
            // The tag row is found through its view tag, so this path only works while that row
            // has a view in the recycler.
            View formView = newContentRecycler.findViewWithTag(NewContent.ContentType.DROP_MENU);
            final NewDiscussionAdapter.ContentFormHolder contentFormHolder = (NewDiscussionAdapter.ContentFormHolder) newContentRecycler.findContainingViewHolder(formView);

            // When the lookup succeeds but yields no holder, the result is dropped without
            // touching contentList.
            if (contentFormHolder != null) {
                contentFormHolder.setFormEdit(query);
                contentFormHolder.resetInputError();
                checkEnableConfirmBtn();
            }
        } catch (Exception ignored) {
            // If finding or casting the holder throws, the query is written straight into every
            // DROP_MENU row's data and a refresh is posted so the row shows it when redrawn.
            for (int i = 0; i < contentList.size(); i++) {
                final NewContent contentData = (NewContent) contentList.get(i);
                if (contentData.getContentType().equals(NewContent.ContentType.DROP_MENU)) {
                    contentData.setValue(query);

                    final int itemPosition = i;
                    newContentRecycler.post(new DiscussionItemRefreshRunnable(NewDiscussionUploadFragment.this, itemPosition, 1));
                }
            }
        }
    }

    @Override
    public NewContentMediaAdapter onContentMediaAdapter() {
        // The media adapter is built by the parent class; this method only passes it on to
        // NewDiscussionAdapter.
        return setNewContentMediaAdapter(true);
    }

    @Override
    public void onShowKeyboard() {
        if (keyboardUtil != null) {
            keyboardUtil.showKeyboard();
        }
    }

    @Override
    public void onTextChange(EditText editText, NewContent.ContentId contentId) {
        // Each call adds another watcher to the field and earlier ones stay attached; the
        // ContentId tells the watcher which row the text belongs to.
        editText.addTextChangedListener(new ContentIdTextWatcher(this, contentId));
    }

    public BottomSearchSheetDialog getBottomSearchSheetDialog() {
        return searchSheetDialog;
    }

    public RecyclerView getNewContentRecycler() {
        return newContentRecycler;
    }

    public void showProgress(boolean toShow) {
        // Container and bar change together, and GONE also frees their layout space when hidden.
        progressContainer.setVisibility(toShow ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(toShow ? View.VISIBLE : View.GONE);
    }

    public void setCoordinates(LatLng coordinates) {
        // In this class the value is read only by sendData, when the position row is turned into
        // parameters.
        this.coordinates = coordinates;
    }
}
