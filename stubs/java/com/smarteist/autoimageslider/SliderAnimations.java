// Stand-in for the Auto Image Slider library (com.github.smarteist:autoimageslider), which no registry serves: only the members this app calls.
package com.smarteist.autoimageslider;

/** Page transform animations; the stand-in keeps the choice but does not animate. */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
