/*
 * Binds collected posts to list rows showing the post message, up to three attachment thumbnails,
 * the forum name and the date, reusing rows through ViewHolder. Thumbnails load through the shared
 * ImageLoader at 60 by 60, with the ListView passed along to each load.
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
import com.eltalin.momo.model.entry.PostCollectionResult.PostCollection;

import java.util.ArrayList;
import java.util.List;

public class PostCollectionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PostCollection> collections;
    /**
     * Used only as an argument to the thumbnail loads.
     */
    private ListView listView;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public PostCollectionAdapter(Context context, List<PostCollection> collections, ListView listView) {
        this.inflater = LayoutInflater.from(context);
        this.collections = collections;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows, although getItem and getView index it without a check.
        return collections == null ? 0 : collections.size();
    }

    @Override
    public Object getItem(int position) {
        return collections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_post_collection_item, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.cardlist_icon_text);
            viewHolder.images = new ArrayList<ImageView>();
            viewHolder.images.add((ImageView) convertView.findViewById(R.id.personal_dynamic_image1));
            viewHolder.images.add((ImageView) convertView.findViewById(R.id.personal_dynamic_image2));
            viewHolder.images.add((ImageView) convertView.findViewById(R.id.personal_dynamic_image3));
            viewHolder.forumName = (TextView) convertView.findViewById(R.id.personal_dynamic_text);
            viewHolder.date = (TextView) convertView.findViewById(R.id.personal_dynamic_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PostCollection collection = collections.get(position);
        viewHolder.title.setText(collection.getMessage());
        // getAttachmentL must not return null, because its size is read straight away.
        List<String> urls = collection.getAttachmentL();
        int size = 0;
        // size becomes min(urls, 3): five urls fill all three slots, and one url fills slot 0
        // only.
        if (urls.size() > viewHolder.images.size()) {
            size = viewHolder.images.size();
        } else {
            size = urls.size();
        }
        for (int i = 0; i < size; i++) {
            viewHolder.images.get(i).setVisibility(View.VISIBLE);
            // Each shown slot is made visible again, because an earlier bind of this recycled row
            // may have hidden it.
            imageLoader.display(viewHolder.images.get(i), urls.get(i), 60, 60, listView);
        }
        // Unused slots become INVISIBLE, not GONE, so every row keeps the same thumbnail space.
        for (int i = size; i < viewHolder.images.size(); i++) {
            viewHolder.images.get(i).setVisibility(View.INVISIBLE);
        }

        viewHolder.forumName.setText(collection.getFidname());
        viewHolder.date.setText(collection.getDateline());
        return convertView;
    }

    private static class ViewHolder {
        private TextView title;
        private List<ImageView> images;
        private TextView forumName;
        private TextView date;
    }

}
