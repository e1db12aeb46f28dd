/*
 * Renders a list of posts with the author, date, a gender-based badge background, the first
 * attachment as a full-width image and a small avatar. Rows are recycled through a holder cached
 * as the view's tag. For that reason every shown field is reset on each bind, and images first get
 * a placeholder before the loader request. The screen width, read once at construction, sizes the
 * content image request. The list view goes along with each image request.
 */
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
import com.eltalin.momo.model.entry.CirclePostListResult.PostList;
import com.eltalin.momo.util.DisplayUtil;

import java.util.List;

public class PostListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private List<PostList> posts;
	private int screenWidth;
	private ListView listView;

	public PostListAdapter(Context context, List<PostList> posts,ListView listView) {
		this.inflater = LayoutInflater.from(context);
		this.posts = posts;
		// Read only here, so this adapter instance keeps using the width measured at construction.
		this.screenWidth = DisplayUtil.getScreenWidth(context);
		this.listView=listView;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so posts.get is never reached for it.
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

	private static class PostViewHolder {
		private ImageView headImage;
		private TextView nameView;
		private TextView dateView;
		private ImageView contentImage;
		private View honorBackground;
		private TextView levelView;
		private TextView honorView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_showimage_item, null);
			holder = new PostViewHolder();
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.showimage_item_head);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.showimage_item_name);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.showimage_item_date);
			holder.contentImage = (ImageView) convertView
					.findViewById(R.id.showimage_item_image);

			holder.honorBackground = convertView.findViewById(R.id.showimage_item_honor_bg);
			holder.levelView = (TextView) convertView.findViewById(R.id.showimage_item_level);
			holder.honorView = (TextView) convertView.findViewById(R.id.showimage_item_honor);

			convertView.setTag(holder);
		} else {
			holder = (PostViewHolder) convertView.getTag();
		}
		
		PostList post = posts.get(position);
		holder.nameView.setText(post.getAuthor());
		holder.dateView.setText(post.getDateline());

		// Gender 1 and 2 each pick their own badge background; any other value, including 0, gets
		// the third, shared one.
		if (post.getGender() == 1) {
			holder.honorBackground.setBackgroundResource(R.drawable.nan_one);
		} else if (post.getGender() == 2) {
			holder.honorBackground.setBackgroundResource(R.drawable.nv_one);
		} else {
			holder.honorBackground.setBackgroundResource(R.drawable.nan_nv);
		}
		
		// With no attachments the content image is cleared, so a recycled row cannot keep the last
		// post's picture.
		List<String> files = post.getAttachmentL();
		if (files != null && !files.isEmpty()) {
			// Only the first attachment is shown. Its URL is stored as the image view's tag, and a
			// placeholder is drawn before the loader request.
			holder.contentImage.setTag(files.get(0));
			holder.contentImage.setImageResource(R.drawable.default_bg_full_width);
			imageLoader.display(holder.contentImage,
					files.get(0), screenWidth,listView);
		} else {
			holder.contentImage.setTag(null);
			holder.contentImage.setImageDrawable(null);
		}
		
		// Set before the load so a recycled row starts from the default head rather than the
		// previous post's avatar.
		holder.headImage.setImageResource(R.drawable.default_head);
		imageLoader.display(holder.headImage,
				post.getAvatar(), 30, 30,listView);

		return convertView;
	}

}
