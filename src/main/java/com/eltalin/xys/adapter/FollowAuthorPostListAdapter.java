package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.CirclePostListAdapter;
import com.eltalin.momo.model.entry.CirclePostListResult.PostList;

import java.util.List;

/**
 * 帖子列表: the rows of CirclePostListAdapter plus a follow button for each post's author, whose
 * taps reach the DataCallback as CLICK_TAG_FOLLOW_AUTHOR with the row's post.
 */
public class FollowAuthorPostListAdapter extends BaseAdapterWithCallback implements View.OnClickListener {

    public static final int CLICK_TAG_FOLLOW_AUTHOR = 1;

    private CirclePostListAdapter rows;
    private List<PostList> posts;

    public FollowAuthorPostListAdapter(Context context, List<PostList> posts, ListView listView) {
        // Row layout and data come from CirclePostListAdapter. This adapter only adds the follow
        // button on top of those rows.
        this.rows = new CirclePostListAdapter(context, posts, listView);
        // This is the same list the inner adapter got, so posts.get(position) is the post of the
        // row it draws.
        this.posts = posts;
    }

    @Override
    public int getCount() {
        return rows.getCount();
    }

    @Override
    public Object getItem(int position) {
        return rows.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inner adapter handles convertView reuse. Label, tag and listener are reset on every
        // call, so a recycled row never keeps another post's state.
        View view = rows.getView(position, convertView, parent);
        PostList post = posts.get(position);
        TextView followView = (TextView) view.findViewById(R.id.cardlist_follow_author);
        // avfid above zero means the author is already followed; a tap then unfollows.
        followView.setText(post.getAvfid() > 0 ? "已关注" : "关注");
        followView.setTag(post);
        // One listener, this adapter, serves every row; the tag tells the rows apart.
        followView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (dataCallback != null) {
            // Without a callback the tap does nothing.
            dataCallback.execuDataCall(CLICK_TAG_FOLLOW_AUTHOR, v.getTag());
        }
    }
}
