/*
 * Binds circle posts to list rows showing a pinned or elite badge, avatar, author name, gender
 * icon, message, last-post time, comment and praise counts, and up to three attachment thumbnails.
 * getView reuses rows through ViewHolder and loads images with the shared ImageLoader; avatar
 * loads also receive the ListView. Avatar taps come back to this adapter's onClick. It reads the
 * TagInfo stored on the avatar during binding and passes the author, thread and forum ids to
 * HeadClickListener.
 */
package com.eltalin.momo.adapter;

import android.annotation.SuppressLint;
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
import com.eltalin.momo.model.entry.CirclePostListResult.PostList;

import java.util.ArrayList;
import java.util.List;

public class CirclePostListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private List<PostList> posts;
    /**
     * Used only as an argument to the avatar image load.
     */
    private ListView listView;
    /**
     * Optional; avatar taps are dropped while it is null.
     */
    private HeadClickListener listener;

    public CirclePostListAdapter(Context context, List<PostList> posts, ListView listView) {
        inflater = LayoutInflater.from(context);
        this.posts = posts;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows, although getItem and getView index the list without a null
        // check.
        return posts == null ? 0 : (posts.size());
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("UseValueOf")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.cardlist_griditem, null);
            viewHolder.threadIconView = (TextView) convertView.findViewById(R.id.cardlist_icon_status);
            viewHolder.head = (ImageView) convertView.findViewById(R.id.cardlist_head_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.cardlist_name);
            // 性别图标
            viewHolder.gender = (ImageView) convertView.findViewById(R.id.cartlist_gender);
            // 是否是主播图标
            viewHolder.voicerIcon = (ImageView) convertView.findViewById(R.id.post_list_isvoicer);
            viewHolder.msg = (TextView) convertView.findViewById(R.id.cardlist_msg);
            viewHolder.images = new ArrayList<ImageView>();
            viewHolder.images.add((ImageView) convertView.findViewById(R.id.cardlist_deliver_image1));
            viewHolder.images.add((ImageView) convertView.findViewById(R.id.cardlist_deliver_image2));
            viewHolder.images.add((ImageView) convertView.findViewById(R.id.cardlist_deliver_image3));
            viewHolder.time = (TextView) convertView.findViewById(R.id.cardlist_time);
            viewHolder.commentNum = (TextView) convertView.findViewById(R.id.cardlist_comment_num);
            viewHolder.praiseNum = (TextView) convertView.findViewById(R.id.cardlist_praise_num);
            
            viewHolder.attachmentsLayout = convertView.findViewById(R.id.cardlist_deliver_image_layout);
            
            convertView.setTag(viewHolder);
            // The click listener is attached once per inflated row; the TagInfo set on every bind
            // says which post was tapped.
            viewHolder.head.setOnClickListener(this);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PostList postList = posts.get(position);
        String threadIcon = postList.getThreadIcon();
        // threadIcon must not be null. "顶" shows the pinned background, "精" the elite one, and any
        // other value hides the badge.
        if (threadIcon.equals("顶") || threadIcon.equals("精")) {
            viewHolder.threadIconView.setVisibility(View.VISIBLE);
            if (threadIcon.equals("顶")) {
                viewHolder.threadIconView.setBackgroundResource(R.drawable.community_post_list_top);
            } else {
                viewHolder.threadIconView.setBackgroundResource(R.drawable.community_post_list_elite);
            }
        } else {
            viewHolder.threadIconView.setVisibility(View.GONE);
        }
        // The default head is set before the load starts, so a recycled row does not show the
        // previous post's avatar while the new one arrives.
        viewHolder.head.setImageResource(R.drawable.default_head);
        imageLoader.display(viewHolder.head, postList.getAvatar(), listView);
        viewHolder.head.setTag(new TagInfo(postList.getTid(), postList.getFid(), postList.getAuthorid()));
        viewHolder.name.setText(postList.getAuthor());
        // Only gender 1 gets the male icon; every other value, including 0, gets the other icon.
        if (postList.getGender() == 1) {
            viewHolder.gender.setImageResource(R.drawable.men_underwear);
        } else {
            viewHolder.gender.setImageResource(R.drawable.community_bra);
        }
        // A null or empty message hides the text view instead of leaving a blank line.
        if (postList.getMessage() == null || postList.getMessage().isEmpty()) {
            viewHolder.msg.setVisibility(View.GONE);
        } else {
            viewHolder.msg.setVisibility(View.VISIBLE);
            viewHolder.msg.setText(postList.getMessage());
        }
        viewHolder.time.setText(postList.getLastpost());
        viewHolder.commentNum.setText(String.valueOf(postList.getCountComment()));
        // The praise count view is filled from getCountAuthor.
        viewHolder.praiseNum.setText(String.valueOf(postList.getCountAuthor()));
        List<String> attachments = postList.getAttachmentL();
        if (attachments == null || attachments.isEmpty()) {
            viewHolder.attachmentsLayout.setVisibility(View.GONE);
        } else {
            viewHolder.attachmentsLayout.setVisibility(View.VISIBLE);
            // Slots from attachments.size() up to 2 become INVISIBLE, so they keep their space.
            // One attachment hides slots 1 and 2; three or more hide none.
            for (int i = attachments.size(); i < 3; i++) {
                viewHolder.images.get(i).setVisibility(View.INVISIBLE);
            }

            // The two branches differ only in how many slots they fill, min(size, 3). Five
            // attachments show the first three.
            if (attachments.size() <= 2) {
                for (int i = 0; i < attachments.size(); i++) {
                    viewHolder.images.get(i).setVisibility(View.VISIBLE);
                    // A placeholder goes in first so a recycled slot does not show an old image
                    // while the new one loads.
                    viewHolder.images.get(i).setImageResource(R.drawable.default_bg_220_220);
                    imageLoader.display(viewHolder.images.get(i), attachments.get(i));
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    viewHolder.images.get(i).setVisibility(View.VISIBLE);
                    viewHolder.images.get(i).setImageResource(R.drawable.default_bg_220_220);
                    imageLoader.display(viewHolder.images.get(i), attachments.get(i));
                }
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardlist_head_icon:
                // Only avatars carry this listener, and every bind sets their tag to a TagInfo, so
                // the cast holds.
                TagInfo tag = (TagInfo) v.getTag();
                int authorid = tag.getAuthorid();
                int tid = tag.getTid();
                int fid = tag.getFid();
                if (listener != null) {
                    listener.onHeadClick(authorid, tid, fid);
                }
                break;
        }
    }

    private static class ViewHolder {
        private TextView threadIconView;// 是否置顶或者精华贴
        private ImageView head;// 头像
        private TextView name;// 昵称
        private ImageView gender;// 性别
        private ImageView voicerIcon;// 主播图标
        private TextView msg;// 内容
        private List<ImageView> images;// 照片
        private TextView time;// 最后发表时间
        private TextView praiseNum;// 赞的数量
        private TextView commentNum;// 评论的数量
        
        private View spareView1;
        private View spareView2;
        private View attachmentsLayout;
    }

    public HeadClickListener getListener() {
        return listener;
    }

    public void setListener(HeadClickListener listener) {
        this.listener = listener;
    }

    public static interface HeadClickListener {
        public void onHeadClick(int authorid, int tid, int fid);
    }

    /**
     * Bundles the three ids so a single view tag can carry everything onHeadClick needs.
     */
    static class TagInfo {
        private int tid;
        private int fid;
        private int authorid;

        public int getAuthorid() {
            return authorid;
        }

        public void setAuthorid(int authorid) {
            this.authorid = authorid;
        }

        public TagInfo(int tid, int fid, int authorid) {
            this.tid = tid;
            this.fid = fid;
            this.authorid = authorid;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }
    }
}
