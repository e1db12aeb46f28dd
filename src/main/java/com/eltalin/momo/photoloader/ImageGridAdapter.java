/*
 * Backs a grid of image files from one directory, drawing each thumbnail with a select marker and
 * toggling selection on tap. Selections sit in one static list shared by every instance, so picks
 * made in one directory survive when an adapter for another directory is built, until reset()
 * clears them. Each tap checks the cap in PhotoLoaderActivity.maxSelectCount before adding a path.
 */
package com.eltalin.momo.photoloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.PhotoLoaderActivity;
import com.eltalin.momo.util.BitmapUtil;
import com.eltalin.momo.util.ToastUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * 多图选择的图片网格；已选图片的路径跨目录保存，reset()清空.
 */
public class ImageGridAdapter extends BaseAdapter {

    /** 已选图片的完整路径，按选择顺序 */
    private static final LinkedList<String> selectedPaths = new LinkedList<String>();

    private final Context context;
    private final List<String> names;
    private final int itemLayoutId;
    private final String dirPath;

    public ImageGridAdapter(Context context, List<String> names, int itemLayoutId, String dirPath) {
        this.context = context;
        this.names = names;
        this.itemLayoutId = itemLayoutId;
        this.dirPath = dirPath;
    }

    public static void reset() {
        selectedPaths.clear();
    }

    /**
     * Returns the live static list, not a copy, so callers see later taps, and any change they
     * make also changes what the grid shows as selected.
     */
    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        }
        final ImageView image = (ImageView) convertView.findViewById(R.id.id_item_image);
        final ImageView select = (ImageView) convertView.findViewById(R.id.id_item_select);
        // Selection is matched on this text, so "/a" and "b.jpg" give "/a/b.jpg", and only that
        // exact string counts as the same image.
        final String path = dirPath + File.separator + names.get(position);
        Bitmap bitmap = BitmapUtil.decodeFile(path, 200, 200);
        image.setImageBitmap(bitmap);
        // Must run on every bind, because a recycled cell still carries the previous image's
        // overlay and marker.
        showSelection(image, select, selectedPaths.contains(path));
        // Each bind replaces the previous listener, so a recycled cell's tap acts on the path it
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPaths.contains(path)) {
                    selectedPaths.remove(path);
                    showSelection(image, select, false);
                } else if (selectedPaths.size() >= PhotoLoaderActivity.maxSelectCount) {
                    ToastUtil.showToast("最多只能选择" + PhotoLoaderActivity.maxSelectCount + "张图片");
                } else {
                    selectedPaths.add(path);
                    showSelection(image, select, true);
                }
            }
        });
        return convertView;
    }

    private static void showSelection(ImageView image, ImageView select, boolean selected) {
        select.setImageResource(selected ? R.drawable.photoloader_picture_selected : R.drawable.photoloader_picture_unselected);
        // Alpha 0x77 is 119 of 255, about 47% black over the selected image; TRANSPARENT leaves it
        // untinted.
        image.setColorFilter(selected ? Color.parseColor("#77000000") : Color.TRANSPARENT);
    }
}
