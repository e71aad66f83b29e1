/*
 * Runs the app's self-update flow from intent actions: checking the server, downloading the
 * package on a DownloadThread, and starting the system installer. A check stores download_url and
 * md5_code in package-private fields that the download and DownloadProgressHandler read later, so
 * UPDATE relies on an earlier successful check. Results go out as local broadcasts. At most one
 * download thread runs at a time, and repeated UPDATE requests reuse it.
 */
package com.velnotix.neighbor_express.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.acra.ACRA;

import com.android.volley.Request;

import com.velnotix.neighbor_express.common.ApiEndpoints;

import unnamed.ApiRequest;
import unnamed.DownloadThread;
import unnamed.Md5Util;
import unnamed.NetworkHelper;

public class UpdateService extends Service {

    private DownloadThread downloadTask;

    private Handler progressHandler;

    /**
     * Written by UpdateCheckTask on an executor thread and read on the main thread by handleAction
     * and DownloadProgressHandler. It stays null until a check sets it.
     */
    String downloadUrl;
    String downloadMd5;
    LocalBroadcastManager localBroadcast;

    ExecutorService executor;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        localBroadcast = LocalBroadcastManager.getInstance(this);
        executor = Executors.newCachedThreadPool();
        // Created on the main thread, so the messages DownloadThread posts to this handler are
        // processed on the main looper.
        progressHandler = new DownloadProgressHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            handleAction(intent);
        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e);
        }
        // The service is not recreated after the process is killed; it only comes back when
        // another intent arrives.
        return START_NOT_STICKY;
    }

    private void handleAction(Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.velnotix.neighbor_express.CHECK_UPDATE")) {
            checkUpdate(false);
        } else if (action.equals("com.velnotix.neighbor_express.CHECK_UPDATE_SILENT")) {
            checkUpdate(true);
        } else if (action.equals("com.velnotix.neighbor_express.UPDATE")) {
            if (downloadTask == null || !downloadTask.isAlive()) {
                String savePath = getApkPath();
                File outFile = new File(savePath);
                // An intact file from an earlier download is installed directly. A progress
                // broadcast with progress equal to total_size lets listeners show it as complete.
                if (outFile.exists() && isApkIntact(savePath)) {
                    localBroadcast.sendBroadcast(new Intent("com.velnotix.neighbor_express.UPDATE_PROGRESS")
                                    .putExtra("progress", (int) outFile.length())
                                    .putExtra("total_size", (int) outFile.length())
                    );
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setDataAndType(Uri.fromFile(new File(savePath)), "application/vnd.android.package-archive");
                    startActivity(install);
                } else {
                    if (outFile.exists()) {
                        // A partial or mismatched file is removed before a fresh download to the
                        // same path.
                        outFile.delete();
                    }
                    downloadTask = new DownloadThread(downloadUrl, savePath, progressHandler);
                    downloadTask.start();
                }
            } else if (downloadTask.isSilent()) {
                downloadTask.setSilent(false);
            }
        } else if (action.equals("com.velnotix.neighbor_express.UPDATE_SILENT")) {
            if (downloadTask == null || !downloadTask.isAlive()) {
                String savePath = getApkPath();
                // Unlike UPDATE, this action does not check for an existing intact file first.
                downloadTask = new DownloadThread(downloadUrl, savePath, progressHandler, true);
                downloadTask.start();
            }
        } else if (action.equals("com.velnotix.neighbor_express.CANCEL_UPDATE")) {
            if (downloadTask != null && downloadTask.isAlive()) {
                // The interrupt only signals DownloadThread. The progress notification is
                // cancelled here whether or not a download was running.
                downloadTask.interrupt();
            }
            NotificationManagerCompat.from(this).cancel(1);
        }
    }

    private void checkUpdate(boolean isSilent) {
        NetworkHelper
                .getInstance(this)
                .getRequestQueue()
                .add(new ApiRequest(
                        Request.Method.GET,
                        ApiEndpoints.UPDATE_URL,
                        new UpdateCheckCallback(this, this, isSilent),
                        new UpdateRequestListener(this, null)
                ));
    }

    private boolean isApkIntact(String path) {
        // Without an MD5 from a check, no file counts as intact, so UPDATE always downloads.
        if (downloadMd5 == null) {
            return false;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            String md5 = Md5Util.md5(inputStream);
            return md5 != null && md5.equalsIgnoreCase(downloadMd5);
        } catch (IOException e) {
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    final String getApkPath() {
        String path;
        File dir = null;
        // The last non-null external downloads directory is chosen, so secondary storage is
        // preferred when it is mounted; if there is none, internal files storage is used. The file
        // name is fixed, so each download overwrites the previous one.
        File[] externalDirs = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS);
        if (externalDirs != null && externalDirs.length > 0) {
            for (int i = externalDirs.length - 1; i >= 0; i--) {
                if (externalDirs[i] != null) {
                    dir = externalDirs[i];
                    break;
                }
            }
        }
        if (dir == null) {
            dir = getFilesDir();
        }
        path = dir.getAbsolutePath() + File.separator + "neighborhood_express.apk";
        return path;
    }
}
