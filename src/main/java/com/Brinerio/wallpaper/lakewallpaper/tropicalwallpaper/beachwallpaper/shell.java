/*
 * This Android screen reads its texts, tags, URL parts and counters from the "wire" preferences
 * and builds its buttons. In onCreate it decides, through the ourselves helper and limits parsed
 * from the "kaufman" JSON, whether to call loadAndShow for openPlacement, whether to show a rating
 * prompt, and whether to preload continuePlacement. The primary button opens the store, a browser
 * URL or the bookmarks activity. The secondary button calls showPreloaded or closes the screen,
 * and a third button always closes it. The "noteworthy" preference is the shared state: it is
 * reset to baselineTag in onCreate, onResume and onDestroy and set to browserTag before a browser
 * launch, and from the second onResume on its value decides whether the screen stays or finishes.
 */
package com.Brinerio.wallpaper.lakewallpaper.tropicalwallpaper.beachwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class shell extends Activity {

    SharedPreferences prefs;
    partitions settings;

    Button primaryButton, secondaryButton;
    private InterstitialAd interstitialAd;
    /**
     * rateCount mirrors the stored "grave" and primaryOnlyCount mirrors "eureka". Both are raised
     * in memory when their stored value is raised, so the tests that use the fields change at
     * once. counterA to counterD come from four stored longs. resumeCount counts onResume calls
     * since onCreate.
     */
    long festivalCount, rateCount, primaryOnlyCount, resumeCount, counterA, counterB, counterC, counterD;

    SharedPreferences.Editor editor;

    /**
     * Every value except announcement is read once in onCreate from "wire", with "" when the key
     * is missing; announcement is always "". delayTag, adTag, baselineTag and browserTag are
     * compared with or written to "noteworthy".
     */
    String
            fallbackUriPrefix,continuePlacement,browserTag,totalPlacement,typeA,typeB,storePackage,
            announcement,errorSuffix,emptyValue,cheapest,redirectedValue,boyfriendValue,pontiacValue,
            rooseveltValue,mayotteValue,baseUrl,storeUriPrefix, defaultValue,expectedPresumably,
            openPlacement,adTag,baselineTag,delayTag;

    /**
     * This comes from the "oval" string and is added as flags to the browser intent.
     */
    int intentFlags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Writes the shipped settings that "wire" does not hold yet, once.
        PreferenceManager.setDefaultValues(this, "wire", MODE_PRIVATE, R.xml.wire, false);

        // After onCreate the first onResume raises this to 1, which skips the "noteworthy" check;
        // only later resumes, for example after returning from the browser or store, run it.
        resumeCount = 0;

        settings = new partitions();

        prefs = getSharedPreferences("wire", MODE_PRIVATE);
        baselineTag = prefs.getString("avenue", "");
        openPlacement = prefs.getString("budapest", "");
        continuePlacement = prefs.getString("walker", "");
        delayTag = prefs.getString("blogger", "");
        adTag = prefs.getString("celeron", "");
        browserTag = prefs.getString("irons", "");
        totalPlacement = prefs.getString("behaviour", "");
        typeA = prefs.getString("responded", "");
        typeB = prefs.getString("nirmalya", "");
        storePackage = prefs.getString("male", "");
        announcement = "";
        errorSuffix = prefs.getString("headphones", "");
        emptyValue = prefs.getString("empty", "");
        cheapest = prefs.getString("precursor", "");
        redirectedValue = prefs.getString("redirected", "");
        boyfriendValue = prefs.getString("boyfriend", "");
        pontiacValue = prefs.getString("pontiac", "");
        rooseveltValue = prefs.getString("roosevelt", "");
        storeUriPrefix = prefs.getString("motive", "");
        fallbackUriPrefix = prefs.getString("rammstein", "");
        baseUrl = prefs.getString("alexandria", "");
        mayotteValue = prefs.getString("mayotte", "");
        defaultValue = prefs.getString("agendas", "");
        expectedPresumably = prefs.getString("cyclone", "");
        // Integer.parseInt throws NumberFormatException unless "oval", or "agendas" when "oval" is
        // missing, holds a decimal integer, so onCreate cannot finish without one.
        intentFlags = Integer.parseInt(prefs.getString("oval", defaultValue));

        getSharedPreferences("wire", MODE_PRIVATE).edit().putString("noteworthy", baselineTag).apply();

        Gson gson = new Gson();
        // "kaufman" must hold a JSON object: Gson returns null for an empty string, and obj's
        // fields are read below without a null check.
        String json = prefs.getString("kaufman", "");

        partitions obj = gson.fromJson(json, partitions.class);

        // These four counts feed the hide-the-secondary-button test and the parity test in
        // ActionClickListener; they are read once, so later changes to the stored values only show
        // up on the next onCreate.
        counterA = prefs.getLong("tapomay", 0);
        counterB = prefs.getLong("parvatinandan", 0);
        counterC = prefs.getLong("governors", 0);
        counterD = prefs.getLong("thinakaran", 0);
        festivalCount = prefs.getLong("festivals", 0);
        rateCount = prefs.getLong("grave", 0);
        primaryOnlyCount = prefs.getLong("eureka", 0);

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.terminal);

        primaryButton = findViewById(R.id.stated);
        primaryButton.setText(prefs.getString("lake", ""));
        secondaryButton = findViewById(R.id.smritiman);
        secondaryButton.setText(prefs.getString("element", ""));

        primaryButton.setOnClickListener(new ActionClickListener(this));
        secondaryButton.setOnClickListener(new ContinueClickListener(this));

        Button finishButton = findViewById(R.id.jwalia);
        RatingBar ratingBar = findViewById(R.id.sadeepan);
        // The rating bar stays hidden unless the rating branch below makes it visible.
        ratingBar.setVisibility(View.GONE);

        finishButton.setOnClickListener(new FinishClickListener(this));

        // bodies is built from this string, so null becomes "".
        if (obj.elsevier31 == null) obj.elsevier31 = "";
        // Called before any other ourselves call in this method.
        ourselves.loadSettings(this);

        bodies advertisement = new bodies(obj.elsevier31);

        // This is tested twice: it blocks the rating prompt and gates loadAndShow further down.
        boolean shownAd = false;

        // The ad here needs "grave" below 1 and "mumtaz" set; shownAd turns true only when
        // shouldShow reports success.
        if (ourselves.showsToday(this, openPlacement) < advertisement.shyam && ourselves.clicksToday(this, openPlacement) < advertisement.altogether  && prefs.getLong("grave", 0) < 1 && prefs.getBoolean("mumtaz", false)) {
            if (ourselves.shouldShow(this, openPlacement, advertisement.garland, advertisement.visitors, advertisement.pensions)) {
            shownAd = true;
            }
        }

        // The rating prompt appears only while no ad was shown, "grave" is below 1 and "eureka" is
        // below 5; each leaveOnlyPrimaryButton call adds 1 to "eureka".
        if (ourselves.showsToday(this, totalPlacement) == 0 && !shownAd && rateCount < 1 && primaryOnlyCount < 5) {
            TextView utsavText = findViewById(R.id.utsav);
            // The rating branch shows the "supporting" text; the else branch shows "lagoon" in the
            // same view.
            utsavText.setText(prefs.getString("supporting", ""));
            ratingBar.setVisibility(View.VISIBLE);
            gson = new Gson();
            json = prefs.getString("kaufman", "");

            // obj is replaced here, so the elsevier32 read after this block uses the re-parsed
            // object; both parses read the same "kaufman" string.
            obj = gson.fromJson(json, partitions.class);

            if (obj.elsevier32 == null) obj.elsevier32 = "";
            new bodies(obj.elsevier32);

            // Leave only the primary button, centered
            if ((!prefs.getBoolean("mumtaz", false) || ourselves.showsToday(this, totalPlacement) == 0)
                    && counterA + counterB > obj.desktops && obj.presumably.equals(expectedPresumably)
                    || counterC + counterD > 15 && counterA + counterB > 1) {
                // && binds tighter than ||, so this runs when the first three tests all hold, or
                // on their own when counterC + counterD exceeds 15 and counterA + counterB exceeds
                // 1. For example C+D = 16 and A+B = 2 hides the secondary button whatever "mumtaz"
                // and presumably hold.
                leaveOnlyPrimaryButton();
            }
        }
        else
        {
            TextView utsavText = findViewById(R.id.utsav);
            utsavText.setText(prefs.getString("lagoon", ""));
        }

        TextView expectedTimeText = findViewById(R.id.airborne);
        expectedTimeText.setText(prefs.getString("neonatal", ""));

        TextView expectedInstallText = findViewById(R.id.differing);
        expectedInstallText.setText(prefs.getString("paths", ""));

        if(shownAd) {
            // The network is set before loadAndShow so the request uses the network named by this
            // placement's sermons value.
            ourselves.setNetwork(advertisement.sermons);

            ourselves.loadAndShow(advertisement.slippery, shell.this, advertisement.samyak, openPlacement);
        }

        if (obj.elsevier32 == null) obj.elsevier32 = "";
        bodies nextAd = new bodies(obj.elsevier32);

        // Same gate as ContinueClickListener and onResume; all three read "grave" from prefs
        // rather than the rateCount field.
        if ((ourselves.showsToday(this,continuePlacement) < nextAd.shyam && ourselves.clicksToday(this, continuePlacement) < nextAd.altogether &&  prefs.getLong("grave", 0) < 1 && prefs.getBoolean("mumtaz", false)) ) {

           ourselves.setNetwork(nextAd.sermons);

           // The preload is for continuePlacement, which ContinueClickListener checks with
           // isPreloadReady and onResume renews.
           ourselves.preload(nextAd.slippery,this, continuePlacement);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves "noteworthy" at its baseline so the next run starts from baselineTag.
        getSharedPreferences("wire", MODE_PRIVATE).edit().putString("noteworthy", baselineTag).apply();
        super.onDestroy();
    }

    /**
     * Closes the screen with no preference writes; onDestroy then resets "noteworthy".
     */
    class FinishClickListener implements View.OnClickListener {

        final shell activity;

        FinishClickListener(shell activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            activity.finish();
        }
    }

    /**
     * The secondary button. Unlike ActionClickListener it parses "kaufman" again on each click, so
     * it uses the stored JSON as it is at click time.
     */
    class ContinueClickListener implements View.OnClickListener {

        final shell activity;

        ContinueClickListener(shell activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Gson gson;
            String json;

            gson = new Gson();
            json = prefs.getString("kaufman", "");

            // The JSON must parse to an object here too, as elsevier32 is read without a null
            // check.
            partitions obj = gson.fromJson(json, partitions.class);
            if (obj.elsevier32 == null) obj.elsevier32 = "";
            bodies nextAd = new bodies(obj.elsevier32);

            // Any failed gate, or a false result from shouldShow or isPreloadReady, closes the
            // screen; only the full pass stays and calls showPreloaded.
            if (ourselves.showsToday(activity,continuePlacement) < nextAd.shyam && ourselves.clicksToday(activity, continuePlacement) < nextAd.altogether &&  prefs.getLong("grave", 0) < 1 && prefs.getBoolean("mumtaz", false) ) {
                if (ourselves.shouldShow(activity, continuePlacement, nextAd.garland, nextAd.visitors, nextAd.pensions)) {

                    if(ourselves.isPreloadReady(activity)) {

                        // Only this path leaves the screen open; whether it closes later depends
                        // on onResume and the "noteworthy" value at that point.
                        ourselves.showPreloaded(activity,nextAd.samyak, continuePlacement);

                    }
                    else
                    {
                        activity.finish();
                    }
                }
                else
                {
                   activity.finish();
                }

            }
            else {
                activity.finish();
            }
        }
    }

    /**
     * The primary button. config is parsed once when the listener is built in onCreate, so later
     * changes to "kaufman" are not seen by its billing test.
     */
    class ActionClickListener implements View.OnClickListener {

        partitions config;
        final shell activity;

        ActionClickListener(shell activity) {
            Gson gson = new Gson();
            String json;
            json = prefs.getString("kaufman", "");
            config = gson.fromJson(json, partitions.class);
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // This uses the same three tests as the rating prompt in onCreate, but reads the
            // fields, so once rateCount reaches 1 in this screen a further tap falls through to
            // the branches below.
            if (ourselves.showsToday(activity,totalPlacement) == 0 && rateCount < 1 && primaryOnlyCount < 5) {
                try {
                    // "grave" is raised only after openStore returns; if it throws
                    // ActivityNotFoundException the count stays and the screen closes.
                    openStore(activity, activity.getPackageName());
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("grave", 1+activity.prefs.getLong("grave", 0));
                    activity.editor.apply();
                    prefs = getSharedPreferences("wire", MODE_PRIVATE);
                    // This keeps the field in step with the stored "grave". With 0 before the tap,
                    // both become 1, and the first branch and the ad gates that need "grave" below
                    // 1 stop passing.
                    rateCount = rateCount + 1;

                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }
            }
            else if ((activity.counterA + activity.counterB) % 2 == 0 && config.billing.toLowerCase().equals(typeA) || config.billing.toLowerCase().equals(typeB)) {

                // Reached when (counterA + counterB is even and the lower-cased billing equals
                // typeA) or billing equals typeB, whatever the parity. For example A+B = 3 with
                // typeA billing goes to bookmarks instead, and config.billing must not be null.
                // The URL is baseUrl followed by the stored "lisa" value.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl+ activity.prefs.getString("lisa", "")));

                browserIntent.addFlags(intentFlags);

                try {
                    // Written before the launch so onResume sees browserTag and finishes, unless
                    // browserTag equals one of the tags it accepts.
                    getSharedPreferences("wire", MODE_PRIVATE).edit().putString("noteworthy", browserTag).apply();
                    activity.startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }

            } else {

                // This path writes no preferences, so "noteworthy" keeps its value when the screen
                // resumes.
                Intent i = new Intent(activity, bookmarks.class);
                activity.startActivity(i);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumeCount = resumeCount+1;

        Gson gson;
        String json;

        boolean launched = false;

        // The whole check, the preload and the reset of "noteworthy" below run only from the
        // second resume on.
        if(resumeCount > 1 ) {
            // Must read "noteworthy" before it is reset to baselineTag further down.
            if ((getSharedPreferences("wire", MODE_PRIVATE).getString("noteworthy", "")).equals(delayTag)) {
                launched = true;
            } else if ((getSharedPreferences("wire", MODE_PRIVATE).getString("noteworthy", "")).equals(adTag)) {
                // With adTag stored, the screen stays only if shownPlacement equals openPlacement.
                // It finishes when that is continuePlacement or anything else, because launched
                // stays false.
                if (ourselves.shownPlacement.equals(openPlacement)) {
                    launched = true;
                } else if (ourselves.shownPlacement.equals(continuePlacement)) {
                    launched = false;
                }
            } else if ((getSharedPreferences("wire", MODE_PRIVATE).getString("noteworthy", "")).equals(baselineTag)) {
                launched = true;
            }

        if(launched) {
            gson = new Gson();
            json = prefs.getString("kaufman", "");

            partitions obj = gson.fromJson(json, partitions.class);
            if (obj.elsevier32 == null) obj.elsevier32 = "";
            bodies nextAd = new bodies(obj.elsevier32);

            // The gate matches onCreate's preload gate, so a renewed preload needs the same
            // limits, "grave" below 1 and "mumtaz" true.
            if (ourselves.showsToday(this,continuePlacement) < nextAd.shyam && ourselves.clicksToday(this, continuePlacement) < nextAd.altogether &&  prefs.getLong("grave", 0) < 1 && prefs.getBoolean("mumtaz", false) ) {

                    if (ourselves.isPreloadReady(this)) {

                        // With isPreloadReady true the ad is requested only when preloadKey differs
                        // from continuePlacement.
                        if (!ourselves.preloadKey.equals(continuePlacement)) {
                            // The ready preload for another key is released before
                            // continuePlacement is preloaded in its place.
                            ourselves.release(this);

                            ourselves.setNetwork(nextAd.sermons);

                            ourselves.preload(nextAd.slippery,this, continuePlacement);
                        }

                    } else {

                        ourselves.setNetwork(nextAd.sermons);

                        ourselves.preload(nextAd.slippery,this, continuePlacement);
                    }

            }
            }

        // Both branches reset "noteworthy" to baselineTag, so a later resume with no new write
        // counts as launched; only the not-launched path finishes.
        if (!launched) {
            getSharedPreferences("wire", MODE_PRIVATE).edit().putString("noteworthy", baselineTag).apply();
            finish();
        }
        else
        {
            getSharedPreferences("wire", MODE_PRIVATE).edit().putString("noteworthy", baselineTag).apply();
        }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results are forwarded only to ourselves; this class keeps no request codes of its own.
        ourselves.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds storeUriPrefix + packageName and targets the store app whose package equals
     * storePackage. If no resolved activity matches, including an empty result list, it starts a
     * plain view intent for fallbackUriPrefix + packageName. Either startActivity may throw
     * ActivityNotFoundException, which ActionClickListener catches by finishing.
     */
    public void openStore(Context context, String packageName) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUriPrefix + packageName));

        PackageManager manager = context.getPackageManager();

        // Only the first resolved activity whose package equals storePackage is targeted
        // explicitly.
        List<ResolveInfo> infoList = manager.queryIntentActivities(marketIntent, 0);
        boolean found = false;
        for (ResolveInfo info : infoList) {
            if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ActivityInfo activityInfo = info.activityInfo;

                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

                // NEW_TASK is needed because context may not be an Activity; RESET_TASK_IF_NEEDED
                // and CLEAR_TOP bring the store task to a fresh top.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                marketIntent.setComponent(name);
                context.startActivity(marketIntent);

                found = true;
                break;
            }
        }
        if (!found)
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUriPrefix + packageName)));
    }

    /**
     * Hides the secondary button and centers the primary one, then raises the stored "eureka" so
     * that after five calls the rating branch in onCreate and the store branch in
     * ActionClickListener stop matching.
     */
    private void leaveOnlyPrimaryButton(){
        findViewById(R.id.smritiman).setVisibility(View.GONE);
        Button beginButton = findViewById(R.id.stated);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) beginButton.getLayoutParams();
        // A rule value of 0 removes ALIGN_PARENT_RIGHT, so it cannot conflict with the centering
        // rule.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
                RelativeLayout.TRUE);
        beginButton.setLayoutParams(layoutParams);

        editor = prefs.edit();
        // Stored count and primaryOnlyCount both grow by 1, and together they cap how often the
        // rating prompt is offered.
        editor.putLong("eureka", 1+prefs.getLong("eureka", 0));
        editor.apply();

        prefs = getSharedPreferences("wire", MODE_PRIVATE);
        primaryOnlyCount = primaryOnlyCount + 1;
    }


}
