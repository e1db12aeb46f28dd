package app.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Entries are weighed in bytes, so the limit passed to the constructor is a byte budget.
 */
@SuppressWarnings("all")
class BitmapLruCache extends LruCache<String, Bitmap> {

    final ImageLoader owner;

    BitmapLruCache(ImageLoader owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override protected int sizeOf(String key, Bitmap value) {
        return measureSize(key, value);
    }

    /** Measure item size in bytes rather than units which is more practical for a bitmap
     * cache */
    protected int measureSize(String key, Bitmap value) {
        // getByteCount reflects the decoded pixel size, not the compressed file size.
        return value.getByteCount();
    }
}
