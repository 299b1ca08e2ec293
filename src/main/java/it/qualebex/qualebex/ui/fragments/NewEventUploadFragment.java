/*
 * Runs the form screen for creating an event: a vertical list of input rows, each a NewContent
 * entry in contentList, feeds user actions back through the adapter callbacks handled here. Row
 * taps open the location picker, GPS lookup, a date-range calendar, a topic search bottom sheet, a
 * zone dialog or the media editor. As fields change, checkEnableConfirmBtn recomputes whether the
 * confirm action is enabled. sendData validates the required fields, marks missing ones and stops,
 * or else flattens every row into a string parameter map and hands it with the media list to
 * uploadNewContent. checkIsFormError later copies field errors from a NewContentError back onto
 * the rows.
 */
package it.qualebex.qualebex.ui.fragments;

import app.feed.listeners2.DispatchClickListener;

import app.ui.listeners.CalendarDateRangeListener;
import app.ui.listeners.NewEventRadioListener;
import app.ui.listeners.NewEventContentTextWatcher;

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
import com.google.android.material.datepicker.MaterialDatePicker;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.dataAdapters.NewContentMediaAdapter;
import it.qualebex.qualebex.dataAdapters.NewEventAdapter;
import it.qualebex.qualebex.dataModels.NewContent;
import it.qualebex.qualebex.dataModels.NewContentError;
import it.qualebex.qualebex.dialog.BottomSearchSheetDialog;
import it.qualebex.qualebex.ui.listener.BottomSearchSheetListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.UserRowView;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.qualebex.utils.DateRangePicker;
import it.qualebex.qualebex.utils.KeyboardUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.tasks.DeferredCallback;

import app.ui.clicks2.KeyboardActionHandler;

/**
 * Fragment crea evento
 */
public class NewEventUploadFragment extends UploadFragment implements NewEventAdapter.NewEventFormListener, BottomSearchSheetListener {

    /**
     * Indice zona predefinita
     */
    public static final int DEFAULT_ZONE_INDEX = 0;

    /* Bottom sheet di ricerca */
    public BottomSearchSheetDialog bottomSearchSheetDialog;

    /* View utilizzate nella gestione delle zone */
    public UserRowView zoneItemOne;
    /**
     * This field and zoneItemOne are looked up again each time the zone dialog opens, so they
     * refer to the rows of the most recently shown dialog.
     */
    public UserRowView zoneItemTwo;

    /* Lista ricyclerview per dati post */
    public RecyclerView newContentRecycler;

    /* Progress bar caricamento */
    public ProgressBar progressBar;

    /* Lista con i campi inseriti dall'utente */
    public ArrayList<NewContent> contentList;

    /* Coordinate */
    public LatLng coordinates;

    /* Handler */
    public Handler handler;

    /* Keyboard */
    public KeyboardUtil keyboardUtil;
    /**
     * Set only by onShowKeyboard and cleared by onHideKeyboard, so onHideKeyboard acts only after
     * a show made through those callbacks.
     */
    public boolean keyboardShown;

    /* Scelta Zona */
    public AtomicInteger zoneChoice;

    /* Session */
    public QualeBexSession session3;

    /* Container progress bar */
    public View progressContainer;

    /**
     * Builds the view and initialises the shared fields; the item callbacks and sendData depend on
     * contentList, the adapter, the handler and the bottom sheet set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.fragment_new_content_upload, container, false);

        // Setup toolbar
        String toolbarTitle = getString(AppResources.string.new_event_upload_toolbar_title);
        // The toolbar builder may return null, and then the screen simply has no title or back
        // button.
        CNToolbar cnToolbar = CNToolbar.build(getActivity(), view);
        if(cnToolbar != null) {
            cnToolbar.setTitle(toolbarTitle, CNToolbar.GRAVITY_CENTER)
                    .showBack();
        }

        // Setup progress bar
        progressContainer = view.findViewById(AppResources.id.progress_container);
        // The container and the bar are stored separately because showProgress toggles both
        // together.
        progressBar = view.findViewById(AppResources.id.progress);

        // Setup recyclerview new content
        newContentRecycler = view.findViewById(AppResources.id.new_content_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        newContentRecycler.setLayoutManager(linearLayoutManager);

        // Setup adapter
        contentList = NewContent.getEventsItemList(getContext());
        NewEventAdapter newEventAdapter = new NewEventAdapter(contentList, this);
        // The adapter is stored through the inherited setter so that getNewEventAdapter returns
        // this instance in checkEnableConfirmBtn, sendData and checkIsFormError.
        setNewEventAdapter(newEventAdapter);
        newContentRecycler.setAdapter(getNewEventAdapter());

        // Bound to the main looper, so posted work runs on the UI thread after the current pass
        // instead of during view creation.
        handler = new Handler(Looper.getMainLooper());

        // Setup bottom dialog autocomplete
        LinearLayout linearLayoutBs = view.findViewById(AppResources.id.bottom_sheet_dialog_container);
        bottomSearchSheetDialog = new BottomSearchSheetDialog(getActivity(), linearLayoutBs,
                R.string.search_arguments,
                progressContainer,
                this);

        // Avoid focus is not showed inside edittext
        if(getContext() != null) {
            // Clearing focus is deferred with post so it runs after the sheet's views are
            // attached, not before.
            handler.post(()-> bottomSearchSheetDialog.clearItemsFocus());
        }
        // Starts at 0, the same value as DEFAULT_ZONE_INDEX, so the first opening of the zone
        // dialog shows the first zone as checked.
        zoneChoice = new AtomicInteger();

        if(getActivity() != null) {
            // Session and keyboard helper exist only when the fragment is attached to an activity;
            // later callbacks assume this branch ran.
            session3 = QualeBexSession.getInstance(getActivity());

            // Listener on keyboard open or close
            keyboardUtil = new KeyboardUtil(getActivity());
            // The handler receives this fragment and routes keyboard open and close events back to
            // onShowKeyboard and onHideKeyboard.
            keyboardUtil.addOnKeyboardActionListener(new KeyboardActionHandler(this, 4));
        }

        return view;
    }

    /**
     * Listener selezione recycleView
     * @param contentType tipo di elemento selezionato
     */
    @Override
    public void onItemSelected(NewContent.ContentType contentType) {
        // Dispatches on the type of the tapped row; types not listed, such as ACTION, do nothing
        // here.
        switch(contentType) {

            // The keyboard is hidden before leaving the form for the map so it does not stay over
            // the picker.
            case POSITION:

                // Show map
                keyboardUtil.hideKeyboard();
                onLocationPicker();
                break;

            case GPS:

                // Prendo la posizione tramite il GPS
                keyboardUtil.hideKeyboard();
                onGpsLocation();
                break;

            // Opens a range picker using the DateRangePicker selector and the MaterialCalendar
            // style; the chosen range reaches the form through CalendarDateRangeListener.
            case CALENDAR:

                MaterialDatePicker materialDatePicker = MaterialDatePicker.Builder.customDatePicker(new DateRangePicker())
                        .setTheme(R.style.MaterialCalendar)
                        .build();
                // Without an attached activity there is no fragment manager, so the picker is
                // built but never shown.
                if(getActivity() != null) {
                    materialDatePicker.show(getActivity().getSupportFragmentManager(), materialDatePicker.toString());
                }

                // Conferma range date
                materialDatePicker.addOnPositiveButtonClickListener(new CalendarDateRangeListener(this));
                break;

            case DROP_MENU:

                /* Bottom sheet per ricerca argomenti */
                bottomSearchSheetDialog.showHide();
                break;

            // Builds a zone choice dialog whose two rows write back through NewEventRadioListener
            // with indexes 0 and 1.
            case POP_UP:

                /* Dialog con selezione zona */
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                AlertDialog alertDialog = builder.create();
                // The dialog is shown before its content is replaced, because AlertDialog installs
                // its own layout when first shown, which would overwrite a view set earlier.
                alertDialog.show();
                View view = getLayoutInflater().inflate(AppResources.layout.view_zone_dialog, null);
                zoneItemOne = view.findViewById(AppResources.id.edit_zone_item_1);
                zoneItemOne.setOnSectionClickListener(new NewEventRadioListener(this, 0));
                zoneItemTwo = view.findViewById(AppResources.id.edit_zone_item_2);
                zoneItemTwo.setOnSectionClickListener(new NewEventRadioListener(this, 1));

                /* Checked on current choice */
                switch (zoneChoice.get()) {
                    case 0:
                        zoneItemOne.setRadioChecked(true);
                        zoneItemTwo.setRadioChecked(false);
                        break;

                    case 1:
                        zoneItemTwo.setRadioChecked(true);
                        zoneItemOne.setRadioChecked(false);
                        break;

                    case 2:
                        zoneItemTwo.setRadioChecked(false);
                        zoneItemOne.setRadioChecked(false);
                        break;

                    default: break;
                }
                alertDialog.getWindow().setContentView(view);

                QualeBexTextView dialogConfirmBtn = view.findViewById(AppResources.id.dialog_confirm_btn);
                // The confirm button gets the dialog itself, so the dispatched click can dismiss
                // it.
                dialogConfirmBtn.setOnClickListener(new DispatchClickListener(6, this, alertDialog));
                break;

            // Toggles editing mode on the media list adapter; a second tap restores the previous
            // mode.
            case MEDIA:

                // Contenitore editabile per lista media
                keyboardUtil.hideKeyboard();
                getNewContentMediaAdapter().setEditing(!getNewContentMediaAdapter().isEditing());
                break;

            default: break;
        }
    }

    /**
     * Each call attaches a new NewEventContentTextWatcher to the given field without removing
     * watchers added earlier, tagging edits with the row's content id.
     */
    @Override
    public void onTextChange(EditText editText, NewContent.ContentId contentId) {
        editText.addTextChangedListener(new NewEventContentTextWatcher(this, contentId));
    }

    /**
     * Controllo abilitazione invio evento
     */
    @SuppressLint("NotifyDataSetChanged")
    public void checkEnableConfirmBtn() {

        // Only rows of type ACTION, the confirm row, trigger the check; with no such row the
        // method changes nothing.
        for (int i = 0; i < contentList.size(); i++) {
            if(contentList.get(i).getContentType().equals(NewContent.ContentType.ACTION)) {

                // Get adapter
                NewEventAdapter adapter = getNewEventAdapter();
                ArrayList<Boolean> errorList = new ArrayList<>();
                // Only title, description, date and position count as required; other rows never
                // block the confirm action.
                for(NewContent content : contentList) {

                    if(content.getContentId().equals(NewContent.ContentId.TITLE) ||
                            content.getContentId().equals(NewContent.ContentId.DESCRIPTION) ||
                            content.getContentId().equals(NewContent.ContentId.DATE) ||
                            content.getContentId().equals(NewContent.ContentId.POSITION)) {

                        // Campo valido se valorizzato e senza errori
                        errorList.add(!content.getValue().isEmpty() && content.getError().isEmpty());
                    }
                }

                // True only when every required field is non-empty and has no error, e.g. a filled
                // title whose error string is empty counts as valid; if no required row exists the
                // list is empty and the action stays enabled.
                boolean errorListMsg = true;
                for(boolean b : errorList) {
                    if(!b) {
                        errorListMsg = false;
                        break;
                    }
                }

                // Set action
                adapter.setAction(errorListMsg);

                // Refresh recycler
                newContentRecycler.post(new DeferredCallback(i, 11, this));
            }
        }
    }

    /**
     * Invio dati e salvataggio campi inseriti
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void sendData() {

        // Collects the content type of the last required field found empty; non-empty afterwards
        // means at least one check failed.
        String idForeach = "";
        // First pass: validate required fields and write the outcome into each row's error.
        for(NewContent content : contentList) {
            String message = "";
            switch(content.getContentId()) {

                // For title, description and date, message stays empty when the value is present,
                // so the setError below also clears an earlier error on a now-filled field.
                case TITLE:
                    if(content.getValue().isEmpty()) {
                        message = getString(AppResources.string.new_content_title_missing);
                        idForeach = content.getContentType().toString();
                    }
                    break;

                case DESCRIPTION:
                    if(content.getValue().isEmpty()) {
                        message = getString(AppResources.string.new_content_desc_missing);
                        idForeach = content.getContentType().toString();
                    }
                    break;

                case DATE:
                    if(content.getValue().isEmpty()) {
                        message = getString(AppResources.string.new_event_upload_date_missing);
                        idForeach = content.getContentType().toString();
                    }
                    break;

                // Position keeps any existing error and only adds the missing-location message
                // when none is set; continue skips the shared setError so a filled position keeps
                // its current error.
                case POSITION:
                    // Errore impostato solo se il campo non ne ha gia' uno
                    if(content.getValue().isEmpty()) {
                        idForeach = content.getContentType().toString();
                        if(content.getError().isEmpty())
                            content.setError(getString(AppResources.string.new_content_location_missing));
                    }
                    continue;

                // Optional rows are skipped entirely, leaving their errors untouched.
                default: continue;
            }

            // Set error
            content.setError(message);
        }

        // Any missing required field stops the upload; rows are redrawn to show the new messages
        // and no request is made.
        if(!idForeach.isEmpty()) {

            // Notify with new errors
            getNewEventAdapter().notifyDataSetChanged();
            return;
        }

        // Set new content
        if(getContext() != null)
            session3.saveUploadNewContentInProgress(true, getContext());

        // Intent per avviare la pagina di caricamento
        Intent intent = new Intent(getContext(), NewContentUploadFragment.class);

        // Check after if there is a video to be uploaded
        if (videoPath != null) {
            // The video path is passed separately from the media list.
            intent.putExtra("video", videoPath);
        }

        /* Passo la lista media per i contenuti che dovranno essere uploadati */
        intent.putParcelableArrayListExtra("media", getNewMediaList());

        // Parametri da inviare
        HashMap<String, String> params = new HashMap<>();
        // Second pass: each row becomes one or more string parameters. Rows that only set key are
        // copied verbatim after the switch; date, position, price and zone write their own
        // entries.
        for(NewContent content : contentList) {
            String key = "";
            switch(content.getContentId()) {
                case TITLE:
                    key = "title";
                    break;

                case DESCRIPTION:
                    key = "description";
                    break;

                case DATE:
                    // The value is read as one or two dd/MM/yyyy dates joined by a dash. A single
                    // date gives date_to equal to date_from; both are sent as whole seconds since
                    // the epoch, the milliseconds divided by 1000.
                    String[] splitDates = content.getValue().split("-");
                    try {
                        DateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
                        Date startDate = dateFormatter.parse(splitDates[0]);
                        if(startDate != null) {
                            String dateFrom = String.valueOf(startDate.getTime() / 1000);
                            params.put("date_from", dateFrom);
                            String dateTo = dateFrom;
                            if(splitDates.length >= 2) {
                                Date endDate = dateFormatter.parse(splitDates[1]);
                                if(endDate != null)
                                    dateTo = String.valueOf(endDate.getTime() / 1000);
                                else continue;
                            }
                            params.put("date_to", dateTo);
                        }
                    }
                    catch (ParseException e) {
                        // An unparsable part skips the rest of this row; if only the end date
                        // fails, date_from has already been added and date_to is not.
                        continue;
                    }
                    break;

                case HOURS:
                    key = "date_hours";
                    break;

                case POSITION:

                    // Set street
                    String[] splitPosition = content.getValue().split("-");
                    params.put("address_street_name", splitPosition[0].trim());
                    if(splitPosition.length >= 2) {
                        params.put("address_street_number", splitPosition[1].replace(",", "")
                                .trim());
                    }

                    // Set city
                    if(splitPosition.length >= 3) {
                        params.put("address_city", splitPosition[2].trim());
                    }

                    // Set province
                    if(splitPosition.length >= 4) {
                        params.put("address_province", splitPosition[3].replace("(", "")
                                .replace(")", "")
                                .trim());
                    }

                    // Position
                    if(coordinates != null) {
                        try {
                            params.put("address_latitude", String.valueOf(coordinates.latitude));
                            params.put("address_longitude", String.valueOf(coordinates.longitude));
                        }
                        catch (Exception ignored) {}
                    }

                    break;

                case PRICE:
                    // Boolean.parseBoolean returns true only for the text "true" in any case,
                    // which marks a free event with price 0. Any other value is taken as the
                    // price, with an empty value sent as "0" and free set to "0"; for example "15"
                    // gives price "15" and free "0".
                    try {
                        if(Boolean.parseBoolean(content.getValue())) {
                            params.put("price", "0");
                            params.put("free", "1");
                        }
                        else {
                            if(content.getValue().isEmpty())
                                params.put("price", "0");
                            else params.put("price", content.getValue());
                            params.put("free", "0");
                        }
                    }
                    // Default price case
                    catch (Exception ignored) {
                        if(content.getValue().isEmpty())
                            params.put("price", "0");
                        else params.put("price", content.getValue());
                        params.put("free", "1");
                    }
                    break;

                case WEB_SITE:
                    key = "website";
                    break;

                // The row value is compared with the localised label of the second zone; a match
                // maps to ZONE, anything else to CITY.
                case POP_UP:

                    // Get visibility
                    String visibilityName;
                    if (content.getValue().equals(getString(R.string.upload_edit_zone_2))) {
                        visibilityName = Feed.FeedGeoVisibility.ZONE.name();
                    }
                    else {

                        // Case Zone 1
                        getString(R.string.upload_edit_zone_1);
                        visibilityName = Feed.FeedGeoVisibility.CITY.name(); }
                        // Runs for both branches, sending the enum name lower-cased with
                        // Locale.ROOT so the result does not depend on the device language, e.g.
                        // "zone" or "city".
                        params.put("geo_visibility", visibilityName.toLowerCase(Locale.ROOT));
                    break;

                default: break;
            }

            // Rows that set no key and did not write their own entries add nothing to the request.
            if(!key.isEmpty())
                params.put(key, content.getValue());
        }

        // Upload new event
        uploadNewContent(params, intent, UploadType.EVENT);
    }

    /**
     * Imposta gli errori ricevuti sui campi del form
     */
    @SuppressLint("NotifyDataSetChanged")
    public void checkIsFormError(NewContentError newContentError) {
        // With a null newContentError every check fails, so no error changes and the rows are only
        // redrawn.
        for(NewContent content : contentList) {
            String message = "";
            switch(content.getContentId()) {

                case TITLE:
                    if(newContentError != null && newContentError.getTitle() != null && !newContentError.getTitle().isEmpty())
                        message = newContentError.getTitle();
                    break;

                case DESCRIPTION:
                    if(newContentError != null && newContentError.getDescription() != null && !newContentError.getDescription().isEmpty())
                        message = newContentError.getDescription();
                    break;

                case DATE:
                    // Both date fields map onto the single date row: the start-date error is set
                    // first and an end-date error, if present, replaces it.
                    if(newContentError != null && newContentError.getDateFrom() != null && !newContentError.getDateFrom().isEmpty())
                        content.setError(newContentError.getDateFrom());
                    if(newContentError != null && newContentError.getDateTo() != null && !newContentError.getDateTo().isEmpty())
                        message = newContentError.getDateTo();
                    break;

                case HOURS:
                    if(newContentError != null && newContentError.getDateHours() != null && !newContentError.getDateHours().isEmpty())
                        message = newContentError.getDateHours();
                    break;

                case POSITION:
                    // Street name, number and city errors are written in turn, each overwriting
                    // the previous one, and a province error overwrites them all, so only the last
                    // present one is shown.
                    if(newContentError != null && newContentError.getStreetName() != null && !newContentError.getStreetName().isEmpty())
                        content.setError(newContentError.getStreetName());
                    if(newContentError != null && newContentError.getStreetNumber() != null && !newContentError.getStreetNumber().isEmpty())
                        content.setError(newContentError.getStreetNumber());
                    if(newContentError != null && newContentError.getCity() != null && !newContentError.getCity().isEmpty())
                        content.setError(newContentError.getCity());
                    if(newContentError != null && newContentError.getProvince() != null && !newContentError.getProvince().isEmpty())
                        message = newContentError.getProvince();
                    break;

                case PRICE:
                    if(newContentError != null && newContentError.getPrice() != null && !newContentError.getPrice().isEmpty())
                        message = newContentError.getPrice();
                    break;

                case WEB_SITE:
                    if(newContentError != null && newContentError.getWebsite() != null && !newContentError.getWebsite().isEmpty())
                        message = newContentError.getWebsite();
                    break;

                case MEDIA:
                    if(newContentError != null && newContentError.getMedia() != null && !newContentError.getMedia().isEmpty())
                        message = newContentError.getMedia();
                    break;

                default: break;
            }

            // Set error
            if(!message.isEmpty())
                content.setError(message);
        }

        // Notify with new errors
        getNewEventAdapter().notifyDataSetChanged();
    }

    /**
     * Setta coordinate
     * @param coordinates coordinate google
     */
    public void setCoordinates(LatLng coordinates) {
        // Read by sendData when building the latitude and longitude parameters.
        this.coordinates = coordinates;
    }

    /**
     * Mostra o nasconde progress bar
     * @param show mostra o nasconde progress bar
     */
    public void showProgress(boolean show) {
        // Both views are toggled together; GONE rather than INVISIBLE also frees their layout
        // space.
        progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Aggiungo il contenitore per la lista media
     */
    @Override
    public NewContentMediaAdapter onContentMediaAdapter() {
       // Delegates to the inherited setter, whose returned adapter is also what
       // getNewContentMediaAdapter gives back in the MEDIA branch.
       return setNewContentMediaAdapter(true);
    }

    /**
     * Selezione singola risultato da bottom sheet
     * @param item valore argomento
     */
    @Override
    public void onSearchResult(String item) {
        try {
            // The topic row is found by its DROP_MENU tag; if the row is not currently laid out
            // the lookup can fail, and the catch below then leaves the form unchanged.
            RecyclerView.ViewHolder viewHolder = newContentRecycler.findContainingViewHolder(newContentRecycler.findViewWithTag(NewContent.ContentType.DROP_MENU));
            if(viewHolder != null) {
                ((NewEventAdapter.ContentFormHolder)viewHolder).setFormEdit(item);
                ((NewEventAdapter.ContentFormHolder)viewHolder).resetInputError();
                // Writing the picked topic can change whether the required fields are complete, so
                // the confirm state is recomputed.
                checkEnableConfirmBtn();
            }
        }
        catch (Exception ignored) {}
    }

    /**
     * Nascondo Tastiera
     */
    @Override
    public void onHideKeyboard() {
        // Skips the hide call when the keyboard was not shown through onShowKeyboard, then resets
        // the flag so repeated hides do nothing.
        if(keyboardUtil != null && keyboardShown) {
            keyboardUtil.hideKeyboard();
            keyboardShown = false;
        }
    }

    /**
     * Mostro Tastiera
     */
    @Override
    public void onShowKeyboard() {
        // Sets the flag that lets a later onHideKeyboard act; with no keyboard helper nothing
        // happens.
        if(keyboardUtil != null) {
            keyboardUtil.showKeyboard();
            keyboardShown = true;
        }
    }

    /**
     * Ritorna recycleview
     * @return recycleview
     */
    public RecyclerView getNewContentRecycler() { return newContentRecycler; }

    /**
     * Ritorna bottom sheet dialog autocompletamento
     * @return bottom sheet dialog
     */
    public BottomSearchSheetDialog getBottomSearchSheetDialog() { return bottomSearchSheetDialog; }
}
