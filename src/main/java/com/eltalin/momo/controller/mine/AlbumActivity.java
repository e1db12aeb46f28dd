/*
 * Shows a user's photo album in a paged grid and, for the logged-in user's own album, supports
 * picking photos for upload and selecting photos for deletion. AlbumController results arrive in
 * AlbumResultCallback, which changes the shared albums list and then posts messages to
 * AlbumHandler. AlbumHandler either redraws the grid or calls resetAndReload. A single mode field
 * switches between normal and delete mode, and it is toggled by the back view, the hardware back
 * key and the right button. Every mode switch, upload success and delete success rebuilds the list
 * from page 1.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.AlbumAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.misc.ImagePicker;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.AlbumList;
import com.eltalin.momo.model.entry.AlbumListResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.UploadImageResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AlbumActivity extends BaseActivity implements View.OnClickListener {


    /**
     * When one response holds at least this many photos, the leading add cell is removed.
     */
    private static final int MAX_ALBUM_COUNT = 50;

    /**
     * The mode values are handed to AlbumAdapter through setMode on each reset.
     */
    public static final int MODE_NORMAL = 1;
    public static final int MODE_DELETE = 2;

    /**
     * This is the page size given to EndlessScrollListener, which is separate from the 10000
     * passed to loadAlbum.
     */
    private static final int GRID_PAGE_SIZE = 28;

    private static final int MSG_NOTIFY_GRID = 1;
    private static final int MSG_RELOAD = 2;
    /**
     * This code is package-visible and AlbumHandler handles it exactly like MSG_RELOAD.
     */
    static final int MSG_RELOAD_AFTER_DELETE = 3;

    private GridView albumGrid;
    private AlbumAdapter albumAdapter;

    private TextView rightButton;
    private int mode;

    int page = 1;
    int userId;
    private TextView titleView;
    SwipeRefreshLayout refreshLayout;


    /**
     * For the owner's album, index 0 holds null as the add-photo cell, and the real photos follow
     * it.
     */
    ArrayList<AlbumList> albums = new ArrayList<AlbumList>();
    AlbumController albumModel = new AlbumController(new AlbumResultCallback());
    WeakHandler<AlbumActivity> handler = new AlbumHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album);

        // When no uid extra is present, the album shown is the logged-in user's own.
        userId = getIntent().getIntExtra("uid", UserConfig.getInstance().getUserId());
        initViews();
        resetAndReload();
        mode = MODE_NORMAL;
        rightButton.setText("选择");  // 选择+删除
    }

    public static void start(Context context, int userid) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("uid", userid);
        context.startActivity(intent);
    }

    private void initViews() {

        titleView = (TextView) findViewById(R.id.actionbar_common_name);
        findViewById(R.id.my_album_back).setOnClickListener(this);
        rightButton = (TextView) findViewById(R.id.my_album_right_button);
        rightButton.setOnClickListener(this);
        // Viewing another user's album hides the mode button, so delete mode cannot be entered
        // there.
        if (userId != UserConfig.getInstance().getUserId()) {
            titleView.setText("Ta的相册");
            rightButton.setVisibility(View.GONE);
        }

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.album_refresh_view);
        refreshLayout.setOnRefreshListener(new AlbumRefreshListener(this));
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        albumGrid = (GridView) findViewById(R.id.album_grid);
        // The adapter is built on the same albums list that the callback fills, so each change
        // only needs notifyDataSetChanged.
        albumAdapter = new AlbumAdapter(this, albums, albumGrid, mode);
        albumGrid.setAdapter(albumAdapter);
        albumAdapter.setListener(new AlbumPickListener(this));

        // ImagePicker is a shared instance, so its file callback is pointed at this activity here.
        ImagePicker.getInstance().setFileCallback(new AlbumFileChooseListener(this));
        new EndlessScrollListener(albumAdapter, albumGrid, GRID_PAGE_SIZE, false, false)
                .setScrollListener(new AlbumTabSelectListener(this));

    }

    /**
     * Clears paging, the list and the selection, pushes the current mode to the adapter, redraws,
     * then requests albums again.
     */
    private void resetAndReload() {
        page = 1;
        albums.clear();
        // 添加
        if (userId == UserConfig.getInstance().getUserId()) {
            // This null is the add cell, and onAlbumList removes it when a response holds 50 or
            // more photos.
            albums.add(null);
        }
        if (albumAdapter != null) {
            albumAdapter.clearSelection();
            albumAdapter.setMode(mode);
        }
        handler.sendEmptyMessage(MSG_NOTIFY_GRID);
        loadAlbums();
    }

    final void loadAlbums() {
        albumModel.loadAlbum(userId, page, 10000);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {

        // Request code 136 only triggers a reload; every other result is handed to ImagePicker.
        if (requestCode == 136) {
            handler.sendEmptyMessage(MSG_RELOAD_AFTER_DELETE);
        } else
            ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }


    /**
     * Each callback ignores a null result and shows the server's content text as a toast whenever
     * the status is not 1.
     */
    class AlbumResultCallback extends UserCenterResultListener {

        @Override
        public void onAlbumList(AlbumListResult result) {
            if (result != null) {
                if (result.getStatus() == 1) {
                    List<AlbumList> homeAlbumInfo = result.getHomeAlbumInfo();
                    // New photos are appended after the add cell, if there is one.
                    albums.addAll(homeAlbumInfo);

                    // Example: the owner receives 50 photos, so albums is [null, p1..p50], and
                    // remove(null) drops the first null, leaving 50 entries. For another user's
                    // album no null exists and remove changes nothing.
                    if (homeAlbumInfo.size() >= MAX_ALBUM_COUNT) {
                        albums.remove(null);  // remove ADD
                    }

                    handler.sendEmptyMessage(MSG_NOTIFY_GRID);
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }

        @Override
        public void onUploadResult(UploadImageResult result) {
            // The loading dialog is hidden before the result is checked, so it also closes on a
            // null or failed result.
            LoadingDialog.hide();
            if (result != null) {
                if (result.getStatus() == 1) {
                    ToastUtil.showToast("添加照片成功");
                    handler.sendEmptyMessage(MSG_RELOAD);
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }


        @Override
        public void onAlbumPhotoDeleted(StatusResult result) {
            if (result != null) {
                if (result.getStatus() == 1) {
                    // Reloading after a delete also clears the adapter's selection.
                    handler.sendEmptyMessage(MSG_RELOAD);

                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_album_back:
                // In delete mode the back view returns to normal mode and reloads instead of
                // closing.
                if (mode == MODE_NORMAL)
                    finish();
                else {
                    mode = MODE_NORMAL;
                    rightButton.setText("选择");
                    resetAndReload();
                }
                break;
            case R.id.my_album_right_button:
                // The first tap enters delete mode; the next tap deletes the selected photos.
                if (mode == MODE_NORMAL) {
                    mode = MODE_DELETE;
                    rightButton.setText("删除");
                    resetAndReload();
                } else {
                    // 删除
                    Set<Integer> checkedItems = albumAdapter.getSelectedPicIds();
                    if (checkedItems == null || checkedItems.isEmpty()) {
                        ToastUtil.showToast("请先选择需要删除的照片");
                        return;
                    }

                    // Builds a comma-separated id list in the set's iteration order, so {3, 7}
                    // becomes "3,7," and then "3,7". The non-empty check above guarantees that
                    // lastIndexOf finds a comma.
                    String deletedIds = "";
                    for (int picId : checkedItems) {
                        deletedIds = deletedIds + picId + ",";
                    }
                    deletedIds = deletedIds.substring(0, deletedIds.lastIndexOf(","));

                    ConfirmDialog dialog = ConfirmDialog.showDialog(this, ConfirmDialog.class);
                    // The dialog text receives the selected set, while the confirm action receives
                    // the joined id string.
                    dialog.setTextCallback(new AlbumDeleteCountText(this, checkedItems));
                    dialog.setActionListener(new AlbumDeleteConfirm(this, deletedIds));
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back view, and the event is consumed in both branches.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mode == MODE_NORMAL)
                finish();
            else {
                mode = MODE_NORMAL;
                rightButton.setText("选择");
                resetAndReload();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 相册界面handler
     */
    static class AlbumHandler extends WeakHandler<AlbumActivity> {

        public AlbumHandler(AlbumActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(AlbumActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY_GRID:
                    activity.albumAdapter.notifyDataSetChanged();
                    break;
                case MSG_RELOAD:
                    activity.resetAndReload();
                    break;
                case MSG_RELOAD_AFTER_DELETE:
                    activity.resetAndReload();
                    break;
            }
        }
    }


}
