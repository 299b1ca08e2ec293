/*
 * Drives the form for creating new content as one RecyclerView. Each NewContent item's content
 * type is mapped to a numeric view type, and that number picks one of the nested holders
 * (description, text form, media strip, label, map, confirm action) or a plain divider layout.
 * Holders write into the NewContent they were last bound to, keeping its value and error there so
 * that a rebind restores them. They hand clicks and text fields to the shared
 * NewContentFormListener. The confirm row is drawn from the adapter-wide action flag rather than
 * from its item, and the media row hosts a second adapter that the listener supplies.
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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.n_2;

import app.logging.ClickRouter;

import app.adapter.listeners.ContentFormClickListener;
import app.adapter.listeners.ContentMapClickListener;
import app.adapter.listeners.ContentTypeClickListener;
import app.adapter.listeners.MapReadyHandler;
import app.adapter.listeners.MapReadyListener;
import app.adapter.listeners.NewContentHolder;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.NewContent;
import it.qualebex.qualebex.ui.utils.touchhelper.RecyclerTouchHelper;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

import java.util.ArrayList;

public class NewContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Passed to every holder this adapter creates, so all rows report to the same listener.
   */
  public final NewContentFormListener formListener;
  /**
   * The adapter's own list: the constructor and setData copy the caller's elements into it, so
   * later changes to the caller's list are not seen here until setData is called again.
   */
  public final ArrayList<NewContent> items = new ArrayList<>();
  /**
   * Only the confirm row reads this flag. setAction stores it without notifying, so the confirm
   * row changes its look only the next time it is bound.
   */
  public boolean action;

  /**
   * Copies the given items into the adapter's own list before the listener is stored.
   */
  public NewContentAdapter(ArrayList<NewContent> items, NewContentFormListener listener) {
    this.items.clear();
    this.items.addAll(items);
    notifyItemRangeChanged(0, items.size());
    this.formListener = listener;
  }

  public void setAction(boolean active) {
    this.action = active;
  }

  /**
   * Replaces the contents in place; the whole list is redrawn, so rows a shorter or longer list
   * drops or adds are reported too.
   */
  public void setData(ArrayList<NewContent> data) {
    this.items.clear();
    this.items.addAll(data);
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    NewContentFormListener listener = formListener;
    // The number from getItemViewType picks the holder. Type 2 (DIV), and any type without a case,
    // falls through to a bare NewContentHolder on the divider layout; for example, a DIV item gets
    // type 2 and an item_new_content_div row.
    return switch (viewType) {
      case 0 -> new ContentDescHolder(parent, listener);
      case 1 -> new ContentFormHolder(parent, listener);
      case 3 -> new ContentMediaHolder(parent, listener);
      case 5 -> new ContentLabelHolder(parent, listener);
      case 6 -> new ContentMapHolder(parent, listener);
      case 7 -> new ContentActionHolder(parent, listener);
      default -> new NewContentHolder(
        LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_new_content_div, parent, false)
      );
    };
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // With no items there is nothing to bind. Type 2 has no case, so divider rows are inflated but
    // never bound.
    if (!items.isEmpty()) {
      switch (holder.getItemViewType()) {
        case 0 -> {
          // Description and media rows are marked not recyclable, so RecyclerView does not hand
          // their views to other positions; each keeps the watcher or nested adapter it set up in
          // its constructor.
          holder.setIsRecyclable(false);
          ((ContentDescHolder) holder).bind(items.get(position));
        }
        case 1 -> ((ContentFormHolder) holder).bind(items.get(position));
        case 3 -> {
          holder.setIsRecyclable(false);
          ((ContentMediaHolder) holder).bind(items.get(position));
        }
        case 5 -> ((ContentLabelHolder) holder).bind(items.get(position));
        case 6 -> ((ContentMapHolder) holder).bind(items.get(position));
        // The action row ignores its item and is drawn only from the adapter's action flag.
        case 7 -> ((ContentActionHolder) holder).bind(action);
      }
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Must agree with the cases in onCreateViewHolder and onBindViewHolder. Content types not
    // listed, such as DESCRIPTION, fall to 0, the description holder, and 4 is never returned.
    return switch (items.get(position).getContentType()) {
      case INPUT -> 1;
      case DIV -> 2;
      case MEDIA -> 3;
      case POP_UP -> 5;
      case POSITION -> 6;
      case ACTION -> 7;
      default -> 0;
    };
  }

  /**
   * Description row: a title, an editable text field and an error line, with every listener wired
   * once in the constructor rather than on each bind.
   */
  public static class ContentDescHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_INDEX = 0;

    public final QualeBexTextView titleView;
    public final QualeBexTextView errorView;
    public final EditText inputView;
    public NewContent content;
    /**
     * A single watcher per holder, attached to inputView only once.
     */
    public TextWatcher errorListener = new DescErrorWatcher(this);

    public ContentDescHolder(ViewGroup parent, NewContentFormListener listener) {
      super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_new_content_desc, parent, false));
      final CardView container = itemView.findViewById(AppResources.id.new_content_desc_bkg);
      titleView = itemView.findViewById(AppResources.id.new_content_desc_title);
      inputView = itemView.findViewById(AppResources.id.new_content_desc);
      errorView = itemView.findViewById(AppResources.id.new_content_desc_error);

      itemView.setTag(NewContent.ContentType.DESCRIPTION);
      container.setOnClickListener(new n_2(1, this, listener));
      // The listener gets this field once, at creation, tagged DESCRIPTION, whereas the form and
      // map holders pass theirs on every bind.
      listener.onTextChange(inputView, NewContent.ContentType.DESCRIPTION);
      inputView.addTextChangedListener(errorListener);
      // The card container and the whole row each get a click listener, so a tap on either one
      // reacts.
      itemView.setOnClickListener(new ContentTypeClickListener(listener, 1));
    }

    public void bind(NewContent item) {
      content = item;

      final String title = item.getTitle();
      titleView.setText(title);

      final String description = item.getDescription();
      inputView.setHint(description);
      // The item's description is used as the hint and its value as the text.
      inputView.setText(item.getValue());

      // An empty error hides the error line; any other text is shown, so a stored error survives
      // rebinding.
      if (item.getError().isEmpty()) resetInputError();
      else setInputError(item.getError());
    }

    public void resetInputError() {
      errorView.setText("");
      errorView.setVisibility(View.GONE);
    }

    public void setInputError(String s) {
      errorView.setVisibility(View.VISIBLE);
      errorView.setText(s);
    }
  }

  /**
   * Text-input row. bind decides, from the item's content type stored as the view tag, whether the
   * field is editable or read-only.
   */
  public static class ContentFormHolder extends RecyclerView.ViewHolder {

    public final NewContentFormListener formListener;
    public final QualeBexTextView titleView;
    public final QualeBexTextView errorView;
    public final EditText inputView;
    public final AppCompatImageView buttonView;
    public NewContent content;
    public TextWatcher errorListener = new FormErrorWatcher(this);

    public ContentFormHolder(ViewGroup parent, NewContentFormListener listener) {
      super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_new_content_form, parent, false));
      titleView = itemView.findViewById(AppResources.id.new_content_form_title);
      inputView = itemView.findViewById(AppResources.id.new_content_form);
      errorView = itemView.findViewById(AppResources.id.new_content_form_error);
      buttonView = itemView.findViewById(AppResources.id.new_content_form_btn);
      formListener = listener;
    }

    public void bind(NewContent item) {
      content = item;
      // The tag is set from the item and read back here. setFormEdit later checks the same tag, so
      // it must be set before any call to setFormEdit.
      itemView.setTag(item.getContentType());
      final NewContent.ContentType tag = (NewContent.ContentType) itemView.getTag();
      // Unlike the description row, the listener gets the field again on every bind, together with
      // the current content type.
      formListener.onTextChange(inputView, tag);

      titleView.setText(item.getTitle());
      inputView.setHint(item.getDescription());

      final Drawable icon = item.getIcon();
      buttonView.setImageDrawable(icon);

      if (!itemView.getTag().equals(NewContent.ContentType.POSITION) && !itemView.getTag().equals(NewContent.ContentType.POP_UP)) {
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // The watcher is attached before setText, so it also sees the value being bound.
        inputView.addTextChangedListener(errorListener);
        inputView.setText(item.getValue());
      } else {
        // Position and pop-up values are picked elsewhere, so the field is read-only here
        inputView.setFocusable(false);
        inputView.setFocusableInTouchMode(false);
        inputView.setClickable(false);
        // Dashes are dropped only from the shown text; the item's value keeps them. For example, a
        // value "a-b" is shown as "ab".
        inputView.setText(item.getValue().replaceAll("-", ""));
        inputView.setInputType(android.text.InputType.TYPE_NULL);
        // The field itself routes taps through ContentFormClickListener with 0, and the button
        // below uses 1, so the two can be told apart.
        inputView.setOnClickListener(new ContentFormClickListener(this, 0));
        // Detaches the watcher in case an earlier bind of this holder attached it on the editable
        // branch.
        inputView.removeTextChangedListener(errorListener);
      }

      buttonView.setOnClickListener(new ContentFormClickListener(this, 1));

      if (item.getError().isEmpty()) resetInputError();
      else setInputError(item.getError());
    }

    /**
     * Clears the error in the bound item as well as on screen, whereas setInputError only shows
     * it. content must already be set by bind.
     */
    public void resetInputError() {
      errorView.setText("");
      content.setError("");
      errorView.setVisibility(View.GONE);
    }

    /**
     * For POSITION rows the text is shown without dashes and the full value is stored in the item.
     * Other rows only change the field's text.
     */
    public void setFormEdit(String value) {
      if (itemView.getTag().equals(NewContent.ContentType.POSITION)) {
        inputView.setText(value.replaceAll("-", ""));
        content.setValue(value);
      } else inputView.setText(value);
    }

    public void setInputError(String s) {
      errorView.setVisibility(View.VISIBLE);
      errorView.setText(s);
    }
  }

  /**
   * Location row with two states: a read-only form with a button while no value is set, and a map
   * with an address once a value exists.
   */
  public static class ContentMapHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_INDEX = 0;

    public final NewContentFormListener formListener;
    public final QualeBexTextView titleView;
    public final QualeBexTextView mapTitleView;
    public final QualeBexTextView errorView;
    public final QualeBexTextView addressView;
    public final View formContainer;
    public final View mapContainer;
    public final EditText inputView;
    public final AppCompatImageView buttonView;
    public final MapView mapView;
    public final MarkerOptions markerOptions;
    public NewContent content;
    public TextWatcher errorListener = new MapErrorWatcher(this);

    public ContentMapHolder(ViewGroup parent, NewContentFormListener listener) {
      super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_new_content_map, parent, false));
      formContainer = itemView.findViewById(AppResources.id.new_content_form_container);
      titleView = itemView.findViewById(AppResources.id.new_content_form_title);
      inputView = itemView.findViewById(AppResources.id.new_content_form);
      buttonView = itemView.findViewById(AppResources.id.new_content_form_btn);

      buttonView.setOnClickListener(new ContentTypeClickListener(listener, 2));
      mapContainer = itemView.findViewById(AppResources.id.new_content_map_container);
      mapTitleView = itemView.findViewById(AppResources.id.new_content_map_title);
      addressView = itemView.findViewById(AppResources.id.map_address);
      errorView = itemView.findViewById(AppResources.id.new_content_error);

      View addressCloseButtonContainer = itemView.findViewById(AppResources.id.map_address_close_btn_container);
      addressCloseButtonContainer.setOnClickListener(new ContentMapClickListener(this, 0));

      mapView = itemView.findViewById(AppResources.id.map_view);
      // MapView must be sent its lifecycle calls before it can draw; here it gets an empty state
      // bundle and is started at once.
      mapView.onCreate(new Bundle());
      mapView.onStart();
      markerOptions = new MarkerOptions();
      // The map loads in the background; the listener is called when the map is ready.
      mapView.getMapAsync(new MapReadyListener(this, 0));

      // Starts in the empty state, with the form and button shown and the map hidden, until bind
      // or setFormEdit says otherwise.
      formContainer.setVisibility(View.VISIBLE);
      mapContainer.setVisibility(View.GONE);
      buttonView.setVisibility(View.VISIBLE);

      formListener = listener;
    }

    public void bind(NewContent item) {
      content = item;
      itemView.setTag(item.getContentType());
      final NewContent.ContentType tag = (NewContent.ContentType) itemView.getTag();
      // As in the form row, the listener gets the field and content type on every bind.
      formListener.onTextChange(inputView, tag);

      titleView.setText(item.getTitle());
      mapTitleView.setText(item.getTitle());
      inputView.setHint(item.getDescription());

      Drawable icon = item.getIcon();
      buttonView.setImageDrawable(icon);

      // The field is always read-only here; the location comes from the button or the field's
      // click listener, and the watcher is detached.
      inputView.setFocusable(false);
      inputView.setFocusableInTouchMode(false);
      inputView.setClickable(false);
      inputView.setText(item.getValue().replaceAll("-", ""));
      inputView.setInputType(android.text.InputType.TYPE_NULL);
      inputView.setOnClickListener(new ContentMapClickListener(this, 1));
      inputView.removeTextChangedListener(errorListener);
      inputView.setOnClickListener(new ContentMapClickListener(this, 2));

      // An empty value shows the form and button; any value hides them and shows the map. For
      // example, "" gives the form, while "a-b" gives the map.
      if (item.getValue().isEmpty()) {
        formContainer.setVisibility(View.VISIBLE);
        mapContainer.setVisibility(View.GONE);
        buttonView.setVisibility(View.VISIBLE);
      } else {

        formContainer.setVisibility(View.GONE);
        mapContainer.setVisibility(View.VISIBLE);
        buttonView.setVisibility(View.GONE);
      }

      if (item.getError().isEmpty()) resetInputError();
      else setInputError(item.getError());
    }

    /**
     * Clears the error text and the item's error, but leaves the error line's visibility as it is.
     */
    public void resetInputError() {
      errorView.setText("");
      content.setError("");
    }

    /**
     * A non-empty value is stored in the item and switches to the map state, where the map is
     * asked again to show latLng. An empty value only clears the field and goes back to the form;
     * the item's value is left unchanged.
     */
    public void setFormEdit(String value, String address, LatLng latLng) {
      if (!value.isEmpty()) {
        addressView.setText(address);
        content.setValue(value);
        formContainer.setVisibility(View.GONE);
        mapContainer.setVisibility(View.VISIBLE);
        buttonView.setVisibility(View.GONE);
        mapView.getMapAsync(new MapReadyHandler(0, this, latLng));
      } else {
        inputView.setText("");
        formContainer.setVisibility(View.VISIBLE);
        mapContainer.setVisibility(View.GONE);
        buttonView.setVisibility(View.VISIBLE);
      }
    }

    /**
     * Stores the error in the item as well as showing it, so the next bind restores it.
     */
    public void setInputError(String s) {
      errorView.setText(s);
      content.setError(s);
    }
  }

  /**
   * Media row: a title, an edit toggle, an error line and a horizontal list of images fed by a
   * second adapter.
   */
  public static class ContentMediaHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_INDEX = 0;

    public final QualeBexTextView titleView;
    public final QualeBexTextView errorView;
    public final QualeBexTextView editView;

    public ContentMediaHolder(ViewGroup parent, NewContentFormListener listener) {
      super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_new_content_media, parent, false));
      titleView = itemView.findViewById(AppResources.id.new_content_media_title);
      editView = itemView.findViewById(AppResources.id.new_content_media_edit);
      // The nested list is kept only as a local; after this it is reached only through its
      // adapter.
      RecyclerView imagesView = itemView.findViewById(AppResources.id.new_content_media_recycler);
      errorView = itemView.findViewById(AppResources.id.new_content_media_error);

      itemView.setTag(NewContent.ContentType.MEDIA);
      imagesView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));

      // The listener builds or returns the nested adapter, once per media holder created.
      NewContentMediaAdapter adapter = listener.onContentMediaAdapter();

      imagesView.setAdapter(adapter);
      // RecyclerTouchHelper wraps the nested adapter so that drag gestures reach its onItemMove.
      ItemTouchHelper.Callback callback = new RecyclerTouchHelper(adapter);
      ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
      touchHelper.attachToRecyclerView(imagesView);
      itemView.setOnClickListener(new ContentTypeClickListener(listener, 3));
    }

    public void bind(NewContent item) {
      final String title = item.getTitle();
      titleView.setText(title);

      // The error line is hidden first, then shown again below only if the item carries an error.
      errorView.setVisibility(View.GONE);

      if (item.getError().isEmpty()) resetInputError();
      else setInputError(item.getError());
    }

    /**
     * Shows the "done" string while editing and the "edit" string otherwise.
     */
    public void onEditBtnAction(boolean isEditing) {
      String text = isEditing ? itemView.getContext().getString(AppResources.string.done) : itemView.getContext()
        .getString(AppResources.string.edit);
      editView.setText(text);
    }

    public void onShowEditBtn(boolean canShow) {
      // Going by the code, true hides the edit button and false shows it.
      int visibility = canShow ? View.GONE : View.VISIBLE;
      editView.setVisibility(visibility);
    }

    public void resetInputError() {
      errorView.setText("");
      errorView.setVisibility(View.GONE);
    }

    public void setInputError(String s) {
      errorView.setVisibility(View.VISIBLE);
      errorView.setText(s);
    }
  }

  /**
   * Confirm button row. Its only state is the adapter's action flag, and a tap is reported to the
   * listener through ContentTypeClickListener with 0.
   */
  public static class ContentActionHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_INDEX = 0;

    public final QualeBexTextView confirmButton;

    public final LinearLayout confirmContainer;

    public ContentActionHolder(ViewGroup parent, NewContentFormListener listener) {
      super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_new_content_action, parent, false));
      confirmButton = itemView.findViewById(AppResources.id.content_confirm_btn);
      confirmContainer = itemView.findViewById(AppResources.id.content_confirm_btn_container);

      confirmContainer.setOnClickListener(new ContentTypeClickListener(listener, 0));
    }

    public void bind(boolean action) {
      // true gives active text colour and background; false gives the deactivated pair.
      if (action) {
        confirmButton.setTextColor(ContextCompat.getColor(confirmButton.getContext(), AppResources.color.buttonActiveTextColor));
        confirmContainer.setBackground(ContextCompat.getDrawable(confirmContainer.getContext(), AppResources.drawable.button_active));
      } else {
        confirmButton.setTextColor(ContextCompat.getColor(confirmButton.getContext(), AppResources.color.buttonDeactivatedTextColor));
        confirmContainer.setBackground(
          ContextCompat.getDrawable(confirmContainer.getContext(), AppResources.drawable.button_deactivated)
        );
      }
    }
  }

  /**
   * Label row showing the item's value as text, with an error line beneath it.
   */
  public static class ContentLabelHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_INDEX = 0;

    public final NewContentFormListener formListener;
    public final QualeBexTextView descView;
    public final QualeBexTextView errorView;
    public NewContent content;

    public ContentLabelHolder(ViewGroup parent, NewContentFormListener listener) {
      super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_new_content_label, parent, false));
      descView = itemView.findViewById(AppResources.id.new_content_label_desc);
      errorView = itemView.findViewById(AppResources.id.new_content_label_error);

      formListener = listener;
    }

    public void bind(NewContent item) {
      content = item;
      itemView.setTag(item.getContentType());
      // The item's value, not its description, is what is shown here.
      final String description = item.getValue();
      descView.setText(description);
      descView.setOnClickListener(new ClickRouter(this, 11));

      if (item.getError().isEmpty()) resetInputError();
      else setInputError(item.getError());
    }

    public void resetInputError() {
      errorView.setText("");
      content.setError("");
      errorView.setVisibility(View.GONE);
    }

    /**
     * Updates the shown text and the item's value together, so a later bind shows the same text.
     */
    public void setFormEdit(String value) {
      descView.setText(value);
      content.setValue(value);
    }

    public void setInputError(String s) {
      errorView.setVisibility(View.VISIBLE);
      errorView.setText(s);
    }
  }

  /**
   * Callbacks that every row holder uses to reach the screen that owns the form.
   */
  public interface NewContentFormListener {
    void onShowKeyboard();

    void onItemSelected(NewContent.ContentType content);

    /**
     * Called by the description row once at creation and by the form and map rows on every bind.
     */
    void onTextChange(EditText inputView, NewContent.ContentType content);

    /**
     * Must return the adapter for the media strip; each media holder created calls it once.
     */
    NewContentMediaAdapter onContentMediaAdapter();

    void sendData();
  }
}
