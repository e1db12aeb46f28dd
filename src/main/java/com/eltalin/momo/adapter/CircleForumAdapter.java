/*
 * Binds circle thread entries to rows showing an icon, a name with an optional hot marker, a
 * description, a hardness line, a divider and a follow button. Each follow button carries its row
 * position in its tag, and onClick passes that position to a FollowClickListener set through
 * setOnFollowClickListener. A constructor flag hides the button with INVISIBLE, so the row layout
 * keeps its space; the three-argument constructor shows it.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.CircleForumResult;

import java.util.List;

/**
 * 圈子
 */
public class CircleForumAdapter extends BaseAdapter implements OnClickListener {

    private LayoutInflater           inflater;
    private ImageLoader              imageLoader = ImageLoader.getInstance();
    /**
     * Null until setOnFollowClickListener is called; onClick checks for it first.
     */
    private FollowClickListener      listener;
    /**
     * Held as passed in; a null list reports zero rows through getCount.
     */
    private List<CircleForumResult.ThreadInfo> threads;
    private ListView                 listView;
    private boolean                  showFollowButton;

    public CircleForumAdapter(Context context, List<CircleForumResult.ThreadInfo> threads, ListView listView, boolean showFollowButton) {

        this.inflater = LayoutInflater.from(context);

        this.showFollowButton = showFollowButton;
        this.threads = threads;
        this.listView = listView;
    }

    public CircleForumAdapter(Context context, List<CircleForumResult.ThreadInfo> threads, ListView listView) {

        // Defaults showFollowButton to true.
        this(context, threads, listView, true);
    }

    @Override
    public int getCount() {

        return this.threads == null ? 0 : this.threads.size();
    }

    @Override
    public Object getItem(int position) {

        // Indexes the list directly; position must lie in 0..getCount()-1.
        return this.threads.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CircleViewHolder viewHolder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_circle_item, null);
            viewHolder = new CircleViewHolder();
            viewHolder.followButton = (TextView) convertView.findViewById(R.id.circle_item_follow_button);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.circle_item_image);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.circle_item_name);
            viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.circle_item_discript);
            viewHolder.hardnessView = (TextView) convertView.findViewById(R.id.circle_item_hardness);
            viewHolder.dividerView = convertView.findViewById(R.id.circle_item_line);
            // One adapter-wide listener; the row is identified through the button's tag, not the
            // view.
            viewHolder.followButton.setOnClickListener(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CircleViewHolder) convertView.getTag();
        }
        CircleForumResult.ThreadInfo threadInfo = this.threads.get(position);

        // The default image is set before display so a recycled row does not keep another thread's
        // icon.
        viewHolder.iconView.setImageResource(R.drawable.default_bg_220_220);
        imageLoader.display(viewHolder.iconView, threadInfo.getIcon(), listView);
        viewHolder.nameView.setText(threadInfo.getName());
        viewHolder.descriptionView.setText(threadInfo.getDescription());
        // For example, hardness 5 renders as "硬度：5".
        viewHolder.hardnessView.setText("硬度：" + threadInfo.getHardness());
        // Rewritten on every bind so a recycled button reports the row it now shows.
        viewHolder.followButton.setTag(Integer.valueOf(position));
        // Only hot value 1 adds the left drawable; any other value clears it, so recycled rows
        // drop the marker.
        if (threadInfo.getHot() == 1) {
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_circle_list_hot, 0, 0, 0);
        } else {

            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Both branches keep the divider visible and differ only in colour. The last row gets
        // color_global_8 unless it is row 0: with 5 items, row 4 gets color_global_8, while a
        // single-item list uses the normal divider colour.
        if (position == this.threads.size() - 1 && position > 0) {
            
            viewHolder.dividerView.setVisibility(View.VISIBLE);
            viewHolder.dividerView.setBackgroundResource(R.color.color_global_8);
        }else {
            
            viewHolder.dividerView.setVisibility(View.VISIBLE);
            viewHolder.dividerView.setBackgroundResource(R.color.app_base_list_divide_color);
            
        }

        if (showFollowButton) {
            viewHolder.followButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so row layout matches the shown
            // state.
            viewHolder.followButton.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.circle_item_follow_button: {
                // Unboxes the Integer set in getView; a view without that tag would fail here.
                int position = (Integer) v.getTag();
                if (this.listener != null) {

                    this.listener.onFollowClick(position);
                }
                break;
            }

            default:
                break;
        }
    }

    public void setOnFollowClickListener(FollowClickListener listener) {

        this.listener = listener;
    }

    /**
     * Caches one row's child views in its tag so rebinding skips findViewById.
     */
    static class CircleViewHolder {

        private ImageView iconView;
        private TextView  nameView;
        private TextView  descriptionView;
        private TextView  hardnessView;
        private TextView  followButton;
        private View dividerView;
    }

    /**
     * Receives the adapter position of the tapped follow button.
     */
    public interface FollowClickListener {

        public void onFollowClick(int position);
    }
}
