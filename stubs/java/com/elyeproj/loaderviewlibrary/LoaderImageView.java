// Stand-in for LoaderViewLibrary (com.elyeproj.loaderviewlibrary), which no registry serves: only the members this app calls.
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView that draws a grey placeholder while it has no image. */
public class LoaderImageView extends AppCompatImageView {
    private final Paint placeholderPaint = new Paint();

    public LoaderImageView(Context context) {
        this(context, null);
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholderPaint.setColor(Color.LTGRAY);
    }

    /** Drops the image, so the placeholder shows again until a new image is set. */
    public void resetLoader() {
        setImageDrawable(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom(), placeholderPaint);
        }
        super.onDraw(canvas);
    }
}
