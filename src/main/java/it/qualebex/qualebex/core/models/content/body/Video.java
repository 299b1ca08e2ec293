/*
 * Holds a body video as a ContentVideo plus a title, built from a widget JSON object or from an
 * existing ContentVideo.
 */
package it.qualebex.qualebex.core.models.content.body;

import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;

import org.json.JSONObject;

/**
 * A video of the article body with its title.
 */
public class Video extends BodyItem {

    public final ContentVideo video;
    public final String title;

    /**
     * A video widget object: "uri" and "title".
     */
    public Video(String baseUrl, JSONObject object) {
        super(baseUrl);
        // A missing "uri" gives a ContentVideo of "" rather than null, and a missing title gives
        // "".
        this.video = new ContentVideo(object.optString("uri", ""));
        this.title = object.optString("title", "");
    }

    public Video(String baseUrl, ContentVideo video) {
        super(baseUrl);
        this.video = video;
        // A wrapped video always has an empty title.
        this.title = "";
    }

    public String getTitle() {
        return title;
    }

    /**
     * The video itself, from which each quality's URL is built.
     */
    public ContentVideo getVideoUrl() {
        return video;
    }
}
