// Stand-in for the Play services advertising-id client (Google's, not on Maven Central), on the
// example's and the tests' classpath only: this stand-in device's advertising id is the system
// property "stub.gaid", or a fixed id when it is not set.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(System.getProperty("stub.gaid", "00000000-0000-4000-8000-00000000ad1d"));
    }

    public static class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
