// Stand-in for Google Play services Ads (com.google.android.gms.ads.AdRequest), which is not on
// Maven Central. The app's native ad configs only create a Builder; no request is ever sent.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder() {
        }
    }
}
