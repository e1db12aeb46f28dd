/*
 * Backs a horizontal strip of uploaded photos that holds up to nine images, with one extra "add"
 * cell at the end while there are fewer than nine. getCount and getView must agree on that extra
 * slot: thumbnails fill positions 0 to size-1, and the last position shows only the add button.
 * Each clickable part carries its row position in its tag. onClick reads that tag and forwards the
 * click to the OnPhotoClickListener given to setOnPhotoClickListener; if no listener is set,
 * clicks do nothing.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.image.ImageLoader;
import com.eltalin.momo.R;
import com.eltalin.momo.controller.circle.PostActivity.UploadedImage;

import java.util.List;

/**
 * 照片墙适配器
 * 
 */
public class PhotoAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	/**
	 * The caller's list is kept by reference, so changes the caller makes to it show after the
	 * adapter is told the data changed.
	 */
	private List<UploadedImage> photos;
	private OnPhotoClickListener listener;

	// 获取图片的类
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public PhotoAdapter(Context context, List<UploadedImage> datas) {
		inflater = LayoutInflater.from(context);
		this.photos = datas;
	}

	@Override
	public int getCount() {
		if (photos == null) {
			return 1;
		} else {
			// A null list yields one cell, holding only the add button. Three photos give 4 cells
			// (3 thumbnails plus add). Nine or more photos give exactly size cells and no add
			// slot.
			return photos.size() >= 9 ? photos.size() : photos.size() + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoHolder photoHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_horizen_photo_item,
					null);
			photoHolder = new PhotoHolder();

			photoHolder.photoArea = convertView
					.findViewById(R.id.photo_list_image_area);
			photoHolder.photoImage = (ImageView) convertView
					.findViewById(R.id.photo_list_image);
			photoHolder.trashButton = (ImageView) convertView
					.findViewById(R.id.photo_list_image_trash);
			photoHolder.addButton = (ImageView) convertView
					.findViewById(R.id.photo_add_button);

			// Click handlers are attached only when a row is first inflated. The position they
			// report comes from the tags set on every bind below, because a recycled row may now
			// stand for another position.
			photoHolder.trashButton.setOnClickListener(this);
			photoHolder.addButton.setOnClickListener(this);
			photoHolder.photoArea.setOnClickListener(this);

			convertView.setTag(photoHolder);
		} else {
			photoHolder = (PhotoHolder) convertView.getTag();
		}
		photoHolder.trashButton.setTag(position);
		photoHolder.photoArea.setTag(position);

		// Matches getCount: the last position is the add slot only while there are fewer than nine
		// photos. The null test comes first, so size() is never called on null. Example: with 3
		// photos, position 3 equals getCount()-1, so the add button shows.
		if (position == getCount() - 1 && (photos == null || photos.size() < 9)) {
			photoHolder.addButton.setVisibility(View.VISIBLE);
			photoHolder.photoImage.setVisibility(View.GONE);
		} else {
			UploadedImage photo = photos.get(position);
			photoHolder.addButton.setVisibility(View.GONE);
			photoHolder.photoImage.setVisibility(View.VISIBLE);
			// A placeholder is set before the loader runs, so a recycled row does not keep showing
			// the previous photo while the new one loads.
			photoHolder.photoImage.setImageResource(R.drawable.default_bg_220_220);
			imageLoader.display(photoHolder.photoImage, photo.getThumbPath());
		}
		return convertView;
	}

	@Override
	public void onClick(View view) {
		// The add button carries no position, so -1 stays unused in that branch.
		int position = -1;
		switch (view.getId()) {

		case R.id.photo_add_button:
			if (listener != null) {
				listener.onAddClick();
			}
			break;
		case R.id.photo_list_image_trash:
			position = (Integer) view.getTag();
			if (listener != null) {
				listener.onDeleteClick(position);
			}
			break;
		case R.id.photo_list_image_area:
			position = (Integer) view.getTag();
			if (listener != null) {
				listener.onPhotoClick(position);
			}
			break;
		}

	}

	/**
	 * Caches the row's child views. It is stored as the row's tag so findViewById runs only once
	 * per inflated row.
	 */
	private static class PhotoHolder {
		private View photoArea;
		private ImageView photoImage;
		private ImageView trashButton;
		private ImageView addButton;
	}

	public static interface OnPhotoClickListener {
		public void onDeleteClick(int position);

		public void onAddClick();

		public void onPhotoClick(int position);
	}

	public void setOnPhotoClickListener(OnPhotoClickListener listener) {
		this.listener = listener;
	}
}
