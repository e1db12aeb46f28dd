/*
 * Shows an image given by file path, lets the user pick a region in the clip layout, and returns
 * the clipped picture to the caller as a media content Uri. The image is decoded in two passes:
 * the first reads only its bounds, and the second uses a sample size aimed at 800 by 800, so large
 * photos are scaled down before they are shown. On confirm, the clip is written as a JPEG under a
 * fixed file name and registered with the media store. Its Uri is then placed in the result intent
 * for the request that start opened.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.util.ImageUtils;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.clippimg.ClipImageLayout;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ClippingImageActivity extends BaseActivity implements
		View.OnClickListener {
	private ClipImageLayout clipLayout;
	/**
	 * The name is fixed, so each save overwrites the previous clipped image in the same directory.
	 */
	private static final String clippedImageFileName = "clippedImage.jpg";
	private String errorMessage;
	private MediaScannerConnection mediaScanner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clipping_image);
		clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
		errorMessage = getResources().getString(R.string.activity_clipping_image_error);
		String imgPath = getIntent().getStringExtra("imgPath");
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// This bounds-only pass fills in the source width and height without allocating
			// pixels, and the sample-size calculation needs those values.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imgPath, opts);
			opts.inSampleSize = ImageUtils.calculateInSampleSize(opts, 800, 800);
			// This must be reset, otherwise the second decode also reads only bounds and returns
			// no bitmap.
			opts.inJustDecodeBounds = false;
			Bitmap b = BitmapFactory.decodeFile(imgPath, opts);
			if (b != null) {
				clipLayout.setImageBitmap(b);
			} else {
				// Decoding failed, for example because the path is missing or unreadable. The
				// caller still gets RESULT_OK, but with null data, so it must check the data
				// rather than the result code.
				Intent i = getIntent();
				i.setData(null);
				setResult(Activity.RESULT_OK,i);
				ToastUtil.show(errorMessage);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		findViewById(R.id.clipping_image_button).setOnClickListener(this);		
		findViewById(R.id.clipping_image_back).setOnClickListener(this);
	}

	/**
	 * Callers must handle request code 3 in onActivityResult and read the clipped image from the
	 * returned intent data.
	 */
	public static void start(Activity c, String path) {

		Intent i = new Intent(c, ClippingImageActivity.class);
		i.putExtra("imgPath", path);
		c.startActivityForResult(i, 3);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clipping_image_back:
			setResult(RESULT_CANCELED);
			finish();
			break;

		case R.id.clipping_image_button:
			Bitmap bitmap = clipLayout.clip();
			Intent i = getIntent();
			// The data is null when saving or media registration failed, yet the result is still
			// RESULT_OK.
			i.setData(saveClippedImage(bitmap));
			setResult(Activity.RESULT_OK,i);
			finish();
			break;
		default:
			break;
		}

	}

	public Uri saveClippedImage(Bitmap image) {
		File cacheDir;
		Uri uri = null;
		if (isExternalStorageMounted()) {
			cacheDir = new File(Environment.getExternalStorageDirectory(),
					clippedImageFileName);
		} else {
			cacheDir = new File(CustomeApplication.getContext().getFilesDir(),
					clippedImageFileName);
		}
		try {
			// Writes at full JPEG quality. The stream is flushed and closed before the media store
			// lookup so the file is complete on disk, and any exception in this block leaves uri
			// null.
			BufferedOutputStream fos = new BufferedOutputStream(
					new FileOutputStream(cacheDir));
			image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();			
			uri = insertImageToMediaStore(this,cacheDir);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uri;
	}
	
	/**
	 * 插入到相册
	 */
	public static Uri insertImageToMediaStore(Context context, File file) {
		Uri uri = null;
		String path = file.getAbsolutePath();
		// Looks up an existing media row whose DATA column equals this absolute path. If one is
		// found, its _ID is appended to the external images base Uri, so saving the same file
		// twice reuses one row. Otherwise a new row holding only the path is inserted, and a
		// missing file yields null.
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.ImageColumns._ID }, MediaStore.Images.ImageColumns.DATA + "=? ",
				new String[] { path }, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			Uri baseUri = Uri.parse("content://media/external/images/media");
			uri = Uri.withAppendedPath(baseUri, "" + id);
		} else {
			if (file.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.ImageColumns.DATA, path);
				uri = context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
		}
		return uri;
	}

	/**
	 * 判断外部存储是否可用
	 */
	private boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

}
