package backend;

import backend.AppStore.Article;
import backend.AppStore.Block;
import backend.AppStore.Channel;
import backend.AppStore.Portal;
import backend.AppStore.Premium;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in: the endpoints the app calls at startup, registered on a
 * {@link Backend} and computed from its store ({@link AppStore}) and the request. They are the guest
 * token, the start/ handshake with its version gate, the home pages of the two portals, the ads
 * and their impressions (ad/impression/, the picture an ad's impression page shows) and the
 * premium entitlements; an article's web page (whose header names the item, as the app
 * reads it when a link opens it) and the article itself, item/show; and those of the channels tab:
 * the channels, a channel's articles (item/list, also the dossiers), the latest articles and the
 * featured ones; the like status of the items a home page shows, and the pictures and videos of
 * the items (~media/); the screens of the channels of other kinds: sub-channels, events and films with
 * their filters, the map's places; the news and the users of the signed-in user's district and a
 * user's public profile; the hearts on items, the saved items and the disabled topics of their owner
 * (item/reaction/*, user/like/*, user/dislike/*) and the topics a user follows or can follow
 * (subscription/list/, subscription/search/); an article's or feed item's comments (comment/*): their options,
 * list and reactions, and a signed-in reader's posts, replies, edits, likes, reports and blocked
 * authors (user/ignore/add/); a user's notifications, stored and derived from the replies to
 * their comments (user/notification/list/), the push tokens a device registers (?_=notification_on
 * and notification_off), the push preferences (user/notification/preferences, …/edit) and the
 * newsletter (user/profile/privacy/newsletter/show, …/edit); the categories of a new report or ad and the items users post
 * (user/content/types/, user/content/post/); the community feed (subscription/options/sort/,
 * subscription/welcome/, subscription/news/), its items deleted and reported (item/delete/,
 * item/flag/), users blocked and unblocked (user/ignore/list/, user/ignore/remove/) and written to
 * (user/message/send/), a user's activity (user/activity/) and the feed's subscription wizard
 * (subscription/welcome/wizard/, and its completed/); the app's editions for other cities
 * ({@code ?_=cities}). Every endpoint that reads a token answers {@code LOGIN_ERROR}
 * when the store has expired it, so the app renews a guest's token and sends the request again.
 * A token the store never issued counts as no token.
 *
 * <pre>
 * AppServer server = AppServer.start();
 * server.store.setMinimumAppVersion("8.0");
 * ...
 * server.stop();
 * </pre>
 */
public final class AppServer {

    /** Path of the app API below each host. */
    static final String API = "~shared/do/api/mobile-app/";
    /** Articles on a page of a list, pages numbered from 1 (pag=). */
    static final int PAGE_SIZE = 10;
    /** How far from its position the map channel shows articles. */
    static final double MAP_RADIUS_KM = 5;
    /** Dates as the app reads them: local time, without a zone. */
    private static final DateTimeFormatter LOCAL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** The day of the home's latest page in its date filter, e.g. "-3 days, 00:00:00". */
    private static final Pattern DAYS_AGO = Pattern.compile("-(\\d+) days");
    /** A picture's path: ~media/CROP-QUALITY/ID/FILE, the crop and the id. */
    private static final Pattern MEDIA = Pattern.compile("~media/(\\w+)-\\w+/(\\d+)/[^/]+\\.(?:jpe?g|png)");
    /** A video's path: ~media/mp4-FORMAT/ID/FILE.mp4, the format, the id and the file. */
    private static final Pattern VIDEO = Pattern.compile("~media/mp4-((?:vertical-)?[hs]d)/(\\d+)/([^/]+\\.mp4)");

    public final Backend backend;
    public final AppStore store;

    private AppServer(Backend backend) {
        this.backend = backend;
        this.store = AppStore.of(backend.store);
        PlayBilling.use(store);
    }

    /** Starts a backend with the plain data set and these endpoints. */
    public static AppServer start() throws IOException {
        AppServer server = register(new Backend());
        server.backend.start();
        return server;
    }

    /** Adds these endpoints to a backend, seeding its store if it has no app data yet. */
    public static AppServer register(Backend backend) {
        backend.handle(API + "user/signup/guest/", endpoint("GET", false, AppServer::guestToken))
                .handle(API + "start/", endpoint("POST", true, AppServer::start))
                .handle(API + "home_page/v3.0/", endpoint("GET", true, AppServer::homePage))
                .handle(API + "home_page/v3.0/scroll/", endpoint("GET", true, AppServer::homePage))
                .handle("~vda/" + API + "ad/v2/", endpoint("POST", true, AppServer::ads))
                .handle("~vda/" + API + "ad/impression/", endpoint("GET", false, AppServer::adImpression))
                .handle(API + "premium/entitlements", endpoint("POST", true, AppServer::entitlements))
                .handle(API + "premium/product/list", endpoint("POST", true, AppServer::premiumProducts))
                .handle(API + "premium/user", endpoint("POST", true, AppServer::premiumUser))
                .handle(API + "premium/product/bought", endpoint("POST", true, AppServer::premiumBought))
                .handle(API + "premium/product/buy", endpoint("POST", true, AppServer::premiumBuy))
                .handle(API + "premium/product/restore", endpoint("POST", true, AppServer::premiumRestore))
                .handle(API + "premium/newsletter/show", endpoint("GET", true, AppServer::premiumProfileShow))
                .handle(API + "premium/newsletter/edit", endpoint("GET", true, AppServer::premiumProfileEdit))
                .handle(API + "item/show/", endpoint("GET", true, AppServer::itemShow))
                .handle(API + "user/profile/show", endpoint("GET", true, AppServer::profile))
                .handle(API + "channels/", endpoint("GET", false, AppServer::channels))
                .handle(API + "item/list/", endpoint("GET", true, AppServer::itemList))
                .handle(API + "item/list/latest/", endpoint("GET", true, AppServer::latest))
                .handle(API + "item/featured/list", endpoint("GET", false, AppServer::featured))
                .handle(API + "item/list/events", endpoint("GET", true, AppServer::events))
                .handle(API + "item/list/events/filters/", endpoint("GET", true, AppServer::eventFilters))
                .handle(API + "item/list/films", endpoint("GET", true, AppServer::films))
                .handle(API + "item/list/films/filters/", endpoint("GET", true, AppServer::filmFilters))
                .handle(API + "item/list/map", endpoint("GET", true, AppServer::map))
                .handle(API + "item/list/search/", endpoint("GET", true, AppServer::search))
                .handle(API + "item/list/search/filters/", endpoint("GET", true, AppServer::searchFilters))
                .handle(API + "item/list/by_zone/", endpoint("GET", true, AppServer::zoneNews))
                .handle(API + "user/list/by_zone/", endpoint("GET", true, AppServer::zoneUsers))
                .handle(API + "user/show/", endpoint("GET", true, AppServer::userShow))
                .handle(API + "user/like/status/", endpoint("GET", true, AppServer::likeStatus))
                .handle(API + "subscription/list_for_object/", endpoint("POST", true, AppServer::topicsOfItem))
                .handle(API + "subscription/subscribe/", endpoint("POST", true, AppServer::subscribe))
                .handle(API + "subscription/unsubscribe/", endpoint("POST", true, AppServer::subscribe))
                .handle(API + "subscription/list/", endpoint("POST", true, AppServer::subscriptionList))
                .handle(API + "subscription/search/", endpoint("POST", true, AppServer::subscriptionSearch))
                .handle(API + "item/reaction/status/", endpoint("POST", true, AppServer::reactionStatus))
                .handle(API + "item/reaction/add/", endpoint("POST", true, AppServer::react))
                .handle(API + "item/reaction/remove/", endpoint("POST", true, AppServer::react))
                .handle(API + "user/like/add/", endpoint("GET", true, AppServer::like))
                .handle(API + "user/like/remove/", endpoint("GET", true, AppServer::like))
                .handle(API + "user/like/list/", endpoint("GET", true, AppServer::likeList))
                .handle(API + "user/dislike/status/", endpoint("GET", true, AppServer::dislikeStatus))
                .handle(API + "user/dislike/add/", endpoint("POST", true, AppServer::dislike))
                .handle(API + "user/dislike/remove/", endpoint("POST", true, AppServer::dislike))
                .handle(API + "user/dislike/list/", endpoint("GET", true, AppServer::dislikeList))
                .handle(API + "comment/options", endpoint("GET", false, AppServer::commentOptions))
                .handle(API + "comment/list/", endpoint("GET", true, AppServer::commentList))
                .handle(API + "comment/reaction/status/", endpoint("GET", true, AppServer::commentReactions))
                .handle(API + "comment/reaction/add/", endpoint("GET", true, AppServer::commentReaction))
                .handle(API + "comment/reaction/remove/", endpoint("GET", true, AppServer::commentReaction))
                .handle(API + "comment/post/", endpoint("POST", true, AppServer::commentPost))
                .handle(API + "comment/edit/", endpoint("POST", true, AppServer::commentEdit))
                .handle(API + "comment/flag/", endpoint("POST", true, AppServer::commentFlag))
                .handle(API + "user/ignore/add/", endpoint("POST", true, AppServer::ignoreUser))
                .handle(API + "user/ignore/remove/", endpoint("POST", true, AppServer::unignoreUser))
                .handle(API + "user/ignore/list/", endpoint("POST", true, AppServer::ignoreList))
                .handle(API + "subscription/welcome/wizard/", endpoint("POST", true, AppServer::subscriptionWizard))
                .handle(API + "subscription/welcome/wizard/completed/", endpoint("POST", true, AppServer::subscriptionWizardCompleted))
                .handle(API + "user/notification/list/", endpoint("GET", true, AppServer::notificationList))
                .handle(API, endpoint("GET", true, AppServer::action))
                .handle(API + "user/notification/preferences", endpoint("GET", true, AppServer::notificationPreferences))
                .handle(API + "user/notification/preferences/edit", endpoint("POST", true, AppServer::notificationPreferencesEdit))
                .handle(API + "user/profile/privacy/newsletter/show", endpoint("GET", true, AppServer::newsletter))
                .handle(API + "user/profile/privacy/newsletter/edit", endpoint("POST", true, AppServer::newsletter))
                .handle(API + "user/content/types/", endpoint("GET", false, AppServer::contentTypes))
                .handle(API + "user/content/post/", endpoint("POST", true, AppServer::contentPost))
                .handle(API + "subscription/options/sort/", endpoint("POST", true, AppServer::feedSortOptions))
                .handle(API + "subscription/welcome/", endpoint("POST", true, AppServer::feedWelcome))
                .handle(API + "subscription/news/", endpoint("POST", true, AppServer::feedNews))
                .handle(API + "item/delete/", endpoint("POST", true, AppServer::feedItemDelete))
                .handle(API + "item/flag/", endpoint("POST", true, AppServer::itemFlag))
                .handle(API + "user/message/send/", endpoint("POST", true, AppServer::messageSend))
                .handle(API + "user/activity/", endpoint("GET", false, AppServer::userActivity))
                .handle(API + "user/recover/", endpoint("POST", true, AppServer::recover))
                .handle(API + "user/profile/edit", endpoint("POST", true, AppServer::profileEdit))
                .handle(API + "user/profile/avatar/", endpoint("GET", true, AppServer::avatars))
                .handle(API + "user/profile/edit/password/", endpoint("POST", true, AppServer::passwordEdit))
                .handle(API + "user/profile/edit/delete/", endpoint("POST", true, AppServer::accountDelete))
                .handle(API + "user/authenticate/", endpoint("POST", true, AppServer::authenticate))
                .handleOtherPaths(AppServer::webPage);
        return new AppServer(backend);
    }

    public void stop() {
        backend.stop();
    }

    /**
     * The handler run under the store's lock, after the method check, the check that the host is
     * up and, when it reads one, the token check.
     */
    private static Backend.Handler endpoint(String method, boolean readsToken, Backend.Handler handler) {
        return (request, store) -> {
            if (!method.equals(request.method)) {
                return reply(405, Json.obj("success", false, "code", "METHOD_NOT_ALLOWED",
                        "description", request.method + " non consentito, usare " + method));
            }
            AppStore app = AppStore.of(store);
            synchronized (app) {
                if (app.hostsDown.contains(request.host)) {
                    return reply(503, Json.obj("success", false, "code", "UNAVAILABLE",
                            "description", "Servizio non disponibile, riprova pi\u00f9 tardi"));
                }
                String token = token(request);
                if (readsToken && token != null && app.isExpired(token)) {
                    return ok(Json.obj("success", false, "code", "LOGIN_ERROR",
                            "description", "Sessione scaduta, effettua di nuovo l'accesso"));
                }
                return handler.handle(request, store);
            }
        };
    }

    /** GET ?_=cities: the app's editions for the cities, from the store; the other actions are the push token's. */
    private static Backend.Reply action(Backend.Request request, Map<String, Object> store) {
        if (!"cities".equals(request.param("_"))) {
            return pushRegistration(request, store);
        }
        List<Object> cities = new ArrayList<>();
        for (String[] city : AppStore.of(store).cityApps) {
            cities.add(Json.obj("id", city[0], "name", city[1], "wa_number", city[2], "store_link", city[3]));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", cities));
    }

    /** GET user/signup/guest/?device_type=android&device_id=: the device's live guest token, or a new one. */
    private static Backend.Reply guestToken(Backend.Request request, Map<String, Object> store) {
        if (request.param("device_type") == null) {
            return ok(Json.obj("success", false, "code", "INVALID_FIELDS",
                    "description", "Tipo di dispositivo mancante"));
        }
        String token = AppStore.of(store).guestToken(blankToNull(request.param("device_id")));
        return ok(Json.obj("success", true, "code", "OK", "description", "",
                "response", Json.obj("token", token)));
    }

    /**
     * POST start/?os_name&app_name&os_version&app_version&device_id&token: OK, or UNSUPPORTED_VERSION
     * with the dialog the splash screen shows (title, description, and the store page to open).
     */
    private static Backend.Reply start(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String version = request.param("app_version");
        if (!app.supports(version)) {
            String appName = request.param("app_name");
            String storePage = "https://play.google.com/store/apps/details?id=" + (appName == null ? "" : appName);
            String description = "La versione " + (version == null ? "in uso" : version) + " dell'app non \u00e8 pi\u00f9 supportata: installa la "
                    + app.minimumAppVersion + " o successiva per continuare.";
            return ok(Json.obj("success", true, "code", "UNSUPPORTED_VERSION", "description", description,
                    "response", Json.obj("title", "Aggiornamento necessario", "description", description,
                            "action", Json.obj("type", "url", "value", storePage))));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "",
                "response", Json.obj("min_version", app.minimumAppVersion)));
    }

    /**
     * GET home_page/v3.0/?token&time_stamp (page 0) and home_page/v3.0/scroll/?pag=N (page N) on a
     * portal host: {"blocks":[...],"pages":last page index}; a page past the last has no blocks.
     * Each block has its type, title, source and items, and the data, action and html it has.
     */
    private static Backend.Reply homePage(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        Portal portal = app.portals.get(request.host);
        if (portal == null) {
            return reply(404, Json.obj("success", false, "code", "NOT_FOUND",
                    "description", "Nessun portale su " + request.host));
        }
        int page = request.path.endsWith("scroll") ? intParam(request, "pag", 1) : 0;
        List<Object> blocks = new ArrayList<>();
        if (page >= 0 && page < portal.pages.size()) {
            for (Block block : portal.pages.get(page)) {
                List<Object> items = new ArrayList<>();
                for (String id : block.articleIds) {
                    items.add(item(app.articles.get(id)));
                }
                blocks.add(Json.obj("type", block.type, "title", block.title, "source", portal.source,
                        "items", items, "data", block.data, "action", block.action, "html", block.html));
            }
        }
        return ok(Json.obj("blocks", blocks, "pages", portal.pages.size() - 1));
    }

    /** A home block item as BlockItemNews reads it; "date" is in seconds, "video" and "data" only when it has them. */
    private static Map<String, Object> item(Article article) {
        List<Object> parameters = List.of(Json.obj("name", "id", "value", article.id));
        return Json.obj("id", article.id, "title", article.title, "description", article.description,
                "category", article.category, "model", article.model, "date", article.published,
                "comments", article.comments, "image", article.image, "premium", article.premium,
                "uri", article.uri, "video", article.video, "data", article.data,
                "api", Json.obj("url", article.apiBase + "item/show/", "parameters", parameters));
    }

    /** GET /user/profile/show?token=: the signed-in user's profile; a guest gets success false. */
    private static Backend.Reply profile(Backend.Request request, Map<String, Object> store) {
        Map<String, Object> profile = AppStore.of(store).profileOf(token(request));
        if (profile == null) {
            return ok(Json.obj("success", false, "code", "LOGIN_REQUIRED",
                    "description", "Accedi per vedere il tuo profilo"));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", profile));
    }

    /**
     * GET or HEAD on an article's web page: a small HTML page whose X-Blackstone-Api header names
     * the item as {@code item@<id>}; 404 for a page the store has no article for. Videos under
     * ~media/mp4-… are answered by {@link #video}, pictures under ~media/ by {@link #picture}.
     */
    private static Backend.Reply webPage(Backend.Request request, Map<String, Object> store) throws IOException {
        AppStore app = AppStore.of(store);
        synchronized (app) {
            if (request.path.startsWith("~media/mp4-")) {
                return video(request, app);
            }
            if (request.path.startsWith("~media/")) {
                return picture(request, app);
            }
            String page = "https://" + request.host + "/" + request.path;
            for (Article article : app.articles.values()) {
                if (article.uri.equals(page)) {
                    Backend.Reply reply = new Backend.Reply(200, "text/html; charset=utf-8",
                            ("<html><head><title>" + article.title + "</title></head><body><h1>" + article.title
                                    + "</h1><p>" + article.description + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                    reply.headers.put("X-Blackstone-Api", "item@" + article.id);
                    return reply;
                }
            }
            return new Backend.Reply(404, "text/html; charset=utf-8",
                    "<html><body>Pagina non trovata</body></html>".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * GET ~media/CROP-QUALITY/ID/FILE.jpg (CROP horizontal, vertical, square or original; ID the
     * item's or feed item's id plus 50000): a PNG of that shape, in a colour taken from the path and
     * darker downwards; 404 for an id the store has no item or upload category for and for videos.
     */
    private static Backend.Reply picture(Backend.Request request, AppStore app) throws IOException {
        Matcher media = MEDIA.matcher(request.path);
        Article article = media.matches() ? app.articles.get(String.valueOf(Long.parseLong(media.group(2)) - 50000)) : null;
        if (article == null && app.contentTypes.stream().noneMatch(type -> type.image.endsWith("/" + request.path)) && !app.isProfilePicture(request.path)
                && (!media.matches() || app.feedItem(String.valueOf(Long.parseLong(media.group(2)) - 50000)) == null)) {
            return new Backend.Reply(404, "text/plain", "Immagine non trovata".getBytes(StandardCharsets.UTF_8));
        }
        int width = media.group(1).equals("vertical") ? 360 : media.group(1).equals("square") ? 400 : 640;
        int height = media.group(1).equals("vertical") ? 640 : media.group(1).equals("square") ? 400 : 360;
        java.awt.Color colour = java.awt.Color.getHSBColor((request.path.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setPaint(new java.awt.GradientPaint(0, 0, colour, 0, height, colour.darker().darker()));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return new Backend.Reply(200, "image/png", png.toByteArray());
    }

    /**
     * GET ~media/mp4-FORMAT/ID/FILE.mp4 (FORMAT hd, sd, vertical-hd or vertical-sd; ID the item's id
     * plus 50000): a small MP4 of thirty seconds ({@link Mp4}), upright for the vertical formats;
     * 404 for an item the store has no such video (or, for a film, trailer) for.
     */
    private static Backend.Reply video(Backend.Request request, AppStore app) {
        Matcher media = VIDEO.matcher(request.path);
        Article article = media.matches() ? app.articles.get(String.valueOf(Long.parseLong(media.group(2)) - 50000)) : null;
        String video = article == null ? null : article.video != null ? article.video : article.attributes.get("Video");
        if (video == null || !video.endsWith("/" + media.group(3))) {
            return new Backend.Reply(404, "text/plain", "Video non trovato".getBytes(StandardCharsets.UTF_8));
        }
        boolean upright = media.group(1).startsWith("vertical");
        return new Backend.Reply(200, "video/mp4", Mp4.video(upright ? 9 : 16, upright ? 16 : 9, 30));
    }

    /**
     * GET user/like/status/?token&object_type&object_id&object_domain (one item) or
     * ?token&object[i][type]&object[i][id]&object[i][domain] (several, e.g. a home page's items):
     * {"response":{"enabled","can_like"}}, or an array of them in the order of the ids; enabled
     * when the token's owner likes the item.
     */
    private static Backend.Reply likeStatus(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String token = token(request);
        if (request.param("object_id") != null) {
            return ok(Json.obj("success", true, "code", "OK", "description", "",
                    "response", Json.obj("enabled", app.likes(token, request.param("object_id")), "can_like", true)));
        }
        List<Object> statuses = new ArrayList<>();
        for (int i = 0; request.param("object[" + i + "][id]") != null; i++) {
            statuses.add(Json.obj("enabled", app.likes(token, request.param("object[" + i + "][id]")), "can_like", true));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", statuses));
    }

    /**
     * GET item/show/?id=: the article as ContentBody reads it, at the top level with no envelope;
     * its body is the "content" HTML, the description unless the store gives the article a body. An
     * unknown id gets success false.
     */
    private static Backend.Reply itemShow(Backend.Request request, Map<String, Object> store) {
        Article article = AppStore.of(store).articles.get(request.param("id"));
        AppStore.FeedItem item = AppStore.of(store).feedItem(request.param("id"));
        if (article == null && item != null) {
            return ok(feedItemShow(AppStore.of(store), item));
        }
        if (article == null) {
            return reply(404, Json.obj("success", false, "code", "NOT_FOUND", "description", "Articolo non trovato"));
        }
        Map<String, Object> details = details(article);
        details.put("content", "<p>" + article.description + "</p>");
        readingExtras(AppStore.of(store), article, details);
        details.putAll(article.show);
        return ok(details);
    }

    /**
     * GET channels/: {"objects":[...]}, first the latest channel (type last-items, its list in
     * "api" and the newest article in "last_item" and "image"), then the store's channels; with
     * ?parent= the channels listed under that one. Each has its type and in "api" the URL of its
     * sub-channels, the item/list/by_zone/ of a neighborhood, or the item/list of its name.
     */
    private static Backend.Reply channels(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String parent = request.param("parent");
        List<Object> channels = new ArrayList<>();
        List<Article> latest = newestFirst(app.articles.values());
        if (parent == null && !latest.isEmpty()) {
            Article newest = latest.get(0);
            channels.add(Json.obj("id", "ultime", "name", "ultime", "title", "Ultime notizie", "type", "last-items",
                    "image", newest.image, "api", AppStore.LOCAL_API + "item/list/latest/",
                    "last_item", Json.obj("title", newest.title, "image", newest.image)));
        }
        for (Channel channel : app.channels) {
            if (Objects.equals(channel.parent, parent)) {
                channels.add(channel(app, channel));
            }
        }
        return ok(Json.obj("objects", channels));
    }

    /** A channel of the store as the app reads it. */
    private static Map<String, Object> channel(AppStore app, Channel channel) {
        Object api;
        if (app.channels.stream().anyMatch(child -> channel.name.equals(child.parent))) {
            api = AppStore.LOCAL_API + "channels/?parent=" + channel.name;
        } else if (channel.type.equals("neighborhood")) {
            api = Json.obj("url", AppStore.LOCAL_API + "item/list/by_zone/", "parameters", List.of());
        } else {
            List<Object> parameters = List.of(Json.obj("name", "tag", "value", channel.name));
            api = Json.obj("url", AppStore.LOCAL_API + "item/list", "parameters", parameters);
        }
        return Json.obj("id", channel.name, "name", channel.name, "title", channel.title, "type", channel.type, "api", api);
    }

    /**
     * GET item/list?tag=&pag&token (a channel's articles) or ?model=&limit (the articles of a
     * model, e.g. approfondimento, the dossiers): {"objects":[...]}, newest first, a page at a
     * time and at most limit; an unknown channel has none. Other lists are not served.
     */
    private static Backend.Reply itemList(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String tag = request.param("tag");
        String model = request.param("model");
        List<Article> articles = new ArrayList<>();
        if (request.param("related_by_item") != null) {
            return related(app, request.param("related_by_item"));
        }
        if (tag != null) {
            for (Channel channel : app.channels) {
                if (channel.name.equalsIgnoreCase(tag)) {
                    channel.articleIds.forEach(id -> articles.add(app.articles.get(id)));
                }
            }
            if (articles.isEmpty()) {
                articles.addAll(tagged(app, tag));
            }
        } else if (model != null) {
            for (Article article : app.articles.values()) {
                if (article.model.equalsIgnoreCase(model)) {
                    articles.add(article);
                }
            }
        } else {
            return reply(404, Json.obj("success", false, "code", "NOT_FOUND", "description", "Elenco non disponibile"));
        }
        return ok(Json.obj("objects", contents(page(newestFirst(articles), request))));
    }

    /**
     * GET item/list/latest/?pag&token (the latest channel) or ?date&limit (the home's latest page,
     * a day at a time): {"objects":[...]}, newest first, the articles of the home of the portal on
     * that host, or all of them on another host. A date naming "-N days" keeps the articles of
     * the day N days ago, any other date those of today.
     */
    private static Backend.Reply latest(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        Portal portal = app.portals.get(request.host);
        Collection<Article> articles = app.articles.values();
        if (portal != null) {
            Set<Article> onHome = new LinkedHashSet<>();
            portal.pages.forEach(page -> page.forEach(block -> block.articleIds.forEach(id -> onHome.add(app.articles.get(id)))));
            articles = onHome;
        }
        String date = request.param("date");
        List<Article> latest = new ArrayList<>();
        for (Article article : articles) {
            if (date == null || day(article.published).equals(LocalDate.now().minusDays(daysAgo(date)))) {
                latest.add(article);
            }
        }
        return ok(Json.obj("objects", contents(page(newestFirst(latest), request))));
    }

    /**
     * GET item/featured/list?limit: {"objects":[...]}, the featured articles in the store's order,
     * as search results: the id under "object", the title and the image.
     */
    private static Backend.Reply featured(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        List<Object> featured = new ArrayList<>();
        for (String id : app.featured.subList(0, Math.min(app.featured.size(), intParam(request, "limit", Integer.MAX_VALUE)))) {
            Article article = app.articles.get(id);
            featured.add(Json.obj("object", Json.obj("id", article.id), "title", article.title, "image", article.image));
        }
        return ok(Json.obj("objects", featured));
    }

    /** The tags and the ids of the related articles of an article, as item/show gives them. */
    private static void readingExtras(AppStore app, Article article, Map<String, Object> details) {
        List<Object> tags = new ArrayList<>();
        article.tags.forEach(tag -> tags.add(Json.obj("name", AppStore.section(tag), "title", tag)));
        details.put("tags", tags);
        List<Object> relateds = new ArrayList<>();
        relatedTo(app, article).forEach(related -> relateds.add(related.id));
        details.put("relateds", relateds);
    }

    /** The articles with that tag or category (by title, any case). */
    private static List<Article> tagged(AppStore app, String tag) {
        List<Article> tagged = new ArrayList<>();
        for (Article article : app.articles.values()) {
            if (article.category.equalsIgnoreCase(tag) || article.tags.stream().anyMatch(tag::equalsIgnoreCase)) {
                tagged.add(article);
            }
        }
        return tagged;
    }

    /**
     * At most four articles related to this one: first those sharing a tag with it, then those
     * of its category, newest first within each.
     */
    private static List<Article> relatedTo(AppStore app, Article article) {
        Set<Article> related = new LinkedHashSet<>();
        article.tags.forEach(tag -> related.addAll(newestFirst(tagged(app, tag))));
        related.addAll(newestFirst(tagged(app, article.category)));
        related.remove(article);
        return new ArrayList<>(related).subList(0, Math.min(4, related.size()));
    }

    /** GET item/list?related_by_item=ID: {"objects":[...]}, the articles related to that one; none for an unknown id. */
    private static Backend.Reply related(AppStore app, String id) {
        Article article = app.articles.get(id);
        return ok(Json.obj("objects", contents(article == null ? List.of() : relatedTo(app, article))));
    }

    /**
     * POST subscription/list_for_object/?token&object_type&object_id (query also as body): the
     * topics of the item a reader can follow, its tags and its category, each with "subscribed"
     * when the token's signed-in owner follows it; on the national host with that portal's domain.
     */
    private static Backend.Reply topicsOfItem(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        if ("user".equals(request.param("object_type"))) {
            return ok(Json.obj("success", true, "code", "OK", "description", "", "response", userTopics(app, request)));
        }
        Article article = app.articles.get(request.param("object_id"));
        List<Object> topics = new ArrayList<>();
        if (article != null) {
            String domain = domainOf(request.host);
            Set<String> followed = followed(app, token(request));
            List<String[]> named = new ArrayList<>();
            article.tags.forEach(tag -> named.add(new String[]{"tag", tag}));
            named.add(new String[]{"category", article.category});
            for (String[] topic : named) {
                topics.add(topic(domain, topic[0], topic[1], followed));
            }
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", topics));
    }

    /**
     * What a reader can follow of a user (object_type=user&object_id=the user): the user, with
     * "object" naming them, "subscribed" when the token's owner follows them and
     * "not_subscribable" when they blocked them; none for an unknown user.
     */
    private static List<Object> userTopics(AppStore app, Backend.Request request) {
        String id = request.param("object_id");
        Map<String, Object> user = app.users.get(id);
        if (user == null) {
            return List.of();
        }
        String me = userId(app, request);
        return List.of(Json.obj("id", "user-" + id, "object_type", "user", "type", Json.obj("name", "user"), "domain", "",
                "name", id, "title", user.get("display_name"), "subscribed", followed(app, token(request)).contains("user:" + id),
                "not_subscribable", app.blocked.getOrDefault(me, Set.of()).contains(id),
                "object", Json.obj("id", id, "name", user.get("display_name"), "title", user.get("display_name"))));
    }

    /** A topic a reader can follow, as FeedModel reads it, "subscribed" when it is among those followed. */
    private static Map<String, Object> topic(String domain, String type, String title, Set<String> followed) {
        String name = AppStore.section(title);
        return Json.obj("id", type + "-" + name, "object_type", type, "type", Json.obj("name", type),
                "domain", domain, "name", name, "title", title, "subscribed", followed.contains(type + ":" + name),
                "object", Json.obj("id", name, "name", name, "title", title));
    }

    /**
     * POST subscription/list/?token[&wizard=1] (query also as body): {"response":[...]}, the topics
     * the token's signed-in owner follows, as subscription/list_for_object/ gives them, and the users
     * they follow (on the local host); none for a guest.
     */
    private static Backend.Reply subscriptionList(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        Set<String> followed = followed(app, token(request));
        List<Object> topics = new ArrayList<>();
        for (String followedTopic : followed) {
            String[] typeName = followedTopic.split(":", 2);
            if ("user".equals(typeName[0])) {
                topics.addAll(usersOf(app, request.host, List.of(typeName[1]), followed));
                continue;
            }
            Map<String, String> titles = topicTitles(app, typeName[0], null);
            topics.add(topic(domainOf(request.host), typeName[0], titles.getOrDefault(typeName[1], typeName[1]), followed));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", topics));
    }

    /**
     * POST subscription/search/?token&type[&query][&wizard=1] (query also as body): {"response":[...]},
     * the topics of that type ("tag", "category", a district "attribute-zone", a town
     * "attribute-area") of the host's articles whose title starts with the query (any, without
     * one), each "subscribed" when the token's signed-in owner follows it; for "user", the users.
     */
    private static Backend.Reply subscriptionSearch(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        Set<String> followed = followed(app, token(request));
        String query = request.param("query") == null ? "" : request.param("query").toLowerCase();
        if ("user".equals(request.param("type"))) {
            return userSearch(app, request, followed, query);
        }
        List<Object> topics = new ArrayList<>();
        for (String title : topicTitles(app, request.param("type"), request.host).values()) {
            if (title.toLowerCase().startsWith(query)) {
                topics.add(topic(domainOf(request.host), request.param("type"), title, followed));
            }
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", topics));
    }

    /** The titles of the topics of that type by name, of the articles of the portal on that host (null: all). */
    private static Map<String, String> topicTitles(AppStore app, String type, String host) {
        Map<String, String> titles = new TreeMap<>();
        for (Article article : app.articles.values()) {
            boolean local = article.apiBase.equals(AppStore.LOCAL_API);
            if (host == null || local != host.equals("www.national-news.example")) {
                List<String> named = "tag".equals(type) ? article.tags
                        : "category".equals(type) ? List.of(article.category)
                        : article.attributes.containsKey(PLACES.get(type)) ? List.of(article.attributes.get(PLACES.get(type))) : List.of();
                named.forEach(title -> titles.put(AppStore.section(title), title));
            }
        }
        return titles;
    }

    /** The attribute of the articles naming the places a reader can follow: a zone's district, an area's town. */
    private static final Map<String, String> PLACES = new LinkedHashMap<>(Map.of("attribute-zone", "Zona", "attribute-area", "Comune"));

    /**
     * The users of the community (on the local host; none on the national one) other than the
     * token's signed-in owner and those they blocked, whose first name, last name or shown name starts with the query, each
     * "subscribed" when followed.
     */
    private static Backend.Reply userSearch(AppStore app, Backend.Request request, Set<String> followed, String query) {
        List<String> found = new ArrayList<>();
        app.users.forEach((id, user) -> {
            boolean named = false;
            for (String key : List.of("first_name", "last_name", "display_name")) {
                named |= String.valueOf(user.get(key)).toLowerCase().startsWith(query);
            }
            if (named && user.containsKey("display_name") && !id.equals(userId(app, request))
                    && !app.blocked.getOrDefault(userId(app, request), Set.of()).contains(id)) {
                found.add(id);
            }
        });
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", usersOf(app, request.host, found, followed)));
    }

    /**
     * Users a reader can follow, as FeedModel reads them: the shown name, the id as the name and id
     * of the object followed and as the data's id (the profile the row opens); only on the local host.
     */
    private static List<Object> usersOf(AppStore app, String host, List<String> ids, Set<String> followed) {
        List<Object> users = new ArrayList<>();
        for (String id : host.equals("www.national-news.example") ? List.<String>of() : ids) {
            Object title = app.users.getOrDefault(id, Map.of()).getOrDefault("display_name", id);
            users.add(Json.obj("id", "user-" + id, "object_type", "user", "type", Json.obj("name", "user"),
                    "domain", domainOf(host), "name", id, "title", title, "subscribed", followed.contains("user:" + id),
                    "object", Json.obj("id", id, "name", id, "title", title), "data", Json.obj("id", id)));
        }
        return users;
    }

    /**
     * POST subscription/welcome/wizard/?token (query also as body): {"response":[...]}, the topics
     * the feed's wizard offers: the categories of the local portal's articles, then those of the
     * national portal's (domain qualebex-today), each "subscribed" when the token's signed-in owner
     * follows it; code WIZARD_ALREADY_COMPLETED once they completed it, success false for a guest.
     */
    private static Backend.Reply subscriptionWizard(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String userId = userId(app, request);
        if (userId == null) {
            return ok(Json.obj("success", false, "code", "NOT_LOGGED", "description", "Accedi per scegliere cosa seguire"));
        }
        if (app.wizardCompleted.contains(userId)) {
            return ok(Json.obj("success", false, "code", "WIZARD_ALREADY_COMPLETED", "description", "Hai gi\u00e0 scelto cosa seguire"));
        }
        Set<String> followed = followed(app, token(request));
        List<Object> topics = new ArrayList<>();
        for (String host : List.of(request.host, "www.national-news.example")) {
            for (String title : topicTitles(app, "category", host).values()) {
                topics.add(topic(domainOf(host), "category", title, followed));
            }
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", topics));
    }

    /**
     * POST subscription/welcome/wizard/completed/?token (query also as body): the token's signed-in
     * owner completed the feed's wizard (subscription/welcome/ then loads their feed); a guest gets
     * success false.
     */
    private static Backend.Reply subscriptionWizardCompleted(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String userId = userId(app, request);
        if (userId == null) {
            return ok(Json.obj("success", false, "code", "NOT_LOGGED", "description", "Accedi per scegliere cosa seguire"));
        }
        app.wizardCompleted.add(userId);
        return ok(Json.obj("success", true, "code", "OK", "description", ""));
    }

    /** The domain the app gives the topics of a host: the national portal's, or the local host's. */
    private static String domainOf(String host) {
        return host.equals("www.national-news.example") ? "qualebex-today"
                : "qualebex-" + host.replaceFirst("^www\\.", "") + "/" + API;
    }

    /**
     * POST subscription/subscribe/ and subscription/unsubscribe/, ?token&type&id&name (query also as
     * body): the signed-in owner of the token follows, or stops following, the topic; a guest gets
     * success false.
     */
    private static Backend.Reply subscribe(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        Map<String, Object> profile = app.profileOf(token(request));
        if (profile == null) {
            return ok(Json.obj("success", false, "code", "NOT_LOGGED", "description", "Accedi per seguire un argomento"));
        }
        Set<String> followed = app.subscriptions.computeIfAbsent("user:" + profile.get("id"), owner -> new LinkedHashSet<>());
        String topic = request.param("type") + ":" + request.param("id");
        if (request.path.contains("unsubscribe")) {
            followed.remove(topic);
        } else {
            followed.add(topic);
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", ""));
    }

    /**
     * POST item/reaction/status/?token&id (query also as body): {"response":{"reactions","reaction"}},
     * how many users put a heart on the item and whether the token's signed-in owner is one of them.
     */
    private static Backend.Reply reactionStatus(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String id = request.param("id");
        Map<String, Object> profile = app.profileOf(token(request));
        long count = app.reactions.values().stream().filter(items -> items.contains(id)).count();
        boolean mine = profile != null && app.reactions.getOrDefault("user:" + profile.get("id"), Set.of()).contains(id);
        return ok(Json.obj("success", true, "code", "OK", "description", "",
                "response", Json.obj("reactions", count, "reaction", mine)));
    }

    /**
     * POST item/reaction/add/ and item/reaction/remove/, ?token&id (query also as body): the
     * signed-in owner of the token puts, or takes back, a heart on the item; a guest gets success false.
     */
    private static Backend.Reply react(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        Map<String, Object> profile = app.profileOf(token(request));
        if (profile == null) {
            return ok(Json.obj("success", false, "code", "NOT_LOGGED", "description", "Accedi per mettere mi piace"));
        }
        Set<String> items = app.reactions.computeIfAbsent("user:" + profile.get("id"), owner -> new LinkedHashSet<>());
        if (request.path.contains("remove")) {
            items.remove(request.param("id"));
        } else {
            items.add(request.param("id"));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", ""));
    }

    /**
     * GET user/like/add/ and user/like/remove/, ?token&object_type&object_id&object_domain: the
     * owner of the token (a signed-in user, or a guest's device) saves the item, or takes it out
     * of the saved ones, as user/like/status/ and user/like/list/ then show.
     */
    private static Backend.Reply like(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        AppStore.Session session = token(request) == null ? null : app.sessions.get(token(request));
        if (session == null) {
            return ok(Json.obj("success", false, "code", "NOT_LOGGED", "description", "Sessione non valida"));
        }
        Set<String> items = app.likes.computeIfAbsent(session.owner, owner -> new LinkedHashSet<>());
        if (request.path.contains("remove")) {
            items.remove(request.param("object_id"));
        } else {
            items.add(request.param("object_id"));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", ""));
    }

    /**
     * GET user/like/list/?token&page (from 1): {"response":[{"object_type","object_id","enabled"}]},
     * the items the owner of the token saved, last saved first, a page at a time.
     */
    private static Backend.Reply likeList(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        AppStore.Session session = token(request) == null ? null : app.sessions.get(token(request));
        List<String> saved = new ArrayList<>(session == null ? Set.of() : app.likes.getOrDefault(session.owner, Set.of()));
        Collections.reverse(saved);
        int page = intParam(request, "page", 1);
        List<Object> likes = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(saved.size(), page * PAGE_SIZE); i++) {
            likes.add(Json.obj("object_type", "item", "object_id", saved.get(i), "enabled", true));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", likes));
    }

    /**
     * GET user/dislike/status/?token&object_type&object_id&object_domain: {"response":[...]}, the
     * topics of the item a reader can disable (its category and tags), each enabled when the
     * token's signed-in owner has disabled it.
     */
    private static Backend.Reply dislikeStatus(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String id = request.param("object_id");
        Article article = app.articles.get(id);
        Set<String> disabled = disabled(app, token(request)).keySet();
        List<Object> topics = new ArrayList<>();
        if (article != null) {
            List<String[]> named = new ArrayList<>();
            named.add(new String[]{"category", article.category});
            article.tags.forEach(tag -> named.add(new String[]{"tag", tag}));
            for (String[] topic : named) {
                String name = AppStore.section(topic[1]);
                topics.add(dislikeOf(id, request.param("object_domain"), topic[0], name, topic[1],
                        disabled.contains(topic[0] + ":" + name)));
            }
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", topics));
    }

    /**
     * POST user/dislike/add/ and user/dislike/remove/, ?token&object_domain&object_type&object_id&name&id&type
     * with no body: the signed-in owner of the token disables, or enables again, the topic; a
     * guest gets success false.
     */
    private static Backend.Reply dislike(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        Map<String, Object> profile = app.profileOf(token(request));
        if (profile == null) {
            return ok(Json.obj("success", false, "code", "NOT_LOGGED", "description", "Accedi per disattivare un argomento",
                    "message", "Accedi per disattivare un argomento"));
        }
        Map<String, String> disabled = app.dislikes.computeIfAbsent("user:" + profile.get("id"), owner -> new LinkedHashMap<>());
        String topic = request.param("type") + ":" + request.param("id");
        if (request.path.contains("remove")) {
            disabled.remove(topic);
        } else {
            disabled.put(topic, request.param("object_id"));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", ""));
    }

    /**
     * GET user/dislike/list/?token: {"response":[...]}, the topics the token's signed-in owner has
     * disabled, each enabled and named after the item it was disabled from; none for a guest.
     */
    private static Backend.Reply dislikeList(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        List<Object> topics = new ArrayList<>();
        disabled(app, token(request)).forEach((topic, itemId) -> {
            String[] typeName = topic.split(":", 2);
            Article article = app.articles.get(itemId);
            String title = typeName[1];
            List<String> named = new ArrayList<>(article == null ? List.of() : article.tags);
            named.add(article == null ? title : article.category);
            for (String topicTitle : named) {
                if (AppStore.section(topicTitle).equals(typeName[1])) {
                    title = topicTitle;
                }
            }
            topics.add(dislikeOf(itemId, "", typeName[0], typeName[1], title, true));
        });
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", topics));
    }

    /** A topic as Dislike reads it: the item it hangs on and the topic itself. */
    private static Map<String, Object> dislikeOf(String itemId, String domain, String type, String name, String title,
                                                 boolean enabled) {
        return Json.obj("object_id", itemId, "object_domain", domain == null ? "" : domain, "object_type", "item",
                "id", name, "name", name, "type", type, "title", title, "enabled", enabled, "data", Json.obj("type", type));
    }

    /** The topics the signed-in owner of the token has disabled, with their items; none for a guest. */
    private static Map<String, String> disabled(AppStore app, String token) {
        Map<String, Object> profile = app.profileOf(token);
        return profile == null ? Map.of() : app.dislikes.getOrDefault("user:" + profile.get("id"), Map.of());
    }

    /** The topics the signed-in owner of the token follows; none for a guest. */
    private static Set<String> followed(AppStore app, String token) {
        Map<String, Object> profile = app.profileOf(token);
        return profile == null ? Set.of() : app.subscriptions.getOrDefault("user:" + profile.get("id"), Set.of());
    }

    /**
     * GET comment/options?object_type=item&object_id=: the item (an article or a feed item) takes
     * comments, which anyone may read and a signed-in reader write and answer; success false for
     * an item the store has not.
     */
    private static Backend.Reply commentOptions(Backend.Request request, Map<String, Object> store) {
        if (!AppStore.of(store).articles.containsKey(request.param("object_id")) && AppStore.of(store).feedItem(request.param("object_id")) == null) {
            return ok(Json.obj("success", false, "code", "NOT_FOUND", "description", "Commenti non disponibili"));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "",
                "response", Json.obj("can_write", true, "can_answer", true)));
    }

    /**
     * GET comment/list/?token&type=item&type_id&limit: {"objects":[...]}, the item's comments and
     * replies, oldest first, at most limit, as the app's Comment reads them; those by a user the
     * token's signed-in owner blocked are marked ignored.
     */
    private static Backend.Reply commentList(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        Set<String> blocked = app.blocked.getOrDefault(userId(app, request), Set.of());
        List<Object> comments = new ArrayList<>();
        for (AppStore.Comment comment : app.comments.values()) {
            if (comment.itemId.equals(request.param("type_id")) && comments.size() < intParam(request, "limit", Integer.MAX_VALUE)) {
                Map<String, Object> user = app.users.get(comment.authorId);
                Object image = user.get("image");
                comments.add(Json.obj("id", comment.id, "parent_id", comment.parentId == null ? "0" : comment.parentId,
                        "content", comment.content, "object_id", comment.itemId, "object_title", app.commented(comment.itemId).title,
                        "likes", comment.likedBy.size(), "ignored", blocked.contains(comment.authorId),
                        "created_at", LOCAL_TIME.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(comment.created), ZoneId.systemDefault())),
                        "author", Json.obj("id", user.get("id"), "name", user.get("display_name"), "title", user.get("display_name"),
                                "city", user.get("city"), "has_image", image != null,
                                "image", image == null ? null : Json.obj("avatar", image, "portrait", image))));
            }
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "objects", comments));
    }

    /**
     * GET comment/reaction/status/?token&id[]=…: {"response":[{id, reaction}]}, whether the token's
     * owner likes each comment of the item the listed comments are on (a repeated id[] arrives as
     * its last one); none when no id is listed.
     */
    private static Backend.Reply commentReactions(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        AppStore.Comment listed = app.comments.get(request.param("id[]"));
        String userId = userId(app, request);
        List<Object> reactions = new ArrayList<>();
        for (AppStore.Comment comment : app.comments.values()) {
            if (listed != null && comment.itemId.equals(listed.itemId)) {
                reactions.add(Json.obj("id", comment.id, "reaction", comment.likedBy.contains(userId)));
            }
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", reactions));
    }

    /**
     * GET comment/reaction/add/ and comment/reaction/remove/, ?token&object_id&id (the comment):
     * the token's signed-in owner likes the comment, or no longer; a guest gets success false.
     */
    private static Backend.Reply commentReaction(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String userId = userId(app, request);
        AppStore.Comment comment = app.comments.get(request.param("id"));
        if (userId == null || comment == null) {
            return ok(Json.obj("success", false, "code", userId == null ? "NOT_LOGGED" : "NOT_FOUND",
                    "description", userId == null ? "Accedi per reagire ai commenti" : "Commento non trovato"));
        }
        if (request.path.contains("remove")) {
            comment.likedBy.remove(userId);
        } else {
            comment.likedBy.add(userId);
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response",
                Json.obj("id", comment.id, "reaction", comment.likedBy.contains(userId), "likes", comment.likedBy.size())));
    }

    /**
     * POST comment/post/?token&object_type=item&object_id&parent_id (0: none)&content: the
     * token's signed-in owner comments on the item, or answers a comment of it, and the item
     * counts one comment more: {"response":{"id","visible":true}}; a guest, an empty text or an
     * unknown item gets success false.
     */
    private static Backend.Reply commentPost(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String userId = userId(app, request);
        String itemId = request.param("object_id");
        Article article = app.articles.get(itemId);
        AppStore.FeedItem item = app.feedItem(itemId);
        String content = blankToNull(request.param("content"));
        String parentId = request.param("parent_id");
        if (userId == null || article == null && item == null || content == null) {
            return ok(Json.obj("success", false, "code", userId == null ? "NOT_LOGGED" : "INVALID_FIELDS",
                    "description", userId == null ? "Accedi per commentare" : "Commento non valido"));
        }
        String id = String.valueOf(app.comments.keySet().stream().mapToInt(Integer::parseInt).max().orElse(9000) + 1);
        app.comments.put(id, new AppStore.Comment(id, itemId, app.comments.containsKey(parentId) ? parentId : null,
                userId, content.trim(), AppStore.now()));
        if (article != null) {
            article.comments++;
        } else {
            item.comments++;
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", Json.obj("id", id, "visible", true)));
    }

    /**
     * POST comment/edit/?token&object_type=item&object_id&parent_id&id (the comment)&content: the
     * comment's author changes its text: {"response":{"id"}}; anyone else, or an empty text, gets
     * success false.
     */
    private static Backend.Reply commentEdit(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        AppStore.Comment comment = app.comments.get(request.param("id"));
        String content = blankToNull(request.param("content"));
        if (comment == null || content == null || !comment.authorId.equals(userId(app, request))) {
            return ok(Json.obj("success", false, "code", "FORBIDDEN", "description", "Puoi modificare solo i tuoi commenti"));
        }
        comment.content = content.trim();
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", Json.obj("id", comment.id)));
    }

    /**
     * POST comment/flag/?token&id (the comment)&object_type=item&object_id&reason: the token's
     * signed-in owner reports the comment for that reason; the description is what the app shows.
     */
    private static Backend.Reply commentFlag(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String userId = userId(app, request);
        AppStore.Comment comment = app.comments.get(request.param("id"));
        if (userId == null || comment == null) {
            return ok(Json.obj("success", false, "code", "NOT_LOGGED", "description", "Accedi per segnalare un commento"));
        }
        comment.reports.put(userId, request.param("reason"));
        return ok(Json.obj("success", true, "code", "OK", "description", "Grazie, la segnalazione \u00e8 stata inviata"));
    }

    /**
     * POST user/ignore/add/, ?token&id (query also as body): the token's signed-in owner blocks the
     * user, whose comments come marked ignored from then on; a guest gets success false.
     */
    private static Backend.Reply ignoreUser(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String userId = userId(app, request);
        if (userId == null || !app.users.containsKey(request.param("id"))) {
            return ok(Json.obj("success", false, "code", "NOT_LOGGED", "description", "Accedi per bloccare un utente"));
        }
        app.blocked.computeIfAbsent(userId, owner -> new LinkedHashSet<>()).add(request.param("id"));
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", ""));
    }

    /**
     * POST user/ignore/remove/, ?token&id (query also as body): the token's signed-in owner
     * unblocks the user; a guest gets success false.
     */
    private static Backend.Reply unignoreUser(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String userId = userId(app, request);
        if (userId == null) {
            return ok(Json.obj("success", false, "code", "NOT_LOGGED", "description", "Accedi per sbloccare un utente"));
        }
        app.blocked.getOrDefault(userId, new LinkedHashSet<>()).remove(request.param("id"));
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", ""));
    }

    /**
     * POST user/ignore/list/?token (query also as body): {"response":[...]}, the users the token's
     * signed-in owner blocked, as the app's User reads them; none for a guest.
     */
    private static Backend.Reply ignoreList(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        List<Object> users = new ArrayList<>();
        for (String id : app.blocked.getOrDefault(userId(app, request), Set.of())) {
            Map<String, Object> user = app.users.get(id);
            users.add(Json.obj("id", id, "name", user.get("display_name"), "zone", user.get("zone"), "city", user.get("city")));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", users));
    }

    /** The id of the signed-in user the token belongs to; null for a guest. */
    /**
     * GET user/notification/list/?page (from 0)&limit&token: {"response":[...]}, newest first, the
     * notifications stored for the token's signed-in owner (articles, likes, followers) and the
     * replies others gave to their comments (type 2), as the app's Notification reads them; none
     * for a guest.
     */
    private static Backend.Reply notificationList(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String userId = userId(app, request);
        List<Map<String, Object>> all = new ArrayList<>();
        for (AppStore.Comment reply : app.comments.values()) {
            AppStore.Comment answered = reply.parentId == null ? null : app.comments.get(reply.parentId);
            if (answered != null && answered.authorId.equals(userId) && !reply.authorId.equals(userId)) {
                all.add(notification(app, "reply-" + reply.id, 2, reply.itemId, reply.authorId, reply, reply.created, false));
            }
        }
        for (AppStore.Notice notice : app.notices.getOrDefault(userId, List.of())) {
            all.add(notification(app, notice.id, notice.type, notice.itemId, notice.sourceId,
                    notice.commentId == null ? null : app.comments.get(notice.commentId), notice.created, notice.read));
        }
        all.sort(Comparator.comparingLong((Map<String, Object> row) -> (Long) row.get("notified_at")).reversed());
        int limit = intParam(request, "limit", PAGE_SIZE);
        int from = Math.min(all.size(), intParam(request, "page", 0) * limit);
        List<Object> rows = new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", rows));
    }

    /** A notification's row: the article (or feed item) it is about, the user who acted and the comment involved, each if any. */
    private static Map<String, Object> notification(AppStore app, String id, int type, String itemId, String sourceId,
                                                    AppStore.Comment comment, long created, boolean read) {
        Article article = itemId == null ? null : app.commented(itemId);
        Map<String, Object> user = sourceId == null ? null : app.users.get(sourceId);
        return Json.obj("id", id, "type", type, "title", article == null ? "" : article.title,
                "description", article == null || type != 0 ? "" : article.category,
                "image", user != null ? user.get("image") : article == null ? "" : article.image,
                "read", read, "notified_at", created,
                "object_id", article == null ? "" : article.id, "object_domain", article == null ? "" : article.apiBase,
                "source", user == null ? null : Json.obj("object_id", sourceId, "title", user.get("display_name"), "has_picture", user.get("image") != null),
                "destination", comment == null ? null : Json.obj("object_id", comment.id, "description", comment.content));
    }

    /**
     * GET ?_=notification_on|notification_off&token&notification_token&notification_device&service
     * (the API's own path): registers the device's push token for the token's owner, taking it
     * from any other owner, or removes it; success false without a session or with another action.
     */
    private static Backend.Reply pushRegistration(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        AppStore.Session session = token(request) == null ? null : app.sessions.get(token(request));
        String pushToken = blankToNull(request.param("notification_token"));
        String action = String.valueOf(request.param("_"));
        if (session == null || pushToken == null || !action.matches("notification_(on|off)")) {
            return ok(Json.obj("success", false, "code", "INVALID_FIELDS", "description", "Richiesta non valida"));
        }
        app.pushTokens.values().forEach(tokens -> tokens.remove(pushToken));
        if (action.equals("notification_on")) {
            app.pushTokens.computeIfAbsent(session.owner, owner -> new LinkedHashSet<>()).add(pushToken);
        }
        return ok(Json.obj("success", true, "code", "OK", "description", ""));
    }

    /**
     * GET user/notification/preferences?token&notification_token&notification_device:
     * {"response":[{"id":"global","disabled":bool}]}, the push preferences of the token's owner.
     */
    private static Backend.Reply notificationPreferences(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        AppStore.Session session = token(request) == null ? null : app.sessions.get(token(request));
        if (session == null) {
            return ok(Json.obj("success", false, "code", "INVALID_TOKEN", "description", "Token non valido"));
        }
        boolean off = app.pushOff.getOrDefault(session.owner, Set.of()).contains("global");
        return ok(Json.obj("success", true, "code", "OK", "description", "",
                "response", List.of(Json.obj("id", "global", "disabled", off))));
    }

    /**
     * POST user/notification/preferences/edit?token&notification_token&notification_device&preference[ID]=0|1
     * (1 switches the preference off), stored for the token's owner.
     */
    private static Backend.Reply notificationPreferencesEdit(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        AppStore.Session session = token(request) == null ? null : app.sessions.get(token(request));
        if (session == null) {
            return ok(Json.obj("success", false, "code", "INVALID_TOKEN", "description", "Token non valido"));
        }
        Set<String> off = app.pushOff.computeIfAbsent(session.owner, owner -> new LinkedHashSet<>());
        request.params.forEach((name, value) -> {
            Matcher preference = Pattern.compile("preference\\[(\\w+)]").matcher(name);
            if (preference.matches() && value.equals("1")) {
                off.add(preference.group(1));
            } else if (preference.matches()) {
                off.remove(preference.group(1));
            }
        });
        return ok(Json.obj("success", true, "code", "OK", "description", ""));
    }

    /**
     * GET user/profile/privacy/newsletter/show?token: {"response":{"newsletter":bool}} for a
     * signed-in user; POST user/profile/privacy/newsletter/edit?token with the form newsletter=0|1
     * stores it. A guest gets success false.
     */
    private static Backend.Reply newsletter(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String userId = userId(app, request);
        if (userId == null) {
            return ok(Json.obj("success", false, "code", "LOGIN_REQUIRED", "description", "Accedi per ricevere la newsletter"));
        }
        if (request.method.equals("POST") && "1".equals(request.param("newsletter"))) {
            app.newsletter.add(userId);
        } else if (request.method.equals("POST")) {
            app.newsletter.remove(userId);
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "",
                "response", Json.obj("newsletter", app.newsletter.contains(userId))));
    }

    /**
     * GET user/content/types/?type=notifications|ads-and-deals: {"response":[{name,title,image}]},
     * the categories of a new report or ad; success false for another type.
     */
    private static Backend.Reply contentTypes(Backend.Request request, Map<String, Object> store) {
        List<Object> types = new ArrayList<>();
        for (AppStore.ContentType type : AppStore.of(store).contentTypes) {
            if (type.kind.equals(request.param("type"))) {
                types.add(Json.obj("name", type.name, "title", type.title, "image", type.image));
            }
        }
        if (types.isEmpty()) {
            return ok(Json.obj("success", false, "code", "INVALID_FIELDS", "description", "Tipologia di contenuto sconosciuta"));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", types));
    }

    /**
     * POST /user/content/post/?token= as multipart/form-data: object_type, the form's fields and the
     * files (video, media_gallery[]), stored as an item of the token's signed-in owner
     * ({@link AppStore#uploads()}), which their community feed shows: {"response":{id,status}}. A
     * guest, another object_type or an empty title or description get success false, the
     * description to show and, for the fields, their "errors".
     */
    private static Backend.Reply contentPost(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String userId = userId(app, request);
        if (userId == null) {
            return ok(Json.obj("success", false, "code", "NOT_LOGGED", "description", "Accedi per pubblicare un contenuto"));
        }
        Map<String, String> fields = new LinkedHashMap<>();
        List<String> files = new ArrayList<>();
        multipart(request, fields, files);
        String objectType = fields.remove("object_type");
        if (!List.of("notifications", "discussions", "events", "ads-and-deals").contains(objectType)) {
            return ok(Json.obj("success", false, "code", "INVALID_FIELDS", "description", "Tipo di contenuto sconosciuto"));
        }
        Map<String, Object> errors = new LinkedHashMap<>();
        if (fields.getOrDefault("title", "").isBlank()) {
            errors.put("title", "Il titolo \u00e8 obbligatorio");
        }
        if (fields.getOrDefault("description", "").isBlank()) {
            errors.put("description", "La descrizione \u00e8 obbligatoria");
        }
        if (!errors.isEmpty()) {
            return ok(Json.obj("success", false, "code", "INVALID_FIELDS",
                    "description", errors.values().iterator().next(), "errors", errors));
        }
        String id = String.valueOf(60001 + app.uploads.size());
        app.uploads.add(new AppStore.Upload(id, userId, objectType, fields, files));
        // Its author finds it in their community feed.
        AppStore.FeedItem item = new AppStore.FeedItem(id, userId, Map.of("notifications", "Segnalazione Community",
                "discussions", "Discussione Community", "events", "Evento Community", "ads-and-deals", "Annuncio Community").get(objectType),
                fields.get("title").trim(), fields.get("description").trim(), AppStore.now());
        if (fields.get("address_street_name") != null) {
            item.attributes.put("Indirizzo", fields.get("address_street_name"));
        }
        app.feedItems.add(item);
        return ok(Json.obj("success", true, "code", "OK", "description", "Contenuto inviato",
                "response", Json.obj("id", id, "status", "AWAITING")));
    }

    /**
     * POST user/authenticate/?os_name&app_name&os_version&app_version&device_id&phase&type&value…
     * (body token=[&password=]), or multipart with the fields as parts (phase=commit with an image): phase=login
     * signs in by e-mail, phone (type e_mail, msisdn; value and password) or a Google or Facebook
     * token (oauth_google, oauth_facebook): the user with a new token, else USER_NOT_REGISTERED or
     * WRONG_PASSWORD; phase=start sends a code to the address (USER_ALREADY_REGISTERED if it has
     * an account), phase=check checks the code typed (pin), phase=commit signs up a new user with
     * the code and password, or with the provider's token, and their profile.
     */
    private static Backend.Reply authenticate(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        Map<String, String> fields = new LinkedHashMap<>(request.params);
        List<String> files = new ArrayList<>();
        multipart(request, fields, files);
        String phase = fields.getOrDefault("phase", "");
        String type = fields.getOrDefault("type", "");
        String value = fields.getOrDefault("value", "").trim();
        boolean oauth = type.startsWith("oauth_");
        if (value.isEmpty() || !List.of("e_mail", "msisdn", "oauth_google", "oauth_facebook").contains(type)) {
            return ok(Json.obj("success", false, "code", "INVALID_FIELDS", "description", "Indirizzo o numero mancante"));
        }
        String userId = oauth ? app.providerUsers.get(type + ":" + value) : app.userWithAddress(value);
        switch (phase) {
            case "login":
                if (userId == null) {
                    return ok(Json.obj("success", false, "code", "USER_NOT_REGISTERED",
                            "description", "Non esiste un account con questo indirizzo"));
                }
                if (!oauth && !fields.getOrDefault("password", "").equals(app.passwords.get(userId))) {
                    return ok(Json.obj("success", false, "code", "WRONG_PASSWORD", "description", "La password non \u00e8 corretta"));
                }
                return signedIn(app, userId, "Accesso effettuato");
            case "start":
                if (userId != null) {
                    return ok(Json.obj("success", false, "code", "USER_ALREADY_REGISTERED",
                            "description", "Esiste gi\u00e0 un account con questo indirizzo, accedi"));
                }
                app.sendCode(value);
                return ok(Json.obj("success", true, "code", "OK", "description", "Ti abbiamo inviato il codice a " + value));
            case "check":
            case "commit":
                if (userId != null) {
                    return ok(Json.obj("success", false, "code", "USER_ALREADY_REGISTERED",
                            "description", "Esiste gi\u00e0 un account con questo indirizzo, accedi"));
                }
                if (!oauth && (app.codes.get(value) == null || !app.codes.get(value).equals(fields.get("pin")))) {
                    return ok(Json.obj("success", false, "code", "WRONG_PIN", "description", "Il codice non \u00e8 valido"));
                }
                if (phase.equals("check")) {
                    return ok(Json.obj("success", true, "code", "OK", "description", "Codice verificato"));
                }
                if (fields.getOrDefault("first_name", "").isBlank() || fields.getOrDefault("last_name", "").isBlank()) {
                    return ok(Json.obj("success", false, "code", "INVALID_FIELDS", "description", "Nome e cognome sono obbligatori"));
                }
                return signedIn(app, app.signUp(type, value, fields, !files.isEmpty()), "Registrazione completata");
            default:
                return ok(Json.obj("success", false, "code", "INVALID_FIELDS", "description", "Fase sconosciuta"));
        }
    }

    /** A sign-in's or sign-up's answer: the user with a new token, under the keys of the app's user model. */
    private static Backend.Reply signedIn(AppStore app, String userId, String description) {
        Map<String, Object> user = new LinkedHashMap<>(app.users.get(userId));
        user.put("token", app.newUserToken(userId));
        return ok(Json.obj("success", true, "code", "OK", "description", description, "response", user));
    }

    /** The text parts of a multipart/form-data body by name, and its files as "part: file name (size bytes)". */
    private static void multipart(Backend.Request request, Map<String, String> fields, List<String> files) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(request.headers.getOrDefault("content-type", ""));
        if (!boundary.find()) {
            return;
        }
        // ISO-8859-1 keeps one char a byte, so the files' sizes are their lengths.
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find()) {
                continue;
            }
            String content = part.substring(end + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
            if (file.find()) {
                files.add(name.group(1) + ": " + file.group(1) + " (" + content.length() + " bytes)");
            } else {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * POST user/recover/?os_name&app_name&os_version&app_version&device_id&phase&type&value[&pin],
     * body token[&password]: a forgotten password reset by a code sent to the user's e-mail address (type
     * e_mail) or phone number (msisdn). Phase start sends the code, the description saying where;
     * check tells whether the pin is the last code sent there; commit, with that pin, sets the new
     * password. An address no user has gets USER_NOT_REGISTERED, a wrong pin WRONG_CODE, a password
     * shorter than 8 INVALID_PASSWORD, all with success false.
     */
    private static Backend.Reply recover(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String phase = String.valueOf(request.param("phase"));
        String address = request.param("value");
        String userId = address == null ? null : app.userWithAddress(address);
        if (userId == null) {
            return ok(Json.obj("success", false, "code", "USER_NOT_REGISTERED",
                    "description", "Nessun account registrato con " + address));
        }
        if (phase.equals("start")) {
            app.sendCode(address);
            return ok(Json.obj("success", true, "code", "OK", "description", "msisdn".equals(request.param("type"))
                    ? "Ti abbiamo inviato un SMS con il codice al " + address : "Ti abbiamo inviato il codice a " + address));
        }
        if (!List.of("check", "commit").contains(phase)) {
            return ok(Json.obj("success", false, "code", "INVALID_FIELDS", "description", "Fase sconosciuta: " + phase));
        }
        if (request.param("pin") == null || !request.param("pin").equals(app.codeSentTo(address))) {
            return ok(Json.obj("success", false, "code", "WRONG_CODE", "description", "Il codice inserito non \u00e8 corretto"));
        }
        if (phase.equals("check")) {
            return ok(Json.obj("success", true, "code", "OK", "description", ""));
        }
        String password = request.param("password");
        if (password == null || password.length() < 8) {
            return ok(Json.obj("success", false, "code", "INVALID_PASSWORD", "description", "La password deve avere almeno 8 caratteri"));
        }
        app.passwords.put(userId, password);
        app.codes.remove(address);
        return ok(Json.obj("success", true, "code", "OK", "description", "Password aggiornata, ora puoi accedere"));
    }

    /**
     * POST /user/profile/edit?token= with the profile form (first_name, last_name, gender, year,
     * street, street_number, city, province, biography, show_last_name, show_year, hide_zone as 1/0,
     * has_password), url-encoded with a stock avatar's id as image, or multipart/form-data with the
     * picture as the file part image: the token's signed-in owner's profile takes them, as
     * /user/profile/show then answers. A guest, an empty name or an unknown avatar get success false.
     */
    private static Backend.Reply profileEdit(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        Map<String, Object> profile = app.profileOf(token(request));
        if (profile == null) {
            return ok(Json.obj("success", false, "code", "NOT_LOGGED", "description", "Accedi per modificare il profilo"));
        }
        Map<String, String> fields = new LinkedHashMap<>(request.params);
        List<String> files = new ArrayList<>();
        multipart(request, fields, files);
        if (fields.getOrDefault("first_name", "").isBlank() || fields.getOrDefault("last_name", "").isBlank()) {
            return ok(Json.obj("success", false, "code", "INVALID_FIELDS", "description", "Nome e cognome sono obbligatori"));
        }
        String picture = null;
        if (!files.isEmpty()) {
            // A new name for each picture sent, as a new file on the server.
            picture = AppStore.LOCAL_WEB + "~media/square-hi/57000/profilo-" + profile.get("id") + "-" + Long.toHexString(System.nanoTime()) + ".png";
        } else if (fields.get("image") != null) {
            picture = app.avatars.get(fields.get("image"));
            if (picture == null) {
                return ok(Json.obj("success", false, "code", "INVALID_FIELDS", "description", "Avatar sconosciuto"));
            }
        }
        for (String key : List.of("first_name", "last_name", "gender", "year", "street", "street_number", "city", "province", "biography")) {
            profile.put(key, fields.getOrDefault(key, "").trim());
        }
        for (String key : List.of("show_last_name", "show_year", "hide_zone")) {
            profile.put(key, "1".equals(fields.get(key)));
        }
        profile.put("display_name", profile.get("first_name") + " " + profile.get("last_name").toString().charAt(0) + ".");
        if (picture != null) {
            profile.put("image", Json.obj("avatar", picture, "portrait", picture));
            profile.put("has_image", true);
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "Profilo aggiornato", "response", profile));
    }

    /** GET user/profile/avatar/?token=: {"response":[{id,link}]}, the stock avatars a profile can take. */
    private static Backend.Reply avatars(Backend.Request request, Map<String, Object> store) {
        List<Object> avatars = new ArrayList<>();
        AppStore.of(store).avatars.forEach((id, link) -> avatars.add(Json.obj("id", id, "link", link)));
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", avatars));
    }

    /**
     * POST /user/profile/edit/password/?token=, form password_old, password, password2: the token's
     * signed-in owner's new password. A guest, a wrong old password (for a user who has one), a new
     * one shorter than 8 or two that differ get success false and the description to show.
     */
    private static Backend.Reply passwordEdit(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String userId = userId(app, request);
        String password = request.param("password");
        String failure = userId == null ? "Accedi per cambiare la password"
                : app.passwords.containsKey(userId) && !app.passwords.get(userId).equals(request.param("password_old")) ? "La vecchia password non \u00e8 corretta"
                : password == null || password.length() < 8 ? "La nuova password deve avere almeno 8 caratteri"
                : !password.equals(request.param("password2")) ? "Le due password non coincidono" : null;
        if (failure != null) {
            return ok(Json.obj("success", false, "code", userId == null ? "NOT_LOGGED" : "INVALID_FIELDS", "description", failure));
        }
        app.passwords.put(userId, password);
        app.users.get(userId).put("has_password", true);
        return ok(Json.obj("success", true, "code", "OK", "description", "Password aggiornata"));
    }

    /**
     * POST user/profile/edit/delete/?…&phase=delete&type&value, body token&password: deletes the
     * account of the token's signed-in owner, named by the user name as value, with its password
     * when it has one; the profile and its sessions go. A guest, another user name or a wrong
     * password get success false.
     */
    private static Backend.Reply accountDelete(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String userId = userId(app, request);
        if (userId == null || !"delete".equals(request.param("phase"))
                || !String.valueOf(app.users.get(userId).get("user_name")).equals(request.param("value"))) {
            return ok(Json.obj("success", false, "code", "INVALID_FIELDS", "description", "Impossibile eliminare questo account"));
        }
        if (app.passwords.containsKey(userId) && !app.passwords.get(userId).equals(request.param("password"))) {
            return ok(Json.obj("success", false, "code", "WRONG_PASSWORD", "description", "La password non \u00e8 corretta"));
        }
        app.deleteUser(userId);
        return ok(Json.obj("success", true, "code", "OK", "description", "Account eliminato"));
    }

    /** The ways the community feed can be sorted, the newest first being the default. */
    private static final List<String[]> FEED_SORTS = List.of(
            new String[]{"recenti", "Pi\u00f9 recenti"}, new String[]{"commentati", "Pi\u00f9 commentati"});

    /**
     * POST subscription/options/sort/?token (query also as body): {"response":[...]}, the ways the
     * feed can be sorted, as SubscriptionOption reads them, the newest first marked default.
     */
    private static Backend.Reply feedSortOptions(Backend.Request request, Map<String, Object> store) {
        List<Object> options = new ArrayList<>();
        for (String[] sort : FEED_SORTS) {
            options.add(Json.obj("name", sort[0], "title", sort[1], "label", "", "default", options.isEmpty(), "disabled", false));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", options));
    }

    /**
     * POST subscription/welcome/?token (query also as body): {"response":{"preferences_follows"}},
     * true while the token's signed-in owner has still to choose what to follow, not having
     * completed the subscription wizard: the app then shows its onboarding and the wizard instead
     * of the feed. A guest has no wizard to complete.
     */
    private static Backend.Reply feedWelcome(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String userId = userId(app, request);
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response",
                Json.obj("preferences_follows", userId != null && !app.wizardCompleted.contains(userId))));
    }

    /**
     * POST subscription/news/?token&sort&pag (from 1; query also as body): {"response":[...]}, a
     * page of the token's owner's community feed as FeedModel reads it: the contents of the users
     * they follow or who live in their district and their own, the comments those users wrote,
     * the articles of their district and of the topics they follow, and who started following
     * them; without those blocked. Newest first, or most commented first with sort=commentati. A
     * guest gets the whole community of the city.
     */
    private static Backend.Reply feedNews(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String me = userId(app, request);
        String zone = app.zoneOf(token(request));
        Set<String> followed = followed(app, token(request));
        Set<String> blocked = app.blocked.getOrDefault(me, Set.of());
        List<Object[]> cards = new ArrayList<>();
        for (AppStore.FeedItem item : app.feedItems) {
            if (me == null || inFeed(app, item.authorId, me, zone, followed, blocked)) {
                cards.add(new Object[]{item.created, item.comments, feedItemJson(app, item, true)});
            }
        }
        for (AppStore.Comment comment : app.comments.values()) {
            if (!comment.authorId.equals(me) && (me == null || inFeed(app, comment.authorId, me, zone, followed, blocked))) {
                cards.add(new Object[]{comment.created, 0, commentCard(app, comment)});
            }
        }
        for (Article article : app.articles.values()) {
            boolean topic = followed.contains("category:" + AppStore.section(article.category))
                    || article.tags.stream().anyMatch(tag -> followed.contains("tag:" + AppStore.section(tag)));
            if (topic || (zone != null && zone.equalsIgnoreCase(article.attributes.get("Zona")))) {
                cards.add(new Object[]{article.published, article.comments, Json.obj("id", "item-" + article.id, "action", "item",
                        "object_type", "item", "object_id", article.id, "object_domain", article.apiBase.equals(AppStore.LOCAL_API) ? "" : "qualebex-today",
                        "name", article.model.toLowerCase(), "title", article.title, "description", article.description,
                        "image", article.image, "video", article.video, "date", article.published, "comments", article.comments)});
            }
        }
        for (Map.Entry<String, Set<String>> follows : app.subscriptions.entrySet()) {
            String follower = follows.getKey().substring("user:".length());
            if (me != null && follows.getValue().contains("user:" + me) && !blocked.contains(follower)) {
                cards.add(new Object[]{AppStore.now(), 0, Json.obj("id", "follow-" + follower, "action", "subscribe",
                        "object_type", "ub_user", "object_id", me, "object_domain", "", "label", "ha iniziato a seguirti",
                        "date", AppStore.now(), "source", source(app, follower))});
            }
        }
        Comparator<Object[]> newest = Comparator.comparingLong(card -> -(long) card[0]);
        cards.sort("commentati".equals(request.param("sort"))
                ? Comparator.<Object[]>comparingInt(card -> -(int) card[1]).thenComparing(newest) : newest);
        int page = Math.max(1, intParam(request, "pag", 1));
        List<Object> response = new ArrayList<>();
        cards.subList(Math.min(cards.size(), (page - 1) * PAGE_SIZE), Math.min(cards.size(), page * PAGE_SIZE))
                .forEach(card -> response.add(card[2]));
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", response));
    }

    /** Whether what that user wrote is in the feed of me: mine, or by a user I follow or of my district, and not blocked. */
    private static boolean inFeed(AppStore app, String authorId, String me, String zone, Set<String> followed, Set<String> blocked) {
        Object authorZone = app.users.getOrDefault(authorId, Map.of()).get("zone");
        return authorId.equals(me) || !blocked.contains(authorId)
                && (followed.contains("user:" + authorId) || zone != null && zone.equalsIgnoreCase(String.valueOf(authorZone)));
    }

    /**
     * A feed item as FeedModel reads it: published by its author ("source" and "user"), its
     * model, attributes and attachments under "data", and for the profile's activity
     * ProfileFeedAdapter's "api", "content" and "attributes"; with dated, its "date" in seconds
     * (the feed), else "created_at" in local time (the profile reads that one).
     */
    private static Map<String, Object> feedItemJson(AppStore app, AppStore.FeedItem item, boolean dated) {
        List<Object> attachments = new ArrayList<>();
        item.attachments.forEach(uri -> attachments.add(Json.obj("title", "", "mime_type", "image/jpeg", "uri", uri)));
        List<Object> attributes = new ArrayList<>();
        item.attributes.forEach((name, value) -> attributes.add(Json.obj("id", item.id + "-" + AppStore.section(name),
                "model", Json.obj("id", AppStore.section(name), "name", name, "type", "text"), "value", value)));
        Map<String, Object> json = Json.obj("id", "publish-" + item.id, "action", "publish", "object_type", "item", "api", "item",
                "object_id", item.id, "object_domain", "", "domain", "", "name", "", "title", item.title,
                "description", item.description, "content", item.description, "image", item.image == null ? "" : item.image,
                "video", item.video == null ? "" : item.video, "comments", item.comments,
                "source", source(app, item.authorId), "user", userJson(app, item.authorId), "attributes", attributes,
                "data", Json.obj("model", item.model, "id", item.id, "attributes", new LinkedHashMap<>(item.attributes),
                        "attachments", attachments, "comments", item.comments));
        if (dated) {
            json.put("date", item.created);
        } else {
            json.put("created_at", LOCAL_TIME.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(item.created), ZoneId.systemDefault())));
        }
        return json;
    }

    /** A comment as a feed card: by its author ("source"), on the article or feed item, answering the "user" it replies to. */
    private static Map<String, Object> commentCard(AppStore app, AppStore.Comment comment) {
        Article article = app.commented(comment.itemId);
        AppStore.Comment answered = comment.parentId == null ? null : app.comments.get(comment.parentId);
        return Json.obj("id", "comment-" + comment.id, "action", "comment", "object_type", "comment", "api", "comment",
                "object_id", article.id, "object_domain", article.apiBase.equals(AppStore.LOCAL_API) ? "" : "qualebex-today",
                "domain", "", "name", "", "title", article.title, "description", article.description, "content", comment.content,
                "image", article.image, "date", comment.created, "source", source(app, comment.authorId),
                "user", answered == null ? null : userJson(app, answered.authorId),
                "destination", Json.obj("object_id", comment.id, "description", comment.content));
    }

    /**
     * A feed item as item/show gives it, for the content screen of a feed card: ContentDetails's
     * keys, its author under "user", its attributes but the video (the app keeps a video only on
     * video models) and its text as "Corpo", the body of a feed card, and its pictures under
     * "attachments".
     */
    private static Map<String, Object> feedItemShow(AppStore app, AppStore.FeedItem item) {
        List<Object> attributes = new ArrayList<>();
        List<Object> attachments = new ArrayList<>();
        item.attributes.forEach((name, value) -> {
            if (!name.equals("Video")) {
                attributes.add(Json.obj("id", item.id + "-" + AppStore.section(name),
                        "model", Json.obj("id", AppStore.section(name), "name", name, "type", "text"), "value", value));
            }
        });
        attributes.add(Json.obj("id", item.id + "-corpo", "model", Json.obj("id", "corpo", "name", "Corpo", "type", "text"),
                "value", item.description));
        item.attachments.forEach(uri -> attachments.add(Json.obj("title", "", "mime_type", "image/jpeg", "uri", uri)));
        return Json.obj("id", item.id, "title", item.title, "description", item.description,
                "uri", AppStore.LOCAL_WEB + "community/" + item.id + ".html", "model", Json.obj("name", item.model),
                "attributes", attributes, "attachments", attachments, "image", item.image == null ? "" : item.image,
                "created_at", LOCAL_TIME.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(item.created), ZoneId.systemDefault())),
                "comments", item.comments, "premium", false, "user", userJson(app, item.authorId),
                "content", "<p>" + item.description + "</p>", "categories", List.of());
    }

    /** Who did what a feed card tells, as FeedModel reads its "source". */
    private static Map<String, Object> source(AppStore app, String userId) {
        Map<String, Object> user = app.users.get(userId);
        Object image = user.get("image");
        return Json.obj("object_id", userId, "title", user.get("display_name"), "image", image == null ? "" : image,
                "data", Json.obj("user", userJson(app, userId)));
    }

    /** A user as the app's User reads it: id, name, picture, district and town. */
    private static Map<String, Object> userJson(AppStore app, String userId) {
        Map<String, Object> user = app.users.get(userId);
        Object image = user.get("image");
        return Json.obj("id", userId, "name", user.get("display_name"), "image", image == null ? "" : Json.obj("avatar", image),
                "has_image", image != null, "zone", Boolean.TRUE.equals(user.get("hide_zone")) ? "" : user.get("zone"),
                "city", user.get("city"));
    }

    /**
     * POST item/delete/?token&id (query also as body): the feed item leaves the store when the
     * token's signed-in owner wrote it; anyone else gets success false.
     */
    private static Backend.Reply feedItemDelete(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        AppStore.FeedItem item = app.feedItem(request.param("id"));
        if (item == null || !item.authorId.equals(userId(app, request))) {
            return ok(Json.obj("success", false, "code", "FORBIDDEN", "description", "Puoi eliminare solo i tuoi contenuti"));
        }
        app.feedItems.remove(item);
        app.comments.values().removeIf(comment -> comment.itemId.equals(item.id));
        return ok(Json.obj("success", true, "code", "OK", "description", "Contenuto eliminato", "response", ""));
    }

    /**
     * POST item/flag/?token&id&object_type=item&reason: the token's signed-in owner reports the
     * feed item or article for that reason; the description is what the app shows. A guest or an
     * unknown item gets success false.
     */
    private static Backend.Reply itemFlag(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String userId = userId(app, request);
        String id = request.param("id");
        if (userId == null || app.feedItem(id) == null && !app.articles.containsKey(id)) {
            return ok(Json.obj("success", false, "code", userId == null ? "NOT_LOGGED" : "NOT_FOUND",
                    "description", userId == null ? "Accedi per segnalare un contenuto" : "Contenuto non trovato"));
        }
        app.itemReports.computeIfAbsent(id, item -> new LinkedHashMap<>()).put(userId, request.param("reason"));
        return ok(Json.obj("success", true, "code", "OK", "description", "Grazie, la segnalazione \u00e8 stata inviata"));
    }

    /**
     * POST user/message/send/?token&id (the user)&object_id (the item)&text (query also as body):
     * the token's signed-in owner writes to the user, who finds the message among theirs; a
     * guest, an unknown user or an empty text gets success false.
     */
    private static Backend.Reply messageSend(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String userId = userId(app, request);
        String text = blankToNull(request.param("text"));
        if (userId == null || text == null || !app.users.containsKey(request.param("id"))) {
            return ok(Json.obj("success", false, "code", userId == null ? "NOT_LOGGED" : "INVALID_FIELDS",
                    "description", userId == null ? "Accedi per scrivere a un utente" : "Messaggio non valido"));
        }
        app.messages.computeIfAbsent(request.param("id"), user -> new ArrayList<>())
                .add(new AppStore.Message(userId, request.param("object_id") == null ? "" : request.param("object_id"), text, AppStore.now()));
        return ok(Json.obj("success", true, "code", "OK", "description", "Messaggio inviato", "response", ""));
    }

    /**
     * GET user/activity/?user=: {"objects":[...]}, newest first, the user's feed items and comments
     * as the public profile's activity reads them; none for an unknown user.
     */
    private static Backend.Reply userActivity(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String user = request.param("user");
        List<Object[]> activity = new ArrayList<>();
        for (AppStore.FeedItem item : app.feedItems) {
            if (item.authorId.equals(user)) {
                activity.add(new Object[]{item.created, feedItemJson(app, item, false)});
            }
        }
        for (AppStore.Comment comment : app.comments.values()) {
            if (comment.authorId.equals(user)) {
                Map<String, Object> card = commentCard(app, comment);
                card.remove("date");
                card.put("created_at", LOCAL_TIME.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(comment.created), ZoneId.systemDefault())));
                activity.add(new Object[]{comment.created, card});
            }
        }
        activity.sort(Comparator.comparingLong(entry -> -(long) entry[0]));
        List<Object> objects = new ArrayList<>();
        activity.forEach(entry -> objects.add(entry[1]));
        return ok(Json.obj("objects", objects));
    }

    private static String userId(AppStore app, Backend.Request request) {
        Map<String, Object> profile = app.profileOf(token(request));
        return profile == null ? null : String.valueOf(profile.get("id"));
    }

    /** Articles in a list, each as {@link #details} gives it. */
    private static List<Object> contents(List<Article> articles) {
        List<Object> contents = new ArrayList<>();
        for (Article article : articles) {
            contents.add(details(article));
        }
        return contents;
    }

    /** An article as ContentDetails reads it, in lists and item/show; "created_at" is local time, without a zone. */
    private static Map<String, Object> details(Article article) {
        return Json.obj("id", article.id, "title", article.title, "description", article.description,
                "uri", article.uri, "model", Json.obj("name", article.model), "attributes", attributes(article),
                "created_at", LOCAL_TIME.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(article.published), ZoneId.systemDefault())),
                "image", article.image, "video", article.video, "comments", article.comments, "premium", article.premium,
                "categories", List.of(Json.obj("name", AppStore.section(article.category), "title", article.category)));
    }

    /** An article's attributes as ContentDetails reads them: {id, model{id,name,type}, value}. */
    private static List<Object> attributes(Article article) {
        List<Object> attributes = new ArrayList<>();
        article.attributes.forEach((name, value) -> attributes.add(Json.obj("id", article.id + "-" + AppStore.section(name),
                "model", Json.obj("id", AppStore.section(name), "name", name, "type", "text"), "value", value)));
        return attributes;
    }

    /**
     * GET item/list/events?pag&range&type[i]&children: {"objects":[...]}, the store's events
     * (model Evento) that are on in the period of range (today, tomorrow, weekend, week, month;
     * none: not ended yet), of the categories named in type[i] (none: all), only those for
     * children with children=1; soonest first, a page at a time.
     */
    private static Backend.Reply events(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        LocalDate today = LocalDate.now();
        LocalDate from = today, to = LocalDate.MAX;
        String range = request.param("range");
        if ("today".equals(range)) {
            to = today;
        } else if ("tomorrow".equals(range)) {
            from = today.plusDays(1);
            to = from;
        } else if ("weekend".equals(range)) {
            from = today.getDayOfWeek() == DayOfWeek.SUNDAY ? today : today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY));
            to = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
        } else if ("week".equals(range)) {
            to = today.plusDays(6);
        } else if ("month".equals(range)) {
            to = today.plusDays(30);
        }
        Set<String> types = listParam(request, "type");
        boolean children = "1".equals(request.param("children"));
        List<Article> events = new ArrayList<>();
        for (Article article : app.articles.values()) {
            if (article.model.equals("Evento") && !day(article, "Data fine").isBefore(from) && !day(article, "Data inizio").isAfter(to)
                    && (types.isEmpty() || types.contains(AppStore.section(article.category)))
                    && (!children || "si".equals(article.attributes.get("Per bambini")))) {
                events.add(article);
            }
        }
        events.sort(Comparator.comparing((Article article) -> day(article, "Data inizio")));
        return ok(Json.obj("objects", contents(page(events, request))));
    }

    /**
     * GET item/list/events/filters/: the periods in "range" and the categories of the store's
     * events in "type", each list led by an unnamed filter for all, and the children filter.
     */
    private static Backend.Reply eventFilters(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        List<Object> ranges = List.of(filter(null, "Tutte le date"), filter("today", "Oggi"), filter("tomorrow", "Domani"),
                filter("weekend", "Questo fine settimana"), filter("week", "Prossimi 7 giorni"), filter("month", "Prossimi 30 giorni"));
        Map<String, Object> types = new TreeMap<>();
        for (Article article : app.articles.values()) {
            if (article.model.equals("Evento")) {
                types.put(AppStore.section(article.category), filter(AppStore.section(article.category), article.category));
            }
        }
        List<Object> type = new ArrayList<>(List.of(filter(null, "Tutte le categorie")));
        type.addAll(types.values());
        return ok(Json.obj("range", ranges, "type", type, "children", filter("children", "Per bambini")));
    }

    /**
     * GET item/list/films?pag&theater&type[i]: {"objects":[...]}, the store's films (model Film)
     * programmed at the cinema named in theater (none: any), of the genres named in type[i] (none:
     * all), newest release first, a page at a time.
     */
    private static Backend.Reply films(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String theater = request.param("theater");
        Set<String> types = listParam(request, "type");
        List<Article> films = new ArrayList<>();
        for (Article article : app.articles.values()) {
            if (article.model.equals("Film") && (theater == null || cinemas(article).containsKey(theater))
                    && (types.isEmpty() || types.contains(AppStore.section(article.attributes.get("Genere"))))) {
                films.add(article);
            }
        }
        films.sort(Comparator.comparing((Article article) -> day(article, "Data di uscita")).reversed());
        return ok(Json.obj("objects", contents(page(films, request))));
    }

    /**
     * GET item/list/films/filters/: the cinemas of the store's films in "theater" and their genres
     * in "type", each list led by an unnamed filter for all.
     */
    private static Backend.Reply filmFilters(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        Map<String, Object> theaters = new TreeMap<>();
        Map<String, Object> genres = new TreeMap<>();
        for (Article article : app.articles.values()) {
            if (article.model.equals("Film")) {
                cinemas(article).forEach((code, name) -> theaters.put(name, filter(code, name)));
                String genre = article.attributes.get("Genere");
                genres.put(genre, filter(AppStore.section(genre), genre));
            }
        }
        List<Object> theater = new ArrayList<>(List.of(filter(null, "Tutti i cinema")));
        theater.addAll(theaters.values());
        List<Object> type = new ArrayList<>(List.of(filter(null, "Tutti i generi")));
        type.addAll(genres.values());
        return ok(Json.obj("theater", theater, "type", type));
    }

    /** The cinemas of a film's programme (lines code~cinema~times), code to name. */
    private static Map<String, String> cinemas(Article film) {
        Map<String, String> cinemas = new LinkedHashMap<>();
        for (String line : film.attributes.getOrDefault("Programmazione", "").split("\n")) {
            String[] parts = line.split("~");
            if (parts.length > 2) {
                cinemas.put(parts[0], parts[1]);
            }
        }
        return cinemas;
    }

    private static Map<String, Object> filter(String name, String title) {
        return Json.obj("name", name, "title", title);
    }

    /**
     * GET item/list/search/?pag&limit&sort&model[i]&query: {"objects":[...]}, the store's items of
     * the portal searched (www.regional.example the local one, www.national.example the national
     * one, another host both) whose title or description holds the query, ignoring case and
     * accents, of the models named in model[i] (none: all); with sort=recent newest first, else
     * those matched in the title first; a page at a time.
     */
    private static Backend.Reply search(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String query = AppStore.section(request.param("query") == null ? "" : request.param("query").trim());
        String api = request.host.equals("www.regional.example") ? AppStore.LOCAL_API
                : request.host.equals("www.national.example") ? AppStore.NATIONAL_API : null;
        Set<String> models = listParam(request, "model");
        List<Article> inTitle = new ArrayList<>(), inText = new ArrayList<>();
        for (Article article : app.articles.values()) {
            if (query.isEmpty() || (api != null && !api.equals(article.apiBase))
                    || (!models.isEmpty() && !models.contains(AppStore.section(article.model)))) {
                continue;
            }
            if (AppStore.section(article.title).contains(query)) {
                inTitle.add(article);
            } else if (article.description != null && AppStore.section(article.description).contains(query)) {
                inText.add(article);
            }
        }
        List<Article> found;
        if ("recent".equals(request.param("sort"))) {
            inTitle.addAll(inText);
            found = newestFirst(inTitle);
        } else {
            found = newestFirst(inTitle);
            found.addAll(newestFirst(inText));
        }
        return ok(Json.obj("objects", contents(page(found, request))));
    }

    /**
     * GET item/list/search/filters/: the orders in "sort" (by relevance, unnamed, or the newest
     * first) and the models of the store's items in "model", led by an unnamed filter for all.
     */
    private static Backend.Reply searchFilters(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        Map<String, Object> models = new TreeMap<>();
        for (Article article : app.articles.values()) {
            models.put(article.model, filter(AppStore.section(article.model), article.model));
        }
        List<Object> model = new ArrayList<>(List.of(filter(null, "Tutti i contenuti")));
        model.addAll(models.values());
        return ok(Json.obj("sort", List.of(filter(null, "Pi\u00f9 rilevanti"), filter("recent", "Pi\u00f9 recenti")), "model", model));
    }

    /**
     * GET item/list/map?latitude&longitude: {"objects":[...]}, the store's articles with a place
     * (GPS Latitudine, GPS Longitudine) within MAP_RADIUS_KM of the position, nearest first.
     */
    private static Backend.Reply map(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        double latitude, longitude;
        try {
            latitude = Double.parseDouble(request.param("latitude"));
            longitude = Double.parseDouble(request.param("longitude"));
        } catch (NullPointerException | NumberFormatException e) {
            return reply(400, Json.obj("success", false, "code", "INVALID_FIELDS", "description", "Posizione mancante"));
        }
        Map<Article, Double> distances = new LinkedHashMap<>();
        for (Article article : app.articles.values()) {
            if (article.attributes.containsKey("GPS Latitudine") && article.attributes.containsKey("GPS Longitudine")) {
                double km = kilometres(latitude, longitude, Double.parseDouble(article.attributes.get("GPS Latitudine")),
                        Double.parseDouble(article.attributes.get("GPS Longitudine")));
                if (km <= MAP_RADIUS_KM) {
                    distances.put(article, km);
                }
            }
        }
        List<Article> near = new ArrayList<>(distances.keySet());
        near.sort(Comparator.comparing(distances::get));
        return ok(Json.obj("objects", contents(near)));
    }

    /** The distance between two points on the earth, in kilometres. */
    private static double kilometres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * GET item/list/by_zone/?pag&token: {"objects":[...]}, the articles of the signed-in user's
     * district (attribute Zona), newest first, a page at a time; none for a guest.
     */
    private static Backend.Reply zoneNews(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String zone = app.zoneOf(token(request));
        List<Article> news = new ArrayList<>();
        for (Article article : app.articles.values()) {
            if (zone != null && zone.equalsIgnoreCase(article.attributes.get("Zona"))) {
                news.add(article);
            }
        }
        return ok(Json.obj("objects", contents(page(newestFirst(news), request))));
    }

    /**
     * GET user/list/by_zone/?token&limit: {"objects":[...]}, the other users who live in the
     * signed-in user's district and show it, at most limit, as the app's User reads them
     * (id, name, image, has_image, zone, city); none for a guest.
     */
    private static Backend.Reply zoneUsers(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String token = token(request);
        String zone = app.zoneOf(token);
        Object me = zone == null ? null : app.profileOf(token).get("id");
        List<Object> users = new ArrayList<>();
        for (Map<String, Object> user : app.users.values()) {
            if (zone != null && !user.get("id").equals(me) && zone.equalsIgnoreCase(String.valueOf(user.get("zone")))
                    && !Boolean.TRUE.equals(user.get("hide_zone")) && users.size() < intParam(request, "limit", Integer.MAX_VALUE)) {
                users.add(Json.obj("id", user.get("id"), "name", user.get("display_name"), "image", user.getOrDefault("image", ""),
                        "has_image", user.containsKey("image"), "zone", user.get("zone"), "city", user.get("city")));
            }
        }
        return ok(Json.obj("objects", users));
    }

    /**
     * GET user/show/?id=: a user's public profile as CommentAuthor reads it (name and title, city,
     * district unless hidden, year if shown, biography, picture, when they joined); an unknown id
     * gets 404.
     */
    private static Backend.Reply userShow(Backend.Request request, Map<String, Object> store) {
        Map<String, Object> user = AppStore.of(store).users.get(request.param("id"));
        if (user == null) {
            return reply(404, Json.obj("success", false, "code", "NOT_FOUND", "description", "Utente non trovato"));
        }
        Object image = user.get("image");
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", Json.obj(
                "id", user.get("id"), "name", user.get("display_name"), "title", user.get("display_name"),
                "city", user.get("city"), "zone", Boolean.TRUE.equals(user.get("hide_zone")) ? "" : user.get("zone"),
                "year", Boolean.TRUE.equals(user.get("show_year")) ? user.get("year") : "",
                "biography", user.get("biography"), "has_image", image != null,
                "image", image == null ? null : Json.obj("avatar", image, "portrait", image),
                "created_at", user.get("created_at"))));
    }

    /** The values of a list parameter (name[0]=…&name[1]=…), empty when none is given. */
    private static Set<String> listParam(Backend.Request request, String name) {
        Set<String> values = new LinkedHashSet<>();
        request.params.forEach((key, value) -> {
            if (key.startsWith(name + "[") && !value.isEmpty()) {
                values.add(value);
            }
        });
        return values;
    }

    /** A day attribute (dd/MM/yyyy) of an article. */
    private static LocalDate day(Article article, String attribute) {
        return LocalDate.parse(article.attributes.get(attribute), AppStore.DAY);
    }

    private static List<Article> newestFirst(Collection<Article> articles) {
        List<Article> sorted = new ArrayList<>(articles);
        sorted.sort(Comparator.comparingLong((Article article) -> article.published).reversed());
        return sorted;
    }

    /** The first limit= articles, and of those the page pag= (from 1); a limit without a page, all of them. */
    private static List<Article> page(List<Article> articles, Backend.Request request) {
        List<Article> limited = articles.subList(0, Math.min(articles.size(), intParam(request, "limit", Integer.MAX_VALUE)));
        if (request.param("pag") == null && request.param("limit") != null) {
            return limited;
        }
        int from = (intParam(request, "pag", 1) - 1) * PAGE_SIZE;
        return from < 0 || from >= limited.size() ? List.of() : limited.subList(from, Math.min(limited.size(), from + PAGE_SIZE));
    }

    private static LocalDate day(long epochSeconds) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneId.systemDefault()).toLocalDate();
    }

    private static int daysAgo(String date) {
        Matcher days = DAYS_AGO.matcher(date);
        return days.find() ? Integer.parseInt(days.group(1)) : 0;
    }

    /**
     * POST ~vda/.../ad/v2/?section&object_type&object_id&pag&idfa, body token&env: a top-level array
     * of the section's ads, empty for a subscriber without ads. A visitor cookie is set once.
     */
    private static Backend.Reply ads(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        Premium premium = app.premiumOf(token(request));
        List<Object> ads = new ArrayList<>();
        if (premium == null || !premium.noAds) {
            for (AppStore.Ad ad : app.ads) {
                if (ad.section.equals(request.param("section"))) {
                    ads.add(Json.obj("id", ad.id, "type", ad.adUnitId == null ? "html" : "admob", "index", ad.index, "html", ad.html,
                            "ad_unit_id", ad.adUnitId, "impression", impressionPage(request.host, ad), "render", true, "filled", true, "format", ad.format));
                }
            }
        }
        Backend.Reply reply = ok(ads);
        if (!request.headers.getOrDefault("cookie", "").contains("vda_uid=")) {
            reply.headers.put("Set-Cookie", "vda_uid=" + Long.toHexString(System.nanoTime()) + "; Path=/");
        }
        return reply;
    }

    /** The impression of an ad, as the app loads it in a hidden web view: a page whose one-pixel picture is ad/impression/ on the ad server. */
    private static String impressionPage(String host, AppStore.Ad ad) {
        return "<img src=\"https://" + host + "/~vda/" + API + "ad/impression/?id=" + ad.id + "\" width=\"1\" height=\"1\" alt=\"\">";
    }

    /** GET ~vda/.../ad/impression/?id: a one-pixel GIF, the impression of that ad counted in the store; 404 for an ad the store does not have. */
    private static Backend.Reply adImpression(Backend.Request request, Map<String, Object> store) {
        if (!AppStore.of(store).countImpression(request.param("id"))) {
            return new Backend.Reply(404, "text/plain", "Annuncio non trovato".getBytes(StandardCharsets.UTF_8));
        }
        return new Backend.Reply(200, "image/gif", Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"));
    }

    /**
     * POST premium/entitlements, body ?os_name&object_type&object_id&refresh&token: the
     * subscription of the token's owner, or success false (unpaid).
     */
    private static Backend.Reply entitlements(Backend.Request request, Map<String, Object> store) {
        Premium premium = AppStore.of(store).premiumOf(token(request));
        if (premium == null) {
            return ok(Json.obj("success", false, "code", "NO_ENTITLEMENTS",
                    "description", "Nessun abbonamento attivo"));
        }
        Map<String, Object> privileges = Json.obj("premium_content", privilege("plus_mensile", premium));
        if (premium.noAds) {
            privileges.put("no_ad", privilege("plus_senza_pubblicita", premium));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", "", "response", Json.obj(
                "authentication", Json.obj("key", premium.key, "date_start", premium.start, "date_end", premium.end),
                "privileges", privileges)));
    }

    /** POST premium/product/list, body ?os_name&app_name&os_version&app_version&device_id&token: the store's offer, its paywall and products. */
    private static Backend.Reply premiumProducts(Backend.Request request, Map<String, Object> store) {
        return ok(Json.obj("success", true, "code", "OK", "response", List.of(AppStore.of(store).offer)));
    }

    /** POST premium/user, body ?os_name&token: the id the store's purchases are tied to, the session owner's. */
    private static Backend.Reply premiumUser(Backend.Request request, Map<String, Object> store) {
        String token = token(request);
        AppStore.Session session = token == null ? null : AppStore.of(store).sessions.get(token);
        if (session == null) {
            return ok(Json.obj("success", false, "code", "TOKEN_NOT_VALID", "description", "Sessione non valida"));
        }
        return ok(Json.obj("success", true, "code", "OK", "response", Json.obj("uuid",
                UUID.nameUUIDFromBytes(session.owner.getBytes(StandardCharsets.UTF_8)).toString())));
    }

    /**
     * POST premium/product/buy, body ?os_name&receipt&product&tag&object_type&screen&object_id&dmp&token:
     * a receipt (Base64 of the Play purchase) naming a purchase tests made subscribes the token's owner.
     */
    private static Backend.Reply premiumBuy(Backend.Request request, Map<String, Object> store) {
        if (!AppStore.of(store).redeem(token(request), receipt(request))) {
            return ok(Json.obj("success", false, "code", "INVALID_RECEIPT", "description", "Acquisto non valido"));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", ""));
    }

    /** POST premium/product/restore, body ?os_name&uuid&receipt&object_type&object_id&dmp&token: as buy, for a purchase made earlier. */
    private static Backend.Reply premiumRestore(Backend.Request request, Map<String, Object> store) {
        if (!AppStore.of(store).redeem(token(request), receipt(request))) {
            return ok(Json.obj("success", false, "code", "NO_PURCHASE", "description", "Nessun acquisto da ripristinare"));
        }
        return ok(Json.obj("success", true, "code", "OK", "description", ""));
    }

    /** POST premium/product/bought, body ?os_name&token: the subscription of the token's owner, bought in the app; success false if none. */
    private static Backend.Reply premiumBought(Backend.Request request, Map<String, Object> store) {
        Premium premium = AppStore.of(store).premiumOf(token(request));
        if (premium == null) {
            return ok(Json.obj("success", false, "code", "NO_ENTITLEMENTS", "description", "Nessun abbonamento attivo"));
        }
        return ok(Json.obj("success", true, "code", "OK", "response", List.of(Json.obj("id", "plus_mensile", "name", "Mensile",
                "title", "QualeBex Plus mensile", "status", "active", "price", "4,99 \u20ac", "date", premium.start, "channel", "android"))));
    }

    /** The receipt of a purchase, URL-safe Base64 of its Play JSON in lines; "" if absent or not Base64. */
    private static String receipt(Backend.Request request) {
        try {
            return new String(java.util.Base64.getUrlDecoder().decode(request.param("receipt").replaceAll("\\s", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | NullPointerException e) {
            return "";
        }
    }

    /** GET premium/newsletter/show?os_name&token: the owner's premium profile, its address the signed-in user's by default. */
    private static Backend.Reply premiumProfileShow(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String token = token(request);
        AppStore.Session session = token == null ? null : app.sessions.get(token);
        if (session == null) {
            return ok(Json.obj("success", false, "code", "TOKEN_NOT_VALID", "description", "Sessione non valida"));
        }
        Map<String, Object> user = app.profileOf(token);
        Map<String, Object> profile = app.premiumProfiles.getOrDefault(session.owner, Json.obj("enabled", false));
        return ok(Json.obj("success", true, "code", "OK", "response", Json.obj("e_mail", profile.get("e_mail"), "enabled", profile.get("enabled"),
                "user", Json.obj("e_mail", user == null ? null : user.get("email")))));
    }

    /** GET premium/newsletter/edit?os_name&e_mail&enabled=1|0&token: saves the owner's address and opt-in; a malformed address is refused. */
    private static Backend.Reply premiumProfileEdit(Backend.Request request, Map<String, Object> store) {
        AppStore app = AppStore.of(store);
        String token = token(request);
        String email = request.param("e_mail");
        AppStore.Session session = token == null ? null : app.sessions.get(token);
        if (session == null) {
            return ok(Json.obj("success", false, "code", "TOKEN_NOT_VALID", "description", "Sessione non valida"));
        }
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return ok(Json.obj("success", false, "code", "INVALID_EMAIL", "description", "Indirizzo e-mail non valido"));
        }
        app.premiumProfiles.put(session.owner, Json.obj("e_mail", email, "enabled", "1".equals(request.param("enabled"))));
        return ok(Json.obj("success", true, "code", "OK", "description", ""));
    }

    private static Map<String, Object> privilege(String title, Premium premium) {
        return Json.obj("title", title, "auto_renewal", true, "date_start", premium.start,
                "date_end", premium.end, "date_leeway", premium.end + 3 * 86400L);
    }

    /** The token of the query or form body; absent, empty and the app's "null" all mean none. */
    private static String token(Backend.Request request) {
        String token = blankToNull(request.param("token"));
        return "null".equals(token) ? null : token;
    }

    private static String blankToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    private static int intParam(Backend.Request request, String name, int fallback) {
        try {
            return Integer.parseInt(request.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Backend.Reply ok(Object json) {
        return Backend.Reply.json(Json.write(json));
    }

    private static Backend.Reply reply(int status, Object json) {
        return new Backend.Reply(status, "application/json; charset=utf-8",
                Json.write(json).getBytes(StandardCharsets.UTF_8));
    }
}
