/*
 * Loads images by URL into ImageViews through two caches: an in-memory LRU of decoded bitmaps
 * sized by byte count, and a disk LRU of the raw downloaded bytes. display checks memory first and
 * shows a hit at once; on a miss it starts a BitmapTask that, off the main thread, reads the disk
 * entry or downloads into it, decodes a downsampled bitmap and stores it in memory, then shows it
 * on the main thread. When a container is passed, the URL is set as the view's tag, and the result
 * goes to whichever view in the container still carries that tag. One lazily built instance also
 * serves as Volley's ImageCache over the same memory cache.
 */
package app.image;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltalin.momo.controller.CustomeApplication;
import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.util.BitmapProcessor;
import com.eltalin.momo.util.BitmapUtil;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.KeyboardUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.litepal.util.LogUtil;

public class ImageLoader implements com.android.volley.toolbox.ImageLoader.ImageCache{

    /**
     * Keyed by the raw URL; capacity is in bytes because BitmapLruCache measures each entry with
     * getByteCount.
     */
    private LruCache<String, Bitmap> memoryCache;
    /**
     * Stays null if opening fails; flush, evict and loadBitmap check for that before use.
     */
    private DiskLruCache diskCache;
    /**
     * A task is added in display just before execute and removed at the end of showResult.
     */
    private Set<BitmapTask> runningTasks;
    private static ImageLoader instance ;
    /**
     * Both defaults come from the screen width, so calls without explicit sizes decode against a
     * square bound of screen-width pixels.
     */
    public static final int defaultWidth = DisplayUtil.getScreenWidth(CustomeApplication.getInstance());
    public static final int defaultHeight = DisplayUtil.getScreenWidth(CustomeApplication.getInstance());

    /**
     * Writes pending disk-cache state; an IOException is printed and ignored.
     */
    public void flush(){
        if(diskCache != null) {
            try {
                diskCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Built on the first call from the application context, then reused.
     */
    public static ImageLoader getInstance(){
        if(instance == null)
            instance = new ImageLoader(CustomeApplication.getInstance());
        return instance;
    }

    private ImageLoader(Context context){
        // One tenth of the maximum heap in bytes, matching the byte units of BitmapLruCache; a 256
        // MB heap (268435456) gives 26843545 bytes.
        final int memClass = (int) (Runtime.getRuntime().maxMemory() / 10);
        memoryCache = new BitmapLruCache(this, memClass);
        initDiskCache(context);
        runningTasks = new HashSet<BitmapTask>();
    }


    /**
     * Opens with the app version code, one value per entry and a 20*1024*1024 = 20971520 byte
     * limit; on IOException diskCache keeps its previous value.
     */
    private void initDiskCache(Context context){
        try {
            File cacheDir = getDiskCacheDir(context,"xys_bitmap_cash");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            diskCache = DiskLruCache.open(cacheDir, getAppVersion(context),
                                                1, 20*1024*1024);
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    public File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // External cache is used when external storage is mounted or built in, but
        // getExternalCacheDir can still return null, so the internal cache dir is the fallback.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File ecache = context.getExternalCacheDir();
            if(ecache == null)
                cachePath = context.getCacheDir().getPath();
            else
                cachePath = ecache.getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Returns versionCode, or 1 when the package lookup fails.
     */
    public int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Volley cache hook; only memory is consulted, never the disk cache.
     */
    @Override
    public Bitmap getBitmap(String url) {
        return memoryCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        memoryCache.put(url, bitmap);
    }

    public void display(ImageView imageView , String url, int reqWidth, int reqHeight,
                        int displayWidth, ViewGroup container, boolean crop) {
        // A null URL leaves the view unchanged.
        if(url == null)
            return;
        try {
            Bitmap cachedBitmap = getCachedBitmap(url);
            if (cachedBitmap == null) {
                // The tag is set only when a container is given, so showResult can find the view
                // again by URL.
                if (container != null)
                    imageView.setTag(url);
                BitmapTask task = new BitmapTask(imageView, reqWidth, reqHeight,
                                                displayWidth,container,crop);
                runningTasks.add(task);
                task.execute(new String[]{url});
            } else {
                if(imageView == null || cachedBitmap == null)
                    return;
                // The memory cache holds the unprocessed decode, so with crop false
                // BitmapProcessor.process runs again on each cache hit.
                if(!crop)
                    cachedBitmap = BitmapProcessor.process(cachedBitmap);
                showBitmap(cachedBitmap, imageView, displayWidth);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void display(ImageView imageView , String url, int reqWidth, int reqHeight) {
       // displayWidth -1 means showBitmap keeps the view's existing layout.
       display(imageView,url,reqWidth,reqHeight,-1,null, true);
    }

    public void display(ImageView imageView , String url, int reqWidth, int reqHeight, ViewGroup container) {
        display(imageView,url,reqWidth,reqHeight,-1,container, true);
    }
    public void display(ImageView imageView , String url){
        display(imageView,url,defaultWidth,defaultHeight,-1,null, true);
    }

    public void display(ImageView imageView , String url, boolean crop){
        display(imageView,url,defaultWidth,defaultHeight,-1,null, crop);
    }

    public void display(ImageView imageView , String url, ViewGroup container){
        display(imageView,url,defaultWidth,defaultHeight,-1,container, true);
    }

    public void display(ImageView imageView , String url, ViewGroup container, boolean crop){
        display(imageView,url,defaultWidth,defaultHeight,-1,container, crop);
    }

    /**
     * viewWidth serves as both the decode width and the layout width.
     */
    public void display(ImageView imageView , String url, int viewWidth){
        display(imageView,url,viewWidth,defaultHeight,viewWidth,null, true);
    }

    public void display(ImageView imageView , String url, int viewWidth, ViewGroup container){
        // Here viewWidth only sets the layout width; decoding still uses the defaults.
        display(imageView,url,defaultWidth,defaultHeight,viewWidth,container, true);
    }
    /**
     * Looks only in memory.
     */
    public Bitmap getCachedBitmap(String url) {
        final Bitmap bitmap = getBitmap(url);
        return bitmap;
    }

    private void showBitmap(Bitmap bitmap, ImageView imageView, int displayWidth) {
        // With a positive width, the view is resized to that width and the height from
        // BitmapUtil.getScaledHeight, and FIT_XY stretches the bitmap to fill it.
        if(displayWidth > 0){
            int bitmapHeight = BitmapUtil.getScaledHeight(bitmap,displayWidth);
            LogUtil.d("bitmapWidth == "+displayWidth);
            LogUtil.d("bitmapHeight == "+bitmapHeight);
            LogUtil.d("imgWdith == "+bitmap.getWidth());
            LogUtil.d("imgHeight == "+bitmap.getHeight());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(displayWidth, bitmapHeight);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(lp);
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Removes from both caches; the memory entry is keyed by the URL, and the disk entry by
     * KeyboardUtil.toCacheKey(url), as loadBitmap stores it.
     */
    public void evict(String key) {
        memoryCache.remove(key);
        try {
            if (diskCache != null)
                diskCache.remove(KeyboardUtil.toCacheKey(key));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Memory only; disk entries remain and are decoded again on the next miss.
     */
    public void clearMemory(){
        memoryCache.evictAll();
    }
    
    public void resetDiskCache(Context context){
        // Deletes every file in the current cache directory, then reopens a fresh cache through
        // initDiskCache.
        File cacheDir = diskCache.getDirectory();
        try {
        	DiskLruCache.deleteContents(cacheDir);
        	initDiskCache(context);
        } catch (IOException e) {
			e.printStackTrace();
		}
    }
    /**
     * doInBackground runs loadBitmap on a worker thread; onPostExecute delivers the result on the
     * main thread.
     */
    @SuppressWarnings("rawtypes")
    class BitmapTask extends AsyncTask{

        private String url;
        private int reqWidth;
        private int reqHeight;
        private int displayWidth;
        private ImageView imageView;
        private ViewGroup container;
        private boolean keepOriginal;

        public BitmapTask(ImageView imageView, int reqWidth, int reqHeight,
                        int displayWidth, ViewGroup container, boolean crop) {
            // A zero size is replaced by the default; other values, including negatives, pass
            // through.
            this.reqWidth = reqWidth == 0 ? defaultWidth : reqWidth;
            this.reqHeight = reqHeight == 0 ? defaultHeight : reqHeight;
            // 0 becomes defaultHeight, which is the screen width, so showBitmap resizes; -1 stays
            // and skips resizing.
            this.displayWidth = displayWidth == 0 ? defaultHeight : displayWidth;
            this.container = container;
            this.imageView = imageView;
            // True skips BitmapProcessor in showResult.
            this.keepOriginal = crop;
        }

        @Override
        protected Object doInBackground(Object[] objs) {
            return loadBitmap((String[])objs);
        }

        
        protected Bitmap loadBitmap(String... urlStr) {
            url = urlStr[0];
            FileInputStream in = null;
            FileDescriptor fd = null;
            try {
                // The disk entry uses this derived key while the memory entry uses the raw URL;
                // evict removes both forms.
                String key = KeyboardUtil.toCacheKey(url);
                if(diskCache == null) {
                    return null;
                }
                DiskLruCache.Snapshot snapshot = diskCache.get(key);
                if (snapshot == null) {
                    // not on disk yet: download it into the disk cache first
                    DiskLruCache.Editor editor = diskCache.edit(key);
                    // If edit returns null nothing is downloaded, and the re-read below finds an
                    // entry only if one was committed elsewhere.
                    if (editor != null) {
                        OutputStream outputStream = editor.newOutputStream(0);
                        if (downloadToStream(url, outputStream)) {
                            editor.commit();
                        } else {
                            editor.abort();
                        }
                    }
                    // The entry is read back after commit; after a failed download it stays
                    // absent, so the result is null.
                    diskCache.flush();
                    snapshot = diskCache.get(key);
                }
                if (snapshot != null) {
                    in = (FileInputStream) snapshot.getInputStream(0);
                    fd = in.getFD();
                }
                Bitmap bitmap = null;
                if (fd != null) {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the dimensions, which set inSampleSize so the
                    // second pass decodes a smaller bitmap near reqWidth x reqHeight.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(fd, null, options);
                    options.inSampleSize = BitmapUtil.calculateInSampleSize(options, reqWidth, reqHeight);
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
                }
                if (bitmap != null) {
                    putToCache(urlStr[0], bitmap);
                }
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is always closed once loading is finished.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {}
                }
            }
            // Reached only after an IOException.
            return null;
        }

        @Override
        protected void onPostExecute(Object obj) {
            showResult((Bitmap) obj);
        }

        protected void showResult(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            ImageView networkImageView;
            // With a container, the target is whichever view now holds this URL as its tag; if the
            // view was reused for another URL, none is found and the result is dropped.
            if (container == null)
                networkImageView = imageView;
            else
                networkImageView = (ImageView) container.findViewWithTag(url);
            if(networkImageView != null && url != null){
                // A failed load falls back to RequestManager.loadImage with zero sizes.
                if(bitmap == null){
                    RequestManager.getInstance().loadImage(url, networkImageView,0,0);
                }else{
                	if(!keepOriginal)
                		bitmap = BitmapProcessor.process(bitmap);
                    showBitmap(bitmap, networkImageView, displayWidth);
                }
            }
            runningTasks.remove(this);
        }

        /**
         * Copies the body byte by byte through 8 KB buffers; returns true only when the whole body
         * was read.
         */
        private boolean downloadToStream(String imageUrl, OutputStream outputStream) {
            URL url;
            HttpURLConnection urlConnection = null;
            BufferedInputStream in = null;
            BufferedOutputStream out = null;
            try {
                url = new URL(imageUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                in = new BufferedInputStream(urlConnection.getInputStream(), 8*1024);
                out = new BufferedOutputStream(outputStream, 8*1024);
                int b;
                while ((b = in.read()) != -1) {
                    out.write(b);
                }
                return true;
            } catch (final IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                // Closing out flushes its buffer into the editor's stream before loadBitmap
                // commits.
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        /**
         * Stores only when no bitmap is cached for the URL, so an existing entry is kept.
         */
        public void putToCache(String url, Bitmap bitmap) {
            final Bitmap cachedBitmap = getFromCache(url);
            if(cachedBitmap == null)
                putBitmap(url, bitmap);
        }

        public Bitmap getFromCache(String url) {
            final Bitmap bitmap = getBitmap(url);
            return bitmap;
        }

    }
}
