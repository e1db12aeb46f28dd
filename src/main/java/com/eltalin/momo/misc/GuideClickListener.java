/*
 * Click handler for the guide image. It maps the guide type it was built with to the matching
 * image array on GuideDialogHelper and calls nextStep on the ImageView given at construction. The
 * helper's shared step counter decides whether the next image is shown or the dialog closes. A
 * type outside the five constants does nothing.
 */
package com.eltalin.momo.misc;

import android.view.View;
import android.widget.ImageView;

class  GuideClickListener implements View.OnClickListener {
    private final int type;
    final GuideDialogHelper owner;
    private final ImageView view;

    GuideClickListener(GuideDialogHelper guidedialoghelper, int i, ImageView imageview) {
        type=i;
        this.view=imageview;
        owner = guidedialoghelper;
    }

    @Override
    public void onClick(View view1) {
        switch (type) {
            case GuideDialogHelper.TYPE_VOIP:
                owner.nextStep(view, owner.voipImages);
                break;
            case GuideDialogHelper.TYPE_CHAT:
                owner.nextStep(view, owner.chatImages);
                break;
            case GuideDialogHelper.TYPE_MINE_MENU:
                owner.nextStep(view, owner.mineMenuImages);
                break;
            case GuideDialogHelper.TYPE_MAKE_MONEY:
                owner.nextStep(view, owner.makeMoneyImages);
                break;
            case GuideDialogHelper.TYPE_LORD:
                owner.nextStep(view, owner.lordImages);
                break;
        }
    }
}
