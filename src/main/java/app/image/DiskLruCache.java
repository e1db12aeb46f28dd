/*
 * The cache keeps its state only in the directory, with no journal or in-memory index. Recency is
 * the file modification time, which get refreshes and trimToSize sorts on. Call open first. After
 * that, get, edit, remove and flush synchronize on the cache instance. An Editor writes its temp
 * files outside that lock, and commit renames them and trims while holding it. The size limit is
 * enforced only in commit and flush.
 */
package app.image;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 小型磁盘缓存：每个 key 的第 i 个值存为文件 "key.i"，编辑时先写 ".tmp" 再在 commit 时改名；
 * 总大小超过 maxSize 时按最近使用时间删除最旧的文件。应用版本变化时清空目录。
 */
public final class DiskLruCache {
    /**
     * Holds the app version as UTF-8 text. trimToSize never deletes it.
     */
    private static final String VERSION_FILE = "cache.version";

    private final File directory;
    /**
     * A key has files for indices 0 to valueCount-1, and get succeeds only when every one of them
     * exists.
     */
    private final int valueCount;
    /**
     * Limit in bytes. trimToSize counts every file in the directory toward the total, but deletes
     * only value files.
     */
    private final long maxSize;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Example: if the marker holds "3" and appVersion is 4, every file and subdirectory is deleted
     * and the marker is rewritten as "4". A missing marker reads as null, which never equals the
     * version, so a new directory also gets its marker written.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File versionFile = new File(directory, VERSION_FILE);
        String version = String.valueOf(appVersion);
        if (!version.equals(readText(versionFile))) {
            deleteContents(directory);
            FileOutputStream out = new FileOutputStream(versionFile);
            try {
                out.write(version.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        }
        return new DiskLruCache(directory, valueCount, maxSize);
    }

    private static String readText(File file) throws IOException {
        if (!file.exists()) {
            return null;
        }
        InputStream in = new FileInputStream(file);
        try {
            // The whole file is read in one call, with its length cast to int. For an empty file
            // read returns -1, and Math.max turns that into a length of 0.
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            return new String(data, 0, Math.max(read, 0), "UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Depth first: a subdirectory is emptied before it is deleted itself. The first failed delete
     * throws and leaves the remaining files in place.
     */
    public static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }

    public File getDirectory() {
        return directory;
    }

    private File valueFile(String key, int index) {
        // The key is used verbatim as the name prefix, so key "abc" with index 1 maps to "abc.1".
        return new File(directory, key + "." + index);
    }

    /** 所有值都存在时返回快照，否则 null */
    public synchronized Snapshot get(String key) throws IOException {
        InputStream[] ins = new InputStream[valueCount];
        try {
            // Streams are opened in index order, and each file's time is touched so trimToSize
            // treats the entry as recently used. If index 1 is missing after index 0 was opened,
            // the catch closes the open stream and returns null.
            for (int i = 0; i < valueCount; i++) {
                File file = valueFile(key, i);
                ins[i] = new FileInputStream(file);
                file.setLastModified(System.currentTimeMillis());
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                if (in != null) {
                    in.close();
                }
            }
            return null;
        }
        // Snapshot has no close method, so the caller must close each stream it takes.
        return new Snapshot(ins);
    }

    public synchronized Editor edit(String key) {
        return new Editor(key);
    }

    /**
     * Returns true if at least one value file existed and was deleted. Temp files are left alone.
     */
    public synchronized boolean remove(String key) throws IOException {
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            File file = valueFile(key, i);
            if (file.exists()) {
                if (!file.delete()) {
                    throw new IOException("failed to delete " + file);
                }
                removed = true;
            }
        }
        return removed;
    }

    /** 写入都在 commit 时完成，这里只按大小修剪 */
    public synchronized void flush() throws IOException {
        trimToSize();
    }

    private void trimToSize() {
        // Example: maxSize 100 with files of 60 (oldest), 50 and 10 bytes, a total of 120. The
        // oldest is deleted, leaving 60, which is within the limit, so the loop stops. Deletion
        // works per file, not per key, so a key can lose some of its indices, and get then returns
        // null for it.
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        // Sorts ascending by modification time, so the least recently used files come first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (size <= maxSize) {
                break;
            }
            // The marker and temp files are skipped, but their lengths stay in the running total.
            if (!file.getName().equals(VERSION_FILE) && !file.getName().endsWith(".tmp")) {
                size -= file.length();
                file.delete();
            }
        }
    }

    public final class Snapshot {
        /**
         * One open stream per value index, in the order get opened them.
         */
        private final InputStream[] ins;

        Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }
    }

    public final class Editor {
        private final String key;

        Editor(String key) {
            this.key = key;
        }

        private File tempFile(int index) {
            return new File(directory, key + "." + index + ".tmp");
        }

        public OutputStream newOutputStream(int index) throws IOException {
            // Truncates any earlier temp file for this index. The caller closes the stream before
            // calling commit.
            return new FileOutputStream(tempFile(index));
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                // Only indices that have a temp file are renamed, so an index that was not written
                // keeps its earlier value file.
                for (int i = 0; i < valueCount; i++) {
                    File temp = tempFile(i);
                    if (temp.exists() && !temp.renameTo(valueFile(key, i))) {
                        throw new IOException("failed to commit " + temp);
                    }
                }
                // Trimming runs after the renames, while still holding the cache lock.
                trimToSize();
            }
        }

        public void abort() {
            // Deletes this key's temp files and ignores failures. Values committed earlier stay.
            for (int i = 0; i < valueCount; i++) {
                tempFile(i).delete();
            }
        }
    }
}
