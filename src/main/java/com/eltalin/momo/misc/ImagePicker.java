/*
 * Lazily created singleton that drives taking a picture with the camera or choosing one from the
 * gallery and hands it on for cutting or saving. showPickerDialog and the set...AndOpen/Pick
 * methods record in ParamsConfig whether the image should be cut; takePhoto and pickFromGallery
 * start system activities with REQUEST_CAMERA or REQUEST_GALLERY, and the host activity must pass
 * its result to onActivityResult. That method resolves the image Uri, reports it to the
 * UriCallback, then either opens ClippingImageActivity or shows a loading dialog and starts an
 * ImageSaveThread. The camera needs a permission notice confirmed once, remembered in
 * SystemConfig. compress is a standalone helper that shrinks and re-encodes a file into the cache
 * directory.
 */
package com.eltalin.momo.misc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.eltalin.momo.controller.ClippingImageActivity;
import com.eltalin.momo.controller.CustomeApplication;
import com.eltalin.momo.controller.dialog.CardDetailsDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.controller.dialog.PermissionNotifyDialog;
import com.eltalin.momo.preference.ParamsConfig;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.util.BitmapUtil;
import com.eltalin.momo.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePicker {

	/**
	 * 相机拍照
	 */
	public static final int REQUEST_CAMERA = 1;
	/**
	 * 相册选择
	 */
	public static final int REQUEST_GALLERY = 2;
	/**
	 * 图片裁剪
	 */
	public static final int REQUEST_CROP = 3;
	
	public static ImagePicker instance;

	private ImagePicker() {
		super();
	}
	
	public static ImagePicker getInstance() {
		if (instance == null) {
			instance = new ImagePicker();
		}
		return instance;
	}
	
	/**
	 * Uri of the latest captured or picked image, set in onActivityResult.
	 */
	private Uri imageUri;

	/**
	 * 拍照后的存储文件名
	 */
	static String IMAGE_FILE_NAME = "bigshop.jpg";

	FileCallback fileCallback;

	private UriCallback uriCallback;

	/**
	 * 选择拍照或相册的弹出框
	 * @param createThumbEnable 是否裁剪图片
	 */
	public void showPickerDialog(final Activity activity, boolean createThumbEnable) {

		// Kept in ParamsConfig rather than on this object, and read back when the result reaches
		// onActivityResult.
		ParamsConfig.getInstance().setCutImageEnable(createThumbEnable);
		CardDetailsDialog cardDialog = CustomDialogFragment.showDialog(activity, CardDetailsDialog.class);
		cardDialog.setTextCallback(new PickerDialogTextSetter(this));
		// PickerConfirmListener opens the camera or the gallery depending on which item was
		// tapped.
		cardDialog.setActionListener(new PickerConfirmListener(this,activity));
	}

	/**
	 * 显示拍照权限弹框
	 * @param activity
	 */
	public void showCameraDialog(final Activity activity) {

		// Shows the notice without checking the stored flag; callers such as PickerConfirmListener
		// do that check.
		PermissionNotifyDialog notifyDialog = PermissionNotifyDialog.showDialog(activity, PermissionNotifyDialog.class);
		notifyDialog.setImageCallback(new CameraPermissionImageSetter(this));
		notifyDialog.setTextCallback(new CameraNoticeTextSetter(this));
		notifyDialog.setActionListener(new CameraPermissionConfirmListener(this,activity));
	}
	
	/**
	 * 检测拍照权限
	 * @param activity
	 */
	public void checkCameraAndOpen(final Activity activity) {

		// The notice appears until the user confirms it once, after which
		// CameraPermissionConfirmListener has saved the flag and this goes straight to the camera.
		if (!SystemConfig.getInstance().getPermission("permision_notifi_camera")) {
			PermissionNotifyDialog notifyDialog = PermissionNotifyDialog.showDialog(activity, PermissionNotifyDialog.class);
			notifyDialog.setImageCallback(new CameraPermissionImageSetter(this));
			notifyDialog.setTextCallback(new CameraNoticeTextSetter(this));
			notifyDialog.setActionListener(new CameraPermissionConfirmListener(this,activity));
		}else {
			takePhoto(activity);
		}
	}

	/**
	 * 修改拍照后是否裁剪的设置，并直接打开
	 * @param activity
	 * @param createThumbEnable
	 */
	public void setCameraConsentAndOpen(final Activity activity, boolean createThumbEnable) {

		ParamsConfig.getInstance().setCutImageEnable(createThumbEnable);
		takePhoto(activity);
	}
	
	/**
	 * 拍照
	 */
	public void takePhoto(Activity activity) {
		// Without mounted external storage a toast is shown and no camera is started.
		if (!isSdCardMounted()) {
			ToastUtil.showToast("");
			return;
		}
		// 跳转到系统拍照
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 设置拍照所得图片的保存路径
		Uri outputFileUri = Uri.fromFile(isSdCardMounted() ? new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME) : new File(CustomeApplication.getInstance().getFilesDir()+"/"+IMAGE_FILE_NAME));
		// The camera writes straight to this file, so the result Intent is not needed and
		// onActivityResult rebuilds the same path.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	/**
	 * 修改从手机中选择图片后是否裁剪的设置，并直接打开系统相册
	 * @param activity
	 * @param createThumbEnable 是否裁剪图片
	 */
	public void setGalleryConsentAndPick(Activity activity, boolean createThumbEnable) {

		ParamsConfig.getInstance().setCutImageEnable(createThumbEnable);
		pickFromGallery(activity);
	}

	public void pickFromGallery(Activity activity) {

		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_GALLERY);
	}
	
	public void onActivityResult(Activity activity,int requestCode,int resultCode,Intent data) {
		
		// -1 is Activity.RESULT_OK; cancelled or failed requests fall through with no action.
		if (resultCode == -1) {

			if (requestCode == REQUEST_CAMERA) {

				// Built by the same rule as in takePhoto, so it points at the file the camera just
				// wrote.
				imageUri = Uri.fromFile(isSdCardMounted() ? new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME) : new File(CustomeApplication.getInstance().getFilesDir(), IMAGE_FILE_NAME));
				if (uriCallback != null) {
					uriCallback.onUriReady(imageUri);
				}

				// With cutting on, ClippingImageActivity gets a file path; with it off, the image
				// goes to the background save path.
				if (ParamsConfig.getInstance().isCutImageEnable()) {
					ClippingImageActivity.start(activity, imageUri.getPath());
				}else {
					startCrop(activity,imageUri);
				}

			} else if (requestCode == REQUEST_CROP) {

				// Missing data or a missing Uri ends handling without any callback.
				if (data == null)
					return;
				Uri imagePath = data.getData();
				if (imagePath == null)
					return;
				startCrop(activity,imagePath);

			} else if (requestCode == REQUEST_GALLERY) {

				if (data == null)
					return;

				imageUri = data.getData();
				if (uriCallback != null) {
					uriCallback.onUriReady(imageUri);
				}
				if (ParamsConfig.getInstance().isCutImageEnable()) {
					// The gallery returns a content Uri, so BitmapUtil.getRealPath turns it into a
					// file path, which ClippingImageActivity takes.
					ClippingImageActivity.start(activity, BitmapUtil.getRealPath(activity,imageUri));
				}else {
					startCrop(activity,imageUri);
				}
			}
		}
	}
	
	private void startCrop(Activity activity,Uri imagePath) {
		// The loading dialog is shown on the calling thread before the save work moves to
		// ImageSaveThread.
		LoadingDialog.show(activity);
		ImageSaveThread thread = new ImageSaveThread(this,activity,imagePath);
		thread.start();
	}
	
	/**
	 * 把图片缩小到不超过 maxWidth x maxHeight，以 JPEG 质量 quality 另存到缓存目录
	 * @return 压缩后的文件，读不出图片时为 null
	 */
	public static File compress(File file, int maxWidth, int maxHeight, int quality) {
		Bitmap bitmap = BitmapUtil.decodeFile(file.getPath(), maxWidth, maxHeight);
		if (bitmap == null) {
			return null;
		}
		// Takes the tighter of the two ratios, capped at 1 so small images are never enlarged;
		// e.g. 4000x3000 into 1280x1280 gives min(0.32, 0.427) = 0.32, so 1280x960.
		float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
		if (scale < 1f) {
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
		}
		// The output name derives from the source name, so compressing the same file again
		// overwrites the earlier result.
		File out = new File(CustomeApplication.getInstance().getCacheDir(), "compress_" + file.getName());
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(out);
			// quality is the JPEG quality from 0 to 100 passed to Bitmap.compress.
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
		} catch (IOException e) {
			e.printStackTrace();
			// A write failure returns null, the same as an image that cannot be decoded.
			return null;
		} finally {
			// The stream is closed whether or not writing succeeded; a failed close is only logged
			// and the file is still returned.
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return out;
	}

	public void setFileCallback(FileCallback fileCallback) {
		this.fileCallback = fileCallback;
	}

	public void setUriCallback(UriCallback uriCallback) {
		this.uriCallback = uriCallback;
	}

	final boolean isSdCardMounted() {
		// Only MEDIA_MOUNTED counts; a read-only mount is treated as no storage.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}


	public interface FileCallback{
		void onFileReady(File file);
	}
	
	public interface UriCallback{
		void onUriReady(Uri file);
	}
	
}
