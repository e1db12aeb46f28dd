/*
 * Two sample formats, each carrying two ints; the setters change these values on the shared enum
 * constants, so any change is seen by every user of that constant.
 */
package com.eltalin.audio;

public enum SampleFormat
{
  PCM_8BIT(1, 3),
  PCM_16BIT(2, 2);

  private int formatCode;
  private int sizeFactor;

  private SampleFormat(int formatCode, int sizeFactor)
  {
    this.formatCode = formatCode;
    this.sizeFactor = sizeFactor;
  }

  public int getFormatCode()
  {
    return this.formatCode;
  }

  public int getSizeFactor()
  {
    return this.sizeFactor;
  }

  public void setFormatCode(int formatCode)
  {
    this.formatCode = formatCode;
  }

  public void setSizeFactor(int sizeFactor)
  {
    this.sizeFactor = sizeFactor;
  }
}
