// Stand-in for barcodescanner's ZXingScannerView (me.dm7.barcodescanner:zxing), which no registry serves: only the members this app calls.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.google.zxing.Result;

/**
 * A black panel where the camera preview would be. No camera runs here: deliver() hands a
 * decoded code to the registered handler, as a camera frame would while the camera is started.
 */
public class ZXingScannerView extends FrameLayout {
    private ResultHandler resultHandler;
    private boolean cameraStarted;

    public ZXingScannerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        cameraStarted = false;
    }

    public boolean isCameraStarted() {
        return cameraStarted;
    }

    /**
     * Passes the result to the handler if the camera is started and a handler is set, and says
     * whether it did.
     */
    public boolean deliver(Result result) {
        if (!cameraStarted || resultHandler == null) {
            return false;
        }
        // Delivers on every call; the library pauses after a result until resumeCameraPreview is
        // called.
        resultHandler.handleResult(result);
        return true;
    }

    /** Receives each code the scanner decodes. */
    public interface ResultHandler {
        void handleResult(Result result);
    }
}
