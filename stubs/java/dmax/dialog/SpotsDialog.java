// Stand-in for SpotsDialog (com.github.d-max:spots-dialog), which no registry serves: only the members this app calls.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A dialog with a spinning progress bar, in the given theme; show() and dismiss() come from Dialog. */
public class SpotsDialog extends AlertDialog {

    public SpotsDialog(Context context, int theme) {
        super(context, theme);
        setView(new ProgressBar(context));
    }
}
