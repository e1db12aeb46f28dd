package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.MinePostResult.MinePost;

import java.util.ArrayList;
import java.util.List;

/**
 * Post list of a user's page. Unlike MinePostAdapter, rows do not open the post themselves (the
 * list's item click does), and the owner's own rows carry a delete button.
 */
public class MinePostAdapter2 extends BaseAdapter implements View.OnClickListener {

    public interface OnItemDeleteListener {
        /** position is the index in the adapter's list. */
        void onDelete(int position);
    }

    private List<MinePost> posts;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ListView listView;
    private boolean deletable;
    private OnItemDeleteListener deleteListener;
    private int normalColor;
    private int grayColor;

    public MinePostAdapter2(Context context, List<MinePost> posts, ListView listView, boolean deletable) {
        this.inflater = LayoutInflater.from(context);
        this.posts = posts;
        this.listView = listView;
        this.deletable = deletable;
        this.normalColor = context.getResources().getColor(R.color.color_global_3);
        this.grayColor = context.getResources().getColor(R.color.color_global_9);
    }

    public void setDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return posts == null ? 0 : posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.personal_dynamic_item, null);
            holder.messageView = (TextView) convertView.findViewById(R.id.cardlist_icon_text);
            holder.imageViews = new ArrayList<ImageView>();
            holder.imageViews.add((ImageView) convertView.findViewById(R.id.personal_dynamic_image1));
            holder.imageViews.add((ImageView) convertView.findViewById(R.id.personal_dynamic_image2));
            holder.imageViews.add((ImageView) convertView.findViewById(R.id.personal_dynamic_image3));
            holder.forumNameView = (TextView) convertView.findViewById(R.id.personal_dynamic_text);
            holder.dateView = (TextView) convertView.findViewById(R.id.personal_dynamic_date);
            holder.deleteView = convertView.findViewById(R.id.personal_dynamic_delete);
            holder.deleteView.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MinePost post = posts.get(position);
        holder.messageView.setText(post.getMessage());
        holder.forumNameView.setText(post.getFidname());
        if (post.getDisplayorder() == -1) {
            holder.dateView.setText("被删除");
            holder.dateView.setTextColor(grayColor);
        } else if (post.getDisplayorder() == -2) {
            holder.dateView.setText("待审核");
            holder.dateView.setTextColor(grayColor);
        } else {
            holder.dateView.setText(post.getDateline());
            holder.dateView.setTextColor(normalColor);
        }

        List<String> attachments = post.getAttachmentL();
        int imageCount = attachments == null ? 0 : Math.min(attachments.size(), holder.imageViews.size());
        for (int i = 0; i < imageCount; i++) {
            holder.imageViews.get(i).setVisibility(View.VISIBLE);
            imageLoader.display(holder.imageViews.get(i), attachments.get(i), 60, 60, listView);
        }
        for (int i = imageCount; i < holder.imageViews.size(); i++) {
            holder.imageViews.get(i).setVisibility(View.GONE);
        }

        holder.deleteView.setVisibility(deletable ? View.VISIBLE : View.GONE);
        holder.deleteView.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.personal_dynamic_delete && deleteListener != null) {
            deleteListener.onDelete((Integer) v.getTag());
        }
    }

    private static class ViewHolder {
        private TextView messageView;
        private List<ImageView> imageViews;
        private TextView forumNameView;
        private TextView dateView;
        private View deleteView;
    }
}
