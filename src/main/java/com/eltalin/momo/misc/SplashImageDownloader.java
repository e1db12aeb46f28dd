/*
 * Background thread started by TimeSyncListener that saves the splash image at url to filePath
 * with FileUtil.saveFile. Only on success are the remote URL and local path both stored in
 * SystemConfig. After a failure the old splash settings stay, and a later time-sync reply with the
 * same URL starts the download again.
 */
package com.eltalin.momo.misc;

import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.util.FileUtil;

import org.litepal.util.LogUtil;

class  SplashImageDownloader extends Thread {
    final TimeSyncListener owner;
    private final String url;
    private final String filePath;

    SplashImageDownloader(TimeSyncListener timesynclistener, String url, String filePath) {
        super();
        this.owner=timesynclistener;
        this.url=url;
        this.filePath=filePath;
    }

    @Override
    public void run() {
        if (FileUtil.saveFile(url, filePath)) {
            LogUtil.d("保存文件成功");
            // Storing the remote URL makes TimeSyncListener skip this URL next time, so it must be
            // written together with the local path.
            SystemConfig.getInstance().setSplashRemoteUrl(url);
            SystemConfig.getInstance().setSplashLocalUrl(filePath);
        } else {
            LogUtil.d("保存文件失败");
        }
    }
}
