// Stand-in for MaterialShowcaseView (uk.co.deanwild:materialshowcaseview), which no registry serves: only the members this app calls.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its items one after another, each when the previous one is dismissed. The sequence id
 * makes the whole sequence show once, like a single-use showcase.
 */
public class MaterialShowcaseSequence {
    private final Activity activity;
    private final String sequenceId;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config;
    private OnSequenceItemShownListener onItemShownListener;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView item) {
        if (config != null) {
            item.delay = config.getDelay();
        }
        items.add(item);
        return this;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public void setOnItemShownListener(OnSequenceItemShownListener listener) {
        onItemShownListener = listener;
    }

    public void start() {
        if (sequenceId != null) {
            if (MaterialShowcaseView.hasFired(activity, sequenceId)) {
                return;
            }
            // Marked done at start; the library instead stores the position reached and resumes an
            // unfinished sequence.
            MaterialShowcaseView.setFired(activity, sequenceId);
        }
        showItem(0);
    }

    private void showItem(int position) {
        if (position >= items.size()) {
            return;
        }
        MaterialShowcaseView item = items.get(position);
        item.onDismissed = () -> showItem(position + 1);
        boolean shows = item.show(() -> {
            if (onItemShownListener != null) {
                onItemShownListener.onShow(item, position);
            }
        });
        if (!shows) {
            showItem(position + 1);
        }
    }

    /** Told each time an item of the sequence comes on screen, with its position. */
    public interface OnSequenceItemShownListener {
        void onShow(MaterialShowcaseView itemView, int position);
    }
}
