/*
 * Shows content items as a vertical RecyclerView without comments. getInstance stores the items in
 * the arguments. onCreate reads them back, or starts from an empty ScrollItems when there are no
 * arguments. onCreateView installs a layout manager whose smooth scrolls use
 * VariableSpeedSmoothScroller, and builds the adapter only when the host is a ContentActivity.
 * Each resume notifies the billing holders that are currently laid out.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.network.uielements.CoreFragment;

public class ScrollContentFragment extends CoreFragment
{
    public ScrollPresenter.ScrollItems items;
    public RecyclerView recycler;
    public RecyclerContentAdapter adapter;

    public static ScrollContentFragment getInstance(ScrollPresenter.ScrollItems items)
    {
        Bundle args = new Bundle();
        args.putParcelable("ITEMS_KEY", items);

        ScrollContentFragment fragment = new ScrollContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        items = getArguments() != null ? getArguments().getParcelable("ITEMS_KEY") : new ScrollPresenter.ScrollItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_scroll_content, container, false);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new VariableScrollSpeedLinearLayoutManager(getActivity()));

        // With any other host, adapter stays null.
        if (getActivity() instanceof ContentActivity)
            adapter = new RecyclerContentAdapter((ContentActivity)getActivity(), items, recycler);

        recycler.addOnScrollListener(new ScrollListener(this));

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // findViewHolderForAdapterPosition returns null for positions not laid out, so only
        // visible billing holders are notified.
        if(recycler.getAdapter() != null)
        {
            for (int i = 0; i < recycler.getAdapter().getItemCount(); i++)
            {
                if (recycler.findViewHolderForAdapterPosition(i) instanceof ContentBillingHolder)
                {

                    ContentBillingHolder contentBillingHolder = (ContentBillingHolder)recycler.findViewHolderForAdapterPosition(i);

                    if(contentBillingHolder != null)
                        contentBillingHolder.onSign();
                }
            }
        }
    }

    // CUSTOM LAYOUT MANAGER WITH SPEED CONTROL

    public static class VariableScrollSpeedLinearLayoutManager extends LinearLayoutManager
    {

        public VariableScrollSpeedLinearLayoutManager(Context context) {

            super(context);
        }

        /**
         * Replaces the default scroller for smooth scrolling. The custom scroller is given the
         * RecyclerView itself as well as its context.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

            RecyclerView.SmoothScroller smoothScroller = new VariableSpeedSmoothScroller(recyclerView.getContext(), recyclerView);

            smoothScroller.setTargetPosition(position);

            startSmoothScroll(smoothScroller);
        }
    }
}
