/*
 * Backs a ListView of notifications. Each row is the item_msg_center layout showing the note text,
 * rows are reused through convertView, and the list passed in is read directly on every call.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.NotificationInfo;

import java.util.List;

/**
 * 消息中心列表: one row per notification, showing its note. The list is held by reference, so
 * callers change it and then notify the adapter.
 */
public class MessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<NotificationInfo> notifications;

    public MessageAdapter(Context context, List<NotificationInfo> notifications) {
        inflater = LayoutInflater.from(context);
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows and never reaches getItem or
        // getView.
        return notifications == null ? 0 : notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent drops the root layout parameters from the XML. Recycled
            // rows skip this step and only rebind the note.
            convertView = inflater.inflate(R.layout.item_msg_center, null);
        }
        TextView noteView = (TextView) convertView.findViewById(R.id.msg_center_item_note);
        noteView.setText(notifications.get(position).getNote());
        return convertView;
    }
}
