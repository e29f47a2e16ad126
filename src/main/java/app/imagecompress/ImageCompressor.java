/*
 * Wraps BitmapCompressor with default limits of 612 by 816 and JPEG at quality 80, writing each
 * result into an images folder under the app's cache directory.
 */
package app.imagecompress;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

public class ImageCompressor {
    private String outputDirectory;

    private int maxWidth = 612;
    private int maxHeight = 816;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 80;

    public ImageCompressor(Context context) {
        outputDirectory = context.getCacheDir().getPath() + File.separator + "images";
    }

    public File compress(File imageFile) throws IOException {
        // Reuses the source file's name, so compressing two files with the same name writes to the
        // same output path.
        return compressTo(imageFile, imageFile.getName());
    }

    public File compressTo(File imageFile, String filename) throws IOException {
        return BitmapCompressor.compressAndSave(imageFile, maxWidth, maxHeight, compressFormat, quality,
                outputDirectory + File.separator + filename);
    }
}
