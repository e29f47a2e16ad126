package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import effect.EffectType;

/**
 * Implements draw logic for circle shape indicator with fill/stroke effects.
 */
public class StrokeCircleShape extends IndicatorShape {

    /**
     * Separate stroke-style paint, so outlines never change the style of the shared fill paint.
     */
    private Paint strokePaint;

    public StrokeCircleShape(Paint paint, IndicatorConfig config) {

        super(paint, config);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(config.getStrokeWidth());
    }

    /**
     * Override indicator drawing method.
     *
     * @param canvas   view canvas or drawing layer
     * @param position indicator position to draw
     * @param selected whether indicator is selected or not
     * @param x        x coordinate of indicator
     * @param y        y coordinate of indicator
     */
    public void draw(Canvas canvas, int position, boolean selected, int x, int y) {

        float radius = config.getRadius();
        int strokeWidth = config.getStrokeWidth();
        float scaleFactor = config.getScaleFactor();
        int unselectedColor = config.getUnselectedColor();
        int selectedColor = config.getSelectedColor();
        int selectedPosition = config.getSelectedPosition();
        EffectType effectType = config.getEffectType();

        // && binds tighter than ||: SCALE resizes unselected dots and SCALE_DOWN the selected one;
        // e.g. radius 8 with factor 0.5 draws 4.
        if (effectType == EffectType.SCALE && !selected || effectType == EffectType.SCALE_DOWN && selected) {
            radius *= scaleFactor;
        }

        int color = position == selectedPosition ? selectedColor : unselectedColor;
        Paint localPaint = paint;

        // With FILL, every dot except the selected position is drawn as an outline using the
        // configured stroke width.
        if (effectType == EffectType.FILL && position != selectedPosition) {
            localPaint = strokePaint;
            localPaint.setStrokeWidth(strokeWidth);
        }

        // Colour goes onto whichever paint is used, and it stays set there after the draw.
        localPaint.setColor(color);
        canvas.drawCircle(x, y, radius, localPaint);
    }
}
