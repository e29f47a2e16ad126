/*
 * Hands out view IDs by delegating to View.generateViewId.
 */
package app.indicator2;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIds {
    private static final AtomicInteger idCounter = new AtomicInteger(1);

    public static int generateId() {
        return View.generateViewId();
    }
}
