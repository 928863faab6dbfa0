/*
 * Binds the views of the dialog_comment_trial layout. inflate creates the layout and passes its
 * root to bind. bind looks up nine child views by id in a fixed order and fails with the name of
 * the first missing id. The resulting object holds those views in public final fields, plus the
 * root, which getRoot returns.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lihang.ShadowLayout;
import com.my.probabilitymodule.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommentTrialBinding implements ViewBinding {
    /**
     * This is the same object as rootView, because bind passes the root view for both; it is the
     * layout's root ConstraintLayout.
     */
    public final ConstraintLayout clRoot;
    private final ConstraintLayout rootView;

    public final ImageView imageView49;

    public final ImageView imageView58;

    public final ImageView ivClose;

    public final ImageView ivComment;

    public final ImageView ivStar;

    public final ShadowLayout shadowLayout10;

    public final ShadowLayout shadowLayout12;

    public final TextView textView27;

    public final TextView tvTimeTip;

    public DialogCommentTrialBinding(ConstraintLayout rootView, ConstraintLayout clRoot,
                                      ImageView imageView49, ImageView imageView58, ImageView ivClose,
                                      ImageView ivComment, ImageView ivStar, ShadowLayout shadowLayout10,
                                      ShadowLayout shadowLayout12, TextView textView27, TextView tvTimeTip) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.imageView49 = imageView49;
        this.imageView58 = imageView58;
        this.ivClose = ivClose;
        this.ivComment = ivComment;
        this.ivStar = ivStar;
        this.shadowLayout10 = shadowLayout10;
        this.shadowLayout12 = shadowLayout12;
        this.textView27 = textView27;
        this.tvTimeTip = tvTimeTip;
    }

    /**
     * Looks up the nine required child views one by one and stops at the first one that is
     * missing. The binding is built only when all of them are found.
     */
    public static DialogCommentTrialBinding bind(View rootView) {
        // The cast throws ClassCastException if the root is not a ConstraintLayout, before any
        // lookup runs.
        ConstraintLayout clRoot = (ConstraintLayout) rootView;
        // holds the id currently being looked up, reported if the view is missing
        int imageView49 = R.id.imageView49;
        // Searches beneath the given root. A null result means the layout lacks this id, and
        // control falls through the nested checks to the error.
        ImageView findViewById = (ImageView) ViewBindings.findChildViewById(rootView, imageView49);
        if (findViewById != null) {
            imageView49 = R.id.imageView58;
            ImageView imageView58 = (ImageView) ViewBindings.findChildViewById(rootView, imageView49);

            if (imageView58 != null) {
                imageView49 = R.id.iv_close;
                ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, imageView49);
                if (ivClose != null) {
                    imageView49 = R.id.iv_comment;
                    ImageView ivComment = (ImageView) ViewBindings.findChildViewById(rootView, imageView49);
                    if (ivComment != null) {
                        imageView49 = R.id.iv_star;
                        ImageView ivStar = (ImageView) ViewBindings.findChildViewById(rootView, imageView49);
                        if (ivStar != null) {
                            imageView49 = R.id.shadowLayout10;
                            ShadowLayout shadowLayout10 = (ShadowLayout) ViewBindings.findChildViewById(rootView, imageView49);
                            if (shadowLayout10 != null) {
                                imageView49 = R.id.shadowLayout12;
                                ShadowLayout shadowLayout12 = (ShadowLayout) ViewBindings.findChildViewById(rootView, imageView49);
                                if (shadowLayout12 != null) {
                                    imageView49 = R.id.textView27;
                                    TextView textView27 = (TextView) ViewBindings.findChildViewById(rootView, imageView49);
                                    if (textView27 != null) {
                                        imageView49 = R.id.tv_time_tip;
                                        TextView tvTimeTip = (TextView) ViewBindings.findChildViewById(rootView, imageView49);
                                        if (tvTimeTip != null) {
                                            // rootView is passed twice: once as the root that
                                            // getRoot returns and once as clRoot.
                                            return new DialogCommentTrialBinding((ConstraintLayout) rootView, clRoot, findViewById, imageView58, ivClose, ivComment, ivStar, shadowLayout10, shadowLayout12, textView27, tvTimeTip);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // By this point imageView49 holds the id of the first lookup that failed. For example, it
        // is R.id.iv_star if the first four views were found. getResourceName turns that id into a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(imageView49);
        // Thrown instead of returning null, so callers get either a fully populated binding or an
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogCommentTrialBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root's layout params are not
        // generated from a parent.
        return inflate(inflater, null, false);
    }

    public static DialogCommentTrialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent set to false, so the call returns the layout's own
        // root, which bind needs; with true, LayoutInflater would return the parent instead.
        View view = inflater.inflate(R.layout.dialog_comment_trial, parent, false);
        // Attaching is done by hand after inflation. A true flag with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
