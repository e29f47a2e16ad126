package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import state.ItemState;
import item.ScaledItem;

/**
 * Implements draw logic for circle shape indicator with scaled radius.
 */
public class CircleShape extends IndicatorShape {

    public CircleShape(Paint paint, IndicatorConfig config) {
        super(paint, config);
    }

    /**
     * Override indicator drawing method.
     *
     * @param canvas view canvas or drawing layer
     * @param item   item position to draw
     * @param itemX  x coordinate of indicator
     * @param itemY  y coordinate of indicator
     */
    public void draw(Canvas canvas, ItemState item, int position, int itemX, int itemY) {

        // Only ScaledItem carries the per-position radius and colour; other items are skipped.
        if (!(item instanceof ScaledItem)) {
            return;
        }

        ScaledItem scaleItem = (ScaledItem) item;

        float radius = config.getRadius();
        int color = config.getUnselectedColor();
        int selectedPosition = config.getSelectedPosition();
        int selectingPosition = config.getTargetPosition();
        int lastSelectedPosition = config.getPreviousPosition();

        // Interactive: the target position takes the active radius and colour, and the current
        // selection the inactive pair. Otherwise the selection is active and the previous position
        // inactive.
        if (config.isInteractive()) {
            if (position == selectingPosition) {
                radius = scaleItem.getActiveRadius();
                color = scaleItem.getActiveColor();
            } else if (position == selectedPosition) {
                radius = scaleItem.getInactiveRadius();
                color = scaleItem.getInactiveColor();
            }
        } else {
            if (position == selectedPosition) {
                radius = scaleItem.getActiveRadius();
                color = scaleItem.getActiveColor();
            } else if (position == lastSelectedPosition) {
                radius = scaleItem.getInactiveRadius();
                color = scaleItem.getInactiveColor();
            }
        }

        // Positions matching neither case draw at the config radius in the unselected colour.
        paint.setColor(color);
        canvas.drawCircle(itemX, itemY, radius, paint);
    }
}
