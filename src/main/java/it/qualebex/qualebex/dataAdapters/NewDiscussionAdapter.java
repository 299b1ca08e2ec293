/*
 * Shows a new-discussion form as a RecyclerView list of NewContent rows. Each row's content type
 * picks a view type, and each view type picks a holder class. Holders read title, hint, value,
 * icon and error from their NewContent item and write some edits and error clears back into that
 * same object. User events go out through NewDiscussionFormListener: field hookup, keyboard, media
 * adapter and sending. The adapter keeps its own list of the caller's items, replaced in one go by
 * setData. The action row's look comes from the separate action flag.
 */
package it.qualebex.qualebex.dataAdapters;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.adapter.listeners.ContentFormClickListener2;
import app.adapter.listeners.DiscussionFormClickListener;
import app.adapter.listeners.DiscussionMapClickListener;
import app.logging.ClickRouter;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataModels.NewContent;
import it.qualebex.qualebex.ui.utils.touchhelper.RecyclerTouchHelper;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

import java.util.ArrayList;

/**
 * Turns content types into view types and holders, then binds each holder from the item at its
 * position or, for the action row, from the action flag.
 */
public class NewDiscussionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A separate list that holds the same NewContent objects the caller passed in. Holders mutate
     * those objects through setValue and setError, so the caller sees those changes, but adding or
     * removing items in the caller's list has no effect until setData.
     */
    public final ArrayList<NewContent> contents = new ArrayList<>();
    public final NewDiscussionFormListener formListener;
    /**
     * Read only when binding view type 7. setAction does not notify, so the new value shows only
     * after that row is bound again.
     */
    public boolean action;

    /**
     * Callbacks the holders use to hand fields and user actions back to the screen that owns the
     * form.
     */
    public interface NewDiscussionFormListener{

        /**
         * Called with the row's EditText and its id on every bind of form and map rows, and once
         * per description holder at construction.
         */
        void onTextChange(EditText editText, NewContent.ContentId id);
        void onItemSelected(NewContent.ContentType type);
        /**
         * Each media holder asks for its adapter once, in its constructor, and attaches it to its
         * nested list.
         */
        NewContentMediaAdapter onContentMediaAdapter();
        void sendData();
        void onShowKeyboard();
    }

    /**
     * Copies the given items into contents. At this point no RecyclerView observes the adapter
     * yet; the first layout reads getItemCount.
     */
    public NewDiscussionAdapter(ArrayList<NewContent> content, NewDiscussionFormListener listener){

        this.contents.clear();
        this.contents.addAll(content);
        notifyItemRangeChanged(0,content.size());
        // The same listener object is passed to every holder created in onCreateViewHolder.
        this.formListener = listener;

    }

    @Override
    public int getItemCount() {
        return this.contents.size();
    }

    /**
     * Several content types can share a holder. For example, INPUT and DROP_MENU both give 1, so
     * both use ContentFormHolder, while POP_UP gives 5 and uses ContentLabelHolder. DIV and any
     * unlisted type give 3 or 0, and both end up as the plain divider row.
     */
    @Override
    public int getItemViewType(int position) {

        switch(this.contents.get(position).getContentType()) {

            case INPUT:
            case DROP_MENU:
                return 1;

            case DESCRIPTION:
                return 2;

            case DIV:
                return 3;

            case MEDIA:
                return 4;

            case POP_UP:
                return 5;

            case POSITION:
                return 6;

            case ACTION:
                return 7;

            default:
                return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every case passes the shared formListener, so holders can call back without reaching
        // into the adapter.
        switch (viewType) {

            case 1:
                return new ContentFormHolder(parent,this.formListener);

            case 2:
                return new ContentDescHolder(parent,this.formListener);

            case 4:
                return new ContentMediaHolder(parent,this.formListener);

            case 5:
                return new ContentLabelHolder(parent,this.formListener);

            case 6:
                return new ContentMapHolder(parent,this.formListener);

            case 7:
                return new ContentActionHolder(parent,this.formListener);

            case 0:
            case 3:
            default:
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                // onBindViewHolder has no case for 0 or 3, so this divider row is never bound.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_content_div, parent, false)) {};

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Binding is skipped on an empty list, so no lookup by position runs against it.
        if (!this.contents.isEmpty()) {

            switch(holder.getItemViewType()) {

                case 1:
                    // Keeps form, description and media holders out of the recycled pool. A holder
                    // carrying an EditText watcher or a nested media list is therefore not handed
                    // to another row.
                    holder.setIsRecyclable(false);
                    ((ContentFormHolder) holder).bind(this.contents.get(position));
                    break;

                case 2:
                    holder.setIsRecyclable(false);
                    ((ContentDescHolder) holder).bind(this.contents.get(position));
                    break;

                case 4:
                    holder.setIsRecyclable(false);
                    ((ContentMediaHolder) holder).bind(this.contents.get(position));
                    break;

                case 5:
                    ((ContentLabelHolder) holder).bind(this.contents.get(position));
                    break;

                case 6:
                    ((ContentMapHolder) holder).bind(this.contents.get(position));
                    break;

                case 7:
                    ((ContentActionHolder) holder).bind(this.action);
                    break;

            }
        }
    }

    public void setAction(boolean active) {
        this.action = active;
    }

    /**
     * The whole list is redrawn, so rows a shorter or longer list drops or adds are reported too.
     */
    public void setData(ArrayList<NewContent> content){

        this.contents.clear();
        this.contents.addAll(content);
        notifyDataSetChanged();

    }

    /**
     * Single-line row used for INPUT and DROP_MENU items: title, text field, icon button and an
     * error line under the field.
     */
    public static class ContentFormHolder extends RecyclerView.ViewHolder {

        public NewContent content;
        /**
         * Clears a shown error once the text changes while the field has focus. setText calls made
         * during bind happen on an unfocused field and leave the error alone.
         */
        public TextWatcher errorListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputField.hasFocus()){
                    if (errorView.isShown()){
                        resetInputError();
                    }
                }
            }
        };
        public final NewDiscussionFormListener listener;
        public final QualeBexTextView titleView;
        public final EditText inputField;
        public final QualeBexTextView errorView;
        public final AppCompatImageView buttonView;

        public ContentFormHolder(ViewGroup parent, NewDiscussionFormListener listener) {

            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_content_form, parent, false));

            this.titleView = itemView.findViewById(R.id.new_content_form_title);
            this.inputField = itemView.findViewById(R.id.new_content_form);
            this.errorView = itemView.findViewById(R.id.new_content_form_error);
            this.buttonView = itemView.findViewById(R.id.new_content_form_btn);
            this.listener = listener;
        }

        /**
         * The content type stored as the view tag picks the branch below, and setFormEdit reads it
         * later, so bind must run before setFormEdit.
         */
        public void bind(NewContent contentItem){

            content = contentItem;
            itemView.setTag(contentItem.getContentType());

            NewContent.ContentId contentId = contentItem.getContentId();
            // Gives the screen the field and its id on every bind, so the screen can watch this
            // field.
            this.listener.onTextChange(this.inputField, contentId);

            this.titleView.setText(contentItem.getTitle());
            this.inputField.setHint(contentItem.getDescription());
            Drawable icon = contentItem.getIcon();
            this.buttonView.setImageDrawable(icon);

            // Drop menu item
            if (itemView.getTag().equals(NewContent.ContentType.DROP_MENU)||
                    itemView.getTag().equals(NewContent.ContentType.POP_UP)){
                // Read-only mode: the field cannot take focus or show a keyboard, and taps go to
                // the row's button, which opens its picker. The error watcher is removed so a
                // holder reused from an INPUT row stops clearing errors.
                inputField.setFocusable(false);
                inputField.setFocusableInTouchMode(false);
                inputField.setClickable(false);
                // Dashes are stripped only from the shown text. A value "a-b" displays as "ab"
                // while the model keeps "a-b".
                this.inputField.setText(contentItem.getValue().replaceAll("-", ""));
                inputField.setInputType(InputType.TYPE_NULL);
                inputField.setOnClickListener(new ContentFormClickListener2(this, 0));
                inputField.removeTextChangedListener(errorListener);
            } else {
                // Editable rows get plain text input with sentence capitalisation. The watcher is
                // attached so typing can clear an error.
                this.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                this.inputField.addTextChangedListener(errorListener);
                this.inputField.setText(contentItem.getValue());
            }

            this.buttonView.setOnClickListener(new ContentFormClickListener2(this, 1));

            // An empty model error hides the error line, which also writes "" back to the model.
            // Otherwise the stored message is shown.
            if (contentItem.getError().isEmpty()) {
                resetInputError();
            } else {
                setInputError(contentItem.getError());
            }
        }

        public void setInputError(String message){
            this.errorView.setVisibility(View.VISIBLE);
            this.errorView.setText(message);
        }

        /**
         * Also clears the model's error, so the error stays gone when the row is bound again.
         * Needs content, which bind sets.
         */
        public void resetInputError() {
            this.errorView.setText("");
            content.setError("");
            this.errorView.setVisibility(View.GONE);
        }

        /**
         * Only a POSITION tag makes this write the value into the model, with dashes stripped from
         * the display. For any other tag only the field text changes here.
         */
        public void setFormEdit(String value){

            boolean isPosition = itemView.getTag().equals(NewContent.ContentType.POSITION);

            if (isPosition){
                inputField.setText(value.replaceAll("-", ""));
                content.setValue(value);
            } else {
                inputField.setText(value);
            }
        }
    }

    /**
     * Multi-line description row. Its tag, watcher and field hookup are set once in the
     * constructor rather than on each bind.
     */
    public static class ContentDescHolder extends RecyclerView.ViewHolder {

        public NewContent content;
        public TextWatcher errorListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (inputField.hasFocus()){
                    if (errorView.isShown()){
                        resetInputError();
                    }
                }
            }
        };
        public final QualeBexTextView titleView;
        public final EditText inputField;
        public final QualeBexTextView errorView;



        public ContentDescHolder(ViewGroup parent, NewDiscussionFormListener listener) {

            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_content_desc, parent, false));

            this.titleView = itemView.findViewById(R.id.new_content_desc_title);
            CardView container = itemView.findViewById(R.id.new_content_desc_bkg);
            this.inputField = itemView.findViewById(R.id.new_content_desc);
            // Puts the cursor at the start of the still-empty field.
            this.inputField.setSelection(0);
            this.errorView = itemView.findViewById(R.id.new_content_desc_error);
            itemView.setTag(NewContent.ContentType.DESCRIPTION);

            // Tapping the card around the field moves focus into the field and asks the screen to
            // show the keyboard.
            container.setOnClickListener(view -> {
                inputField.requestFocus();
                listener.onShowKeyboard();
            });

            // Unlike form rows, the description field is handed to the screen once per holder,
            // always with the DESCRIPTION id.
            listener.onTextChange(inputField, NewContent.ContentId.DESCRIPTION);

            this.inputField.addTextChangedListener(errorListener);

            itemView.setOnClickListener(new DiscussionFormClickListener(listener, 1));

        }


        /**
         * Fills title, hint and text from the item, then shows or hides its error.
         */
        public void bind(NewContent contentItem){

            this.content = contentItem;
            String contentTitle = contentItem.getTitle();
            this.titleView.setText(contentTitle);

            String contentHint = contentItem.getDescription();
            this.inputField.setHint(contentHint);
            String contentValue = contentItem.getValue();
            this.inputField.setText(contentValue);

            if (contentItem.getError().isEmpty()) {
                resetInputError();
            } else {
                setInputError(contentItem.getError());
            }
        }

        public void setInputError(String message){
            this.errorView.setVisibility(View.VISIBLE);
            this.errorView.setText(message);
        }

        /**
         * Does not touch the model's error, unlike the form and label holders, so a rebind shows
         * the stored error again.
         */
        public void resetInputError() {
            this.errorView.setText("");
            this.errorView.setVisibility(View.GONE);
        }

    }

    /**
     * Media row: title, edit label, error line and a nested horizontal list driven by the adapter
     * the screen supplies.
     */
    public static class ContentMediaHolder extends RecyclerView.ViewHolder {

        public final QualeBexTextView titleView;
        public final QualeBexTextView editView;
        public final QualeBexTextView errorView;


        public ContentMediaHolder(ViewGroup parent, NewDiscussionFormListener listener) {

            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_content_media, parent, false));

            this.titleView = itemView.findViewById(R.id.new_content_media_title);
            this.editView = itemView.findViewById(R.id.new_content_media_edit);
            RecyclerView recyclerView = itemView.findViewById(R.id.new_content_media_recycler);
            this.errorView = itemView.findViewById(R.id.new_content_media_error);
            itemView.setTag(NewContent.ContentType.MEDIA);

            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            NewContentMediaAdapter adapter = listener.onContentMediaAdapter();
            recyclerView.setAdapter(adapter);

            // Attaches an ItemTouchHelper to the nested list, with its callback built from the
            // same media adapter.
            RecyclerTouchHelper touchHelper = new RecyclerTouchHelper(adapter);
            new ItemTouchHelper(touchHelper).attachToRecyclerView(recyclerView);

            itemView.setOnClickListener(new DiscussionFormClickListener(listener, 3));

        }

        public void bind(NewContent contentItem){

            String contentTitle = contentItem.getTitle();
            this.titleView.setText(contentTitle);
            // Hidden first; the branch below then shows it again when the item has an error.
            this.errorView.setVisibility(View.GONE);

            if (contentItem.getError().isEmpty()) {
                resetInputError();
            } else {
                setInputError(contentItem.getError());
            }

        }

        /**
         * Inverted on purpose by its values: true gives GONE and false gives VISIBLE for the edit
         * label.
         */
        public void onShowEditBtn(boolean show){
            int visibility = (show) ? View.GONE : View.VISIBLE;
            this.editView.setVisibility(visibility);
        }

        public void onEditBtnAction(boolean selected){

            // Selected shows the "done" string, otherwise the "edit" string.
            String title = selected ? itemView.getContext().getString(R.string.done) : itemView.getContext().getString(R.string.edit);
            this.editView.setText(title);

        }

        public void setInputError(String message){
            this.errorView.setVisibility(View.VISIBLE);
            this.errorView.setText(message);
        }

        public void resetInputError() {
            this.errorView.setText("");
            this.errorView.setVisibility(View.GONE);
        }

    }

    /**
     * Position row with two states. The form state (title, read-only field, button) shows while
     * the value is empty. The map state (map title, map, address) shows once a value is set.
     */
    public static class ContentMapHolder extends RecyclerView.ViewHolder {

        public NewContent content;
        public TextWatcher errorListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (formInput.hasFocus()){
                    if (errorView.isShown()){
                        resetInputError();
                    }
                }
            }
        };

        public final NewDiscussionFormListener listener;
        public final MarkerOptions markerOptions;

        public final View formContainerView;
        public final QualeBexTextView titleView;
        public final EditText formInput;
        public final AppCompatImageView formButton;
        public final View mapContainerView;
        public final QualeBexTextView mapTitleView;
        public final com.google.android.gms.maps.MapView mapView;
        public final QualeBexTextView addressView;
        public final QualeBexTextView errorView;

        public ContentMapHolder(ViewGroup parent, NewDiscussionFormListener listener) {

            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.
                    item_new_content_map, parent, false));


            // FORM SETUP
            this.formContainerView = itemView.findViewById(R.id.new_content_form_container);
            this.titleView = itemView.findViewById(R.id.new_content_form_title);
            this.formInput = itemView.findViewById(R.id.new_content_form);
            this.formButton = itemView.findViewById(R.id.new_content_form_btn);
            this.formButton.setOnClickListener(new DiscussionFormClickListener(listener, 2));

            // MAP SETUP
            this.mapContainerView = itemView.findViewById(R.id.new_content_map_container);
            this.mapTitleView = itemView.findViewById(R.id.new_content_map_title);
            this.addressView = itemView.findViewById(R.id.map_address);
            this.errorView = itemView.findViewById(R.id.new_content_error);

            View closeBtn = itemView.findViewById(R.id.map_address_close_btn_container);
            // Clearing the address empties the field and the model value and returns to the form
            // state. It needs content, so it only works after bind.
            closeBtn.setOnClickListener(view -> {
                formInput.setText("");

                content.setValue("");
                formContainerView.setVisibility(View.VISIBLE);
                mapContainerView.setVisibility(View.GONE);
                formButton.setVisibility(View.VISIBLE);

            });

            // MAP VIEW SETUP
            this.mapView = itemView.findViewById(R.id.map_view);
            // MapView needs onCreate before getMapAsync. The fresh Bundle means no saved map state
            // is restored.
            this.mapView.onCreate(new Bundle());
            this.mapView.onStart();
            this.markerOptions = new MarkerOptions();
            // The map callback runs once the map is ready and turns off the map toolbar.
            this.mapView.getMapAsync(googleMap -> googleMap.getUiSettings().setMapToolbarEnabled(false));


            // Starts in the form state until bind or setFormEdit decides otherwise.
            formContainerView.setVisibility(View.VISIBLE);
            mapContainerView.setVisibility(View.GONE);
            formButton.setVisibility(View.VISIBLE);

            // ADAPTER LISTENER
            this.listener = listener;
        }

        public void bind(NewContent contentItem) {

            this.content = contentItem;
            itemView.setTag(contentItem.getContentType());

            // FORM SETUP
            NewContent.ContentId contentId = contentItem.getContentId();
            this.listener.onTextChange(this.formInput, contentId);

            this.titleView.setText(contentItem.getTitle());
            this.mapTitleView.setText(contentItem.getTitle());

            this.formInput.setHint(contentItem.getDescription());
            Drawable icon = contentItem.getIcon();
            this.formButton.setImageDrawable(icon);

            // The field is always read-only. Position is chosen on the map, not by typing.
            formInput.setFocusable(false);
            formInput.setFocusableInTouchMode(false);
            formInput.setClickable(false);
            this.formInput.setText(contentItem.getValue().replaceAll("-", ""));
            formInput.setInputType(InputType.TYPE_NULL);
            formInput.setOnClickListener(new DiscussionMapClickListener(this, 1));
            formInput.removeTextChangedListener(errorListener);
            formInput.setOnClickListener(new DiscussionMapClickListener(this, 2));

            // The state follows the model value: empty shows the form, anything else shows the map
            // block and hides the button.
            if (contentItem.getValue().isEmpty()) {

                formContainerView.setVisibility(View.VISIBLE);
                mapContainerView.setVisibility(View.GONE);
                formButton.setVisibility(View.VISIBLE);

            } else {

                formContainerView.setVisibility(View.GONE);
                mapContainerView.setVisibility(View.VISIBLE);
                formButton.setVisibility(View.GONE);
            }

            // Both branches also write into the model: reset stores "" and set stores the message
            // again.
            if (contentItem.getError().isEmpty()) {
                resetInputError();
            } else {
                setInputError(contentItem.getError());
            }

        }

        /**
         * Unlike the other holders, this leaves the error view's visibility alone and copies the
         * message into the model, so it is still there after a rebind.
         */
        public void setInputError(String message) {

            this.errorView.setText(message);
            this.content.setError(message);
        }

        public void resetInputError() {
            this.errorView.setText("");
            this.content.setError("");

        }

        /**
         * A non-empty address is stored as the model value, while stringExtra is what the address
         * line shows. The row switches to the map state and places the marker at place. An empty
         * address only returns to the form state and leaves the model unchanged.
         */
        public void setFormEdit(String address, String stringExtra, LatLng place){

            if (!address.isEmpty()){

                this.addressView.setText(stringExtra);
                content.setValue(address);

                formContainerView.setVisibility(View.GONE);
                mapContainerView.setVisibility(View.VISIBLE);
                formButton.setVisibility(View.GONE);

                mapView.getMapAsync(googleMap -> {
                    // Clearing first keeps a single marker. The one MarkerOptions is reused, and
                    // position() moves it to the new place before it is added.
                    googleMap.clear();
                    googleMap.addMarker(markerOptions.position(place));
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(place));
                });

            } else {

                formContainerView.setVisibility(View.VISIBLE);
                mapContainerView.setVisibility(View.GONE);
                formButton.setVisibility(View.VISIBLE);

            }
        }

    }

    /**
     * Row for POP_UP items that shows the model value as a tappable label with an error line.
     */
    public static class ContentLabelHolder extends RecyclerView.ViewHolder{

        public NewContent content;
        public final NewDiscussionFormListener listener;
        public final QualeBexTextView labelView;
        public final QualeBexTextView errorView;


        public ContentLabelHolder(ViewGroup parent, NewDiscussionFormListener listener) {

            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_content_label, parent, false));

            this.labelView = itemView.findViewById(R.id.new_content_label_desc);
            this.errorView = itemView.findViewById(R.id.new_content_label_error);
            this.listener = listener;

        }

        public void bind(NewContent contentItem) {

            this.content = contentItem;
            itemView.setTag(contentItem.getContentType());

            String value = contentItem.getValue();

            this.labelView.setText(value);
            // A new ClickRouter is built on every bind, carrying this holder and the number 12.
            this.labelView.setOnClickListener(new ClickRouter(this, 12));

            if (contentItem.getError().isEmpty()) {
                resetInputError();
            } else {
                setInputError(contentItem.getError());
            }

        }

        /**
         * Updates both the label and the model value, so a later rebind shows the same text.
         */
        public void setFormEdit(String value){

            this.labelView.setText(value);
            content.setValue(value);
        }

        public void setInputError(String message){
            this.errorView.setVisibility(View.VISIBLE);
            this.errorView.setText(message);
        }

        /**
         * Clears the model's error too. Needs content set by bind.
         */
        public void resetInputError() {
            this.errorView.setText("");
            content.setError("");
            this.errorView.setVisibility(View.GONE);
        }

    }

    /**
     * Send button row. Its colours reflect the action flag, but a tap calls sendData in either
     * state.
     */
    public static class ContentActionHolder extends RecyclerView.ViewHolder{

        public static final int DEFAULT_STATE = 0;

        public final QualeBexTextView buttonText;
        public final LinearLayout container;

        public ContentActionHolder(ViewGroup parent, NewDiscussionFormListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_content_action, parent, false));

            this.buttonText = itemView.findViewById(R.id.content_confirm_btn);
            this.container = itemView.findViewById(R.id.content_confirm_btn_container);
            this.container.setOnClickListener(view -> listener.sendData());

        }

        /**
         * True picks the active colour and background, false the deactivated ones. Nothing here
         * changes whether the tap is handled.
         */
        public void bind(boolean active){
            if (active) {
                buttonText.setTextColor(ContextCompat.getColor(buttonText.getContext(),R.color.buttonActiveTextColor));
                container.setBackground(ContextCompat.getDrawable(container.getContext(),R.drawable.button_active));
            } else {
                buttonText.setTextColor(ContextCompat.getColor(buttonText.getContext(),R.color.buttonDeactivatedTextColor));
                container.setBackground(ContextCompat.getDrawable(container.getContext(),R.drawable.button_deactivated));
            }
        }


    }
}
