/*
 * Shows a list of DownloadInfo entries in a popup, one row per entry with a preview image, its
 * file name and a count. Tapping a row hands that entry to the registered DirSelectListener, if
 * one is set, and then closes the window. The adapter and the click handler index the same dirs
 * list, so a row position maps straight to its entry.
 */
package com.eltalin.momo.photoloader;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.update.info.DownloadInfo;
import com.eltalin.momo.util.BitmapUtil;

import java.util.List;

/**
 * 图片目录列表弹窗；点选一个目录后通知监听者并关闭.
 */
public class DirPopupWindow extends PopupWindow {

    public interface DirSelectListener {
        void onDirectorySelected(DownloadInfo dir);
    }

    /**
     * Null until setDirSelectListener is called; a tap before then only closes the window.
     */
    private DirSelectListener dirSelectListener;

    public DirPopupWindow(int width, int height, final List<DownloadInfo> dirs, View contentView) {
        // The true flag makes the window focusable, which together with outside touch enabled lets
        // a tap outside close it.
        super(contentView, width, height, true);
        // Color 0 is fully transparent, so only the content view's own drawing shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        ListView listView = (ListView) contentView.findViewById(R.id.id_list_dir);
        listView.setAdapter(new DirAdapter(dirs));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dirSelectListener != null) {
                    dirSelectListener.onDirectorySelected(dirs.get(position));
                }
                // Runs after the callback, so the listener sees the window still showing.
                dismiss();
            }
        });
    }

    public void setDirSelectListener(DirSelectListener dirSelectListener) {
        this.dirSelectListener = dirSelectListener;
    }

    private static class DirAdapter extends BaseAdapter {
        private final List<DownloadInfo> dirs;

        DirAdapter(List<DownloadInfo> dirs) {
            // Keeps the caller's list itself, which is why positions here match the click
            // handler's dirs.get(position).
            this.dirs = dirs;
        }

        @Override
        public int getCount() {
            return dirs.size();
        }

        @Override
        public Object getItem(int position) {
            return dirs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they do not stay with an entry if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photoloader_list_dir_item, parent, false);
            }
            // Every bind decodes the preview again through BitmapUtil.decodeFile with 100 and 100
            // and sets the count text, so a size of 12 shows "12张".
            DownloadInfo dir = dirs.get(position);
            ((ImageView) convertView.findViewById(R.id.id_dir_item_image))
                    .setImageBitmap(BitmapUtil.decodeFile(dir.getFirstImagePath(), 100, 100));
            ((TextView) convertView.findViewById(R.id.id_dir_item_name)).setText(dir.getFileName());
            ((TextView) convertView.findViewById(R.id.id_dir_item_count)).setText(dir.getSize() + "张");
            return convertView;
        }
    }
}
