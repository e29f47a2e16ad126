/*
 * Shrinks an image file into a smaller, upright bitmap and writes it to a target path.
 * compressAndSave creates the target's parent directories and opens the output stream, then calls
 * decodeSampledBitmap. That method reads the image bounds, picks a power-of-two sample size,
 * decodes at that size and rotates by the EXIF orientation before the bitmap is compressed to the
 * stream.
 */
package app.imagecompress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class BitmapCompressor {

    /**
     * The factor doubles while half of each dimension divided by it stays at or above the request,
     * so the decode never drops below the requested size. Example: 4000 wide by 3000 high with 612
     * by 816 requested gives halves 2000 and 1500, so the factor reaches 2. Then 1500 / 2 = 750 is
     * under 816, so 2 is returned and the decode is 2000 by 1500.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;


            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    static File compressAndSave(File imageFile, int maxWidth, int maxHeight, Bitmap.CompressFormat compressFormat,
                                int quality, String targetPath) throws IOException {
        File targetFile = new File(targetPath);
        File targetDirectory = targetFile.getParentFile();

        if (!targetDirectory.exists()) {
            targetDirectory.mkdirs();
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(targetPath);

            decodeSampledBitmap(imageFile, maxWidth, maxHeight)
                    .compress(compressFormat, quality, fileOutputStream);
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        }

        return new File(targetPath);
    }

    static Bitmap decodeSampledBitmap(File imageFile, int reqWidth, int reqHeight) throws IOException {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;

        Bitmap scaledBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (scaledBitmap == null) {
            throw new IOException("Not a decodable image: " + imageFile.getAbsolutePath());
        }


        ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

        Matrix matrix = new Matrix();
        // EXIF orientations 6, 3 and 8 are the standard rotate-90, rotate-180 and rotate-270
        // values. Any other value, including the default 0 for a missing tag, leaves the matrix as
        // identity.
        if (orientation == 6) {
            matrix.postRotate(90);
        }
        else if (orientation == 3) {
            matrix.postRotate(180);
        }
        else if (orientation == 8) {
            matrix.postRotate(270);
        }
        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true); // rotating bitmap
        return scaledBitmap;
    }
}
