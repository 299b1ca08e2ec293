/*
 * Switches the settings screen between the loaded avatar image and a text placeholder built from
 * the user's display name. Which one shows depends on whether the image load reports success or
 * failure.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.ui.fragments.SettingsFragment;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.utils.ImageLoader;

public final class AuthorImageListener implements ImageLoader.ImageLoadListener{

    public final SettingsFragment fragment;

    public AuthorImageListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError() {
        //placeholder with initials
        String name = fragment.session.getUser().getDisplayName() != null ? fragment.session.getUser().getDisplayName() : "";
        String initial = UserUtils.getAuthorPlaceholder(name);
        fragment.placeholderNameText.setText(initial);
        fragment.placeholderNameText.setVisibility(View.VISIBLE);
        fragment.avatarView.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess() {
        fragment.avatarView.setVisibility(View.VISIBLE);
        fragment.placeholderNameText.setVisibility(View.GONE);
    }
}
