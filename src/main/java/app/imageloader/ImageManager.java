/*
 * Holds one process-wide Glide RequestManager behind a singleton. initialize must run once with
 * any Context before getInstance, which throws a RuntimeException while no instance exists; later
 * initialize calls are ignored.
 */
package app.imageloader;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ImageManager {

    @SuppressLint("StaticFieldLeak")
    private static ImageManager instance;
    private RequestManager requestManager;

    //constructor
    private ImageManager(Context context){
        // The application context is passed so the static instance holds it rather than the
        // caller's context.
        requestManager = Glide.with(context.getApplicationContext());//menyediakan getter untuk diabsil oleh method lain
    }

    public static ImageManager getInstance(){
        // check conditional
        if (instance == null) {
            synchronized (ImageManager.class) {//akses hanya untuk 1 thread
                if (instance == null) {
                    // error jika instance tidak dibuat
                    throw new RuntimeException("Please init Nirmana before. Call Nirmana.init(context)");
                }
            }
        }
        return instance;
    }


    public static void initialize(Context context){
        if (instance == null) {
            synchronized (ImageManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (instance==null){
                    instance=new ImageManager(context);
                }
            }
        }
    }


    public RequestManager getRequestManager() {
        return requestManager;
    }
}
