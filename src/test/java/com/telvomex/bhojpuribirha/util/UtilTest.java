/*
 * Pins Util's helpers that are backed by shared preferences under Robolectric, which gives each
 * test empty preferences. The tests cover the user id, app-open counting with the rate prompt, the
 * stored API key, the ad rules and the bundled fonts.
 */
package com.telvomex.bhojpuribirha.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void userIdIsSavedAndReadBack() {
        // An unset user id reads back as an empty string, not null.
        assertEquals("", Util.getUserId(context));
        Util.saveUserId(context, "42");
        assertEquals("42", Util.getUserId(context));
    }

    @Test
    public void rateDialogOnEveryThirdOpenUntilRated() {
        for (int open = 1; open <= 6; open++) {
            Util.updateAppOpenCount(context);
            assertEquals(open, Util.getAppOpenCount(context));
            // The prompt is due only on opens 3 and 6; for example open 4 gives 4 % 3 = 1, so
            // false.
            assertEquals(open % 3 == 0, Util.shouldShowRateDialog(context));
        }
        // Once the app is rated the prompt stays off, even though the count of 6 is a multiple of
        // 3.
        Util.saveAppRatedToTrue(context);
        assertFalse(Util.shouldShowRateDialog(context));
    }

    @Test
    public void youtubeApiKeyFallsBackToDevname() {
        // With nothing saved, the getter falls back to the fixed string shown.
        assertEquals("YOUR_YOUTUBE_API_KEY", Util.getYoutubeApiKey(context));
        Util.saveYoutubeApiKey(context, "saved-key");
        assertEquals("saved-key", Util.getYoutubeApiKey(context));
    }

    @Test
    public void adsFollowVisibilityAndShareCounts() {
        assertTrue(Util.shouldShowAds(context));
        SharedPreferences prefs = context.getSharedPreferences(Util.SHARED_PREFS, Context.MODE_PRIVATE);
        // Ads stay on while either share counter is nonzero: counts of 0 and 5 still show ads, and
        // 0 and 0 hide them.
        prefs.edit().putInt(Util.VIDEO_SHARE_COUNT, 0).putInt(Util.VIDEO_FB_SHARE_COUNT, 5).commit();
        assertTrue(Util.shouldShowAds(context));
        prefs.edit().putInt(Util.VIDEO_FB_SHARE_COUNT, 0).commit();
        assertFalse(Util.shouldShowAds(context));
        // clear() drops both counters, so only the visibility flag decides the outcome here.
        prefs.edit().clear().putBoolean(Util.ADS_VISIBILITY, false).commit();
        assertFalse(Util.shouldShowAds(context));
    }

    @Test
    public void givenFontsLoadAndMissingOneThrows() {
        for (String font : new String[]{Util.MUKTAVANI_BOLD, Util.MUKTAVANI_MEDIUM, Util.MUKTAVANI_SEMIBOLD}) {
            assertNotNull(Util.getTypeface(context, font));
        }
        // A font missing from the assets surfaces as a RuntimeException rather than a null return.
        assertThrows(RuntimeException.class, () -> Util.getTypeface(context, "Missing.ttf"));
    }
}
