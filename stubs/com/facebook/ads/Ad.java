// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), whose ad service can't be reached here.
package com.facebook.ads;

public interface Ad {
}
