package it.qualebex.qualebex.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.feed.ProfileFeedFragment;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.uielements.CoreFragment;

/**
 * Body of a profile: the author's activity feed. Built with an author id it shows that author
 * (the public profile screen); built without one it shows the signed-in user's own activity (the
 * profile tab of the main screen). A blocked author's activity is hidden behind a notice, and a
 * profile without activity shows a notice of its own.
 */
public class PublicProfileFragment extends CoreFragment implements ProfileFeedFragment.ProfileFeedEvent {

    private static final String AUTHOR_ID_KEY = "comment-author-id";
    private static final String PERSONAL_PROFILE_KEY = "personal-profile-key";

    private ProfileFeedFragment profileFeedFragment;
    private View feedContainer;
    private View noticeContainer;
    private TextView noticeView;
    private boolean blocked;
    private boolean empty;

    /**
     * The signed-in user's own profile.
     */
    public static PublicProfileFragment getInstance() {
        return new PublicProfileFragment();
    }

    /**
     * The profile of the given author; personalProfile tells that the author is the signed-in
     * user.
     */
    public static PublicProfileFragment newInstance(String authorId, boolean personalProfile) {
        Bundle args = new Bundle();
        args.putString(AUTHOR_ID_KEY, authorId);
        args.putBoolean(PERSONAL_PROFILE_KEY, personalProfile);

        PublicProfileFragment fragment = new PublicProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.fragment_profile, container, false);

        feedContainer = view.findViewById(AppResources.id.fragment_profile_container);
        noticeContainer = view.findViewById(AppResources.id.fragment_profile_block_title_container);
        noticeView = view.findViewById(AppResources.id.fragment_profile_block_title);

        String authorId;
        boolean personalProfile;
        if (getArguments() != null) {
            authorId = getArguments().getString(AUTHOR_ID_KEY);
            personalProfile = getArguments().getBoolean(PERSONAL_PROFILE_KEY);
        } else {
            UserModel user = QualeBexSession.getInstance(inflater.getContext()).getUser();
            authorId = user != null ? user.getId() : null;
            personalProfile = true;
        }

        Bundle feedArgs = new Bundle();
        feedArgs.putString(AUTHOR_ID_KEY, authorId);
        feedArgs.putBoolean(PERSONAL_PROFILE_KEY, personalProfile);
        profileFeedFragment = new ProfileFeedFragment(this);
        profileFeedFragment.setArguments(feedArgs);

        getChildFragmentManager()
                .beginTransaction()
                .replace(AppResources.id.fragment_profile_container, profileFeedFragment)
                .commit();

        showState();
        return view;
    }

    public ProfileFeedFragment getProfileFeedFragment() {
        return profileFeedFragment;
    }

    /**
     * Hides the activity of a blocked author, or shows it again once unblocked.
     */
    public void setIsBlock(boolean isBlock) {
        blocked = isBlock;
        showState();
    }

    @Override
    public void onEmptyProfile() {
        empty = true;
        showState();
    }

    /**
     * The block notice wins over the empty notice; the feed is shown only without a block.
     */
    private void showState() {
        if (feedContainer == null)
            return;

        feedContainer.setVisibility(blocked ? View.GONE : View.VISIBLE);

        if (blocked) {
            noticeView.setText(R.string.profile_user_block_title);
            noticeContainer.setVisibility(View.VISIBLE);
        } else if (empty) {
            noticeView.setText(R.string.profile_user_empty_title);
            noticeContainer.setVisibility(View.VISIBLE);
        } else {
            noticeContainer.setVisibility(View.GONE);
        }
    }
}
