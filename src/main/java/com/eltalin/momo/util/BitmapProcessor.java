/*
 * Crops a bitmap to a centred circle whose diameter is its shorter side. The circle is drawn with
 * anti-aliasing on a new ARGB_8888 bitmap, so pixels outside it stay transparent, and the source
 * is not modified.
 */
package com.eltalin.momo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * 把图片裁成居中的圆形（头像用）。
 */
public class BitmapProcessor {

    public static Bitmap process(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Shifts the shader so the source's middle square lines up with the output. Example: a
        // 300x200 source gives size 200 and a shift of (-50, 0), keeping columns 50 to 249.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
