/*
 * Base class for the home and channel feed blocks. A factory maps a block type string to a
 * concrete subclass, and getInstance stores the Block, its position and a no-toolbar flag as
 * arguments. After the subclass layout is inflated, onViewCreated takes the host's shared likes
 * controller, reads the arguments, builds the toolbar and calls the subclass bind, so likes and
 * toolbar are ready whenever bind runs. Hosts call onShow, onHide and onSelect as blocks come into
 * view, and helpers pass clicks, tab state and scroll offsets on to MainActivity when it is the
 * host.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import app.feed.listeners2.DispatchClickListener;

import app.ui.listeners.MultiActionClickListener;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.likedislike.LikeViewCtrl;
import it.qualebex.qualebex.ui.likedislike.LikesViewCtrl;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;
import it.qualebex.network.uielements.CoreFragment;

import java.util.ArrayList;

import org.json.JSONException;

@SuppressWarnings({"WeakerAccess", "ConstantConditions"})
public abstract class BlockFragment extends CoreFragment {

    // Theme codes for the bottom bar; onScrollFinished sets THEME_LIGHT.
    public static final int THEME_DARK = 1;
    public static final int THEME_LIGHT = 2;
    public static final int THEME_TODAY = 3;
    // The block read from the arguments in onViewCreated and passed to bind. It stays null when
    // the fragment was made without one.
    protected Block                  data           = null;
    protected CNToolbar              toolbar;
    // Shared controller supplied by a LikesContainer host; bindLike does nothing while it is null.
    public    LikesViewCtrl          likesViewCtrl;
    // The controller most recently made by bindLike, used by onSelect and showFeatureDiscover;
    // earlier ones are kept only in likeViewCtrls.
    public    LikeViewCtrl           likeViewCtrl;
    public    boolean                noToolbar = false;
    // Every controller made by bindLike, kept so onDestroyView can unbind each one.
    public    final ArrayList<LikeViewCtrl> likeViewCtrls = new ArrayList<>();

    /**
     * Instantiate correct fragment class for the provided block type.
     *
     * @param type Block type of the fragment
     *
     * @return Created fragment object
     */
    public static BlockFragment createForType(String type) {

        // The type must not be null, because a switch on a null String throws
        // NullPointerException. Unknown types return null, which isSupported uses as its answer.
        // Some types share a class: both social types use one, and news-single-light and
        // news-double-native-ad both use NewsSingleFragment.
        switch (type) {
            case "headlines":
                return new HeadlineFragment();
            case "news-triple":
                return new NewsTripleFragment();
            case "blog-double":
                return new BlogFragment();
            case "news-double":
                return new NewsDoubleFragment();
            case "news-single":
                return new NewsSingleCoverFragment();
            case "news-single-light":
                return new NewsSingleFragment();
            case "dossier-double":
                return new PremiumNewsDoubleFragment();
            case "events":
                return new EventsFragment();
            case "photos":
                return new ImageGalleryFragment();
            case "video-single":
                return new SingleVideoFragment();
            case "films":
                return new FilmsFragment();
            case "video-triple":
                return new VideoGalleryFragment();
            case "info-carousel":
                return new InfographicGalleryFragment();
            case "reports":
                return new ReportsFragment();
            case "video-vertical":
                return new VerticalVideoFragment();
            case "custom-html":
                return new CustomWebViewFragment();
            case "news-five":
                return new LatestNewsFragment();
            case "social-video":
            case "social-image":
                return new SocialFragment();
            case "news-double-native-ad":
                return new NewsSingleFragment();
            case "ADVERT":
                return new AdvertFragment();
            default:
                return null;
        }

    }

    /**
     * Instantiate correct fragment object for the provided data.
     *
     * @param data Data for the fragment
     *
     * @return Created fragment object
     */
    public static BlockFragment getInstance(Block data, int position, boolean noToolbar) {
        // Null for an unsupported type. The bundle is still built but is only attached to a real
        // fragment, so callers must check the result.
        BlockFragment fragment = createForType(data.getType());

        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onViewCreated.
        bundle.putParcelable("fragment.headline.data", data);
        bundle.putInt("block.data.position", position);
        bundle.putBoolean("fragment.no.toolbar", noToolbar);

        if (fragment != null) {
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    public static boolean isSupported(Block data) {
        // Builds a fragment and throws it away only to test the type.
        return createForType(data.getType()) != null;
    }

    /**
     * Populate fragment with provided data.
     *
     * @param data Headline data populate the fragment with
     */
    public abstract void bind(Block data) throws JSONException;

    /**
     * Bind click to start article
     * @param view      Caller view
     * @param newsItem  Resource
     */
    public void bindClick(View view, BlockItemNews newsItem) {
        // Example: model "Video" gives 1 even without a video object, and model "article" with a
        // video object also gives 1; only items with neither give 0.
        int type = newsItem.getModel().equalsIgnoreCase("video") || newsItem.getVideo() != null
                ? 1
                : 0;

        // Home items also carry the current home tab position; other hosts get a channel listener
        // without one.
        if (getActivity() instanceof MainActivity) {
            int tabPosition = getHomTabPosition();
            view.setOnClickListener(new NewsItemClickListener(newsItem, type, tabPosition, view));
        } else {
            view.setOnClickListener(new ChannelItemClickListener(view, newsItem, type));
        }
    }

    /**
     * Bind item with like, share
     */
    public void bindLike(View view, BlockItemNews content, boolean showLike, boolean showShare) {

        View like = view.findViewById(R.id.content_footer);

        // Needs both a shared likes controller from the host and a footer in the item view;
        // otherwise the item gets no like or share controls.
        if (likesViewCtrl != null && like != null) {
            likeViewCtrl = new LikeViewCtrl(likesViewCtrl, view, showLike, showShare, getActivity());
            likeViewCtrl.bind(content);

            likeViewCtrls.add(likeViewCtrl);
        }
    }

    public int getHomTabPosition() {
        // Stays 0 when the host is not MainActivity.
        int position = 0;
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            position = activity.getHomeTabPosition();
        }
        return position;
    }

    public abstract int getLayoutResource();

    public CNToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup parent, @Nullable Bundle savedState) {
        // attachToRoot is false because the fragment manager adds the returned view to the parent
        // itself.
        return layoutInflater.inflate(getLayoutResource(), parent, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        for (LikeViewCtrl likeViewCtrl : likeViewCtrls) {
            likeViewCtrl.unbind();
        }
    }

    public void onHide() {
        // The default only logs. Subclasses such as AdvertFragment override it without calling it.
        Log.d(getClass().getSimpleName(), "onHide");
    }

    public void onHomeTabScroll(float offset) {
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.onHomeTabScroll(offset);
        }
    }

    public void onScrollFinished() {
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            // Runs when a scroll ends and sets the bottom bar back to the light theme.
            activity.getBottomBarHandler().setTheme(THEME_LIGHT);
        }
    }

    public void onSelect(int newTabPosition, int oldTabPosition) {
        // Acts only on a real tab change while a like control exists, and passes the last one
        // bound to the feature discovery hint.
        if (likeViewCtrl != null && oldTabPosition != newTabPosition) {
            if (getActivity() instanceof MainActivity) {
                FeatureDiscovery.onBlockPageSelected(
                        newTabPosition,
                        likeViewCtrl,
                        (MainActivity) getActivity());
            }
        }
    }

    public void onShow() {
        // The default makes the host toolbar visible again, which undoes blocks such as
        // AdvertFragment that hide it.
        BlockFragment.ToolbarActivity activity = null;

        if (getContext() instanceof BlockFragment.ToolbarActivity) {
            activity = (BlockFragment.ToolbarActivity) getContext();
        }

        // Check if there's an host activity to be notified about the visibility of the toolbar.
        if (activity != null) {
            activity.setToolbarVisibility(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedState) {
        super.onViewCreated(view, savedState);

        // Taken before bind runs below, so subclasses that call bindLike from bind already see the
        // shared controller.
        if (getActivity() instanceof LikesViewCtrl.LikesContainer) {
            likesViewCtrl = ((LikesViewCtrl.LikesContainer) getActivity()).getLikesViewCtrl();
        }

        // Load the arguments
        if (getArguments() != null) {
            try {
                if (getArguments().containsKey("fragment.headline.data")) {
                    data = getArguments().getParcelable("fragment.headline.data");
                }

                if (getArguments().containsKey("fragment.no.toolbar")) {
                    noToolbar = getArguments().getBoolean("fragment.no.toolbar");
                }
            } catch (Exception e) {
                // Any failure while reading the arguments is logged with an empty message, and the
                // block continues without data.
                Log.e("Block Exception", "");
            }
        }

        // Setup the toolbar
        toolbar = CNToolbar.build(getActivity(), view);

        // Populate the block with its data
        if (data != null) {
            // Bind errors, including JSONException from subclasses, are logged and swallowed,
            // which can leave the inflated layout only partly filled.
            try {
                bind(data);
            } catch (Exception e) {
                Log.e("Block Exception", "");
            }
        }

        View paddingView = view.findViewById(R.id.toolbar_padding);

        // The layout's top padding leaves room for a host toolbar, so it is removed when the host
        // has none.
        if (!(getActivity() instanceof ToolbarActivity) && paddingView != null) {
            paddingView.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the toolbar's space in the layout, which GONE would not.
        if (toolbar != null && noToolbar) {
            toolbar.setVisibility(View.INVISIBLE);
        }

    }

    public void openChannel(Channel channel) {
        // Both context and activity are checked; only a MainActivity host can open a channel here.
        if (getContext() instanceof MainActivity && getActivity() != null) {
            MainActivity activity = (MainActivity) getActivity();
            activity.openChannel(channel);
        }
    }

    public void openFeed() {
        if (getContext() instanceof MainActivity && getActivity() != null) {
            if (toolbar != null) {
                // Clears the action text and attaches the multi action listener. Nothing happens
                // outside MainActivity or when there is no toolbar.
                toolbar.setActionText("").setAction(new MultiActionClickListener(
                        this,
                        3));
            }
        }
    }

    public void setAction(@Nullable Channel action, boolean alt) {

        if (toolbar != null) {
            // A null channel only clears the text, and this branch sets no new listener.
            if (action == null) {
                toolbar.setActionText(null);
            } else {
                // With alt true the channel title becomes the action label; otherwise the label is
                // empty and only the click listener is set. BlogFragment, for example, passes
                // false.
                toolbar.setActionText(alt ? action.getTitle() : "").setAction(
                        new DispatchClickListener(10, this, action));
            }
        }

    }

    public void setTabEnabled(boolean enabled) {
        // Only MainActivity has tabs to turn on or off.
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.setTabEnabled(enabled);
        }
    }

    public void showFeatureDiscover() {
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            // Uses the latest like control, which is null if no item was bound with likes.
            FeatureDiscovery.onHomePageTooltip(likeViewCtrl, mainActivity);
        }
    }

    // Implemented by hosts that own a toolbar that blocks may hide or show.
    public interface ToolbarActivity {

        void setToolbarVisibility(boolean visible);
    }
}
