/*
 * Shows the images in a device folder as a grid and returns the paths the user selects to the
 * activity that started it. onCreate reads the screen height, binds the views and strings, and
 * starts a background scan thread behind a progress dialog when external storage is mounted. It
 * then attaches the bottom bar listener and resets the grid adapter's selection. Picking a folder
 * from the directory popup rebuilds the grid adapter over that folder's image file names. Confirm
 * puts the adapter's selected images into the launching intent as the result. maxCount is static,
 * so start2 sets it before the activity is created.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltalin.xys.R;
import com.eltalin.xys.photoloader.DirPopupWindow;
import com.eltalin.xys.photoloader.DirPopupWindow.OnDirSelectListener;
import com.eltalin.xys.photoloader.PhotoGridAdapter;
import com.eltalin.xys.photoloader.bean.PhotoDirectory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * 多图选择 Activity
 */
public class PhotoLoaderActivity extends Activity implements OnClickListener,
        OnDirSelectListener {
    /**
     * Static, so start2 can set it before the Intent is sent; every instance sees the same value,
     * and each later start2 call overwrites it.
     */
    public static int maxCount = 9;
    /**
     * Passed to startActivityForResult by start2, so callers can match this activity's result
     * against it.
     */
    public final static int REQUEST_CODE = 0x111;
    ProgressDialog loadingDialog;
    RelativeLayout bottomLayout;

    private GridView imageGrid;
    private File currentFolder;

    private PhotoGridAdapter gridAdapter;
    private List<String> imageNames;
    private TextView chooseDirView, totalCountView;
    private int screenHeight;
    HashSet<String> selectedPaths = new HashSet<String>();
    PhotoDirectory selectedDirectory;
    int selectedIndex;

    private String noExternalMsg, loadingMsg, amountFormat;

    DirPopupWindow dirPopup;
    List<PhotoDirectory> directories = new ArrayList<PhotoDirectory>();
    Handler handler = new PhotoLoaderHandler(this);

    /**
     * Stores the limit and launches for a result; on confirm the result intent carries the
     * "selectedImages" extra, and on back it is RESULT_CANCELED.
     */
    public static void start2(Activity activity, int maxCount) {
        PhotoLoaderActivity.maxCount = maxCount;
        Intent intent = new Intent(activity, PhotoLoaderActivity.class);
        activity.startActivityForResult(intent, PhotoLoaderActivity.REQUEST_CODE);
    }

    @Override
    public void onDirectorySelected(PhotoDirectory directory) {
        currentFolder = new File(directory.getDir());
        // Only names accepted by ImageFileFilter are kept; Arrays.asList wraps the returned array
        // as a fixed-size list.
        imageNames = Arrays.asList(currentFolder.list(new ImageFileFilter(this)));

        // A new adapter is built on every folder choice, given bare file names plus the folder's
        // absolute path to resolve them against.
        gridAdapter = new PhotoGridAdapter(getApplicationContext(), imageNames, R.layout.photoloader_grid_item, currentFolder.getAbsolutePath());
        imageGrid.setAdapter(gridAdapter);
        // Plain concatenation: a count of 12 becomes "12" followed by the amount suffix string.
        totalCountView.setText(directory.getCount() + amountFormat);
        chooseDirView.setText(directory.getName());
    }

    final void showDirPopup() {
        // The popup is 70% of the screen height, so a 1920 px screen gives (int) 1344.0 = 1344 px;
        // screenHeight must already be set by onCreate.
        dirPopup = new DirPopupWindow(LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7), directories,
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.photoloader_list_dir, null));

        // This activity is the select listener, so a folder picked in the popup arrives in
        // onDirectorySelected.
        dirPopup.setOnDismissListener(new DirPopupDismissListener(this));
        dirPopup.setOnDirSelectListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoloader);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Cached here because showDirPopup sizes the popup from it.
        screenHeight = outMetrics.heightPixels;
        // initViews must run before loadImages, which shows noExternalMsg or loadingMsg that
        // initViews reads from resources.
        initViews();
        loadImages();
        setListeners();
        // Called on the adapter class rather than on gridAdapter, so it acts on state not tied to
        // one adapter instance.
        PhotoGridAdapter.resetSelection();
    }

    private void loadImages() {
        // Without mounted storage only a toast is shown and no scan thread starts.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, noExternalMsg, Toast.LENGTH_SHORT).show();
        } else {
            // Kept in a field so code holding this activity can dismiss it after the scan.
            loadingDialog = ProgressDialog.show(this, null, loadingMsg);
            new Thread(new ImageScanTask(this)).start();
        }
    }

    private void initViews() {
        noExternalMsg = getResources().getString(R.string.activity_photoloader_no_external);
        loadingMsg = getResources().getString(R.string.activity_photoloader_is_loading);
        amountFormat = getResources().getString(R.string.activity_photoloader_amount);

        imageGrid = (GridView) findViewById(R.id.id_gridView);
        chooseDirView = (TextView) findViewById(R.id.id_choose_dir);
        totalCountView = (TextView) findViewById(R.id.id_total_count);
        bottomLayout = (RelativeLayout) findViewById(R.id.id_bottom_ly);
        findViewById(R.id.photoloader_actionbar_confirm).setOnClickListener(this);
        findViewById(R.id.actionbar_back).setOnClickListener(this);
    }

    private void setListeners() {
        bottomLayout.setOnClickListener(new BottomBarClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                // Back ends the picker with no result data.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.photoloader_actionbar_confirm:
                // With no adapter yet, an empty list is returned, so the result always carries the
                // extra.
                List<String> listStr = gridAdapter == null ? new LinkedList<String>() : gridAdapter.getSelectedImages();
                Intent intent = getIntent();
                // The cast expects getSelectedImages to return a LinkedList, which is then stored
                // as a Serializable extra on the launching intent.
                intent.putExtra("selectedImages", (LinkedList<String>) listStr);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

}
