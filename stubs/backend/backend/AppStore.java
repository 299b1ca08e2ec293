package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the backend stand-in: the app's data, kept in {@link Backend#store} under {@link #KEY}.
 * It starts with a plain data set (two portals, their home pages, the local one with a block of
 * every type, a few articles, two of them dossiers, the channels that list them, the featured
 * articles, one house ad and the articles' ads; channels of every kind with their events, films
 * and places, users in the town's districts, comments on an article, the community feed's items)
 * and its public methods let tests change it: the minimum app version, expired tokens, premium users, ads, channels and the
 * portals' homes.
 * The endpoints of {@link AppServer} read it under its lock.
 */
public final class AppStore {

    public static final String KEY = "app";

    static final String LOCAL_API = "https://www.local-news.example/~shared/do/api/mobile-app/";
    static final String NATIONAL_API = "https://www.news-portal.example/~shared/do/api/mobile-app/";
    static final String LOCAL_WEB = "https://www.local-news.example/";
    static final String NATIONAL_WEB = "https://www.national-news.example/";
    /** The key premium articles are encrypted with: 32 bytes for the HMAC, then 32 for AES. */
    static final String CONTENT_KEY = "cXVhbGViZXgtY2hpYXZlLWNvbnRlbnV0aS1wcmVtaXVtLWhtYWMtMHF1YWxlYmV4LWNoaWF2ZS1hZXMtMDAwMA==";

    /** A token the server handed out; a guest token belongs to its device. */
    static final class Session {
        final String token;
        final String owner;
        final String deviceId;
        boolean expired;

        Session(String token, String owner, String deviceId) {
            this.token = token;
            this.owner = owner;
            this.deviceId = deviceId;
        }
    }

    /** An article; its model is "Articolo", or "Approfondimento" for a dossier. */
    static final class Article {
        final String id, apiBase, uri, image, title, description, category, model;
        final long published;
        /** Its comment count, one more with each comment posted on it. */
        int comments;
        final boolean premium;
        /** Its attributes by name as the app reads them, e.g. "Comune", "Zona", "GPS Latitudine". */
        final Map<String, String> attributes = new LinkedHashMap<>();
        /** Its tags (topics a reader can follow), by title, e.g. "Etna". */
        final List<String> tags = new ArrayList<>();
        /** The video of a video item, and what a home block reads from the item's "data". */
        String video;
        Map<String, Object> data;
        /** What item/show gives beyond the details: the body's "content" HTML, its "tags", the "user" who wrote it. */
        final Map<String, Object> show = new LinkedHashMap<>();

        Article(String id, String model, String apiBase, String uri, String image, String title, String description,
                String category, long published, int comments, boolean premium) {
            this.id = id;
            this.model = model;
            this.apiBase = apiBase;
            this.uri = uri;
            this.image = image;
            this.title = title;
            this.description = description;
            this.category = category;
            this.published = published;
            this.comments = comments;
            this.premium = premium;
        }
    }

    /** One home block: a type the app knows and the articles it shows, in order. */
    static final class Block {
        final String type, title;
        final List<String> articleIds;
        /** The block's "data", its "see all" channel ("action", as the channels list gives one) and "html". */
        Map<String, Object> data, action;
        String html;

        Block(String type, String title, String... articleIds) {
            this.type = type;
            this.title = title;
            this.articleIds = Arrays.asList(articleIds);
        }
    }

    /**
     * A channel of the channels tab: its name (the tag that lists it), title and articles; its
     * type ("film", "map", "neighborhood"; "" for news) and the channel it is listed under, if any.
     */
    static final class Channel {
        final String name, title;
        final List<String> articleIds;
        String type = "", parent;

        Channel(String name, String title, String... articleIds) {
            this.name = name;
            this.title = title;
            this.articleIds = Arrays.asList(articleIds);
        }
    }

    /** A portal's home: page 0 comes with home_page/, the next ones with its scroll/. */
    static final class Portal {
        final String host, source;
        final List<List<Block>> pages = new ArrayList<>();

        Portal(String host, String source) {
            this.host = host;
            this.source = source;
        }
    }

    static final class Ad {
        final String id, section, html;
        final int index;
        /** Width and height: dp as numbers, a share of the screen as "N%". */
        List<Object> format = List.of("100%", "100%");
        /** The AdMob unit of an "admob" ad, which has no html; null for an html ad. */
        String adUnitId;

        Ad(String id, String section, int index, String html) {
            this.id = id;
            this.section = section;
            this.index = index;
            this.html = html;
        }
    }

    /** A paid subscription, in epoch seconds. */
    static final class Premium {
        final String key;
        final long start, end;
        final boolean noAds;

        Premium(String key, long start, long end, boolean noAds) {
            this.key = key;
            this.start = start;
            this.end = end;
            this.noAds = noAds;
        }
    }

    /**
     * A comment on an item by a user of the store: the comment it answers (null: none), its text
     * and when it was written (epoch seconds); the users who like it and those who reported it,
     * with their reason.
     */
    static final class Comment {
        final String id, itemId, parentId, authorId;
        String content;
        final long created;
        final Set<String> likedBy = new LinkedHashSet<>();
        final Map<String, String> reports = new LinkedHashMap<>();

        Comment(String id, String itemId, String parentId, String authorId, String content, long created) {
            this.id = id;
            this.itemId = itemId;
            this.parentId = parentId;
            this.authorId = authorId;
            this.content = content;
            this.created = created;
        }
    }

    /**
     * A category a new item is filed under (user/content/types/): of the reports ("notifications")
     * or of the ads ("ads-and-deals"); its name, sent back as the item's type, its title and picture.
     */
    static final class ContentType {
        final String kind, name, title, image;

        ContentType(String kind, String name, String title, String image) {
            this.kind = kind;
            this.name = name;
            this.title = title;
            this.image = image;
        }
    }

    /**
     * An item a signed-in user posted (user/content/post/): its object_type ("notifications",
     * "discussions", "events", "ads-and-deals"), its text fields by name and its files, each as
     * "part: file name (size bytes)", e.g. "media_gallery[]: foto.jpg (2048 bytes)".
     */
    public static final class Upload {
        public final String id, userId, objectType;
        public final Map<String, String> fields;
        public final List<String> files;

        Upload(String id, String userId, String objectType, Map<String, String> fields, List<String> files) {
            this.id = id;
            this.userId = userId;
            this.objectType = objectType;
            this.fields = java.util.Collections.unmodifiableMap(new LinkedHashMap<>(fields));
            this.files = List.copyOf(files);
        }
    }

    /**
     * A user's content in the community feed (model "Segnalazione Community", "Evento Community",
     * "Annuncio Community" or "Discussione Community"): its author, text, when it was posted
     * (epoch seconds), its picture, video and pictures attached, and its attributes by name as the
     * app reads them ("Prezzo", "Gratis", "Data inizio", "Data fine", "Indirizzo", "Zona").
     */
    static final class FeedItem {
        final String id, authorId, model, title, description;
        final long created;
        String image, video;
        final List<String> attachments = new ArrayList<>();
        final Map<String, String> attributes = new LinkedHashMap<>();
        int comments;

        FeedItem(String id, String authorId, String model, String title, String description, long created) {
            this.id = id;
            this.authorId = authorId;
            this.model = model;
            this.title = title;
            this.description = description;
            this.created = created;
        }
    }

    /**
     * A notification stored for a user: its type as the app reads it (0 an article published, 1 a
     * like on their comment, 3 a new follower), the article, the user who acted and the comment
     * involved (either may be null), when (epoch seconds) and whether it was read.
     */
    static final class Notice {
        final String id, itemId, sourceId, commentId;
        final int type;
        final long created;
        final boolean read;

        Notice(String id, int type, String itemId, String sourceId, String commentId, long created, boolean read) {
            this.id = id;
            this.type = type;
            this.itemId = itemId;
            this.sourceId = sourceId;
            this.commentId = commentId;
            this.created = created;
            this.read = read;
        }
    }

    /** A private message from a user to another about an item (object id, may be empty). */
    static final class Message {
        final String fromId, objectId, text;
        final long sent;

        Message(String fromId, String objectId, String text, long sent) {
            this.fromId = fromId;
            this.objectId = objectId;
            this.text = text;
            this.sent = sent;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Days in attributes, as the app shows them. */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    String minimumAppVersion = "7.0";
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Article> articles = new LinkedHashMap<>();
    final Map<String, Portal> portals = new LinkedHashMap<>();
    final List<Ad> ads = new ArrayList<>();
    /** The ids of the ads whose impression the app sent, once per impression. */
    final List<String> impressions = new ArrayList<>();
    final List<Channel> channels = new ArrayList<>();
    /** Ids of the articles the national portal puts forward, in its order. */
    final List<String> featured = new ArrayList<>();
    /** Subscriptions by session owner, so a renewed guest token keeps its device's premium. */
    final Map<String, Premium> premium = new LinkedHashMap<>();
    /** The subscription offer premium/product/list gives: the paywall's texts and the products, as the app reads them. */
    final Map<String, Object> offer = new LinkedHashMap<>();
    /** The Play purchases tests made, by purchase token: the product each bought. */
    final Map<String, String> purchases = new LinkedHashMap<>();
    /** The premium profiles (the newsletter's address and opt-in) by session owner. */
    final Map<String, Map<String, Object>> premiumProfiles = new LinkedHashMap<>();
    /** Hosts whose endpoints answer 503. */
    final Set<String> hostsDown = new HashSet<>();
    /** Signed-in users' profiles by user id, under the keys of the app's user model. */
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** Ids of the items each session owner likes. */
    final Map<String, Set<String>> likes = new LinkedHashMap<>();
    /** The topics each signed-in user follows, as "type:name", e.g. "tag:etna". */
    final Map<String, Set<String>> subscriptions = new LinkedHashMap<>();
    /** Ids of the items each signed-in user has put a heart on (item/reaction/*). */
    final Map<String, Set<String>> reactions = new LinkedHashMap<>();
    /** The topics each signed-in user has disabled, as "type:name" with the item they were disabled from. */
    final Map<String, Map<String, String>> dislikes = new LinkedHashMap<>();
    /** The comments on the items by id, oldest first. */
    final Map<String, Comment> comments = new LinkedHashMap<>();
    /** The users each signed-in user blocked, by user id. */
    final Map<String, Set<String>> blocked = new LinkedHashMap<>();
    /** The signed-in users who completed the feed's subscription wizard, by user id. */
    final Set<String> wizardCompleted = new LinkedHashSet<>();
    /** The users' passwords by user id; one who signed up through Google or Facebook has none. */
    final Map<String, String> passwords = new LinkedHashMap<>();
    /** The last code sent to each e-mail address or phone number, to sign up or to reset a password. */
    final Map<String, String> codes = new LinkedHashMap<>();
    /** The stock avatars a user can pick for the profile (user/profile/avatar/), id to picture link. */
    final Map<String, String> avatars = new LinkedHashMap<>();
    /** The users who sign in through Google or Facebook, by "oauth_google:TOKEN" or "oauth_facebook:TOKEN". */
    final Map<String, String> providerUsers = new LinkedHashMap<>();
    /** The categories of new reports and ads, in the order the app lists them. */
    final List<ContentType> contentTypes = new ArrayList<>();
    /** The items users posted, oldest first. */
    final List<Upload> uploads = new ArrayList<>();
    /** The app's editions for other cities (?_=cities): id, name, messaging number and store page of each. */
    final List<String[]> cityApps = new ArrayList<>();
    /** The users' contents of the community feed, in the order they were posted. */
    final List<FeedItem> feedItems = new ArrayList<>();
    /** The reports of feed items and articles by item id: reporting user id to reason. */
    final Map<String, Map<String, String>> itemReports = new LinkedHashMap<>();
    /** The messages each user received, by user id, oldest first. */
    final Map<String, List<Message>> messages = new LinkedHashMap<>();
    /** The notifications stored for each user, by user id (the replies to their comments are derived). */
    final Map<String, List<Notice>> notices = new LinkedHashMap<>();
    /** The push tokens registered (notification_on) by each session owner. */
    final Map<String, Set<String>> pushTokens = new LinkedHashMap<>();
    /** The push preferences each session owner switched off, e.g. "global". */
    final Map<String, Set<String>> pushOff = new LinkedHashMap<>();
    /** The ids of the users who receive the newsletter. */
    final Set<String> newsletter = new LinkedHashSet<>();

    /** The store's app data, created with the plain data set on first use. */
    public static AppStore of(Map<String, Object> store) {
        return (AppStore) store.computeIfAbsent(KEY, key -> seeded());
    }

    // ---- changes tests make ----

    /** Versions below this one get UNSUPPORTED_VERSION from start/. */
    public synchronized void setMinimumAppVersion(String version) {
        minimumAppVersion = version;
    }

    /** Issues a guest token as user/signup/guest/ does, e.g. to store it in the app beforehand. */
    public synchronized String newGuestToken(String deviceId) {
        String token = "guest-" + randomHex(12);
        String owner = deviceId != null ? "device:" + deviceId : "token:" + token;
        sessions.put(token, new Session(token, owner, deviceId));
        return token;
    }

    /** Issues a signed-in user's token, as a sign-in does, e.g. to store it in the app beforehand. */
    public synchronized String newUserToken(String userId) {
        String token = "user-" + randomHex(12);
        sessions.put(token, new Session(token, "user:" + userId, null));
        return token;
    }

    /**
     * Signs a user of the store in, as a sign-in does: a new token for the user, and the user's
     * data with that token as JSON text, under the keys of the app's user model.
     */
    public synchronized String signIn(String userId) {
        Map<String, Object> user = users.get(userId);
        if (user == null) {
            throw new IllegalArgumentException("no such user: " + userId);
        }
        Map<String, Object> signedIn = new LinkedHashMap<>(user);
        signedIn.put("token", newUserToken(userId));
        return Json.write(signedIn);
    }

    /** The last code sent to that e-mail address or phone number, as its mail or SMS brings it; null if none. */
    public synchronized String codeSentTo(String address) {
        return codes.get(address);
    }

    /** The password of that user; null if the user has none or no longer exists. */
    public synchronized String passwordOf(String userId) {
        return passwords.get(userId);
    }

    /** The profile of that user as user/profile/show gives it, a copy; null once the account is deleted. */
    public synchronized Map<String, Object> userOf(String userId) {
        Map<String, Object> user = users.get(userId);
        return user == null ? null : new LinkedHashMap<>(user);
    }

    /** Sends a new six-digit code to the e-mail address or phone number: kept, and printed as the mail or SMS. */
    String sendCode(String address) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(address, code);
        System.out.println("[stand-in] code for " + address + ": " + code);
        return code;
    }

    /** The id of the user with that e-mail address or phone number; null if none. */
    String userWithAddress(String address) {
        for (Map<String, Object> user : users.values()) {
            if (address.equalsIgnoreCase(String.valueOf(user.get("e_mail"))) || address.equals(user.get("number"))) {
                return String.valueOf(user.get("id"));
            }
        }
        return null;
    }

    /**
     * Signs a new user up with the profile a sign-up sends (type e_mail or msisdn with its
     * password, or a Google or Facebook token); returns the new user's id.
     */
    String signUp(String type, String address, Map<String, String> fields, boolean hasImage) {
        int next = 1001;
        while (users.containsKey(String.valueOf(next))) {
            next++;
        }
        String id = String.valueOf(next);
        String firstName = fields.get("first_name").trim();
        String lastName = fields.get("last_name").trim();
        boolean oauth = type.startsWith("oauth_");
        String password = fields.getOrDefault("password", "");
        users.put(id, Json.obj("id", id, "first_name", firstName, "last_name", lastName,
                "display_name", firstName + " " + lastName.charAt(0) + ".",
                "e_mail", type.equals("e_mail") ? address : "", "email", type.equals("e_mail") ? address : "",
                "number", type.equals("msisdn") ? address : "", "city", fields.getOrDefault("city", ""),
                "province", fields.getOrDefault("province", ""), "street", fields.getOrDefault("street", ""),
                "street_number", fields.getOrDefault("street_number", ""), "has_image", hasImage,
                "has_password", !password.isEmpty(), "show_year", false, "show_last_name", false, "hide_zone", false,
                "created_at", LocalDateTime.now().withNano(0).toString()));
        if (oauth) {
            providerUsers.put(type + ":" + address, id);
        }
        if (!password.isEmpty()) {
            passwords.put(id, password);
        }
        return id;
    }

    /** Requests carrying this token get LOGIN_ERROR from now on. */
    public synchronized void expireToken(String token) {
        Session session = sessions.get(token);
        if (session == null) {
            throw new IllegalArgumentException("no such token: " + token);
        }
        session.expired = true;
    }

    public synchronized void expireAllTokens() {
        sessions.values().forEach(session -> session.expired = true);
    }

    /** Tokens issued so far, oldest first, with those expired. */
    public synchronized List<String> tokens() {
        return new ArrayList<>(sessions.keySet());
    }

    /**
     * Makes the owner of the token a subscriber for 30 days from now; with noAds the subscription
     * also removes ads. A guest's subscription stays with its device when the token is renewed.
     */
    public synchronized void setPremium(String token, boolean noAds) {
        long now = now();
        premium.put(ownerOf(token), new Premium(CONTENT_KEY, now, now + 30 * 86400L, noAds));
    }

    public synchronized void clearPremium(String token) {
        premium.remove(ownerOf(token));
    }

    /**
     * Records a purchase of the product made in the Play Store under that purchase token, as
     * Google Play would confirm it: premium/product/buy and /restore accept a receipt carrying it.
     */
    public synchronized void setPurchase(String purchaseToken, String productId) {
        purchases.put(purchaseToken, productId);
    }

    /** Whether the token's owner has a running subscription. */
    public synchronized boolean isPremium(String token) {
        return premiumOf(token) != null;
    }

    /** The premium profile of the token's owner (e_mail, enabled), or null. */
    public synchronized Map<String, Object> premiumProfileOf(String token) {
        return premiumProfiles.get(ownerOf(token));
    }

    /**
     * Puts a new article of the portal on that host on top of its home, in a block of its own:
     * published now, or at noon that many days ago.
     */
    public synchronized void publish(String portalHost, String id, String title, int daysAgo) {
        Portal portal = portals.get(portalHost);
        if (portal == null) {
            throw new IllegalArgumentException("no portal on " + portalHost);
        }
        boolean national = portal.source.equals("today");
        String slug = section(title).replaceAll("[^a-z0-9]+", "-");
        long published = daysAgo == 0 ? now()
                : LocalDate.now().minusDays(daysAgo).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        articles.put(id, new Article(id, "Articolo", national ? NATIONAL_API : LOCAL_API,
                (national ? NATIONAL_WEB : LOCAL_WEB) + "cronaca/" + slug + ".html",
                (national ? NATIONAL_WEB : LOCAL_WEB) + "~media/original-hi/" + (50000 + Integer.parseInt(id)) + "/" + slug + ".jpg",
                title, "", "Cronaca", published, 0, false));
        List<Block> top = new ArrayList<>(portal.pages.get(0));
        top.add(0, new Block("news-single-light", "Ultime notizie", id));
        portal.pages.set(0, top);
    }

    /** While down, every endpoint on that host answers 503, as a server that is down does. */
    public synchronized void setHostDown(String host, boolean down) {
        if (down) {
            hostsDown.add(host);
        } else {
            hostsDown.remove(host);
        }
    }

    /** Adds an ad to a section ("home-page", "item", "channel") at a block or page index. */
    public synchronized void addAd(String section, int index, String html) {
        ads.add(new Ad("vda-" + (ads.size() + 1), section, index, html));
    }

    /** Adds an html ad of that size, in dp, to a section at an index, e.g. a box in an article. */
    public synchronized void addAd(String section, int index, int width, int height, String html) {
        addAd(section, index, html);
        ads.get(ads.size() - 1).format = List.of(width, height);
    }

    /** Adds an AdMob native ad of that unit to a section at an index. */
    public synchronized void addAdmobAd(String section, int index, String adUnitId) {
        addAd(section, index, "");
        ads.get(ads.size() - 1).adUnitId = adUnitId;
    }

    /** Counts an impression of the ad of that id; false when no ad has it. */
    synchronized boolean countImpression(String adId) {
        if (ads.stream().noneMatch(ad -> ad.id.equals(adId))) {
            return false;
        }
        impressions.add(adId);
        return true;
    }

    /** The ids of the ads whose impression reached the ad server, in order, once per impression. */
    public synchronized List<String> impressions() {
        return new ArrayList<>(impressions);
    }

    public synchronized void clearAds() {
        ads.clear();
    }

    /** Takes the channel of that name out of the channels tab, e.g. to leave a kind without one. */
    public synchronized void removeChannel(String name) {
        channels.removeIf(channel -> channel.name.equals(name));
    }

    /** Empties the home of the portal on that host: no blocks on any page. */
    public synchronized void clearHome(String host) {
        portals.get(host).pages.clear();
    }

    // ---- reads for the endpoints, under the store's lock ----

    boolean isExpired(String token) {
        Session session = sessions.get(token);
        return session != null && session.expired;
    }

    /** The device's live guest token, or a new one. */
    String guestToken(String deviceId) {
        if (deviceId != null) {
            for (Session session : sessions.values()) {
                if (!session.expired && deviceId.equals(session.deviceId)) {
                    return session.token;
                }
            }
        }
        return newGuestToken(deviceId);
    }

    /** The running subscription of the token's owner, or null. */
    Premium premiumOf(String token) {
        Session session = token == null ? null : sessions.get(token);
        Premium subscription = session == null ? null : premium.get(session.owner);
        return subscription != null && subscription.end > now() ? subscription : null;
    }

    /** The profile of the signed-in user the token belongs to; null for a guest or an unknown token. */
    Map<String, Object> profileOf(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null || !session.owner.startsWith("user:")) {
            return null;
        }
        return users.computeIfAbsent(session.owner.substring("user:".length()), id -> Json.obj("id", id));
    }

    /** The district of the signed-in user the token belongs to; null for a guest or a user without one. */
    String zoneOf(String token) {
        Map<String, Object> profile = profileOf(token);
        Object zone = profile == null ? null : profile.get("zone");
        return zone == null || zone.toString().isEmpty() ? null : zone.toString();
    }

    /** The topics the user follows, as "type:name", e.g. "tag:etna". */
    public synchronized Set<String> subscriptionsOf(String userId) {
        return new LinkedHashSet<>(subscriptions.getOrDefault("user:" + userId, Set.of()));
    }

    /** Ids of the items the user has saved, oldest first. */
    public synchronized Set<String> likesOf(String userId) {
        return new LinkedHashSet<>(likes.getOrDefault("user:" + userId, Set.of()));
    }

    /** Ids of the items the user has put a heart on. */
    public synchronized Set<String> reactionsOf(String userId) {
        return new LinkedHashSet<>(reactions.getOrDefault("user:" + userId, Set.of()));
    }

    /** The topics the user has disabled, as "type:name", e.g. "category:sport". */
    public synchronized Set<String> dislikesOf(String userId) {
        return new LinkedHashSet<>(dislikes.getOrDefault("user:" + userId, Map.of()).keySet());
    }

    /** The comments on the item, oldest first, as "author id: text", a reply "author id re comment id: text". */
    public synchronized List<String> commentsOn(String itemId) {
        List<String> texts = new ArrayList<>();
        comments.values().stream().filter(comment -> comment.itemId.equals(itemId))
                .forEach(comment -> texts.add(comment.authorId + (comment.parentId == null ? "" : " re " + comment.parentId) + ": " + comment.content));
        return texts;
    }

    /** The ids of the users who like the comment. */
    public synchronized Set<String> commentLikesOf(String commentId) {
        return new LinkedHashSet<>(comments.get(commentId).likedBy);
    }

    /** The reports of the comment: reporting user id to reason. */
    public synchronized Map<String, String> reportsOf(String commentId) {
        return new LinkedHashMap<>(comments.get(commentId).reports);
    }

    /** True once the user completed the feed's subscription wizard. */
    public synchronized boolean wizardCompletedBy(String userId) {
        return wizardCompleted.contains(userId);
    }

    /** The users the user blocked. */
    public synchronized Set<String> blockedBy(String userId) {
        return new LinkedHashSet<>(blocked.getOrDefault(userId, Set.of()));
    }

    /** The items users posted, oldest first. */
    public synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    /** The ids of the feed items, in the order they were posted. */
    public synchronized List<String> feedItemIds() {
        List<String> ids = new ArrayList<>();
        feedItems.forEach(item -> ids.add(item.id));
        return ids;
    }

    /** The reports of the feed item or article: reporting user id to reason. */
    public synchronized Map<String, String> itemReportsOf(String itemId) {
        return new LinkedHashMap<>(itemReports.getOrDefault(itemId, Map.of()));
    }

    /** The push tokens registered for the owner of the app's token (a user or a guest's device). */
    public synchronized Set<String> pushTokensOf(String token) {
        return new LinkedHashSet<>(pushTokens.getOrDefault(ownerOf(token), Set.of()));
    }

    /** The push preferences the owner of the app's token switched off, e.g. "global". */
    public synchronized Set<String> pushOffOf(String token) {
        return new LinkedHashSet<>(pushOff.getOrDefault(ownerOf(token), Set.of()));
    }

    /** True when the user receives the newsletter. */
    public synchronized boolean receivesNewsletter(String userId) {
        return newsletter.contains(userId);
    }

    /** The messages the user received, oldest first, as "sender id about object id: text". */
    public synchronized List<String> messagesTo(String userId) {
        List<String> texts = new ArrayList<>();
        messages.getOrDefault(userId, List.of()).forEach(message ->
                texts.add(message.fromId + " about " + message.objectId + ": " + message.text));
        return texts;
    }

    /**
     * The article or feed item comments are on, a feed item as an article of the local portal
     * (its count a copy); null for neither.
     */
    Article commented(String itemId) {
        FeedItem item = feedItem(itemId);
        return item == null ? articles.get(itemId) : new Article(item.id, item.model, LOCAL_API, LOCAL_WEB + "community/" + item.id + ".html",
                item.image == null ? "" : item.image, item.title, item.description, "", item.created, item.comments, false);
    }

    /** The feed item with that id, or null. */
    FeedItem feedItem(String id) {
        for (FeedItem item : feedItems) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** True when the owner of the token likes the item. */
    boolean likes(String token, String itemId) {
        Session session = token == null ? null : sessions.get(token);
        return session != null && likes.getOrDefault(session.owner, Set.of()).contains(itemId);
    }

    /** True when the version, compared number by number ("7.5.4.1" < "7.10"), is not below the minimum. */
    boolean supports(String appVersion) {
        String[] have = appVersion == null ? new String[0] : appVersion.split("\\D+");
        String[] need = minimumAppVersion.split("\\D+");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            long a = i < have.length && !have[i].isEmpty() ? Long.parseLong(have[i]) : 0;
            long b = i < need.length && !need[i].isEmpty() ? Long.parseLong(need[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return true;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String ownerOf(String token) {
        Session session = sessions.get(token);
        if (session == null) {
            throw new IllegalArgumentException("no such token: " + token);
        }
        return session.owner;
    }

    private static String randomHex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return hex.toString();
    }

    /** Subscribes the owner of the token for 30 days if the receipt names a purchase tests made; false if none. */
    boolean redeem(String token, String receipt) {
        java.util.regex.Matcher purchase = java.util.regex.Pattern.compile("\"purchaseToken\"\\s*:\\s*\"([^\"]+)\"").matcher(receipt);
        if (token == null || !sessions.containsKey(token) || !purchase.find() || !purchases.containsKey(purchase.group(1))) {
            return false;
        }
        setPremium(token, false);
        return true;
    }

    // ---- the plain data set ----

    private static AppStore seeded() {
        AppStore app = new AppStore();
        app.local("1001", "Cronaca", "etna-fontana-di-lava-aeroporto", 25, 0, false,
                "Etna, nuova fontana di lava: voli sospesi per alcune ore",
                "La cenere ha costretto lo scalo a ridurre gli arrivi fino al pomeriggio.");
        app.local("1002", "Cronaca", "via-etnea-lavori-marciapiede", 70, 3, false,
                "Via Etnea, al via i lavori per il nuovo marciapiede",
                "Il cantiere durer\u00e0 sei settimane; modificata la viabilit\u00e0 nel tratto centrale.");
        app.local("1003", "Sport", "catania-vittoria-massimino", 130, 0, false,
                "Il Catania vince al Massimino e torna in zona playoff",
                "Decide una rete nel secondo tempo davanti a ventimila spettatori.");
        app.local("1004", "Eventi", "sagra-del-pistacchio-programma", 200, 0, false,
                "Sagra del pistacchio: il programma del fine settimana",
                "Stand, musica e visite guidate tra le vie del centro storico.");
        app.local("1005", "Attualit\u00e0", "metropolitana-nuovi-orari", 320, 2, false,
                "Metropolitana, da luned\u00ec cambiano gli orari",
                "Corse ogni otto minuti nelle ore di punta e servizio prolungato il sabato.");
        app.local("1006", "Economia", "pescheria-piano-riqualificazione", 480, 0, true,
                "Pescheria, approvato il piano di riqualificazione del mercato",
                "Nuove coperture, illuminazione e servizi per gli operatori storici.");
        app.dossier("1007", "Inchieste", "etna-vent-anni-di-eruzioni", 900, 0,
                "Dossier Etna: vent'anni di eruzioni raccontati dai vulcanologi",
                "Dati, testimonianze e mappe delle colate che hanno cambiato il versante sud.");
        app.dossier("1008", "Inchieste", "rete-idrica-perdite", 1500, 0,
                "Dossier acqua: perch\u00e9 la rete idrica perde met\u00e0 dell'acqua",
                "Tubature di sessant'anni fa, cantieri fermi e i quartieri che restano a secco.");
        app.national("2001", "Economia", "legge-di-bilancio-famiglie", 40, 0, false,
                "Legge di bilancio, cosa cambia per le famiglie",
                "Assegno unico, detrazioni e bonus: le misure punto per punto.");
        app.national("2002", "Attualit\u00e0", "meteo-settimana-di-sole", 95, 0, false,
                "Meteo, una settimana di sole su tutta la penisola",
                "Temperature sopra la media e cielo sereno fino a domenica.");
        app.national("2003", "Sport", "serie-a-decima-giornata", 150, 0, false,
                "Serie A, il punto dopo la decima giornata",
                "La classifica si accorcia in vetta, sorprese nella zona salvezza.");
        app.national("2004", "Spettacoli", "sanremo-annunciati-conduttori", 260, 0, true,
                "Sanremo, annunciati i conduttori del prossimo festival",
                "Tre volti noti della televisione sul palco dell'Ariston.");

        Portal local = app.portal("www.portal-one.example", "catania");
        local.pages.add(new ArrayList<>(Arrays.asList(
                new Block("headlines", "In primo piano", "1001", "1101"),
                new Block("news-double", "Cronaca", "1002", "1003"),
                new Block("news-triple", "Da non perdere", "1004", "1005", "1006"))));
        local.pages.add(new ArrayList<>(Arrays.asList(
                new Block("news-single-light", "Trasporti", "1005", "1102"))));
        app.blocksOfEveryType(local);

        Portal national = app.portal("www.portal-two.example", "today");
        national.pages.add(Arrays.asList(
                new Block("headlines", "In primo piano", "2001"),
                new Block("news-double", "Attualit\u00e0", "2002", "2003")));
        national.pages.add(Arrays.asList(
                new Block("news-single-light", "Spettacoli", "2004")));

        app.channels.add(new Channel("cronaca", "Cronaca", "1001", "1002"));
        app.channels.add(new Channel("sport", "Sport", "1003", "2003"));
        app.channels.add(new Channel("attualita", "Attualit\u00e0", "1005", "2002"));
        app.channels.add(new Channel("economia", "Economia", "1006", "2001"));
        app.channels.add(new Channel("spettacoli-ed-eventi", "Spettacoli ed eventi", "1004", "2004"));
        app.featured.addAll(Arrays.asList("2003", "2001", "2002"));

        app.addAd("home-page", 2, "<div style=\"text-align:center;padding:24px\">"
                + "Pubblicit\u00e0: la tua attivit\u00e0 su QualeBex</div>");
        // The app reads the address as "e_mail" from sign-in and as "email" on the profile screen.
        app.users.put("42", Json.obj("id", "42", "user_name", "giulia.russo", "first_name", "Giulia",
                "last_name", "Russo", "display_name", "Giulia R.", "e_mail", "giulia.russo@example.it",
                "email", "giulia.russo@example.it", "gender", "F", "year", "1990", "city", "Catania",
                "province", "CT", "zone", "Centro", "street", "Via Etnea", "street_number", "120",
                "biography", "Lettrice e fotografa amatoriale, racconto i mercati del centro.",
                "has_password", true, "show_year", true, "show_last_name", false, "hide_zone", false));
        app.passwords.put("42", "Catania1990");
        // The tokens Google's and Facebook's sign-in hand back to Giulia on this device.
        app.providerUsers.put("oauth_google:google-id-token-giulia", "42");
        app.providerUsers.put("oauth_facebook:facebook-token-giulia", "42");
        app.channelKinds();
        app.area();
        app.articleBody();
        app.reading();
        app.mediaBodies();
        app.podcast();
        app.articleAds();
        app.reactions();
        app.comments();
        app.contentTypes();
        app.feed();
        app.follows();
        app.account();
        app.premiumOffer();
        app.cityApps();
        app.notices();
        app.search();
        return app;
    }

    /**
     * The ads of every article: a box after the body's first row (an article with a shorter body
     * has none) and an AdMob native ad.
     */
    private void articleAds() {
        addAd("item", 1, 320, 100, "<div style=\"text-align:center;padding:24px\">"
                + "Pubblicit\u00e0: Bottega Etnea, i sapori del vulcano a casa tua "
                + "<a href=\"https://www.bottega-etnea.example/offerte\">Scopri le offerte</a></div>");
        addAdmobAd("item", 2, "ca-app-pub-0000000000000000/1000000001");
    }

    /**
     * The channels of every kind the app opens, with their content: events around today in
     * several towns and categories, films in three cinemas, the places of the map around the
     * centre of Catania, and a channel made of the channels of the town's districts.
     */
    private void channelKinds() {
        event("7101", "Musica", "concerto-orchestra-bellini-piazza-duomo", 0, 0, "21:00", "Piazza Duomo",
                "Piazza Duomo", "Catania", "", "si", false, 37.5025, 15.0873,
                "Concerto dell'Orchestra del Bellini in piazza Duomo",
                "Sinfonie di Bellini e Verdi all'aperto, ingresso libero fino a esaurimento posti.");
        event("7102", "Sagre", "sagra-mostarda-ficodindia", -1, 2, "10:00 - 23:00", "Centro storico",
                "Via Garibaldi", "Misterbianco", "", "si", true, 37.5183, 15.0070,
                "Sagra della mostarda e del ficodindia",
                "Degustazioni, artigiani e spettacoli per i pi\u00f9 piccoli nelle vie del centro.");
        event("7103", "Teatro", "berretto-a-sonagli-teatro-stabile", 1, 5, "20:45", "Teatro Verga",
                "Via Giuseppe Fava 35", "Catania", "22 euro", "no", false, 37.5116, 15.0897,
                "Il berretto a sonagli al Teatro Stabile",
                "La commedia di Pirandello in una nuova messa in scena, cinque repliche.");
        event("7104", "Mostre", "mostra-etna-fotografie-un-secolo", -10, 30, "9:00 - 19:00", "Palazzo Platamone",
                "Via Vittorio Emanuele II 121", "Catania", "8 euro", "no", false, 37.5039, 15.0905,
                "Mostra: l'Etna nelle fotografie di un secolo",
                "Duecento scatti dagli archivi dell'osservatorio e dei fotografi catanesi.");
        event("7105", "Laboratori", "laboratorio-ceramica-bambini", 3, 3, "16:00", "Biblioteca comunale",
                "Piazza Duomo 4", "Acireale", "", "si", true, 37.6126, 15.1656,
                "Laboratorio di ceramica per bambini",
                "Due ore per modellare e dipingere la ceramica, dai sei ai dodici anni.");
        event("7106", "Feste", "festa-san-sebastiano-acireale", 8, 9, "18:00", "Basilica di San Sebastiano",
                "Piazza Vigo", "Acireale", "", "si", false, 37.6122, 15.1662,
                "Festa di San Sebastiano: fuochi e processione",
                "Il fercolo per le vie della citt\u00e0 e i fuochi d'artificio a mezzanotte.");
        event("7107", "Musica", "jazz-tramonto-lungomare-ognina", 2, 2, "19:00", "Porticciolo di Ognina",
                "Lungomare Ognina", "Catania", "15 euro", "no", false, 37.5297, 15.1183,
                "Jazz al tramonto sul lungomare di Ognina",
                "Un quartetto siciliano e i classici dello swing davanti al mare.");
        event("7108", "Sport", "maratona-di-catania", -3, -1, "8:30", "Piazza Universit\u00e0",
                "Via Etnea", "Catania", "25 euro", "no", false, 37.5041, 15.0870,
                "Maratona di Catania",
                "Quarantadue chilometri tra il centro e il lungomare, tremila iscritti.");

        film("7201", "Dramma", "la-luce-di-ortigia", "112 min", "7.5", "2025", -10, "Marta Lo Presti",
                "Marta Lo Presti, Nino Calabr\u00f2", "Italia", "Giulia Amato, Francesco Costa",
                "king~Cinema King~18:00~20:30~22:40\nplanet~Multisala Planet~21:00",
                "La luce di Ortigia", "Una fotografa torna a Siracusa e ritrova la famiglia che aveva lasciato.");
        film("7202", "Commedia", "tutti-a-casa-di-nonna-pina", "98 min", "6.5", "2025", -3, "Gianni Russo",
                "Gianni Russo", "Italia", "Rosa Cantone, Luca Privitera",
                "planet~Multisala Planet~16:30~18:45~21:15\nalfieri~Cinema Alfieri~20:00",
                "Tutti a casa di nonna Pina", "Tre cugini litigano sull'eredit\u00e0 di una casa al mare.");
        film("7203", "Animazione", "il-drago-dell-etna", "85 min", "8", "2024", -20, "Sara Ferlito",
                "Sara Ferlito, Paolo Grasso", "Italia, Francia", "voci di Teresa Mangano, Enzo Rapisarda",
                "king~Cinema King~15:30~17:30\nplanet~Multisala Planet~15:00~17:00",
                "Il drago dell'Etna", "Un piccolo drago si risveglia sotto il vulcano e cerca casa in citt\u00e0.");
        film("7204", "Thriller", "ultima-corsa-per-palermo", "121 min", "7", "2025", -5, "Davide Scuderi",
                "Davide Scuderi", "Italia", "Marco Leonardi, Irene Sciacca",
                "alfieri~Cinema Alfieri~18:00~22:30",
                "Ultima corsa per Palermo", "Un autista di pullman notturni diventa testimone di un sequestro.");

        // The local news happen at places on the map.
        place("1001", 37.4668, 15.0664);
        place("1002", 37.5085, 15.0860);
        place("1003", 37.5158, 15.0717);
        place("1005", 37.5066, 15.1012);
        place("1006", 37.5012, 15.0858);

        Channel districts = new Channel("quartieri", "Quartieri");
        channels.add(districts);
        channels.add(new Channel("eventi", "Eventi"));
        channels.add(kind(new Channel("cinema", "Cinema"), "film", null));
        channels.add(kind(new Channel("mappa", "Mappa delle notizie"), "map", null));
        channels.add(kind(new Channel("la-tua-zona", "La tua zona"), "neighborhood", null));
        channels.add(kind(new Channel("centro-storico", "Centro storico", "1002", "1006", "7301", "7302"), "", districts.name));
        channels.add(kind(new Channel("ognina", "Ognina", "7303"), "", districts.name));
        channels.add(kind(new Channel("librino", "Librino"), "", districts.name));
    }

    /**
     * The districts of the news and the users: the news of the signed-in user's district and the
     * users who live there, and one who lives elsewhere.
     */
    private void area() {
        local("7301", "Cronaca", "piazza-bellini-nuove-panchine", 600, 0, false,
                "Piazza Bellini, nuove panchine e alberi davanti al teatro",
                "Il restyling della piazza si chiude con dodici alberi e l'illuminazione a led.");
        local("7302", "Attualit\u00e0", "ztl-centro-storico-sera", 1100, 0, false,
                "Centro storico, la ztl si allunga la sera nel fine settimana",
                "Dal venerd\u00ec alla domenica varchi attivi fino alle due di notte.");
        local("7303", "Cronaca", "ognina-porticciolo-riapre", 1300, 0, false,
                "Ognina, il porticciolo riapre ai pescatori",
                "Conclusi i lavori sulla banchina: tornano le barche e il mercato del pesce.");
        local("7304", "Cultura", "via-crociferi-chiese-aperte-la-sera", 800, 0, false,
                "Via Crociferi, le chiese barocche aperte anche la sera",
                "Visite guidate gratuite il gioved\u00ec e il sabato fino alle ventitr\u00e9.");
        articles.get("7301").attributes.put("Zona", "Centro");
        articles.get("7304").attributes.put("Zona", "Centro");
        articles.get("7302").attributes.put("Zona", "Centro");
        articles.get("7303").attributes.put("Zona", "Ognina");
        users.get("42").put("created_at", "2021-03-14T10:20:00");
        user("51", "Marco", "Santagati", "1985", true, "Centro", "Fotografo di quartiere, racconto le piazze di Catania.", "2020-06-02T18:05:00");
        user("52", "Chiara", "Lombardo", "1994", false, "Centro", "Insegnante, volontaria alla biblioteca del centro.", "2022-01-20T09:40:00");
        user("53", "Salvo", "Pappalardo", "1978", true, "Centro", "", "2019-11-11T21:15:00");
        user("54", "Agata", "Messina", "2001", true, "Centro", "Studentessa di architettura, mi occupo di verde urbano.", "2023-05-08T12:00:00");
        user("55", "Rosario", "Grasso", "1969", true, "Ognina", "Pescatore e memoria storica del porticciolo.", "2018-09-30T07:30:00");
    }

    /**
     * The article of the README's web link, written by a user of the community: its body has an
     * item of every kind the app reads (paragraph, heading, picture, gallery, video, table, list,
     * quote, details), with its tags.
     */
    private void articleBody() {
        Article article = articles.get("1002");
        String gallery = Json.write(Json.obj("type", "gallery", "object", Json.obj("title", "Il cantiere in tre scatti", "images", List.of(
                Json.obj("uri", media("1002", "cantiere-1")), Json.obj("uri", media("1002", "cantiere-2")),
                Json.obj("uri", media("1002", "cantiere-3"))))));
        String video = Json.write(Json.obj("type", "video", "object", Json.obj("title", "Il tratto chiuso visto dall'alto",
                "uri", LOCAL_WEB + "~media/mp4-hd/51002/via-etnea-cantiere.mp4")));
        article.show.put("content", "<p>Il cantiere durer\u00e0 sei settimane; modificata la viabilit\u00e0 nel tratto centrale.</p>"
                + "<h2>Cosa cambia per chi passa</h2>"
                + "<p>Il marciapiede lato monte sar\u00e0 allargato di un metro e mezzo tra piazza Stesicoro e via Pacini.</p>"
                + "<img src=\"" + media("1002", "via-etnea-cantiere") + "\" alt=\"Il primo tratto del cantiere\">"
                + "<ul><li>Divieto di sosta su entrambi i lati</li><li>Bus deviati su via Manzoni</li><li>Accesso pedonale garantito ai negozi</li></ul>"
                + "<div id=\"galleria\"></div><script type=\"blackstone/widget+json\" data-selector=\"#galleria\">" + gallery + "</script>"
                + "<table><tr><th>Fase</th><th>Tratto</th><th>Durata</th><th>Turno</th></tr>"
                + "<tr><td>1</td><td>Piazza Stesicoro - via Pacini</td><td>3 settimane</td><td>notte</td></tr>"
                + "<tr><td>2</td><td>Via Pacini - piazza Duomo</td><td>3 settimane</td><td>notte</td></tr></table>"
                + "<blockquote><p>Lavoriamo di notte per non fermare il commercio del centro.</p></blockquote>"
                + "<div id=\"video\"></div><script type=\"blackstone/widget+json\" data-selector=\"#video\">" + video + "</script>"
                + "<details><summary>Gli orari del cantiere</summary><p>Dal luned\u00ec al sabato, dalle 21 alle 6.</p></details>");
        article.tags.addAll(List.of("Via Etnea", "Lavori pubblici"));
        article.show.put("user", Json.obj("id", "51", "title", "Marco Santagati", "image", "", "uri", "https://www.local-news.example/utenti/51"));

        // The premium article: a free preview, the rest encrypted as the app decrypts it (HMAC-SHA512
        // of IV and text, AES-CBC, the URL-encoded HTML padded with zeros) under the store's content key.
        try {
            byte[] key = Base64.getDecoder().decode(CONTENT_KEY);
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] plain = URLEncoder.encode("<p>Il piano prevede nuove coperture in legno, illuminazione a led e bagni per "
                    + "gli operatori.</p><p>I lavori partiranno in primavera e dureranno otto mesi.</p>", "UTF-8").getBytes(StandardCharsets.UTF_8);
            Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(key, 32, 64), "AES"), new IvParameterSpec(iv));
            byte[] cipher = aes.doFinal(Arrays.copyOf(plain, (plain.length + 15) / 16 * 16));
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(Arrays.copyOfRange(key, 0, 32), "HmacSHA512"));
            mac.update(iv);
            Base64.Encoder base64 = Base64.getEncoder();
            articles.get("1006").show.put("content", "<div id=\"anteprima\"><p>Nuove coperture, illuminazione e servizi per gli "
                    + "operatori storici: ecco cosa cambia al mercato del pesce.</p></div>"
                    + "<script type=\"text/blackstone+encrypted\" data-encrypted--iv=\"" + base64.encodeToString(iv)
                    + "\" data-encrypted--hash=\"" + base64.encodeToString(mac.doFinal(cipher))
                    + "\" data-encrypted--preview-selector=\"anteprima\">" + base64.encodeToString(cipher) + "</script>");
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The subscription offer: the paywall's texts and one monthly product with its first-month promotion. */
    private void premiumOffer() {
        offer.putAll(Json.obj("parameters", Json.obj("title", "Abbonati a QualeBex Plus",
                "description", "Tutte le notizie della tua citt\u00e0, senza limiti.",
                "content", "Articoli, inchieste e newsletter riservati agli abbonati.",
                "footer", "Puoi disdire in qualsiasi momento.", "layout", "default",
                "paywall", Json.obj("header", "Contenuto riservato", "title", "Continua a leggere", "kicker", "Plus",
                        "main_text", "Questo articolo \u00e8 riservato agli abbonati.", "sub_text", "Abbonati per leggerlo subito.",
                        "cta", "Abbonati", "cta_caption", "Disdici quando vuoi", "layout", "default"),
                "whats_inside", Json.obj("title", "Cosa comprende", "image_url", "",
                        "bullet_points", Arrays.asList("Tutti gli articoli", "Nessuna pubblicit\u00e0", "Newsletter esclusive"))),
                "products", Arrays.asList(Json.obj("domain", "www.local-news.example", "id", "plus_mensile_M", "name", "Mensile",
                        "title", "QualeBex Plus mensile", "description", "Accesso completo per un mese", "image", "", "time", 30,
                        "parent", Json.obj("id", "plus_mensile"), "store", Json.obj("android", "o-intro-offer"),
                        "price", Json.obj("current", 0.99, "original", 4.99), "promotions", Arrays.asList(Json.obj("id", "o-intro-offer")),
                        "parameters", Json.obj("flag_text", "Promo", "main_text", "Il primo mese a 0,99 \u20ac", "cta", "Abbonati",
                                "cta_caption", "Poi 4,99 \u20ac al mese", "header", "Offerta", "kicker", "Mensile",
                                "footer", "Disdici quando vuoi", "action", "buy", "template", "default", "on_paywall", true)))));
    }

    /**
     * Hearts, saved articles and disabled topics: the roadworks article has the hearts of three
     * users of the area; Giulia has saved the lava fountain article and disabled the fish market topic.
     */
    private void reactions() {
        for (String user : List.of("51", "52", "53")) {
            reactions.computeIfAbsent("user:" + user, owner -> new LinkedHashSet<>()).add("1002");
        }
        likes.computeIfAbsent("user:42", owner -> new LinkedHashSet<>()).add("1001");
        dislikes.computeIfAbsent("user:42", owner -> new LinkedHashMap<>()).put("tag:pescheria", "1006");
    }

    /**
     * What an article shows around its text: the tags of the news, events and films (articles
     * sharing one are related), the events' websites and the films' trailers.
     */
    private void reading() {
        for (String id : Arrays.asList("1001", "1007", "1501", "1902", "7104", "7203")) {
            articles.get(id).tags.add("Etna");
        }
        for (String id : Arrays.asList("7101", "7107", "7103")) {
            articles.get(id).tags.add("Musica e teatro");
        }
        for (String id : Arrays.asList("7201", "7202", "7203", "7204")) {
            articles.get(id).tags.add("Cinema siciliano");
            articles.get(id).attributes.put("Video", LOCAL_WEB + "~media/mp4-hd/" + (50000 + Integer.parseInt(id)) + "/trailer.mp4");
        }
        articles.get("7104").attributes.put("Sito web", "https://www.palazzo-platamone.example/mostra-etna");
        articles.get("7104").attributes.put("Artista", "Archivio dell'Osservatorio Etneo");
        articles.get("7101").attributes.put("Sito web", "https://www.teatro-bellini.example/concerti");
        articles.get("7103").attributes.put("Sito web", "https://www.teatro-stabile.example/berretto");
    }

    /** An event from daysFrom to daysTo days from today, at a place and in a town; free is "si" or "no". */
    private void event(String id, String category, String slug, int daysFrom, int daysTo, String hours, String place,
                       String street, String town, String price, String free, boolean forChildren,
                       double latitude, double longitude, String title, String description) {
        article(id, "Evento", LOCAL_API, LOCAL_WEB, category, slug, (3 + Integer.parseInt(id) % 10) * 1440, 0, false, title, description);
        articles.get(id).data = Json.obj("type", category);
        Map<String, String> attributes = articles.get(id).attributes;
        attributes.put("Data inizio", DAY.format(LocalDate.now().plusDays(daysFrom)));
        attributes.put("Data fine", DAY.format(LocalDate.now().plusDays(daysTo)));
        attributes.put("Orario", hours);
        attributes.put("Luogo", place);
        attributes.put("Indirizzo", street);
        attributes.put("Comune", town);
        attributes.put("Prezzo", price);
        attributes.put("Gratis", free);
        attributes.put("Per bambini", forChildren ? "si" : "no");
        place(id, latitude, longitude);
    }

    /** A film out daysOut days from today; its programme has a line code~cinema~times per cinema. */
    private void film(String id, String genre, String slug, String duration, String rating, String year, int daysOut,
                      String director, String screenplay, String country, String cast, String programme,
                      String title, String description) {
        article(id, "Film", LOCAL_API, LOCAL_WEB, "Cinema", slug, (2 + Integer.parseInt(id) % 10) * 1440, 0, false, title, description);
        Map<String, String> attributes = articles.get(id).attributes;
        attributes.put("Genere", genre);
        attributes.put("Durata", duration);
        attributes.put("Voto Redazione", rating);
        attributes.put("Anno", year);
        attributes.put("Data di uscita", DAY.format(LocalDate.now().plusDays(daysOut)));
        attributes.put("Regia", director);
        attributes.put("Sceneggiatura", screenplay);
        attributes.put("Paese", country);
        attributes.put("Cast", cast);
        attributes.put("Programmazione", programme);
    }

    private void place(String id, double latitude, double longitude) {
        articles.get(id).attributes.put("GPS Latitudine", Double.toString(latitude));
        articles.get(id).attributes.put("GPS Longitudine", Double.toString(longitude));
    }

    private static Channel kind(Channel channel, String type, String parent) {
        channel.type = type;
        channel.parent = parent;
        return channel;
    }

    /**
     * Bodies with media and embedded content: the photo gallery item swipes through the photos of
     * its block, and an article on the works in via Etnea embeds a post whose link leads out.
     */
    private void mediaBodies() {
        List<Object> photos = new ArrayList<>();
        for (String id : List.of("1301", "1302", "1303", "1304")) {
            photos.add(Json.obj("uri", articles.get(id).image, "title", articles.get(id).title));
        }
        Article gallery = articles.get("1300");
        gallery.show.put("content", "<p>" + gallery.description + "</p><div id=\"galleria-1300\"></div>"
                + "<script type=\"blackstone/widget+json\" data-selector=\"#galleria-1300\">"
                + Json.write(Json.obj("type", "gallery", "object", Json.obj("title", "Le foto dei lettori", "images", photos)))
                + "</script>");
        Article works = articles.get("1002");
        works.show.put("content", works.show.get("content")
                + "<blockquote class=\"instagram-media\"><p>Il cantiere di via Etnea visto dall'alto</p>"
                + "<a href=\"https://www.instagram.com/p/cantiere-via-etnea/\">Guarda questo post su Instagram</a></blockquote>");
    }

    /**
     * The comments on the article of the README's web link, as many as its count: two by users of
     * the district, one answered by the signed-in user; two on the home's vertical video; and one
     * by the signed-in user on the metro's timetable, with its answer.
     */
    private void comments() {
        comment("9001", "1002", null, "52", "Finalmente! Il marciapiede davanti alla biblioteca era impraticabile.", 50);
        comment("9002", "1002", "9001", "42", "Speriamo finiscano davvero in sei settimane.", 40);
        comment("9003", "1002", null, "53", "E i parcheggi per chi abita in via Etnea? Nessuno ci ha pensato.", 30);
        comments.get("9001").likedBy.add("53");
        // The vertical video on the home's second page: its comments open in the sheet over it.
        comment("9011", "1801", null, "53", "Le arance rosse della Fiera non hanno rivali.", 90);
        comment("9012", "1801", null, "52", "Ci vado ogni sabato mattina, che profumo di spezie!", 60);
        // The metro's new timetable: Chiara L.'s reply to the signed-in user is in their notifications.
        comment("9021", "1005", null, "42", "Finalmente corse pi\u00f9 frequenti, ma la domenica?", 180);
        comment("9022", "1005", "9021", "52", "La domenica resta una corsa ogni quindici minuti.", 20);
    }

    /** The app's city editions: this one (its id is "qualebex-" and the app id's last part) and two more. */
    private void cityApps() {
        String[][] cities = {{"cataniatoday", "Catania", "393401234567"}, {"palermo", "Palermo", "393402345678"},
                {"messina", "Messina", "393403456789"}};
        for (String[] city : cities) {
            cityApps.add(new String[] {"qualebex-" + city[0], city[1], city[2],
                    "https://play.google.com/store/apps/details?id=it.qualebex." + city[0]});
        }
    }

    /** The categories of a new report and of a new ad, each with its picture (~media/, ids from 4001). */
    private void contentTypes() {
        String[][] types = {
                {"notifications", "strade-e-buche", "Strade e buche"},
                {"notifications", "rifiuti", "Rifiuti"},
                {"notifications", "illuminazione", "Illuminazione pubblica"},
                {"notifications", "verde-pubblico", "Verde pubblico"},
                {"ads-and-deals", "vendo", "Vendo"},
                {"ads-and-deals", "regalo", "Regalo"},
                {"ads-and-deals", "offerte", "Offerte dei negozi"}};
        for (int i = 0; i < types.length; i++) {
            contentTypes.add(new ContentType(types[i][0], types[i][1], types[i][2],
                    LOCAL_WEB + "~media/square-hi/" + (54001 + i) + "/" + types[i][1] + ".png"));
        }
    }

    /**
     * The community feed: contents of every kind by the users of the centre (a report, an event,
     * two ads, a discussion with a video, one with photos and one by Giulia herself); Marco
     * follows Giulia; Giulia has set up her feed with its wizard, the other users have not.
     */
    private void feed() {
        FeedItem report = feedItem("6001", "51", "Segnalazione Community", 35,
                "Cassonetti pieni in via Crociferi da tre giorni",
                "I sacchi sono ormai sul marciapiede davanti alla chiesa di San Benedetto.");
        report.image = media("6001", "cassonetti-via-crociferi");
        report.attributes.put("Indirizzo", "Via Crociferi");
        report.attributes.put("Zona", "Centro");
        FeedItem event = feedItem("6002", "52", "Evento Community", 95,
                "Letture per bambini alla biblioteca di quartiere",
                "Sabato mattina storie siciliane per i pi\u00f9 piccoli, ingresso libero.");
        event.attributes.put("Data inizio", LocalDate.now().plusDays(2).format(DAY));
        event.attributes.put("Data fine", LocalDate.now().plusDays(2).format(DAY));
        event.attributes.put("Indirizzo", "Via Etnea 640");
        event.attributes.put("Gratis", "si");
        FeedItem bicycle = feedItem("6003", "53", "Annuncio Community", 150,
                "Vendo bicicletta da citt\u00e0", "Telaio in alluminio, cambio a sette marce, appena revisionata.");
        bicycle.image = media("6003", "bicicletta-citta");
        bicycle.attributes.put("Prezzo", "120");
        FeedItem sunset = feedItem("6004", "51", "Discussione Community", 240,
                "Il tramonto dalla cupola della Badia",
                "Trenta secondi di luce sui tetti del centro: vale la salita.");
        sunset.video = LOCAL_WEB + "~media/mp4-hd/" + (50000 + 6004) + "/tramonto-badia.mp4";
        sunset.attributes.put("Video", sunset.video);
        FeedItem photos = feedItem("6005", "52", "Discussione Community", 320,
                "I murales nuovi di San Berillo",
                "Tre pareti dipinte dagli studenti dell'Accademia in una settimana.");
        for (String file : List.of("murale-volti", "murale-mare", "murale-etna")) {
            photos.attachments.add(media("6005", file));
        }
        feedItem("6006", "42", "Discussione Community", 400,
                "Mercato di piazza Carlo Alberto aperto la domenica?",
                "Qualcuno sa se da questo mese i banchi restano aperti anche la domenica mattina?");
        FeedItem books = feedItem("6007", "53", "Annuncio Community", 520,
                "Regalo libri di scuola del liceo", "Antologie e dizionari del biennio, in buono stato.");
        books.attributes.put("Gratis", "si");
        subscriptions.computeIfAbsent("user:51", owner -> new LinkedHashSet<>()).add("user:42");
        wizardCompleted.add("42");
    }

    private FeedItem feedItem(String id, String authorId, String model, int minutesAgo, String title, String description) {
        FeedItem item = new FeedItem(id, authorId, model, title, description, now() - minutesAgo * 60L);
        feedItems.add(item);
        return item;
    }

    /** The users Giulia follows and blocks: she follows Chiara L. and has blocked Rosario G. */
    private void follows() {
        subscriptions.computeIfAbsent("user:42", owner -> new LinkedHashSet<>()).add("user:52");
        blocked.computeIfAbsent("42", owner -> new LinkedHashSet<>()).add("55");
    }

    private void comment(String id, String itemId, String parentId, String authorId, String content, int minutesAgo) {
        comments.put(id, new Comment(id, itemId, parentId, authorId, content, now() - minutesAgo * 60L));
    }

    /** A podcast episode in an article: its Spotify embed plays in the bottom player; it and the market's plan share a tag. */
    private void podcast() {
        local("1009", "Cultura", "podcast-voci-del-mercato", 600, 0, false,
                "Voci del mercato: il podcast della Pescheria",
                "Pescivendoli e clienti raccontano il mercato storico in venti minuti.");
        articles.get("1009").show.put("content", "<iframe src=\"https://open.spotify.com/embed/episode/voci-del-mercato?utm_source=generator\""
                + " height=\"80\" frameborder=\"0\"></iframe><p>Ascolta la puntata registrata tra i banchi all'alba.</p>");
        for (String id : List.of("1006", "1009")) {
            articles.get(id).tags.add("Pescheria");
        }
    }

    /** For the search: a national article about the Etna, ten days old, so both portals find the volcano. */
    private void search() {
        national("2101", "Attualit\u00e0", "etna-allerta-ingv-vulcano", 14400, 0, false,
                "Etna, l'Ingv alza il livello di allerta sul vulcano",
                "Tremore in aumento e nuove fratture: i sensori restano sotto osservazione.");
    }

    /**
     * The account: Giulia's phone number (for a reset by SMS) and the position of her address, and
     * the stock avatars of the profile.
     */
    private void account() {
        users.get("42").put("number", "393471234567");
        users.get("42").put("gps", Json.obj("latitude", "37.5079", "longitude", "15.0830"));
        String[] names = {"gatto", "elefante", "vulcano", "arancia", "pesce-spada", "carretto"};
        for (int i = 0; i < names.length; i++) {
            avatars.put(String.valueOf(i + 1), LOCAL_WEB + "~media/square-hi/" + (58001 + i) + "/avatar-" + names[i] + ".png");
        }
    }

    /** Whether the path (below the host) is a stock avatar's or a user's profile picture. */
    boolean isProfilePicture(String path) {
        if (avatars.values().stream().anyMatch(link -> link.endsWith("/" + path))) {
            return true;
        }
        return users.values().stream().anyMatch(user -> user.get("image") instanceof Map
                && String.valueOf(((Map<?, ?>) user.get("image")).get("avatar")).endsWith("/" + path));
    }

    /** Deletes the user's account: the profile, the password and the user's sessions. */
    void deleteUser(String userId) {
        users.remove(userId);
        passwords.remove(userId);
        sessions.values().removeIf(session -> session.owner.equals("user:" + userId));
    }

    /** A user of Catania living in a district, under the keys of the app's user model. */
    private void user(String id, String firstName, String lastName, String year, boolean showYear, String zone,
                      String biography, String createdAt) {
        users.put(id, Json.obj("id", id, "first_name", firstName, "last_name", lastName,
                "display_name", firstName + " " + lastName.charAt(0) + ".", "year", year, "show_year", showYear,
                "city", "Catania", "province", "CT", "zone", zone, "hide_zone", false, "biography", biography,
                "created_at", createdAt));
    }

    /**
     * A block of every type the app shows on the local home, each with its items and the data it
     * reads, after the blocks already there: page 0 the events, dossiers, photos, reports, cover
     * and video, page 1 the blog, videos, infographic, vertical video and social posts, page 2 the
     * custom HTML, films and latest news. The headline block's "see all" opens the Cronaca channel.
     */
    private void blocksOfEveryType(Portal local) {
        Block headlines = local.pages.get(0).get(0);
        headlines.action = channelAction("cronaca", "Cronaca");
        item("1101", "Articolo", "Cronaca", "ognina-lungomare-pedonale", 50, 0,
                "Ognina, il lungomare diventa pedonale la domenica",
                "Dalle 9 alle 20 niente auto tra piazza Mancini Battaglia e il porticciolo.");
        item("1102", "Articolo", "Attualit\u00e0", "aeroporto-bus-centro", 380, 0,
                "Aeroporto, un bus per il centro ogni venti minuti",
                "La nuova linea ferma alla stazione centrale e in piazza Stesicoro.");
        item("1103", "Articolo", "Storie", "pasticcere-via-etnea-parigi", 140, 0,
                "Il pasticcere di via Etnea che ha conquistato Parigi",
                "Cannoli e paste di mandorla in una vetrina a due passi dal Louvre.");
        item("1104", "Articolo", "Storie", "libreria-storica-riapre", 720, 0,
                "Riapre la libreria storica di via Umberto",
                "Tre giovani soci hanno salvato gli scaffali e il bancone del 1920.");

        Block events = block("events", "Eventi", Json.obj("featured", "Eventi del giorno",
                "subtitle", "Cosa fare oggi a Catania"), channelAction("eventi", "Eventi"), "7101", "7102", "7104");

        item("1300", "Galleria", "Foto", "sant-agata-galleria", 240, 0,
                "Sant'Agata, la festa in quattro scatti",
                "La processione, i cerei e la folla di devoti nelle foto dei lettori.");
        item("1301", "Foto", "Foto", "sant-agata-cerei", 241, 0,
                "I cerei in piazza Duomo", "");
        item("1302", "Foto", "Foto", "sant-agata-fercolo", 242, 0,
                "Il fercolo lascia la cattedrale", "");
        item("1303", "Foto", "Foto", "sant-agata-devoti", 243, 0,
                "I devoti con il sacco bianco", "");
        item("1304", "Foto", "Foto", "sant-agata-fuochi", 244, 0,
                "I fuochi sul mare", "");
        Map<String, Object> gallery = Json.obj("id", "1300", "name", "sant-agata-galleria", "title", "Sfoglia la galleria",
                "api", Json.obj("url", LOCAL_API + "item/show/", "parameters", List.of(Json.obj("name", "id", "value", "1300"))));
        Block photos = block("photos", "Fotogallery", Json.obj("title", "Sant'Agata, la festa in quattro scatti"), gallery,
                "1301", "1302", "1303", "1304");

        report("1401", "buca-via-plebiscito", 90, "Marco B.", "San Cristoforo",
                "Buca pericolosa in via Plebiscito", "Un avvallamento profondo all'incrocio con via Garibaldi.");
        report("1402", "lampioni-spenti-picanello", 150, "Lucia F.", "Picanello",
                "Lampioni spenti da una settimana a Picanello", "Strada al buio tra via Vittorio Veneto e piazza Tommaseo.");
        report("1403", "rifiuti-scuola-librino", 210, "Salvo G.", "Librino",
                "Rifiuti abbandonati vicino alla scuola", "Sacchi e ingombranti sul marciapiede davanti all'ingresso.");

        video("1501", "Video", "Cronaca", "etna-colata-elicottero", 100, 0,
                "Etna, le immagini della colata dall'elicottero", "Il fronte lavico avanza lento verso la Valle del Bove.");
        video("1502", "Video", "Curiosit\u00e0", "porto-tramonto-timelapse", 400, 0,
                "Il tramonto sul porto in timelapse", "Quaranta minuti di luce sul molo di levante in trenta secondi.");
        video("1503", "Video", "Tradizioni", "sant-agata-giro-esterno", 500, 0,
                "Sant'Agata, il giro esterno in tre minuti", "Dalla Porta Uzeda alla Collegiata, la notte della festa.");
        video("1504", "Video", "Economia", "pescheria-voci-venditori", 620, 0,
                "Pescheria, le voci dei venditori", "All'alba tra i banchi del mercato pi\u00f9 antico della citt\u00e0.");

        item("1601", "Blog", "Opinioni", "centro-storico-alberi", 300, 0,
                "Perch\u00e9 il centro storico ha bisogno di pi\u00f9 alberi",
                "Le piazze di pietra d'estate arrivano a cinquanta gradi: piantare costa poco.").data =
                Json.obj("author", "Elena Sciuto", "image", media("1601", "autore-elena-sciuto"));
        item("1602", "Blog", "Opinioni", "metro-quarant-anni", 900, 0,
                "La metro che aspettiamo da quarant'anni",
                "Ogni stazione inaugurata \u00e8 una festa, ma la linea per l'aeroporto resta sulla carta.").data =
                Json.obj("author", "Giovanni Pappalardo", "image", media("1602", "autore-giovanni-pappalardo"));

        item("1701", "Infografica", "Ambiente", "differenziata-quartieri", 330, 0,
                "Raccolta differenziata: i numeri quartiere per quartiere",
                "Il centro supera il 60 per cento, le periferie restano sotto il 30.").data =
                Json.obj("show_title", true, "ratio", "Quadrata", "attachments", List.of(
                        attachment("Centro storico: 62%", "1701", "differenziata-centro"),
                        attachment("Picanello: 41%", "1701", "differenziata-picanello"),
                        attachment("Librino: 27%", "1701", "differenziata-librino")));
        item("1702", "Infografica", "Ambiente", "consumi-acqua-famiglie", 1300, 0,
                "Quanta acqua consuma una famiglia catanese",
                "Duecento litri al giorno a testa, ben sopra la media nazionale.").data =
                Json.obj("show_title", true, "ratio", "Quadrata", "attachments", List.of(
                        attachment("Cucina: 40 litri", "1702", "acqua-cucina"),
                        attachment("Bagno: 120 litri", "1702", "acqua-bagno")));

        video("1801", "Social Video", "Tradizioni", "fiera-un-minuto", 110, 2,
                "Un minuto tra le bancarelle della Fiera", "Frutta, spezie e voci di piazza Carlo Alberto.")
                .data = Json.obj("autoplay", false, "mute", true, "show_title", true, "ratio", "Verticale");
        video("1802", "Social Video", "Sport", "surf-playa-vento", 460, 0,
                "Surf alla Playa nel giorno di scirocco", "Onde di due metri e decine di tavole in acqua.")
                .data = Json.obj("autoplay", false, "mute", true, "show_title", true, "ratio", "Verticale");

        item("1901", "Social", "Dai social", "duomo-illuminato", 130, 0,
                "Il Duomo illuminato dopo il restauro", "Instagram").data = Json.obj("source", "@catania.foto");
        item("1902", "Social", "Dai social", "etna-innevata-dal-porto", 800, 0,
                "L'Etna innevata vista dal porto", "Instagram").data = Json.obj("source", "@vulcano.live");
        video("1903", "Social", "Dai social", "granita-brioche-tutorial", 160, 0,
                "Granita e brioche: come si mangiano davvero", "TikTok").data = Json.obj("source", "@etnawalk");
        video("1904", "Social", "Dai social", "cannoli-ricotta-live", 850, 0,
                "Cannoli con la ricotta, la ricetta della nonna", "TikTok").data = Json.obj("source", "@cucina.sicula");

        Map<String, Object> cinema = Json.obj("id", "cinema", "name", "cinema", "title", "Al cinema", "type", "film",
                "api", Json.obj("url", LOCAL_API + "item/list/films", "parameters", List.of(Json.obj("name", "model", "value", "Film"))));

        Block html = block("custom-html", "Speciale elezioni", null, null, "1001", "1002");
        html.html = "<h2>Elezioni comunali</h2><p>Affluenza alle 12: 18,4 per cento, in calo di due punti.</p>"
                + "<p><a href=\"https://www.comune-catania.example/elezioni/\">I dati di tutte le sezioni</a></p>";

        local.pages.get(0).addAll(Arrays.asList(events,
                new Block("dossier-double", "Dossier", "1007", "1008"),
                photos,
                new Block("reports", "Segnalazioni", "1401", "1402", "1403"),
                new Block("news-single", "Storie", "1103", "1104"),
                new Block("video-single", "Video", "1501", "1502")));
        local.pages.get(1).addAll(Arrays.asList(
                new Block("blog-double", "Opinioni", "1601", "1602"),
                new Block("video-triple", "Video del giorno", "1502", "1503", "1504"),
                new Block("info-carousel", "Infografica", "1701", "1702"),
                new Block("video-vertical", "In verticale", "1801", "1802"),
                new Block("social-image", "Dai social", "1901", "1902"),
                new Block("social-video", "Dai social", "1903", "1904")));
        local.pages.add(new ArrayList<>(Arrays.asList(html,
                block("films", "Al cinema", null, cinema, "7201", "7202", "7203", "7204"),
                new Block("news-five", "Ultime notizie", "1002", "1003", "1004", "1005", "1006"))));
    }

    private Article item(String id, String model, String category, String slug, int minutesAgo, int comments,
                         String title, String description) {
        article(id, model, LOCAL_API, LOCAL_WEB, category, slug, minutesAgo, comments, false, title, description);
        return articles.get(id);
    }

    /** A video item: its image is the poster, its video the mp4 of the same media id. */
    private Article video(String id, String model, String category, String slug, int minutesAgo, int comments,
                          String title, String description) {
        Article video = item(id, model, category, slug, minutesAgo, comments, title, description);
        video.video = LOCAL_WEB + "~media/mp4-hd/" + (50000 + Integer.parseInt(id)) + "/" + slug + ".mp4";
        return video;
    }

    /** A reader's report, with who sent it, the zone and the photo attached. */
    private void report(String id, String slug, int minutesAgo, String user, String zone, String title, String description) {
        item(id, "Segnalazione", "Segnalazioni", slug, minutesAgo, 0, title, description).data = Json.obj(
                "user", Json.obj("title", user, "image", media(id, "utente-" + section(user).replaceAll("\\W+", ""))),
                "location", Json.obj("zone", zone),
                "attachments", List.of(media(id, slug + "-foto")));
    }

    private static Map<String, Object> attachment(String title, String id, String file) {
        return Json.obj("title", title, "mime_type", "image/jpeg", "uri", media(id, file));
    }

    /** A picture of the local portal under the media id of an item. */
    private static String media(String id, String file) {
        return LOCAL_WEB + "~media/original-hi/" + (50000 + Integer.parseInt(id)) + "/" + file + ".jpg";
    }

    private static Block block(String type, String title, Map<String, Object> data, Map<String, Object> action,
                               String... articleIds) {
        Block block = new Block(type, title, articleIds);
        block.data = data;
        block.action = action;
        return block;
    }

    /** A block's "see all": the channel as the channels list gives it, listed by its name. */
    private static Map<String, Object> channelAction(String name, String title) {
        return Json.obj("id", name, "name", name, "title", title, "api", Json.obj("url", LOCAL_API + "item/list",
                "parameters", List.of(Json.obj("name", "tag", "value", name))));
    }

    private void local(String id, String category, String slug, int minutesAgo, int comments, boolean paid,
                       String title, String description) {
        article(id, "Articolo", LOCAL_API, LOCAL_WEB, category, slug, minutesAgo, comments, paid, title, description);
    }

    private void dossier(String id, String category, String slug, int minutesAgo, int comments,
                         String title, String description) {
        article(id, "Approfondimento", LOCAL_API, LOCAL_WEB, category, slug, minutesAgo, comments, false, title, description);
    }

    private void national(String id, String category, String slug, int minutesAgo, int comments, boolean paid,
                          String title, String description) {
        article(id, "Articolo", NATIONAL_API, NATIONAL_WEB, category, slug, minutesAgo, comments, paid, title, description);
    }

    private void article(String id, String model, String apiBase, String web, String category, String slug, int minutesAgo,
                         int comments, boolean paid, String title, String description) {
        articles.put(id, new Article(id, model, apiBase, web + section(category) + "/" + slug + ".html",
                web + "~media/original-hi/" + (50000 + Integer.parseInt(id)) + "/" + slug + ".jpg",
                title, description, category, now() - minutesAgo * 60L, comments, paid));
    }

    /** The category as a name, without capitals and accents, e.g. "attualita"; also the web path. */
    static String section(String category) {
        return Normalizer.normalize(category.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    private Portal portal(String host, String source) {
        Portal portal = new Portal(host, source);
        portals.put(host, portal);
        return portal;
    }

    /**
     * Giulia's notifications (user 42): a new follower and a like on her comment, unread, and the
     * articles published since, the three newest unread; with the reply derived from the comments,
     * more than a page of ten.
     */
    private void notices() {
        List<Notice> giulia = notices.computeIfAbsent("42", id -> new ArrayList<>());
        giulia.add(new Notice("follow-51", 3, null, "51", null, now() - 25 * 60, false));
        giulia.add(new Notice("like-9002", 1, "1002", "54", "9002", now() - 35 * 60, false));
        String[] items = {"1001", "2001", "1003", "2002", "1004", "2003", "1005", "1006", "2004"};
        for (int i = 0; i < items.length; i++) {
            giulia.add(new Notice("item-" + items[i], 0, items[i], null, null, now() - (60 + i * 90) * 60L, i >= 3));
        }
    }
}
