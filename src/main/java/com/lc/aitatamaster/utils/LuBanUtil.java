package com.lc.aitatamaster.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images on a background thread as soon as it is made. The listener gets the output
 * paths once, on the main thread, in input order, whether it is set before or after the work ends.
 */
public class LuBanUtil {

    /** Images are sampled down by powers of two while their long side stays at least this. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private CompressionListener mListener;
    private List<String> mResult;

    /**
     * @param ignoreSizeKb files of at most this size are kept as they are
     */
    public LuBanUtil(Context context, List<String> imagePaths, int ignoreSizeKb) {
        File dir = context.getCacheDir();
        List<String> input = new ArrayList<>(imagePaths);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<String> out = new ArrayList<>();
            for (int i = 0; i < input.size(); i++) {
                out.add(compress(input.get(i), new File(dir, "luban_" + System.currentTimeMillis() + "_" + i + ".jpg"), ignoreSizeKb));
            }
            main.post(() -> {
                mResult = out;
                if (mListener != null) mListener.compressionDo(out);
            });
        }).start();
    }

    /**
     * Call on the main thread.
     */
    public void setCompressionListener(CompressionListener listener) {
        mListener = listener;
        if (mResult != null && listener != null) listener.compressionDo(mResult);
    }

    /**
     * Returns the path of the JPEG written to out, or the source path when it is small enough or
     * cannot be decoded.
     */
    private static String compress(String path, File out, int ignoreSizeKb) {
        if (new File(path).length() <= ignoreSizeKb * 1024L) return path;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        decode(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) return path;
        int side = Math.max(opts.outWidth, opts.outHeight);
        int sample = 1;
        while (side / (sample * 2) >= MAX_SIDE) sample *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bmp = decode(path, opts);
        if (bmp == null) return path;
        int degrees = 0;
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException ignored) {
        }
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            if (rotated != bmp) bmp.recycle();
            bmp = rotated;
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            return bmp.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos) ? out.getAbsolutePath() : path;
        } catch (IOException e) {
            return path;
        } finally {
            bmp.recycle();
        }
    }

    private static Bitmap decode(String path, BitmapFactory.Options opts) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, opts);
        } catch (IOException e) {
            return null;
        }
    }

    public interface CompressionListener {
        /**
         * @param paths compressed file paths, in input order
         */
        void compressionDo(List<String> paths);
    }
}
