/*
 * Shows shopping-cart rows that switch between a read view and an edit view, and turns clicks into
 * changes on the CartGoods objects themselves. getView tags every clickable child with the row's
 * CartGoods, so onClick reads the item from the clicked view instead of from a position.
 * Selection, quantity and edit mode live on each item. After changing one, onClick notifies the
 * CartListener where relevant and calls notifyDataSetChanged so that getView redraws from the
 * items. checkAllSelected and selectAll keep the caller's select-all control and the items in
 * step.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.CartListResult.CartGoods;

import java.util.List;

/**
 * 购物车物品的Adapter
 */
public class CartAdapter extends BaseAdapter implements View.OnClickListener{

    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private List<CartGoods> goods;
    private ListView listView;
    private CartListener listener;
    
    
    /**
     * 初始化
     * @param context
     * @param list 商品
     */
    public CartAdapter(Context context, List<CartGoods> list, ListView listView) {
    	imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(context);
        this.goods = list;
        this.listView = listView;
        // Every item starts out of edit mode whatever state it arrived with; the list must be
        // non-null here because resetEditable reads its size.
        resetEditable();
    }
    
    /**
     * 把所有物品不可编辑
     */
    public void resetEditable() {
        // Changes only the items and does not refresh, so rows already on screen update after
        // notifyDataSetChanged.
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).setEditable(false);
        }
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return getGoods(position);
    }
    
    public CartGoods getGoods(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartViewHolder holder = null;
        if (convertView == null) {
            holder = new CartViewHolder(); 
            convertView = inflater.inflate(R.layout.item_mall_cart, null);
            
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.mall_one_checked);
            
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.mall_cart_good_image);
            holder.name = (TextView) convertView.findViewById(R.id.mall_cart_good_name);
            holder.deleteConfirm = (RelativeLayout) convertView.findViewById(R.id.mall_cart_good_delete_confirm);
            
            holder.reduceButton = (ImageButton) convertView.findViewById(R.id.mall_cart_reduce_good);
            holder.addButton = (ImageButton) convertView.findViewById(R.id.mall_cart_add_good);
            holder.countInput = (TextView) convertView.findViewById(R.id.mall_cart_good_input_count);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.mall_cart_good_delete);
            holder.operateConfirm = (TextView) convertView.findViewById(R.id.mall_cart_operate_confirm);
            
            holder.attrs = (LinearLayout) convertView.findViewById(R.id.mall_cart_attrs);
            holder.color = (TextView) convertView.findViewById(R.id.mall_cart_good_color);
            holder.size = (TextView) convertView.findViewById(R.id.mall_cart_good_size);
            
            holder.info = (RelativeLayout) convertView.findViewById(R.id.mall_cart_good_info);
            holder.price = (TextView) convertView.findViewById(R.id.mall_cart_good_price);
            holder.showCount = (TextView) convertView.findViewById(R.id.mall_cart_good_show_count);
            holder.operateEdit = (TextView) convertView.findViewById(R.id.mall_cart_operate_edit);
            
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }
        
        // Listeners are attached on every bind, which also covers recycled rows; all of them route
        // to onClick, which tells the controls apart by view id.
        holder.checkBox.setOnClickListener(this);
        holder.reduceButton.setOnClickListener(this);
        holder.addButton.setOnClickListener(this);
        holder.deleteButton.setOnClickListener(this);
        holder.operateConfirm.setOnClickListener(this);
        holder.operateEdit.setOnClickListener(this);
        
        CartGoods good = getGoods(position);
        if (good != null) {
            // Each control carries the item object, so onClick changes that item without looking
            // up a position.
            holder.checkBox.setTag(good);
            holder.operateEdit.setTag(good);
            holder.operateConfirm.setTag(good);
            holder.reduceButton.setTag(good);
            holder.addButton.setTag(good);
            // The check box uses a click listener, not a checked-change one, so setting it here
            // from the item fires nothing and the item's flag stays the source of truth.
            holder.checkBox.setChecked(good.isSelected());
            holder.deleteButton.setTag(good);
            
            // Edit mode hides the attributes, the info area and the edit button, and shows the
            // delete confirm area and the confirm button; read mode shows the reverse.
            if (good.isEditable()) {
                holder.attrs.setVisibility(View.GONE);
                holder.info.setVisibility(View.GONE);
                holder.deleteConfirm.setVisibility(View.VISIBLE);
                holder.operateConfirm.setVisibility(View.VISIBLE);
                holder.operateEdit.setVisibility(View.GONE);
            } else {
                holder.attrs.setVisibility(View.VISIBLE);
                holder.info.setVisibility(View.VISIBLE);
                holder.deleteConfirm.setVisibility(View.GONE);
                holder.operateConfirm.setVisibility(View.GONE);
                holder.operateEdit.setVisibility(View.VISIBLE);
            }
            
            // The quantity is shown twice: plain in the edit stepper, and as "×3" in the read view
            // for a quantity of 3.
            holder.countInput.setText(String.valueOf(good.getNum()));
            holder.showCount.setText("×" + good.getNum());
            holder.name.setText(good.getName());
            holder.price.setText("¥" + good.getPrice());
            holder.color.setText(good.getAttr());
            holder.goodsImage.setImageResource(R.drawable.default_bg_220_220);
            imageLoader.display(holder.goodsImage, good.getImages(), listView);
        }
        return convertView;
    }
    
    private static class CartViewHolder {
        CheckBox checkBox;
        
        ImageView goodsImage;
        TextView name;
        RelativeLayout deleteConfirm;
        
        ImageButton reduceButton;
        ImageButton addButton;
        TextView countInput;
        ImageView deleteButton;
        TextView operateConfirm;
        
        LinearLayout attrs;
        TextView color;
        TextView size;
        
        RelativeLayout info;
        TextView price;
        TextView showCount;
        TextView operateEdit;
    }

    @Override
    public void onClick(View v) {
        CartGoods good;
        
        switch (v.getId()) {
            // 该物品选择
            case R.id.mall_one_checked:
                good = (CartGoods) v.getTag();
                // Flips the item's own flag rather than reading the box; the redraw that follows
                // sets the box from that flag.
                good.setSelected(!good.isSelected());
                if (listener != null) 
                    listener.onSelectionChanged();
                
                // After one item changes, the select-all state is recomputed and reported.
                checkAllSelected();
                notifyDataSetChanged();
                break;
            // 该物品减购买量
            case R.id.mall_cart_reduce_good:
                good = (CartGoods) v.getTag();
                
                int num = good.getNum();
                // The quantity never drops below 1: at 1 the click does nothing and no refresh
                // follows.
                if (num > 1) {
                    good.setNum(--num);
                    // The listener hears of quantity changes only for selected items.
                    if (good.isSelected() && listener != null) 
                        listener.onSelectionChanged();
                    
                    notifyDataSetChanged();
                }
                break;
            // 该物品增购买量
            case R.id.mall_cart_add_good:
                good = (CartGoods) v.getTag();
                
                num = good.getNum();
                // The quantity stops at 100: 99 becomes 100, while 100 stays 100 but still reports
                // and refreshes.
                good.setNum(num < 100 ? num + 1 : num);
                if (good.isSelected() && listener != null) 
                    listener.onSelectionChanged();  
                
                notifyDataSetChanged();
                break;
            // 点击删除按钮
            case R.id.mall_cart_good_delete:
                good = (CartGoods) v.getTag();
                // The adapter removes nothing itself; removal is left to the listener, and the
                // refresh then shows the list as it stands.
                if (listener != null) 
                    listener.onDelete(good);
                
                notifyDataSetChanged();
                break;
            // 点击编辑
            case R.id.mall_cart_operate_edit:
                good = (CartGoods) v.getTag();
                // Edit toggles the mode; the confirm case below toggles it back and then hands the
                // item to the listener.
                good.setEditable(!good.isEditable());
                notifyDataSetChanged();
                break;
            // 点击确认
            case R.id.mall_cart_operate_confirm:
                good = (CartGoods)v.getTag();
                // The mode is switched before onConfirmEdit, so the listener receives the item
                // with its edit flag already toggled.
                good.setEditable(!good.isEditable());
                if (listener != null)
                    listener.onConfirmEdit(good);
                
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
    
    /**
     * Reports false at the first unselected item and stops; otherwise the count reaches the list
     * size and true is reported. With three items where the second is unselected, the count stops
     * at 1 and only false is sent. An empty list reports true, and nothing is reported while no
     * listener is set.
     */
    public void checkAllSelected() {
        if (listener != null) {
            int selectedCount = 0;
            for (int i = 0; i < goods.size(); i++) {
                if (!goods.get(i).isSelected()) {
                    listener.onSelectAll(false);
                    break;
                }
                selectedCount++;
            }
            
            if (selectedCount == goods.size())
                listener.onSelectAll(true);
        }

    }
    
    /**
     * Sets every item to the same state and redraws without calling the listener, so a select-all
     * control can drive this without being called back.
     */
    public void selectAll(boolean checked) {
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).setSelected(checked);
        }
        
        notifyDataSetChanged();
    }

    /**
     * Callbacks out of the cart rows; onSelectionChanged fires when the selection changes or when
     * a selected item's quantity changes.
     */
    public static interface CartListener {
        
        public void onSelectAll(boolean selected);
        
        public void onConfirmEdit(CartGoods good);
        
        public void onDelete(CartGoods good);
        
        public void onSelectionChanged();
    }
    
    /**
     * Returns the listener given to setListener, or null before one is set.
     */
    public CartListener getCheckListener() {
        return listener;
    }

    public void setListener(CartListener listener) {
        this.listener = listener;
    }
}
