// Stand-in for the Auto Image Slider library (com.github.smarteist:autoimageslider), which no registry serves: only the members this app calls.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/** Page indicator animations; the stand-in keeps the choice but draws no indicator. */
public enum IndicatorAnimationType {
    WORM
}
