/*
 * Screen for resetting a password by phone number: it inflates the form, sets a centred toolbar
 * title with a back arrow, and puts "+39" in the prefix view. The user can pick another prefix
 * from a searchable bottom sheet filled from CityHelper's prefix list, and the sheet calls back
 * through onSearchResult. A PhoneNumberWatcher on the number field gets the confirm button, its
 * container and the root view, and click listeners get this fragment with an integer code.
 * onAttach stores the host as a ResetPasswordEventListener, or null when it does not implement it.
 */
package it.qualebex.qualebex.ui.fragments;

import app.ui.listeners.PhoneResetClickListener;
import app.ui.listeners.PhoneNumberWatcher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dialog.BottomSearchSheetDialog;
import it.qualebex.qualebex.ui.listener.BottomSearchSheetListener;
import it.qualebex.qualebex.ui.listener.ResetPasswordEventListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.CityHelper;
import it.qualebex.network.uielements.CoreFragment;

import java.io.IOException;
import java.util.ArrayList;

public class PhoneResetPasswordFragment extends CoreFragment implements BottomSearchSheetListener {
    public ResetPasswordEventListener resetPasswordListener;
    public QualeBexTextView prefixView;

    /**
     * Built in onCreateView with this fragment as its result listener, so a selection ends in
     * onSearchResult.
     */
    public BottomSearchSheetDialog prefixSheet;

    public String prefix;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_phone_reset_password, container, false);

        CNToolbar toolbar = CNToolbar.build(getActivity(), v);
        if (toolbar != null) {
            toolbar.setTitle(R.string.reset_password_toolbar_title, CNToolbar.GRAVITY_CENTER);
            toolbar.showBack();
        }

        prefixView = v.findViewById(R.id.sign_up_prefix);
        // Initial prefix shown before any pick from the sheet.
        prefixView.setText("+39");
        prefixView.setOnClickListener(new PhoneResetClickListener(this, 0));

        LinearLayout container1 = v.findViewById(R.id.bottom_sheet_dialog_container);
        // The sheet is given the dialog container, the search hint string, the root container and
        // this fragment as callback.
        prefixSheet = new BottomSearchSheetDialog(getActivity(), container1, R.string.search_prefix, v.findViewById(R.id.container), this);

        // The list is read only while the fragment has a context; if reading throws IOException,
        // setData is skipped and the screen still opens.
        if (getContext() != null) {
            try {
                ArrayList<String> prefixList = CityHelper.getPrefixList(getContext());
                prefixSheet.setData(prefixList);
            } catch (IOException ignored) {
            }
        }

        LinearLayout confirm1 = v.findViewById(R.id.reset_password_phone_confirm_btn_container);
        QualeBexTextView confirm2 = v.findViewById(R.id.reset_password_phone_confirm_btn);

        confirm2.setOnClickListener(new PhoneResetClickListener(this, 1));

        AppCompatEditText editText = v.findViewById(R.id.sign_up_phone_number);
        // The watcher gets the confirm button, the root view and the button's container, which it
        // can use while the number is edited.
        PhoneNumberWatcher phoneNumberWatcher = new PhoneNumberWatcher(this, confirm2, v, confirm1);
        editText.addTextChangedListener(phoneNumberWatcher);

        return v;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement ResetPasswordEventListener makes the cast throw,
            // which leaves the field null.
            resetPasswordListener = (ResetPasswordEventListener) context;
        } catch (Exception e) {
            resetPasswordListener = null;
        }
    }

    @Override
    public void onSearchResult(String searchResult) {
        // Writes the chosen string into the prefix view, replacing "+39" or an earlier pick.
        prefixView.setText(searchResult);
    }
}
