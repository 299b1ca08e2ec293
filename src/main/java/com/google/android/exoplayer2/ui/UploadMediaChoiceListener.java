/*
 * Dialog list listener that turns the tapped menu entry into a file picker action on the upload
 * fragment: a camera capture, gallery photos or a video.
 */
package com.google.android.exoplayer2.ui;

import android.content.DialogInterface;

import it.qualebex.qualebex.ui.fragments.UploadFragment;

/**
 * Media picker of an upload (kind 2). The list holds "take photo", "choose photo", an optional
 * "choose video" and "cancel", so positions differ between the two menus and the tapped item is
 * recognised by its label.
 */
public final class UploadMediaChoiceListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final UploadFragment fragment;
    public final CharSequence[] items;

    public UploadMediaChoiceListener(int kind, UploadFragment fragment, CharSequence[] items) {
        this.kind = kind;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The entry is matched by label, not by which. Without the video entry, cancel sits at
        // index 2 instead of 3, yet it still reaches the final branch.
        String label = items[which].toString();
        if (label.equals(fragment.takePhotoLabel)) {
            fragment.filePicker.startPhotoShoot();
        } else if (label.equals(fragment.choosePhotoLabel)) {
            // Several photos can be picked at once; the fragment keeps at most five.
            fragment.filePicker.startPickFromGallery(true);
        } else if (label.equals(fragment.chooseVideoLabel)) {
            fragment.filePicker.startPickVideo();
        } else {
            // Any label that matches none of the three, cancel included, only closes the dialog
            // and starts no picker.
            dialog.dismiss();
        }
    }
}
