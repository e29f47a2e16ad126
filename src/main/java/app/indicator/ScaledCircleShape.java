package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import state.ItemState;
import item.ScaledItem;

/**
 * Implements draw logic for simple circle shape indicator with scale effect.
 */
public class ScaledCircleShape extends IndicatorShape {

    public ScaledCircleShape(Paint paint, IndicatorConfig config) {

        super(paint, config);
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

        // Any item that is not a ScaledItem returns without drawing.
        if (!(item instanceof ScaledItem)) {
            return;
        }

        ScaledItem scaledItem = (ScaledItem) item;

        float radius = config.getRadius();
        int color = config.getUnselectedColor();
        int selectedPosition = config.getSelectedPosition();
        int selectingPosition = config.getTargetPosition();
        int lastSelectedPosition = config.getPreviousPosition();

        // While interactive, the target position grows toward the active radius and colour while
        // the current selection takes the inactive ones. When not interactive, the selection is
        // active and the previous position inactive.
        if (config.isInteractive()) {
            if (position == selectingPosition) {
                radius = scaledItem.getActiveRadius();
                color = scaledItem.getActiveColor();
            } else if (position == selectedPosition) {
                radius = scaledItem.getInactiveRadius();
                color = scaledItem.getInactiveColor();
            }
        } else {
            if (position == selectedPosition) {
                radius = scaledItem.getActiveRadius();
                color = scaledItem.getActiveColor();
            } else if (position == lastSelectedPosition) {
                radius = scaledItem.getInactiveRadius();
                color = scaledItem.getInactiveColor();
            }
        }

        // Unmatched positions keep the config radius and unselected colour.
        paint.setColor(color);
        canvas.drawCircle(itemX, itemY, radius, paint);
    }
}
