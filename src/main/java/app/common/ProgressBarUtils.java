package app.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A modal loading dialog: a spinning progress bar that the user cannot dismiss.
 */
public final class ProgressBarUtils {
    private final Dialog dialog;

    public ProgressBarUtils(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Back presses and outside taps do not close it, so every show() needs a matching
        // dismiss().
        dialog.setCancelable(false);
    }

    public final void show() {
        dialog.show();
    }

    public final void dismiss() {
        dialog.dismiss();
    }
}
