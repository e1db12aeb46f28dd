// Stand-in for the NetEase IM SDK's image attachment (not served): a local image file.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

/**
 * The stand-in cloud keeps the file where it is, so its url is the file's path once sent.
 */
public class ImageAttachment implements MsgAttachment {
    private final String path;
    private final String displayName;
    private String url;

    public ImageAttachment(File file, String displayName) {
        this.path = file.getAbsolutePath();
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"path\":\"" + path + "\",\"url\":\"" + (url == null ? "" : url) + "\",\"name\":\""
                + (displayName == null ? "" : displayName) + "\"}";
    }
}
