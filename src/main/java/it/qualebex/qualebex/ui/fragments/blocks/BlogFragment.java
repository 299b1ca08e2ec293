/*
 * Fills the opinion block with one or two blog entries. Each gets a title, a cropped abstract, an
 * author name, a masked author image, a relative date and a click that opens the article. The
 * toolbar shows the block title and an action pointing to the blog list endpoint, with an empty
 * label. Author colours follow the night mode flag computed in onCreate, which runs before the
 * base onViewCreated calls bind; outside night mode they follow whether the article address
 * contains TODAY_URL.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.ApiURL;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.ImageLoader;

import org.json.JSONException;

public class BlogFragment extends BlockFragment {

    /**
     * Set in onCreate from the UI mode. When true, author names and marks use text_01 instead of
     * the today or accent colour.
     */
    public boolean nightMode;

    @Override
    public void bind(Block data) throws JSONException {

        // The toolbar is built by the base onViewCreated just before it calls bind.
        toolbar.setTitle(data.getTitle(), CNToolbar.GRAVITY_LEFT);
        // The action channel points at the mobile API and lists its content from the item list
        // endpoint, filtered by model Blog. Passing false to setAction keeps the title "Opinioni"
        // off the toolbar label.
        Channel action = new Channel(
                "https://www.news.example/~shared/do/api/mobile-app/",
                Channel.ChannelTypes.NORMAL_CHANNEL,
                getContext());
        action.setChannelType(Channel.ChannelTypes.NORMAL_CHANNEL);
        action.setContentUrl(new ApiURL(
                "https://www.news.example/~shared/do/api/mobile-app//item/list/",
                new ApiURL.Parameter("model", "Blog")));
        action.setName("blog");
        action.setTitle("Opinioni");

        setAction(action, false);

        if (getView() != null) {
            View item1 = getView().findViewById(R.id.first_item_opinion);
            View item2 = getView().findViewById(R.id.second_item_opinion);
            View divider = getView().findViewById(R.id.second_item_divider);

            // Throws IndexOutOfBoundsException for a block with no items; the base onViewCreated
            // catches and logs it, and the layout stays unfilled.
            BlockItemNews newsOne = data.getNewsItems().get(0);

            QualeBexTextView textView  = item1.findViewById(R.id.blog_article_title);
            textView.setText(newsOne.getTitle());

            // The title's layout params and the title view are passed to the image callback below.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            QualeBexTextView abstractText = item1.findViewById(R.id.blog_article_abstract);
            abstractText.setCroppedText(newsOne.getDescription());

            AppCompatImageView apex = item1.findViewById(R.id.blog_author_apex);
            TextView authorName = item1.findViewById(R.id.blog_author_name);
            // getString throws JSONException when author is missing, which ends bind before the
            // image, date and click are set.
            authorName.setText(newsOne.getData().getString("author"));

            // Example: in night mode a TODAY article still gets text_01. Outside night mode it
            // gets the today colour, and any other address gets colorAccent.
            if (nightMode) {
                DrawableCompat.setTint(apex.getDrawable(), ContextCompat.getColor(getView().getContext(), R.color.text_01));
                authorName.setTextColor(ContextCompat.getColor(item1.getContext(), R.color.text_01));
            } else {
                if (newsOne.getArticleUri().contains(APICtrl.TODAY_URL)) {
                    DrawableCompat.setTint(apex.getDrawable(), ContextCompat.getColor(getView().getContext(), R.color.today));
                    authorName.setTextColor(ContextCompat.getColor(item1.getContext(), R.color.today));
                } else {
                    DrawableCompat.setTint(apex.getDrawable(), ContextCompat.getColor(getView().getContext(), R.color.colorAccent));
                    authorName.setTextColor(ContextCompat.getColor(item1.getContext(), R.color.colorAccent));
                }
            }


            ContentImage image = new ContentImage(newsOne.getData().getString("image"));
            // Unlike the author text, the image tint ignores night mode and depends only on the
            // TODAY check.
            int tintColor = newsOne.getArticleUri().contains(APICtrl.TODAY_URL) ? R.color.today : R.color.colorAccent;
            ImageViewWithMask imageView = item1.findViewById(R.id.blog_author_image);
            // The mask placeholder is shown until the image is loaded, and the callback receives
            // the image view, the title's layout params and the title view.
            ImageLoader.loadUrlWithFilterMask(
                    image.getMedia(),
                    R.drawable.placeholder_mask_80,
                    imageView,
                    tintColor,
                    new FirstItemImageCallback(imageView, layoutParams, textView));

            try {
                // The span is measured from now, giving text such as "3 hours ago", and right
                // single quotes U+2019 become plain apostrophes. Any error here, such as a missing
                // date, is only logged, so the item still gets its click.
                String dateString = DateUtils.getRelativeTimeSpanString(newsOne.getDate().getTime())
                                             .toString()
                                             .replaceAll("\u2019", "'");
                ((QualeBexTextView) item1.findViewById(R.id.blog_article_info))
                        .setText(dateString);
            } catch (Exception e) {
                Log.e(getClass().getName(), e.getMessage());
            }

            // Each item opens its own article through the base click binding.
            bindClick(item1, newsOne);


            // Only a block with exactly two items shows the second row. One item, or three or
            // more, hide both the row and its divider.
            if (data.getNewsItems().size() == 2) {
                divider.setVisibility(View.VISIBLE);
                item2.setVisibility(View.VISIBLE);

                // The second entry repeats the first entry's steps on the views inside item2.
                BlockItemNews newsTwo = data.getNewsItems().get(1);

                QualeBexTextView textViewTwo = item2.findViewById(R.id.blog_article_title);
                textViewTwo.setText(newsTwo.getTitle());

                ConstraintLayout.LayoutParams layoutParamsTwo = (ConstraintLayout.LayoutParams) textViewTwo.getLayoutParams();
                QualeBexTextView abstractTextTwo = item2.findViewById(R.id.blog_article_abstract);
                abstractTextTwo.setCroppedText(newsTwo.getDescription());

                AppCompatImageView apexTwo = item2.findViewById(R.id.blog_author_apex);
                TextView authorNameTwo = item2.findViewById(R.id.blog_author_name);
                authorNameTwo.setText(newsTwo.getData().getString("author"));

                if (nightMode) {
                    DrawableCompat.setTint(apexTwo.getDrawable(), ContextCompat.getColor(getView().getContext(), R.color.text_01));
                    authorNameTwo.setTextColor(ContextCompat.getColor(item1.getContext(), R.color.text_01));
                } else {
                    if (newsTwo.getArticleUri().contains(APICtrl.TODAY_URL)) {
                        DrawableCompat.setTint(apexTwo.getDrawable(), ContextCompat.getColor(getView().getContext(), R.color.today));
                        authorNameTwo.setTextColor(ContextCompat.getColor(item1.getContext(), R.color.today));
                    } else {
                        DrawableCompat.setTint(apexTwo.getDrawable(), ContextCompat.getColor(getView().getContext(), R.color.colorAccent));
                        authorNameTwo.setTextColor(ContextCompat.getColor(item1.getContext(), R.color.colorAccent));
                    }
                }

                ContentImage imageTwo = new ContentImage(newsTwo.getData().getString("image"));
                int tintColorTwo = newsTwo.getArticleUri().contains(APICtrl.TODAY_URL) ? R.color.today : R.color.colorAccent;
                ImageViewWithMask imageViewTwo = item2.findViewById(R.id.blog_author_image);
                ImageLoader.loadUrlWithFilterMask(
                        imageTwo.getMedia(),
                        R.drawable.placeholder_mask_80,
                        imageViewTwo,
                        tintColorTwo,
                        new SecondItemImageCallback(imageViewTwo, layoutParamsTwo, textViewTwo));

                try {
                    String dateString = DateUtils.getRelativeTimeSpanString(newsTwo.getDate().getTime())
                                                 .toString()
                                                 .replaceAll("\u2019", "'");
                    ((QualeBexTextView) item2.findViewById(R.id.blog_article_info))
                            .setText(dateString);
                } catch (Exception e) {
                    Log.e(getClass().getName(), e.getMessage());
                }

                bindClick(item2, newsTwo);
            } else {
                // GONE collapses the block to a single entry.
                item2.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_block_opinion;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole uiMode value is compared, not only its night bits, so night mode combined with
        // any other UI type leaves nightMode false. It is set here so the flag is ready before
        // onViewCreated calls bind.
        int uiMode = getResources().getConfiguration().uiMode;

        // Night mode with an undefined or normal UI mode type
        nightMode = uiMode == 32 || uiMode == 33;
    }
}
