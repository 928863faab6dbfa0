package h7;

import android.app.Activity;

/**
 * Opens an agreement page from the given screen (LoginNavigator's privacy and user-agreement
 * callbacks).
 */
public interface NavigateCallback {
    void invoke(Activity activity);
}
