package com.Brinerio.wallpaper.lakewallpaper.tropicalwallpaper.beachwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * Shows the "runtime" text for "pukhraj" ms, then finishes with RESULT_OK so that the ad shows.
 * Left before that, it finishes without RESULT_OK and no ad shows.
 */
public class nano extends Activity {

    private final Handler handler = new Handler();

    private final Runnable done = new Runnable() {
        @Override
        public void run() {
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nano);
        ((TextView) findViewById(R.id.runtime)).setText(getIntent().getStringExtra("runtime"));
        handler.postDelayed(done, getIntent().getLongExtra("pukhraj", 0));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(done);
        super.onDestroy();
    }
}
