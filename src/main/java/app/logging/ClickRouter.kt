/*
 * Runs one click action chosen by the integer kind set at construction, casting the captured
 * target to the type that action needs. The actions include cancelling a web dialog, dismissing a
 * tooltip, passing a list row's tagged item to its listener, driving a bottom sheet, and handling
 * settings-related activities. Both fields are read-only, so a given listener always runs the same
 * branch. If target is not the type its branch expects, the click throws ClassCastException.
 * Branches that start network work give the request to a controller along with a response object,
 * so results come back through that object and not through this class.
 */
package app.logging

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.facebook.internal.WebDialog
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.widget.ToolTipPopup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.n_2

import it.qualebex.qualebex.MainAppLauncher
import it.qualebex.qualebex.AppResources
import it.qualebex.qualebex.core.models.Channel
import it.qualebex.qualebex.core.models.comment.Comment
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
import it.qualebex.network.CoreController

import app.ui.clicks2.CommentInsertResponse
import app.ui.clicks2.CommentUpdateResponse
import app.ui.clicks2.CommentsOptionsResponse

/**
 * Click listener that runs the action selected by [kind] on the captured [target].
 */
class ClickRouter(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: android.view.View) {
        // Kinds 1, 3 and 11 through 28 have their own branches; every other value, such as 2, 4 to
        // 10, or 29, falls through to the else branch.
        when (kind) {
            1 -> {
                (target as WebDialog).cancel()
            }
            3 -> {
                val popup = target as ToolTipPopup
                // Once CrashShieldHandler has marked ToolTipPopup as crashing, dismiss is skipped;
                // a failure inside dismiss is reported rather than thrown.
                if (!CrashShieldHandler.isObjectCrashing(ToolTipPopup::class.java)) {
                    try {
                        popup.dismiss()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ToolTipPopup::class.java)
                    }
                }
            }
            11 -> {
                val adapter = target as NewContentAdapter.ContentLabelHolder
                // The content type comes from the row's itemView tag, so the tag must be set to a
                // NewContent.ContentType when the row is bound; a missing tag fails this cast with
                // an exception.
                val tag = adapter.itemView.tag as NewContent.ContentType
                adapter.formListener.onItemSelected(tag)
            }
            12 -> {
                // Uses the same tag-to-listener path as kind 11, but through the holder's listener
                // field instead of formListener.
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
                // Kinds 17, 18, 20 and 21 share this path: the Channel stored in the holder's
                // itemView tag goes to that holder's channel click listener.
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

                // replyPending chooses the request: false posts a new comment built from the typed
                // text, and true edits pendingComment.
                val isUpdate = dialog.replyPending
                val body = dialog.editText
                val anchorView = dialog.root

                if (!isUpdate) {
                    val msg = body.text.toString()

                    // A new comment is sent only when both the root view and the options exist; if
                    // either is null, the create call is skipped.
                    if (anchorView != null && dialog.options != null) {
                        // The response object receives the dialog and the root view's context, and
                        // the server result is delivered through it.
                        dialog.viewCtrl.create(
                            dialog.options,
                            dialog.replyComment,
                            msg,
                            CommentInsertResponse(dialog, anchorView.context) as CoreController.ParsedResponse<Comment>
                        )
                    }
                } else {
                    val c = dialog.pendingComment
                    val m = body.text.toString()
                    val pos = dialog.replyPosition

                    // An edit sends the comment's id along with the comment itself and the new
                    // text; the reply position goes only to the response object, together with the
                    // comment and the text.
                    dialog.viewCtrl.update(
                        c.id,
                        dialog.options,
                        c,
                        m,
                        CommentUpdateResponse(dialog, c, m, pos) as CoreController.ParsedResponse<Comment>
                    )
                }

                // The analytics event is recorded after both create and edit, including when the
                // create call was skipped, provided the root view and its context are present; the
                // application context must be MainAppLauncher or the cast throws.
                if (anchorView != null && anchorView.context != null) {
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
                // Only collapses the sheet; the sheet stays open.
                sheet.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
            25 -> {
                val sheet = target as BottomPlayerSheetDialog
                // playing is read from the class and not from this sheet, so an active player is
                // toggled before the sheet closes.
                if (BottomPlayerSheetDialog.playing) {
                    sheet.onPlayerToggle()
                }

                // A sheet that is not collapsed is marked expanded and hidden; a sheet that is
                // already collapsed finishes instead.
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
                val confirmPwd = activity.confirmPasswordField.text.toString()
                val msg: Int
                // The checks run in order: old password (only when the account has one), then the
                // new password's length and RegexUtil, then the confirmation. For example, with
                // hasPassword set and old "abc", the toast is insert_old_valid_password whatever
                // the new password is. A new password of 8+ characters that passes RegexUtil but
                // has a different confirmation gets not_equals_password.
                if (activity.hasPassword && oldPwd.length < 8) {
                    msg = AppResources.string.insert_old_valid_password
                } else if (newPwd.length >= 8 && RegexUtil.isValidPassword(newPwd)) {
                    if (confirmPwd.equals(newPwd)) {
                        // The progress overlay is shown before the request starts, and this branch
                        // never hides it again.
                        activity.progressContainer.visibility = View.VISIBLE
                        activity.progressBar.visibility = View.VISIBLE
                        // password2 carries the confirmation, which at this point always equals
                        // the new password.
                        val params = hashMapOf<String, String>(
                            "password_old" to oldPwd,
                            "password" to newPwd,
                            "password2" to confirmPwd
                        )
                        activity.userCtrl.changePassword(params, ChangePasswordCallback(activity))
                        // Returning here skips the toast below, so a toast appears only when
                        // validation fails.
                        return
                    }
                    msg = AppResources.string.not_equals_password
                } else {
                    msg = AppResources.string.insert_valid_password
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }
            27 -> {
                val activity = target as CookiesPrivacyActivity
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://portal.example/privacy-applicazioni")
                // Any app that handles ACTION_VIEW for this URI can open it; startActivity throws
                // ActivityNotFoundException if no app does.
                activity.startActivity(intent)
            }
            28 -> {
                val activity = target as DeleteAccountActivity
                // By operator precedence, the dialog opens when the account has no password, or
                // when the user name is non-empty and no deletion is in progress.
                if (!activity.hasPassword || !activity.userName.isEmpty() && !activity.isDeleting) {
                    activity.hideKeyboard()
                    val dialog: AlertDialog = AlertDialog.Builder(activity.context).create()
                    // The builder sets no title or buttons, and the inflated layout then replaces
                    // the content of the shown dialog's window, so that layout is the whole
                    // dialog.
                    dialog.show()
                    val dialogContent: View =
                        activity.layoutInflater.inflate(AppResources.layout.view_profile_dialog, null)
                    dialog.window!!.setContentView(dialogContent)
                    (dialogContent
                        .findViewById<View>(AppResources.id.user_dialog_dismiss_btn) as LinearLayout)
                        .setOnClickListener(DialogDismissClickListener(dialog, 0))
                    (dialogContent.findViewById<View>(AppResources.id.dialog_desc) as QualeBexTextView)
                        .setText(AppResources.string.are_you_sure_delete_account)
                    val okBtn =
                        dialogContent.findViewById<View>(AppResources.id.user_dialog_confirm_btn) as LinearLayout
                    val okText =
                        dialogContent.findViewById<View>(AppResources.id.dialog_confirm_btn) as QualeBexTextView
                    okText.setText(AppResources.string.account_delete_btn)
                    // The confirm button is restyled as a warning, with light text on the warning
                    // background.
                    okText.setTextColor(
                        ContextCompat.getColor(activity.context, AppResources.color.light_white)
                    )
                    okBtn.background = ContextCompat.getDrawable(
                        activity.context, AppResources.drawable.button_warning
                    )
                    // Confirming is handled by a separate listener that holds the activity and the
                    // dialog; this branch itself never deletes anything.
                    okBtn.setOnClickListener(n_2(17, activity, dialog))
                }
            }
            else -> {
                // Every kind without its own branch reaches this point, so target must be a
                // NotificationSettingsActivity for those kinds.
                val activity = target as NotificationSettingsActivity
                val intent: Intent
                // On API 26 and later, the app's own notification settings screen is opened by
                // package name. That action does not exist on older versions, so the app details
                // screen is opened through a package: URI instead.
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
