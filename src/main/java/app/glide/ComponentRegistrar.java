/*
 * A Glide component-registration hook whose default body registers nothing; subclasses can
 * override it to change the registry.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class ComponentRegistrar {
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
