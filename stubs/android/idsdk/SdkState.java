/*
 * Stand-in for the vendor open-ID ("OUID") SDK that sdk/ouid/OuidSdk wraps, which no registry here
 * serves: its init state.
 */
package idsdk;

public final class SdkState {
    public static volatile boolean initialized;
    public static volatile boolean supported;

    private SdkState() {
    }
}
