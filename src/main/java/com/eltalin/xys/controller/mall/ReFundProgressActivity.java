/*
 * Shows the refund progress of one order as a three-step tracker. start() passes the order id as
 * an intent extra, and onCreate reads it, binds the views and asks OrderPresenter for the refund
 * info. RefundInfoCallback stores the returned time, way and status in fields and posts
 * MSG_REFRESH. RefundHandler then calls refreshView, which picks the icons, colors and status
 * caption from those stored fields. The presenter and handler are built in the constructor, so
 * both exist before onCreate starts the request, and a contact button opens the system chat
 * screen.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.voicer.SystemChatActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.OrderPresenter;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.RefundInfoResult;
import com.eltalin.momo.util.ToastUtil;

public class ReFundProgressActivity extends BaseActivity {

	/**
	 * The only message code the handler acts on; it leads to refreshView.
	 */
	private static final int MSG_REFRESH = 1;
	private int orderId;
	/**
	 * Refund stage from the server: refreshView handles 3, 4 and 5, while the default 0 or any
	 * other value keeps the layout's initial images and shows the in-progress caption.
	 */
	private int status;
	private String way;
	private String time;
	private String toStateText;
	private String inStateText;
	private String checkStateText;
	private String bankDealStateText;
	private String successStateText;
	private TextView wayText;
	private TextView statusText;
	private TextView step1Text;
	private TextView step2Text;
	private TextView step3Text;
	private TextView step1TimeText;
	private ImageView step1Image;
	private ImageView step2Image;
	private ImageView step3Image;
	private OrderPresenter presenter;
	private RefundHandler handler;
	private View statusLine1;
	private View statusLine2;

	public ReFundProgressActivity() {
		presenter = new OrderPresenter(new RefundInfoCallback());
		handler = new RefundHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_progress);
		// -1 is used when the extra is absent, and it is passed unchanged to the refund request.
		orderId = getIntent().getIntExtra("orderId", -1);

		initViews();
		loadRefundInfo();
	}

	/**
	 * Resource strings are read once here so refreshView can concatenate them; refreshView uses
	 * every field set here, so this must run before any refresh.
	 */
	private void initViews() {
		toStateText = getResources().getString(R.string.activity_refund_progress_to);
		inStateText = getResources().getString(R.string.activity_refund_progress_in);
		checkStateText = getResources().getString(R.string.activity_refund_progress_check);
		bankDealStateText = getResources().getString(R.string.activity_refund_progress_bank_deal);
		successStateText = getResources().getString(R.string.activity_refund_progress_success);

		wayText = (TextView) findViewById(R.id.refund_progress_way);
		statusText = (TextView) findViewById(R.id.refund_progress_statu);
		statusLine1 = findViewById(R.id.refund_progress_line1);
		statusLine2 = findViewById(R.id.refund_progress_line2);

		step1TimeText = (TextView) findViewById(R.id.refund_progress_step1_time);
		step1Text = (TextView) findViewById(R.id.refund_progress_step1_text);
		step2Text = (TextView) findViewById(R.id.refund_progress_step2_text);
		step3Text = (TextView) findViewById(R.id.refund_progress_step3_text);

		step1Image = (ImageView) findViewById(R.id.refund_progress_step1_image);
		step2Image = (ImageView) findViewById(R.id.refund_progress_step2_image);
		step3Image = (ImageView) findViewById(R.id.refund_progress_step3_image);

		findViewById(R.id.refund_progress_contact_service).setOnClickListener(new ContactServiceListener(
				 this));
	}

	private void loadRefundInfo() {
		presenter.requestRefundInfo(orderId);
	}

	/**
	 * Each call rebuilds the visuals from way, time and status; e.g. status 4 shows the
	 * bank-dealing caption, the alternate step-two icon, the highlighted step-two text and the
	 * first connector line, while status 5 also does this for step three and the second line.
	 */
	private void refreshView() {
		wayText.setText(toStateText + way);
		String state = inStateText;
		switch (status) {
		case 3:
			state = checkStateText;
			step1Image.setImageResource(R.drawable.mall_cancel_the_order);
			step2Image.setImageResource(R.drawable.mall_banks_deal_with);
			step3Image.setImageResource(R.drawable.mall_refund_success);
			// The step-one time is written only in this status 3 branch.
			step1TimeText.setText(time);
			break;
		case 4:
			state = bankDealStateText;
			step1Image.setImageResource(R.drawable.mall_cancel_the_order);
			step2Image.setImageResource(R.drawable.mall_banks_deal_with1);
			step3Image.setImageResource(R.drawable.mall_refund_success);
			step2Text.setTextColor(getResources().getColor(R.color.color_global_11));
			statusLine1.setBackgroundColor(getResources().getColor(R.color.color_global_14));
			break;
		case 5:
			state = successStateText;
			step1Image.setImageResource(R.drawable.mall_cancel_the_order);
			step2Image.setImageResource(R.drawable.mall_banks_deal_with1);
			step3Image.setImageResource(R.drawable.mall_refund_success1);

			step2Text.setTextColor(getResources().getColor(R.color.color_global_11));
			step3Text.setTextColor(getResources().getColor(R.color.color_global_11));

			statusLine1.setBackgroundColor(getResources().getColor(R.color.color_global_14));
			statusLine2.setBackgroundColor(getResources().getColor(R.color.color_global_14));
			break;
		}
		statusText.setText(state);
	}

	/**
	 * Opens the chat with customer service.
	 */
	private class ContactServiceListener implements View.OnClickListener {
		ContactServiceListener(ReFundProgressActivity activity) {
		}

		@Override
		public void onClick(View v) {
			SystemChatActivity.start(ReFundProgressActivity.this);
		}
	}

	class RefundInfoCallback extends OrderResultListener {
		@Override
		public void onRefundInfo(RefundInfoResult result) {
			// A null result is ignored, and any status other than 1 shows the server's message
			// without refreshing.
			if (result != null) {
				int status = result.getStatus();
				if (status != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					RefundInfoResult.RefundInfo refundInfo = result.getData();
					if (refundInfo != null) {
						time = refundInfo.getTime();
						way = refundInfo.getWay();
						// Qualified to write the activity field rather than the local status of
						// the result.
						ReFundProgressActivity.this.status = refundInfo.getStatus();
					}
					// The refresh is posted even when data is null, so the view is redrawn from
					// whatever the fields already hold.
					handler.sendEmptyMessage(MSG_REFRESH);
				}
			}
		}
	}

	/**
	 * Forwards MSG_REFRESH to the activity it was created with; other message codes are ignored.
	 */
	private static class RefundHandler extends WeakHandler<ReFundProgressActivity> {

		public RefundHandler(ReFundProgressActivity context) {
			super(context);
		}

		@Override
		protected void onMessage(ReFundProgressActivity mActivity, Message msg) {
			switch (msg.what) {
			case MSG_REFRESH:
				mActivity.refreshView();
				break;
			}
		}
	}

	/**
	 * The extra key here must match the one read in onCreate.
	 */
	public static void start(Context context,int orderId){
		Intent intent= new Intent(context,ReFundProgressActivity.class);
		intent.putExtra("orderId", orderId);
		context.startActivity(intent);
	}
}
