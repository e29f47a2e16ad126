// Stand-in for WaveLoadingView (me.itangqi.waveloadingview), which no registry serves: only the members this app calls.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a circle filled from the bottom up to the progress value (0 to 100), with the centre
 * title written in the middle. The wave itself does not move.
 */
public class WaveLoadingView extends View {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private ShapeType shapeType = ShapeType.CIRCLE;
    private int progressValue;
    private String centerTitle;
    private long animDuration;
    private int amplitudeRatio;
    private boolean animating;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        // Custom XML attributes are not read here: the border, fill and title colours, border
        // width and title size are fixed, whereas the library takes them from its own layout
        // attributes.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.rgb(0x6A, 0x1B, 0x9A));
        fillPaint.setColor(Color.argb(0xB0, 0x6A, 0x1B, 0x9A));
        titlePaint.setColor(Color.BLACK);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(18 * density);
    }

    public enum ShapeType {
        CIRCLE
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /** Takes a percentage; values outside 0 to 100 are clamped. */
    public void setProgressValue(int progressValue) {
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setAnimDuration(long animDuration) {
        // Stored only; the library uses this as the period of the wave animation, but nothing
        // animates in this stub.
        this.animDuration = animDuration;
    }

    public void setAmplitudeRatio(int amplitudeRatio) {
        // Stored only; in the library it sets the wave's height, while onDraw here fills up to a
        // flat level.
        this.amplitudeRatio = amplitudeRatio;
    }

    /** Marks the wave as running; the stand-in draws it still. */
    public void startAnimation() {
        animating = true;
        invalidate();
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - borderPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // A flat top edge where the library draws a wave: with a radius of 100 and progress 25,
        // the fill starts 50 px above the circle's bottom.
        float level = cy + radius - 2 * radius * progressValue / 100f;
        canvas.drawRect(cx - radius, level, cx + radius, cy + radius, fillPaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, borderPaint);
        if (centerTitle != null) {
            float baseline = cy - (titlePaint.descent() + titlePaint.ascent()) / 2;
            canvas.drawText(centerTitle, cx, baseline, titlePaint);
        }
    }
}
