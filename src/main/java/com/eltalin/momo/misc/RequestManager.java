/*
 * Singleton wrapper around one Volley RequestQueue built on the application context. It offers
 * string GETs, string or Gson-typed object POSTs, file upload and image loading. POSTs and uploads
 * take their URL and parameters from a Base64Helper and pass through attachAction, which cancels
 * queued requests with the same "action" tag before tagging the new one. Unless a caller supplies
 * its own, errors go to the shared ErrorListener, which shows a toast and hides LoadingDialog.
 * Three fixed calls send their replies to StatusResponseListener, TimeSyncListener and
 * SystemConfigListener.
 */
package com.eltalin.momo.misc;

import android.content.Context;
import android.widget.ImageView;

import app.image.Base64Helper;
import app.image.FileUploadRequest;
import app.image.ObjectRequest;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.GsonBuilder;
import com.eltalin.momo.controller.CustomeApplication;
import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.entry.SystemConfigResult;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.NetworkUtil;
import com.eltalin.momo.util.ToastUtil;

import java.io.File;

import org.litepal.util.LogUtil;

public class RequestManager {

    /**
     * Receives a reply already converted to the type requested, or the raw object for the post
     * methods.
     */
    public interface ResponseCallback<T> {
        public void onResult(T result);
    }

    /**
     * Non-static inner class, so subclasses need an enclosing RequestManager instance to be
     * created.
     */
    public abstract class JsonResponseListener<T> implements Response.Listener<String> {
        private Class<T> clazz;

        public JsonResponseListener(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public void onResponse(String response) {
            // A new Gson is built for each response. Malformed text throws JsonSyntaxException
            // inside the Volley listener, and onParsed is not reached.
            T result = new GsonBuilder().enableComplexMapKeySerialization().create().fromJson(response, clazz);
            onParsed(result);
        }

        public abstract void onParsed(T data);
    }

    private static RequestManager instance;
    private RequestQueue requestQueue;
    private Response.ErrorListener errorListener;

    /**
     * The application context is used so the long-lived singleton queue does not hold on to an
     * activity.
     */
    private RequestManager(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        errorListener = new ErrorListener();
    }

    /**
     * Created on first use from CustomeApplication.getInstance(), so the application object must
     * exist before this is called.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager(CustomeApplication.getInstance());
        }
        return instance;
    }

    public void getString(String url, Response.Listener<String> responseListener) {
        // Plain GET with the default error listener. It is not tagged, so attachAction never
        // cancels it.
        StringRequest request = new StringRequest(url, responseListener, errorListener);
        requestQueue.add(request);
    }

    public void postString(Base64Helper helper, Response.Listener<String> responseListener,
                           Response.ErrorListener errorListener) {
        String url = helper.getUrl();
        // A null URL means nothing is sent and neither listener is ever called.
        if (url != null) {
            app.image.StringRequest request = new app.image.StringRequest(helper.getParams(), Request.Method.POST,
                    url, responseListener, errorListener);
            // Tagging happens before add, so cancelAll only reaches older requests with this
            // action, never the new one.
            attachAction(helper, request);
            requestQueue.add(request);
        }
    }

    public void postStringDefaultError(Base64Helper helper, Response.Listener<String> responseListener) {
        // Same as postString, but failures go to the shared ErrorListener.
        postString(helper, responseListener, errorListener);
    }

    public <T> void postObject(Base64Helper helper, Class<T> clazz, ResponseCallback<T> responseCallback) {
        String url = helper.getUrl();
        if (url != null) {
            ObjectRequest<T> request = new ObjectRequest<T>(Request.Method.POST, helper.getParams(), url, clazz,
                    new ObjectResponseListener(this, responseCallback), errorListener);
            attachAction(helper, request);
            requestQueue.add(request);
        }
    }

    /**
     * Same as postObject, except the caller's error listener replaces the shared one, so no toast
     * or LoadingDialog.hide happens unless the caller does it.
     */
    public <T> void postObjectWithError(Base64Helper helper, Class<T> clazz, ResponseCallback<T> responseCallback,
                                        Response.ErrorListener errorListener) {
        String url = helper.getUrl();
        if (url != null) {
            ObjectRequest<T> request = new ObjectRequest<T>(Request.Method.POST, helper.getParams(), url, clazz,
                    new ObjectResponseListenerAlt(this, responseCallback), errorListener);
            attachAction(helper, request);
            requestQueue.add(request);
        }
    }


    public void uploadFile(Base64Helper helper, String param, File file, Response.Listener<String> responseListener) {
        // Sends file under the form field param, together with the helper's parameters; the
        // response and errors go to the given and default listeners.
        FileUploadRequest request = new FileUploadRequest(helper.getUrl(), errorListener, responseListener, param, file,
                helper.getParams());
        attachAction(helper, request);
        requestQueue.add(request);
    }

    // 以action作为标签，先取消同一action尚未完成的请求
    private <T> void attachAction(Base64Helper helper, Request<T> request) {
        // For example, two quick posts with action "systemConfig": the second cancels the first,
        // and Volley delivers nothing for the cancelled one. A request without an action is
        // neither tagged nor cancelled.
        String action = helper.getParams().get("action");
        if (action != null) {
            requestQueue.cancelAll(action);
            request.setTag(action);
        }
    }

    public void loadImage(String url, ImageView imageView, int defaultImageResId, int errorImageResId) {
        // A new Volley ImageLoader is built on each call; the shared queue and
        // app.image.ImageLoader.getInstance() are given as its queue and cache.
        com.android.volley.toolbox.ImageLoader imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue,
                app.image.ImageLoader.getInstance());
        com.android.volley.toolbox.ImageLoader.ImageListener imageListener = com.android.volley.toolbox.ImageLoader.getImageListener(imageView, defaultImageResId,
                errorImageResId);
        // With a null URL no request is made and neither the default nor the error image is set.
        if (url != null) {
            imageLoader.get(url, imageListener);
        }
    }

    public void uploadLastTime() {
        // Sends the push id with action xys_uploadLastTime; StatusResponseListener ignores the
        // reply.
        this.postObject(
                new Base64Helper(Base64Helper.Urls.cvUrl).addParam("pushid", SystemConfig.getInstance().getPushId())
                        .addParam("action", "xys_uploadLastTime"), StatusResult.class, new StatusResponseListener(this));
    }

    public void fetchServerTime() {
        String url = Base64Helper.BASE_URL + "interface/interface.php?uqgocjdd=HQILEYc";
        // Fixed GET with no action tag, so repeated calls are not cancelled; TimeSyncListener
        // handles the reply.
        StringRequest request = new StringRequest(Request.Method.GET, url, new TimeSyncListener(this), errorListener);
        requestQueue.add(request);
    }

    public void fetchSystemConfig() {
        // SystemConfigListener copies the returned rates and fees into SystemConfig.
        this.postObject(new Base64Helper(Base64Helper.Urls.cvUrl).addParam("action", "systemConfig"),
                SystemConfigResult.class, new SystemConfigListener(this));
    }

    /**
     * Default error handler for requests that were not given their own.
     */
    class ErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Offline, the toast shows a fixed "network disconnected" message; otherwise it shows
            // the error's own message.
            if (!NetworkUtil.isNetworkAvailable(CustomeApplication.getInstance())) {
                ToastUtil.showToast("你的网络已经断开");
            } else {
                ToastUtil.showToast(error.getMessage());
            }
            if (error != null) {
                LogUtil.e(error.getMessage());
                LoadingDialog.hide();
            }
        }
    }
}
