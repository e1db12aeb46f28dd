/*
 * Base class for the app's dialogs. Subclasses register their widgets in three keyed maps while
 * building their view, and onStart hands those maps to caller-supplied callbacks so the widgets
 * can be customized. User choices are reported through a DialogActionListener, which starts as a
 * no-op so subclasses can call it without checks. A static cache keyed by class name lets
 * showDialog track one instance per dialog class and lets dismissByTag close it by that name.
 */
package com.eltalin.momo.controller.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

public abstract class CustomDialogFragment extends DialogFragment{

    public static final String KEY_CONTENT = "content";
    public static final String KEY_CONFIRM = "confirm";
    public static final String KEY_CANCEL = "cancel";

    /**
     * Filled by subclasses in onCreateView, using each subclass's own key constants.
     */
    protected HashMap<String,TextView> textViews;
    protected HashMap<String,ImageView> imageViews;
    protected HashMap<String,View> views;

    /**
     * These only take effect if they are set before onStart, which is the only place they run.
     */
    protected CustomTextCallback textCallback;
    protected CustomImageCallback imageCallback;
    protected CustomViewCallback viewCallback;

    /**
     * Starts as a listener that ignores every call, so confirm and cancel are safe to call before
     * setActionListener.
     */
    protected DialogActionListener actionListener = new EmptyDialogActionListener(this);

    public interface CustomTextCallback{
        public void customDialogText(HashMap<String,TextView> textMap);
    }

    public interface CustomImageCallback{
        public void customDialogImage(HashMap<String,ImageView> imageMap);
    }

    public interface CustomViewCallback{
        public void customDialogView(HashMap<String,View> viewMap);
    }

    /**
     * Created here so the maps already exist when a subclass's onCreateView puts widgets into
     * them.
     */
    public CustomDialogFragment(){
        textViews = new HashMap<>();
        imageViews = new HashMap<>();
        views = new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(textCallback != null){
            textCallback.customDialogText(textViews);
        }
        if(imageCallback != null){
            imageCallback.customDialogImage(imageViews);
        }

        if(viewCallback != null){
            viewCallback.customDialogView(views);
        }
    }

    /**
     * Keys are fully qualified class names, the same strings showDialog uses as fragment tags.
     */
    private static HashMap<String,CustomDialogFragment> dialogCache = new HashMap<>();

    /**
     * Creates the dialog by reflection, which needs a public no-argument constructor, and adds it
     * with its class name as tag. The transaction is committed asynchronously, so the returned
     * dialog has no views yet. Callbacks and listeners set on it right away still apply at
     * onStart. Returns null if instantiation fails.
     */
    public static <T extends CustomDialogFragment> T showDialog(Activity activity,Class<T> dialogClass){
        T dialog = null;
        try {
            dialog = dialogClass.newInstance();
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.add(dialog, dialogClass.getName());
            // Allowing state loss lets the dialog be added even after the activity has saved its
            // state. In that case the transaction is not restored.
            ft.commitAllowingStateLoss();
            // Only one dialog per class is kept: dismiss the previous one
            CustomDialogFragment cacheDialog = dialogCache.get(dialogClass.getName());
            if(cacheDialog != null){
                cacheDialog.dismissAllowingStateLoss();
                dialogCache.remove(dialogClass.getName());
            }
            dialogCache.put(dialogClass.getName(),dialog);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Pass the dialog class's getName() as the tag. A tag that is not cached does nothing.
     */
    public static void dismissByTag(String dialogTag){
        CustomDialogFragment dialog = dialogCache.get(dialogTag);
        if(dialog != null){
            dialog.dismissAllowingStateLoss();
            dialogCache.remove(dialogTag);
        }
    }

    public void setTextCallback(CustomTextCallback textCallback) {
        this.textCallback = textCallback;
    }

    public void setImageCallback(CustomImageCallback imageCallback) {
        this.imageCallback = imageCallback;
    }

    public void setViewCallback(CustomViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Dialogs pass their own key constants as param to say which choice was made. Cancel is
     * usually called with no arguments.
     */
    public interface DialogActionListener{
        public void confirm(String... param);
        public void cancel(String... param);
    }
}
