/*
 * Inline image span that sizes its drawable to a square whose side is the paint's recommended line
 * spacing, and keeps that sized drawable behind a weak reference so its bounds are set once per
 * cache fill. getSize and draw both go through getCachedDrawable, and getSize reports the text's
 * own font metrics, so the image does not enlarge the line. When the spanned text starts with
 * either leader character, draw paints that text instead of the image.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CachedDrawableImageSpan
        extends ImageSpan {
    private final static char[] ELLIPSIS_CHARS = {
            '\u2026'
    };
    private final static char[] TWO_DOT_LEADER_CHARS = {
            '\u2025'
    };

    /**
     * A cache of images to avoid reloading bitmaps every time draw() is called
     */
    private WeakReference<Drawable> drawableRef;

    public CachedDrawableImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CachedDrawableImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getCachedDrawable(paint).getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmInt = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(fmInt);

            fm.ascent = fmInt.ascent;
            fm.descent = fmInt.descent;
            fm.top = fmInt.top;
            fm.bottom = fmInt.bottom;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        String ellipses = text.toString().substring(start, end);
        // Only the first character is checked; if it matches, the whole spanned substring is drawn
        // as text at baseline y.
        if (ELLIPSIS_CHARS[0] == ellipses.charAt(0)
                || TWO_DOT_LEADER_CHARS[0] == ellipses.charAt(0)) {
            canvas.save();
            canvas.drawText(ellipses, x, y, paint);
            canvas.restore();
        } else {
            Drawable b = getCachedDrawable(paint);
            canvas.save();

            Paint.FontMetricsInt fmPaint = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(fmPaint);
            Rect bounds = b.getBounds();

            // ascent is negative, so the image's top is raised to the text's ascent line; e.g. y
            // 50 and ascent -12 give 38.
            int transY = y + fmPaint.ascent;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    private Drawable getCachedDrawable(Paint paint) {
        Drawable db = drawableRef != null ? drawableRef.get() : null;

        // The referent can be collected at any time, so a refill fetches the drawable again and
        // re-sets its bounds.
        if (db == null) {
            db = getDrawable();
            // getFontMetricsInt(null) returns the recommended line spacing, used here as both
            // width and height.
            Rect rectDrawable = new Rect(0, 0, paint.getFontMetricsInt(null), paint.getFontMetricsInt(null));
            db.setBounds(rectDrawable);
            drawableRef = new WeakReference<Drawable>(db);
        }

        return db;
    }
}
