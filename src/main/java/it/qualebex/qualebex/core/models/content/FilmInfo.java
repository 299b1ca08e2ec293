/*
 * Holds a film's editorial data, read by name from a content's Attributes and carried through
 * Parcels. The screening schedule is parsed from the multi-line "Programmazione" attribute: each
 * line that has at least three "~"-separated fields becomes a CinemaRoom. Missing string
 * attributes become empty strings, not null.
 */
package it.qualebex.qualebex.core.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import it.qualebex.qualebex.core.models.content.details.Attributes;

import java.util.ArrayList;

import parcelables.ParcelableCreatorFactory;

/**
 * Manage the infos of a Film.
 */
public class FilmInfo implements Parcelable {

    public static final Creator<FilmInfo> CREATOR = new ParcelableCreatorFactory(0);
    public final String duration;
    /**
     * Kept on a 0 to 1 scale, not the 0 to 10 of the source attribute.
     */
    public final double ranking;
    public final String year;
    public final String date;
    public final String movieGenre;
    public final String direction;
    public final String screenplay;
    public final String country;
    public final String cast;
    public final ArrayList<CinemaRoom> rooms;
    public final String trailerUrl;

    /**
     * The read order, starting with ranking, must match writeToParcel field for field.
     */
    public FilmInfo(Parcel in) {
        ranking = in.readDouble();
        duration = in.readString();
        year = in.readString();
        date = in.readString();
        movieGenre = in.readString();
        direction = in.readString();
        screenplay = in.readString();
        country = in.readString();
        cast = in.readString();
        rooms = in.createTypedArrayList(CinemaRoom.CREATOR);
        trailerUrl = in.readString();
    }

    public FilmInfo(Attributes contentAttributes) {
        duration = contentAttributes.optStringByName("Durata", "");
        // Clamps the editorial vote to 0 to 10, then scales it to 0 to 1. For example 7.5 gives
        // 0.75, 12 gives 1.0, and -3 or a missing vote gives 0.
        ranking = Math.min(Math.max(contentAttributes.optDoubleByName("Voto Redazione", 0), 0), 10) / 10;
        year = contentAttributes.optStringByName("Anno", "");
        date = contentAttributes.optStringByName("Data di uscita", "");
        movieGenre = contentAttributes.optStringByName("Genere", "");
        direction = contentAttributes.optStringByName("Regia", "");
        screenplay = contentAttributes.optStringByName("Sceneggiatura", "");
        country = contentAttributes.optStringByName("Paese", "");
        cast = contentAttributes.optStringByName("Cast", "");
        // The trailer link comes from the "Video" attribute.
        trailerUrl = contentAttributes.optStringByName("Video", "");
        rooms = new ArrayList<>();
        // Each line is split into at most three parts, so extra "~" signs stay in the third part.
        // For example "A1~Sala Uno~18:00~20:30" gives "A1", "Sala Uno" and "18:00~20:30". An empty
        // attribute yields one empty line, which has a single part and is skipped.
        String[] programmationLines = contentAttributes.optStringByName("Programmazione", "").split("\n");
        for (String programmationLine : programmationLines) {
            String[] roomEntry = programmationLine.split("~", 3);
            if (roomEntry.length > 2) {
                rooms.add(new CinemaRoom(roomEntry));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(ranking);
        dest.writeString(duration);
        dest.writeString(year);
        dest.writeString(date);
        dest.writeString(movieGenre);
        dest.writeString(direction);
        dest.writeString(screenplay);
        dest.writeString(country);
        dest.writeString(cast);
        dest.writeTypedList(rooms);
        dest.writeString(trailerUrl);
    }


    public String getDuration() {
        return duration;
    }

    public double getRanking() {
        return ranking;
    }

    public String getYear() {
        return year;
    }

    public String getDate() {
        return date;
    }

    public String getMovieGenre() {
        return movieGenre;
    }

    public String getDirection() {
        return direction;
    }

    public String getScreenplay() {
        return screenplay;
    }

    public String getCountry() {
        return country;
    }

    public String getCast() {
        return cast;
    }

    public ArrayList<CinemaRoom> getRooms() {
        return rooms;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }


    /**
     * One screening room with its schedule, built either from one parsed "Programmazione" line or
     * from a Parcel.
     */
    public static class CinemaRoom implements Parcelable {

        public static final Creator<CinemaRoom> CREATOR = new DescErrorWatcher();

        public final String roomCode;
        public final String name;
        public final String timetables;

        /**
         * Expects at least three elements. The "~" separators left in the third one become spaces,
         * so "18:00~20:30" is stored as "18:00 20:30".
         */
        public CinemaRoom(String[] rawData) {
            roomCode = rawData[0];
            name = rawData[1];
            this.timetables = rawData[2].replaceAll("~", " ");
        }

        /**
         * Reads the three strings in the order writeToParcel writes them.
         */
        public CinemaRoom(Parcel in) {
            roomCode = in.readString();
            name = in.readString();
            timetables = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(roomCode);
            dest.writeString(name);
            dest.writeString(timetables);
        }


        public String getName() {
            return name;
        }

        public String getTimetables() {
            return timetables;
        }
    }
}
