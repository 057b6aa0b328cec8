// Stand-in for the AdMob SDK (com.google.android.gms.ads), whose ad service can't be reached here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
