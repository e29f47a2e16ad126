package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import config.Orientation;
import state.ItemState;
import item.OffsetItem;

/**
 * Implements draw logic for circle shape indicator that draws a second circle at an offset.
 */
public class DualCircleShape extends IndicatorShape {

    public DualCircleShape(Paint paint, IndicatorConfig config) {
        super(paint, config);
    }

    /**
     * Override indicator drawing method.
     *
     * @param canvas view canvas or drawing layer
     * @param item   indicator item position to draw
     * @param itemX  x coordinate of indicator
     * @param itemY  y coordinate of indicator
     */
    public void draw(Canvas canvas, ItemState item, int itemX, int itemY) {

        if (!(item instanceof OffsetItem)) {
            return;
        }

        // The offset is one coordinate along the orientation axis. It replaces x when horizontal
        // and y when vertical.
        int rightDrawOffset = ((OffsetItem) item).getOffset();

        int selectedColor = config.getSelectedColor();
        int unselectedColor = config.getUnselectedColor();
        int radius = config.getRadius();

        // Selected circle at the item centre first; the offset circle is drawn over it in the
        // unselected colour.
        paint.setColor(selectedColor);
        canvas.drawCircle(itemX, itemY, radius, paint);
        paint.setColor(unselectedColor);

        if (config.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle(rightDrawOffset, itemY, radius, paint);
        } else {
            canvas.drawCircle(itemX, rightDrawOffset, radius, paint);
        }
    }
}
