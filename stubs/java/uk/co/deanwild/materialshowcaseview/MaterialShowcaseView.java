// Stand-in for MaterialShowcaseView (uk.co.deanwild:materialshowcaseview), which no registry serves: only the members this app calls.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A full-screen overlay added to the activity's decor view: the mask colour everywhere except
 * over the target view, the content text, and a dismiss text that removes the overlay when
 * tapped. With a single-use id it shows once: the id is stored in SharedPreferences PREFS_NAME
 * when it shows.
 */
public class MaterialShowcaseView extends FrameLayout {
    static final String PREFS_NAME = "material_showcaseview_prefs";

    private final Activity activity;
    private final TextView contentView;
    private final TextView dismissView;
    private final Rect targetRect = new Rect();
    private final Rect overlayRect = new Rect();
    private final Path mask = new Path();
    private final Paint maskPaint = new Paint();
    private View target;
    private int maskColour = Color.argb(0xDD, 0x33, 0x33, 0x33);
    private boolean dismissOnTouch;
    private String singleUseId;
    long delay;
    Runnable onDismissed;

    MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        setClickable(true);
        int padding = dp(24);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        contentView = new TextView(activity);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        content.addView(contentView);
        dismissView = new TextView(activity);
        dismissView.setTextColor(Color.WHITE);
        dismissView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        dismissView.setPadding(0, padding, 0, 0);
        dismissView.setOnClickListener(view -> dismiss());
        content.addView(dismissView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    static boolean hasFired(Context context, String id) {
        return prefs(context).getBoolean(id, false);
    }

    static void setFired(Context context, String id) {
        prefs(context).edit().putBoolean(id, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Adds the overlay after the delay, unless its single-use id has already fired. Returns
     * whether it will show; onShown runs once it is on screen.
     */
    boolean show(Runnable onShown) {
        if (singleUseId != null) {
            if (hasFired(activity, singleUseId)) {
                return false;
            }
            setFired(activity, singleUseId);
        }
        // The overlay appears with no fade-in, unlike the library, which animates it in once the
        // delay has passed.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (activity.isFinishing()) {
                return;
            }
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (onShown != null) {
                onShown.run();
            }
        }, delay);
        return true;
    }

    /** Removes the overlay and lets a sequence move on to its next item. */
    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mask.reset();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (target != null && target.isShown() && target.getGlobalVisibleRect(targetRect)) {
            getGlobalVisibleRect(overlayRect);
            targetRect.offset(-overlayRect.left, -overlayRect.top);
            // The highlight is the target's bare visible rectangle, cut out by the even-odd fill;
            // the library by default cuts a circle around the target.
            mask.addRect(targetRect.left, targetRect.top, targetRect.right, targetRect.bottom,
                    Path.Direction.CW);
        }
        maskPaint.setColor(maskColour);
        canvas.drawPath(mask, maskPaint);
    }

    /** Collects the settings of one showcase. */
    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentView.setText(text);
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissView.setText(text);
            return this;
        }

        public Builder setMaskColour(int colour) {
            view.maskColour = colour;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder singleUse(String id) {
            view.singleUseId = id;
            return this;
        }

        public Builder setDelay(int delay) {
            view.delay = delay;
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }

        public MaterialShowcaseView show() {
            view.show(null);
            return view;
        }
    }
}
