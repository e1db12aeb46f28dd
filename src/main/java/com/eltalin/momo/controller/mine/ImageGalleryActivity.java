/*
 * Pages full-screen through a list of album photos, starting at the photo whose path matches
 * startImgUrl, and can delete the current photo when canDelete is set. Delete first captures the
 * album on the current page and opens a confirm dialog. DeleteResultCallback then removes that
 * album from the list and posts MSG_REFRESH. GalleryHandler reacts by rebuilding the views and the
 * adapter, which puts the pager back on page 0. start() launches with REQUEST_CODE so the caller
 * can recognise the return.
 */
package com.eltalin.momo.controller.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.AlbumList;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.ImageGalleryViewPager;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Passed to startActivityForResult by start(), so the caller can tell when the gallery closes.
	 */
	public static final int REQUEST_CODE = 136;
	private static final int MSG_REFRESH = 1;
	private ImageGalleryViewPager viewPager;
	private String startImageUrl;
	/**
	 * The field initializer is overwritten in onCreate by the list taken from the intent.
	 */
	private List<AlbumList> albumList = new ArrayList<AlbumList>();
	private GalleryPagerAdapter adapter;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private boolean canDelete;
	private Button deleteButton;
	int currentIndex;
	AlbumList currentAlbum;
	AlbumController deletePresenter = new AlbumController(new DeleteResultCallback());
	private GalleryHandler imgHandler = new GalleryHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_gallery);
		Intent intent = getIntent();
		albumList = (List<AlbumList>) intent.getSerializableExtra("albumList");
		// List.remove(Object) drops only the first null entry.
		albumList.remove(null);
		startImageUrl = intent.getStringExtra("startImgUrl");
		// Defaults to false, so a launch without the extra hides the delete button.
		canDelete = intent.getBooleanExtra("canDelete", false);
		initViews();
		scrollToStartImage();
	}

	public static void start(Activity activity, ArrayList<AlbumList> albumList, String startImgUrl, boolean canDelete) {
		Intent intent = new Intent(activity, ImageGalleryActivity.class);
		intent.putExtra("albumList", albumList);
		intent.putExtra("startImgUrl", startImgUrl);
		intent.putExtra("canDelete", canDelete);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	private void scrollToStartImage() {
		if (albumList != null && startImageUrl != null) {
			// The loop does not stop at a match, so the last matching index wins. For example,
			// with paths [a, b, a] and start a, the pager opens on index 2.
			for (int i = 0; i < albumList.size(); i++) {
				AlbumList album = albumList.get(i);
				if (album != null && startImageUrl.equals(album.getFilePath())) {
					viewPager.setCurrentItem(i);
				}
			}
		}
	}

	/**
	 * This also runs on every MSG_REFRESH. It re-binds the listeners and installs a fresh adapter
	 * over the current list.
	 */
	private void initViews() {
		findViewById(R.id.image_gallery_back).setOnClickListener(this);
		deleteButton = (Button) findViewById(R.id.image_gallery_delete);
		deleteButton.setOnClickListener(this);
		if (!canDelete) {
			deleteButton.setVisibility(View.GONE);
		}
		viewPager = (ImageGalleryViewPager) findViewById(R.id.image_gallery_viewpage);
		adapter = new GalleryPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setPageListener(new ImageGalleryPageListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_gallery_back:
			finish();
			break;
		case R.id.image_gallery_delete:
			if (albumList.isEmpty()) {
				break;
			}
			// The album is captured now, so the confirm action and DeleteResultCallback act on the
			// photo that was showing when delete was pressed.
			currentAlbum = albumList.get(currentIndex);
			ConfirmDialog confirmDialog = ConfirmDialog.showDialog(this, ConfirmDialog.class);
			confirmDialog.setTextCallback(new ImageGalleryDeleteText(this));
			confirmDialog.setActionListener(new ImageGalleryDeleteConfirm(this));
			break;
		}
	}

	static class GalleryHandler extends WeakHandler<ImageGalleryActivity> {

		public GalleryHandler(ImageGalleryActivity activity) {
			super(activity);
		}

		@Override
		protected void onMessage(ImageGalleryActivity activity, Message msg) {
			switch (msg.what) {
			case MSG_REFRESH:
				// Rebuilding the views creates a new adapter, so the pager shows the shortened
				// list after a delete, from its first page.
				activity.initViews();
				// The index is reset to match the rebuilt pager, which starts on page 0. Otherwise
				// it could point past the shortened list.
				activity.currentIndex = 0;
				break;
			}

		}

	}

	public class GalleryPagerAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View view, Object object) {

			// instantiateItem returns the ImageView itself as the page key, so identity comparison
			// is enough here.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page gets a new ImageView. destroyItem removes it from the container when the
			// pager drops that page.
			ImageView item = new ImageView(ImageGalleryActivity.this);
			item.setScaleType(ImageView.ScaleType.CENTER_CROP);
			container.addView(item);

			imageLoader.display(item, albumList.get(position).getFilePath());
			viewPager.bindItemView(item, position);
			return item;
		}

		@Override
		public int getCount() {
			// The null guard yields zero pages rather than failing when no list is set.
			return albumList == null ? 0 : albumList.size();
		}
	}

	class DeleteResultCallback extends UserCenterResultListener {
		@Override
		public void onAlbumPhotoDeleted(StatusResult result) {
			if (result != null) {
				if (result.getStatus() == 1) {
					// Each remove(Object) call drops at most one equal entry. With one match, the
					// first pass removes it and the later passes change nothing.
					for (int i = 0; i < albumList.size(); i++) {
						albumList.remove(currentAlbum);
					}
					currentAlbum = null;
					// The list is changed here, but the views are rebuilt through imgHandler in
					// GalleryHandler.
					imgHandler.sendEmptyMessage(MSG_REFRESH);
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}
	}
}
