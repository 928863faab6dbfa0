/*
 * Stand-in for me.leefeng.promptlibrary.PromptDialog (Android-PromptDialog), which no registry here
 * serves. A small working loading prompt: a plain dialog with a spinner and a message. Only the
 * members the app calls: showLoading, dismiss, dismissImmediately.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private TextView text;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** Shows the spinner with {@code msg}; may be called from any thread. */
    public void showLoading(String msg) {
        runOnMain(() -> {
            if (activity.isFinishing()) return;
            if (dialog == null) {
                LinearLayout box = new LinearLayout(activity);
                box.setOrientation(LinearLayout.VERTICAL);
                box.setGravity(Gravity.CENTER);
                int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
                box.setPadding(pad, pad, pad, pad);
                box.addView(new ProgressBar(activity));
                text = new TextView(activity);
                text.setGravity(Gravity.CENTER);
                box.addView(text);
                dialog = new Dialog(activity);
                dialog.setCancelable(false);
                dialog.setContentView(box);
            }
            text.setText(msg);
            dialog.show();
        });
    }

    /** Hides the prompt; may be called from any thread. */
    public void dismiss() {
        runOnMain(() -> {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        });
    }

    /** Hides the prompt at once (the library skips its fade; this one has none). */
    public void dismissImmediately() {
        dismiss();
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler.post(r);
    }
}
