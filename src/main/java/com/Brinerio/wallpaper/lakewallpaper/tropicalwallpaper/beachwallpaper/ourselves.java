/*
 * Loads and shows interstitial ads from one of three networks, with every piece of state held in
 * static fields and branches chosen by comparing networkType with type strings read from the
 * "wire" preferences. loadSettings and setNetwork must run before the load methods. loadAndShow
 * fills the primary slots and shows on arrival, while preload fills the Alt slots, which
 * isPreloadReady checks and showPreloaded shows. Both show methods bump per-day and all-time
 * counters, then either call showAd at once or start the nano activity, whose result reaches
 * showAd through onActivityResult. Ad callbacks count clicks under "ceramic"+date keys, which
 * clicksToday reads back.
 */
package com.Brinerio.wallpaper.lakewallpaper.tropicalwallpaper.beachwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Interstitial ad helper for the AdMob, Facebook and Unity networks.
 */
public class ourselves {

    /**
     * Shared handle to the "wire" preferences. Nearly every method reassigns it from its own
     * activity, and callbacks and showAd use whichever handle was assigned last.
     */
    private static SharedPreferences prefs;
    /**
     * appContext is set only by showPreloaded. toastContext is set by loadAndShow and preload, and
     * showLoaded also uses it as the context of the nano intent.
     */
    private static Context appContext, toastContext;
    /**
     * Reset to zero by the first loadSettings call and incremented by every loadAndShow and
     * preload call.
     */
    private static int loadCount = 0;

    /**
     * Lowercased by setNetwork and compared with the preference-loaded type strings using equals,
     * so a stored type containing uppercase letters never matches any branch.
     */
    private static String networkType;

    // Ads shown as soon as they are loaded
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private static InterstitialAd facebookInterstitial;
    /**
     * Set from a "gameId#placementId" id by loadAndShow and emptied at the start of each Unity
     * loadAndShow and by isPreloadReady.
     */
    public static String unityGameId = "", unityPlacement = "";

    // Ads preloaded for later display
    public static com.google.android.gms.ads.InterstitialAd admobInterstitialAlt;
    private static InterstitialAd facebookInterstitialAlt;
    /**
     * The same pair, set by preload and read by isPreloadReady and by showAd when fromCallback is
     * false.
     */
    public static String unityGameIdAlt = "", unityPlacementAlt = "";

    private static AdRequest adRequest;
    /**
     * Read by preload's click and finish callbacks when they fire, so a later preload call changes
     * which key they count under.
     */
    public static String preloadKey;
    /**
     * Set false by showPreloaded and true by showLoaded, then read by showAd to choose between the
     * Alt slot and the primary slot.
     */
    private static boolean fromCallback;
    /**
     * hostActivity is the activity of the latest load call and is used for class-name checks,
     * Unity shows and showLoaded's delay screen. currentActivity is set only by showPreloaded.
     */
    private static Activity hostActivity, currentActivity;

    /**
     * Request code for the nano screen. onActivityResult shows an ad only when the returned code
     * equals this value.
     */
    private static int activityRequestCode;
    /**
     * loadKey is written only by loadAndShow, lastAdKey by both load methods, and shownPlacement
     * by both show methods.
     */
    public static String loadKey, lastAdKey, shownPlacement;

    // Values read from shared preferences
    private static String errorSuffix, checkingValue;
    /**
     * Each defaults to the empty string when its preference key is missing. separator must be set
     * before any date key is built, because String.replace with a null target throws
     * NullPointerException.
     */
    private static String admobType, facebookType, unityType, emptyString, separator;

    /**
     * A null type throws NullPointerException here. Until this runs, the load methods throw on
     * networkType.equals, and their catch blocks absorb the exception.
     */
    public static void setNetwork(String type) {
        networkType = type.toLowerCase();
    }

    /**
     * Reads settings only while facebookType is null. A missing "follow" key yields the empty
     * string, not null, so every call after the first does nothing, even if the preferences have
     * changed since.
     */
    public static void loadSettings(Activity context) {
        if (facebookType == null) {
            prefs = context.getSharedPreferences("wire", Context.MODE_PRIVATE);
            loadCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("headphones", emptyString);
            checkingValue = prefs.getString("checking", emptyString);
            facebookType = prefs.getString("follow", emptyString);
            admobType = prefs.getString("shaktidhar", emptyString);
            unityType = prefs.getString("pulls", emptyString);
            // parseInt throws NumberFormatException when neither "divisions" nor the "checking"
            // fallback holds an integer. Nothing catches it here, so the exception reaches the
            // caller and separator stays unset.
            activityRequestCode = Integer.parseInt(prefs.getString("divisions", checkingValue));
            separator = "-";
        }
    }

    /**
     * Today's count of show attempts at this placement, as written by showPreloaded and showLoaded;
     * 0 when none are recorded.
     */
    public static long showsToday(Activity context, String placement) {
        // java.sql.Date.toString gives yyyy-mm-dd in the default time zone, and removing "-" turns
        // it into yyyymmdd. A placement "home" is therefore stored under "motley" + yyyymmdd +
        // "home", and each day starts a fresh key.
        String key = "motley" + new Date(System.currentTimeMillis()).toString().replace(separator, emptyString) + placement;
        prefs = context.getSharedPreferences("wire", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Returns today's count of clicks, app-leaves and Unity finishes recorded under this key by
     * the load callbacks, or 0 if none are recorded. The key is built the same way as in
     * showsToday, but with the "ceramic" prefix.
     */
    public static long clicksToday(Activity context, String eventKey) {
        String key = "ceramic" + new Date(System.currentTimeMillis()).toString().replace(separator, emptyString) + eventKey;
        prefs = context.getSharedPreferences("wire", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Counts every call under "pravin"+eventKey, even calls that return false. For example, with
     * startCount 2, interval 3 and maxCount 5, calls 1 and 2 return false, and calls 3, 6, 9 and
     * so on return true while the all-time "layak"+eventKey show count stays below 5.
     */
    public static boolean shouldShow(Activity context, String eventKey, Long startCount, Long interval, Long maxCount) {
        prefs = context.getSharedPreferences("wire", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "pravin" + eventKey;
        // The editor's change is not visible to getLong until apply, so the count is kept locally
        // and only the "layak" counter is read back below.
        long count = prefs.getLong(key, 0) + 1;
        editor.putLong(key, count);
        editor.apply();

        prefs = context.getSharedPreferences("wire", Context.MODE_PRIVATE);
        long shown = prefs.getLong("layak" + eventKey, 0);
        // Worked example: at count 6 with startCount 2, diff is 3, and 3 % 3 is 0. An interval of
        // zero throws ArithmeticException, and null Long arguments throw NullPointerException when
        // unboxed; this method catches neither.
        long diff = count - startCount - 1;
        return count > startCount && diff % interval == 0 && shown < maxCount;
    }

    /**
     * count is passed to showLoaded as its delay in milliseconds. AdMob shows through showLoaded
     * once loaded, Facebook shows inside its load callback, and Unity shows once its placement is
     * ready.
     */
    public static void loadAndShow(final String adId, final Activity activity, final Long count, final String key) {
        prefs = activity.getSharedPreferences("wire", Context.MODE_PRIVATE);
        try {
            // The callbacks below read hostActivity when they fire, so a later load from another
            // activity redirects their shows and preference writes.
            hostActivity = activity;
            toastContext = activity;
            lastAdKey = loadKey = key;
            // Counted before the load starts, whether or not it succeeds. After loadSettings it is
            // only ever incremented; isPreloadReady only needs it to be non-zero.
            loadCount++;

            // With no network set, networkType.equals throws NullPointerException, which the catch
            // at the end reports. An unknown network matches no branch and does nothing.
            if (networkType.equals(admobType)) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitial.setAdUnitId(adId);
                // adRequest is a shared static field that preload overwrites.
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Reads the current hostActivity, while count and key come from this call.
                        if (admobInterstitial != null) showLoaded(hostActivity, count, key);
                    }

                    @Override
                    public void onAdFailedToLoad(int code) {
                        System.out.println(code + errorSuffix);
                        // Error toasts appear only when the "materially" preference is true;
                        // otherwise the error goes only to standard output.
                        if (prefs.getBoolean("materially", false)) {
                            Toast.makeText(toastContext, code + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Counts one click under the load key and one under the stored "behaviour"
                        // value. If both resolve to the same key, the second put reads the same
                        // pre-apply value, so that key rises by 1, not 2.
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        // Uses the static loadKey value at callback time, not the key passed to
                        // this call. A later loadAndShow call therefore changes which key gets the
                        // count.
                        String eventKey = "ceramic" + date.replace(separator, emptyString) + loadKey;
                        editor.putLong(eventKey, 1 + prefs.getLong(eventKey, 0));
                        String behaviourKey = "ceramic" + date.replace(separator, emptyString) + prefs.getString("behaviour", emptyString);
                        editor.putLong(behaviourKey, 1 + prefs.getLong(behaviourKey, 0));
                        editor.apply();
                        // Refreshes the shared handle from hostActivity as it is at callback time.
                        prefs = hostActivity.getSharedPreferences("wire", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                admobInterstitial.loadAd(adRequest);
            } else if (networkType.equals(facebookType)) {
                // A new ad object replaces the previous one on every call.
                facebookInterstitial = new InterstitialAd(activity, adId);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("materially", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Facebook shows straight from its load callback and skips showLoaded.
                        // Unlike AdMob, this records no motley count and uses no delay screen.
                        if (facebookInterstitial != null) facebookInterstitial.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Counts a click under the "ceramic" keys, in the same way as the AdMob
                        // branch counts leaving the app.
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String eventKey = "ceramic" + date.replace(separator, emptyString) + loadKey;
                        editor.putLong(eventKey, 1 + prefs.getLong(eventKey, 0));
                        String behaviourKey = "ceramic" + date.replace(separator, emptyString) + prefs.getString("behaviour", emptyString);
                        editor.putLong(behaviourKey, 1 + prefs.getLong(behaviourKey, 0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("wire", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookInterstitial.loadAd();
            } else if (networkType.equals(unityType)) {
                // Unity ad ids come as "gameId#placementId"
                String[] parts = adId.split("#");
                // Cleared first, so a malformed id leaves both values empty for showAd and
                // isPreloadReady.
                unityGameId = "";
                unityPlacement = "";
                if (parts.length == 2) {
                    unityGameId = parts[0];
                    unityPlacement = parts[1];
                    // If the placement is not ready yet, initializes with a listener that shows
                    // the ad once it becomes ready. An already-ready placement is shown at once.
                    if (!UnityAds.isReady(unityPlacement)) {
                        // The "materially" flag is also passed as initialize's last argument,
                        // which is the test-mode flag in this UnityAds signature.
                        UnityAds.initialize(hostActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // Compares against unityPlacement as it is when the callback
                                // fires, so the ad shows only if no later call has changed or
                                // cleared that value.
                                if (s.equals(unityPlacement)) UnityAds.show(hostActivity, unityPlacement);
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both add to the "ceramic" counters, and
                                // SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String eventKey = "ceramic" + date.replace(separator, emptyString) + loadKey;
                                    editor.putLong(eventKey, 1 + prefs.getLong(eventKey, 0));
                                    String behaviourKey = "ceramic" + date.replace(separator, emptyString) + prefs.getString("behaviour", emptyString);
                                    editor.putLong(behaviourKey, 1 + prefs.getLong(behaviourKey, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("wire", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String eventKey = "ceramic" + date.replace(separator, emptyString) + loadKey;
                                    editor.putLong(eventKey, 1 + prefs.getLong(eventKey, 0));
                                    String behaviourKey = "ceramic" + date.replace(separator, emptyString) + prefs.getString("behaviour", emptyString);
                                    editor.putLong(behaviourKey, 1 + prefs.getLong(behaviourKey, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("wire", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("materially", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("materially", false));
                    } else {
                        // This path skips showLoaded, so no "motley" or "layak" counts are
                        // recorded for the show.
                        UnityAds.show(hostActivity, unityPlacement);
                    }
                } else {
                    // Reached only for an id that does not split into exactly two parts.
                    if (prefs.getBoolean("materially", false)) {
                        Toast.makeText(toastContext, prefs.getString("backups", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception thrown while the load is being set up is reported and the method
            // returns normally. Exceptions from later callbacks are not caught here.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("materially", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an ad without showing it; showPreloaded shows it later. Sets preloadKey for click
     * counting and, unlike loadAndShow, leaves loadKey unchanged.
     */
    public static void preload(final String adId, final Activity activity, final String key) {
        prefs = activity.getSharedPreferences("wire", Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            toastContext = activity;
            // Only preloadKey and lastAdKey change, so loadAndShow's callbacks keep counting under
            // loadKey.
            preloadKey = key;
            lastAdKey = key;
            loadCount++;

            if (networkType.equals(admobType)) {
                // Each call replaces the Alt ad object. The empty onAdLoaded means nothing is
                // shown until showPreloaded runs, and isPreloadReady polls isLoaded.
                admobInterstitialAlt = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitialAlt.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitialAlt.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int code) {
                        // Preload errors are logged under the tag "ambien", and the code and
                        // errorSuffix are joined with no space.
                        Log.e("ambien", code + errorSuffix);
                        if (prefs.getBoolean("materially", false)) {
                            Toast.makeText(toastContext, code + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        // Uses preloadKey as it is when the callback fires.
                        String eventKey = "ceramic" + date.replace(separator, emptyString) + preloadKey;
                        editor.putLong(eventKey, 1 + prefs.getLong(eventKey, 0));
                        String behaviourKey = "ceramic" + date.replace(separator, emptyString) + prefs.getString("behaviour", emptyString);
                        editor.putLong(behaviourKey, 1 + prefs.getLong(behaviourKey, 0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("wire", Context.MODE_PRIVATE);
                    }
                });
                admobInterstitialAlt.loadAd(adRequest);
            } else if (networkType.equals(facebookType)) {
                facebookInterstitialAlt = new InterstitialAd(activity, adId);
                facebookInterstitialAlt.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("ambien", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("materially", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Nothing happens on load; isPreloadReady detects readiness through
                    // isAdLoaded.
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String eventKey = "ceramic" + date.replace(separator, emptyString) + preloadKey;
                        editor.putLong(eventKey, 1 + prefs.getLong(eventKey, 0));
                        String behaviourKey = "ceramic" + date.replace(separator, emptyString) + prefs.getString("behaviour", emptyString);
                        editor.putLong(behaviourKey, 1 + prefs.getLong(behaviourKey, 0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("wire", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookInterstitialAlt.loadAd();
            } else if (networkType.equals(unityType)) {
                // Parsed the same way as in loadAndShow.
                String[] splitIds = adId.split("#");
                unityGameIdAlt = "";
                unityPlacementAlt = "";
                if (splitIds.length == 2) {
                    unityGameIdAlt = splitIds[0];
                    unityPlacementAlt = splitIds[1];
                    // If the placement is already ready, nothing more is done. Otherwise
                    // initialization starts with a listener whose ready callback does nothing, so
                    // the ad waits for showPreloaded.
                    if (!UnityAds.isReady(unityPlacementAlt)) {
                        UnityAds.initialize(hostActivity, unityGameIdAlt, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    // Counts under preloadKey. COMPLETED and ERROR are counted the
                                    // same way, and SKIPPED is not counted.
                                    String eventKey = "ceramic" + date.replace(separator, emptyString) + preloadKey;
                                    editor.putLong(eventKey, 1 + prefs.getLong(eventKey, 0));
                                    String behaviourKey = "ceramic" + date.replace(separator, emptyString) + prefs.getString("behaviour", emptyString);
                                    editor.putLong(behaviourKey, 1 + prefs.getLong(behaviourKey, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("wire", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String eventKey = "ceramic" + date.replace(separator, emptyString) + preloadKey;
                                    editor.putLong(eventKey, 1 + prefs.getLong(eventKey, 0));
                                    String behaviourKey = "ceramic" + date.replace(separator, emptyString) + prefs.getString("behaviour", emptyString);
                                    editor.putLong(behaviourKey, 1 + prefs.getLong(behaviourKey, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("wire", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("materially", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("materially", false));
                    }
                }
            } else {
                if (prefs.getBoolean("materially", false)) {
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("wire", Context.MODE_PRIVATE).getString("backups", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // Both prints the message and logs it under "ambien".
            Log.e("ambien", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("materially", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only when all three hold: the caller is the same activity class that started the load,
     * at least one load was started, and the preloaded ad of the current network is ready. For
     * Unity it also clears the placement ids set by loadAndShow.
     */
    public static boolean isPreloadReady(Activity context) {
        // Returns false before any load has set hostActivity.
        if (hostActivity == null || context == null) return false;
        prefs = context.getSharedPreferences("wire", Context.MODE_PRIVATE);
        // Compares class names only, so a different instance of the same activity class passes
        // this check.
        if (!hostActivity.getLocalClassName().equals(context.getLocalClassName())) {
            return false;
        }
        try {
            // With no load since loadSettings reset the counter, the result is false without
            // checking any network.
            if (loadCount != 0) {
                if (networkType.equals(admobType)) {
                    return admobInterstitialAlt != null && admobInterstitialAlt.isLoaded();
                }
                if (networkType.equals(facebookType)) {
                    return facebookInterstitialAlt != null && facebookInterstitialAlt.isAdLoaded();
                }
                if (networkType.equals(unityType)) {
                    unityGameId = "";
                    unityPlacement = "";
                    // Readiness is checked for the preloaded placement unityPlacementAlt, not the
                    // one from loadAndShow.
                    return UnityAds.isReady(unityPlacementAlt);
                }
                // Unknown network: optionally shows the "backups" toast, then returns false.
                if (prefs.getBoolean("materially", false)) {
                    Toast.makeText(context, prefs.getString("backups", emptyString), Toast.LENGTH_LONG).show();
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            Log.e("ambien", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("materially", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * If no load has set hostActivity, the class check throws NullPointerException, and the catch
     * only logs it.
     */
    public static void showPreloaded(Activity activity, long delayMs, String placementName) {
        prefs = activity.getSharedPreferences("wire", Context.MODE_PRIVATE);
        fromCallback = false;
        try {
            currentActivity = activity;
            appContext = activity.getApplicationContext();
            // A call from an activity class other than the one that loaded returns early, before
            // any counter is written.
            if (!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("materially", false)) {
                    Toast.makeText(appContext, prefs.getString("treat", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }
            shownPlacement = placementName;
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            // Increments the per-day placement count, the per-day "behaviour" count and the
            // all-time "layak" count that shouldShow caps against. These counts are written before
            // the show, even if showAd later finds no ad.
            String placementKey = "motley" + date.replace(separator, emptyString) + placementName;
            editor.putLong(placementKey, 1 + prefs.getLong(placementKey, 0));
            String behaviourKey = "motley" + date.replace(separator, emptyString) + prefs.getString("behaviour", emptyString);
            editor.putLong(behaviourKey, 1 + prefs.getLong(behaviourKey, 0));
            editor.putLong("layak" + placementName, 1 + prefs.getLong("layak" + placementName, 0));
            editor.apply();

            prefs = activity.getSharedPreferences("wire", Context.MODE_PRIVATE);
            // A non-zero delay goes through the nano screen. The ad is shown only when that
            // screen's result reaches onActivityResult with RESULT_OK and the matching request
            // code.
            if (delayMs != 0) {
                // The screen is started from currentActivity, so showAd runs only if that
                // activity's result is passed on to onActivityResult here.
                Intent intent = new Intent(appContext, nano.class);
                intent.putExtra("pukhraj", delayMs);
                intent.putExtra("runtime", prefs.getString("runtime", emptyString));
                currentActivity.startActivityForResult(intent, activityRequestCode);
            } else {
                // fromCallback is false here, so showAd picks the Alt slot filled by preload.
                showAd();
            }
        } catch (Exception e) {
            Log.e("ambien", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("materially", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the ad loaded by loadAndShow; setting fromCallback to true tells showAd to use that
     * slot.
     */
    public static void showLoaded(Activity activity, long delayMs, String placementName) {
        prefs = activity.getSharedPreferences("wire", Context.MODE_PRIVATE);
        fromCallback = true;
        try {
            // Records the same three counters as showPreloaded, but without checking the activity
            // class.
            shownPlacement = placementName;
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String placementKey = "motley" + date.replace(separator, emptyString) + placementName;
            editor.putLong(placementKey, 1 + prefs.getLong(placementKey, 0));
            String behaviourKey = "motley" + date.replace(separator, emptyString) + prefs.getString("behaviour", emptyString);
            editor.putLong(behaviourKey, 1 + prefs.getLong(behaviourKey, 0));
            editor.putLong("layak" + placementName, 1 + prefs.getLong("layak" + placementName, 0));
            editor.apply();

            prefs = activity.getSharedPreferences("wire", Context.MODE_PRIVATE);
            if (delayMs != 0) {
                // During the delay screen "noteworthy" holds the "blogger" value; showAd
                // overwrites it with "celeron" just before showing.
                prefs.edit().putString("noteworthy", prefs.getString("blogger", emptyString)).apply();
                // The intent uses toastContext, and the result returns to hostActivity, which is
                // the activity of the latest load call.
                Intent intent = new Intent(toastContext, nano.class);
                intent.putExtra("pukhraj", delayMs);
                intent.putExtra("runtime", prefs.getString("runtime", emptyString));
                hostActivity.startActivityForResult(intent, activityRequestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            // Exceptions are only toasted here, and only when "materially" is true; nothing is
            // logged.
            if (prefs.getBoolean("materially", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases ads for the current network. AdMob objects are only dropped, Facebook ones are
     * destroyed, and Unity needs nothing. Does nothing while no network has been set by setNetwork.
     */
    public static void release(Activity context) {
        // Fields and the Unity placement ids are left as they are; only the AdMob references are
        // cleared.
        try {
            if (networkType != null) {
                if (networkType.equals(admobType)) {
                    if (admobInterstitialAlt != null) admobInterstitialAlt = null;
                    if (admobInterstitial != null) admobInterstitial = null;
                } else if (networkType.equals(facebookType)) {
                    if (facebookInterstitialAlt != null) facebookInterstitialAlt.destroy();
                    if (facebookInterstitial != null) facebookInterstitial.destroy();
                } else if (!networkType.equals(unityType)) {
                    if (prefs.getBoolean("materially", false)) {
                        Toast.makeText(context, prefs.getString("backups", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("ambien", e.getMessage());
            if (prefs.getBoolean("materially", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Package-private entry point for the nano screen's result. A cancelled result or a different
     * request code does nothing, and the loaded ad stays in its slot.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == activityRequestCode && resultCode == Activity.RESULT_OK) {
            showAd();
        }
    }

    /**
     * Which ad is shown depends on fromCallback, which is set by whichever of showPreloaded or
     * showLoaded ran last. True picks the ad loaded by loadAndShow; false picks the one loaded by
     * preload. "noteworthy" is written just before each show call, and only when an AdMob or
     * Facebook ad object exists.
     */
    static void showAd() {
        try {
            // The "celeron" value is copied into "noteworthy" just before a show, replacing what
            // showLoaded stored there for the delay screen.
            String dest = prefs.getString("celeron", emptyString);
            if (networkType.equals(admobType)) {
                if (fromCallback) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("noteworthy", dest).apply();
                        admobInterstitial.show();
                    }
                } else if (admobInterstitialAlt != null) {
                    prefs.edit().putString("noteworthy", dest).apply();
                    admobInterstitialAlt.show();
                }
            } else if (networkType.equals(facebookType)) {
                if (fromCallback) {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("noteworthy", dest).apply();
                        facebookInterstitial.show();
                    }
                } else if (facebookInterstitialAlt != null) {
                    prefs.edit().putString("noteworthy", dest).apply();
                    facebookInterstitialAlt.show();
                }
            } else if (networkType.equals(unityType)) {
                if (fromCallback) {
                    // Unlike the AdMob and Facebook branches, "noteworthy" is written even when
                    // the placement id is empty.
                    prefs.edit().putString("noteworthy", dest).apply();
                    // Unity shows by placement id: unityPlacement comes from loadAndShow,
                    // unityPlacementAlt from preload.
                    // Either is empty if its id did not split into two parts.
                    UnityAds.show(hostActivity, unityPlacement);
                } else {
                    prefs.edit().putString("noteworthy", dest).apply();
                    UnityAds.show(hostActivity, unityPlacementAlt);
                }
            } else if (prefs.getBoolean("materially", false)) {
                // Shows the "backups" toast when networkType matches no known type and
                // "materially" is true.
                Toast.makeText(toastContext, prefs.getString("backups", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // An exception from a show call, such as networkType being null, is logged and
            // optionally toasted and is never rethrown.
            Log.e("ambien", e.getMessage());
            if (prefs.getBoolean("materially", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
