// Stand-in for the Unity Ads SDK (com.unity3d.ads), whose ad service can't be reached here.
// initialize makes the placements asked for through isReady ready, later on the main thread, and
// reports each to the listener handed in with it; show plays a ready placement through to the end.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, INVALID_ARGUMENT }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Map<String, IUnityAdsListener> ready = new HashMap<>();

    public static boolean isReady(String placementId) {
        if (ready.containsKey(placementId)) return true;
        asked.add(placementId);
        return false;
    }

    public static void initialize(Activity activity, final String gameId, final IUnityAdsListener listener, boolean testMode) {
        final List<String> placements = new ArrayList<>(asked);
        asked.clear();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String placementId : placements) {
                    if (gameId == null || gameId.isEmpty() || placementId.isEmpty()) {
                        listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id or placement id: '" + gameId + "#" + placementId + "'");
                    } else {
                        ready.put(placementId, listener);
                        listener.onUnityAdsReady(placementId);
                    }
                }
            }
        });
    }

    /** Plays a ready placement once; one that is not ready shows nothing. */
    public static void show(Activity activity, String placementId) {
        IUnityAdsListener listener = ready.remove(placementId);
        if (listener == null) return;
        System.out.println("Unity ad shown: " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
