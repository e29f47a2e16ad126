package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import state.ItemState;
import item.StrokeItem;

/**
 * Implements draw logic for circle shape indicator with stroke effect draw in circular ring.
 */
public class StrokeRingShape extends IndicatorShape {

    /**
     * Own stroke paint; the paint passed to the constructor is not drawn with here.
     */
    private Paint strokePaint;

    public StrokeRingShape(Paint paint, IndicatorConfig config) {

        super(paint, config);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

    /**
     * Override indicator drawing method.
     *
     * @param canvas   view canvas or drawing layer
     * @param item     item position to draw
     * @param position indicator position
     * @param itemX    x coordinate of indicator
     * @param itemY    y coordinate of indicator
     */
    public void draw(Canvas canvas, ItemState item, int position, int itemX, int itemY) {

        if (!(item instanceof StrokeItem)) {
            return;
        }

        StrokeItem strokeItem = (StrokeItem) item;

        // Defaults for positions not matched below: the unselected colour plus the config radius and
        // stroke width.
        int color = config.getUnselectedColor();
        float radius = config.getRadius();
        int strokeWidth = config.getStrokeWidth();

        int selectedPosition = config.getSelectedPosition();
        int selectingPosition = config.getTargetPosition();
        int lastSelectedPosition = config.getPreviousPosition();

        // Interactive: the target gets the active radius, width and colour, and the current
        // selection the inactive ones. Otherwise the selection and the previous position take
        // those roles.
        if (config.isInteractive()) {
            if (position == selectingPosition) {
                color = strokeItem.getActiveColor();
                radius = strokeItem.getActiveRadius();
                strokeWidth = strokeItem.getActiveStrokeWidth();
            } else if (position == selectedPosition) {
                color = strokeItem.getInactiveColor();
                radius = strokeItem.getInactiveRadius();
                strokeWidth = strokeItem.getInactiveStrokeWidth();
            }
        } else {
            if (position == selectedPosition) {
                color = strokeItem.getActiveColor();
                radius = strokeItem.getActiveRadius();
                strokeWidth = strokeItem.getActiveStrokeWidth();
            } else if (position == lastSelectedPosition) {
                color = strokeItem.getInactiveColor();
                radius = strokeItem.getInactiveRadius();
                strokeWidth = strokeItem.getInactiveStrokeWidth();
            }
        }

        strokePaint.setColor(color);
        // The outer ring always uses the config width and radius. The second ring uses the chosen
        // values; e.g. a target with radius 6 and width 2 sits inside a config ring of radius 10.
        strokePaint.setStrokeWidth(config.getStrokeWidth());
        canvas.drawCircle(itemX, itemY, config.getRadius(), strokePaint);
        strokePaint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(itemX, itemY, radius, strokePaint);
    }
}
