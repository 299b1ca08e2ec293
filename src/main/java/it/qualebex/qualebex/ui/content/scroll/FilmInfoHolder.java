/*
 * Shows a film's rating and a block of labelled details. bind scales the ranking for the rating
 * bar, then uses formatRow to build an HTML string with bold localized labels for each non-empty
 * field. It renders that string as Spanned, through k_2.k on Android N and later and through the
 * older Html.fromHtml overload below that. FilmInfoItem wraps the FilmInfo from ContentDetails and
 * parcels only that object.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.FilmInfo;

public class FilmInfoHolder extends ItemHolder {

    public static final int FILM_INFO_TYPE = newType();

    public final TextView filmInfoText;
    public final RatingBar ratingBar;

    public FilmInfoHolder(ViewGroup parent) {
        super(parent, R.layout.item_content_film_info);

        filmInfoText = itemView.findViewById(R.id.film_info);
        ratingBar = itemView.findViewById(R.id.rating_bar);
    }

    public void bind(FilmInfoItem filmInfoItem) {
        FilmInfo filmInfo = filmInfoItem.filmInfo;

        // The ranking is multiplied by 5 before it is set on the bar; for example, 0.6 becomes
        // 3.0.
        float rating = (float) filmInfo.getRanking() * 5;
        ratingBar.setRating(rating);

        // Rows with a null or empty value add nothing, and cast comes last without a trailing
        // break. For example, with only duration "120 min" and cast "A, B" set, the result is
        // "<b>duration label</b>: 120 min<br/><b>cast label</b>: A, B".
        String filmInfoStr = new StringBuilder()
                .append(formatRow(R.string.duration, filmInfo.getDuration(), true))
                .append(formatRow(R.string.year, filmInfo.getYear(), true))
                .append(formatRow(R.string.exit_date, filmInfo.getDate(), true))
                .append(formatRow(R.string.genre, filmInfo.getMovieGenre(), true))
                .append(formatRow(R.string.direction, filmInfo.getDirection(), true))
                .append(formatRow(R.string.screenplay, filmInfo.getScreenplay(), true))
                .append(formatRow(R.string.country, filmInfo.getCountry(), true))
                .append(formatRow(R.string.cast, filmInfo.getCast(), false))
                .toString();

        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = com.google.android.material.datepicker.k_2.k(filmInfoStr);
        } else {
            spanned = Html.fromHtml(filmInfoStr);
        }
        filmInfoText.setText(spanned);
    }

    public final String formatRow(int string_id, String value, boolean addBr) {
        // Returns an empty string for a null or empty value, so the row disappears. Otherwise it
        // returns the bold localized label, a colon and space, the value, and a <br/> when addBr
        // is true.
        return value == null || value.isEmpty() ? "" : "<b>" + itemView.getContext().getString(string_id) + "</b>: " + value + (addBr ? "<br/>" : "");
    }

    public static class FilmInfoItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public final FilmInfo filmInfo;

        public FilmInfoItem(ContentDetails contentDetails) {
            this.filmInfo = contentDetails.getFilmInfo();
        }

        public FilmInfoItem(Parcel parcel) {
            filmInfo = parcel.readParcelable(FilmInfo.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(filmInfo, flags);
        }

        public static final Creator<FilmInfoItem> CREATOR =
                new FilmInfoItemCreator();
    }
}
