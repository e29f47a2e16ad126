/*
 * Copies content behind a Uri into a temporary file named after its display name, and holds small
 * helpers for file names, a background runner and the loaders with ids 1 and 3. getFileFromUri
 * resolves the name with getFileName, splits it with splitFileName, creates a temp file, renames
 * it with renameTo and then streams the bytes through the copy helpers.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import androidx.fragment.app.FragmentActivity;

import callbacks.Callback;
import callbacks.LoaderCallbacks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import k0.c_2;

import results.LoaderResult;
import results.ResultData;

import runners.AsyncRunner;

public class FileUtils {

    private static int copyStream(final InputStream is, final OutputStream os)
            throws IOException {
        // Byte counts above Integer.MAX_VALUE come back as -1 instead of wrapping to a wrong int.
        final long count = copyStreamLong(is, os);
        return count > Integer.MAX_VALUE ? -1 : (int) count;
    }

    private static long copyStreamLong(final InputStream is, final OutputStream os)
            throws IOException {
        final byte[] buf = new byte[4096];
        return copyStreamWithBuffer(is, os, buf);
    }

    private static long copyStreamWithBuffer(final InputStream is,
            final OutputStream os, final byte[] buf) throws IOException {
        long count = 0L;
        while (true) {
            // read blocks until data arrives and returns -1 only at end of stream, so the loop
            // copies everything in 4096-byte chunks.
            final int r = is.read(buf);
            if (-1 == r) {
                break;
            }
            os.write(buf, 0, r);
            count += r;
        }
        return count;
    }

    public static File getFileFromUri(final Context
                                              context, final Uri selectedVideoUri) throws IOException {
        // Construct a new input stream from the Uri.
        InputStream inputStream = context.getContentResolver().openInputStream(
                selectedVideoUri);
        // Get the file name
        String fileName = getFileName(context, selectedVideoUri);
        // Parse the file name to prefix and suffix
        String[] fileNameSegments = splitFileName(fileName);
        // Names shorter than four characters get "temp" as prefix.
        String filePrefix;
        String fileSuffix;
        // File.createTempFile rejects prefixes shorter than three characters, which this threshold
        // keeps out; "ab.txt" gives prefix "temp" and suffix ".txt".
        if (fileNameSegments[0].length() < 4) {
            filePrefix = "temp";
            fileSuffix = fileNameSegments[1];
        } else {
            filePrefix = fileNameSegments[0];
            fileSuffix = fileNameSegments[1];
        }
        // Construct a temporary file with the original file name.
        File mediaFile = File.createTempFile(filePrefix, fileSuffix);
        // createTempFile adds random characters to the name, so renaming restores the display name
        // in the same temporary folder.
        mediaFile = renameTo(mediaFile, fileName);
        // The copy is removed when the JVM exits, so callers must use it before then.
        mediaFile.deleteOnExit();
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(mediaFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Without an output there is nothing to copy to: the input is closed and the error
            // goes to the caller.
            if (inputStream != null) {
                inputStream.close();
            }
            throw e;
        }

        try {
            if (inputStream != null) {
                copyStream(inputStream, outputStream);
                inputStream.close();
            }
        } finally {
            // Both streams are closed even when the copy fails.
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }

        return mediaFile;
    }

    public static void runAsyncTask(FragmentActivity context, Callback<ResultData> callback) {
        AsyncRunner runner = new AsyncRunner(context, callback);
        runner.execute();
    }

    public static String getFileName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // For content Uris the provider's display name is preferred over the path.
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            // The last path segment is the fallback, so "/storage/docs/report.pdf" yields
            // "report.pdf".
            result = uri.getPath();
            int cut = result.lastIndexOf(File.separator);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    public static void startLoaderOne(FragmentActivity context, Bundle bundle, Callback<LoaderResult> callback) {
        // A new LoaderCallbacks wrapping the callback is passed with id 1 and the bundle to one of
        // two manager calls, picked by whether the lookup for id 1 returned a loader.
        c_2 loader = context
                .getSupportLoaderManager().c(1);
        if (loader != null) {
            context
                    .getSupportLoaderManager().f(1, bundle, new LoaderCallbacks(context, callback));
        } else {
            context
                    .getSupportLoaderManager().d(1, bundle, new LoaderCallbacks(context, callback));
        }
    }

    public static void startLoaderThree(FragmentActivity context, Bundle bundle, Callback<LoaderResult> callback) {
        // Same as startLoaderOne, but for loader id 3.
        c_2 loader = context
                .getSupportLoaderManager().c(3);
        if (loader != null) {
            context
                    .getSupportLoaderManager().f(3, bundle, new LoaderCallbacks(context, callback));
        } else {
            context
                    .getSupportLoaderManager().d(3, bundle, new LoaderCallbacks(context, callback));
        }
    }

    public static File renameTo(File currentFile, String newName) {
        // Only the name's last segment is used, so the file stays in the temporary folder.
        String name = new File(newName).getName();
        // Empty, "." or ".." names would not give a usable file, so the current file is kept;
        // "docs/a.pdf" becomes "a.pdf" beside the temp file.
        File target = name.isEmpty() || name.equals(".") || name.equals("..") ? currentFile : new File(currentFile.getParent(), name);
        if (!target.equals(currentFile)) {
            // An existing file with the target name is deleted first, so it is replaced.
            if (target.exists()) {
                target.delete();
            }
            currentFile.renameTo(target);
        }
        return target;
    }

    public static String[] splitFileName(String fileName) {
        String name = fileName;
        String extension = "";
        // 46 is the character code of '.', and the last dot splits the name: "photo.final.jpg"
        // gives {"photo.final", ".jpg"}, a name without a dot gives {name, ""}, and ".bashrc"
        // gives {"", ".bashrc"}.
        int i = fileName.lastIndexOf(46);
        if (i != -1) {
            name = fileName.substring(0, i);
            extension = fileName.substring(i);
        }

        return new String[]{name, extension};
    }
}
