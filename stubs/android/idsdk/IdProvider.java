/*
 * Stand-in for the vendor open-ID ("OUID") SDK that sdk/ouid/OuidSdk wraps, which no registry here
 * serves. This device has no vendor ID service: not supported, no ID.
 */
package idsdk;

import android.content.Context;

public final class IdProvider {
    public static final class Holder {
        public static final IdProvider INSTANCE = new IdProvider();
    }

    public boolean isSupported(Context context) {
        return false;
    }

    public String getId(Context context, String type) {
        return null;
    }
}
