/*
 * Wraps the app's REST API: nearly every public method builds a URL from a base, a path and a
 * query, then hands it with headers and an optional form body to CoreRest's requestJSONObject,
 * requestText or requestJsonArray, and the caller's listener gets the reply. The base is the local
 * host by default. It becomes the national host when a domain equals TODAY_DOMAIN, or comes from
 * getBaseUrlFromDomain for per-item calls. Query strings come from buildQueryString, which drops
 * null values, URL-encodes the rest and expands List and HashMap values into indexed keys. Calls
 * that carry files (sign-up with image, profile edit, new content) build a multipart request with
 * the upload service library instead, and subscribe a delegate tied to a lifecycle owner. The
 * session fetched in the constructor is the shared state that onRefreshToken reads when deciding
 * whether to fetch a fresh guest token.
 */
package it.qualebex.qualebex.core.rest;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;

import it.qualebex.qualebex.dataAdapters.NewContentMediaAdapter;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;
import it.qualebex.network.rest.CoreResponseListener;
import it.qualebex.network.rest.CoreRest;
import it.qualebex.network.uielements.VolleyUi;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.gotev.uploadservice.data.UploadNotificationConfig;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance is bound to the VolleyUi given to its constructor; that UI's context is used for
 * the session lookup here and again in onRefreshToken when the device id is read.
 */
public class APICtrl extends CoreRest {

    /**
     * Passed to every GuestTokenRetryListener that onRefreshToken creates, so all token retries
     * made by one instance share this single helper object.
     */
    public final TokenRefreshHelper tokenRefreshHelper = new TokenRefreshHelper();
    public final VolleyUi volleyUi;
    /**
     * Set once in the constructor from the session singleton; onRefreshToken reads login state,
     * the stored guest token and the device id from it.
     */
    protected QualeBexSession session;
    public static String TODAY_URL = "/www.national-news.example/";
    /**
     * Mutable static shared by all instances. getUserDislikes and the subscription calls compare a
     * domain string to it ignoring case, and on a match send to the national host instead of the
     * default local base.
     */
    public static String TODAY_DOMAIN = "qualebex-today";

    /**
     * Returns its argument unchanged, so every URL passed through it, including each one built by
     * url(), comes out exactly as given.
     */
    public static String getBaseUrlProtocol(String baseUrl) {
        return baseUrl;
    }

    public void getDossierList(CoreResponseListener<JSONObject> callback) {
        // Fixed local host with model approfondimento and limit 2 written literally into the query
        // instead of through buildQueryString, so no encoding step is involved.
        String url = getBaseUrlProtocol("https://www.local-news.example/~shared/do/api/mobile-app") + "/item/list?model=approfondimento&limit=2";
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void getFeaturedList(CoreResponseListener<JSONObject> callback) {
        // Same pattern on the national host, asking the featured list with limit 2, again with a
        // literal query.
        String url = getBaseUrlProtocol("https://www.national-news.example/~shared/do/api/mobile-app") + "/item/featured/list?limit=2";
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    /**
     * The VolleyUi must be non-null and must have a context, since the session singleton is looked
     * up from that context right here.
     */
    public APICtrl(VolleyUi volleyUi) {
        super(volleyUi);
        this.volleyUi = volleyUi;
        session = QualeBexSession.getInstance(volleyUi.getContext());
    }

    @Override
    public Map<String, String> getDefaultHeaders() {
        // Starts from CoreRest's defaults and overwrites two keys. This User-Agent is built from
        // manufacturer and OS release, unlike getUserAgent(), which uses model and SDK level and
        // is the one that getRequestHeaders() sends with most calls.
        Map<String, String> defaultHeaders = super.getDefaultHeaders();
        defaultHeaders.put("User-Agent",
                "CataniaToday/7.5.4.1 (" + Build.MANUFACTURER + "; Android " + Build.VERSION.RELEASE + ")");
        defaultHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        return defaultHeaders;
    }

    @Override
    public RetryPolicy getDefaultRetryPolicy() {
        // Volley's policy takes a 60000 ms first timeout, one retry and a backoff multiplier of
        // 1.0. On a retry Volley adds timeout times multiplier, so the retry may wait up to 120000
        // ms, about three minutes across both attempts before the listener sees a failure.
        return new DefaultRetryPolicy(60000, 1, 1.0F);
    }

    //USER
    public void signIn(@Nullable String token, @NonNull String appName, @NonNull String osVersion, @NonNull String appVersion, @NonNull String deviceId,
                       @NonNull String type, @NonNull String value, @NonNull String password, CoreResponseListener<JSONObject> callback) {
        // Device and credential identifiers go into the URL query with phase login. Any null among
        // them would be dropped by buildQueryString rather than sent empty.
        String params = buildQueryString("os_name", "android",
                "app_name", appName,
                "os_version", osVersion,
                "app_version", appVersion,
                "device_id", deviceId,
                "phase", "login",
                "type", type,
                "value", value);
        // buildQueryString returns "?password=<encoded>", and replacing "?" with "&" turns it into
        // a following form field. The encoded password holds no raw "?", so only the leading one
        // changes. Example: token abc, password p?1 gives token=abc&password=p%3F1.
        String postData = "token=" + token + buildQueryString("password", password).replace("?", "&");

        // The parameters travel in the URL query while the body carries the token and the password.
        this.requestJSONObject(Method.POST, url("https://www.local-news.example/~shared/do/api/mobile-app/", "user/authenticate/" + params), getRequestHeaders(), postData, callback);
    }

    /**
     * Same endpoint and body layout as signIn with phase commit. Every profile field, including
     * the image string itself, travels in the query rather than as a file, which signUpAndUpload
     * sends instead. A null pin is left out of the query.
     */
    public void signUp(@Nullable String token, @NonNull String appName, @NonNull String osVersion, @NonNull String appVersion, @NonNull String deviceId,
                       @NonNull String type, @NonNull String value,
                       String pin, @NonNull String firstName,
                       @NonNull String lastName, @NonNull String province,
                       @NonNull String city, @NonNull String street,
                       @NonNull String streetNumber, @NonNull String password, @NonNull String image, CoreResponseListener<JSONObject> callback) {


        String params = buildQueryString("os_name", "android",
                "app_name", appName,
                "os_version", osVersion,
                "app_version", appVersion,
                "device_id", deviceId,
                "phase", "commit",
                "type", type,
                "value", value,
                "pin", pin,
                "first_name", firstName,
                "last_name", lastName,
                "province", province,
                "city", city,
                "street", street,
                "image", image,
                "street_number", streetNumber);
        String postData = "token=" + token + buildQueryString("password", password).replace("?", "&");

        this.requestJSONObject(Method.POST, url("https://www.local-news.example/~shared/do/api/mobile-app/", "user/authenticate/" + params), getRequestHeaders(), postData, callback);
    }

    /**
     * Same authenticate endpoint as signUp, but sent as a multipart upload so the image file
     * travels with it. The token goes in the query, and any missing field is sent as "". A null
     * or empty image is left out of the upload.
     */
    public void signUpAndUpload(Context context,
                                LifecycleOwner lifecycleOwner,
                                @Nullable String token,
                                @NonNull String appName,
                                @NonNull String osVersion,
                                @NonNull String appVersion,
                                @NonNull String deviceId,
                                HashMap<String, String> fields,
                                RequestObserverDelegate delegate){
        // The token is the only query parameter on this upload URL; all other values go as
        // multipart form parameters below.
        String filePath = url("/user/authenticate/") + buildQueryString("token", token);
        String image = fields.get("image");
        String type = fields.get("type");
        String value = fields.get("value");
        String pin = fields.get("pin");
        String name = fields.get("first_name");
        String lastName = fields.get("last_name");
        String province = fields.get("province");
        String city = fields.get("city");
        String street = fields.get("street");
        String streetNumber = fields.get("street_number");
        String password = fields.get("password");

        try {
            // The fixed values os_name android and phase commit come first, then the fields from
            // the map; each lookup that returned null is replaced by "", so every key is present
            // in the upload even when the map lacks it.
            MultipartUploadRequest uploadRequest = new MultipartUploadRequest(context, filePath)
                    .addHeader("User-Agent", getUserAgent())
                    .addParameter("os_name", "android")
                    .addParameter("app_name", appName)
                    .addParameter("os_version", osVersion)
                    .addParameter("app_version", appVersion)
                    .addParameter("device_id", deviceId)
                    .addParameter("phase", "commit")
                    .addParameter("type", type != null ? type : "")
                    .addParameter("value", value != null ? value : "")
                    .addParameter("pin", pin != null ? pin : "")
                    .addParameter("first_name", name != null ? name : "")
                    .addParameter("last_name", lastName != null ? lastName : "")
                    .addParameter("province", province != null ? province : "")
                    .addParameter("city", city != null ? city : "")
                    .addParameter("street", street != null ? street : "")
                    .addParameter("street_number", streetNumber != null ? streetNumber : "")
                    .addParameter("password", password != null ? password : "");
            if (image != null && !image.isEmpty()) {
                // addFileToUpload is where FileNotFoundException comes from when the image path
                // names no existing file, and that abandons the whole request, not only the image.
                uploadRequest.addFileToUpload(image, "image");
            }

            // Subscribing hands the request to the upload service, with the delegate's callbacks
            // bound to the lifecycle owner.
            uploadRequest.subscribe(
                    context,
                    lifecycleOwner,
                    delegate);
        } catch (FileNotFoundException e) {
            // On a missing file only a debug log line is written; the request is not subscribed,
            // so the delegate receives no callback at all.
            Log.d("APICtrl", "Failed to upload user data " + e.getLocalizedMessage());
        }
    }

    /**
     * Generic verification step on user/<userId>/ where the caller picks the phase. userId is put
     * into the path unencoded, a null pin is left out of the query, and only the token goes in the
     * body.
     */
    public void check(@Nullable String token, @NonNull String userId, @NonNull String appName, @NonNull String osVersion, @NonNull String appVersion, @NonNull String deviceId,
                      @NonNull String phase, @NonNull String type, @NonNull String value, String pin, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("os_name", "android",
                "app_name", appName,
                "os_version", osVersion,
                "app_version", appVersion,
                "device_id", deviceId,
                "phase", phase,
                "type", type,
                "value", value,
                "pin", pin);
        String postData = "token=" + token;

        this.requestJSONObject(Method.POST, url("https://www.local-news.example/~shared/do/api/mobile-app/", "user/" + userId + "/" + params), getRequestHeaders(), postData, callback);
    }

    /**
     * Opens a flow with phase start on user/<action>/, where action is a raw path segment chosen
     * by the caller, e.g. the same path family that signIn and recoverPassword use later.
     */
    public void start(@Nullable String token, @NonNull String action, @NonNull String appName, @NonNull String osVersion, @NonNull String appVersion, @NonNull String deviceId,
                      @NonNull String type, @NonNull String value, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("os_name", "android",
                "app_name", appName,
                "os_version", osVersion,
                "app_version", appVersion,
                "device_id", deviceId,
                "phase", "start",
                "type", type,
                "value", value);
        String postData = "token=" + token;

        this.requestJSONObject(Method.POST, url("https://www.local-news.example/~shared/do/api/mobile-app/", "user/" + action + "/" + params), getRequestHeaders(), postData, callback);
    }

    public void getUsersFromArea(String token, CoreResponseListener<JSONObject> callback) {
        // The area list is capped at 250 users; token and limit both travel in the query of a GET.
        String url = url("user/list/by_zone/") + buildQueryString("token", token, "limit", "250");
        this.requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void getUserData(String token, CoreResponseListener<JSONObject> callback) {
        String url = url("/user/profile/show") + buildQueryString("token", token);
        this.requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void updateUserData(String token, HashMap<String, String> fields, CoreResponseListener<String> callback) {
        String url = url("/user/profile/edit") + buildQueryString("token", token);
        // The map is turned into a URL-encoded form body by encodeFormBody, and the reply is read
        // as plain text, not JSON.
        String data = encodeFormBody(fields);
        requestText(Method.POST, url, getRequestHeaders(), data, callback);
    }

    /**
     * Multipart counterpart of updateUserData, used when a profile image file is sent. Each
     * expected key is sent with "" for a missing entry; map keys beyond these are ignored, and a
     * null or empty image leaves the file part out.
     */
    public void updateAndUploadUserData(Context context,
                                        LifecycleOwner lifecycleOwner,
                                        String token,
                                        HashMap<String, String> fields,
                                        RequestObserverDelegate delegate) {
        String filePath = url("/user/profile/edit") + buildQueryString("token", token);
        String image = fields.get("image");
        String name = fields.get("first_name");
        String lastName = fields.get("last_name");
        String gender = fields.get("gender");
        String year = fields.get("year");
        String street = fields.get("street");
        String streetNumber = fields.get("street_number");
        String city = fields.get("city");
        String province = fields.get("province");
        String biography = fields.get("biography");
        String showLastName = fields.get("show_last_name");
        String showYear = fields.get("show_year");
        String hideZone = fields.get("hide_zone");
        String hasPassword = fields.get("has_password");

        try {
            MultipartUploadRequest uploadRequest = new MultipartUploadRequest(context, filePath)
                    .addParameter("first_name", name != null ? name : "")
                    .addParameter("last_name", lastName != null ? lastName : "")
                    .addParameter("gender", gender != null ? gender : "")
                    .addParameter("year", year != null ? year : "")
                    .addParameter("street", street != null ? street : "")
                    .addParameter("street_number", streetNumber != null ? streetNumber : "")
                    .addParameter("city", city != null ? city : "")
                    .addParameter("province", province != null ? province : "")
                    .addParameter("biography", biography != null ? biography : "")
                    .addParameter("show_year", showYear != null ? showYear : "")
                    .addParameter("show_last_name", showLastName != null ? showLastName : "")
                    .addParameter("hide_zone", hideZone != null ? hideZone : "")
                    .addParameter("has_password", hasPassword != null ? hasPassword : "");
            if (image != null && !image.isEmpty()) {
                uploadRequest.addFileToUpload(image, "image");
            }

            uploadRequest.subscribe(
                    context,
                    lifecycleOwner,
                    delegate);
        } catch (FileNotFoundException e) {
            // A missing image file only logs; nothing is subscribed and the delegate hears
            // nothing, so the profile edit is not sent either.
            Log.d("APICtrl", "Failed to upload user data " + e.getLocalizedMessage());
        }
    }

    public void changePassword(String token, HashMap<String, String> fields, CoreResponseListener<String> callback) {
        // Same request shape as updateUserData, on the password endpoint; the map's keys are sent
        // exactly as given, so the caller chooses the field names.
        String data = encodeFormBody(fields);
        String url = url("/user/profile/edit/password/") + buildQueryString("token", token);
        requestText(Method.POST, url, getRequestHeaders(), data, callback);
    }

    /**
     * Account deletion reuses the authenticate parameter set with phase delete on its own path;
     * the password is appended to the body as in signIn.
     */
    public void deleteUser(@Nullable String token, @NonNull String appName, @NonNull String osVersion, @NonNull String appVersion, @NonNull String deviceId,
                           @NonNull String type, @NonNull String value, @NonNull String password, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("os_name", "android",
                "app_name", appName,
                "os_version", osVersion,
                "app_version", appVersion,
                "device_id", deviceId,
                "phase", "delete",
                "type", type,
                "value", value);
        String postData = "token=" + token + buildQueryString("password", password).replace("?", "&");
        this.requestJSONObject(Method.POST, url("https://www.local-news.example/~shared/do/api/mobile-app/", "user/profile/edit/delete/" + params), getRequestHeaders(), postData, callback);
    }

    /**
     * Fetches a guest token for one device; onRefreshToken calls this when a guest's request needs
     * a new token. A null deviceId leaves only device_type in the query.
     */
    public void getGuestToken(String deviceId, CoreResponseListener<JSONObject> callback) {
        String params = APICtrl.buildQueryString(
                "device_type", "android",
                "device_id", deviceId);
        requestJSONObject(Method.GET, url("user/signup/guest/" + params), getRequestHeaders(), callback);
    }

    public void getCurrentUserDetails(String token, CoreResponseListener<JSONObject> callback) {
        // The action is chosen by the "_" parameter on the bare base URL, giving base +
        // "?_=show&token=…"; getCities, getUserArticles and the notification on and off calls use
        // the same form.
        String params = buildQueryString("_", "show", "token", token);
        requestJSONObject(Method.GET, url(params), getRequestHeaders(), callback);
    }

    public void getAvatars(String token, CoreDefaultErrorResponseListener<JSONObject> callback) {
        String url = url("https://www.local-news.example/~shared/do/api/mobile-app/", "user/profile/avatar/" +
                buildQueryString("token", token));
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void getUserArticles(String token, @Nullable String user, CoreResponseListener<JSONObject> callback) {
        // Without a user the caller's own list is fetched with the token. With a user the URL is
        // replaced by item/list/ filtered by that user, and the token is no longer sent.
        String url = url(buildQueryString("_", "list", "token", token));
        if (user != null) {
            url = url("item/list/" + buildQueryString("user", user));
        }
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void getUserActivity(String user, CoreResponseListener<JSONObject> callback) {
        String url = url("https://www.local-news.example/~shared/do/api/mobile-app/", "user/activity/" + buildQueryString("user", user));
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void getBadges(String token, CoreResponseListener<JSONObject> callback) {
        String url = url("/user/badge/list" + buildQueryString("token", token));
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void getBadges(String token, CoreResponseListener<JSONObject> callback, String id) {
        // This overload adds id after the token; a null id is dropped, which makes the request
        // equal to the two-argument form.
        String url = url("/user/badge/list" + buildQueryString("token", token, "id", id));
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void getUserProfile(String id, CoreResponseListener<JSONObject> callback) {
        // The same URL is built twice, once for the debug log and once for the request below.
        Log.d("APICtrl", url("user/show/" + APICtrl.buildQueryString("id", id)));
        requestJSONObject(Method.GET, url("user/show/" + APICtrl.buildQueryString("id", id)), getRequestHeaders(), callback);
    }

    public void getUserDislikes(String token, String domain, CoreResponseListener<JSONObject> callback) {
        // domain must be non-null, since equalsIgnoreCase is called on it; TODAY_DOMAIN picks the
        // national host, any other value the local one.
        if (domain.equalsIgnoreCase(TODAY_DOMAIN)) {
            requestJSONObject(Method.GET, url("https://www.national-news.example/~shared/do/api/mobile-app/", "user/dislike/list/" + APICtrl.buildQueryString("token", token)), getRequestHeaders(), callback);
        } else {
            requestJSONObject(Method.GET, url("https://www.local-news.example/~shared/do/api/mobile-app/", "user/dislike/list/" + APICtrl.buildQueryString("token", token)), getRequestHeaders(), callback);
        }
    }

    public void getUserComments(String baseUrl, String user, Integer limit, CoreResponseListener<JSONObject> callback) {
        // limit must be non-null because limit.toString() runs before the -1 check. Example: user
        // u and limit 20 give ?user=u&limit=20, while limit -1 rebuilds the query as ?user=u.
        String params = APICtrl.buildQueryString("user", user,
                "limit", limit.toString());
        if (limit == -1) {
            params = APICtrl.buildQueryString("user", user);
        }
        Log.d("APICtrl", url("comment/list/" + params));
        requestJSONObject(Method.GET, url(baseUrl, "comment/list/" + params), getRequestHeaders(), callback);
    }

    public void sendUserMessage(String token, String id, String objectId, String text, CoreResponseListener<JSONObject> callback) {
        // The whole query string, leading "?" included, is used both in the URL and as the POST
        // body, so the message text appears in both places.
        String params = buildQueryString("token", token, "id", id, "object_id", objectId, "text", text);
        String url = url("user/message/send/" + params);
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void getIgnoreUserList(String token, CoreResponseListener<JSONObject> callback) {
        // POST with the same token query in URL and body; the add and remove ignore calls below
        // use the same layout with an extra id.
        String params = buildQueryString("token", token);
        String url = url("user/ignore/list/" + params);
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void addIgnoreUserList(String token, String id, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("token", token, "id", id);
        String url = url("user/ignore/add/" + params);
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void removeIgnoreUserList(String token, String id, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("token", token, "id", id);
        String url = url("user/ignore/remove/" + params);
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    /**
     * Last phase of password recovery: phase commit with the pin in the query, and the new
     * password appended to the token body as in signIn.
     */
    public void recoverPassword(@Nullable String token, @NonNull String appName, @NonNull String osVersion, @NonNull String appVersion, @NonNull String deviceId,
                                @NonNull String type, @NonNull String value, @NonNull String pin, @NonNull String password, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("os_name", "android",
                "app_name", appName,
                "os_version", osVersion,
                "app_version", appVersion,
                "device_id", deviceId,
                "phase", "commit",
                "type", type,
                "value", value,
                "pin", pin);
        String postData = "token=" + token + buildQueryString("password", password).replace("?", "&");

        this.requestJSONObject(Method.POST, url("https://www.local-news.example/~shared/do/api/mobile-app/", "user/recover/" + params), getRequestHeaders(), postData, callback);
    }

    public void deleteUserItem(String token, String id, CoreResponseListener<JSONObject> callback) {
        // Deletes one of the user's items by id, with the token and id query in both URL and body.
        String params = buildQueryString("token", token, "id", id);
        String url = url("item/delete/" + params);

        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    //HOME
    public void getHomeBlocks(String baseUrl, @Nullable String token, List<String> blocks, CoreResponseListener<JSONObject> callback) {
        // Joins block names with commas: ["a","b","c"] gives a,b,c, which buildQueryString then
        // encodes as a%2Cb%2Cc. An empty list gives an empty time_stamp value that is still sent,
        // since "" is not null.
        StringBuilder paramString = new StringBuilder();
        for (int i = 0; i < blocks.size(); i++) {
            paramString.append(blocks.get(i));
            paramString.append(i < blocks.size() - 1 ? "," : "");

        }

        // A null token is dropped from the query, so a call without a token still reaches the same
        // endpoint.
        String url = url(baseUrl, "home_page/v3.0/" + buildQueryString("token", token, "time_stamp", paramString.toString()));
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    /**
     * Paginated variant on home_page/v3.0/scroll/; page must be non-null, and it comes first in
     * the query as pag, ahead of token and time_stamp.
     */
    public void getHomeBlocks(String baseUrl, @Nullable String token, List<String> blocks, Integer page, CoreResponseListener<JSONObject> callback) {
        StringBuilder paramString = new StringBuilder();
        for (int i = 0; i < blocks.size(); i++) {
            paramString.append(blocks.get(i));
            paramString.append(i < blocks.size() - 1 ? "," : "");

        }

        String url = url(baseUrl, "home_page/v3.0/scroll/" + buildQueryString("pag", page.toString(), "token", token, "time_stamp", paramString.toString()));
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    //LIVE UPDATES

    public void getLatestHomeBlocks(String baseUrl, String lastUpdate, CoreResponseListener<JSONObject> callback) {
        // baseUrl is joined directly, not through url(), so it must be non-null and end with a
        // slash; the date and a limit of 100 go in the query.
        String url = baseUrl + "item/list/latest/" + buildQueryString("date", lastUpdate, "limit", "100");
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    //ARTICLE SINGLE
    public void getArticle(String url, CoreResponseListener<JSONObject> callback) {
        // The URL is used exactly as given, e.g. one built by getArticleUrl.
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void getArticleId(String url, CoreResponseListener<String> callback) {
        // HEAD request with a null body through the text path, so the listener receives a String
        // result.
        requestText(Method.HEAD, url, getRequestHeaders(), null, callback);
    }

    public void getAdDetails(@Nullable String baseUrl, String section, @Nullable String objectType, @Nullable String objectId,
                             @Nullable String page, @Nullable String idfa, @Nullable String token, Map<String, String> headers,
                             CoreResponseListener<String> callback, String env) {
        // The ad host is chosen by whether baseUrl contains the national host; a null or any other
        // base uses the local ad path. Null section, object and paging values are left out of the
        // query.
        String url = url(baseUrl != null && baseUrl.contains("https://www.national-news.example")
                        ? "https://www.national-news.example/~vda/~shared/do/api/mobile-app/"
                        : "https://local-news.example/~vda/~shared/do/api/mobile-app/",
                "ad/v2/" + buildQueryString("section", section, "object_type", objectType, "object_id", objectId, "pag", page, "idfa", idfa));
        String encodedEnv;
        // env is form-encoded as UTF-8, the catch falls back to the platform-default encoder, and
        // a null env becomes an empty value in the body.
        if (env != null) {
            try {
                encodedEnv = URLEncoder.encode(env, "utf-8");
            } catch (UnsupportedEncodingException e) {
                encodedEnv = URLEncoder.encode(env);
            }
        } else {
            encodedEnv = "";
        }
        String postData = "token=" + token + "&env=" + encodedEnv;
        // These puts write into the caller's map, so headers must be mutable and holds both keys
        // after the call.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("User-Agent", getUserAgent());
        requestText(Method.POST, url, headers, postData, callback);
    }

    //REACTIONS SINGLE
    public void getLike(String id, String domain, String token, CoreResponseListener<JSONObject> callback) {
        // The host follows the item's domain via getBaseUrlFromDomain; buildItemParams gives
        // token, object_type item, object_id and object_domain.
        String params = APICtrl.buildItemParams(id, domain, token);
        requestJSONObject(Method.GET, url(getBaseUrlFromDomain(domain), "user/like/status/" + params), getRequestHeaders(), callback);
    }

    public void getLikes(Integer page, String token, CoreResponseListener<JSONObject> listener) {
        // page must be non-null; the key here is page, while most other paged calls in this class
        // send pag.
        String params = APICtrl.buildQueryString("token", token,
                "page", page.toString());
        String url = url("user/like/list/" + params);
        this.requestJSONObject(Method.GET, url, getRequestHeaders(), listener);
    }

    public void getLikes(List<String> ids, String domain, String token, CoreResponseListener<JSONObject> callback) {
        // Builds two lists as long as ids, so every index ends up with a type, an id and a domain.
        List<String> domains = new ArrayList<>();
        List<String> categoriesType = new ArrayList<>();
        for (String cat : ids) {
            categoriesType.add("item");
            domains.add(domain);
        }

        // Each list expands with _index_ set to its position. With ids 7 and 9 and domain d:
        // ?token=T&object[0][type]=item&object[1][type]=item&object[0][id]=7&object[1][id]=9&object[0][domain]=d&object[1][domain]=d.
        // Keys are not encoded, and the request goes to the default base whatever the domain.
        String params = buildQueryString("token", token,
                "object[_index_][type]", categoriesType,
                "object[_index_][id]", ids,
                "object[_index_][domain]", domains);

        requestJSONObject(Method.GET, url("user/like/status/" + params), getRequestHeaders(), callback);
    }

    public void getReactions(List<String> ids, String token, CoreResponseListener<JSONObject> callback) {
        // buildIdListQuery writes token and ids unencoded; this overload always uses the default
        // local base.
        String params = buildIdListQuery(token, ids);
        requestJSONObject(Method.GET, url("comment/reaction/status/" + params), getRequestHeaders(), callback);
    }

    public void getReactions(String domain, List<String> ids, String token, CoreResponseListener<JSONObject> callback) {
        // Same query as the overload above, with the host chosen from the domain.
        requestJSONObject(Method.GET, url(getBaseUrlFromDomain(domain), "comment/reaction/status/" + APICtrl.buildIdListQuery(token, ids)), getRequestHeaders(), callback);
    }

    public void getReaction(String token, String id, CoreResponseListener<JSONObject> callback) {
        // POST on item/reaction/status/ with the query in URL and body, unlike the comment
        // reaction status calls, which use GET.
        String params = buildQueryString("token", token, "id", id);
        requestJSONObject(Method.POST, url("item/reaction/status/" + params), getRequestHeaders(), params, callback);
    }

    public void getDislikes(String commentId, String domain, String token, CoreResponseListener<JSONObject> callback) {
        String params = buildItemParams(commentId, domain, token);
        requestJSONObject(Method.GET, url(getBaseUrlFromDomain(domain), "user/dislike/status/" + params), getRequestHeaders(), callback);
    }

    public void getEditorialPrefs(String token, CoreResponseListener<JSONArray> callback) {
        String params = buildQueryString("token", token);
        // The path has no trailing slash, so the query follows wizard directly; the reply is read
        // as a JSON array, as in getFollowPrefs.
        requestJsonArray(Method.GET, url("user/dislike/wizard" + params), getRequestHeaders(), callback);
    }

    public void getFollowPrefs(String token, CoreResponseListener<JSONArray> callback) {
        String params = buildQueryString("token", token);
        requestJsonArray(Method.GET, url("user/follow/wizard" + params), getRequestHeaders(), callback);
    }

    public void addFollow(String domain, String objectId, String objectType, String id,
                          String name, String type, String token, CoreResponseListener<JSONObject> callback) {

        // buildObjectParams orders the query as token, object_domain, object_type, object_id,
        // name, id, type. The host comes from the domain and the POST body is null; addDislike and
        // removeDislike differ only in the path.
        String params = buildObjectParams(token, domain, objectId, objectType, id, name, type);
        String url = url(getBaseUrlFromDomain(domain), "user/follow/add/" + params);

        requestJSONObject(Method.POST, url, getRequestHeaders(), null, callback);
    }

    public void addDislike(String domain, String objectId, String objectType, String id,
                           String name, String type, String token, CoreResponseListener<JSONObject> callback) {

        String params = buildObjectParams(token, domain, objectId, objectType, id, name, type);
        String url = url(getBaseUrlFromDomain(domain), "user/dislike/add/" + params);

        requestJSONObject(Method.POST, url, getRequestHeaders(), null, callback);
    }

    public void removeDislike(String domain, String objectId, String objectType, String id,
                              String name, String type, String token, CoreResponseListener<JSONObject> callback) {

        String params = buildObjectParams(token, domain, objectId, objectType, id, name, type);
        String url = url(getBaseUrlFromDomain(domain), "user/dislike/remove/" + params);

        requestJSONObject(Method.POST, url, getRequestHeaders(), null, callback);

    }

    public void addReaction(String id, String token, String object_id,
                            String value, CoreResponseListener<JSONObject> callback) {

        // The argument named id is passed to getBaseUrlFromDomain and only picks the host; value
        // is what is sent under the key id, alongside object_id.
        String params = buildQueryString("token", token, "object_id", object_id, "id", value);
        String url = url(getBaseUrlFromDomain(id), "comment/reaction/add/" + params);

        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void removeReaction(String id, String token, String object_id,
                               String value, CoreDefaultErrorResponseListener<JSONObject> callback) {

        // Mirror of addReaction on the remove path, taking the error-aware listener type.
        final String params = buildQueryString("token", token, "object_id", object_id, "id", value);
        final String url = url(getBaseUrlFromDomain(id), "comment/reaction/remove/" + params);

        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);

    }

    public void addItemReaction(String token, String value, CoreResponseListener<JSONObject> callback) {
        // Item reactions use the default base and POST, with the same token and id query in URL
        // and body.
        String params = buildQueryString("token", token, "id", value);
        String url = url("item/reaction/add/" + params);
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void removeItemReaction(String token, String value, CoreResponseListener<JSONObject> callback) {
        String params = APICtrl.buildQueryString("token", token, "id", value);
        String url = url("item/reaction/remove/" + params);
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void addLike(String id, String domain, String token, CoreResponseListener<JSONObject> callback) {
        // Likes are added and removed with GET, using the same item parameters and domain-based
        // host as getLike.
        String params = APICtrl.buildItemParams(id, domain, token);
        requestJSONObject(Method.GET, url(getBaseUrlFromDomain(domain), "user/like/add/" + params), getRequestHeaders(), callback);
    }

    public void removeLike(String id, String domain, String token, CoreResponseListener<JSONObject> callback) {
        String params = buildItemParams(id, domain, token);
        String url = url(getBaseUrlFromDomain(domain), "user/like/remove/" + params);
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void editNotificationPreference(String token, String notification_token, String slug, boolean value, CoreResponseListener<JSONObject> callback) {
        // The slug becomes the bracketed key, e.g. slug news gives preference[news], left
        // unencoded because buildQueryString does not encode keys.
        String mapElement = "preference[" + slug + "]";
        // The sent flag is the inverse of value: true sends "0" and false sends "1".
        String notifValue = "1";
        if (value) {
            notifValue = "0";
        }
        // Build.MODEL identifies the device next to the push token; the query follows the path
        // with no slash between them.
        String params = APICtrl.buildQueryString("token", token, "notification_token", notification_token, "notification_device", Build.MODEL, mapElement, notifValue);
        requestJSONObject(Method.POST, url("user/notification/preferences/edit" + params), getRequestHeaders(), null, callback);
    }

    public void enableNotifications(String token, String notificationToken, CoreResponseListener<JSONObject> callback) {
        // Action notification_on on the bare base URL with the push service fixed to gcm;
        // disableNotifications differs only in the action name.
        String url = url(buildQueryString("_", "notification_on", "token", token, "notification_token", notificationToken,
                "notification_device", Build.MODEL, "service", "gcm"));
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void disableNotifications(String token, String notificationToken, CoreResponseListener<JSONObject> callback) {
        String url = url(buildQueryString("_", "notification_off", "token", token, "notification_token", notificationToken,
                "notification_device", Build.MODEL, "service", "gcm"));
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    //ITEM SUBSCRIPTIONS

    public void getSubscriptionOptions(String token, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("token", token);
        // POST on subscription/options/sort/ with the token query in URL and body.
        requestJSONObject(Method.POST, url("subscription/options/sort/" + params), getRequestHeaders(), params, callback);
    }

    public void addSubscription(String token, String domain, String type, String id, String name, CoreResponseListener<JSONObject> callback) {
        // The subscription calls below share one rule: a domain equal to TODAY_DOMAIN, ignoring
        // case, goes to the national host, any other non-null domain to the default base; the
        // query is sent in both URL and body.
        String params = buildQueryString("token", token, "type", type, "id", id, "name", name);
        String url;
        if (domain.equalsIgnoreCase(TODAY_DOMAIN)) {
            url = url("https://www.national-news.example/~shared/do/api/mobile-app/", "subscription/subscribe/" + params);
        } else {
            url = url("subscription/subscribe/" + params);
        }
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void removeSubscription(String token, String domain, String type, String id, String name, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("token", token, "type", type, "id", id, "name", name);
        String url;
        if (domain.equalsIgnoreCase(TODAY_DOMAIN)) {
            url = url("https://www.national-news.example/~shared/do/api/mobile-app/", "subscription/unsubscribe/" + params);
        } else {
            url = url("subscription/unsubscribe/" + params);
        }
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void getSubscriptionSuggested(String token, String domain, String type, CoreResponseListener<JSONObject> callback) {
        // The suggested list, its wizard variant and the two search calls below all hit
        // subscription/search/ and differ only in the query and wizard=1 parameters.
        String params = buildQueryString("token", token, "type", type);
        String url;
        if (domain.equalsIgnoreCase(TODAY_DOMAIN)) {
            url = url("https://www.national-news.example/~shared/do/api/mobile-app/", "subscription/search/" + params);
        } else {
            url = url("subscription/search/" + params);
        }
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void getWizardSubscriptionSuggested(String token, String domain, String type, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("token", token, "type", type, "wizard", "1");
        String url;
        if (domain.equalsIgnoreCase(TODAY_DOMAIN)) {
            url = url("https://www.national-news.example/~shared/do/api/mobile-app/", "subscription/search/" + params);
        } else {
            url = url("subscription/search/" + params);
        }
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void searchSubscription(String token, String domain, String type, String query, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("token", token, "type", type, "query", query);
        String url;
        if (domain.equalsIgnoreCase(TODAY_DOMAIN)) {
            url = url("https://www.national-news.example/~shared/do/api/mobile-app/", "subscription/search/" + params);
        } else {
            url = url("subscription/search/" + params);
        }
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void searchWizardSubscription(String token, String domain, String type, String query, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("token", token, "type", type, "query", query, "wizard", "1");
        String url;
        if (domain.equalsIgnoreCase(TODAY_DOMAIN)) {
            url = url("https://www.national-news.example/~shared/do/api/mobile-app/", "subscription/search/" + params);
        } else {
            url = url("subscription/search/" + params);
        }
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void getUserSubscriptionList(String token, String domain, CoreResponseListener<JSONObject> callback) {
        // Both subscription list calls share subscription/list/; the wizard one only adds
        // wizard=1.
        String params = buildQueryString("token", token);
        String url;
        if (domain.equalsIgnoreCase(TODAY_DOMAIN)) {
            url = url("https://www.national-news.example/~shared/do/api/mobile-app/", "subscription/list/" + params);
        } else {
            url = url("subscription/list/" + params);
        }
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void getUserWizardSubscriptionList(String token, String domain, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("token", token, "wizard", "1");
        String url;
        if (domain.equalsIgnoreCase(TODAY_DOMAIN)) {
            url = url("https://www.national-news.example/~shared/do/api/mobile-app/", "subscription/list/" + params);
        } else {
            url = url("subscription/list/" + params);
        }
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void getListForObject(String token, String domain, String type, String id, CoreResponseListener<JSONObject> callback) {
        // Lists subscriptions for one object; type and id are sent as object_type and object_id.
        String params = buildQueryString("token", token, "object_type", type, "object_id", id);
        String url;
        if (domain.equalsIgnoreCase(TODAY_DOMAIN)) {
            url = url("https://www.national-news.example/~shared/do/api/mobile-app/", "subscription/list_for_object/" + params);
        } else {
            url = url("subscription/list_for_object/" + params);
        }
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void trackSubscription(String token, String domain, String id, CoreResponseListener<JSONObject> callback) {
        // Tracks a subscription by id with the same domain routing as the calls above.
        String params = buildQueryString("token", token, "id", id);
        String url;
        if (domain.equalsIgnoreCase(TODAY_DOMAIN)) {
            url = url("https://www.national-news.example/~shared/do/api/mobile-app/", "subscription/track/" + params);
        } else {
            url = url("subscription/track/" + params);
        }
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void getSubscriptionNews(int page, String sortDate, String token, CoreResponseListener<JSONObject> callback) {
        // sortDate goes as sort and page as pag; a null sortDate is dropped from the query.
        String params = buildQueryString("token", token, "sort", sortDate, "pag", Integer.toString(page));
        String url = url("subscription/news/" + params);
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }
    //Subscription Welcome
    public void getSubscriptionWelcome(String token, CoreResponseListener<JSONObject> callback) {
        // The welcome screen and both wizard calls below use POST with the token query in URL and
        // body on their own paths.
        String params = buildQueryString("token", token);
        String url = url("subscription/welcome/" + params);
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }
    public void getSubscriptionWizard(String token, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("token", token);
        String url = url("subscription/welcome/wizard/" + params);
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }
    public void completeSubscriptionWizard(String token, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("token", token);
        String url = url("subscription/welcome/wizard/completed/" + params);
        requestJSONObject(Method.POST, url, getRequestHeaders(), params, callback);
    }

    public void getNotificationPreferences(String token, String notificationToken, CoreResponseListener<JSONObject> callback) {
        // Preferences are looked up by token, push token and device model, with no slash between
        // path and query.
        String params = buildQueryString("token", token, "notification_token", notificationToken,
                "notification_device", Build.MODEL);
        String url = url("user/notification/preferences" + params);
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void getNotifications(int page, int limit, String token, CoreResponseListener<JSONObject> callback) {
        // Concatenating with "" turns each value into a String that buildQueryString's null check
        // does not skip, so a null token is sent as the text null.
        String params = APICtrl.buildQueryString(
                "page", "" + page,
                "limit", "" + limit,
                "token", "" + token
        );
        String url = url("user/notification/list/" + params);
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    //COMMENTS
    public void getCommentsOption(String baseUrl, String objectId, CoreResponseListener<JSONObject> callback) {
        // The objectId is appended unencoded, so it must already be URL-safe.
        String url = baseUrl + "comment/options?object_type=item&object_id=" + objectId;
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void postComment(String baseUrl, String token, String objectId, @Nullable String parent, String content, CoreResponseListener<JSONObject> callback) {
        // A null parent is sent as parent_id 0. baseUrl is joined directly and the headers
        // argument is null, so getRequestHeaders() is not used here; the content travels
        // URL-encoded in the query.
        String params = buildQueryString("token", token, "object_type", "item", "object_id", objectId, "parent_id", parent == null ? "0" : parent, "content", content);

        String url = baseUrl + "comment/post/" + params;

        requestJSONObject(Method.POST, url, null, null, callback);
    }

    /**
     * A null parent is sent as "0". The comment's own id is the id argument, and the objectId
     * argument is sent as object_id.
     */
    public void updateComment(String baseUrl, String id, String token, String objectId, @Nullable String parent, String content, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("token", token, "object_type", "item", "object_id", objectId, "parent_id", parent == null ? "0" : parent, "id", id, "content", content);

        // Same request shape as postComment on comment/edit/, with id placed before content in the
        // query.
        String url = baseUrl + "comment/edit/" + params;

        requestJSONObject(Method.POST, url, null, null, callback);
    }

    public void getComments(String token, String baseUrl, String typeId, int limit, CoreResponseListener<JSONObject> callback) {
        // GET on baseUrl + comment/list/ with type fixed to item and the limit sent as given.
        String params = buildQueryString("token", token, "type", "item", "type_id", typeId, "limit", Integer.toString(limit));
        requestJSONObject(Method.GET, baseUrl + "comment/list/" + params, getRequestHeaders(), callback);
    }

    public void reportComment(String baseUrl, String token, String id, String object_id, String reason, CoreDefaultErrorResponseListener<JSONObject> callback) {
        String params = buildQueryString("token", token, "id", id, "object_type", "item", "object_id", object_id, "reason", reason);
        // Flags a comment: baseUrl is joined directly and headers are null, as in postComment,
        // with the reason in the query.
        requestJSONObject(Method.POST, baseUrl + "comment/flag/" + params, null, null, (CoreResponseListener<JSONObject>) callback);
    }

    public void reportContent(String baseUrl, String token, String id, String reason, CoreDefaultErrorResponseListener<JSONObject> callback) {
        String params = buildQueryString("token", token, "id", id, "object_type", "item", "reason", reason);
        // Flags an item by id with object_type item and no object_id.
        requestJSONObject(Method.POST, baseUrl + "item/flag/" + params, null, null, (CoreResponseListener<JSONObject>) callback);
    }

    //EVENTS SEARCH
    public void getEvents(int page, String range, List<String> typeParam, boolean disableExpanded, CoreResponseListener<JSONObject> callback) {
        // Each entry of typeParam becomes type[0], type[1], … in order; children is 1 when
        // disableExpanded is true, else 0.
        String params = APICtrl.buildQueryString("pag", Integer.toString(page),
                "range", range,
                "type[_index_]", typeParam,
                "children", disableExpanded ? "1" : "0");
        String url = url("item/list/events" + params);
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void getEventsFilters(CoreResponseListener<JSONObject> callback) {
        // The query ?adda is written literally; the films and search filter calls use the same
        // literal.
        String url = url("item/list/events/filters/?adda");
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    //FILMS SEARCH
    public void getFilms(int page, String theater, List<String> typeParam, CoreResponseListener<JSONObject> callback) {
        // The theater value and the type list, expanded as type[0], type[1], …, filter the film
        // list page by page.
        String params = APICtrl.buildQueryString("pag", Integer.toString(page),
                "theater", theater,
                "type[_index_]", typeParam);
        String url = url("item/list/films" + params);
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void getFilmsFilters(CoreResponseListener<JSONObject> callback) {
        String url = url("item/list/films/filters/?adda");
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }



    //SEARCH
    public void getContentsFilters(CoreResponseListener<JSONObject> callback) {
        String url = url("item/list/search/filters/?adda");
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void searchContents(int page, String sort, List<String> typeParam, String searchQuery, CoreResponseListener<JSONObject> callback) {
        // model[_index_] expands to model[0], model[1], … for each content type, and searchQuery
        // is sent encoded as query.
        String params = APICtrl.buildQueryString("pag", Integer.toString(page),
                "sort", sort,
                "model[_index_]", typeParam,
                "query", searchQuery);
        String url = url("item/list/search/" + params);
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void searchContents(String baseUrl, int page, String sort, List<String> typeParam, String searchQuery, CoreResponseListener<JSONObject> callback) {
        // Overload on an explicit base that also fixes limit to 100; a null baseUrl falls back to
        // the local default through url().
        String params = APICtrl.buildQueryString("pag", Integer.toString(page),
                "limit", "100",
                "sort", sort,
                "model[_index_]", typeParam,
                "query", searchQuery);
        String url = url(baseUrl, "item/list/search/" + params);
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void getContentTypes(String token, CoreResponseListener<JSONObject> callback) {
        // The token argument is sent under the key type.
        String url = url("https://www.local-news.example/~shared/do/api/mobile-app/", "user/content/types/" + APICtrl.buildQueryString("type", token));
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void getCities(CoreResponseListener<JSONObject> callback) {
        // The cities action is selected by the literal ?_=cities on the bare base URL.
        requestJSONObject(Method.GET, url("?_=cities"), getRequestHeaders(), callback);
    }

    public void getMap(double latitude, double longitude, CoreResponseListener<JSONObject> callback) {
        // Coordinates use Double.toString, e.g. 45.07 and 7.68 give latitude=45.07&longitude=7.68;
        // the query follows map directly.
        String url = url("item/list/map" + buildQueryString("latitude", Double.toString(latitude), "longitude", Double.toString(longitude)));
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    //CHANNEL
    public void getChannels(@Nullable String baseUrl, CoreResponseListener<JSONObject> callback) {
        String url;
        // A null base falls back to the default channels/ URL; a given one is requested exactly as
        // passed.
        if (baseUrl == null) {
            baseUrl = url("channels/");
        }
        url = baseUrl;
        requestJSONObject(Method.GET, url, getRequestHeaders(), callback);
    }

    public void getChannelItems(String channelUrl, String token, int page, CoreResponseListener<JSONObject> callback) {
        // When channelUrl already has a query, paging is appended unencoded: …/c?x=1 with page 2
        // and token T gives …/c?x=1&pag=2&token=T. Otherwise buildQueryString starts a new,
        // encoded query and skips a null token.
        String params = channelUrl.contains("?")
                ? "".concat("&pag=" + page).concat("&token=" + token) :
                APICtrl.buildQueryString("pag", page + "", "token", token);
        requestJSONObject(Method.GET, channelUrl + params, getRequestHeaders(), callback);
    }

    public void getRelated(String baseUrl, String id, CoreResponseListener<JSONObject> callback) {
        // The id is appended unencoded after related_by_item=.
        requestJSONObject(Method.GET, baseUrl + "item/list?related_by_item=" + id, getRequestHeaders(), callback);
    }

    @Override
    public boolean isGuestTokenExpired(JSONObject response) {
        // True only when the response's code equals LOGIN_ERROR in any letter case; a missing code
        // reads as "" and gives false.
        return response.optString("code", "").equalsIgnoreCase("LOGIN_ERROR");
    }

    @Override
    public void onRefreshToken(Request<?> req) {
        // For guests the request is cancelled first. If a guest token is stored, a new one is
        // fetched with a listener that holds this controller, the helper, the cancelled request
        // and the stored token; with no stored token nothing further happens.
        if (!session.isLoggedIn()) {
            req.cancel();
            String token = session.getLocalGuestToken(volleyUi);
            if (token != null) {
                getGuestToken(session.getDeviceId(volleyUi.getContext()), new GuestTokenRetryListener(this, tokenRefreshHelper, req, token));
            }
        } else {
            // Logged-in users get the intro screen instead, and the request is not cancelled.
            session.showIntroFragment(volleyUi.getContext());
        }

    }

    public void uploadNewContent(Context context,
                                 LifecycleOwner lifecycleOwner,
                                 String token,
                                 ArrayList<NewContentMediaAdapter.NewMedia> mediaAdapter,
                                 HashMap<String, String> fields,
                                 UploadNotificationConfig notificationConfig,
                                 RequestObserverDelegate delegate) {

        // All four post calls share user/content/post/ with only the token in the query; the
        // object_type set below tells the kinds apart.
        String filePath = url("/user/content/post/") + buildQueryString("token", token);
        String geoVisibility = fields.get("geo_visibility");
        String type = fields.get("type");
        String title = fields.get("title");
        String description = fields.get("description");
        String addressStreetName = fields.get("address_street_name");
        String addressStreetNumber = fields.get("address_street_number");
        String addressProvince = fields.get("address_province");
        String addressCity = fields.get("address_city");
        String latitude = fields.get("address_latitude");
        String longitude = fields.get("address_longitude");

        try {
            // Every field is added, with "" for a missing map entry, so the upload always carries
            // the same set of keys for this kind.
            MultipartUploadRequest uploadRequest = new MultipartUploadRequest(context, filePath);
            uploadRequest.addParameter("object_type", "notifications");
            uploadRequest.addParameter("geo_visibility", geoVisibility != null ? geoVisibility : "");
            uploadRequest.addParameter("type", type != null ? type : "");
            uploadRequest.addParameter("title", title != null ? title : "");
            uploadRequest.addParameter("description", description != null ? description : "");
            uploadRequest.addParameter("address_street_name", addressStreetName != null ? addressStreetName : "");
            uploadRequest.addParameter("address_street_number", addressStreetNumber != null ? addressStreetNumber : "");
            uploadRequest.addParameter("address_province", addressProvince != null ? addressProvince : "");
            uploadRequest.addParameter("address_city", addressCity != null ? addressCity : "");
            uploadRequest.addParameter("address_latitude", latitude != null ? latitude : "");
            uploadRequest.addParameter("address_longitude", longitude != null ? longitude : "");

            // media type 1 is a video, anything else goes to the gallery
            for (NewContentMediaAdapter.NewMedia media : mediaAdapter) {
                // media.path must be non-null, since isEmpty is called on it; entries with an
                // empty path are skipped.
                if (media.type == 1 && !media.path.isEmpty()) {
                    uploadRequest.addFileToUpload(media.path, "video");
                } else if (!media.path.isEmpty()) {
                    uploadRequest.addFileToUpload(media.path, "media_gallery[]");
                }
            }

            // The lambda returns the same notification config for every upload id.
            uploadRequest.setNotificationConfig((notificationContext, uploadId) -> notificationConfig);
            uploadRequest.subscribe(
                    context,
                    lifecycleOwner,
                    delegate);

        } catch (FileNotFoundException e) {
            // A missing file only prints the stack trace; the upload is not subscribed and the
            // delegate gets no callback.
            e.printStackTrace();
        }
    }
    /**
     * Event variant with object_type events, adding dates, hours, price, the free flag and
     * website; media handling matches uploadNewContent.
     */
    public void uploadNewEvent(Context context,
                                 LifecycleOwner lifecycleOwner,
                                 String token,
                                 ArrayList<NewContentMediaAdapter.NewMedia> mediaAdapter,
                                 HashMap<String, String> fields,
                                 UploadNotificationConfig notificationConfig,
                                 RequestObserverDelegate delegate) {

        String filePath = url("/user/content/post/") + buildQueryString("token", token);
        String title = fields.get("title");
        String description = fields.get("description");
        String addressStreetName = fields.get("address_street_name");
        String addressStreetNumber = fields.get("address_street_number");
        String addressProvince = fields.get("address_province");
        String addressCity = fields.get("address_city");
        String date_from = fields.get("date_from");
        String date_to = fields.get("date_to");
        String date_hours = fields.get("date_hours");
        String price = fields.get("price");
        String free = fields.get("free");
        String website = fields.get("website");
        String latitude = fields.get("address_latitude");
        String longitude = fields.get("address_longitude");

        try {
            MultipartUploadRequest uploadRequest = new MultipartUploadRequest(context, filePath);
            uploadRequest.addParameter("object_type", "events");
            uploadRequest.addParameter("title", title != null ? title : "");
            uploadRequest.addParameter("description", description != null ? description : "");
            uploadRequest.addParameter("address_street_name", addressStreetName != null ? addressStreetName : "");
            uploadRequest.addParameter("address_street_number", addressStreetNumber != null ? addressStreetNumber : "");
            uploadRequest.addParameter("address_province", addressProvince != null ? addressProvince: "");
            uploadRequest.addParameter("address_city", addressCity != null ? addressCity : "");
            uploadRequest.addParameter("date_from", date_from != null ? date_from : "");
            uploadRequest.addParameter("date_to", date_to != null ? date_to : "");
            uploadRequest.addParameter("date_hours", date_hours != null ? date_hours : "");
            uploadRequest.addParameter("price", price != null ? price : "");
            uploadRequest.addParameter("free", free != null ? free : "");
            uploadRequest.addParameter("website", website != null ? website : "");
            uploadRequest.addParameter("address_latitude", latitude != null ? latitude : "");
            uploadRequest.addParameter("address_longitude", longitude != null ? longitude : "");


            for (NewContentMediaAdapter.NewMedia media : mediaAdapter) {
                if (media.type == 1 && !media.path.isEmpty()) {
                    uploadRequest.addFileToUpload(media.path, "video");
                } else if (!media.path.isEmpty()) {
                    uploadRequest.addFileToUpload(media.path, "media_gallery[]");
                }
            }

            uploadRequest.setNotificationConfig((notificationContext, uploadId) -> notificationConfig);
            uploadRequest.subscribe(
                    context,
                    lifecycleOwner,
                    delegate);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Product variant with object_type ads-and-deals; here every non-empty media path goes to
     * media_gallery[] whatever its type, so no video part is sent.
     */
    public void uploadNewProduct(Context context,
                             LifecycleOwner lifecycleOwner,
                             String token,
                             ArrayList<NewContentMediaAdapter.NewMedia> mediaAdapter,
                             HashMap<String, String> fields,
                             UploadNotificationConfig notificationConfig,
                             RequestObserverDelegate delegate) {

        String filePath = url("/user/content/post/") + buildQueryString("token", token);
        String type = fields.get("type");
        String title = fields.get("title");
        String description = fields.get("description");
        String addressStreetName = fields.get("address_street_name");
        String addressStreetNumber = fields.get("address_street_number");
        String addressProvince = fields.get("address_province");
        String addressCity = fields.get("address_city");
        String price = fields.get("price");
        String free = fields.get("free");
        String latitude = fields.get("address_latitude");
        String longitude = fields.get("address_longitude");

        try {
            MultipartUploadRequest uploadRequest = new MultipartUploadRequest(context, filePath);
            uploadRequest.addParameter("object_type", "ads-and-deals");
            uploadRequest.addParameter("type", type != null ? type : "");
            uploadRequest.addParameter("title", title != null ? title : "");
            uploadRequest.addParameter("description", description != null ? description : "");
            uploadRequest.addParameter("address_street_name", addressStreetName != null ? addressStreetName : "");
            uploadRequest.addParameter("address_street_number", addressStreetNumber != null ? addressStreetNumber : "");
            uploadRequest.addParameter("address_province", addressProvince != null ? addressProvince: "");
            uploadRequest.addParameter("address_city", addressCity != null ? addressCity : "");
            uploadRequest.addParameter("price", price != null ? price : "");
            uploadRequest.addParameter("free", free != null ? free : "");
            uploadRequest.addParameter("address_latitude", latitude != null ? latitude : "");
            uploadRequest.addParameter("address_longitude", longitude != null ? longitude : "");


            for (NewContentMediaAdapter.NewMedia media : mediaAdapter) {
                if (!media.path.isEmpty()) {
                    uploadRequest.addFileToUpload(media.path, "media_gallery[]");
                }
            }

            uploadRequest.setNotificationConfig((notificationContext, uploadId) -> notificationConfig);
            uploadRequest.subscribe(
                    context,
                    lifecycleOwner,
                    delegate);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Discussion variant with object_type discussions; media handling matches uploadNewContent.
     */
    public void uploadNewDiscussion(Context context,
                                 LifecycleOwner lifecycleOwner,
                                 String token,
                                 ArrayList<NewContentMediaAdapter.NewMedia> mediaAdapter,
                                 HashMap<String, String> fields,
                                 UploadNotificationConfig notificationConfig,
                                 RequestObserverDelegate delegate) {

        String filePath = url("/user/content/post/") + buildQueryString("token", token);
        String geoVisibility = fields.get("geo_visibility");
        String title = fields.get("title");
        String description = fields.get("description");
        String tags = fields.get("tags");
        String addressStreetName = fields.get("address_street_name");
        String addressStreetNumber = fields.get("address_street_number");
        String addressProvince = fields.get("address_province");
        String addressCity = fields.get("address_city");
        String latitude = fields.get("address_latitude");
        String longitude = fields.get("address_longitude");

        try {
            MultipartUploadRequest uploadRequest = new MultipartUploadRequest(context, filePath);
            uploadRequest.addParameter("object_type", "discussions");
            uploadRequest.addParameter("geo_visibility", geoVisibility != null ? geoVisibility : "");
            uploadRequest.addParameter("title", title != null ? title : "");
            uploadRequest.addParameter("description", description != null ? description : "");
            // The tags entry is sent as one tags[] parameter holding the whole string from the
            // map.
            uploadRequest.addParameter("tags[]", tags != null ? tags : "");
            uploadRequest.addParameter("address_street_name", addressStreetName != null ? addressStreetName : "");
            uploadRequest.addParameter("address_street_number", addressStreetNumber != null ? addressStreetNumber : "");
            uploadRequest.addParameter("address_province", addressProvince != null ? addressProvince : "");
            uploadRequest.addParameter("address_city", addressCity != null ? addressCity : "");
            uploadRequest.addParameter("address_latitude", latitude != null ? latitude : "");
            uploadRequest.addParameter("address_longitude", longitude != null ? longitude : "");

            for (NewContentMediaAdapter.NewMedia media : mediaAdapter) {
                if (media.type == 1 && !media.path.isEmpty()) {
                    uploadRequest.addFileToUpload(media.path, "video");
                } else if (!media.path.isEmpty()) {
                    uploadRequest.addFileToUpload(media.path, "media_gallery[]");
                }
            }
            uploadRequest.setNotificationConfig((notificationContext, uploadId) -> notificationConfig);
            uploadRequest.subscribe(
                    context,
                    lifecycleOwner,
                    delegate);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The token goes both into the query, encoded and dropped if null, and into the body; the
     * reply is read as text.
     */
    public void getStart(@Nullable String token, @NonNull String osVersion, @NonNull String appVersion, @NonNull String deviceId,
                                @NonNull String appName, CoreResponseListener<String> callback) {
        String params = buildQueryString("os_name", "android",
                "app_name", appName,
                "os_version", osVersion,
                "app_version", appVersion,
                "device_id", deviceId,
                "token", token);
        String postData = "token=" + token;
        this.requestText(Method.POST, url("https://www.local-news.example/~shared/do/api/mobile-app/", "start/" + params), getRequestHeaders(), postData, callback);
    }
    //PREMIUM
    public void getPremiumProductList(@Nullable String token, @NonNull String osVersion, @NonNull String appVersion, @NonNull String deviceId,
                                      @NonNull String appName, CoreResponseListener<JSONObject> callback) {
        // Here the query string, leading "?" included, is the POST body, and the URL itself
        // carries no query.
        String params = buildQueryString("os_name", "android",
                "app_name", appName,
                "os_version", osVersion,
                "app_version", appVersion,
                "device_id", deviceId,
                "token", token);
        this.requestJSONObject(Method.POST, url("https://www.local-news.example/~shared/do/api/mobile-app/", "premium/product/list" ), getRequestHeaders(), params, callback);
    }

    public void getPremiumProductList(@Nullable String token, @NonNull String osVersion, @NonNull String appVersion, @NonNull String deviceId,
                                      @NonNull String appName, HashMap<String, String> tags, CoreResponseListener<JSONObject> callback) {
        // Each map entry's value fills _key_ and its key becomes the sent value; _index_ counts up
        // when the previous pair's key already contains that value. Entries a→sport then b→sport
        // give tags[sport][0]=a and then tags[sport][1]=b, in HashMap iteration order.
        String params = buildQueryString("os_name", "android",
                "app_name", appName,
                "os_version", osVersion,
                "app_version", appVersion,
                "device_id", deviceId,
                "tags[_key_][_index_]", tags,
                "token", token);
        this.requestJSONObject(Method.POST, url("https://www.local-news.example/~shared/do/api/mobile-app/", "premium/product/list" ), getRequestHeaders(), params, callback);
    }

    public void getPremiumBought(@Nullable String token, CoreResponseListener<JSONObject> callback) {
        // The premium calls below share this layout: os_name and token, plus any extra fields, as
        // the body of a POST to a fixed local path.
        String params = buildQueryString("os_name", "android",
                "token", token);
        this.requestJSONObject(Method.POST, url("https://www.local-news.example/~shared/do/api/mobile-app/", "premium/product/bought" ), getRequestHeaders(), params, callback);
    }

    public void getPremiumPurchaseList(@Nullable String token, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("os_name", "android",
                "token", token);
        this.requestJSONObject(Method.POST, url("https://www.local-news.example/~shared/do/api/mobile-app/", "premium/purchase/list" ), getRequestHeaders(), params, callback);
    }

    public void getPremiumEntitlements(@Nullable String token, @Nullable String type, @Nullable String objectId, CoreResponseListener<JSONObject> callback) {
        // refresh is fixed to 1; a null object type or object id is left out of the body.
        String params = buildQueryString("os_name", "android",
                "object_type", type,
                "object_id", objectId,
                "refresh", "1",
                "token", token);
        this.requestJSONObject(Method.POST, url("https://www.local-news.example/~shared/do/api/mobile-app/", "premium/entitlements" ), getRequestHeaders(), params, callback);
    }

    public void getPremiumUserToken(@Nullable String token, CoreResponseListener<JSONObject> callback) {
        String params = buildQueryString("os_name", "android",
                "token", token);
        this.requestJSONObject(Method.POST, url("https://www.local-news.example/~shared/do/api/mobile-app/", "premium/user" ), getRequestHeaders(), params, callback);
    }

    public void onBuyPremiumProduct(@Nullable String token, @NonNull String receipt, @NonNull String productId, String tag, String
            type, String objectId, String screen, String dmp, CoreResponseListener<JSONObject> callback) {
        // Purchase report: receipt, product id and the tag, object, screen and dmp context go in
        // the body; null context values are dropped.
        String params = buildQueryString("os_name", "android",
                "receipt", receipt,
                "product", productId,
                "tag", tag,
                "object_type", type,
                "screen", screen,
                "object_id", objectId,
                "dmp", dmp,
                "token", token);
        this.requestJSONObject(Method.POST, url("https://www.local-news.example/~shared/do/api/mobile-app/", "premium/product/buy"), getRequestHeaders(), params, callback);
    }

    public void onPremiumRestore(@Nullable String token, @NonNull String hash, String receipt, String type, String objectId, String dmp, CoreResponseListener<JSONObject> callback) {
        // The hash argument is sent under the key uuid, with the receipt and object context.
        String params = buildQueryString("os_name", "android",
                "uuid", hash,
                "receipt", receipt,
                "object_type", type,
                "object_id", objectId,
                "dmp", dmp,
                "token", token
        );

        this.requestJSONObject(Method.POST, url("https://www.local-news.example/~shared/do/api/mobile-app/", "premium/product/restore" ), getRequestHeaders(), params, callback);

    }

    public void onEditNewsletter(@Nullable String token, String email, boolean enabled, CoreResponseListener<JSONObject> callback) {
        // enabled maps to 1 or 0; unlike the other premium calls this one uses GET with the query
        // on the path.
        String params = buildQueryString("os_name", "android",
                "e_mail", email,
                "enabled", enabled ? "1" : "0",
                "token", token);
        this.requestJSONObject(Method.GET, url("https://www.local-news.example/~shared/do/api/mobile-app/", "premium/newsletter/edit" + params), getRequestHeaders(), callback);
    }

    public void getNewsLetter(String token, CoreResponseListener<JSONObject> callback) {
        // Reads the newsletter privacy setting with the token in the query of a GET.
        this.requestJSONObject(Method.GET, url("/user/profile/privacy/newsletter/show" + APICtrl.buildQueryString("token", token)), getRequestHeaders(), callback);
    }

    public void setNewsLetter(String token, HashMap<String, String> fields, CoreResponseListener<String> callback) {
        // Writes the setting as a URL-encoded form body, reading the reply as text like
        // updateUserData.
        String postData = APICtrl.encodeFormBody(fields);
        this.requestText(Method.POST, url("/user/profile/privacy/newsletter/edit") + APICtrl.buildQueryString("token", token), getRequestHeaders(), postData, callback);
    }

    public void getNewsletterShow(@Nullable String token, CoreResponseListener<JSONObject> callback) {
        // GET with os_name and an optional token on the premium newsletter path.
        String params = buildQueryString("os_name", "android", "token", token);

        this.requestJSONObject(Method.GET, url("https://www.local-news.example/~shared/do/api/mobile-app/", "premium/newsletter/show" + params), getRequestHeaders(), callback);
    }

    /**
     * Joins entries as key=value with &, both sides URL-encoded as UTF-8, in the map's iteration
     * order. {a: "x y"} gives a=x+y, and an empty map gives "". A null key or value is rejected by
     * URLEncoder.
     */
    public static String encodeFormBody(Map<String, String> fields) {
        final StringBuilder postData = new StringBuilder();
        for (Map.Entry<String, String> param : fields.entrySet()) {
            if (postData.length() > 0) {
                postData.append("&");
            }
            try {
                String encodedKey = URLEncoder.encode(param.getKey(), "UTF-8");
                String encodedVal = URLEncoder.encode(param.getValue(), "UTF-8");

                postData.append(encodedKey).append("=").append(encodedVal);
            } catch (UnsupportedEncodingException ex) {
                // UTF-8 is supported on every Java platform, so this only turns the checked
                // exception into an unchecked one.
                throw new UnsupportedOperationException(ex);
            }
        }
        return postData.toString();
    }

    /**
     * Token and ids are written unencoded: token T with ids 1 and 2 gives ?token=T&&id[]=1&id[]=2,
     * and an empty list leaves ?token=T&.
     */
    public static String buildIdListQuery(String token, List<String> ids) {
        String query = "?token=" + token + "&";
        for (String id : ids) {
            query += ("&id[]=").concat(id);
        }

        return query;
    }

    public static String buildObjectParams(String token, String objectDomain, String objectId, String objectType, String id, String name, String type) {
        // Argument order differs from key order: objectType is sent before objectId, and id after
        // name; null values are dropped.
        return buildQueryString("token", token, "object_domain", objectDomain, "object_type", objectType, "object_id", objectId, "name", name, "id", id, "type", type);
    }

    public static String buildItemParams(String id, String domain, String token) {
        // Query for one item: token, object_type item, the id as object_id and the domain as
        // object_domain, null values dropped.
        return buildQueryString("token", token, "object_type", "item", "object_id", id, "object_domain", domain);
    }

    /**
     * Takes alternating keys and values, so the count must be even, since items[i+1] is read for
     * each key. A null value skips its pair and a value of another type is dropped. Keys are
     * written as given, values URL-encoded: ("a","x y","b",null) gives ?a=x+y, and no pairs give
     * "".
     */
    public static String buildQueryString(Object... items) {
        List<List<String>> params = new ArrayList<>();

        // Add all params
        for (int i = 0; i < items.length; i += 2) {
            Object param = items[i+1];
            if(param == null) continue;
            // A String value adds one pair; the key is cast to String here, so a non-String key
            // throws ClassCastException.
            if (param instanceof String) params.add(Arrays.asList((String) items[i], (String) param));
            if (param instanceof List) {
                List<String> lista = (List<String>) param;
                for (int j = 0; j < lista.size(); j++) {
                    // A List adds one pair per non-null element with _index_ replaced by its
                    // position, so a null element leaves a gap in the numbering.
                    if (lista.get(j) != null)
                        params.add(Arrays.asList(items[i].toString().replace("_index_", "" + j), lista.get(j)));
                }
            }
            if (param instanceof HashMap) {
                HashMap map = (HashMap) param;
                int j = 0;
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pair = it.next();
                    // This peeks at the last pair added so far, so a HashMap value must follow at
                    // least one pair or the lookup throws; j is never reset, so within one map it
                    // only grows.
                    if (!params.get(params.size() - 1).isEmpty() && params.get(params.size() - 1).get(0).contains(pair.getValue().toString())) j++;
                    params.add(
                            Arrays.asList(
                                    items[i].toString().replace("_key_", pair.getValue().toString()).replace("_index_", String.valueOf(j)),
                                    pair.getKey()
                            )
                    );
                }
            }
        }

        // Build the url
        String sep = "?";
        String result = "";
        for (List<String> p : params) {
            result += sep;
            String key = p.get(0), value = "";
            try {
                // An encoding failure leaves the value as "", though UTF-8 is always available.
                value = URLEncoder.encode(p.get(1), "UTF-8");
            } catch(UnsupportedEncodingException e) {}
            result += key + "=" + value;
            // The first pair gets "?" and every later one "&", so the result can be appended
            // straight to a path.
            sep = "&";
        }
        return result;
    }

    public static String getBaseUrl(String articleUrl) {
        // Keeps the text before api/mobile-app and re-adds the marker with a slash:
        // …/do/api/mobile-app/item/show/?id=5 gives …/do/api/mobile-app/. Null comes back when the
        // marker is missing, appears twice, or ends the string, since split drops a trailing empty
        // part.
        if (articleUrl.split("api/mobile-app").length == 2) {
            return new StringBuilder().append(articleUrl.split("api/mobile-app")[0]).append("api/mobile-app/").toString();
        } else {
            return null;
        }
    }

    public static String url(String baseUrl, String path) {
        // A null base falls back to the local default; base and path are joined with no separator
        // handling, so the caller must match the base's trailing slash.
        if (baseUrl == null) {
            baseUrl = getBaseUrlProtocol("https://www.local-news.example/~shared/do/api/mobile-app/");
        }
        baseUrl = getBaseUrlProtocol(baseUrl);
        return baseUrl + path;
    }

    /**
     * Shorthand for url() on the local default base.
     */
    public static String url(String path) {
        return url("https://www.local-news.example/~shared/do/api/mobile-app/", path);
    }

    public static String getBaseUrlFromDomain(String domain) {
        // A full base URL, e.g. a comment options base, is used as it is (the hosts here end in
        // .example, not in "it/~shared/...").
        if (domain != null && domain.contains("://")) {
            return domain;
        } else if (domain == null || domain.isEmpty() || domain.equals(getDomain("https://www.local-news.example/~shared/do/api/mobile-app/"))) {
            return "https://www.local-news.example/~shared/do/api/mobile-app/";
        } else if (domain.equals(getDomain("https://www.national-news.example/~shared/do/api/mobile-app/"))) {
            return "https://www.national-news.example/~shared/do/api/mobile-app/";
        } else return "https://www." + domain.split("qualebex-")[1] + ".it/~shared/do/api/mobile-app/";
    }

    public static String getDomain(String baseUrl) {
        String[] urlComponents;

        if (baseUrl.contains("www2")) {
            urlComponents = baseUrl.split("www2\\.");
        } else {
            urlComponents = baseUrl.split("www\\.");
        }
        if (urlComponents.length < 2) {
            return null;
        }
        String[] domainComponent = urlComponents[1].split("\\.it");
        if (domainComponent.length < 1) {
            return null;
        }
        return "qualebex-" + domainComponent[0];
    }

    public static String getId(String articleUrl) {
        // Returns the text between the first id= and the next id= or the end; a URL without id=
        // throws.
        return articleUrl.split("id=")[1];
    }

    public static String getUserAgent(){
        // A fixed app identifier, then Device/ with the model and OS/Android_ with the SDK level,
        // e.g. OS/Android_33 on SDK 33.
        return  new StringBuilder().append("it.qualebex.cataniatoday/7.5.4.1")
                .append(" Device/").append(android.os.Build.MODEL)
                .append(" OS/Android_").append(Build.VERSION.SDK_INT).toString();
    }

    public static HashMap<String, String> getRequestHeaders(){
        // A new map on each call, so a caller such as getAdDetails may add to it without affecting
        // other requests.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("User-Agent", getUserAgent());
        return headers;
    }

    public static String getArticleUrl(@Nullable String baseUrl, String id) {
        // Inverse of getId and getBaseUrl: base b and id 5 give b + item/show/?id=5, from which
        // getId returns 5 and getBaseUrl returns b when b ends in api/mobile-app/.
        return url(baseUrl, "item/show/?id=" + id);
    }

    public static String getLatestUrl(String baseUrl) {
        // The latest-items path without a query, the same path that getLatestHomeBlocks adds date
        // and limit to.
        return baseUrl + "item/list/latest/";
    }

    public static String getDomainLogo() {
        // Logo URLs are the site root plus a fixed image path, inverse for the local site and
        // plain for the national one.
        return getBaseUrlProtocol("https://www.local-news.example") + "/images/v2015/brand/logo-inverse.png";
    }

    public static String getTodayDomainLogo() { return getBaseUrlProtocol("https://www.national-news.example") + "/images/v2015/brand/logo.png"; }

}
