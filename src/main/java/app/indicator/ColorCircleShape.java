package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import state.ItemState;
import item.ColorPairItem;

/**
 * Implements draw logic for circle shape indicator with color pair.
 */
public class ColorCircleShape extends IndicatorShape {

    public ColorCircleShape(Paint paint, IndicatorConfig config) {
        super(paint, config);
    }

    /**
     * Override indicator drawing method.
     *
     * @param canvas   view canvas or drawing layer
     * @param position indicator position to draw
     * @param itemX    x coordinate of indicator
     * @param itemY    y coordinate of indicator
     */
    public void draw(Canvas canvas, ItemState item, int position, int itemX, int itemY) {

        // Items of any other type draw nothing.
        if (!(item instanceof ColorPairItem)) {
            return;
        }

        ColorPairItem pairItem = (ColorPairItem) item;

        float radius = config.getRadius();
        int color = config.getUnselectedColor();
        int selectedPosition = config.getSelectedPosition();
        int selectingPosition = config.getTargetPosition();
        int lastSelectedPosition = config.getPreviousPosition();

        // Interactive: the target position gets the active colour and the current selection the
        // inactive one. Otherwise the selection is active and the previous position inactive.
        // Every other position keeps the unselected colour.
        if (config.isInteractive()) {
            if (position == selectingPosition) {
                color = pairItem.getActiveColor();
            } else if (position == selectedPosition) {
                color = pairItem.getInactiveColor();
            }
        } else {
            if (position == selectedPosition) {
                color = pairItem.getActiveColor();
            } else if (position == lastSelectedPosition) {
                color = pairItem.getInactiveColor();
            }
        }

        paint.setColor(color);
        canvas.drawCircle(itemX, itemY, radius, paint);
    }
}
