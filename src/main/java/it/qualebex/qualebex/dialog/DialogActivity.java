/*
 * Base activity whose showDialog shows an AlertDialog and then replaces its window content with a
 * custom layout. The icon, title, description and two buttons are filled in. Each button gets a
 * DialogClickListener bound to the dialog, the optional listener and an index, 0 for confirm and 1
 * for skip.
 */
package it.qualebex.qualebex.dialog;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.network.uielements.CoreActivity;

import callbacks.DialogClickListener;

public class DialogActivity extends CoreActivity {

  /**
   * Fixed at 0 by the static initializer and not read in this class.
   */
  public static final int defaultDialogType;

  static {
    defaultDialogType = 0;
  }

  public void showDialog(Drawable icon, String title,  String subTitle, String confirmBtn, String cancelBtn, @Nullable final DialogEventListener listener){

    AlertDialog.Builder builder = new AlertDialog.Builder(DialogActivity.this);

    final AlertDialog dialog = builder.create();
    // show() comes first because the AlertDialog sets up its own window content when first shown.
    // Replacing the content afterwards keeps the custom layout from being overwritten.
    dialog.show();

    // Inflating with a null parent means the root's layout parameters from the XML are not
    // applied.
    View view = getLayoutInflater().inflate(AppResources.layout.view_dialog, null);
    dialog.getWindow().setContentView(view);

    AppCompatImageView iconToShow = view.findViewById(AppResources.id.dialog_logo);
    // Each element is filled only when the layout contains it, so a layout without some of these
    // ids still works.
    if(iconToShow != null) {
      iconToShow.setImageDrawable(icon);
    }

    QualeBexTextView textTitle = view.findViewById(AppResources.id.dialog_title);
    if(textTitle != null && !textTitle.toString().isEmpty()) {
      textTitle.setText(title);
    }

    QualeBexTextView textSubTitle = view.findViewById(AppResources.id.dialog_desc);
    if(textSubTitle != null && !textSubTitle.toString().isEmpty()) {
      textSubTitle.setText(subTitle);
    }

    final QualeBexTextView confirm = view.findViewById(AppResources.id.dialog_confirm_btn);
    if(confirm != null && !confirm.toString().isEmpty()) {
      confirm.setText(confirmBtn);
      // The listener may be null and is passed on unchanged.
      confirm.setOnClickListener(new DialogClickListener(dialog, listener, 0));
    }

    final QualeBexTextView skip = view.findViewById(AppResources.id.dialog_skip);
    if(skip != null && !skip.toString().isEmpty()) {
      skip.setText(cancelBtn);
      skip.setOnClickListener(new DialogClickListener(dialog, listener, 1));
    }

  }

  /**
   * Receives the outcome of the two dialog buttons.
   */
  public  interface DialogEventListener {
    void onConfirm();
    void onDismiss();
  }

}
