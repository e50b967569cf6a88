package com.oblalin.aurora.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.Model.feed.reply.ExternalLink;
import com.oblalin.aurora.R;
import com.oblalin.aurora.utils.LiveDataBus.LiveDataBus;
import com.oblalin.aurora.utils.manager.ConfigManager;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.squareup.picasso.Transformation;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * The app's shared helpers: connectivity, strings and URLs, sizes and screen, keyboard, dates,
 * images, links, and the sign-in and lock state.
 *
 * Server dates are ISO 8601 ("2024-05-20T14:30:00.000+0000"). A helper that takes toLocal shows
 * the moment in the device's time zone when it is true, and the date and time as written (offset
 * dropped) when it is false; event dates are always shown as written.
 */
public class MyUtility {

    private static final String TAG = "MyUtility";

    /** Set by the launch screen when it opens home; PassCode then opens home once unlocked. */
    public static boolean homeRequest = false;
    /** True while DialogUtil's feed-disabled dialog is up. */
    public static boolean isFeedDialogDisplayed = false;

    /** Whether the device-credential prompt has been started or passed since the app came back. */
    private static boolean passcodeStatus = false;
    private static int screenWidthMargin;
    private static OkHttpClient imageClient;
    private static Dialog progressDialog;
    private static MyUtility instance;

    private static final int TABLET_TOP_PADDING_DP = 16;
    private static final String[] WEB_ASSETS = {"mobile.css", "mobile.js"};
    private static final List<String> SUPPORTED_FEED_POST_TYPES = Arrays.asList("content", "timeline", "campaign", "link", "poll", "textpost");
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    private static final Pattern WALL_CLOCK = Pattern.compile("^((?:\\d{4}-)?\\d{2}-\\d{2})(?:[T ](\\d{2}:\\d{2}(?::\\d{2})?))?");
    private static final Pattern IFRAME_SRC = Pattern.compile("<iframe[^>]*\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    /** The home feed items kept in memory between screens. */
    private final List<Object> listOfItems_feed = new ArrayList<>();

    public static synchronized MyUtility getInstance() {
        if (instance == null) {
            instance = new MyUtility();
        }
        return instance;
    }

    public List<Object> getListOfItems_feed() {
        return listOfItems_feed;
    }

    // ---- Connectivity

    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkConnected(simpplr.getInstance());
    }

    public static boolean isConnectedonSpalsh() {
        return isNetworkConnected(simpplr.getInstance());
    }

    public static boolean CheckInternetConnectivity(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean hasActiveInternetConnection(Context context) {
        return isNetworkConnected(context);
    }

    // ---- Strings and checks

    /** Not null and not blank. */
    public static boolean isValidString(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public static boolean isValueAvailable(String value) {
        return isValidString(value);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** A hex colour without its "#" ("1abc9c" or "801abc9c"), as it is stored. */
    public static boolean isValidColorCode(String code) {
        return code != null && code.matches("[0-9a-fA-F]{6}([0-9a-fA-F]{2})?");
    }

    public static String capitalize(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        return value.substring(0, 1).toUpperCase(Locale.getDefault()) + value.substring(1);
    }

    /**
     * The URL without markup characters, or "" for a script or data URL, so it cannot run script
     * in the web view that loads it.
     */
    public static String AntiXSS(String url) {
        if (url == null) {
            return "";
        }
        String cleaned = url.replaceAll("[<>\"']", "").trim();
        String lower = cleaned.toLowerCase(Locale.ROOT);
        if (lower.startsWith("javascript:") || lower.startsWith("vbscript:") || lower.startsWith("data:")) {
            return "";
        }
        return cleaned;
    }

    public static void print(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** Collaboration (chatter) group ids carry the 0F9 key prefix; site ids do not. */
    public static boolean isChattergroupId(String id) {
        return id != null && id.startsWith("0F9");
    }

    /** Post types the feed can show; others are dropped from the listing. */
    public static boolean supportedFeedPostTypes(String postType) {
        return postType != null && SUPPORTED_FEED_POST_TYPES.contains(postType.toLowerCase(Locale.ROOT));
    }

    /** A campaign can be shared when it names at least one network. */
    public static boolean isValidCampaignNetwork(Campaign campaign) {
        return campaign != null && campaign.getNetworks() != null
                && (campaign.getNetworks().getFacebook() != null
                || campaign.getNetworks().getTwitter() != null
                || campaign.getNetworks().getLinkedin() != null);
    }

    public static int twitterMaxTextCount() {
        return 280;
    }

    /** Sharing content goes to the feed, so it is offered while the feed is on. */
    public static boolean isShareEnabled() {
        return SharedPreferencesManager.isFeedOn();
    }

    /** True the first time only: the app asks for a review once. */
    public static boolean showReviewRatingAlert() {
        SharedPreferences preferences = simpplr.getInstance().getSharedPreferences("rating_preferences", Context.MODE_PRIVATE);
        if (preferences.getBoolean("reviewRatingAlertShown", false)) {
            return false;
        }
        preferences.edit().putBoolean("reviewRatingAlertShown", true).apply();
        return true;
    }

    /** The feed source name sent with events, as the analytics use it. */
    public static String feedSourceType(FeedListingTypes feedListingTypes) {
        if (feedListingTypes == FeedListingTypes.HOME) {
            return "home_feed";
        }
        if (feedListingTypes == FeedListingTypes.SITE) {
            return "site_feed";
        }
        if (feedListingTypes == FeedListingTypes.SEARCH) {
            return "global_search";
        }
        if (feedListingTypes == FeedListingTypes.FAVORITE) {
            return "favorite_screen";
        }
        if (feedListingTypes == FeedListingTypes.CONTENT) {
            return "content_feed";
        }
        if (feedListingTypes == FeedListingTypes.REPLY) {
            return "reply_feed";
        }
        return "";
    }

    /** The map as a JSON object string, for request bodies. */
    public static String getJson(Map<?, ?> map) {
        return new JSONObject(map).toString();
    }

    // ---- Sign-in and lock

    public static boolean getPasscodeStatus() {
        return passcodeStatus;
    }

    public static void setPasscodeStatus(boolean status) {
        passcodeStatus = status;
    }

    /** The OAuth token endpoint of the organisation's sign-in server. */
    public static String getRefreshTokenUrl() {
        return joinUrl(SharedPreferencesManager.getInstance().getOrgSfInstanceUrl(), "oauth/token");
    }

    /** Whether the redirect URL carries the state this sign-in sent (ConfigManager.stateUUID). */
    public static boolean isContianedState(String url) {
        String state = Uri.parse(url).getQueryParameter("state");
        return state != null && state.equals(ConfigManager.stateUUID);
    }

    /** Asks BaseActivity's logout observer to act: 1 or 2 ask first, 3 logs out, 4 shows progress. */
    public static void sendLogoutEvent(int logoutCode) {
        LiveDataBus.publish(0, String.valueOf(logoutCode));
    }

    /** The web views' user agent: the platform's, followed by this app and its version. */
    public static String getUserAgent(Context context) {
        String versionName = "";
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (name != null) {
                versionName = name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            print("user agent " + e);
        }
        return System.getProperty("http.agent", "") + " " + context.getPackageName() + "/" + versionName;
    }

    // ---- Screen and sizes

    public static boolean isTablet() {
        return simpplr.getInstance().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLandscapeMode(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The widest the content is laid out (R.dimen.tab_max_width in px, set at launch). */
    public static void setScreenWidthMargin(int width) {
        screenWidthMargin = width;
    }

    public static int getScreenWidthMargin() {
        return screenWidthMargin;
    }

    /**
     * True on a tablet whose screen is wider than the content's maximum width: the content then
     * stands as a bordered block with space above it.
     */
    public static boolean addTopPadding(Context context) {
        return isTablet() && context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDimension(R.dimen.tab_max_width);
    }

    /** Adds the space above view when addTopPadding(context) holds. */
    public static void addTopPadding(Context context, View view) {
        if (addTopPadding(context)) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + convertDpToPixel(TABLET_TOP_PADDING_DP, context),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static boolean addTopPaddingFeed(Context context) {
        return addTopPadding(context);
    }

    /** Site tiles across a row: 2 on phones, 3 on tablets, 4 on tablets in landscape. */
    public static int siteItemToShow(Context context) {
        if (!isTablet()) {
            return 2;
        }
        return isLandscapeMode(context) ? 4 : 3;
    }

    public static int convertDpToPixel(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int convertDpToPixel(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float convertDpToPixelFloat(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    // ---- Keyboard, dialogs and views

    public static void hideKeyBoard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) simpplr.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * A borderless dialog holding an 80 dp spinner in the brand colour, not cancelable unless the
     * caller says so. The last one made is the one dismissProgress_Dialog closes.
     */
    public static Dialog createProgressDialog__80(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.getIndeterminateDrawable().mutate().setColorFilter(new PorterDuffColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_IN));
        int size = convertDpToPixel(80, context);
        dialog.setContentView(progressBar, new android.view.ViewGroup.LayoutParams(size, size));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        progressDialog = dialog;
        return dialog;
    }

    public static void dismissProgress_Dialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /** Tells the user that a linked file is kept outside the intranet and cannot be opened here. */
    public static void ExternalFileAlert(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.file_detail_external)
                .setPositiveButton(R.string.common_ok, null)
                .show();
    }

    /** Tells the user that the feed has been turned on. */
    public static void feedEnabledDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.feed_enabled_title)
                .setMessage(R.string.feed_enabled_message)
                .setCancelable(false)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface shown, int which) {
                        shown.dismiss();
                    }
                })
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(SharedPreferencesManager.getBrandColor());
    }

    public static void setCursorDrawableColor(EditText editText, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && editText.getTextCursorDrawable() != null) {
            Drawable cursor = editText.getTextCursorDrawable().mutate();
            cursor.setTint(color);
            editText.setTextCursorDrawable(cursor);
        }
    }

    /** The drop-down arrow of a site's follow/member button, in the brand colour. */
    public Drawable getBrandArrow(Context context) {
        Drawable arrow = context.getDrawable(R.drawable.site_button_arrow).mutate();
        arrow.setTint(SharedPreferencesManager.getBrandColor());
        return arrow;
    }

    /** The same arrow in white, for the filled follow button. */
    public Drawable getWhiteArrow(Context context) {
        return context.getDrawable(R.drawable.site_button_arrow).mutate();
    }

    /** Tints the text view's compound drawables with its text colour. */
    public static void setTextViewDrawableColor(TextView textView) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(textView.getCurrentTextColor(), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /** Stops loading and playback, for a web view that is being left. */
    public static void stopWebView(WebView webView) {
        webView.stopLoading();
        webView.onPause();
    }

    // ---- Images

    /**
     * The HTTP client for images and the organisation's files. Requests to the organisation's
     * server (the stored base URL's host) carry the access token.
     */
    public static synchronized OkHttpClient imageClient() {
        if (imageClient == null) {
            imageClient = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl base = HttpUrl.parse(SharedPreferencesManager.getBaseUrl());
                String accessToken = SharedPreferencesManager.getAccessToken();
                if (base != null && base.host().equals(request.url().host())
                        && isValidString(accessToken) && request.header("Authorization") == null) {
                    request = request.newBuilder().header("Authorization", "Bearer " + accessToken).build();
                }
                return chain.proceed(request);
            }).build();
        }
        return imageClient;
    }

    public static Transformation getTransformation() {
        return new RoundedTransformationBuilder().cornerRadiusDp(2f).oval(false).build();
    }

    public static Transformation getTransformation_album() {
        return new RoundedTransformationBuilder().cornerRadiusDp(4f).oval(false).build();
    }

    /** An image URL ready to load: "//host/..." gets https, "/path" the organisation's server. */
    public static String thumpUrl(String url) {
        if (!isValidString(url)) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        if (url.startsWith("/")) {
            return joinUrl(SharedPreferencesManager.getBaseUrl(), url);
        }
        return url;
    }

    /** The thumbnail of a file on the organisation's server, of the given version when known. */
    public static String thumbnailImageUrl(String fileId, String versionId) {
        Uri.Builder builder = Uri.parse(joinUrl(SharedPreferencesManager.getBaseUrl(), "files/" + Uri.encode(fileId) + "/thumbnail")).buildUpon();
        if (isValidString(versionId)) {
            builder.appendQueryParameter("versionId", versionId);
        }
        return builder.build().toString();
    }

    /** The thumbnail of a site or cover image file, by the file's id. */
    public static String sitethumbnailImageUrl(String fileId) {
        return thumbnailImageUrl(fileId, null);
    }

    /** The versionId parameter of a file thumbnail URL, or null. */
    public static String extractImageVersionId(String thumbnailUrl) {
        if (!isValidString(thumbnailUrl)) {
            return null;
        }
        return Uri.parse(thumbnailUrl).getQueryParameter("versionId");
    }

    /** The src of the first iframe in an embed's HTML, or "". */
    public static String parseVideoUrlFromIframe(String html) {
        if (html == null) {
            return "";
        }
        Matcher matcher = IFRAME_SRC.matcher(html);
        return matcher.find() ? thumpUrl(matcher.group(1)) : "";
    }

    /** A round picture with the name's initials, for people without a photo. Sizes are in dp. */
    public static Drawable letterDP_Drawable(Context context, int widthDp, int heightDp, String name, int backgroundColor, int textColorRes, int textSizeDp) {
        int width = convertDpToPixel(widthDp, context);
        int height = convertDpToPixel(heightDp, context);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        paint.setColor(ContextCompat.getColor(context, textColorRes));
        paint.setTextSize(convertDpToPixel(textSizeDp, context));
        paint.setTextAlign(Paint.Align.CENTER);
        StringBuilder initials = new StringBuilder();
        if (name != null) {
            for (String word : name.trim().split("\\s+")) {
                if (!word.isEmpty() && initials.length() < 2) {
                    initials.appendCodePoint(word.codePointAt(0));
                }
            }
        }
        canvas.drawText(initials.toString().toUpperCase(Locale.getDefault()), width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** Shows the drawable in the image view as a bitmap. */
    public static void drawableToBitmap(Drawable drawable, ImageView imageView) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        imageView.setImageBitmap(bitmap);
    }

    /** A file size for people: "512 B", "1.5 MB". */
    public static String convertbytetoSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.#").format(value) + " " + units[unit];
    }

    // ---- Web content

    /**
     * Downloads the organisation's web assets for the present package version (the CSS and
     * script that content pages are shown with) into the app's files, in the background.
     * getWebviewContentToLoad uses them.
     */
    public static void downloadAllCSS_JS() {
        String assetPath = "resource/" + SharedPreferencesManager.getPackageVersion() + "/";
        for (String name : WEB_ASSETS) {
            Request request = new Request.Builder().url(joinUrl(SharedPreferencesManager.getBaseUrl(), assetPath + name)).build();
            imageClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    print("web asset " + name + ": " + e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful() || body == null) {
                            print("web asset " + name + ": HTTP " + response.code());
                            return;
                        }
                        File temporary = new File(webAssetDir(), name + ".part");
                        try (BufferedSink sink = Okio.buffer(Okio.sink(temporary))) {
                            sink.writeAll(body.source());
                        }
                        if (!temporary.renameTo(new File(webAssetDir(), name))) {
                            print("web asset " + name + " not saved");
                        }
                    }
                }
            });
        }
    }

    /** A content body as a page styled with the organisation's downloaded CSS and script. */
    public static String getWebviewContentToLoad(String body, String baseUrl) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + (isValidString(baseUrl) ? "<base href=\"" + baseUrl + "\">" : "")
                + "<style>" + readWebAsset("mobile.css") + "</style></head><body>"
                + (body != null ? body : "")
                + "<script>" + readWebAsset("mobile.js") + "</script></body></html>";
    }

    private static File webAssetDir() {
        File dir = new File(simpplr.getInstance().getFilesDir(), "web");
        dir.mkdirs();
        return dir;
    }

    private static String readWebAsset(String name) {
        File file = new File(webAssetDir(), name);
        if (!file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return Okio.buffer(Okio.source(in)).readUtf8();
        } catch (IOException e) {
            print("web asset " + name + ": " + e);
            return "";
        }
    }

    // ---- Links

    /** The URL with https:// in front when it names no scheme. */
    public static String fixURLPrefix(String url) {
        if (!isValidString(url)) {
            return url;
        }
        String trimmed = url.trim();
        if (trimmed.contains("://") || trimmed.startsWith("mailto:") || trimmed.startsWith("tel:")) {
            return trimmed;
        }
        return "https://" + trimmed;
    }

    public static void sendToBroswer(String url, Context context) {
        if (!isValidString(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fixURLPrefix(url)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            print("no app opens " + url);
        }
    }

    public static void openLinkInBrowser(String url, Context context) {
        sendToBroswer(url, context);
    }

    public static boolean isDomainNameMSStream(String url) {
        String host = url != null ? Uri.parse(fixURLPrefix(url)).getHost() : null;
        return host != null && (host.equalsIgnoreCase("microsoftstream.com") || host.toLowerCase(Locale.ROOT).endsWith(".microsoftstream.com"));
    }

    /** Stream videos open in the Stream app when it is installed, otherwise in the browser. */
    public static void openMSStreamVideo(String url, Context context) {
        sendToBroswer(url, context);
    }

    /**
     * A link the app has no screen for opens in the browser; a deep link's screen then closes.
     */
    public static void handleUnsupportedLinks(Context context, String url, boolean isComingFromDeeplink) {
        sendToBroswer(url, context);
        if (isComingFromDeeplink && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** base and path joined with exactly one "/". */
    public static String joinUrl(String base, String path) {
        String start = base != null ? base : "";
        boolean slash = start.endsWith("/");
        boolean leading = path.startsWith("/");
        if (slash && leading) {
            return start + path.substring(1);
        }
        return slash || leading ? start + path : start + "/" + path;
    }

    // ---- Dates

    /** The moment the text names; text without an offset is read as UTC. Null when unreadable. */
    private static Date parseInstant(String value) {
        if (!isValidString(value)) {
            return null;
        }
        String text = value.trim()
                .replaceFirst("\\.(\\d{3})\\d+", ".$1")
                .replaceFirst("Z$", "+0000")
                .replaceFirst("([+-]\\d{2}):(\\d{2})$", "$1$2");
        if (!text.matches(".*T.*[+-]\\d{4}$")) {
            return parseWallClock(value);
        }
        String pattern = text.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSSZ" : "yyyy-MM-dd'T'HH:mm:ssZ";
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date and time as written, offset dropped, as a moment to format in UTC. Reads
     * "yyyy-MM-dd", "yyyy-MM-ddTHH:mm[:ss]..." and "MM-dd" (a birthday). Null when unreadable.
     */
    private static Date parseWallClock(String value) {
        if (!isValidString(value)) {
            return null;
        }
        Matcher matcher = WALL_CLOCK.matcher(value.trim());
        if (!matcher.find()) {
            return null;
        }
        String date = matcher.group(1).length() == 5 ? "2000-" + matcher.group(1) : matcher.group(1);
        String time = matcher.group(2) != null ? matcher.group(2) : "00:00";
        if (time.length() == 5) {
            time += ":00";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(UTC);
        try {
            return format.parse(date + " " + time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parse(String value, boolean toLocal) {
        return toLocal ? parseInstant(value) : parseWallClock(value);
    }

    private static String format(Date date, String pattern, boolean toLocal, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(toLocal ? TimeZone.getDefault() : UTC);
        return format.format(date);
    }

    private static String formatDate(String value, String pattern, boolean toLocal) {
        Date date = parse(value, toLocal);
        return date == null ? "" : format(date, pattern, toLocal, Locale.getDefault());
    }

    /** "Today", "Yesterday" or the date. */
    private static String dayText(String value, boolean toLocal) {
        Date date = parse(value, toLocal);
        if (date == null) {
            return "";
        }
        String day = format(date, "yyyyMMdd", toLocal, Locale.US);
        long now = System.currentTimeMillis();
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMdd", Locale.US);
        if (day.equals(key.format(new Date(now)))) {
            return DateUtils.getRelativeTimeSpanString(now, now, DateUtils.DAY_IN_MILLIS).toString();
        }
        if (day.equals(key.format(new Date(now - DateUtils.DAY_IN_MILLIS)))) {
            return DateUtils.getRelativeTimeSpanString(now - DateUtils.DAY_IN_MILLIS, now, DateUtils.DAY_IN_MILLIS).toString();
        }
        return format(date, "MMM d, yyyy", toLocal, Locale.getDefault());
    }

    /** Day of the month of an event tile ("05"). */
    public static String getEventCalendarDate(String date, boolean toLocal, Context context) {
        return formatDate(date, "dd", toLocal);
    }

    public static String getEventCalendarDate(String monthDate) {
        return formatDate(monthDate, "dd", false);
    }

    /** Month of an event tile ("MAY"). */
    public static String getEventCalendarMonth(String date, boolean toLocal, Context context) {
        return formatDate(date, "MMM", toLocal).toUpperCase(Locale.getDefault());
    }

    public static String getEventCalendarMonth(String monthDate) {
        return formatDate(monthDate, "MMM", false).toUpperCase(Locale.getDefault());
    }

    /** "Monday". */
    public static String getFullDayNameEventCarousal(String startsAt) {
        return formatDate(startsAt, "EEEE", false);
    }

    /** "May 20". */
    public static String getDateEventCarousal(String startsAt) {
        return formatDate(startsAt, "MMM d", false);
    }

    public static String getFullDayNameEventCarousalStandardDay(String monthDate) {
        return formatDate(monthDate, "EEEE", false);
    }

    public static String getFullDayNameEventCarousalStandardDate(String monthDate) {
        return formatDate(monthDate, "MMM d", false);
    }

    /** "Mon, May 20, 2024". */
    public static String getMultiDayEvent_DateFromat_new_2(String date) {
        return formatDate(date, "EEE, MMM d, yyyy", false);
    }

    /** "Mon, May 20". */
    public static String getMultiDayEvent_DateFromat_new_WithoutYear(String date) {
        return formatDate(date, "EEE, MMM d", false);
    }

    /** "May 20, 2024", for the grouped timeline. */
    public static String getMultiDayEvent_DateFromat_new_2_Grouptimeline(String date) {
        return formatDate(date, "MMM d, yyyy", false);
    }

    /** "May 20", for the grouped timeline. */
    public static String getMultiDayEvent_DateFromat_new_WithoutYear_Grouptimeline(String date) {
        return formatDate(date, "MMM d", false);
    }

    /** "2:30 PM", the time as written. */
    public static String getTime_new_withoutOffset(String date) {
        return formatDate(date, "h:mm a", false);
    }

    /** "May 20, 2024". */
    public static String hireDateFormat(String date) {
        return formatDate(date, "MMM d, yyyy", false);
    }

    /** "May 20", without the year. */
    public static String birtdayFormat(String date) {
        return formatDate(date, "MMMM d", false);
    }

    /** "Today", "Yesterday" or the date of publishing (of the last change when not published). */
    public static String formatToYesterdayOrToday_New_FullModel(String publishAt, String modifiedAt, Context context, boolean toLocal) {
        return dayText(isValidString(publishAt) ? publishAt : modifiedAt, toLocal);
    }

    /** "Today, 2:30 PM", "Yesterday, 2:30 PM" or "May 20, 2024, 2:30 PM", as written. */
    public static String formatToYesterdayOrToday_Event_startDate(String date, Context context) {
        String day = dayText(date, false);
        return day.isEmpty() ? "" : day + ", " + formatDate(date, "h:mm a", false);
    }

    /** When a post or comment was made: "Today, 2:30 PM" and so on. */
    public static String getCommentCreatedDate(String createdAt, boolean toLocal, Context context) {
        String day = dayText(createdAt, toLocal);
        return day.isEmpty() ? "" : day + ", " + formatDate(createdAt, "h:mm a", toLocal);
    }

    /** How long ago: "5m", "3h", "2d", "4w", "1y". */
    public static String formatTime(String createdAt) {
        Date date = parseInstant(createdAt);
        if (date == null) {
            return "";
        }
        long minutes = Math.max(0, (System.currentTimeMillis() - date.getTime()) / 60000);
        if (minutes < 60) {
            return minutes + "m";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "h";
        }
        long days = hours / 24;
        if (days < 7) {
            return days + "d";
        }
        return days < 365 ? (days / 7) + "w" : (days / 365) + "y";
    }

    /** Icons of the drawer rows, in the order of R.array.navigation_drawer_items_array. */
    public static Integer[] imageIdsonEvent_feed = {R.drawable.nav_home, R.drawable.nav_feed, R.drawable.nav_sites,
            R.drawable.nav_people, R.drawable.nav_events, R.drawable.nav_favorites, R.drawable.nav_campaigns, R.drawable.nav_apps};
    /**
     * Opens a link's video in the app's video screen: a vbrick link by its own URL, others by the URL
     * in their embed HTML when there is one.
     */
    public static void sendToVideoActivity(ExternalLink externalLink, Context context, FeedListingTypes feedComingFrom) {
        String url = !"vbrick".equalsIgnoreCase(externalLink.getProviderName()) && isValidString(externalLink.getHtml())
                ? parseVideoUrlFromIframe(externalLink.getHtml()) : externalLink.getUrl();
        if (!isValidString(url)) {
            url = externalLink.getUrl();
        }
        context.startActivity(new Intent().setClassName(context, "com.oblalin.aurora.Navigationdrawer.Feed.LinkVideosViewActivity")
                .putExtra("provider", externalLink.getProviderName())
                .putExtra("comingFrom", feedSourceType(feedComingFrom))
                .putExtra("url", url));
    }

    /**
     * Shows the fragment over the activity's current screen (its container_layout), on the back
     * stack under backStackName; replace drops the screen below instead of covering it.
     */
    public static void startFragment(Context context, boolean replace, androidx.fragment.app.Fragment fragment, String tag, String backStackName) {
        androidx.fragment.app.FragmentTransaction transaction = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        if (replace) {
            transaction.replace(R.id.container_layout, fragment, tag);
        } else {
            transaction.add(R.id.container_layout, fragment, tag);
        }
        transaction.addToBackStack(backStackName).commitAllowingStateLoss();
    }

    /** The image a search result shows for a content item, ready to load. */
    public static String getSearchImage(com.oblalin.aurora.modelnew.home.contentListing.Latest content) {
        return thumpUrl(content.getImgUrl());
    }

    /** Opens the global search for the term as an exact phrase (in double quotes). */
    public static void callGlobleSearch(String term, Context context) {
        context.startActivity(new Intent(context, com.oblalin.aurora.Navigationdrawer.A_Home.SearchDetailBase_Activity.class)
                .putExtra("contentType", "GlobalSearch").putExtra("searchTerm", "\"" + term + "\""));
    }

    /** Opens the global search for the term as typed (no quotes). */
    public static void callGlobleSearch_withoutQuotes(String term, Context context) {
        context.startActivity(new Intent(context, com.oblalin.aurora.Navigationdrawer.A_Home.SearchDetailBase_Activity.class)
                .putExtra("contentType", "GlobalSearch").putExtra("searchTerm", term));
    }

    /** Whether the user may open the site from a list: a site that is not private, or one they belong to or run. */
    public static boolean initiateSiteOperation_FromSites_FullModel(Context context, com.oblalin.aurora.modelnew.home.siteListing.Latest site) {
        return !"private".equalsIgnoreCase(site.getAccess()) || site.getIsMember() || site.getIsOwner() || site.getIsManager();
    }

    /** Tells the open screens that the person was favourited (true) or unfavourited. */
    public static void postPeopleFavoriteUnfavorite(boolean isMarkingFavorite, String peopleId) {
        com.oblalin.aurora.bus.event.FavoriteEvent event = new com.oblalin.aurora.bus.event.FavoriteEvent();
        event.setId(peopleId);
        event.setMarkingFavorite(isMarkingFavorite);
        com.oblalin.aurora.bus.eventbus.favorite_unfavorite.PeopleFavoriteEventBus.getBusInstance().sendEvent(event);
    }

    /** Tells the open screens that the person was followed (true) or unfollowed. */
    public static void postPeopleFolowUnFollowEvent(boolean isFollowed, String peopleId) {
        com.oblalin.aurora.bus.event.FollowUnfollowEvent event = new com.oblalin.aurora.bus.event.FollowUnfollowEvent();
        event.setId(peopleId);
        event.setFollowed(isFollowed);
        com.oblalin.aurora.bus.eventbus.follow_unfollow.PeopleFollowUnfollowEventBus.getBusInstance().sendEvent(event);
    }
}
