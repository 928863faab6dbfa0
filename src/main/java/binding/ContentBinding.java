/*
 * Wraps the content layout's view tree. inflate builds the tree detached, adds it to the parent
 * when asked, then passes it to bind. bind looks up the one required FrameLayout and fails with
 * that view's resource name if it is absent. The root must be a LinearLayout, since bind casts it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordevik.maketable.R;

/**
 * Holds the views of R.layout.content, the editor's area included as ll_content: the container
 * the excel fragment is put in.
 */
public final class ContentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout flContainer;

    private ContentBinding(LinearLayout rootView, FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // so bind receives the right view. With attachToParent true, a null parent throws here.
        View root = inflater.inflate(R.layout.content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentBinding bind(@NonNull View rootView) {
        int id = R.id.fl_container;
        FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
        if (flContainer == null) {
            // getResourceName turns the numeric id into a readable name for the error message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ContentBinding((LinearLayout) rootView, flContainer);
    }
}
