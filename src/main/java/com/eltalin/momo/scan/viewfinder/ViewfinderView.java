/*
 * Draws the scanner overlay: a mask outside the framing rectangle from FramingRectProvider, and
 * inside it either a supplied bitmap or, with no bitmap, corner brackets, a moving scan line, hint
 * text and candidate points. Points from addResultPoint collect in currentPoints. Each animated
 * frame draws them large and moves them to previousPoints, which the next frame draws small at
 * half alpha. Only the no-bitmap branch schedules another redraw, so setBitmap stops the animation
 * until clearBitmap invalidates again.
 */
package com.eltalin.momo.scan.viewfinder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.eltalin.momo.R;
import com.eltalin.momo.scan.camera.FramingRectProvider;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View
{
  private static final int[] ALPHA_WAVE = { 0, 64, 128, 192, 255, 192, 128, 64 };
  private static final long ANIMATION_DELAY = 10L;
  private static final int CURRENT_POINT_OPACITY = 255;
  private static final int FRAME_INSET = 16;
  private static final int LASER_THICKNESS = 6;
  private static final int MAX_RESULT_POINTS = 5;
  private static final int SCANNER_MARGIN = 16;
  private static final int SCAN_SPEED = 5;
  private static final int TEXT_OFFSET = 30;
  /**
   * Static, so each new view overwrites it with its own display density; used for the corner
   * length and the text size and position.
   */
  private static float density = 0.0F;
  private Bitmap bitmap;
  private int cornerLength;
  private final int cornerColor;
  private Collection<ResultPoint> currentPoints;
  private int frameState;
  private final int laserColor;

  private final Paint paint;

  private Collection<ResultPoint> previousPoints;
  private final int bitmapMaskColor;

  private int scanLineBottom;

  /**
   * Set on the first draw that finds a frame; the scan line bounds are not recomputed if the frame
   * changes later.
   */
  private boolean scanInitialized;

  private int scanLineY;

  private final int viewfinderMaskColor;

  private final int pointColor;

  public ViewfinderView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    density = context.getResources().getDisplayMetrics().density;
    // At density 2.0 each bracket arm is 50 px long.
    this.cornerLength = (int)(25.0F * density);
    this.paint = new Paint();
    Resources resources = getResources();
    this.viewfinderMaskColor = resources.getColor(R.color.viewfinder_mask);
    this.bitmapMaskColor = resources.getColor(R.color.app_base_page_bg_color);
    this.cornerColor = Color.GREEN;
    this.laserColor = resources.getColor(R.color.viewfinder_laser);
    this.pointColor = resources.getColor(R.color.possible_result_points);
    this.frameState = 0;
    this.currentPoints = new HashSet<>(5);
  }

  public void addResultPoint(ResultPoint point)
  {
    this.currentPoints.add(point);
  }

  public void clearBitmap()
  {
    this.bitmap = null;
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas)
  {
    Rect frame = FramingRectProvider.getInstance().getFramingRect();
    if (frame != null)
    {
      if (!this.scanInitialized)
      {
        this.scanInitialized = true;
        this.scanLineY = (16 + frame.top);
        this.scanLineBottom = (-16 + frame.bottom);
      }
      int width = canvas.getWidth();
      int height = canvas.getHeight();
      // Uses the page background color while a bitmap is shown. The four rectangles cover above,
      // left of, right of and below the frame; the +1 offsets leave the frame's right and bottom
      // edge pixels unmasked.
      this.paint.setColor(this.bitmap != null ? this.bitmapMaskColor : this.viewfinderMaskColor);
      canvas.drawRect(0.0F, 0.0F, width, frame.top, this.paint);
      canvas.drawRect(0.0F, frame.top, frame.left, 1 + frame.bottom, this.paint);
      canvas.drawRect(1 + frame.right, frame.top, width, 1 + frame.bottom, this.paint);
      canvas.drawRect(0.0F, 1 + frame.bottom, width, height, this.paint);
      if (this.bitmap != null)
      {
        // The setColor above also set the paint's alpha, so it is reset to opaque before the
        // bitmap is drawn.
        this.paint.setAlpha(255);
        canvas.drawBitmap(this.bitmap, frame.left, frame.top, this.paint);
      }
      else
      {
        // corner brackets around the frame
        this.paint.setColor(this.cornerColor);
        // Each arm is 16 px thick, centered on the frame edge, and reaches cornerLength past the
        // corner along that edge.
        canvas.drawRect(-8 + frame.left, -8 + frame.top, frame.left + this.cornerLength, 8 + frame.top, this.paint);
        canvas.drawRect(-8 + frame.left, -8 + frame.top, 8 + frame.left, frame.top + this.cornerLength, this.paint);
        canvas.drawRect(-8 + frame.left, frame.bottom - this.cornerLength, 8 + frame.left, 8 + frame.bottom, this.paint);
        canvas.drawRect(-8 + frame.left, -8 + frame.bottom, frame.left + this.cornerLength, 8 + frame.bottom, this.paint);
        canvas.drawRect(frame.right - this.cornerLength, -8 + frame.top, 8 + frame.right, 8 + frame.top, this.paint);
        canvas.drawRect(-8 + frame.right, -8 + frame.top, 8 + frame.right, frame.top + this.cornerLength, this.paint);
        canvas.drawRect(-8 + frame.right, frame.bottom - this.cornerLength, 8 + frame.right, 8 + frame.bottom, this.paint);
        canvas.drawRect(frame.right - this.cornerLength, -8 + frame.bottom, 8 + frame.right, 8 + frame.bottom, this.paint);
        // moving scan line, wraps back to the top
        this.scanLineY = (5 + this.scanLineY);
        // For a frame with top 100 and bottom 500, the line starts at 116, moves down 5 px per
        // frame and jumps back to 116 once it reaches 484.
        if (this.scanLineY >= this.scanLineBottom)
          this.scanLineY = (16 + frame.top);
        this.paint.setColor(Color.GREEN);
        canvas.drawRect(16 + frame.left, this.scanLineY, -16 + frame.right, 6 + this.scanLineY, this.paint);
        // -1 is opaque white; the next setAlpha lowers it to 64 for the hint text.
        this.paint.setColor(-1);
        this.paint.setTextSize(16.0F * density);
        this.paint.setAlpha(64);
        this.paint.setTypeface(Typeface.create("System", 1));
        canvas.drawText("将二维码放入框内，即可自动扫描", frame.left, frame.bottom + 30.0F * density, this.paint);
        Collection<ResultPoint> current = this.currentPoints;
        Collection<ResultPoint> previous = this.previousPoints;
        // An empty set clears previousPoints, so the faded points vanish one frame after new
        // points stop arriving.
        if (current.isEmpty())
        {
          this.previousPoints = null;
        }
        else
        {
          this.currentPoints = new HashSet<>(5);
          this.previousPoints = current;
          this.paint.setAlpha(255);
          this.paint.setColor(this.pointColor);
          for (ResultPoint point : current)
          {
            // Point coordinates are offset by the frame's top-left corner, so they are taken as
            // relative to the frame.
            float x = frame.left + point.getX();
            float top = frame.top;
            canvas.drawCircle(x, point.getY() + top, 6.0F, this.paint);
          }
        }
        if (previous != null)
        {
          this.paint.setAlpha(127);
          this.paint.setColor(this.pointColor);
          for (ResultPoint point : previous)
          {
            float x = frame.left + point.getX();
            float top = frame.top;
            canvas.drawCircle(x, point.getY() + top, 3.0F, this.paint);
          }
        }
        // Redraws only the frame area after 10 ms, which drives the scan line and point animation.
        postInvalidateDelayed(10L, frame.left, frame.top, frame.right, frame.bottom);
      }
    }
  }

  public void setBitmap(Bitmap bitmap)
  {
    this.bitmap = bitmap;
    invalidate();
  }
}
