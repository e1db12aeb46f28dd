/*
 * Shows a user's album as a paged grid and, for the signed-in user's own album, lets them add
 * photos and delete a chosen set. onCreate reads the target uid, builds the views, and reload()
 * empties the list and asks FocusPresenter for album entries. AlbumCallback appends the results,
 * and every UI refresh or reload is posted as a message to AlbumHandler, which calls back into the
 * activity. The mode field switches between browsing and editing, and each switch goes through
 * reload() so the adapter gets the new mode and a cleared selection. ImagePicker and a ListPager
 * report picks and load-more requests through listener classes.
 */
package com.eltalin.xys.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.AlbumAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.popup.ConfirmDialog;
import com.eltalin.xys.controller.popup.LoadingDialog;
import com.eltalin.xys.data.ImagePicker;
import com.eltalin.xys.data.ListPager;
import com.eltalin.xys.data.account.UserSession;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.entry.AlbumList;
import com.eltalin.xys.model.entry.AlbumListResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 相册
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener {
    /**
     * MODE_BROWSE shares the value 1 with MODE_NORMAL, and MODE_EDIT shares 2 with MODE_SELECT, so
     * the state set in onCreate counts as browsing in onClick and onKeyDown.
     */
    public static final int MODE_BROWSE = 1;
    public static final int MODE_EDIT = 2;
    private static final int MODE_NORMAL = 1;
    private static final int MODE_SELECT = 2;
    private static final int MODE_DELETE = 3;
    /**
     * Passed to ListPager as its page size; the album request itself asks for up to 10000 entries
     * in loadAlbums.
     */
    private static final int GRID_PAGE_SIZE = 28;
    /**
     * When one response holds at least this many entries, the leading add slot is dropped from the
     * list.
     */
    private static final int ALBUM_LIMIT = 50;
    int page = 1;
    ArrayList<AlbumList> albums = new ArrayList<>();
    private AlbumAdapter adapter;
    int userId;
    FocusPresenter albumLoader = new FocusPresenter(new AlbumCallback());
    WeakActivityHandler<AlbumActivity> handler = new AlbumHandler(this);
    SwipeRefreshLayout refreshLayout;
    private int mode;
    private TextView rightButton;
    private GridView gridView;
    private String chooseText;
    private String deleteText;
    private String chooseDeleteText;
    private String historyTitle;
    private TextView titleView;
    private String addSuccessText;
    String isDeleteText;
    String amountText;

    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // Without a "uid" extra the signed-in user's album is shown, so the own-album branches
        // below apply.
        userId = getIntent().getIntExtra("uid", UserSession.getInstance().getUid());
        initViews();
        reload();
        mode = MODE_NORMAL;
        chooseText = getResources().getString(R.string.activity_album_choose);
        rightButton.setText(chooseText);
    }

    private void initViews() {
        historyTitle = getResources().getString(R.string.activity_album_his);
        addSuccessText = getResources().getString(R.string.activity_album_add_success);
        deleteText = getResources().getString(R.string.activity_album_delete);
        chooseDeleteText = getResources().getString(R.string.activity_album_choose_delete);
        isDeleteText = getResources().getString(R.string.activity_album_is_delete);
        amountText = getResources().getString(R.string.activity_album_amount);
        titleView = (TextView) findViewById(R.id.actionbar_common_name);
        findViewById(R.id.my_album_back).setOnClickListener(this);
        rightButton = (TextView) findViewById(R.id.my_album_right_button);
        rightButton.setOnClickListener(this);
        // For someone else's album the title switches and the edit/delete button is hidden, so
        // only browsing remains.
        if (userId != UserSession.getInstance().getUid()) {
            titleView.setText(historyTitle);
            rightButton.setVisibility(View.GONE);
        }
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.album_refresh_view);
        refreshLayout.setOnRefreshListener(new AlbumRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        gridView = (GridView) findViewById(R.id.album_grid);
        adapter = new AlbumAdapter(this, albums, gridView, mode);
        gridView.setAdapter(adapter);
        adapter.setOnSelectListener(new AlbumSelectListener(this));
        // Picks from ImagePicker are reported to AlbumPhotoListener; the picker's activity results
        // come back through onActivityResult below.
        ImagePicker.getInstance().setOnPickListener(new AlbumPhotoListener(this));
        new ListPager(adapter, gridView, GRID_PAGE_SIZE, false, false).setOnLoadMoreListener(new AlbumPagerListener(this));
    }

    /**
     * Starts again from page 1 with an emptied list, so each reload discards earlier entries and
     * the current selection before requesting.
     */
    private void reload() {
        page = 1;
        albums.clear();
        // 自己的相册首位留空，用于添加图片
        if (userId == UserSession.getInstance().getUid()) {
            albums.add(null);
        }
        // The adapter gets the current mode here, so every mode switch that calls reload also
        // redraws the cells in that mode.
        if (adapter != null) {
            adapter.clearSelection();
            adapter.setMode(mode);
        }
        // The emptied list is drawn through the handler before the request's result arrives.
        handler.sendEmptyMessage(1);
        loadAlbums();
    }

    static class AlbumHandler extends WeakActivityHandler<AlbumActivity> {

        public AlbumHandler(AlbumActivity activity) {
            super(activity);
        }

        @Override
        protected void dispatchMessage(AlbumActivity activity, Message msg) {
            // 1: 刷新列表；2、3: 重新加载
            switch (msg.what) {
                case 1:
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 2:
                    activity.reload();
                    break;
                case 3:
                    activity.reload();
                    break;

                default:
                    break;
            }
        }
    }

    class AlbumCallback extends ResultCallback {
        @Override
        public void onAlbumListResult(AlbumListResult result) {
            // A null result is ignored; a status other than 1 shows the server's message and
            // leaves the list as it is.
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    List<AlbumList> homeAlbumInfo = result.getHomeAlbumInfo();
                    albums.addAll(homeAlbumInfo);
                    // albums.remove(null) removes the first null, the add slot at index 0.
                    // Example: a 50-entry response leaves 50 photos and no add slot, while 49
                    // entries keep the slot. For another user's album there is no null and nothing
                    // changes.
                    if (homeAlbumInfo.size() >= ALBUM_LIMIT) {
                        albums.remove(null);
                    }
                    handler.sendEmptyMessage(1);
                }
            }
        }

        @Override
        public void onUploadResult(UploadImageResult result) {
            // The loading dialog is dismissed on every upload result, including null and failure.
            LoadingDialog.dismiss();
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    ToastUtil.show(addSuccessText);
                    // Success triggers a full reload so the new photo appears in the freshly
                    // fetched list.
                    handler.sendEmptyMessage(2);
                }
            }
        }

        @Override
        public void onStatusResult(StatusResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    // A successful status also reloads from page 1 so the grid reflects the
                    // change.
                    handler.sendEmptyMessage(2);
                }
            }
        }
    }

    final void loadAlbums() {
        // Reads the page field and asks for up to 10000 entries per page.
        albumLoader.requestAlbumList(userId, this.page, 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 136 only triggers a reload; any other result is handed to ImagePicker.
        if (requestCode == 136) {
            handler.sendEmptyMessage(3);
        } else {
            ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back leaves the screen only when browsing; in edit mode it first returns to browsing
            // and reloads, dropping the selection.
            case R.id.my_album_back: {
                if (mode == MODE_BROWSE) {
                    finish();
                } else {
                    mode = MODE_BROWSE;
                    rightButton.setText(chooseText);
                    reload();
                }
            }
            break;
            case R.id.my_album_right_button: {
                // In browse mode this button enters edit mode and relabels itself; in edit mode
                // the same button starts a delete.
                if (mode == MODE_BROWSE) {
                    mode = MODE_EDIT;
                    rightButton.setText(deleteText);
                    reload();
                } else {
                    Set<Integer> imagesId = adapter.getSelectedIds();
                    if (imagesId == null || imagesId.isEmpty()) {
                        ToastUtil.show(chooseDeleteText);
                    } else {
                        // Joins the selected ids with commas and trims the trailing one: ids {3,
                        // 7} give "3,7," and then "3,7". The order follows the set's iterator.
                        String str = "";
                        Iterator<Integer> it = imagesId.iterator();
                        while (it.hasNext()) {
                            Integer number = it.next();
                            str += number + ",";
                        }
                        str = str.substring(0, str.lastIndexOf(","));
                        // The confirm dialog gets both the raw id set and the joined string; the
                        // delete only proceeds through these two listeners.
                        ConfirmDialog confirmDialog = ConfirmDialog.show(this, ConfirmDialog.class);
                        confirmDialog.setConfirmListener(new DeleteConfirmListener(this, imagesId));
                        confirmDialog.setRequestListener(new DeleteRequestListener(this, str));
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle;
        // 4 is KeyEvent.KEYCODE_BACK; the hardware back key follows the same rule as the on-screen
        // back button and is always consumed.
        if (keyCode == 4) {
            if (mode == MODE_BROWSE) {
                finish();
            } else {
                mode = MODE_BROWSE;
                rightButton.setText(chooseText);
                reload();
            }
            handle = true;
        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }
}
