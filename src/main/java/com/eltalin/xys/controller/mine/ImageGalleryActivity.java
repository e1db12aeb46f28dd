/*
 * Shows album images in a full-screen pager, started for a result with the list, the image to open
 * first, and whether deletion is allowed. onCreate reads the extras, initViews builds the pager
 * and its adapter, and scrollToStartImage then moves to the matching page. A delete asks for
 * confirmation through ConfirmDialog. The server's answer reaches DeleteResultCallback, which
 * drops the item from albumList and posts MSG_REFRESH_LIST, and GalleryHandler then reruns
 * initViews to rebuild the adapter over the shorter list. currentIndex and currentAlbum carry the
 * selected item from the delete button to the callback.
 */
package com.eltalin.xys.controller.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import lib.imageloader.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.popup.ConfirmDialog;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.entry.AlbumList;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.ImageGalleryViewPager;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class ImageGalleryActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageGalleryViewPager imageViewPager;
	/**
	 * Replaced in onCreate by the list taken from the intent extras.
	 */
	private List<AlbumList> albumList = new ArrayList<AlbumList>();
	private String startImgUrl; // 起始照片地址
	private GalleryPagerAdapter galleryAdapter;
	public final static int REQUEST_CODE = 0x88;
	private static final int MSG_REFRESH_LIST = 0x01;
	private boolean canDelete;
	private Button deleteButton;
	/**
	 * Page index read by the delete button; it starts at 0.
	 */
	int currentIndex;
	AlbumList currentAlbum;
	FocusPresenter presenter = new FocusPresenter(new DeleteResultCallback());
	private GalleryHandler handler = new GalleryHandler(this);
	String deleteHint; // 是否需要删除提示语

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_gallery);
		Intent intent = getIntent();
		// Unchecked cast of the serializable extra; start stores an ArrayList<AlbumList> under
		// this key.
		this.albumList = (List<AlbumList>) intent
				.getSerializableExtra("albumList");
		// List.remove(Object) takes out only the first null entry.
		albumList.remove(null);
		this.startImgUrl = intent.getStringExtra("startImgUrl");
		this.canDelete = intent.getBooleanExtra("canDelete", false);
		initViews();
		// Runs after initViews because it needs imageViewPager to exist.
		scrollToStartImage();
	}

	public static void start(Activity context,
			ArrayList<AlbumList> mediaResources, String firstVisible,
			boolean canDelete) {
		Intent intent = new Intent(context, ImageGalleryActivity.class);
		intent.putExtra("albumList", mediaResources);
		intent.putExtra("startImgUrl", firstVisible);
		intent.putExtra("canDelete", canDelete);
		context.startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * 滚动到点击开始的图片
	 */
	private void scrollToStartImage() {
		// Every match sets the current item, so with duplicate paths the last one wins. For
		// example, a matching path at indexes 1 and 3 ends on page 3.
		if (albumList != null && null != startImgUrl) {
			for (int i = 0; i < albumList.size(); i++) {
				AlbumList resource = albumList.get(i);
				if (resource != null
						&& startImgUrl.equals(resource.getFilePath())) {
					imageViewPager.setCurrentItem(i);
				}
			}
		}
	}

	private void initViews() {
		this.deleteHint = getResources().getString(
				R.string.activity_image_gallery_is_delete);
		findViewById(R.id.image_gallery_back).setOnClickListener(this);
		deleteButton = (Button) findViewById(R.id.image_gallery_delete);
		deleteButton.setOnClickListener(this);
		// When deletion is not allowed the button is removed from layout, so onClick never sees
		// its id.
		if (!canDelete) {
			deleteButton.setVisibility(View.GONE);
		}
		imageViewPager = (ImageGalleryViewPager) findViewById(R.id.image_gallery_viewpage);
		galleryAdapter = new GalleryPagerAdapter();
		// Each initViews call installs a new adapter and page listener; this is how GalleryHandler
		// refreshes the pager after a delete.
		imageViewPager.setAdapter(galleryAdapter);
		imageViewPager.setOnPageChangedListener(new GalleryPageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_gallery_back:
			finish();
			break;
		case R.id.image_gallery_delete:
			// Bounds check: with 3 items and currentIndex 3 the tap does nothing.
			if (albumList.size() > currentIndex) {
				currentAlbum = albumList.get(currentIndex);
				if (null != currentAlbum) {
					ConfirmDialog confirmDialog = ConfirmDialog.create(this,
							ConfirmDialog.class);
					confirmDialog
							.setOnConfirmListener(new DeleteConfirmListener(this));
					confirmDialog.setOnCancelListener(new DeleteCancelListener(this));
				}
			}
			break;
		}
	}

	public class GalleryPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// A null list gives zero pages.
			return albumList == null ? 0 : albumList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is its ImageView, since instantiateItem returns the view, so
			// a reference comparison is enough.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = new ImageView(ImageGalleryActivity.this);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			container.addView(view);
			// Hands the new view and the entry's file path to ImageLoader, then registers the view
			// with the pager for this position.
			ImageLoader.getInstance().displayImage(view,
					albumList.get(position).getFilePath());
			imageViewPager.setViewForPosition(view, position);
			return view;
		}
	}

	/**
	 * 加载网落图片
	 */
	public Bitmap loadBitmap(String imageUrl) {
		// Opens a connection and decodes the stream on the calling thread. The result is null on a
		// malformed URL, on an I/O error, or when BitmapFactory cannot decode the stream.
		Bitmap bitmap = null;
		try {
			URL mapUrl = new URL(imageUrl);
			URLConnection conn = mapUrl.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	class DeleteResultCallback extends ResultCallback {
		@Override
		public void requestDeleteAlbumResult(StatusResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.show(result.getContent());
				} else {
					for (int i = 0; i < albumList.size(); i++) {
						albumList.remove(currentAlbum);
					}
					// Cleared so that a later delete has to pick its item again from currentIndex.
					currentAlbum = null;
					// The view rebuild happens in GalleryHandler through this message, not inside
					// the callback.
					handler.sendEmptyMessage(MSG_REFRESH_LIST);
				}
			}
		}
	}

	/**
	 * 照片删除事件处理
	 */
	static class GalleryHandler extends WeakActivityHandler<ImageGalleryActivity> {

		public GalleryHandler(ImageGalleryActivity target) {
			super(target);
		}

		@Override
		protected void handleActivityMessage(final ImageGalleryActivity context, Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_LIST:
				// Reruns initViews, which reloads the hint, rewires the buttons and installs a
				// fresh adapter over the reduced albumList. scrollToStartImage is not called
				// again.
				context.initViews();
				break;
			default:
				break;
			}
		}

	}
}
