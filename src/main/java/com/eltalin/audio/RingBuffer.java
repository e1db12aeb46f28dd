/*
 * A fixed-size byte queue: write copies bytes in at writeIndex and read copies them out from
 * readIndex, each index wrapping to 0 at capacity. Both clamp the request to what countAvailable
 * allows and return the count actually moved. A short write means the rest was dropped, and a
 * short read means no more data has been written yet.
 */
package com.eltalin.audio;

import android.util.Log;

public class RingBuffer
{
  private byte[] buffer;
  private int capacity;
  private int readIndex;
  private int writeIndex;

  public RingBuffer(int capacity)
  {
    this.capacity = capacity;
    this.buffer = new byte[capacity];
    this.readIndex = 0;
    this.writeIndex = 0;
  }

  // free space when forWrite is true, otherwise the number of readable bytes
  private int countAvailable(boolean forWrite)
  {
    if (forWrite)
    {
      // With capacity 8, readIndex 2 and writeIndex 5, free space is -1 + 8 + (2 - 5) = 4 and
      // readable bytes are 5 - 2 = 3. One slot always stays unused, so equal indices can only mean
      // empty.
      if (this.writeIndex > this.readIndex)
        return -1 + (this.capacity + (this.readIndex - this.writeIndex));
      if (this.writeIndex < this.readIndex)
        return -1 + (this.readIndex - this.writeIndex);
      return this.capacity - 1;
    }
    if (this.writeIndex > this.readIndex)
      return this.writeIndex - this.readIndex;
    if (this.writeIndex < this.readIndex)
      return this.capacity + (this.writeIndex - this.readIndex);
    return 0;
  }

  public int read(byte[] data, int length)
  {
    int available = countAvailable(false);
    if (available == 0)
    {
      String tag = RingBuffer.class.getSimpleName();
      Log.d(tag, "No data");
      length = 0;
    }
    else
    {
      if (length > available)
        length = available;
      for (int j = 0; j < length; j++)
      {
        data[j] = this.buffer[this.readIndex++];
        if (this.readIndex == this.capacity)
          this.readIndex = 0;
      }
    }
    return length;
  }

  public int write(byte[] data, int length)
  {
    int available = countAvailable(true);
    if (available == 0)
    {
      String tag = RingBuffer.class.getSimpleName();
      Log.e(tag, "Buffer overrun. Data will not be written");
      length = 0;
    }
    else
    {
      if (length > available)
        length = available;
      for (int j = 0; j < length; j++)
      {
        this.buffer[this.writeIndex++] = data[j];
        if (this.writeIndex == this.capacity)
          this.writeIndex = 0;
      }
    }
    return length;
  }
}
