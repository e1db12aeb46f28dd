/*
 * Feeds an AnimatedExpandableListView with circles grouped into lists. Groups 0, 1 and 2 are
 * titled current, my and hot circles, and each child row shows a circle's icon, name, description
 * and hardness. Child rows are built in getRealChildView and counted in getRealChildrenCount,
 * which are the hooks the animated base adapter calls. Each child's clickable layout carries a
 * "group#child" tag, and onClick splits it and parses it back into positions for
 * ChildClickListener.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.ChooseTypeResult.ThreadInfo;
import com.eltalin.xys.view.AnimatedExpandableListView;

import java.util.List;

import org.litepal.util.LogUtil;

public class ExpandListPostTypeAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<List<ThreadInfo>> groups;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Optional; child taps are dropped while it is null.
     */
    private ChildClickListener listener;

    public ExpandListPostTypeAdapter(Context context, List<List<ThreadInfo>> groups) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null outer list shows no groups, although the other lookups index it without a check.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are their positions, so a child's id repeats across groups.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.expand_list_post_type_group_item, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.circle_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Titles depend only on the group's position, not on its data.
        if (groupPosition == 0) {
            viewHolder.title.setText("当前圈子");
        } else if (groupPosition == 1) {
            viewHolder.title.setText("我的圈子");
        } else if (groupPosition == 2) {
            viewHolder.title.setText("热门圈子");
        }
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.expand_list_post_type_child_item, null);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.type_layout);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.post_type_head_image);
            viewHolder.name = (TextView) convertView.findViewById(R.id.circle_item_name);
            viewHolder.desc = (TextView) convertView.findViewById(R.id.circle_item_desc);
            viewHolder.hardness = (TextView) convertView.findViewById(R.id.circle_item_hardness);
            convertView.setTag(viewHolder);
            // Attached once per inflated row; the position tag set on every bind identifies the
            // child.
            viewHolder.layout.setOnClickListener(this);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Encodes both positions in one string; group 1, child 4 gives "1#4".
        viewHolder.layout.setTag(groupPosition + "#" + childPosition);
        ThreadInfo threadInfo = groups.get(groupPosition).get(childPosition);
        // A null entry leaves the recycled row showing the previous circle.
        if (threadInfo != null) {
            imageLoader.display(viewHolder.icon, threadInfo.getIcon());
            viewHolder.name.setText(threadInfo.getName());
            viewHolder.desc.setText(threadInfo.getDescription());
            // The hardness value is shown after the prefix "硬度:".
            viewHolder.hardness.setText("硬度:" + threadInfo.getHardness());
        }
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A null inner list counts as zero children; the list and its size are written to the
        // debug log.
        List<ThreadInfo> list = groups.get(groupPosition);
        LogUtil.d("threadinfo == "+list);
        if (list == null) {
            return 0;
        } else {
            LogUtil.d("ChildSize == "+list.size());
            return list.size();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_layout:
                String tag = (String) v.getTag();
                if (tag != null) {
                    // "1#4" splits into "1" and "4", which are parsed back into group and child
                    // positions; a tag with fewer than two parts is ignored.
                    String[] tags = tag.split("#");
                    if (tags.length >= 2) {
                        if (listener != null) {
                            listener.onChildClick(Integer.parseInt(tags[0]), Integer.parseInt(tags[1]));
                        }
                    }
                }
                break;
        }
    }

    public interface ChildClickListener {
        public void onChildClick(int groupPosition, int childPosition);
    }

    public void setListener(ChildClickListener listener) {
        this.listener = listener;
    }

    private static class ChildViewHolder {
        private LinearLayout layout;
        private ImageView icon;
        private TextView name;
        private TextView desc;
        private TextView hardness;
    }

    private static class GroupViewHolder {
        private TextView title;
    }

}
