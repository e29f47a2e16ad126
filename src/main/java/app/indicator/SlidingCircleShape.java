package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import config.Orientation;
import state.ItemState;
import item.SlidingItem;

/**
 * Implements draw logic for circle shape indicator drawn at a sliding offset.
 */
public class SlidingCircleShape extends IndicatorShape {

    public SlidingCircleShape(Paint paint, IndicatorConfig config) {
        super(paint, config);
    }

    /**
     * Override indicator drawing method.
     *
     * @param canvas   view canvas or drawing layer
     * @param item     indicator position to draw
     * @param position position of indicator
     * @param itemX    x coordinate of indicator
     * @param itemY    y coordinate of indicator
     */
    public void draw(Canvas canvas, ItemState item, int position, int itemX, int itemY) {

        if (!(item instanceof SlidingItem)) {
            return;
        }

        SlidingItem slidingItem = (SlidingItem) item;

        int color = config.getUnselectedColor();
        int selectedColor = config.getSelectedColor();
        int radius = config.getRadius();

        int selectedPosition = config.getSelectedPosition();
        int selectingPosition = config.getTargetPosition();
        int lastSelectedPosition = config.getPreviousPosition();
        // Defaults to the active offset, so positions matched by no branch below use it too.
        int offset = slidingItem.getActiveOffset();

        // Interactive: only the target position takes the selected colour. Every other position,
        // including the current selection, keeps the unselected colour, and the selection
        // moves to the inactive offset.
        if (config.isInteractive()) {
            if (position == selectingPosition) {
                offset = slidingItem.getActiveOffset();
                color = selectedColor;
            } else {
                if (position == selectedPosition) {
                    offset = slidingItem.getInactiveOffset();
                }
            }
        } else {
            if (position == lastSelectedPosition) {
                offset = slidingItem.getActiveOffset();
                color = selectedColor;
            } else {
                if (position == selectedPosition) {
                    offset = slidingItem.getInactiveOffset();
                }
            }
        }

        paint.setColor(color);

        // The offset replaces x when horizontal and y when vertical; e.g. offset 40 in a
        // horizontal layout draws at (40, itemY).
        float x = config.getOrientation() == Orientation.HORIZONTAL ? offset : itemX;
        float y = config.getOrientation() == Orientation.HORIZONTAL ? itemY : offset;

        canvas.drawCircle(x, y, radius, paint);
    }
}
