/*
 * Edits the user's signature. The page is started for a result with REQUEST_CODE and prefilled
 * from the signature extra. Its confirm button gets a SignatureSaveClickListener bound to this
 * activity. SignatureCallback handles onSuggestionUpdated results: a status of 1 posts MSG_FINISH,
 * on which SignatureHandler sets RESULT_OK and closes the page, while any other status shows the
 * server's text.
 */
package com.eltalin.momo.controller.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

/** 
 * 用来设置用户的签名
 */
public class SignatureActivity extends BaseActivity {
	public static final int REQUEST_CODE = 9;// 外部启动该Activity的标示
	private static final int MSG_FINISH = 1;// 表示签名修改完成，关闭该页面
	/**
	 * Package-visible, like dataLoader, so other code in this package can read the text and send
	 * it.
	 */
	EditText input;// 签名输入框
	private String signature;// 用于保存用户的签名
	AlbumController dataLoader = new AlbumController(new SignatureCallback());
	private WeakHandler<SignatureActivity> handler = new SignatureHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			signature = bundle.getString("signature");
		}
		customCommonActionBar("签名");
		bindViews();
	}

	/**
	 * 初始化页面组件
	 */
	private void bindViews() {
		input = (EditText) findViewById(R.id.signature_content);
		// An empty or missing extra leaves the box at its layout default.
		if (!TextUtils.isEmpty(signature)) {
			input.setText(signature);
		}
		findViewById(R.id.signature_confirm).setOnClickListener(new SignatureSaveClickListener(this));
	}

	/**
	 * 便利方法，启动该Activity
	 */
	public static void start(Activity act, String signature) {
		Intent intent = new Intent(act, SignatureActivity.class);
		intent.putExtra("signature", signature);
		// Started for a result so the caller can check for RESULT_OK under REQUEST_CODE when this
		// page closes.
		act.startActivityForResult(intent, REQUEST_CODE);
	}

	private static class SignatureHandler extends WeakHandler<SignatureActivity>{
		
		public SignatureHandler(SignatureActivity context) {
			super(context);
		}

		@Override
		protected void onMessage(SignatureActivity cxt, Message msg) {
			  switch (msg.what){
				  case	MSG_FINISH:
					  // The result is set before finish so the caller receives RESULT_OK rather
					  // than the default cancel.
					  cxt.setResult(RESULT_OK);
					  cxt.finish();
					  break;
			  }
		}
	}
	
	private class SignatureCallback extends UserCenterResultListener{
		@Override
		public void onSuggestionUpdated(StatusResult result) {
			if(result!=null){
				if(result.getStatus()!=1){
					ToastUtil.showToast(result.getContent());
					return;
				}				
				handler.sendEmptyMessage(MSG_FINISH);
			}
		}
    }
}
