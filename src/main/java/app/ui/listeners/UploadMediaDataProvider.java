/*
 * Lets the media adapter work on the upload fragment's newMediaList in place. Size, removal and
 * swaps act on that same list, so the adapter and the fragment always see one order. Each item
 * lookup first reassigns the cover flag, and each removal tells the upload listener whether the
 * list is now empty.
 */
package app.ui.listeners;

import it.qualebex.qualebex.dataAdapters.NewContentMediaAdapter;
import it.qualebex.qualebex.ui.fragments.UploadFragment;

import java.util.ArrayList;

public final class UploadMediaDataProvider implements NewContentMediaAdapter.NewContentMediaDataProvider {

    private final UploadFragment fragment;

    public UploadMediaDataProvider(final UploadFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public final NewContentMediaAdapter.NewMedia getImagePath(final int position) {
        // Runs on every lookup, whatever the position. It clears every cover flag, then marks only
        // the first item of type 0 as cover; the negation always yields true because the flag was
        // just cleared. For types [1, 0, 0], only index 1 becomes the cover.
        for (int i = 0; i < fragment.newMediaList.size(); i++) {
            fragment.newMediaList.get(i).setCover(false);
        }

        for (int i = 0; i < fragment.newMediaList.size(); i++) {
            if (fragment.newMediaList.get(i).type == 0) {
                fragment.newMediaList.get(i).setCover(!fragment.newMediaList.get(i).isCover);
                break;
            }
        }
        return fragment.newMediaList.get(position);
    }

    @Override
    public final int getSize() {
        return fragment.newMediaList.size();
    }

    @Override
    public final void remove(final int position) {
        ArrayList<NewContentMediaAdapter.NewMedia> currentMediaList = fragment.newMediaList;
        // ArrayList.remove throws IndexOutOfBoundsException for a position outside the list.
        NewContentMediaAdapter.NewMedia            toRemove         = currentMediaList.remove(position);
        // type 1 is a video
        if (toRemove != null && toRemove.type == 1) {
            // Clears the fragment's stored video path together with the video item.
            fragment.videoPath = null;
        }
        fragment.uploadListener.onShowEditMedia(currentMediaList.isEmpty());
    }

    @Override
    public final void move(final int from, final int to) {
        ArrayList<NewContentMediaAdapter.NewMedia> currentMediaList = fragment.newMediaList;
        // Swaps the two entries instead of shifting the ones between them: move(0, 2) on [A, B, C]
        // gives [C, B, A].
        NewContentMediaAdapter.NewMedia            temp             = currentMediaList.get(from);
        currentMediaList.set(from, currentMediaList.get(to));
        currentMediaList.set(to, temp);
    }
}
