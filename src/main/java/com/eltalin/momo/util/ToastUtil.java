/*
 * Shows custom-layout toasts built from the application context. showToast and showFlowerToast
 * share one cached Toast, while the other helpers build a fresh one each call. The flower toast
 * schedules a FlowerToastTask on a shared Timer to notify its listener 1.5 s later. That task
 * clears the Timer under the ToastUtil class lock, which showFlowerToast also holds. The
 * voice-record toast starts a RecordCountDownTimer kept in a static field, which cancelToast
 * stops.
 */
package com.eltalin.momo.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltalin.momo.R;
import com.eltalin.momo.misc.FlowerTextBuilder;
import com.eltalin.momo.controller.CustomeApplication;

import java.util.Timer;
import java.util.TimerTask;

public class ToastUtil {
	/**
	 * Created once on first use and reused by showToast and showFlowerToast, so a new message
	 * replaces the view of the toast already shown.
	 */
	private static Toast toast;
	private static WindowManager.LayoutParams toastLayoutParams;
	
	/**
	 * Holds only the latest countdown from startRecordCountdown, so that cancelToast can stop it.
	 */
	private static CountDownTimer recordCountDownTimer;
	/**
	 * Package-visible so FlowerToastTask can cancel it and set it to null once it fires;
	 * showFlowerToast then rebuilds it when it finds null.
	 */
	static Timer timer;
    /**
     * Latest scheduled flower task; FlowerToastTask compares itself to this to decide whether it
     * may tear down the Timer.
     */
    static TimerTask flowerToastTask;
	
	public static void showToast(String content)
	{
		// Null or empty text shows nothing.
		if(content==null||content.equals(""))
			return;
		LayoutInflater li = LayoutInflater.from(CustomeApplication.getContext());
		View layout = li.inflate(R.layout.custom_toast_layout, null);
		if (toast == null) {
			toast = new Toast(CustomeApplication.getContext());
			initToastLayoutParams();
		}
		toast.setDuration(3000);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		TextView tv = (TextView) layout.findViewById(R.id.custom_toast_content);
		tv.setText(content);
		toast.show();
	}
	
	/**
	 * Synchronized on ToastUtil.class, the same lock FlowerToastTask holds when it clears timer,
	 * so the Timer cannot be nulled between the null check and schedule().
	 */
	public static synchronized void showFlowerToast(Context context, final int position, OnFlowerSentListener flowerSentListener)
	{
		 LayoutInflater li = LayoutInflater.from(context);
         View layout = li.inflate(R.layout.quick_send_flower_toast, null);
         if(toast == null){
        	 toast = new Toast(CustomeApplication.getContext());  
        	 ToastUtil.initToastLayoutParams();
         }
         
         if (timer == null )  {
           timer = new Timer();
         }

         toast.setDuration(1000);
         toast.setView(layout);
         toast.setGravity(Gravity.CENTER, 0, 0);
         TextView textview = (TextView) layout.findViewById(R.id.quick_send_flower_text);
         textview.setText(FlowerTextBuilder.getInstance().buildFlowerText(context, position));
         toast.show();
         // Cancelling the pending task means only the latest position is reported; taps for
         // positions 2 then 5 within 1.5 s notify the listener once, with 5.
         if (flowerToastTask!=null) {
        	 flowerToastTask.cancel();
         }
         
         // 1.5秒后通知监听器
         flowerToastTask = new FlowerToastTask(flowerSentListener, position) ;
         // Runs on the Timer's background thread after 1500 ms, so listener code runs off the UI
         // thread.
         timer.schedule(flowerToastTask, 1500);
	}
	
	/**
	 * Builds wrap-content, translucent toast-type window params that keep the screen on and ignore
	 * touch and focus, centred horizontally and offset 250 pixels on the y axis.
	 */
	private static void initToastLayoutParams()
	{
		toastLayoutParams = new WindowManager.LayoutParams();
		toastLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		toastLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		toastLayoutParams.format = PixelFormat.TRANSLUCENT;
		toastLayoutParams.windowAnimations = R.style.SendFlowerToastAnim;
		toastLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		toastLayoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		toastLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		toastLayoutParams.y = 250;
	}
	
	public static void showDepositToast()
	{
		LayoutInflater li = LayoutInflater.from(CustomeApplication.getContext());
		View layout = li.inflate(R.layout.deposit_toast_layout, null);
		// A local Toast, so this toast does not replace the shared cached one.
		Toast toast = new Toast(CustomeApplication.getContext());
		toast.setDuration(3000);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);
		toast.show();
	}
	
	/**
	 * 隐世聊天完成后弹出得提示框
	 */
	public static void showEvaluateResultToast(Context context,String content, int result)
	{
		LayoutInflater li = LayoutInflater.from(CustomeApplication.getContext());
        View layout = li.inflate(R.layout.dialog_evaluate_result, null);
        
        Toast toast = new Toast(CustomeApplication.getContext());  
        toast.setDuration(3000);
        toast.setView(layout);

        toast.setGravity(Gravity.CENTER, 0, 0);
        
        TextView resultContent = (TextView) layout.findViewById(R.id.evaluate_result_content);
        resultContent.setText(content);
        
        ImageView resultImage = (ImageView) layout.findViewById(R.id.evaluate_result_image);
        // 1, 2 and 3 pick the good, medium and bad images; any other value keeps the layout's own
        // image.
        switch (result) {
        case 1:
        	resultImage.setImageResource(R.drawable.seiyu_chat_call_evaluate_good);
            break;
        case 2:
        	resultImage.setImageResource(R.drawable.seiyu_chat_call_evaluate_medium);
            break;
        case 3:
        	resultImage.setImageResource(R.drawable.seiyu_chat_call_evaluate_bad);
            break;
        default:
            break;
        }
       
        toast.show();
	}

	public static void showCompleteInfoToast()
	{
		LayoutInflater li = LayoutInflater.from(CustomeApplication.getContext());
		View layout = li.inflate(R.layout.dialog_complete_info, null);

		Toast toast = new Toast(CustomeApplication.getContext());
		toast.setDuration(3000);
		toast.setView(layout);

		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	public static Toast showVoiceRecordToast(OnRecordTickListener recordTickListener) {
		LayoutInflater li = LayoutInflater.from(CustomeApplication.getContext());
        View layout = li.inflate(R.layout.dialog_voice_record, null);
        
        Toast toast = new Toast(CustomeApplication.getContext());  
        toast.setDuration(1000);
        toast.setView(layout);

        toast.setGravity(Gravity.CENTER, 0, 0);
        // 60 * 1000 = 60000 ms, one minute, ticking every 200 ms; the toast is not shown here but
        // by each tick of the countdown.
        startRecordCountdown(toast, 60*1000L, recordTickListener);
        return toast;
    }
	
	public static Toast showDeleteVoteItemToast()
	{
		LayoutInflater li = LayoutInflater.from(CustomeApplication.getContext());
		View layout = li.inflate(R.layout.toast_delete_voteitem_notify, null);

		Toast toast = new Toast(CustomeApplication.getContext());
		toast.setDuration(2000);
		toast.setView(layout);

		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		return toast;
	}
	
	public static Toast showRecordVoiceShortToast()
	{
		LayoutInflater li = LayoutInflater.from(CustomeApplication.getContext());
		View layout = li.inflate(R.layout.toast_record_voice_short, null);

		Toast toast = new Toast(CustomeApplication.getContext());
		toast.setDuration(2000);
		toast.setView(layout);

		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		return toast;
	}
	
	public static void dismissToast(Toast toast)
	{
		cancelToast(toast);
	}
	
	public static void startRecordCountdown(Toast toast, long total, OnRecordTickListener recordTickListener)
	{
		// Overwrites the stored reference, so cancelToast only stops the most recently started
		// countdown.
		recordCountDownTimer = new RecordCountDownTimer(total, 200, toast, recordTickListener).start();
	}
	
	public static void cancelToast(Toast toast)
	{
		if (toast != null) {
			toast.cancel();
		}
		
		// The record countdown is stopped whichever toast is passed, even a non-record one.
		if (recordCountDownTimer != null) {
			recordCountDownTimer.cancel();
		}
	}
	
	/**
	 * Receives the position given to showFlowerToast about 1.5 s after the toast is shown, unless
	 * a newer flower toast replaced the pending task.
	 */
	public interface OnFlowerSentListener {
		void onFlowerSent(int position);
	}
	
	/**
	 * Called from RecordCountDownTimer on each tick with the remaining milliseconds, then once
	 * when the countdown finishes.
	 */
	public interface OnRecordTickListener {
		void onRecordTick(long millisUntilFinished);
		void onRecordFinished();
	}
}
