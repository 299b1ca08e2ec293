package app.logging

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.FacebookButtonBase
import com.facebook.internal.WebDialog
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.google.android.exoplayer2.ui.s_2
import com.google.android.exoplayer2.ui.w_2
import com.google.android.exoplayer2.ui.z_2
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.n_2

import it.qualebex.qualebex.MainAppLauncher
import it.qualebex.qualebex.R
import it.qualebex.qualebex.core.models.Channel
import it.qualebex.qualebex.dataAdapters.NewContentAdapter
import it.qualebex.qualebex.dataAdapters.NewDiscussionAdapter
import it.qualebex.qualebex.dataAdapters.NewEventAdapter
import it.qualebex.qualebex.dataAdapters.NewProductAdapter
import it.qualebex.qualebex.dataAdapters.OnBoardingAdapter
import it.qualebex.qualebex.dataHolder.ChannelDetailHolder
import it.qualebex.qualebex.dataHolder.ChannelHeaderHolder
import it.qualebex.qualebex.dataHolder.ChannelHolder
import it.qualebex.qualebex.dataHolder.ChannelListHolder
import it.qualebex.qualebex.dataModels.NewContent
import it.qualebex.qualebex.dialog.BottomCommentSheetDialog
import it.qualebex.qualebex.dialog.BottomContentSheetDialog
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog
import it.qualebex.qualebex.ui.activities.ChangePasswordActivity
import it.qualebex.qualebex.ui.activities.ChangePasswordCallback
import it.qualebex.qualebex.ui.activities.CookiesPrivacyActivity
import it.qualebex.qualebex.ui.activities.DeleteAccountActivity
import it.qualebex.qualebex.ui.activities.DialogDismissClickListener
import it.qualebex.qualebex.ui.activities.NotificationSettingsActivity
import it.qualebex.qualebex.ui.views.QualeBexTextView
import it.qualebex.qualebex.utils.RegexUtil

import app.ui.clicks2.CommentInsertResponse
import app.ui.clicks2.CommentUpdateResponse
import app.ui.clicks2.CommentsOptionsResponse

import textinput.ClearTextDelegate
import textinput.IconClickDelegate
import textinput.PasswordToggleDelegate

/**
 * Click listener that runs the action selected by [kind] on the captured [target].
 */
class ClickRouter(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Each branch casts target to the type that goes with its kind, so pairing a kind with the
     * wrong target type throws ClassCastException on the first click rather than at construction.
     */
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                val base = target as FacebookButtonBase
                // Once CrashShieldHandler has marked FacebookButtonBase as crashing, the tap is
                // neither logged nor forwarded; otherwise any Throwable from logging or the
                // listener is handed to the handler instead of reaching the click dispatcher.
                if (!CrashShieldHandler.isObjectCrashing(FacebookButtonBase::class.java)) {
                    try {
                        base.logButtonTapped(base.context)
                        // The tap is logged before the listener lookup, so it is recorded even
                        // when neither listener is set; d takes precedence over c, and with both
                        // null the branch returns without forwarding.
                        val listener = base.d ?: base.c ?: return
                        listener.onClick(view)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, FacebookButtonBase::class.java)
                    }
                }
            }
            1 -> {
                (target as WebDialog).cancel()
            }
            2 -> {
                (target as DeviceAuthDialog).onCancel()
            }
            3 -> {
                val popup = target as ToolTipPopup
                // Same crash-shield guard as kind 0: dismiss is skipped for a class already
                // flagged, and a failure inside dismiss is reported rather than thrown.
                if (!CrashShieldHandler.isObjectCrashing(ToolTipPopup::class.java)) {
                    try {
                        popup.dismiss()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ToolTipPopup::class.java)
                    }
                }
            }
            4 -> {
                // Assumes the control view's player field may be null; the null check below keeps
                // a click with no player attached from doing anything.
                val controlView = (target as s_2).f
                val player = controlView.h0
                // 29: command for setting track selection parameters, 1: audio track type
                if (player != null && player.isCommandAvailable(29)) {
                    val trackSelectionParameters = controlView.h0.getTrackSelectionParameters()
                    // Clearing audio overrides and re-enabling the audio type returns audio
                    // selection to automatic, so the settings row text is set to the "auto" label
                    // to match before the popup closes.
                    Util.castNonNull(controlView.h0).setTrackSelectionParameters(
                        trackSelectionParameters.buildUpon()
                            .clearOverridesOfType(1).setTrackTypeDisabled(1, false).build()
                    )
                    val autoText = controlView.resources
                        .getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_auto)
                    // Index 1 of the settings entry array is the slot this branch treats as the
                    // audio row; a different ordering of that array would label the wrong row.
                    controlView.f.e[1] = autoText
                    controlView.k.dismiss()
                }
            }
            5 -> {
                val row = target as w_2
                val adapterPosition = row.adapterPosition
                val controlView = row.w
                val anchor = controlView.z
                val anchorView: View
                val adapter: RecyclerView.Adapter<*>
                // Only positions 0 and 1 open a sub-menu; any other row, including a stale
                // position of -1, just closes the settings popup.
                if (adapterPosition == 0) {
                    // checkNotNull fails fast if the anchor view is missing, instead of showing
                    // the sub-menu with no anchor.
                    anchorView = Assertions.checkNotNull(anchor)
                    adapter = controlView.g
                } else {
                    if (adapterPosition != 1) {
                        controlView.k.dismiss()
                        return
                    }
                    anchorView = Assertions.checkNotNull(anchor)
                    adapter = controlView.i
                }
                controlView.e(adapter, anchorView)
            }
            6 -> {
                val controlView = (target as z_2).f
                val player = controlView.h0
                // 29: command for setting track selection parameters, 3: text track type
                if (player != null && player.isCommandAvailable(29)) {
                    val trackSelectionParameters = controlView.h0.getTrackSelectionParameters()
                    // Clearing text overrides with ignored flags of -3 reverts subtitle selection
                    // to default behaviour; the popup is dismissed only after the player accepts
                    // the new parameters.
                    controlView.h0.setTrackSelectionParameters(
                        trackSelectionParameters.buildUpon().clearOverridesOfType(3)
                            .setIgnoredTextSelectionFlags(-3).build()
                    )
                    controlView.k.dismiss()
                }
            }
            7 -> {
                val sheetDialog = target as com.google.android.material.sidesheet.a_2
                // Outside-tap cancel applies only while the dialog is showing and the i flag is
                // set.
                if (sheetDialog.i && sheetDialog.isShowing) {
                    // The windowCloseOnTouchOutside theme attribute is read once and cached in j,
                    // with k marking that the read has happened; a missing attribute defaults to
                    // true.
                    if (!sheetDialog.k) {
                        val array = sheetDialog.context
                            .obtainStyledAttributes(intArrayOf(android.R.attr.windowCloseOnTouchOutside))
                        sheetDialog.j = array.getBoolean(0, true)
                        // TypedArray must be recycled after use; the value was already copied into
                        // j.
                        array.recycle()
                        sheetDialog.k = true
                    }
                    if (sheetDialog.j) {
                        sheetDialog.cancel()
                    }
                }
            }
            8 -> {
                val delegate = target as ClearTextDelegate
                val editText = delegate.editText
                // With no attached EditText the click is ignored; the icon state is refreshed only
                // after the text is cleared.
                if (editText != null) {
                    val text = editText.text
                    text?.clear()
                    delegate.refreshIconState()
                }
            }
            9 -> {
                (target as IconClickDelegate).onIconClick()
            }
            10 -> {
                val delegate = target as PasswordToggleDelegate
                val editText = delegate.editText
                if (editText != null) {
                    // Changing the transformation method resets the cursor, so the selection end
                    // is captured first and restored afterwards; -1 means no selection and is not
                    // restored.
                    val selectionEnd = editText.selectionEnd
                    val current = delegate.editText
                    // A password mask present means show plain text; anything else, including no
                    // transformation, switches to masked.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.editText.transformationMethod = null
                    } else {
                        delegate.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd)
                    }
                    delegate.refreshIconState()
                }
            }
            11 -> {
                val adapter = target as NewContentAdapter.ContentLabelHolder
                // The item view's tag must hold a NewContent.ContentType, otherwise the cast
                // throws.
                val tag = adapter.itemView.tag as NewContent.ContentType
                adapter.formListener.onItemSelected(tag)
            }
            12 -> {
                val adapter = target as NewDiscussionAdapter.ContentLabelHolder
                val tag = adapter.itemView.tag as NewContent.ContentType
                adapter.listener.onItemSelected(tag)
            }
            13 -> {
                (target as NewEventAdapter.ContentCalendarHolder).button.callOnClick()
            }
            14 -> {
                val adapter = target as NewEventAdapter.ContentLabelHolder
                val tag = adapter.itemView.tag as NewContent.ContentType
                adapter.listener.onItemSelected(tag)
            }
            15 -> {
                val adapter = target as NewProductAdapter.ContentLabelHolder
                val tag = adapter.itemView.tag as NewContent.ContentType
                adapter.formListener.onItemSelected(tag)
            }
            16 -> {
                val adapter = target as OnBoardingAdapter
                adapter.listener.onSkipButton()
            }
            17 -> {
                val holder = target as ChannelDetailHolder
                // The holder's item view tag must be the Channel it displays.
                holder.channelClickListener.onChannelClick(holder.itemView.tag as Channel)
            }
            18 -> {
                val holder = target as ChannelHeaderHolder
                holder.channelClickListener.onChannelClick(holder.itemView.tag as Channel)
            }
            19 -> {
                (target as View).callOnClick()
            }
            20 -> {
                val holder = target as ChannelHolder
                holder.channelClickListener.onChannelClick(holder.itemView.tag as Channel)
            }
            21 -> {
                val holder = target as ChannelListHolder
                holder.channelClickListener.onChannelClick(holder.itemView.tag as Channel)
            }
            22 -> {
                val dialog = target as BottomCommentSheetDialog

                // replyPending selects between posting a new comment and updating the pending one.
                val isUpdate = dialog.replyPending
                val body = dialog.editText
                val anchorView = dialog.root

                if (!isUpdate) {
                    val msg = body.text.toString()

                    // A new comment is sent only when both the root view and the options are
                    // present; otherwise nothing is posted but the analytics event below still
                    // fires.
                    if (anchorView != null && dialog.options != null) {
                        dialog.viewCtrl.create(
                            dialog.options,
                            dialog.replyComment,
                            msg,
                            CommentInsertResponse(dialog, anchorView.context)
                        )
                    }
                } else {
                    val c = dialog.pendingComment
                    val m = body.text.toString()
                    val pos = dialog.replyPosition

                    dialog.viewCtrl.update(
                        c.id,
                        dialog.options,
                        c,
                        m,
                        CommentUpdateResponse(dialog, c, m, pos)
                    )
                }

                // The cast assumes the application class is MainAppLauncher.
                if (anchorView.context != null) {
                    (anchorView.context.applicationContext as MainAppLauncher).analytics.trackEvent(
                        2,
                        11,
                        "from_general"
                    )
                }
            }
            23 -> {
                (target as CommentsOptionsResponse).dialog.onReplyClick(null)
            }
            24 -> {
                val sheet = target as BottomContentSheetDialog
                sheet.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
            25 -> {
                val sheet = target as BottomPlayerSheetDialog
                // Playback is toggled off before the sheet is hidden or finished, so audio does
                // not outlive the sheet.
                if (BottomPlayerSheetDialog.playing) {
                    sheet.onPlayerToggle()
                }

                // An expanded sheet is hidden and flagged as expanded; an already collapsed one
                // finishes outright.
                if (sheet.sheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
                    sheet.expanded = true
                    sheet.hide()
                } else {
                    sheet.finish()
                }
            }
            26 -> {
                val activity = target as ChangePasswordActivity
                val oldPwd = activity.oldPasswordField.text.toString()
                val newPwd = activity.newPasswordField.text.toString()
                // confirmPwd reads the same field as newPwd, so the equality check below always
                // passes.
                val confirmPwd = activity.newPasswordField.text.toString()
                val msg: Int
                // An old password of fewer than 8 characters is rejected only when the account
                // already has one; otherwise it is not checked.
                if (activity.hasPassword && oldPwd.length < 8) {
                    msg = R.string.insert_old_valid_password
                } else if (newPwd.length >= 8 && RegexUtil.isValidPassword(newPwd)) {
                    if (confirmPwd.equals(newPwd)) {
                        // The progress views are shown before the request and the branch returns,
                        // so no toast appears on the submit path.
                        activity.progressContainer.visibility = View.VISIBLE
                        activity.progressBar.visibility = View.VISIBLE
                        val params = hashMapOf<String, String>(
                            "password_old" to oldPwd,
                            "password" to newPwd,
                            "password2" to confirmPwd
                        )
                        activity.userCtrl.changePassword(params, ChangePasswordCallback(activity))
                        return
                    }
                    msg = R.string.not_equals_password
                } else {
                    msg = R.string.insert_valid_password
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }
            27 -> {
                val activity = target as CookiesPrivacyActivity
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://portal.example/privacy-applicazioni")
                activity.startActivity(intent)
            }
            28 -> {
                val activity = target as DeleteAccountActivity
                // && binds tighter than ||, so an account without a password always opens the
                // dialog, even while a deletion is in progress.
                if (!activity.hasPassword || !activity.userName.isEmpty() && !activity.isDeleting) {
                    activity.hideKeyboard()
                    // The dialog must be shown before its window content is replaced, since
                    // setContentView on the window is applied to a dialog that already exists.
                    val dialog: AlertDialog = AlertDialog.Builder(activity.context).create()
                    dialog.show()
                    val dialogContent: View =
                        activity.layoutInflater.inflate(R.layout.view_profile_dialog, null)
                    dialog.window!!.setContentView(dialogContent)
                    (dialogContent
                        .findViewById<View>(R.id.user_dialog_dismiss_btn) as LinearLayout)
                        .setOnClickListener(DialogDismissClickListener(dialog, 0))
                    (dialogContent.findViewById<View>(R.id.dialog_desc) as QualeBexTextView)
                        .setText(R.string.are_you_sure_delete_account)
                    val okBtn =
                        dialogContent.findViewById<View>(R.id.user_dialog_confirm_btn) as LinearLayout
                    val okText =
                        dialogContent.findViewById<View>(R.id.dialog_confirm_btn) as QualeBexTextView
                    okText.setText(R.string.account_delete_btn)
                    okText.setTextColor(
                        ContextCompat.getColor(activity.context, R.color.light_white)
                    )
                    okBtn.background = ContextCompat.getDrawable(
                        activity.context, R.drawable.button_warning
                    )
                    okBtn.setOnClickListener(n_2(17, activity, dialog))
                }
            }
            else -> {
                val activity = target as NotificationSettingsActivity
                val intent: Intent
                // From Android O the per-app notification settings screen is opened; older
                // versions fall back to the app details screen, addressed by a package: URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.packageName)
                } else {
                    intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri = Uri.parse("package:" + activity.packageName)
                    intent.data = uri
                }
                activity.startActivity(intent)
            }
        }
    }
}
