/*
 * Shows the result of an evaluation received as a JSON string. An EvaluationDialogController is
 * filled with the sender's avatar, name and message, a rating label, and a row of rating views
 * chosen from "evaluate_type". Each piece is applied through image, text and view callbacks
 * registered on the dialog, which capture the parsed values as finals.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.popup.DialogFactory;
import com.eltalin.xys.controller.popup.DialogFactory.DialogImageCallback;
import com.eltalin.xys.controller.popup.DialogFactory.DialogTextCallback;
import com.eltalin.xys.controller.popup.DialogFactory.DialogViewCallback;
import com.eltalin.xys.controller.popup.EvaluationDialogController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import image.loader.ImageLoader;

/**
 * 评分结果提醒类
 *
 */
public class EvaluationResultEvent extends BaseEvent {

	@Override
	protected void handle(final Activity context, String message) {

		// All four keys must be present; a missing key or invalid JSON is caught before the dialog
		// is requested, so nothing is shown.
		try {
			JSONObject jsonObject = new JSONObject(message);
			final int rating = jsonObject.getInt("evaluate_type");
			final String name = jsonObject.getString("name");
			final String avatar = jsonObject.getString("avatar");
			final String result = jsonObject.getString("message");
			EvaluationDialogController dialogController = (EvaluationDialogController) DialogFactory.getDialog(context, EvaluationDialogController.class);
			dialogController.addImageCallback(new DialogImageCallback() {
				
				@Override
				public void customDialogImage(HashMap<String, ImageView> imageMap) {
					
					ImageLoader.getInstance().display(imageMap.get("result_head"), avatar);
					
				}
			});
			
			dialogController.addTextCallback(new DialogTextCallback() {
				
				@Override
				public void customDialogText(HashMap<String, TextView> textMap) {
					
					textMap.get("result_name").setText(name);
					textMap.get("result_message").setText(result);
					TextView rating_view = textMap.get("result_rating");
					// Ratings 1, 2 and 3 select three different label strings; any other value
					// leaves the label untouched.
					if (rating == 1) {
						rating_view.setText(context.getResources().getString(R.string.event_evaluate_excellent));
					} else if (rating == 2) {
						rating_view.setText(context.getResources().getString(R.string.event_evaluate_contented));
					} else if (rating == 3) {
						rating_view.setText(context.getResources().getString(R.string.event_evaluate_not_my_dish));
					}
				}
			});
			dialogController.addViewCallback(new DialogViewCallback() {
				
				@Override
				public void customDialogView(HashMap<String, View> textMap) {
					
					// Visible views count down as the rating rises: 1 shows rating1 to rating3, 2
					// shows two, 3 shows only rating1, and other values show none from here.
					if (rating == 1) {
						textMap.get("rating1").setVisibility(View.VISIBLE);
						textMap.get("rating2").setVisibility(View.VISIBLE);
						textMap.get("rating3").setVisibility(View.VISIBLE);
					} else if (rating == 2) {
						textMap.get("rating1").setVisibility(View.VISIBLE);
						textMap.get("rating2").setVisibility(View.VISIBLE);
					} else if (rating == 3) {
						textMap.get("rating1").setVisibility(View.VISIBLE);
					}
				}
			});
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Empty because this event's data arrives only through the String overload.
	 */
	@Override
	protected void handle(Activity context, Message msg) {
		
	}

	
	
}
