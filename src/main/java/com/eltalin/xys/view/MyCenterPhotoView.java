/*
 * Shows a horizontal row of rounded, centre-cropped photos loaded through ImageLoader, from url
 * strings or from album entries' file paths. Sizes, margin, corner radius and a count cap come
 * from XML attributes with dp defaults, read once in the constructor. Each setPhotos call clears
 * the row and adds at most maxCount photos.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.AlbumList;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

/**
 * A row of up to photo_max_count rounded photos of photo_width x photo_height.
 */
public class MyCenterPhotoView extends LinearLayout {

    private final int photoWidth;
    private final int photoHeight;
    private final int marginRight;
    private final int maxCount;
    private final int cornerRadius;

    public MyCenterPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCenterPhotoView);
        // Attributes resolve to pixels; missing ones fall back to 60dp square photos, an 8dp right
        // margin, 4 photos and a 4dp radius.
        photoWidth = a.getDimensionPixelSize(R.styleable.MyCenterPhotoView_photo_width, dp(60));
        photoHeight = a.getDimensionPixelSize(R.styleable.MyCenterPhotoView_photo_height, dp(60));
        marginRight = a.getDimensionPixelSize(R.styleable.MyCenterPhotoView_photo_margin_right, dp(8));
        maxCount = a.getInt(R.styleable.MyCenterPhotoView_photo_max_count, 4);
        // Stored in px, set on each photo in dp.
        cornerRadius = a.getDimensionPixelSize(R.styleable.MyCenterPhotoView_photo_corner_radius, dp(4));
        a.recycle();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setPhotos(List<String> urls) {
        fill(urls, null);
    }

    /** Album photos; each photo's tag is its file path, for the click listener. */
    public void setPhotos(List<AlbumList> albums, View.OnClickListener listener) {
        // Only file paths are kept, so each album photo is shown and tagged by its path.
        List<String> urls = new ArrayList<String>();
        for (AlbumList album : albums) {
            urls.add(album.getFilePath());
        }
        fill(urls, listener);
    }

    private void fill(List<String> urls, View.OnClickListener listener) {
        removeAllViews();
        // Caps at maxCount; for example, 6 urls with the default of 4 add only the first 4.
        for (int i = 0; i < urls.size() && i < maxCount; i++) {
            addPhoto(urls.get(i), listener);
        }
    }

    private void addPhoto(String url, View.OnClickListener listener) {
        RoundedCornerImage photo = new RoundedCornerImage(getContext());
        // Converts the stored px back to dp because setImageCornerRadius takes dp; for example,
        // density 2 turns 8px into 4dp, truncated to an int.
        photo.setImageCornerRadius((int) (cornerRadius / getResources().getDisplayMetrics().density));
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams lp = new LayoutParams(photoWidth, photoHeight);
        // Every photo, the last one included, gets the right margin.
        lp.rightMargin = marginRight;
        photo.setTag(url);
        if (listener != null) {
            photo.setOnClickListener(listener);
        }
        addView(photo, lp);
        // Passes the photo size so the load targets photoWidth x photoHeight.
        ImageLoader.getInstance().display(photo, url, photoWidth, photoHeight);
    }
}
