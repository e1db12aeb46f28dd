/*
 * Shows a full-screen, cancelable dialog of step-by-step guide images for one of five guide types.
 * show dismisses any open guide, sets the voip_guide_dialog layout, puts the first image of the
 * chosen type in its ImageView and attaches a GuideClickListener. Each tap calls nextStep, which
 * advances the shared step counter and closes the dialog after the last image. The singleton holds
 * one dialog and one step, so only one guide runs at a time.
 */
package com.eltalin.momo.misc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.util.DisplayUtil;

public class GuideDialogHelper {
    private static GuideDialogHelper instance;
    private Dialog dialog;
    /**
     * These codes must match the cases in GuideClickListener. Any other value leaves the image
     * empty, and taps on it do nothing.
     */
    public static final int TYPE_VOIP = 1;
    public static final int TYPE_CHAT = 2;
    public static final int TYPE_MINE_MENU=3;
    public static final int TYPE_MAKE_MONEY=4;
    public static final int TYPE_LORD=5;
    /**
     * Index of the image on screen, 0 for the first. It goes back to 0 only in dismiss, and only
     * when a dialog exists.
     */
    private int step;


    //初始引导说明张数
    int[] voipImages = {
            R.drawable.guide_voip_1,
            R.drawable.guide_voip_2,
            R.drawable.guide_voip_3
    };
    /**
     * The length of each array sets how many taps its guide takes before closing.
     */
    int[] chatImages = {
            R.drawable.guide_chat_1,
            R.drawable.guide_chat_2,
            R.drawable.guide_chat_3
    };
    int[] mineMenuImages = {
            R.drawable.guide_mine_menu1,
            R.drawable.guide_mine_menu2
    };

    int[] makeMoneyImages = {
            R.drawable.guide_makemoney_1,
            R.drawable.guide_makemoney_2,
            R.drawable.guide_makemoney_3,
            R.drawable.guide_makemoney_4
    };

    int[] lordImages = {
            R.drawable.guide_lord1
    };

    public static GuideDialogHelper getInstance() {
        if (instance == null) {
            instance = new GuideDialogHelper();
        }
        return instance;
    }

    private GuideDialogHelper() {
    }


    /**
     * dismiss runs first so a new guide always restarts at step 0. This also covers a dialog
     * closed with back, whose field was left set.
     */
    public ImageView show(Context context, final int type) {
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogLoadingStyle);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        // The layout is applied after show(), and the window is then sized to the full screen
        // width and height.
        dialog.setContentView(R.layout.voip_guide_dialog);
        final ImageView imageView = (ImageView) dialog.findViewById(R.id.voip_guide_image);
        switch (type) {
            case TYPE_VOIP:
                imageView.setImageResource(voipImages[0]);
                break;
            case TYPE_CHAT:
                imageView.setImageResource(chatImages[0]);
                break;
            case TYPE_MINE_MENU:
                imageView.setImageResource(mineMenuImages[0]);
                break;
            case TYPE_MAKE_MONEY:
                imageView.setImageResource(makeMoneyImages[0]);
                break;
            case TYPE_LORD:
                imageView.setImageResource(lordImages[0]);
                break;
        }

        imageView.setOnClickListener(new GuideClickListener(this, type, imageView));

        window.setLayout(DisplayUtil.getScreenWidth(context), DisplayUtil.getScreenHeight(context));

        // The ImageView is returned so callers can adjust the guide image further.
        return imageView;
    }


    /**
     * For example, voip has 3 images: taps move step to 1, then 2, and the third tap makes it 3,
     * which is at least the length, so the dialog closes. lord has one image, so its first tap
     * closes it.
     */
    void nextStep(ImageView imageView, int[] images) {
        int length = images.length;
        step++;
        if (step >= length) {
            dismiss();
        } else {
            imageView.setImageResource(images[step]);
        }
    }

    /**
     * Clearing dialog and step together keeps the next show starting from a fresh state.
     */
    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            step = 0;
        }
    }
}
