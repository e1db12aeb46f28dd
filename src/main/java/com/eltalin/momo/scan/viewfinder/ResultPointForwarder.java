package com.eltalin.momo.scan.viewfinder;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ResultPointForwarder
  implements ResultPointCallback
{
  /**
   * Every point passed to foundPossibleResultPoint() goes straight to the viewfinder, which draws it on the next frame.
   */
  private final ViewfinderView viewfinder;

  public ResultPointForwarder(ViewfinderView viewfinderView)
  {
    this.viewfinder = viewfinderView;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point)
  {
    this.viewfinder.addResultPoint(point);
  }
}
