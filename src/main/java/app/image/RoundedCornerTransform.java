/*
 * Rounds the corners of images loaded with Glide. The radius is turned into pixels when a bitmap
 * is transformed, and the ID together with the radius makes up both the disk-cache key and the
 * equality, so each radius is cached separately.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the bitmap's corners. The radius is given in dp.
 */
public class RoundedCornerTransform extends BitmapTransformation {
    /**
     * Fed into the cache key and hashCode, so it must be unique among transformations.
     */
    private static final String ID = "app.image.RoundedCornerTransform";

    /**
     * Radius in dp, as given by the caller.
     */
    private final int cornerRadius;

    public RoundedCornerTransform(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Uses the system density, not the density ScreenAdapter adapts. For example, 8 dp at
        // system density 2.75 gives 22.5, which becomes 22 px.
        int radiusPx = (int) (cornerRadius * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Glide keys cached results on these bytes, so anything that changes the output must be
        // written here.
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius as four big-endian bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(cornerRadius).array());
    }

    /**
     * Glide compares transformations when it looks up memory-cache entries, so equals and hashCode
     * depend only on the radius, just as the disk key does.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).cornerRadius == cornerRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + cornerRadius;
    }
}
