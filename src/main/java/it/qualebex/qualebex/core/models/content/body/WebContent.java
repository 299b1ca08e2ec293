/*
 * Turns a parsed jsoup embed element into displayable HTML plus an integer kind code: 13 by
 * default, 14 for video player iframes, 15 for Spotify embeds and 12 for tweet or Instagram
 * blockquotes. Iframes and Flourish chart divs are widened to 100%, and for one video host
 * autoplay is stripped from the source. Tweet, Instagram and Twitter timeline embeds get their
 * platform loader script appended. isWebContent is the matching filter for the elements the
 * constructor fills in.
 */
package it.qualebex.qualebex.core.models.content.body;

import org.jsoup.nodes.Element;

public class WebContent extends BodyItem {
    public String html;
    /**
     * Starts at 13 and is raised to 12, 14 or 15 only by the matching embed branches below.
     */
    public int type = 13;

    public WebContent(String string, Element element) {
        super(string);
        switch (element.tagName()) {
            case "iframe":
            case "div":
                // Class names are compared as the whole class attribute. A div whose classes are
                // reordered, or that carries an extra class, falls to the timeline check instead.
                if (element.tagName().equals("iframe") || element.className().equals("flourish-embed flourish-chart")) {
                    // The width is rewritten on the caller's element itself before serialising, so
                    // both the stored markup and the element carry width 100%.
                    element.removeAttr("width");
                    element.attr("width", "100%");
                    String attr = element.attr("src");
                    // Vimeo and YouTube player sources mark the embed as video (14). A source
                    // matching none of the prefixes keeps type 13 but its markup is still stored.
                    if (attr != null && (attr.startsWith("https://player.vimeo.com/video/") || attr.startsWith("https://www.youtube.com/embed/"))) {
                        this.type = 14;
                    } else if (attr != null && attr.startsWith("https://www.video.mediaset.it/")) {
                        this.type = 14;
                        // String.replace removes every occurrence of the autoplay/playrelated
                        // segment from the source before the element is serialised on the next
                        // step.
                        element.attr("src", attr.replace("autoplay/playrelated", ""));
                    } else if (attr != null && attr.startsWith("https://open.spotify.com/embed/")) {
                        this.type = 15;
                    }
                    // Serialised only after all attribute edits, so the stored HTML reflects them.
                    this.html = element.toString();
                    break;
                } else {
                    // Any other div can still be a Twitter timeline embed
                    if (!element.className().equals("twitter-timeline")) {
                        // A plain div returns here, leaving html null and type 13.
                        return;
                    }
                    // The appended inline loader injects widgets.js only when no element with id
                    // twitter-wjs exists yet, choosing http or https from the page's protocol.
                    // Several timelines on one page therefore load it once.
                    this.html = element + "<script>!function(d,s,id){var js,fjs=d.getElementsByTagName(s)[0],p=/^http:/.test(d.location)?'http':'https';if(!d.getElementById(id)){js=d.createElement(s);js.id=id;js.src=p+\"://platform.twitter.com/widgets.js\";fjs.parentNode.insertBefore(js,fjs);}}(document,\"script\",\"twitter-wjs\");</script>";
                    break;
                }

            case "blockquote":
                String html;
                String className = element.className();
                // html is stored before the class check, so a blockquote of any other class
                // returns with its plain markup and type 13.
                html = element.toString();
                this.html = html;
                switch (className) {
                    case "twitter-tweet":
                        // Tweets and Instagram posts get their async loader script appended and
                        // type 12.
                        html = html.concat("<script async src=\"//platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>");
                        break;

                    case "instagram-media":
                        html = html.concat("<script async defer src=\"https://platform.instagram.com/en_US/embeds.js\"></script>");
                        break;

                    default:
                        return;
                }

                this.html = html;
                this.type = 12;
                return;

            // Any other tag, such as a link, qualifies only with the exact class twitter-timeline,
            // and gets the same loader as the div case.
            default:
                if (!element.className().equals("twitter-timeline")) {
                    return;
                }
                this.html = element + "<script>!function(d,s,id){var js,fjs=d.getElementsByTagName(s)[0],p=/^http:/.test(d.location)?'http':'https';if(!d.getElementById(id)){js=d.createElement(s);js.id=id;js.src=p+\"://platform.twitter.com/widgets.js\";fjs.parentNode.insertBefore(js,fjs);}}(document,\"script\",\"twitter-wjs\");</script>";
                break;
        }
    }

    public static boolean isWebContent(Element element) {
        boolean result = true;
        // Mirrors the constructor. It accepts every iframe, the exact Flourish chart div, tweet
        // and Instagram blockquotes, and any element whose class is exactly twitter-timeline.
        // Plain divs and other blockquotes are rejected.
        boolean matches = element.tagName().equals("iframe") || (element.tagName().equals("div") && element.className().equals("flourish-embed flourish-chart")) || ((element.tagName().equals("blockquote") && element.className().equals("twitter-tweet")) || ((element.tagName().equals("blockquote") && element.className().equals("instagram-media")) || element.className().equals("twitter-timeline")));
        if (!matches) {
            result = false;
        }
        return result;
    }

    public String getHtml() {
        return this.html;
    }

    public int getType() {
        return this.type;
    }
}
