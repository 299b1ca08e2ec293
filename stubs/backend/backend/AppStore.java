package backend;

import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the app's data, kept in {@link Backend#store} under {@link #KEY}.
 * It starts with a plain data set (two portals, their home pages, a few articles, two of them
 * dossiers, the channels that list them, the featured articles and one house ad) and its public
 * methods let tests change it: the minimum app version, expired tokens, premium users and ads.
 * The endpoints of {@link AppServer} read it under its lock.
 */
public final class AppStore {

    public static final String KEY = "app";

    static final String LOCAL_API = "https://www.local-news.example/~shared/do/api/mobile-app/";
    static final String NATIONAL_API = "https://www.news-portal.example/~shared/do/api/mobile-app/";
    static final String LOCAL_WEB = "https://www.local-news.example/";
    static final String NATIONAL_WEB = "https://www.national-news.example/";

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
        final int comments;
        final boolean premium;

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

        Block(String type, String title, String... articleIds) {
            this.type = type;
            this.title = title;
            this.articleIds = Arrays.asList(articleIds);
        }
    }

    /** A channel of the channels tab: its name (the tag that lists it), title and articles. */
    static final class Channel {
        final String name, title;
        final List<String> articleIds;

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

    private static final SecureRandom RANDOM = new SecureRandom();

    String minimumAppVersion = "7.0";
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Article> articles = new LinkedHashMap<>();
    final Map<String, Portal> portals = new LinkedHashMap<>();
    final List<Ad> ads = new ArrayList<>();
    final List<Channel> channels = new ArrayList<>();
    /** Ids of the articles the national portal puts forward, in its order. */
    final List<String> featured = new ArrayList<>();
    /** Subscriptions by session owner, so a renewed guest token keeps its device's premium. */
    final Map<String, Premium> premium = new LinkedHashMap<>();
    /** Hosts whose endpoints answer 503. */
    final Set<String> hostsDown = new HashSet<>();
    /** Signed-in users' profiles by user id, under the keys of the app's user model. */
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();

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
        premium.put(ownerOf(token), new Premium(randomHex(16), now, now + 30 * 86400L, noAds));
    }

    public synchronized void clearPremium(String token) {
        premium.remove(ownerOf(token));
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

    public synchronized void clearAds() {
        ads.clear();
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

    // ---- the plain data set ----

    private static AppStore seeded() {
        AppStore app = new AppStore();
        app.local("1001", "Cronaca", "etna-fontana-di-lava-aeroporto", 25, 14, false,
                "Etna, nuova fontana di lava: voli sospesi per alcune ore",
                "La cenere ha costretto lo scalo a ridurre gli arrivi fino al pomeriggio.");
        app.local("1002", "Cronaca", "via-etnea-lavori-marciapiede", 70, 3, false,
                "Via Etnea, al via i lavori per il nuovo marciapiede",
                "Il cantiere durer\u00e0 sei settimane; modificata la viabilit\u00e0 nel tratto centrale.");
        app.local("1003", "Sport", "catania-vittoria-massimino", 130, 41, false,
                "Il Catania vince al Massimino e torna in zona playoff",
                "Decide una rete nel secondo tempo davanti a ventimila spettatori.");
        app.local("1004", "Eventi", "sagra-del-pistacchio-programma", 200, 0, false,
                "Sagra del pistacchio: il programma del fine settimana",
                "Stand, musica e visite guidate tra le vie del centro storico.");
        app.local("1005", "Attualit\u00e0", "metropolitana-nuovi-orari", 320, 7, false,
                "Metropolitana, da luned\u00ec cambiano gli orari",
                "Corse ogni otto minuti nelle ore di punta e servizio prolungato il sabato.");
        app.local("1006", "Economia", "pescheria-piano-riqualificazione", 480, 12, true,
                "Pescheria, approvato il piano di riqualificazione del mercato",
                "Nuove coperture, illuminazione e servizi per gli operatori storici.");
        app.dossier("1007", "Inchieste", "etna-vent-anni-di-eruzioni", 900, 19,
                "Dossier Etna: vent'anni di eruzioni raccontati dai vulcanologi",
                "Dati, testimonianze e mappe delle colate che hanno cambiato il versante sud.");
        app.dossier("1008", "Inchieste", "rete-idrica-perdite", 1500, 26,
                "Dossier acqua: perch\u00e9 la rete idrica perde met\u00e0 dell'acqua",
                "Tubature di sessant'anni fa, cantieri fermi e i quartieri che restano a secco.");
        app.national("2001", "Economia", "legge-di-bilancio-famiglie", 40, 88, false,
                "Legge di bilancio, cosa cambia per le famiglie",
                "Assegno unico, detrazioni e bonus: le misure punto per punto.");
        app.national("2002", "Attualit\u00e0", "meteo-settimana-di-sole", 95, 5, false,
                "Meteo, una settimana di sole su tutta la penisola",
                "Temperature sopra la media e cielo sereno fino a domenica.");
        app.national("2003", "Sport", "serie-a-decima-giornata", 150, 23, false,
                "Serie A, il punto dopo la decima giornata",
                "La classifica si accorcia in vetta, sorprese nella zona salvezza.");
        app.national("2004", "Spettacoli", "sanremo-annunciati-conduttori", 260, 31, true,
                "Sanremo, annunciati i conduttori del prossimo festival",
                "Tre volti noti della televisione sul palco dell'Ariston.");

        Portal local = app.portal("www.portal-one.example", "catania");
        local.pages.add(Arrays.asList(
                new Block("headlines", "In primo piano", "1001"),
                new Block("news-double", "Cronaca", "1002", "1003"),
                new Block("news-triple", "Da non perdere", "1004", "1005", "1006")));
        local.pages.add(Arrays.asList(
                new Block("news-single-light", "Trasporti", "1005")));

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
        return app;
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
}
