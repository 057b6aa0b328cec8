package com.Brinerio.wallpaper.lakewallpaper.tropicalwallpaper.beachwallpaper;

import android.app.Activity;

/**
 * The screen that shell's primary button opens in its last branch.
 */
public class bookmarks extends Activity {
}
