// Stand-in for LoaderViewLibrary (com.elyeproj.loaderviewlibrary), which no registry serves: only the members this app calls.
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView that draws a grey placeholder bar while it has no text. */
public class LoaderTextView extends AppCompatTextView {
    private final Paint placeholderPaint = new Paint();

    public LoaderTextView(Context context) {
        this(context, null);
    }

    public LoaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholderPaint.setColor(Color.LTGRAY);
    }

    /** Clears the text, so the placeholder shows again until new text is set. */
    public void resetLoader() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(getText())) {
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom(), placeholderPaint);
        }
        super.onDraw(canvas);
    }
}
