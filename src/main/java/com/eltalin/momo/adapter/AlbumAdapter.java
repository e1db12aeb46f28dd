/*
 * Feeds a photo grid whose cells are either a picture or, for a null entry in the list, an add
 * button. getView inflates each cell once and sizes its image, add button and mask to a third of
 * the screen width. It then stores the picture id on the check box and "id#filePath" on the image
 * area as tags, which onClick and onCheckedChanged read back. Ticked ids gather in selectedPicIds,
 * which outlives scrolling and is shown again on each bind. The mode, from the constructor or
 * setMode, decides in getView whether mask and check box appear, and clicks reach the caller only
 * through the listener given by setListener.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.AlbumList;
import com.eltalin.momo.util.DisplayUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 相册的Adapter
 */
public class AlbumAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Callbacks for the add cell and for a photo cell; the photo callback receives the file path
     * taken from the cell's tag.
     */
    public static interface AlbumListener {
        
        public void onAddClick();
        
        public void onPhotoClick(String url);
        
        public void onPhotoLongClick(String url);
    }
    
    private ImageLoader imageLoader;
    private int mode;
    private LayoutInflater inflater;
    private List<AlbumList> albums;
    private GridView gridView;
    private AlbumListener listener;
    private int itemSize;
    /**
     * Picture ids currently ticked, kept apart from the views so recycled cells can be ticked
     * again when rebound.
     */
    private Set<Integer> selectedPicIds;
    
    
    /**
     * 构造函数
     * @param context
     * @param list
     */
    public AlbumAdapter(Context context, List<AlbumList> list, GridView gridView, int mode) {
        selectedPicIds = new HashSet<Integer>();
        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(context);
        this.albums = list;
        this.gridView = gridView;
        this.mode = mode;
        // Three equal columns after 2dp of gaps, using integer division: on a 1080px-wide screen
        // where 2dp is 6px, (1080 - 6) / 3 gives 358px per cell.
        itemSize = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(2.0F)) / 3;
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder = null;
        if (convertView == null) {
            holder = new AlbumViewHolder(); 
            convertView = inflater.inflate(R.layout.grid_album_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.list_album_item_image);
            holder.addButton = (ImageView) convertView.findViewById(R.id.list_album_item_add_button);
            holder.imageArea = convertView.findViewById(R.id.list_album_item_image_area);
            holder.mask = convertView.findViewById(R.id.list_album_item_mask);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.list_album_item_del_checked);
            holder.checkBox.setOnCheckedChangeListener(this);
            
            // Sizes are applied only when a cell is first inflated and recycled cells keep them;
            // the listeners attached below read per-row data from tags at click time.
            ViewGroup.LayoutParams addParams = holder.addButton.getLayoutParams();
            addParams.height = itemSize;
            holder.addButton.setLayoutParams(addParams);
            
            
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            params.height = itemSize;
            params.width = itemSize;
            holder.image.setLayoutParams(params);
            
            ViewGroup.LayoutParams maskParams = holder.mask.getLayoutParams();
            maskParams.width = maskParams.height = itemSize;
            holder.mask.setLayoutParams(maskParams);
            
            holder.imageArea.setOnClickListener(this);
            holder.addButton.setOnClickListener(this);
            
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        
        AlbumList album = albums.get(position);
        // A null entry stands for the add cell.
        if (album == null) {
            holder.image.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
        } else {
            // The tag is set before setChecked, so the listener fired by the change acts on
            // this picture's id, not the previous one's.
            holder.checkBox.setTag(album.getPicid());
            // Every bind restores the box from the selection, so a ticked cell stays ticked
            // when scrolled away and back.
            holder.checkBox.setChecked(selectedPicIds.contains(album.getPicid()));
            
            // 删除模式下显示遮罩和选择框
            if (mode == 2) {
                holder.mask.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.mask.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.GONE);
            }
            
            holder.image.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.GONE);
            // Packs id and file path into one string; onClick splits it on "#" and passes the
            // second part, so "12#photos/a.jpg" yields "photos/a.jpg".
            holder.imageArea.setTag(album.getPicid() + "#" +album.getFilePath());
            // The placeholder replaces the recycled cell's previous picture before the thumbnail
            // is requested.
            holder.image.setImageResource(R.drawable.default_bg_220_220);
            imageLoader.display(holder.image, album.getThumbPath());
        }
        return convertView;
    }
    
    static class AlbumViewHolder {
        
        private ImageView image;
        private ImageView addButton;
        private View imageArea;
        private View mask;
        private CheckBox checkBox;
    }


    /**
     * Visible cells change only when they are bound again, for example after notifyDataSetChanged.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Empties the set without a refresh, so visible boxes keep their ticks until they are rebound.
     */
    public void clearSelection() {
        selectedPicIds.clear();
    }

    /**
     * Returns the adapter's own set rather than a copy, so later ticks show up in it.
     */
    public Set<Integer> getSelectedPicIds() {
        return selectedPicIds;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.list_album_item_image_area:
                String[] urls = ((String)v.getTag()).split("#");
                // At least two parts are required, so a tag without "#" reaches no listener; a
                // path that itself contains "#" is cut at that point.
                if (urls.length >= 2 && listener != null)
                    listener.onPhotoClick(urls[1]);
                break;
            case R.id.list_album_item_add_button:
                if (listener != null)
                    listener.onAddClick();
                break;
            default:
                break;
        }
    }

    public void setListener(AlbumListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the Integer picture id set in getView; a box never bound to a picture has no
        // tag and changes nothing. Ticking an id that is already present leaves a single entry,
        // because the ids are kept in a set.
        Object picId = buttonView.getTag();
        if (picId != null) {
            int p = (Integer) picId;
            if (isChecked)
                selectedPicIds.add(p);
            else
                selectedPicIds.remove(p);
        }
    }
}
