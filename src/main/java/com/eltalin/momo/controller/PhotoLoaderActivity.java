/*
 * Image picker screen. It scans external storage on a PhotoScanTask thread behind a progress
 * dialog; the handler then shows the current folder's images in a grid and builds the folder
 * popup. Picking a folder in the popup rebuilds the grid adapter from the files that
 * ImageFileFilter accepts. Confirm returns the adapter's selected paths as the "selectedImages"
 * extra with RESULT_OK, and back returns RESULT_CANCELED. The selection limit is a static field
 * set by launch, so all instances share it.
 */
package com.eltalin.momo.controller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltalin.momo.R;
import com.eltalin.momo.photoloader.DirPopupWindow;
import com.eltalin.momo.photoloader.ImageGridAdapter;
import com.eltalin.momo.update.info.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class PhotoLoaderActivity extends Activity implements View.OnClickListener, DirPopupWindow.DirSelectListener{
	/**
	 * 选择结果
	 */
	public static final int REQUEST_CODE = 0x111;
	
	/**
	 * Set by launch just before the activity starts, so it holds the count from the most recent
	 * caller.
	 */
	public static int maxSelectCount=9;

	private GridView imageGrid;
	private TextView totalCountView;

	private File currentDir;
	private List<String> imageNames;
	private ImageGridAdapter imageAdapter;
	
	HashSet<String> selectedPaths = new HashSet<String>();

	private TextView dirNameView;
	RelativeLayout bottomBar;

	private int screenHeight;
	ProgressDialog loadingDialog;
	
	int selectedCount;

	/**
	 * Read by PhotoLoaderHandler after the scan; while it is null, no grid is shown.
	 */
	DownloadInfo currentFolder;
	
	/**
	 * Folders offered in the popup; the list is passed to DirPopupWindow when the popup is built.
	 */
	List<DownloadInfo> folderList=new ArrayList<DownloadInfo>();
	
	Handler loadHandler = new PhotoLoaderHandler(this);
	
	DirPopupWindow dirPopup;

	public static void launch(Activity activity,int count) {
		PhotoLoaderActivity.maxSelectCount=count;
		
		Intent intent = new Intent(activity, PhotoLoaderActivity.class);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoloader);

		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// The screen height is kept so the folder popup can be sized from it.
		screenHeight = outMetrics.heightPixels;

		initViews();

		loadImages();

		initBottomBar();
		
		// Clears ImageGridAdapter's static state before this session uses the adapter.
		ImageGridAdapter.reset();
	}

	private void loadImages() {
		// Without mounted external storage, a toast is shown, no scan runs and the grid stays
		// empty.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog = ProgressDialog.show(this, null, "正在加载...");
		Thread mThread = new Thread(new PhotoScanTask(this));
		mThread.start();
	}

	private void initViews() {
		imageGrid = (GridView) findViewById(R.id.id_gridView);
		dirNameView = (TextView) findViewById(R.id.id_choose_dir);
		totalCountView = (TextView) findViewById(R.id.id_total_count);
		bottomBar = (RelativeLayout) findViewById(R.id.id_bottom_ly);

		findViewById(R.id.photoloader_actionbar_confirm).setOnClickListener(this);
		findViewById(R.id.actionbar_back).setOnClickListener(this);
	}

	private void initBottomBar() {
		bottomBar.setOnClickListener(new PopupShowClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.photoloader_actionbar_confirm:
			// With no folder chosen yet the adapter is null and an empty list is returned; the
			// cast requires getSelectedPaths to return a LinkedList.
			List<String> list = imageAdapter == null ? new LinkedList<String>() : imageAdapter.getSelectedPaths();
			Intent intent = getIntent();
			intent.putExtra("selectedImages", (LinkedList<String>) list);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	public void onDirectorySelected(DownloadInfo dir) {
		
		// The folder record's getUrl holds its directory path; the listing is filtered by
		// ImageFileFilter and fed to a new adapter.
		currentDir = new File(dir.getUrl());
		
		imageNames = Arrays.asList(currentDir.list(new ImageFileFilter(this)));
		
		imageAdapter = new ImageGridAdapter(
				getApplicationContext(),
				imageNames,R.layout.photoloader_grid_item,
				currentDir.getAbsolutePath());
		
		imageGrid.setAdapter(imageAdapter);
		// The count shown comes from the folder record, not from the filtered listing.
		totalCountView.setText(dir.getSize() + "张");
		dirNameView.setText(dir.getFileName());
	}

	/**
	 * Builds the folder popup at full width and 70% of the screen height, so a 1920 px screen
	 * gives 1344 px. This method builds the popup but does not show it.
	 */
	final void showDirPopup() {
		dirPopup = new DirPopupWindow(
						ViewGroup.LayoutParams.MATCH_PARENT,
						(int) (screenHeight*0.7),
						folderList, 
						LayoutInflater.from(getApplicationContext()).inflate(R.layout.photoloader_list_dir, null)
					);
		// Dismissing the popup restores full window opacity, and selecting a folder calls
		// onDirectorySelected.
		dirPopup.setOnDismissListener(new PopupDismissListener(this));
		dirPopup.setDirSelectListener(this);
	}

}
