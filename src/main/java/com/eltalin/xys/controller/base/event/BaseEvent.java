/*
 * Central dispatcher for app events delivered as Messages. handleEvent first drops the event when
 * another screen of the same package is on top. It then maps msg.what to a concrete BaseEvent
 * subclass, or handles two codes inline without one. The chosen handler gets handle(Activity,
 * Message) and, when obj is a non-empty String, handle(Activity, String) afterwards, so subclasses
 * put their logic in whichever overload fits their payload and leave the other empty.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Message;
import android.widget.ImageView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.popup.DialogFactory;
import com.eltalin.xys.controller.popup.DialogFactory.DialogImageCallback;
import com.eltalin.xys.controller.popup.ImageDialogController;
import com.eltalin.xys.data.user.UserSession;
import com.eltalin.xys.util.ActivityUtils;
import com.eltalin.xys.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 统一事件处理
 *
 */
public abstract class BaseEvent {
	
	public static void handleEvent(final Activity context, Message msg) {

        BaseEvent eventHandler = null;
        // A null top component, a foreign package or the passed activity itself on top all let the
        // event through; only a different activity of this package stops it.
        final ComponentName topComponent = ActivityUtils.getTopComponent(context);
        // 本应用的其他界面在前台时不处理
        if (null != topComponent
                && "com.eltalin.xys".equals(topComponent.getPackageName())
                && !context.getClass().getName().equals(topComponent.getClassName())) {
            return;
        }

        // A what value with no case leaves eventHandler null, so the event is ignored.
        switch (msg.what) {

        case 0:
        	eventHandler = new ReceiveReplyPostEvent();
            break;
        case 1:
            // Case 1 is dropped entirely while no user is logged in.
            if(UserSession.getInstance().isLoggedIn())
                eventHandler = new ReciveFlowerEvent();
            else
                return;
            break;
        case 8:
            eventHandler = new BeNoticedEvent();
            break;
        case 484:
            eventHandler = new NetworkChangedEvent();
            break;
        case 511:
            eventHandler = new CompleteInfoSuccessEvent();
            break;
        case 507:
            eventHandler = new CallEndEvent();
            break;
        case 497:
            eventHandler = new CallendEvaluatEvent();
            break;
        case 3:
            eventHandler = new EvaluationResultEvent();
            break;
        case 491:
                eventHandler = new CallIncomingEvent();
            break;
        case 505:
            eventHandler = new WeixinPayResultEvent();
            break;
        case 7:
            eventHandler = new HeightQualityCallEvent();
            break;


        case 493:
            eventHandler = new AlipayResultEvent();
            break;
        case 495:
            eventHandler = new BackgroundCallingEvent();
            break;

        case 12:
            eventHandler = new Chat5maoReciveEvent();
            break;

        case 13:
            eventHandler = new Chat5maoSenderEvent();
            break;




        case 486:
            eventHandler = new RepeatLoginEvent();
            break;
        case 9:
            eventHandler = new ExperienceChangeEvent();
            break;


        case 512:
            eventHandler = new CallingFeeNotEnoughEvent();
            break;
        case 513:
            eventHandler = new VoipRegistFailEvent();
            break;
        case 14:

        	// Case 14 is handled inline. obj is parsed before logout, so malformed JSON leaves the
        	// session alone, while JSON without "content" logs out and then skips the toast.
        	try {
				JSONObject json = new JSONObject((String) msg.obj);
				UserSession.getInstance().logout(context);
				String string = json.getString("content");
				ToastUtil.show(string);
        	} catch (JSONException e) {

				e.printStackTrace();
        	}
            break;
        case 506:
            eventHandler = new UmoneyNotEnoughEvent();
            break;
        case 499:
            eventHandler = new LogoutEvent();
            break;
        case 498:
            eventHandler = new LoginEvent();
            break;
        case 515:
            // Case 515 also has no handler object; it fills the image dialog's
            // "image_notify_image" view with a fixed drawable.
            DialogImageCallback callback = new DialogImageCallback() {
                @Override
                public void customDialogImage(HashMap<String, ImageView> imageMap) {
                    imageMap.get("image_notify_image").setImageResource(R.drawable.making_not_online);
                }
            };
            ((ImageDialogController)DialogFactory.getDialog(context, ImageDialogController.class)).addImageCallback(callback);
            break;
        }
        
        if (null != eventHandler) {
        	
            eventHandler.handle(context, msg);
            // The Message overload always runs first; the String overload follows only for a
            // non-empty String payload, so null or empty strings never reach it.
            if (msg.obj instanceof String) {
            	
            	String string = (String) msg.obj;
            	if (null != string && !string.isEmpty()) {
            		eventHandler.handle(context, string);
				}
            	
            }
        }

    }

    /**
     * No-op by default; subclasses whose payload is a JSON string override this.
     */
    protected void handle(Activity context, String message) {
    	
    }
    
    protected abstract void handle(Activity context, Message msg);
}
