package app.indicator;

import android.graphics.Paint;

import config.IndicatorConfig;

/**
 * Base class for indicator shapes.
 * <p>
 * Shape classes are responsible for drawing the indicator shape itself.
 */
class IndicatorShape {

    /**
     * Paint used for drawing the shape.
     */
    Paint paint;

    /**
     * Configuration object providing access to all configurable shape properties.
     */
    IndicatorConfig config;

    /**
     * Keeps the given Paint object itself, so colours set on it by subclasses persist for later
     * draws.
     */
    IndicatorShape(Paint paint, IndicatorConfig config) {
        this.paint = paint;
        this.config = config;
    }

}
