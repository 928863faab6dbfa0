/*
 * init must run first: it stores the provider's support result in SdkState and then sets the
 * initialized flag. Until then isInitialized and getOuid throw; after it, isInitialized returns
 * the support flag and getOuid asks the provider for the OUID id.
 */
package sdk.ouid;

import android.content.Context;

import idsdk.IdProvider;
import idsdk.SdkState;

public abstract class OuidSdk {
    public static boolean isInitialized() {
        if (SdkState.initialized) {
            return SdkState.supported;
        }
        throw new RuntimeException("SDK Need Init First!");
    }

    public static String getOuid(Context context) {
        if (SdkState.initialized) {
            return IdProvider.Holder.INSTANCE.getId(context.getApplicationContext(), "OUID");
        }
        throw new RuntimeException("SDK Need Init First!");
    }

    public static void init(Context context) {
        SdkState.supported = IdProvider.Holder.INSTANCE.isSupported(context.getApplicationContext());
        SdkState.initialized = true;
    }
}
