package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import config.IndicatorConfig;
import config.Orientation;
import state.ItemState;
import item.RectItem;

/**
 * Implements draw logic for simple rect shape indicator.
 */
public class RectShape extends IndicatorShape {

    /**
     * A single instance reused by every draw call, and by the RoundedBarShape subclass as well.
     */
    public RectF rect;

    public RectShape(Paint paint, IndicatorConfig config) {

        super(paint, config);
        rect = new RectF();
    }

    /**
     * Override indicator drawing method.
     *
     * @param canvas view canvas or drawing layer
     * @param item   item position to draw
     * @param itemX  x coordinate of indicator
     * @param itemY  y coordinate of indicator
     */
    public void draw(Canvas canvas, ItemState item, int itemX, int itemY) {

        if (!(item instanceof RectItem)) {
            return;
        }

        RectItem rectItem = (RectItem) item;

        int start = rectItem.getStart();
        int end = rectItem.getEnd();
        int radius = config.getRadius();
        int selectedColor = config.getSelectedColor();
        int unselectedColor = config.getUnselectedColor();

        // The bar is as thick as the circle is wide; e.g. radius 4 at itemY 20 spans 16 to 24
        // across the axis.
        if (config.getOrientation() == Orientation.HORIZONTAL) {
            rect.left = start;
            rect.right = end;
            rect.top = itemY - radius;
            rect.bottom = itemY + radius;
        } else {
            rect.left = itemX - radius;
            rect.right = itemX + radius;
            rect.top = start;
            rect.bottom = end;
        }

        // Unselected circle first; the selected rounded rect is painted over it where they
        // overlap.
        paint.setColor(unselectedColor);
        canvas.drawCircle(itemX, itemY, radius, paint);
        paint.setColor(selectedColor);

        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
