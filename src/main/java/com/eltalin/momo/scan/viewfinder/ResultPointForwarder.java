package com.eltalin.momo.scan.viewfinder;

import com.d.b.p;
import com.d.b.q;

public final class ResultPointForwarder
  implements q
{
  /**
   * Every point passed to a() goes straight to the viewfinder, which draws it on the next frame.
   */
  private final ViewfinderView viewfinder;

  public ResultPointForwarder(ViewfinderView viewfinderView)
  {
    this.viewfinder = viewfinderView;
  }

  @Override
  public void a(p point)
  {
    this.viewfinder.addResultPoint(point);
  }
}
