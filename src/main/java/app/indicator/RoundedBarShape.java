package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import config.Orientation;
import state.ItemState;
import item.BarItem;

/**
 * Implements draw logic for bar shape indicator.
 */
public class RoundedBarShape extends RectShape {

    public RoundedBarShape(Paint paint, IndicatorConfig config) {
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
    @Override
    public void draw(Canvas canvas, ItemState item, int itemX, int itemY) {

        if (!(item instanceof BarItem)) {
            return;
        }

        BarItem barItem = (BarItem) item;

        int start = barItem.getStart();
        int end = barItem.getEnd();
        // Half-height, so the bar is centred on the item; e.g. height 10 at itemY 50 spans 45 to
        // 55. Integer division drops one pixel for odd heights.
        int height = barItem.getHeight() / 2;
        int radius = config.getRadius();
        int selectedColor = config.getSelectedColor();
        int unselectedColor = config.getUnselectedColor();

        // Overwrites all four bounds of the inherited rect on every call, so nothing carries over
        // from a previous draw.
        if (config.getOrientation() == Orientation.HORIZONTAL) {
            rect.left = start;
            rect.right = end;
            rect.top = itemY - height;
            rect.bottom = itemY + height;
        } else {
            rect.left = itemX - height;
            rect.right = itemX + height;
            rect.top = start;
            rect.bottom = end;
        }

        // The circle is drawn before the bar, so the selected bar covers it wherever they
        // overlap.
        paint.setColor(unselectedColor);
        canvas.drawCircle(itemX, itemY, radius, paint);
        paint.setColor(selectedColor);

        // The corner radius equals the config radius.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
