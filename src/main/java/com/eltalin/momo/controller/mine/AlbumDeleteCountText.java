/*
 * Fills the delete confirmation dialog's "content" view with a prompt that gives the number of
 * selected photos.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;
import java.util.Set;

class AlbumDeleteCountText implements CustomDialogFragment.CustomTextCallback {

    /**
     * The size is read inside customDialogText, not in the constructor, so the prompt shows how
     * many items the set holds when the dialog text is built.
     */
    private final Set selected;
    final AlbumActivity activity;

    AlbumDeleteCountText(AlbumActivity activity, Set selected) {
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> textMap) {
        textMap.get("content").setText("是否删除选中的" + selected.size() + "张照片");
    }
}
