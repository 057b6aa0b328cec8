// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), whose ad service can't be reached here.
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
