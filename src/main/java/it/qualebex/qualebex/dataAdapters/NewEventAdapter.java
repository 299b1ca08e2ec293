/*
 * Renders an event-creation form as a RecyclerView list, with one row per NewContent item.
 * getItemViewType maps each item's ContentType to an int code. onCreateViewHolder builds the
 * holder class for that code, and onBindViewHolder casts the holder back and fills it from the
 * item at the same position. Every holder gets the same NewEventFormListener, through which rows
 * hand edit texts, taps and media adapter requests to the hosting screen. Several holders write
 * values and errors back into the NewContent they are bound to, so the list and the visible form
 * work on the same objects. The confirm row reads the adapter-wide action flag instead of an item.
 */
package it.qualebex.qualebex.dataAdapters;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.adapter.listeners.EventFormClickListener;
import app.adapter.listeners.EventPlaceholderViewHolder;
import app.adapter.listeners.FormClickListener2;
import app.adapter.listeners.MapClickListener2;
import app.adapter.listeners.MapReadyHandler;
import app.adapter.listeners.MapReadyListener;
import app.adapter.listeners.SwitchCheckedListener;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataModels.NewContent;
import it.qualebex.qualebex.ui.utils.touchhelper.RecyclerTouchHelper;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

import java.util.ArrayList;

public class NewEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list object is final and is only refilled in place, by the constructor and setData. It
     * holds the same NewContent references that were passed in, so holders calling setValue or
     * setError change the caller's objects too.
     */
    public final ArrayList<NewContent> items = new ArrayList<>(); //we use a copy
    /**
     * Decides whether the confirm row (view type 9) is drawn active or deactivated. It is read
     * only when that row is bound.
     */
    public boolean action;
    /**
     * The single callback target handed to every holder this adapter creates.
     */
    public final NewEventFormListener listener;

    /**
     * Callbacks the hosting screen implements. Holders call onTextChange to hand over an edit text
     * together with the id of the field it edits, and onItemSelected when the calendar button is
     * tapped. onShowKeyboard is called when the description box is tapped, and
     * onContentMediaAdapter once per media holder to get the adapter its inner list shows.
     */
    public interface NewEventFormListener{
        void onHideKeyboard();
        void onShowKeyboard();
        void sendData();
        void onItemSelected(NewContent.ContentType contentType);
        void onTextChange(EditText editText, NewContent.ContentId contentId);
        NewContentMediaAdapter onContentMediaAdapter();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Codes match getItemViewType. Code 3 (DIV) and code 0 have no case here. They fall to
        // default and get a plain placeholder inflated from the div layout, which onBindViewHolder
        // then leaves untouched.
        switch(viewType){
            case 1:return new ContentFormHolder(parent,listener);
            case 2:return new ContentDescHolder(parent,listener);
            case 4:return new ContentCalendarHolder(parent,listener);
            case 5:return new ContentMapHolder(parent,listener);
            case 6:return new ContentMediaHolder(parent,listener);
            case 7:return new ContentLabelHolder(parent,listener);
            case 8:return new ContentSwitchHolder(parent,listener);
            case 9:return new ContentActionHolder(parent,listener);
            default:return new EventPlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_content_div,parent,false));
        }
    }

    /**
     * contents is copied into items before any RecyclerView can be attached, and it must not be
     * null for addAll.
     */
    public NewEventAdapter(ArrayList<NewContent> contents, NewEventFormListener listener){
        items.clear();
        items.addAll(contents);
        notifyItemRangeChanged(0,contents.size());
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // INPUT and DROP_MENU share code 1 and one holder class, and ContentFormHolder tells them
        // apart later by the tag it sets from the content type. Example: a DROP_MENU item returns
        // 1, so a ContentFormHolder is built and its bind takes the drop-down branch.
        NewContent content = items.get(position);
        switch(content.getContentType()){
            case SWITCH: return 8;
            case INPUT:
            case DROP_MENU: return 1;
            case DIV: return 3;
            case DESCRIPTION: return 2;
            case MEDIA: return 6;
            case CALENDAR: return 4;
            case POSITION: return 5;
            case POP_UP: return 7;
            case ACTION: return 9;
            default:return 0;
        }
    }

    /**
     * Multi-line description row. Its edit text is registered with the listener once, in the
     * constructor, always under ContentId.DESCRIPTION, whatever item is bound later.
     */
    public static class ContentDescHolder extends RecyclerView.ViewHolder{
        public final QualeBexTextView title;
        public final EditText editText;
        public final QualeBexTextView errorView;
        public final static int ZERO = 0;
        public TextWatcher errorListener;
        public NewContent content;

        public ContentDescHolder(ViewGroup parent, NewEventFormListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_content_desc,parent,false));
            // The watcher is built with this holder before the view fields are looked up. It is
            // attached to editText further down, after those fields are set.
            errorListener = new DescTextWatcher(this);
            title = itemView.findViewById(R.id.new_content_desc_title);
            View editTextContainer = itemView.findViewById(R.id.new_content_desc_bkg);
            editText = itemView.findViewById(R.id.new_content_desc);
            errorView = itemView.findViewById(R.id.new_content_desc_error);
            itemView.setTag(NewContent.ContentType.DESCRIPTION);
            // Tapping anywhere on the box background moves focus to the edit text and asks the
            // host to show the keyboard.
            editTextContainer.setOnClickListener(v -> {
                editText.requestFocus();
                listener.onShowKeyboard();});
            listener.onTextChange(editText, NewContent.ContentId.DESCRIPTION);
            editText.addTextChangedListener(errorListener);
            // Taps on the row itself go through EventFormClickListener with code 1. The map button
            // uses the same class with code 2, the confirm row with 0 and the media row with 3.
            itemView.setOnClickListener(new EventFormClickListener(listener, 1));
        }

        @SuppressLint("SetTextI18n")
        public void bind(NewContent content){
            this.content = content;
            String titleString = content.getTitle();
            title.setText(titleString);
            String hint = content.getDescription();
            editText.setHint(hint);
            editText.setText(content.getValue());
            if(content.getError().isEmpty())
                resetInputError();
            else
                setInputError(content.getError());
        }

        /**
         * Clears only the view; the bound item keeps its error text.
         */
        public void resetInputError(){
            errorView.setText("");
            errorView.setVisibility(View.GONE);
        }

        public void setInputError(String message){
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(message);
        }
    }

    /**
     * Single-line row used for both INPUT and DROP_MENU items. View fields are looked up once, and
     * everything that depends on the item type, including listeners, is applied in bind.
     */
    public static class ContentFormHolder extends RecyclerView.ViewHolder{
        public final NewEventFormListener listener;
        public final QualeBexTextView title;
        public final EditText editText;
        public final QualeBexTextView errorView;
        public final AppCompatImageView button;
        public final static int ZERO = 0;
        public TextWatcher errorListener;
        public NewContent content;

        public ContentFormHolder(ViewGroup parent, NewEventFormListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_content_form,parent,false));
            this.listener = listener;
            // FormTextWatcher gets this holder. bind attaches it to the edit text only for
            // non-drop-down items.
            errorListener = new FormTextWatcher(this);
            title = itemView.findViewById(R.id.new_content_form_title);
            editText = itemView.findViewById(R.id.new_content_form);
            errorView = itemView.findViewById(R.id.new_content_form_error);
            button = itemView.findViewById(R.id.new_content_form_btn);
        }

        @SuppressLint("SetTextI18n")
        public void bind(NewContent content){
            this.content = content;
            // The tag holds the item's ContentType. The DROP_MENU check below and setFormEdit both
            // compare against it.
            itemView.setTag(content.getContentType());
            // Registration happens on each bind with the item's own ContentId, so the host learns
            // which field this edit text edits.
            listener.onTextChange(editText,content.getContentId());
            title.setText(content.getTitle());
            editText.setHint(content.getDescription());
            editText.setText(content.getValue());
            Drawable iconDrawable = content.getIcon();
            button.setImageDrawable(iconDrawable);
            // For DROP_MENU, the edit text cannot take focus and has TYPE_NULL input, so no
            // keyboard opens. Taps on the field go to FormClickListener2 with code 0, and taps on
            // the button with code 1.
            if(itemView.getTag().equals(NewContent.ContentType.DROP_MENU)){
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.setClickable(false);
                editText.setInputType(InputType.TYPE_NULL);
                editText.setOnClickListener(new FormClickListener2(this,0));
                button.setOnClickListener(new FormClickListener2(this,1));
            }else{
                // Plain text with sentence capitalisation. The error watcher is added and the
                // button uses code 2.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                editText.addTextChangedListener(errorListener);
                button.setOnClickListener(new FormClickListener2(this,2));

            }
            if(content.getError().isEmpty())
                resetInputError();
            else
                setInputError(content.getError());
        }

        /**
         * Also clears the error stored in the bound item, so bind must have run first or content
         * is still null.
         */
        public void resetInputError(){
            errorView.setText("");
            content.setError("");
            errorView.setVisibility(View.GONE);
        }

        /**
         * Writes a value picked elsewhere into the field. For DROP_MENU rows every hyphen is
         * removed first, so "a-b-c" is shown as "abc"; INPUT rows show the text unchanged. The
         * item's value is not updated here.
         */
        public void setFormEdit(String text){
            boolean isDropMenu = itemView.getTag().equals(NewContent.ContentType.DROP_MENU);
            editText.setText(isDropMenu?text.replaceAll("-",""):text);
        }

        public void setInputError(String message){
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(message);
        }
    }

    /**
     * Date row. The edit text is registered once, in the constructor, under ContentId.DATE. The
     * button reports the CALENDAR type, read back from the tag, through onItemSelected.
     */
    public static class ContentCalendarHolder extends RecyclerView.ViewHolder{
        public final QualeBexTextView title;
        public final EditText editText;
        public final QualeBexTextView errorView;
        public final AppCompatImageView button;
        public final static int ZERO = 0;
        public NewContent content;

        public ContentCalendarHolder(ViewGroup parent, NewEventFormListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_content_calendar,parent,false));
            title = itemView.findViewById(R.id.new_content_calendar_title);
            editText = itemView.findViewById(R.id.new_content_calendar);
            errorView = itemView.findViewById(R.id.new_content_calendar_error);
            button = itemView.findViewById(R.id.new_content_calendar_btn);
            itemView.setTag(NewContent.ContentType.CALENDAR);
            listener.onTextChange(editText, NewContent.ContentId.DATE);
            editText.setOnClickListener(v -> diasble());
            button.setOnClickListener(v -> listener.onItemSelected((NewContent.ContentType) itemView.getTag()));
        }

        @SuppressLint("SetTextI18n")
        public void bind(NewContent content){
            this.content = content;
            String titleString = content.getTitle();
            title.setText(titleString);
            String hint = content.getDescription();
            editText.setHint(hint);
            editText.setText(content.getValue());
            Drawable image = content.getIcon();
            button.setImageDrawable(image);
            if(content.getError().isEmpty())
                resetInputError();
            else
                setInputError(content.getError());
        }

        private void diasble(){
        }

        /**
         * Clears the bound item's error too, so it needs a prior bind.
         */
        public void resetInputError(){
            errorView.setText("");
            content.setError("");
            errorView.setVisibility(View.GONE);
        }

        /**
         * Only the displayed text changes; the item's value is left as it is.
         */
        public void setFormEdit(String text){
            editText.setText(text);
        }

        public void setInputError(String message){
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(message);
        }
    }

    /**
     * Row showing a horizontal inner list backed by the host's NewContentMediaAdapter, with an
     * edit/done label, a title and an error line.
     */
    public static class ContentMediaHolder extends RecyclerView.ViewHolder{
        public final QualeBexTextView title;
        public final QualeBexTextView errorView;
        public final QualeBexTextView editView;
        public final static int ZERO = 0;

        public ContentMediaHolder(ViewGroup parent, NewEventFormListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_content_media,parent,false));
            title = itemView.findViewById(R.id.new_content_media_title);
            editView = itemView.findViewById(R.id.new_content_media_edit);
            RecyclerView recyclerView = itemView.findViewById(R.id.new_content_media_recycler);
            errorView = itemView.findViewById(R.id.new_content_media_error);
            itemView.setTag(NewContent.ContentType.MEDIA);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),RecyclerView.HORIZONTAL,false));
            // The host supplies the adapter once, when the holder is built, and bind never
            // replaces it.
            NewContentMediaAdapter adapter = listener.onContentMediaAdapter();
            recyclerView.setAdapter(adapter);
            // The touch callback is built on the same adapter object the inner list shows.
            RecyclerTouchHelper callback = new RecyclerTouchHelper(adapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            itemView.setOnClickListener(new EventFormClickListener(listener,3));
        }

        public void bind(NewContent content){
            String titleString = content.getTitle();
            title.setText(titleString);
            // The error line is hidden first, and the check below shows it again only for a
            // non-empty error.
            errorView.setVisibility(View.GONE);
            if(content.getError().isEmpty())
                resetInputError();
            else
                setInputError(content.getError());
        }

        /**
         * true shows the "done" string and false the "edit" string, both read from resources
         * through the item view's context.
         */
        public void onEditBtnAction(boolean edit){
            String status = edit? itemView.getContext().getString(R.string.done):itemView.getContext().getString(R.string.edit);
            editView.setText(status);
        }

        /**
         * The flag means hide: true gives GONE, false gives VISIBLE.
         */
        public void onShowEditBtn(boolean hide){
            int visibility = hide?View.GONE:View.VISIBLE;
            editView.setVisibility(visibility);
        }

        public void resetInputError(){
            errorView.setText("");
            errorView.setVisibility(View.GONE);
        }

        public void setInputError(String message){
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(message);
        }
    }

    /**
     * Location row with two states. While the item has no value it shows a tappable form field
     * with a button; once a value exists it shows a map and an address line. This holder stays
     * recyclable, so bind resets the tag, the registration, the listeners and the visible state
     * for each item.
     */
    public static class ContentMapHolder extends RecyclerView.ViewHolder{
        public final NewEventFormListener listener;
        public final QualeBexTextView title;
        public final QualeBexTextView mapTitle;
        public final EditText editText;
        public final AppCompatImageView button;
        public final MapView mapView;
        public final View formContainer;
        public final View mapContainer;
        public final QualeBexTextView address;
        public final QualeBexTextView errorView;
        @SuppressWarnings("FieldCanBeLocal")
        public final MarkerOptions markerOptions;
        public final static int ZERO = 0;
        public NewContent content;
        public TextWatcher errorListener;

        public ContentMapHolder(ViewGroup parent, NewEventFormListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_content_map,parent,false));
            formContainer = itemView.findViewById(R.id.new_content_form_container);
            title = itemView.findViewById(R.id.new_content_form_title);
            editText = itemView.findViewById(R.id.new_content_form);
            button = itemView.findViewById(R.id.new_content_form_btn);
            button.setOnClickListener(new EventFormClickListener(listener,2));
            mapContainer = itemView.findViewById(R.id.new_content_map_container);
            mapTitle = itemView.findViewById(R.id.new_content_map_title);
            address = itemView.findViewById(R.id.map_address);
            errorView = itemView.findViewById(R.id.new_content_error);
            View closeBtn = itemView.findViewById(R.id.map_address_close_btn_container);
            closeBtn.setOnClickListener(new MapClickListener2(this,2));
            mapView = itemView.findViewById(R.id.map_view);
            // The MapView lifecycle is driven by hand here: onCreate with an empty Bundle, then
            // onStart, before the first getMapAsync. MapReadyListener receives this holder and
            // code 2.
            Bundle mapViewBundle = new Bundle();
            mapView.onCreate(mapViewBundle);
            mapView.onStart();
            markerOptions = new MarkerOptions();
            mapView.getMapAsync(new MapReadyListener(this,2));
            // Starting state until bind runs: form and button visible, map hidden.
            formContainer.setVisibility(View.VISIBLE);
            mapContainer.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            errorListener = new MapTextWatcher(this);
            this.listener = listener;
        }

        public void bind(NewContent content){
            this.content = content;
            itemView.setTag(content.getContentType());
            listener.onTextChange(editText,content.getContentId());
            title.setText(content.getTitle());
            mapTitle.setText(content.getTitle());
            editText.setHint(content.getDescription());
            Drawable iconDrawable = content.getIcon();
            button.setImageDrawable(iconDrawable);
            // As with a DROP_MENU form row, the field takes no focus and no keyboard input, and
            // the value is chosen through MapClickListener2 taps.
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setClickable(false);
            // Hyphens are stripped for display only, and the raw value drives the form-or-map
            // choice below. Example: "a-b" is shown as "ab" and, being non-empty, switches the row
            // to the map.
            String value = content.getValue().replaceAll("-","");
            editText.setText(value);
            editText.setInputType(InputType.TYPE_NULL);
            editText.setOnClickListener(new MapClickListener2(this,0));
            editText.removeTextChangedListener(errorListener);
            editText.setOnClickListener(new MapClickListener2(this,1));
            if(!content.getValue().isEmpty()) {
                formContainer.setVisibility(View.GONE);
                mapContainer.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
            } else {
                formContainer.setVisibility(View.VISIBLE);
                mapContainer.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
            }
            if (content.getError().isEmpty())
                resetInputError();
            else
                setInputError(content.getError());
        }

        /**
         * Clears the text and the item's error but leaves the error view's visibility unchanged;
         * setInputError does not change visibility either.
         */
        public void resetInputError(){
            errorView.setText("");
            content.setError("");
        }

        /**
         * Called once a place is chosen. A non-empty text is stored as the item's value, the
         * address is shown, and the map is requested again through MapReadyHandler with the new
         * position. An empty text clears the field and brings back the form, but the item's value
         * stays as it was.
         */
        public void setFormEdit(String text, String addressString, LatLng position){
            if(!text.isEmpty()) {
                address.setText(addressString);
                content.setValue(text);
                formContainer.setVisibility(View.GONE);
                mapContainer.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
                mapView.getMapAsync(new MapReadyHandler(2, this, position));
            }else{
                editText.setText("");
                formContainer.setVisibility(View.VISIBLE);
                mapContainer.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Shows the message and stores it in the item, so a later bind shows it again.
         */
        public void setInputError(String message){
            errorView.setText(message);
            content.setError(message);
        }
    }

    /**
     * Row combining a switch with a text field. The item's value is either a boolean string, which
     * drives the switch, or free text, which goes into the field.
     */
    public static class ContentSwitchHolder extends RecyclerView.ViewHolder{
        public final QualeBexTextView title;
        public final EditText editText;
        public final SwitchCompat switchView;
        public final NewEventFormListener listener;
        public final QualeBexTextView errorView;
        public TextWatcher errorListener;
        public final static int ZERO = 0;
        public NewContent content;

        public ContentSwitchHolder(ViewGroup parent, NewEventFormListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_content_switch,parent,false));
            errorListener = new SwitchTextWatcher(this);
            title = itemView.findViewById(R.id.new_content_switch_price_title);
            editText = itemView.findViewById(R.id.new_content_switch_price);
            switchView = itemView.findViewById(R.id.new_content_switch);
            errorView = itemView.findViewById(R.id.new_content_switch_error);
            this.listener = listener;
        }

        @SuppressLint("SetTextI18n")
        public void bind(NewContent content){
            this.content = content;
            itemView.setTag(content.getContentType());
            String titleString = content.getTitle();
            title.setText(titleString);
            String hint = content.getDescription();
            editText.setHint(hint);
            // The previous bind's listener goes first, so the checks below write into no item.
            switchView.setOnCheckedChangeListener(null);
            // Only "true" or "false", in any letter case, count as a switch state. Example: "TRUE"
            // checks the switch and leaves the field's text alone. "12" goes into the field and
            // unchecks the switch, and that branch is the only one that registers the field with
            // the host.
            if(content.getValue().equalsIgnoreCase("true") || content.getValue().equalsIgnoreCase("false")) {
                try {
                    boolean status = Boolean.parseBoolean(content.getValue());
                    switchView.setChecked(status);
                    editText.setHint(editText.getHint());
                }catch (Exception e){
                    editText.setText(content.getValue());
                    switchView.setChecked(false);
                }
            }else {
                editText.setText(content.getValue());
                switchView.setChecked(false);
                listener.onTextChange(editText,content.getContentId());
            }
            // A new listener is set on every bind, after setChecked, so the bind itself is not
            // reported to it.
            switchView.setOnCheckedChangeListener(new SwitchCheckedListener(this,content,0));
            if(content.getError().isEmpty())
                resetInputError();
            else
                setInputError(content.getError());
        }

        /**
         * Clears the view only; the item's error is kept.
         */
        public void resetInputError(){
            errorView.setText("");
            errorView.setVisibility(View.GONE);
        }

        public void setInputError(String message){
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(message);
        }
    }

    /**
     * Read-only text row for POP_UP items. It shows the item's value, not its title.
     */
    public static class ContentLabelHolder extends RecyclerView.ViewHolder{
        public final NewEventFormListener listener;
        public final QualeBexTextView descView;
        public final QualeBexTextView errorView;
        public final static int ZERO = 0;
        public NewContent content;

        public ContentLabelHolder(ViewGroup parent, NewEventFormListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_content_label,parent,false));
            descView = itemView.findViewById(R.id.new_content_label_desc);
            errorView = itemView.findViewById(R.id.new_content_label_error);
            this.listener = listener;

        }

        public void bind(NewContent content){
            this.content = content;
            itemView.setTag(content.getContentType());
            String descString = content.getValue();
            descView.setText(descString);
            descView.setOnClickListener(v->diasble());
            if(content.getError().isEmpty())
                resetInputError();
            else
                setInputError(content.getError());
        }

        /**
         * Clears the item's error as well, so it needs a prior bind.
         */
        public void resetInputError(){
            errorView.setText("");
            content.setError("");
            errorView.setVisibility(View.GONE);
        }

        /**
         * Updates both the shown text and the bound item's value, so the choice is shown again on
         * the next bind.
         */
        public void setFormEdit(String text){
            descView.setText(text);
            content.setValue(text);
        }

        public void setInputError(String message){
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(message);
        }

        private void diasble(){
        }

    }

    /**
     * Confirm button row. It is bound from the adapter's action flag, not from an item, and taps
     * on its container go to EventFormClickListener with code 0.
     */
    public static class ContentActionHolder extends RecyclerView.ViewHolder{
        public final QualeBexTextView button;
        public final LinearLayout container;
        public final static int ZERO = 0;

        public ContentActionHolder(ViewGroup parent, NewEventFormListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_content_action,parent,false));
            container = itemView.findViewById(R.id.content_confirm_btn_container);
            button = itemView.findViewById(R.id.content_confirm_btn);
            container.setOnClickListener(new EventFormClickListener(listener,0));
        }

        /**
         * true uses the active colour and background, false the deactivated ones. Both come from
         * resources through each view's own context.
         */
        public void bind(boolean action){
            LinearLayout linearLayout = container;
            if(action) {
                button.setTextColor(ContextCompat.getColor(button.getContext(),R.color.buttonActiveTextColor));
                linearLayout.setBackground(ContextCompat.getDrawable(linearLayout.getContext(),R.drawable.button_active));
            }else{
                button.setTextColor(ContextCompat.getColor(button.getContext(),R.color.buttonDeactivatedTextColor));
                linearLayout.setBackground(ContextCompat.getDrawable(linearLayout.getContext(),R.drawable.button_deactivated));
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty list binds nothing.
        if(items.isEmpty())return;
        switch (holder.getItemViewType()){
            case 1:
                // Types 1, 2, 4 and 6 are marked not recyclable, so RecyclerView does not return
                // those holders to its pool for reuse with other items. Map, label, switch and
                // action holders stay recyclable.
                holder.setIsRecyclable(false);
                ((ContentFormHolder)holder).bind(items.get(position));
                break;
            case 2:
                holder.setIsRecyclable(false);
                ((ContentDescHolder)holder).bind(items.get(position));
                break;
            case 5:
                ((ContentMapHolder)holder).bind(items.get(position));
                break;
            case 6:
                holder.setIsRecyclable(false);
                ((ContentMediaHolder)holder).bind(items.get(position));
                break;
            case 4:
                holder.setIsRecyclable(false);
                ((ContentCalendarHolder)holder).bind(items.get(position));
                break;
            case 7:
                ((ContentLabelHolder)holder).bind(items.get(position));
                break;
            case 8:
                ((ContentSwitchHolder)holder).bind(items.get(position));
                break;
            // The action row reads the adapter field, not items.get(position).
            case 9:
                ((ContentActionHolder)holder).bind(action);
                break;
            // Placeholder rows (codes 0 and 3) carry no data to bind.
            default:
                break;
        }
    }

    /**
     * Only stores the flag. The confirm row shows the new state the next time it is bound, for
     * example after setData.
     */
    public void setAction(boolean show){
        this.action = show;
    }

    /**
     * The whole list is redrawn, so rows a shorter or longer list drops or adds are reported too.
     */
    public void setData(ArrayList<NewContent> newContents){
        // newContents must be a different list from items: clear runs first, so passing items
        // itself would leave the adapter empty.
        items.clear();
        items.addAll(newContents);
        notifyDataSetChanged();
    }
}
