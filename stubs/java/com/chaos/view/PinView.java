// Stand-in for the PinView library (com.chaos.view:pinview), which no registry serves: only the members this app calls.
package com.chaos.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An EditText; the app only reads and sets its text, so the per-digit boxes are left out. */
public class PinView extends AppCompatEditText {

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
