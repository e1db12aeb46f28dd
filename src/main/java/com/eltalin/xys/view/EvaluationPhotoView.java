/*
 * Fills a FlowLayout with one rounded, center-cropped image per path, followed by a grey "+" cell.
 * All cells share one configured size, with equal right and bottom margins. Each image carries its
 * path as its tag and gets its own click listener object. The add cell gets another listener. Both
 * listener classes are given this view, through which photoListener is reachable. setPhotos
 * rebuilds every child on each call.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.Gravity;

import com.eltalin.momo.R;

import java.util.List;

import app.image.ImageLoader;

/**
 * The photos of an evaluation in wrapping rows, followed by an add button; the listener limits the
 * count. A photo's tag is its path.
 */
public class EvaluationPhotoView extends FlowLayout {

    public interface PhotoListener {
        /** childCount counts the photos and the add button. */
        void onAddPhotoClick(int childCount);

        void onPhotoClick(String path);
    }

    PhotoListener photoListener;
    private final int imageWidth;
    private final int imageHeight;
    private final int marginRight;
    private final int radius;

    public EvaluationPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EvaluationPhotoView);
        // When an attribute is unset, the defaults are 70x70 dp cells, 8 dp spacing and a 4 dp
        // corner radius, all converted to pixels.
        imageWidth = a.getDimensionPixelSize(R.styleable.EvaluationPhotoView_imagewidth, dp(70));
        imageHeight = a.getDimensionPixelSize(R.styleable.EvaluationPhotoView_imageheight, dp(70));
        marginRight = a.getDimensionPixelSize(R.styleable.EvaluationPhotoView_margin_right, dp(8));
        radius = a.getDimensionPixelSize(R.styleable.EvaluationPhotoView_radius, dp(4));
        a.recycle();
    }

    private int dp(float value) {
        // Converts dp to pixels for the current density and truncates toward zero, e.g. 70 dp at
        // density 2.75 gives 192 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setPhotoListener(PhotoListener listener) {
        this.photoListener = listener;
    }

    public void setPhotos(List<String> paths) {
        removeAllViews();
        for (String path : paths) {
            RoundedCornerImage photo = new RoundedCornerImage(getContext());
            // radius is in pixels, so dividing by density turns it back into dp; e.g. 12 px at
            // density 3 passes 4.
            photo.setImageCornerRadius((int) (radius / getResources().getDisplayMetrics().density));
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photo.setTag(path);
            photo.setOnClickListener(new PhotoTagClickListener(this));
            addView(photo, params());
            ImageLoader.getInstance().display(photo, path, imageWidth, imageHeight);
        }
        // Added after the loop, so the add cell always comes last; an empty list shows only this
        // cell.
        TextView add = new TextView(getContext());
        add.setText("+");
        add.setTextSize(30);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(0xFFEEEEEE);
        add.setOnClickListener(new AddPhotoClickListener(this));
        addView(add, params());
    }

    private MarginLayoutParams params() {
        // FlowLayout reads MarginLayoutParams, and the bottom margin reuses marginRight so that
        // rows and columns are spaced alike.
        MarginLayoutParams lp = new MarginLayoutParams(imageWidth, imageHeight);
        lp.rightMargin = marginRight;
        lp.bottomMargin = marginRight;
        return lp;
    }
}
