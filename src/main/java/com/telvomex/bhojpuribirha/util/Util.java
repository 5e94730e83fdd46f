/*
 * Static helpers around one private SharedPreferences file named by SHARED_PREFS, which stores the
 * user id, an app-open count, a YouTube API key, share counts, an ads flag and a rated flag. The
 * class also holds the backend constants and loads fonts from assets. Each accessor reopens the
 * preferences by name, and writes use apply(), so the disk write is queued in the background while
 * later in-memory reads see the new value at once. Getters fall back to defaults when a key was
 * never written, and those defaults differ from method to method.
 */
package com.telvomex.bhojpuribirha.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.telvomex.bhojpuribirha.R;

public class Util {

    // SharedPrefs keys
    public static final String SHARED_PREFS = "sharedPrefs";
    /**
     * These are preference keys; renaming one orphans any value already stored under the old key.
     */
    public static final String USER_ID = "userid";
    public static final String APP_OPEN_COUNT = "appOpencount";
    public static final String YOUTUBE_API_KEY = "youtubeApi";
    public static final String VIDEO_SHARE_COUNT = "videoShare";
    public static final String VIDEO_FB_SHARE_COUNT = "videoFbShare";
    public static final String ADS_VISIBILITY = "adsVisibility";
    public static final String IS_APP_RATED = "isAppRated";

    /**
     * The trailing slash makes relative paths such as getCategories.php resolve under appapi/
     * instead of replacing its last segment.
     */
    public static final String BASE_URL = "http://backend.example/appapi/";
    public static final String BASE_URL_FOR_AD = "http://backend.example/adstack/";
    /**
     * This value is also built into every ApiService path as the dbname parameter.
     */
    public static final String DB_NAME = "spt_bhojpuri_birha";

    public static final String EXIT_VIDEO_ID = "exitvideoid";

    /**
     * These are file names inside the assets fonts/ folder, meant to be passed to getTypeface.
     */
    public static final String MUKTAVANI_BOLD = "MuktaVaani-Bold.ttf";
    public static final String MUKTAVANI_MEDIUM = "MuktaVaani-Medium.ttf";
    public static final String MUKTAVANI_SEMIBOLD = "MuktaVaani-SemiBold.ttf";

    /**
     * The method builds fonts/ plus the name and loads it from assets; each call creates a new
     * Typeface, and a missing file makes createFromAsset throw.
     */
    public static Typeface getTypeface(Context context, String typefaceName){
        String path = "fonts/" + typefaceName;
        return Typeface.createFromAsset(context.getAssets(), path);
    }

    public static void saveUserId(Context context, String userId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_ID, userId);
        editor.apply();
    }

    public static String getUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Returns an empty string, not null, when no id has been saved.
        return sharedPreferences.getString(USER_ID, "");
    }

    public static int getAppOpenCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // This read defaults to 1, while updateAppOpenCount starts from 0, so both the first read
        // and the first increment give 1.
        return sharedPreferences.getInt(APP_OPEN_COUNT, 1);
    }

    public static void updateAppOpenCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // The first call stores 0+1 = 1 and the second stores 2.
        int appOpenCount = sharedPreferences.getInt(APP_OPEN_COUNT, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(APP_OPEN_COUNT, appOpenCount+1);
        editor.apply();
    }

    public static String getYoutubeApiKey(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Falls back to the devname string resource until a key has been saved.
        return sharedPreferences.getString(YOUTUBE_API_KEY, context.getResources().getString(R.string.devname));
    }

    public static void saveYoutubeApiKey(Context context, String apiKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(YOUTUBE_API_KEY, apiKey);
        editor.apply();
    }

    public static boolean shouldShowAds(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Ads show only when the stored flag is true (default true), at least one share counter is
        // nonzero, and the ADS_VISIBILITY resource is exactly YES. The share counts default to 10
        // and 1, so a fresh install counts as having shares, and both must be stored as 0 to turn
        // ads off through this check.
        int numberOfShares = sharedPreferences.getInt(VIDEO_SHARE_COUNT, 10);
        int numberOfFbShares = sharedPreferences.getInt(VIDEO_FB_SHARE_COUNT, 1);
        boolean hasShares = numberOfShares != 0 || numberOfFbShares != 0;
        return sharedPreferences.getBoolean(ADS_VISIBILITY, true) && hasShares && context.getString(R.string.ADS_VISIBILITY).equals("YES");
    }

    public static boolean shouldShowRateDialog(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        boolean isAppRated = sharedPreferences.getBoolean(IS_APP_RATED, false);
        if (isAppRated) {
            return false;
        }
        // With the default of 1, the first launch gives 1 % 3 = 1 and no dialog, while counts 3, 6
        // and 9 return true.
        int appOpenCount = sharedPreferences.getInt(APP_OPEN_COUNT, 1);

        // Ask for a rating on every third app open
        return appOpenCount % 3 == 0;
    }

    /**
     * Once this flag is set, shouldShowRateDialog always returns false, because nothing in this
     * class clears it.
     */
    public static void saveAppRatedToTrue(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_APP_RATED, true);
        editor.apply();
    }
}
