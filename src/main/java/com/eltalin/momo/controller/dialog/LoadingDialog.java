/*
 * Shows a loading indicator that plays a frame animation taken from its image's background as soon
 * as the view is built. The back key and outside taps cannot cancel it. The static show and hide
 * helpers let callers open it from an activity and close it later without holding on to the
 * fragment.
 */
package com.eltalin.momo.controller.dialog;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltalin.momo.R;

/**
 * 默认加载dialog,不可取消，不可点击外部取消.
 */
public class LoadingDialog extends CustomDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        View root = inflater.inflate(R.layout.dialog_loading, container);
        bindViews(root);
        return root;
    }

    private void bindViews(View root) {
        // The image's background has to be an AnimationDrawable, or the cast throws. Calling
        // start() begins cycling its frames.
        AnimationDrawable anim = (AnimationDrawable) ((ImageView) root.findViewById(R.id.dialog_loading_image)).getBackground();
        anim.start();
    }

    public static void show(Activity activity){
        CustomDialogFragment.showDialog(activity, LoadingDialog.class);
    }

    /**
     * The dialog is looked up by LoadingDialog's fully qualified class name used as the tag, so no
     * reference to the dialog or the activity is needed.
     */
    public static void hide(){
        CustomDialogFragment.dismissByTag(LoadingDialog.class.getName());
    }
}
