/*
 * Lists the current user's own posts. Each row shows the message, the forum name, a status-or-date
 * line and up to three image thumbnails. Each bind attaches a new MinePostClickListener that opens
 * that post's details, which reads the package-visible context field. The two text colours are
 * looked up once in the constructor, so binding only switches between them.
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
import com.eltalin.momo.model.entry.MinePostResult.MinePost;

import java.util.ArrayList;
import java.util.List;

public class MinePostAdapter extends BaseAdapter {

	private List<MinePost> posts;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ListView listView;
    /**
     * Left package-visible so MinePostClickListener can start the details screen from it.
     */
    Context context;
    private int normalColor;
    private int grayColor;

    public MinePostAdapter(Context context, List<MinePost> posts, ListView listView) {
        this.inflater = LayoutInflater.from(context);
        this.posts = posts;
        this.context = context;
        this.listView = listView;
        // color_global_3 is used for ordinary dates and color_global_9 for status labels.
        this.normalColor= context.getResources().getColor(R.color.color_global_3);
        this.grayColor=context.getResources().getColor(R.color.color_global_9);
    }

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView index the list directly.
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
        MinePostViewHolder holder = null;
        if(convertView == null) {
            holder = new MinePostViewHolder();
            convertView = inflater.inflate(R.layout.personal_dynamic_item, null);
            holder.messageView = (TextView) convertView.findViewById(R.id.cardlist_icon_text);
            holder.imageLayout = convertView.findViewById(R.id.personal_dynamic_image_layout);
            holder.imageViews = new ArrayList<ImageView>();
            holder.imageViews.add((ImageView) convertView.findViewById(R.id.personal_dynamic_image1));
            holder.imageViews.add((ImageView) convertView.findViewById(R.id.personal_dynamic_image2));
            holder.imageViews.add((ImageView) convertView.findViewById(R.id.personal_dynamic_image3));
            holder.forumNameView = (TextView) convertView.findViewById(R.id.personal_dynamic_text);
            holder.dateView = (TextView) convertView.findViewById(R.id.personal_dynamic_date);
            convertView.setTag(holder);
        }else {
            holder = (MinePostViewHolder) convertView.getTag();
        }

        MinePost post = posts.get(position);
        holder.messageView.setText(post.getMessage());
        holder.forumNameView.setText(post.getFidname());
        // A displayorder of -1 shows "被删除" and -2 shows "待审核", both in the gray colour. Any other
        // value shows the date in the normal colour. Each branch sets the colour, so a reused row
        // never keeps a gray date.
        if(post.getDisplayorder()==-1){
        	holder.dateView.setText("被删除");
        	holder.dateView.setTextColor(grayColor);
        }else if(post.getDisplayorder()==-2){
        	holder.dateView.setText("待审核");
        	holder.dateView.setTextColor(grayColor);
        }else{
        holder.dateView.setText(post.getDateline());
        holder.dateView.setTextColor(normalColor);
        }

        // The attachment list must not be null, since its size is read right away.
        List<String> attachmentL = post.getAttachmentL();
        int imageCount;
        // imageCount is the smaller of the attachment count and the three image slots. Five
        // attachments fill all three, and one attachment fills the first slot while the last two
        // are hidden.
        if(attachmentL.size() > holder.imageViews.size()) {
            imageCount = holder.imageViews.size();
        }else {
            imageCount = attachmentL.size();
        }

        for(int i=0; i<imageCount; i++) {
            holder.imageViews.get(i).setVisibility(View.VISIBLE);
            imageLoader.display(holder.imageViews.get(i), attachmentL.get(i), 60, 60, listView);
        }

        // Slots past imageCount are hidden, so a reused row does not show the previous post's
        // extra images.
        for(int i=imageCount; i<holder.imageViews.size(); i++) {
            holder.imageViews.get(i).setVisibility(View.GONE);
        }
        //点击事件
        convertView.setOnClickListener(new MinePostClickListener(this, post));
		return convertView;
	}


	private static class MinePostViewHolder {
		private TextView messageView;
		private View imageLayout;
		private List<ImageView> imageViews;
		private TextView forumNameView;
		private TextView dateView;
	}

}
