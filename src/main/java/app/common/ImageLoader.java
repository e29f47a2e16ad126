/*
 * Loads images into an ImageView through Glide, either from a Bitmap or from any source Glide
 * accepts, the latter with a loading placeholder.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ic.projectabsensi.R;

import com.bumptech.glide.request.RequestOptions;

public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {}

    public final void loadBitmap(ImageView imageView, Bitmap newImage, Context mContext) {
        Glide.with(mContext)
                .load(newImage)
                .into(imageView);
    }

    /**
     * T goes straight to Glide's load, so it must be a source type Glide can handle;
     * ic_loading_image shows until the load ends.
     */
    public final <T> void loadImage(ImageView imageView, T image, Context mContext) {
        Glide.with(mContext)
                .load(image)
                .apply(RequestOptions.placeholderOf(R.drawable.ic_loading_image))
                .into(imageView);
    }
}
