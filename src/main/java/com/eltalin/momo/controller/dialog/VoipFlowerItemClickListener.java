/*
 * Grid item handler for VoipFlowerDialog: it reads the flower count from the tapped cell's tag,
 * passes it to actionListener.confirm, then dismisses.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;
import android.widget.AdapterView;

class VoipFlowerItemClickListener implements AdapterView.OnItemClickListener {
    final VoipFlowerDialog dialog;

    VoipFlowerItemClickListener(VoipFlowerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each cell view must carry a String tag for this cast; a cell with no tag passes null.
        String flowerNum = (String) view.getTag();
        dialog.actionListener.confirm(flowerNum);
        dialog.dismiss();
    }
}
