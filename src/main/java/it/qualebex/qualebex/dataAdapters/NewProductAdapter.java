/*
 * Drives a form in a RecyclerView in which each NewContent item is shown by a holder chosen from
 * its content type: text fields, a description box, a media strip, a tappable label, a
 * price-or-switch row, a location row with a map, a divider and a confirm button. getItemViewType
 * maps the type to a TYPE constant, onCreateViewHolder builds the holder for that constant, and
 * onBindViewHolder fills it from the item at that position. The holders report back through the
 * NewProductFormListener given to the adapter, which supplies the media adapter, receives the edit
 * fields and gets click events. Several holders write values and errors back into the NewContent
 * they were bound to, so the adapter's items carry the form's state.
 */
package it.qualebex.qualebex.dataAdapters;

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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.adapter.listeners.ContentPlaceholderViewHolder;
import app.adapter.listeners.FormClickListener;
import app.adapter.listeners.FormFieldClickListener;
import app.adapter.listeners.MapClickListener;
import app.adapter.listeners.MapReadyHandler;
import app.adapter.listeners.MapReadyListener;
import app.adapter.listeners.SwitchCheckedListener;
import app.logging.ClickRouter;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.NewContent;
import it.qualebex.qualebex.ui.utils.touchhelper.RecyclerTouchHelper;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

import java.util.ArrayList;

public class NewProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list. The constructor and setData copy the given elements into it, so
     * later adds or removes on the caller's list don't reach the adapter. The NewContent objects
     * themselves are shared, and holders edit them in place.
     */
    public final ArrayList<NewContent> items = new ArrayList<>();
    public final NewProductFormListener formListener;
    /**
     * Whether the confirm row is drawn active. It is read only when the ACTION row is bound, never
     * from an item.
     */
    public boolean action;

    /**
     * Callbacks the form's host implements. onCreateViewHolder passes this one instance to every
     * holder class it builds.
     */
    public interface NewProductFormListener {
        /**
         * Called once for each media holder built, to supply the adapter for that holder's
         * horizontal media list.
         */
        NewContentMediaAdapter onContentMediaAdapter();

        void onItemSelected(NewContent.ContentType type);

        /**
         * Receives an EditText together with the id of the field it edits. The description, form
         * and map holders call it, and so does the switch holder in price mode.
         */
        void onTextChange(EditText input, NewContent.ContentId type);

        void onShowKeyboard();

        void onHideKeyboard();

        void sendData();
    }

    /**
     * Copies the items and sends a range-changed notice for positions 0 to size-1, then stores the
     * listener.
     */
    public NewProductAdapter(ArrayList<NewContent> items, NewProductFormListener formListener) {
        this.items.clear();
        this.items.addAll(items);
        notifyItemRangeChanged(0, items.size());
        this.formListener = formListener;
    }

    /**
     * The whole list is redrawn, so rows a shorter or longer list drops or adds are reported too.
     */
    public void setData(ArrayList<NewContent> data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position must lie within items, or get throws IndexOutOfBoundsException.
        NewContent item = this.items.get(position);
        NewContent.ContentType itemType = item.getContentType();

        // The returned values must stay distinct: description 0, form 1, divider 2, media 3, label
        // 5, map 6, action 7, switch 8. If two clashed, RecyclerView could hand one kind of holder
        // to another kind's row, and the casts in onBindViewHolder would throw ClassCastException.
        switch(itemType) {
            case INPUT: {
                return ContentFormHolder.TYPE;
            }

            case MEDIA: {
                return ContentMediaHolder.TYPE;
            }

            case POP_UP: {
                return ContentLabelHolder.TYPE;
            }

            case DIV: {
                return 2;
            }

            case SWITCH: {
                return ContentSwitchHolder.TYPE;
            }

            case POSITION: {
                return ContentMapHolder.TYPE;
            }

            case ACTION: {
                return ContentActionHolder.TYPE;
            }

            // DESCRIPTION and any type without its own case fall back to the description holder,
            // so a newly added ContentType shows as a description box until it gets a case here.
            case DESCRIPTION:
            default:
                return ContentDescHolder.TYPE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any value that is not a holder's TYPE, including 2, gets the divider layout in a
        // ContentPlaceholderViewHolder, which onBindViewHolder leaves unbound.
        switch(viewType) {
            case ContentFormHolder.TYPE: {
                return new ContentFormHolder(viewGroup, this.formListener);
            }

            case ContentMediaHolder.TYPE: {
                return new ContentMediaHolder(viewGroup, this.formListener);
            }

            case ContentLabelHolder.TYPE: {
                return new ContentLabelHolder(viewGroup, this.formListener);
            }

            case ContentSwitchHolder.TYPE: {
                return new ContentSwitchHolder(viewGroup, this.formListener);
            }

            case ContentMapHolder.TYPE: {
                return new ContentMapHolder(viewGroup, this.formListener);
            }

            case ContentActionHolder.TYPE: {
                return new ContentActionHolder(viewGroup, this.formListener);
            }

            case ContentDescHolder.TYPE: {
                return new ContentDescHolder(viewGroup, this.formListener);
            }

            case 2:
            default: {
                // The parent is used for layout params, but attachToRoot is false because
                // RecyclerView attaches the row itself.
                return new ContentPlaceholderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(AppResources.layout.item_new_content_div, viewGroup,false));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Guards against an empty list, where get(position) would throw.
        if(this.items.isEmpty()) return;

        // The holder's own type is used here rather than one recomputed from the item, and it
        // decides which cast below is made.
        int viewType = holder.getItemViewType();

        switch(viewType) {
            case ContentFormHolder.TYPE: {
                // Kept out of the recycled pool, so this holder, with the watcher and listeners it
                // picks up during bind, is not reused for another row.
                holder.setIsRecyclable(false);

                ((ContentFormHolder) holder).bind(this.items.get(position));
                break;
            }

            case ContentMediaHolder.TYPE: {
                // Kept out of the pool so the media strip and swipe helper set up in the
                // constructor stay with this row.
                holder.setIsRecyclable(false);

                ((ContentMediaHolder) holder).bind(this.items.get(position));
                break;
            }

            // Label and map holders stay recyclable, so a reused one is simply bound to a new
            // item.
            case ContentLabelHolder.TYPE: {
                ((ContentLabelHolder) holder).bind(this.items.get(position));
                break;
            }

            case ContentSwitchHolder.TYPE: {
                // Kept out of the pool because bind attaches a text watcher and a checked listener
                // tied to this item.
                holder.setIsRecyclable(false);

                ((ContentSwitchHolder) holder).bind(this.items.get(position));
                break;
            }

            case ContentMapHolder.TYPE: {
                ((ContentMapHolder) holder).bind(this.items.get(position));
                break;
            }

            // The action row ignores its item and shows the adapter's action flag instead.
            case ContentActionHolder.TYPE: {
                ((ContentActionHolder) holder).bind(this.action);
                break;
            }

            // The default placed before the description case only catches values that match no
            // label. Java picks a case by its value, not by where it sits in the switch.
            case 2:
            default: {
                break;
            }

            case ContentDescHolder.TYPE: {
                holder.setIsRecyclable(false);

                ((ContentDescHolder) holder).bind(this.items.get(position));
                break;
            }
        }
    }

    /**
     * Only stores the flag. The confirm button changes look only when the action row is next
     * bound, for example after that position is notified as changed.
     */
    public void setAction(boolean action) {
        this.action = action;
    }

    /**
     * Holds a free-text description field whose title, hint, text and error come from its item.
     * Unlike in the form holder, its tag, text callback and error watcher are set once in the
     * constructor, not on each bind.
     */
    public static class ContentDescHolder extends RecyclerView.ViewHolder {
        static final int TYPE = 0;

        public final QualeBexTextView titleView;
        public final EditText inputView;
        public final QualeBexTextView errorView;

        public NewContent content;
        public TextWatcher errorListener;

        public ContentDescHolder(ViewGroup parent, NewProductAdapter.NewProductFormListener formListener) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.layout.item_new_content_desc, parent, false));

            // The watcher is created with this holder so it can reach the holder's views and item.
            // It is attached at the end of the constructor, once inputView is set.
            this.errorListener = new DescErrorWatcher(this);

            this.titleView = this.itemView.findViewById(AppResources.id.new_content_desc_title);
            CardView input = this.itemView.findViewById(AppResources.id.new_content_desc_bkg);
            this.inputView = this.itemView.findViewById(AppResources.id.new_content_desc);
            this.errorView = this.itemView.findViewById(AppResources.id.new_content_desc_error);

            this.itemView.setTag(NewContent.ContentType.DESCRIPTION);

            // A tap on the card around the field moves focus into the field and asks the host to
            // show the keyboard.
            input.setOnClickListener(v -> {
                this.inputView.requestFocus();

                formListener.onShowKeyboard();
            });

            // Reported once per holder, always with the DESCRIPTION id, whatever id the later
            // bound item has.
            formListener.onTextChange(this.inputView, NewContent.ContentId.DESCRIPTION);

            this.inputView.addTextChangedListener(this.errorListener);

            // Taps on the row outside the card go to the host through FormClickListener with code
            // 1.
            this.itemView.setOnClickListener(new FormClickListener(formListener, 1));
        }

        public void bind(NewContent content) {
            this.content = content;

            String header = content.getTitle();

            this.titleView.setText(header);

            String description = content.getDescription();

            this.inputView.setHint(description);
            // Setting the text also fires the error watcher attached in the constructor.
            this.inputView.setText(content.getValue());

            // An empty error string means no error. getError must not return null, or isEmpty
            // throws.
            if(content.getError().isEmpty())
                this.resetInputError();
            else
                this.setInputError(content.getError());
        }

        public void setInputError(String error) {
            this.errorView.setVisibility(View.VISIBLE);
            this.errorView.setText(error);
        }

        /**
         * Hides the message but leaves the item's stored error as it is, unlike the form and label
         * holders.
         */
        public void resetInputError() {
            this.errorView.setText("");
            this.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds a titled text field with an icon button. When bound to a POSITION item, it turns the
     * field into a read-only one that reacts to taps instead of typing.
     */
    public static class ContentFormHolder extends RecyclerView.ViewHolder {
        public final QualeBexTextView titleView;
        public final EditText inputView;
        public final QualeBexTextView errorView;
        public final AppCompatImageView iconButton;

        public final NewProductFormListener formListener;

        public NewContent content;
        public TextWatcher errorListener;

        public ContentFormHolder(ViewGroup parent, NewProductFormListener formListener) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.layout.item_new_content_form, parent, false));

            this.errorListener = new FormErrorWatcher(this);
            this.titleView = this.itemView.findViewById(AppResources.id.new_content_form_title);
            this.inputView = this.itemView.findViewById(AppResources.id.new_content_form);
            this.errorView = this.itemView.findViewById(AppResources.id.new_content_form_error);
            this.iconButton = this.itemView.findViewById(AppResources.id.new_content_form_btn);

            this.formListener = formListener;
        }

        public void bind(NewContent content) {
            this.content = content;

            // Unlike the description holder, the tag and the onTextChange call follow each item
            // this holder is bound to.
            this.itemView.setTag(content.getContentType());

            NewContent.ContentId id = content.getContentId();

            this.formListener.onTextChange(this.inputView, id);

            String header = content.getTitle();

            this.titleView.setText(header);

            String description = content.getDescription();
            this.inputView.setHint(description);
            this.inputView.setText(content.getValue());

            Drawable icon = content.getIcon();

            this.iconButton.setImageDrawable(icon);

            // The tag set above picks the mode. setOnClickListener makes the field clickable
            // again, so taps still reach FormFieldClickListener with code 0 even though it takes
            // no keyboard input.
            if(this.itemView.getTag().equals(NewContent.ContentType.POSITION)) {
                this.inputView.setFocusable(false);
                this.inputView.setFocusableInTouchMode(false);
                this.inputView.setClickable(false);
                this.inputView.setInputType(InputType.TYPE_NULL);

                this.inputView.setOnClickListener(new FormFieldClickListener(this, 0));
            }

            else {
                // Other items get plain text with sentence capitalisation, and the error watcher
                // is attached here, after the first setText, so only the second setText and later
                // typing reach it.
                this.inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                this.inputView.addTextChangedListener(this.errorListener);

                String value = content.getValue();
                this.inputView.setText(value);
            }

            // The icon button reports through FormFieldClickListener with code 1 in both modes.
            this.iconButton.setOnClickListener(new FormFieldClickListener(this, 1));

            if(content.getError().isEmpty())
                this.resetInputError();
            else
                this.setInputError(content.getError());
        }

        public void setInputError(String error) {
            this.errorView.setVisibility(View.VISIBLE);
            this.errorView.setText(error);
        }

        /**
         * Clears the item's stored error as well as the message, so the error does not come back
         * at the next bind.
         */
        public void resetInputError() {
            this.errorView.setText("");
            this.content.setError("");
            this.errorView.setVisibility(View.GONE);
        }

        /**
         * For a POSITION row, the address is shown without hyphens but stored whole in the item.
         * For example, "12-B Main St" shows as "12B Main St" while the item's value keeps "12-B
         * Main St". Other rows only change the shown text and leave the item's value untouched
         * here.
         */
        public void setFormEdit(String address) {
            if(this.itemView.getTag().equals(NewContent.ContentType.POSITION)) {
                String value = address.replaceAll("-", "");

                this.inputView.setText(value);

                this.content.setValue(address);
            }

            else {
                this.inputView.setText(address);
            }
        }

        static final int TYPE = 1;
    }

    /**
     * Shows the item's value as tappable text with an error line. Taps go through ClickRouter with
     * code 15, and setFormEdit puts a new value both on screen and into the item.
     */
    public static class ContentLabelHolder extends RecyclerView.ViewHolder {
        public final QualeBexTextView descView;
        public final QualeBexTextView errorView;

        public final NewProductFormListener formListener;

        public NewContent content;

        public ContentLabelHolder(ViewGroup parent, NewProductFormListener formListener) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.layout.item_new_content_label, parent, false));

            this.descView = this.itemView.findViewById(AppResources.id.new_content_label_desc);
            this.errorView = this.itemView.findViewById(AppResources.id.new_content_label_error);

            this.formListener = formListener;
        }

        public void bind(NewContent content) {
            this.content = content;

            this.itemView.setTag(content.getContentType());

            String value = content.getValue();

            this.descView.setText(value);
            this.descView.setOnClickListener(new ClickRouter(this, 15));

            if(content.getError().isEmpty())
                this.resetInputError();
            else
                this.setInputError(content.getError());
        }

        public void setInputError(String error) {
            this.errorView.setVisibility(View.VISIBLE);
            this.errorView.setText(error);
        }

        public void resetInputError() {
            this.errorView.setText("");
            this.content.setError("");
            this.errorView.setVisibility(View.GONE);
        }

        public void setFormEdit(String address) {
            this.descView.setText(address);

            this.content.setValue(address);
        }

        static final int TYPE = 5;
    }

    /**
     * Shows a titled horizontal strip of media from the host's NewContentMediaAdapter, with swipe
     * handling from RecyclerTouchHelper and an edit label the host can relabel or hide.
     */
    public static class ContentMediaHolder extends RecyclerView.ViewHolder {
        public final QualeBexTextView titleView;
        public final QualeBexTextView editView;
        public final QualeBexTextView errorView;

        public ContentMediaHolder(ViewGroup parent, NewProductAdapter.NewProductFormListener formListener) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.layout.item_new_content_media, parent, false));

            this.titleView = this.itemView.findViewById(AppResources.id.new_content_media_title);
            QualeBexTextView edit = this.itemView.findViewById(AppResources.id.new_content_media_edit);
            RecyclerView mediaRecycler = this.itemView.findViewById(AppResources.id.new_content_media_recycler);

            this.editView = edit;
            this.errorView = this.itemView.findViewById(AppResources.id.new_content_media_error);

            this.itemView.setTag(NewContent.ContentType.MEDIA);

            mediaRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));

            // The host supplies the strip's adapter at construction, so the strip's contents come
            // from the host and not from the NewContent item. bind never touches the strip.
            NewContentMediaAdapter adapter = formListener.onContentMediaAdapter();

            mediaRecycler.setAdapter(adapter);

            // The swipe callback is built on the same adapter, so swipes act on the list the strip
            // shows.
            RecyclerTouchHelper swipeController = new RecyclerTouchHelper(adapter);

            new ItemTouchHelper(swipeController).attachToRecyclerView(mediaRecycler);

            // Taps on the row go to the host through FormClickListener with code 3.
            this.itemView.setOnClickListener(new FormClickListener(formListener, 3));
        }

        /**
         * Sets only the title and the error. The item is not stored, so this holder never writes
         * back to it.
         */
        public void bind(NewContent content) {
            String header = content.getTitle();

            this.titleView.setText(header);

            this.errorView.setVisibility(View.GONE);

            if(content.getError().isEmpty())
                this.resetInputError();
            else
                this.setInputError(content.getError());
        }

        public void setInputError(String error) {
            this.errorView.setVisibility(View.VISIBLE);
            this.errorView.setText(error);
        }

        public void resetInputError() {
            this.errorView.setText("");
            this.errorView.setVisibility(View.GONE);
        }

        /**
         * Passing true shows the done string and false shows the edit string, both taken from
         * resources.
         */
        public void onEditBtnAction(boolean visible) {
            String edit;

            if(visible)
                edit = this.itemView.getContext().getString(AppResources.string.done);

            else
                edit = this.itemView.getContext().getString(AppResources.string.edit);

            this.editView.setText(edit);
        }

        public void onShowEditBtn(boolean visible) {
            // The flag is inverted here: true hides the edit label and false shows it.
            int v = !visible ? View.VISIBLE : View.GONE;

            this.editView.setVisibility(v);
        }

        static final int TYPE = 3;
    }

    /**
     * Shows one item either as a switch or as a price field. A value of "true" or "false", in any
     * case, sets the switch; any other value becomes price text with the switch off.
     */
    public static class ContentSwitchHolder extends RecyclerView.ViewHolder {
        public final QualeBexTextView titleView;
        public final EditText priceInput;
        public final SwitchCompat switchView;
        public final QualeBexTextView errorView;

        public final NewProductFormListener formListener;

        public TextWatcher errorListener;
        public NewContent content;

        public ContentSwitchHolder(ViewGroup parent, NewProductFormListener formListener) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.layout.item_new_content_switch, parent, false));

            this.errorListener = new SwitchErrorWatcher(this);
            this.titleView = this.itemView.findViewById(AppResources.id.new_content_switch_price_title);
            this.priceInput = this.itemView.findViewById(AppResources.id.new_content_switch_price);
            this.switchView = this.itemView.findViewById(AppResources.id.new_content_switch);
            this.errorView = this.itemView.findViewById(AppResources.id.new_content_switch_error);

            this.formListener = formListener;
        }

        public void bind(NewContent content) {
            this.content = content;

            this.itemView.setTag(content.getContentType());

            String header = content.getTitle();

            this.titleView.setText(header);

            String description = content.getDescription();
            this.priceInput.setHint(description);
            // The previous bind's listener goes first, so the checks below write into no item.
            this.switchView.setOnCheckedChangeListener(null);

            // Example: "TRUE" passes this test and parseBoolean returns true, so the switch turns
            // on. "12.50" goes to the else branch, which fills the price field with "12.50" and
            // leaves the switch off. getValue must not return null.
            if(content.getValue().equalsIgnoreCase("true") || content.getValue().equalsIgnoreCase("false")) {
                try {
                    boolean isSwitch = Boolean.parseBoolean(content.getValue());
                    this.switchView.setChecked(isSwitch);
                } catch(Exception e) {
                    this.priceInput.setText(content.getValue());
                    this.switchView.setChecked(false);
                }
            }

            else {
                this.priceInput.setText(content.getValue());
                this.switchView.setChecked(false);

                // Only in price mode is the watcher attached and the field handed to the host, so
                // typed prices are tracked under the item's id.
                this.priceInput.addTextChangedListener(this.errorListener);

                this.formListener.onTextChange(this.priceInput, content.getContentId());
            }

            // The listener is built with this item and code 1, so later toggles apply to the row
            // now shown.
            this.switchView.setOnCheckedChangeListener(new SwitchCheckedListener(this, content, 1));

            if(content.getError().isEmpty())
                this.resetInputError();
            else
                this.setInputError(content.getError());
        }

        public void setInputError(String error) {
            this.errorView.setVisibility(View.VISIBLE);
            this.errorView.setText(error);
        }

        public void resetInputError() {
            this.errorView.setText("");
            this.errorView.setVisibility(View.GONE);
        }

        static final int TYPE = 8;
    }

    /**
     * Shows a location row in two states. While the item has no value, it is a read-only field
     * with a button; once it has one, it becomes a map panel with an address line and a close
     * control. setFormEdit switches between the two and gives the map a callback carrying the
     * chosen position.
     */
    public static class ContentMapHolder extends RecyclerView.ViewHolder {
        public final View formContainer;
        public final View mapContainer;
        public final QualeBexTextView formTitleView;
        public final QualeBexTextView mapTitleView;
        public final EditText formInput;
        public final AppCompatImageView formButton;
        public final QualeBexTextView addressView;
        public final QualeBexTextView errorView;
        public final MapView mapView;

        public final NewProductFormListener formListener;

        public NewContent content;
        public TextWatcher errorListener;
        public final MarkerOptions markerOptions;

        public ContentMapHolder(ViewGroup parent,  NewProductFormListener formListener) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.layout.item_new_content_map, parent, false));

            this.errorListener = new ToggleLikeCallback(this);
            this.formContainer = this.itemView.findViewById(AppResources.id.new_content_form_container);
            this.formTitleView = this.itemView.findViewById(AppResources.id.new_content_form_title);
            this.formInput = this.itemView.findViewById(AppResources.id.new_content_form);
            this.formButton = this.itemView.findViewById(AppResources.id.new_content_form_btn);
            this.mapContainer = this.itemView.findViewById(AppResources.id.new_content_map_container);
            this.mapTitleView = this.itemView.findViewById(AppResources.id.new_content_map_title);
            this.addressView = this.itemView.findViewById(AppResources.id.map_address);
            this.errorView = this.itemView.findViewById(AppResources.id.new_content_error);

            // The form button reports to the host with code 2, and the close control on the
            // address line reports through MapClickListener with code 2.
            this.formButton.setOnClickListener(new FormClickListener(formListener, 2));

            this.itemView.findViewById(AppResources.id.map_address_close_btn_container).setOnClickListener(new MapClickListener(this, 2));

            this.mapView = this.itemView.findViewById(AppResources.id.map_view);

            // A MapView needs its lifecycle calls before getMapAsync. An empty Bundle is passed,
            // so no saved map state is restored.
            this.mapView.onCreate(new Bundle());
            this.mapView.onStart();

            this.markerOptions = new MarkerOptions();

            // Asks for the map once per holder. The map arrives later through MapReadyListener
            // with code 3.
            this.mapView.getMapAsync(new MapReadyListener(this, 3));

            // The row starts in the form state until bind or setFormEdit changes it.
            this.formContainer.setVisibility(View.VISIBLE);
            this.mapContainer.setVisibility(View.GONE);
            this.formButton.setVisibility(View.VISIBLE);

            this.formListener = formListener;
        }

        public void bind(NewContent content) {
            this.content = content;

            this.itemView.setTag(content.getContentType());

            NewContent.ContentId id = content.getContentId();
            EditText input = this.formInput;

            this.formListener.onTextChange(input, id);

            String header = content.getTitle();

            this.formTitleView.setText(header);
            this.mapTitleView.setText(header);

            String description = content.getDescription();

            input.setHint(description);

            Drawable icon = content.getIcon();

            this.formButton.setImageDrawable(icon);

            // The field never takes typing. It only shows the value without hyphens and reacts to
            // taps.
            input.setFocusable(false);
            input.setFocusableInTouchMode(false);
            input.setClickable(false);

            String value = content.getValue().replaceAll("-", "");
            input.setText(value);

            input.setInputType(InputType.TYPE_NULL);

            // A view keeps a single click listener, so of the two set here only the last one, with
            // code 1, stays on the field.
            input.setOnClickListener(new MapClickListener(this, 0));
            input.removeTextChangedListener(this.errorListener);
            input.setOnClickListener(new MapClickListener(this, 1));

            // A stored value means a place was already chosen, so the map panel is shown. The
            // address line is filled only by setFormEdit, not by bind.
            if(!content.getValue().isEmpty()) {
                this.formContainer.setVisibility(View.GONE);
                this.mapContainer.setVisibility(View.VISIBLE);
                this.formButton.setVisibility(View.GONE);
            }

            else {
                this.formContainer.setVisibility(View.VISIBLE);
                this.mapContainer.setVisibility(View.GONE);
                this.formButton.setVisibility(View.VISIBLE);
            }

            if(content.getError().isEmpty())
                this.resetInputError();
            else
                this.setInputError(content.getError());
        }

        /**
         * Unlike the other holders, this one keeps the item's error in step with the message and
         * never changes the error view's visibility.
         */
        public void setInputError(String error) {
            this.errorView.setText(error);

            this.content.setError(error);
        }

        public void resetInputError() {
            this.errorView.setText("");

            this.content.setError("");
        }

        /**
         * An empty address returns the row to the form state without touching the item. Otherwise
         * addressDesc is shown, address is stored, and a MapReadyHandler carrying the position is
         * queued to run once the map is ready.
         */
        public void setFormEdit(String address, String addressDesc, LatLng position) {
            if (!address.isEmpty()) {
                this.addressView.setText(addressDesc);

                this.content.setValue(address);

                this.formContainer.setVisibility(View.GONE);
                this.mapContainer.setVisibility(View.VISIBLE);
                this.formButton.setVisibility(View.GONE);

                MapReadyHandler callback = new MapReadyHandler(3, this, position);
                this.mapView.getMapAsync(callback);
            }

            else {
                this.formContainer.setVisibility(View.VISIBLE);
                this.mapContainer.setVisibility(View.GONE);
                this.formButton.setVisibility(View.VISIBLE);
            }
        }

        static final int TYPE = 6;
    }

    /**
     * A confirm button whose text colour and background follow the flag passed to bind. Taps on
     * its container go to the host with code 0 whatever the flag is.
     */
    public static class ContentActionHolder extends RecyclerView.ViewHolder {
        public final QualeBexTextView confirmButton;
        public final LinearLayout confirmContainer;

        public ContentActionHolder(ViewGroup parent, NewProductFormListener formListener) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.layout.item_new_content_action, parent, false));

            this.confirmButton = this.itemView.findViewById(AppResources.id.content_confirm_btn);
            this.confirmContainer = this.itemView.findViewById(AppResources.id.content_confirm_btn_container);

            this.confirmContainer.setOnClickListener(new FormClickListener(formListener, 0));
        }

        public void bind(boolean active) {
            if (active) {
                this.confirmButton.setTextColor(ContextCompat
                        .getColor(this.confirmButton.getContext(), AppResources.color.buttonActiveTextColor));

                this.confirmContainer.setBackground(ContextCompat.getDrawable(this.confirmContainer.getContext(), AppResources.drawable.button_active));
            }

            else {
                this.confirmButton.setTextColor(ContextCompat
                        .getColor(this.confirmButton.getContext(), AppResources.color.buttonDeactivatedTextColor));

                this.confirmContainer.setBackground(ContextCompat.getDrawable(this.confirmContainer.getContext(), AppResources.drawable.button_deactivated));
            }
        }

        static final int TYPE = 7;
    }
}
