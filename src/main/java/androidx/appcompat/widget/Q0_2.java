/*
 * A single TextWatcher whose kind decides how target is cast and what afterTextChanged does; the
 * other two callbacks are empty. Kinds 3 and 6 toggle a send button, and kind 4 updates the
 * deletion screen. Kind 7 and every other kind read six code boxes through readCode and stop while
 * the code is short. Once it is complete they store it, hide the keyboard and call
 * UserController.check with the endpoint and response listener of their flow. The target must
 * match the kind, or the cast throws ClassCastException.
 */
package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.listeners.SignInCheckResponseListener;
import app.ui.listeners.SignUpCodeResponseListener2;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.qualebex.ui.activities.DeleteAccountActivity;
import it.qualebex.qualebex.ui.activities.ResetPasswordActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.content.scroll.ScrollContentAndCommentsFragment;
import it.qualebex.qualebex.ui.fragments.ResetUserCodeFragment;
import it.qualebex.qualebex.ui.fragments.SignUpUserCodeFragment;

/**
 * Text watcher whose kind picks the field it serves: 3 the comment field of the comment sheet and
 * 6 the comment field of an article (send is usable only with some text), 4 the password field of
 * the account deletion (the confirm button turns active once a password is typed), 7 and 8 the
 * last box of the six-digit code when resetting a password or signing up (a complete code is sent
 * for checking).
 */
public final class Q0_2 implements TextWatcher {

    /**
     * Number of boxes of a verification code.
     */
    public static final int CODE_LENGTH = 6;

    /**
     * Cast in afterTextChanged to the type that its kind expects.
     */
    public final Object target;
    public final int kind;

    public Q0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (kind) {
            case 3: {
                BottomCommentSheetDialog dialog = (BottomCommentSheetDialog) target;
                // The text is trimmed first, so spaces alone, e.g. "   ", leave the send button
                // disabled.
                dialog.sendButton.setEnabled(editable.toString().trim().length() > 0);
                break;
            }
            case 4: {
                DeleteAccountActivity activity = (DeleteAccountActivity) target;
                boolean typed = editable.toString().trim().length() > 0;
                // The deletion dialog opens only once a password has been typed.
                activity.isDeleting = !typed;
                activity.updateConfirmButton(typed);
                break;
            }
            case 6: {
                ScrollContentAndCommentsFragment fragment = (ScrollContentAndCommentsFragment) target;
                fragment.sendButton.setEnabled(editable.toString().trim().length() > 0);
                break;
            }
            case 7: {
                ResetUserCodeFragment fragment = (ResetUserCodeFragment) target;
                String code = readCode(fragment.codeField1, fragment.codeField2, fragment.codeField3,
                        fragment.codeField4, fragment.codeField5, fragment.codeField6);
                // With five filled boxes, e.g. "12345", nothing is sent; the check runs once the
                // last digit brings the length to six.
                if (code.length() < CODE_LENGTH)
                    break;
                fragment.pendingValue = code;
                // keyboardUtil may be null, and the check still runs without hiding the keyboard.
                if (fragment.keyboardUtil != null)
                    fragment.keyboardUtil.hideKeyboard();
                UserController userController = fragment.userController;
                // Any reset type other than EMAIL is checked as MSISDN, as the code was requested.
                userController.check(userController.getSignUpType(fragment.resetType.equals(ResetPasswordActivity.ResetType.EMAIL.name()) ? SignActivity.SignUpType.EMAIL : SignActivity.SignUpType.MSISDN),
                        UserController.EndPoint.RECOVER, fragment.userData, code, new SignInCheckResponseListener(fragment));
                break;
            }
            // Kind 8, and any kind not listed above, lands here and is handled as the sign-up code
            // box.
            default: {
                SignUpUserCodeFragment fragment = (SignUpUserCodeFragment) target;
                String code = readCode(fragment.codeInput1, fragment.codeInput2, fragment.codeInput3,
                        fragment.codeInput4, fragment.codeInput5, fragment.codeInput6);
                // A short code leaves extraText as it was and sends nothing.
                if (code.length() < CODE_LENGTH)
                    break;
                // The accepted code travels on to the password step as the extra text.
                fragment.extraText = code;
                if (fragment.keyboardUtil != null)
                    fragment.keyboardUtil.hideKeyboard();
                UserController userController = fragment.userController;
                // Sign-up checks against the AUTH endpoint with the contact typed earlier, while
                // the reset branch uses RECOVER with the user data.
                userController.check(userController.getSignUpType(fragment.signUpType),
                        UserController.EndPoint.AUTH, fragment.contact, code, new SignUpCodeResponseListener2(fragment));
            }
        }
    }

    /**
     * Joins the digits of the code boxes in order, e.g. "1","2","3","4","5","6" gives "123456";
     * an empty box makes the result shorter than the code length.
     */
    public static String readCode(AppCompatEditText... fields) {
        StringBuilder code = new StringBuilder();
        for (AppCompatEditText field : fields) {
            // A box whose text is null is skipped, and each box's text is trimmed, so " 4" adds
            // "4".
            if (field.getText() != null)
                code.append(field.getText().toString().trim());
        }
        // The callers measure only the total length, so the result is judged as a whole rather
        // than box by box.
        return code.toString();
    }
}
