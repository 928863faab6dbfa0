/*
 * Binds the views of the fragment_tool_bar layout to typed fields, so callers reach the edit box,
 * the option containers and the formatting icons without repeated ID lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves every required child and
 * either constructs the binding or throws, naming the first absent ID. The constructor only stores
 * references, so the fields refer to the one inflated tree. getRoot hands back its top
 * LinearLayout for placing into a screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ml.androidexcelviewall.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

  /**
   * Holds final references to 26 child views plus the root. When built through bind, every field
   * is non-null, because bind refuses to construct the binding if any lookup fails.
   */
  public final class ToolBarBinding implements ViewBinding {
    /**
     * Root of the bound tree: the same view object that was passed to bind, cast to LinearLayout,
     * and the value getRoot returns.
     */
    private final LinearLayout rootView;

    /**
     * Like every public view field below, this is found under the root by its layout ID in bind
     * and fixed for the binding's lifetime.
     */
    public final EditText etEdit;

    public final FrameLayout flFastOptionsContent;

    public final FrameLayout flMoreOptionsContent;

    public final HorizontalScrollView hsvFastTools;

    public final ImageView ivAlignBottom;

    public final ImageView ivAlignCenter;

    public final ImageView ivAlignLeft;

    public final ImageView ivAlignMiddle;

    public final ImageView ivAlignRight;

    public final ImageView ivAlignTop;

    public final ImageView ivAutoWrap;

    public final ImageView ivEdit;

    public final ImageView ivEditComplete;

    public final ImageView ivFillBg;

    public final ImageView ivFillBgColor;

    public final ImageView ivFont;

    public final ImageView ivFontBold;

    public final ImageView ivFontColor;

    public final ImageView ivFontDeleteLine;

    public final ImageView ivFontItalic;

    public final ImageView ivFontSize;

    public final ImageView ivFontUnderLine;

    public final ImageView ivMoreToolsMenu;

    public final LinearLayout llEdit;

    public final LinearLayout llFillBg;

    public final LinearLayout llFontColor;

    /**
     * Stores each view as given, without null checks or checks that the views share a tree. bind
     * is the path that guarantees every argument is present, and its final call must pass the
     * arguments in this exact order.
     */
    public ToolBarBinding(LinearLayout rootView, EditText etEdit,
                          FrameLayout flFastOptionsContent,
                          FrameLayout flMoreOptionsContent,
                          HorizontalScrollView hsvFastTools,
                          ImageView ivAlignBottom, ImageView ivAlignCenter,
                          ImageView ivAlignLeft, ImageView ivAlignMiddle,
                          ImageView ivAlignRight, ImageView ivAlignTop,
                          ImageView ivAutoWrap, ImageView ivEdit,
                          ImageView ivEditComplete, ImageView ivFillBg,
                          ImageView ivFillBgColor, ImageView ivFont,
                          ImageView ivFontBold, ImageView ivFontColor,
                          ImageView ivFontDeleteLine, ImageView ivFontItalic,
                          ImageView ivFontSize, ImageView ivFontUnderLine,
                          ImageView ivMoreToolsMenu, LinearLayout llEdit,
                          LinearLayout llFillBg, LinearLayout llFontColor) {
    this.rootView = rootView;
    this.etEdit = etEdit;
    this.flFastOptionsContent = flFastOptionsContent;
    this.flMoreOptionsContent = flMoreOptionsContent;
    this.hsvFastTools = hsvFastTools;
    this.ivAlignBottom = ivAlignBottom;
    this.ivAlignCenter = ivAlignCenter;
    this.ivAlignLeft = ivAlignLeft;
    this.ivAlignMiddle = ivAlignMiddle;
    this.ivAlignRight = ivAlignRight;
    this.ivAlignTop = ivAlignTop;
    this.ivAutoWrap = ivAutoWrap;
    this.ivEdit = ivEdit;
    this.ivEditComplete = ivEditComplete;
    this.ivFillBg = ivFillBg;
    this.ivFillBgColor = ivFillBgColor;
    this.ivFont = ivFont;
    this.ivFontBold = ivFontBold;
    this.ivFontColor = ivFontColor;
    this.ivFontDeleteLine = ivFontDeleteLine;
    this.ivFontItalic = ivFontItalic;
    this.ivFontSize = ivFontSize;
    this.ivFontUnderLine = ivFontUnderLine;
    this.ivMoreToolsMenu = ivMoreToolsMenu;
    this.llEdit = llEdit;
    this.llFillBg = llFillBg;
    this.llFontColor = llFontColor;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToolBarBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout root's own layout attributes are not resolved against any
    // container, and the view comes back detached for the caller to add.
    return inflate(inflater, null, false);
  }

  public static ToolBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root rather than
    // parent, which bind needs for its cast; parent, when given, still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_tool_bar, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly; the view is
    // added before binding, so the binding refers to an already attached tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, provided it contains every required ID and its root
   * is a LinearLayout; otherwise the cast at the end throws ClassCastException.
   */
  public static ToolBarBinding bind(View rootView) {
    // Looks up every required child view; the first one missing breaks out and is reported by its ID.
    int id;
    // The labelled block serves as an early exit: a failed lookup leaves id holding that view's ID
    // and jumps straight to the error path after the block. Checks run in field order, so if both
    // et_edit and ll_font_color are absent, only et_edit is reported.
    missingId: {
      id = R.id.et_edit;
      // findChildViewById searches the views beneath rootView and yields null rather than throwing
      // when no view carries the ID.
      EditText etEdit = ViewBindings.findChildViewById(rootView, id);
      if (etEdit == null) {
        break missingId;
      }

      id = R.id.fl_fast_options_content;
      FrameLayout flFastOptionsContent = ViewBindings.findChildViewById(rootView, id);
      if (flFastOptionsContent == null) {
        break missingId;
      }

      id = R.id.fl_more_options_content;
      FrameLayout flMoreOptionsContent = ViewBindings.findChildViewById(rootView, id);
      if (flMoreOptionsContent == null) {
        break missingId;
      }

      id = R.id.hsv_fast_tools;
      HorizontalScrollView hsvFastTools = ViewBindings.findChildViewById(rootView, id);
      if (hsvFastTools == null) {
        break missingId;
      }

      id = R.id.iv_align_bottom;
      ImageView ivAlignBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignBottom == null) {
        break missingId;
      }

      id = R.id.iv_align_center;
      ImageView ivAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignCenter == null) {
        break missingId;
      }

      id = R.id.iv_align_left;
      ImageView ivAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignLeft == null) {
        break missingId;
      }

      id = R.id.iv_align_middle;
      ImageView ivAlignMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignMiddle == null) {
        break missingId;
      }

      id = R.id.iv_align_right;
      ImageView ivAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignRight == null) {
        break missingId;
      }

      id = R.id.iv_align_top;
      ImageView ivAlignTop = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignTop == null) {
        break missingId;
      }

      id = R.id.iv_auto_wrap;
      ImageView ivAutoWrap = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoWrap == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_edit_complete;
      ImageView ivEditComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivEditComplete == null) {
        break missingId;
      }

      id = R.id.iv_fill_bg;
      ImageView ivFillBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFillBg == null) {
        break missingId;
      }

      id = R.id.iv_fill_bg_color;
      ImageView ivFillBgColor = ViewBindings.findChildViewById(rootView, id);
      if (ivFillBgColor == null) {
        break missingId;
      }

      id = R.id.iv_font;
      ImageView ivFont = ViewBindings.findChildViewById(rootView, id);
      if (ivFont == null) {
        break missingId;
      }

      id = R.id.iv_font_bold;
      ImageView ivFontBold = ViewBindings.findChildViewById(rootView, id);
      if (ivFontBold == null) {
        break missingId;
      }

      id = R.id.iv_font_color;
      ImageView ivFontColor = ViewBindings.findChildViewById(rootView, id);
      if (ivFontColor == null) {
        break missingId;
      }

      id = R.id.iv_font_delete_line;
      ImageView ivFontDeleteLine = ViewBindings.findChildViewById(rootView, id);
      if (ivFontDeleteLine == null) {
        break missingId;
      }

      id = R.id.iv_font_italic;
      ImageView ivFontItalic = ViewBindings.findChildViewById(rootView, id);
      if (ivFontItalic == null) {
        break missingId;
      }

      id = R.id.iv_font_size;
      ImageView ivFontSize = ViewBindings.findChildViewById(rootView, id);
      if (ivFontSize == null) {
        break missingId;
      }

      id = R.id.iv_font_under_line;
      ImageView ivFontUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (ivFontUnderLine == null) {
        break missingId;
      }

      id = R.id.iv_more_tools_menu;
      ImageView ivMoreToolsMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreToolsMenu == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_fill_bg;
      LinearLayout llFillBg = ViewBindings.findChildViewById(rootView, id);
      if (llFillBg == null) {
        break missingId;
      }

      id = R.id.ll_font_color;
      LinearLayout llFontColor = ViewBindings.findChildViewById(rootView, id);
      if (llFontColor == null) {
        break missingId;
      }

      // Reached only when all 26 lookups have succeeded.
      return new ToolBarBinding((LinearLayout) rootView, etEdit, flFastOptionsContent,
          flMoreOptionsContent, hsvFastTools, ivAlignBottom, ivAlignCenter, ivAlignLeft,
          ivAlignMiddle, ivAlignRight, ivAlignTop, ivAutoWrap, ivEdit, ivEditComplete, ivFillBg,
          ivFillBgColor, ivFont, ivFontBold, ivFontColor, ivFontDeleteLine, ivFontItalic, ivFontSize,
          ivFontUnderLine, ivMoreToolsMenu, llEdit, llFillBg, llFontColor);
    }
    // getResourceName turns the numeric ID into its full name in the form package:id/entry, so the
    // message names the layout ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception that carries the resource name, rather than a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
