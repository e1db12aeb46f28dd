/*
 * Reads barcodes and QR codes from camera frames with ZXing. onCreate computes the shared framing
 * rect through FramingRectProvider.init and sets a hint so the reader reports candidate points to
 * ViewfinderView through ResultPointForwarder. decode crops each frame to that rect, converts it
 * to luminance, binarizes it and tries to decode it. On a hit, the text goes back to the caller as
 * extra "result" with RESULT_OK and the activity finishes; the back button finishes with
 * RESULT_CANCELED.
 */
package com.eltalin.momo.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.eltalin.momo.R;
import com.eltalin.momo.scan.camera.FramingRectProvider;
import com.eltalin.momo.scan.viewfinder.ResultPointForwarder;
import com.eltalin.momo.scan.viewfinder.ViewfinderView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描二维码/条形码：解码框内的画面，识别成功后把文字以 "result" 返回给调用者.
 * 相机的每一帧画面送入 decode(Bitmap)，只解码框内的部分.
 */
public class CaptureActivity extends Activity {

    private ViewfinderView viewfinderView;
    /**
     * One reader serves every frame; decodeWithState keeps the hints set once in onCreate, and the
     * reset in decode clears per-frame state.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // Must run before any decode, because getFramingRect stays null until init. The rect is
        // sized from this activity's display metrics.
        FramingRectProvider.getInstance().init(this);
        viewfinderView = (ViewfinderView) findViewById(R.id.capture_viewfinder);
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // With NEED_RESULT_POINT_CALLBACK, the reader passes possible finder points to the
        // callback while decoding, and that is how the viewfinder receives them.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointForwarder(viewfinderView));
        reader.setHints(hints);
    }

    /**
     * Decodes one preview frame, cropped to the framing rect; returns whether a code was found.
     */
    public boolean decode(Bitmap frame) {
        Rect rect = FramingRectProvider.getInstance().getFramingRect();
        // Clamps the rect's corner inside the frame so getPixels never starts outside it. Example:
        // a 640x480 frame and a rect (200,400)-(650,850) give left 200 and top 400.
        int left = Math.max(0, Math.min(rect.left, frame.getWidth() - 1));
        int top = Math.max(0, Math.min(rect.top, frame.getHeight() - 1));
        // Cuts the size to what remains of the frame past the corner: continuing, width is
        // min(450, 440) = 440 and height is min(450, 80) = 80. A rect that fits inside the frame
        // passes through unchanged.
        int width = Math.min(rect.width(), frame.getWidth() - left);
        int height = Math.min(rect.height(), frame.getHeight() - top);
        // One ARGB int per pixel, with a stride equal to width so rows pack without gaps, the
        // layout RGBLuminanceSource reads.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, left, top, width, height);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))));
            handleDecode(result);
            return true;
        } catch (NotFoundException e) {
            return false;
        } finally {
            // Runs on both outcomes so state from this frame does not carry into the next call.
            reader.reset();
        }
    }

    /**
     * Only the decoded text is returned; the format and result points are dropped.
     */
    private void handleDecode(Result result) {
        Intent data = new Intent();
        data.putExtra("result", result.getText());
        setResult(RESULT_OK, data);
        finish();
    }
}
