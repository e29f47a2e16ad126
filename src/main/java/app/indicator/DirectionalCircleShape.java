package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import config.Orientation;
import state.ItemState;
import item.SizedItem;

/**
 * Implements draw logic for circle shape indicator that draws two overlapping circles.
 */
public class DirectionalCircleShape extends IndicatorShape {

    public DirectionalCircleShape(Paint paint, IndicatorConfig config) {
        super(paint, config);
    }

    /**
     * Override indicator drawing method.
     *
     * @param canvas view canvas or drawing layer
     * @param item   indicator position to draw
     * @param itemX  x coordinate of indicator
     * @param itemY  y coordinate of indicator
     */
    public void draw(Canvas canvas, ItemState item, int itemX, int itemY) {

        if (!(item instanceof SizedItem)) {
            return;
        }

        SizedItem sizedItem = (SizedItem) item;

        int selectedColor = config.getSelectedColor();
        int unselectedColor = config.getUnselectedColor();
        float radius = config.getRadius();

        // Base circle first in the selected colour; the item's circle is then drawn over it in the
        // unselected colour.
        paint.setColor(selectedColor);
        canvas.drawCircle(itemX, itemY, radius, paint);
        paint.setColor(unselectedColor);

        // Vertical orientation swaps the item's x and y; e.g. item (30, 10) draws at (10, 30).
        float x = config.getOrientation() == Orientation.HORIZONTAL ? sizedItem.getX() : sizedItem.getY();
        float y = config.getOrientation() == Orientation.HORIZONTAL ? sizedItem.getY() : sizedItem.getX();

        canvas.drawCircle(x, y, sizedItem.getRadius(), paint);
    }
}
