/*
 * Handles the raw string reply to the avatar file upload in UserModel.uploadAvatar, parsing it
 * itself before notifying the listener through requestSubmitHeadImageResult.
 */
package com.eltalin.momo.model;

import com.google.gson.GsonBuilder;
import com.android.volley.Response;
import com.eltalin.momo.model.entry.UploadImageResult;
import com.eltalin.momo.util.ToastUtil;

import org.litepal.util.LogUtil;

class AvatarStringCallback implements Response.Listener<String> {

    final UserModel model;

    AvatarStringCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(String s) {
        if (s != null) {
            LogUtil.d("上传头像结果 == " + s);
            // Gson parses through AvatarStringTypeToken, so this path hands the listener the same
            // UploadImageResult type that the typed updateAvatarUrl path delivers.
            UploadImageResult result = new GsonBuilder().serializeNulls().create()
                    .fromJson(s, new AvatarStringTypeToken(AvatarStringCallback.this).getType());
            model.listener.requestSubmitHeadImageResult(result);
        } else {
            // A null reply only shows a toast, so the listener gets no avatar result in this case.
            ToastUtil.showToast("系统后台返回错误");
        }
    }
}
