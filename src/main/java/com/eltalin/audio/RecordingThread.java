/*
 * Copies audio from the owner's AudioRecord into its ring buffer until isRecording is cleared or
 * audioRecord is set to null. It then stops the recorder, sends message 1 to the encoding thread,
 * waits for that thread to end and closes the output stream. All shared state is read from and
 * written to the owner's fields.
 */
package com.eltalin.audio;

import android.os.Message;
import android.util.Log;

import java.io.IOException;

class RecordingThread extends Thread
{
  final AudioRecorder owner;

  RecordingThread(AudioRecorder recorder)
  {
    this.owner = recorder;
  }

  @Override
  public void run()
  {
    this.owner.isRecording = true;
    while (this.owner.isRecording && this.owner.audioRecord != null)
    {
      int read = this.owner.audioRecord.read(this.owner.readBuffer, 0, this.owner.readBufferSize);
      if (read > 0)
        this.owner.ringBuffer.write(this.owner.readBuffer, read);
    }
    try
    {
      if (this.owner.audioRecord != null && this.owner.audioRecord.getRecordingState() != 1)
      {
        this.owner.audioRecord.stop();
        this.owner.audioRecord.release();
      }
      this.owner.audioRecord = null;
      // tell the encoder to finish and wait for it
      Message.obtain(this.owner.encodingThread.getHandler(), 1).sendToTarget();
      Log.d(AudioRecorder.TAG, "waiting for encoding thread");
      this.owner.encodingThread.join();
      Log.d(AudioRecorder.TAG, "done encoding thread");
    }
    catch (InterruptedException e)
    {
      Log.d(AudioRecorder.TAG, "Faile to join encode thread");
    }
    finally
    {
      // Runs even when the join is interrupted, so the stream is closed whether or not the encoder
      // finished.
      if (this.owner.outputStream != null)
      {
        try
        {
          this.owner.outputStream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
  }
}
