/*
 * start sizes the buffers from AudioRecord's minimum, reserves the header bytes, starts the
 * encoding thread and waits until its handler exists, and only then starts capture and the
 * recording thread. The package-visible fields are state shared with RecordingThread. isRecording
 * and audioRecord are volatile because other threads read them. The encoding thread polls the ring
 * buffer every 100 ms until it gets message 1.
 */
package com.eltalin.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.CountDownLatch;

/**
 * Records mono 16-bit PCM from the microphone into a WAV file. RecordingThread moves samples from
 * AudioRecord into the ring buffer; EncodingThread drains the buffer into the file and, on message 1,
 * writes the final sizes into the WAV header.
 */
public class AudioRecorder {
    static final String TAG = "AudioRecorder";
    /**
     * With a size factor of 2 bytes, 16000 samples per second give a byte rate of 32000 in the
     * header.
     */
    private static final int SAMPLE_RATE = 16000;
    private static final SampleFormat FORMAT = SampleFormat.PCM_16BIT;

    private final File recordFile;
    /**
     * Volatile so the recording thread sees the false value that stop writes.
     */
    volatile boolean isRecording;
    volatile AudioRecord audioRecord;
    byte[] readBuffer;
    int readBufferSize;
    RingBuffer ringBuffer;
    EncodingThread encodingThread;
    OutputStream outputStream;
    private RecordingThread recordingThread;

    public AudioRecorder(File recordFile) {
        this.recordFile = recordFile;
    }

    public File getRecordFile() {
        return recordFile;
    }

    public String getRecordPath() {
        return recordFile.getPath();
    }

    public boolean isRecording() {
        return isRecording;
    }

    /** Starts recording; false when the microphone cannot be opened. */
    public boolean start() {
        // getMinBufferSize returns a negative error code for a configuration the device does not
        // support, which is why the check is <= 0.
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, FORMAT.getFormatCode());
        if (minSize <= 0) {
            return false;
        }
        readBufferSize = minSize;
        readBuffer = new byte[minSize];
        // Example: if minSize were 1280, the ring buffer would hold 12800 bytes and AudioRecord's
        // internal buffer 2560.
        ringBuffer = new RingBuffer(minSize * 10);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    FORMAT.getFormatCode(), minSize * 2);
            // The constructor does not throw when the microphone cannot be opened, so the state is
            // checked, and release frees the native recorder.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                audioRecord = null;
                return false;
            }
            outputStream = new FileOutputStream(recordFile);
            // 44 zero bytes hold the place of the WAV header that finish writes over at the end.
            outputStream.write(new byte[44]);
            encodingThread = new EncodingThread();
            encodingThread.start();
            // Blocks until the handler exists and the first poll is queued, so the encoding thread
            // is draining before any samples arrive.
            encodingThread.ready.await();
            audioRecord.startRecording();
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + recordFile, e);
            return false;
        } catch (InterruptedException e) {
            return false;
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot start recording", e);
            return false;
        }
        // Set only after capture has started, so the recording thread begins with a running
        // recorder.
        isRecording = true;
        recordingThread = new RecordingThread(this);
        recordingThread.start();
        return true;
    }

    /** Stops recording and waits until the file is complete. */
    public void stop() {
        // Clearing the flag lets the recording thread finish. join then blocks the caller until
        // that thread exits. Before a successful start the thread is null, and nothing is waited
        // for.
        isRecording = false;
        if (recordingThread != null) {
            try {
                recordingThread.join();
            } catch (InterruptedException e) {
                Log.d(TAG, "interrupted while stopping");
            }
        }
    }

    class EncodingThread extends Thread {
        /**
         * Counted down once, after the handler is created.
         */
        final CountDownLatch ready = new CountDownLatch(1);
        private Handler handler;
        private final byte[] buffer = new byte[4096];
        /**
         * Bytes of audio written after the header, used for both size fields.
         */
        private long dataLength;

        Handler getHandler() {
            return handler;
        }

        @Override
        public void run() {
            // A Looper must be prepared before a Handler is created on this thread, and the
            // no-argument Handler binds to this thread's looper.
            Looper.prepare();
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Draining comes before the check, so samples still in the ring buffer when
                    // message 1 arrives are written before the header is finalized.
                    drain();
                    if (msg.what == 1) {
                        finish();
                        Looper.myLooper().quit();
                    } else {
                        sendEmptyMessageDelayed(0, 100);
                    }
                }
            };
            handler.sendEmptyMessage(0);
            ready.countDown();
            Looper.loop();
        }

        private void drain() {
            int read;
            try {
                // Reads until the ring buffer returns no bytes. Only bytes that were actually
                // written are added to dataLength.
                while ((read = ringBuffer.read(buffer, buffer.length)) > 0) {
                    outputStream.write(buffer, 0, read);
                    dataLength += read;
                }
            } catch (IOException e) {
                Log.e(TAG, "write failed", e);
            }
        }

        // fills in the 44-byte WAV header now that the data length is known
        private void finish() {
            try {
                // Flushing first makes sure all the data is in the file before the header is
                // rewritten through a second handle.
                outputStream.flush();
                RandomAccessFile file = new RandomAccessFile(recordFile, "rw");
                try {
                    int bytesPerSample = FORMAT.getSizeFactor();
                    file.seek(0);
                    file.writeBytes("RIFF");
                    // writeInt is big-endian, and reverseBytes makes it little-endian as WAV
                    // requires. The RIFF size is the file length minus 8, so 32000 data bytes give
                    // 32036.
                    file.writeInt(Integer.reverseBytes((int) (36 + dataLength)));
                    file.writeBytes("WAVEfmt ");
                    // 16 is the length of the PCM fmt chunk. The next two shorts are audio format
                    // 1 (PCM) and channel count 1 (mono).
                    file.writeInt(Integer.reverseBytes(16));
                    file.writeShort(Short.reverseBytes((short) 1));
                    file.writeShort(Short.reverseBytes((short) 1));
                    file.writeInt(Integer.reverseBytes(SAMPLE_RATE));
                    // Byte rate is samples per second times bytes per sample. With one channel the
                    // block align equals the bytes per sample, and bits per sample is 8 times
                    // that.
                    file.writeInt(Integer.reverseBytes(SAMPLE_RATE * bytesPerSample));
                    file.writeShort(Short.reverseBytes((short) bytesPerSample));
                    file.writeShort(Short.reverseBytes((short) (8 * bytesPerSample)));
                    file.writeBytes("data");
                    // Size of the data chunk: every byte after the 44-byte header.
                    file.writeInt(Integer.reverseBytes((int) dataLength));
                } finally {
                    file.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "cannot finish " + recordFile, e);
            }
        }
    }
}
