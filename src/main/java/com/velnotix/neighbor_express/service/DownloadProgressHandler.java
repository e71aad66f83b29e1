/*
 * Turns download progress messages into a progress notification and local broadcasts, then
 * verifies and installs the finished package. It holds UpdateService only weakly, so messages that
 * arrive after the service is gone are dropped. Message what 0 carries bytes done in arg1, the
 * total in arg2 and the file path in obj, while what 1 reports failure. Before the installer
 * starts, the finished file's MD5 is compared with service.downloadMd5; a mismatch deletes the
 * file and broadcasts UPDATE_FAILED.
 */
package com.velnotix.neighbor_express.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.SearchActivity_;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import unnamed.Md5Util;

class DownloadProgressHandler extends Handler {

    private WeakReference serviceRef;

    /**
     * One builder is reused for every update. Title, icon and tap action are set once in the
     * constructor, and each progress step only changes the bar.
     */
    private NotificationCompat.Builder notification;

    public DownloadProgressHandler(UpdateService service) {
        serviceRef = new WeakReference<>(service);
        Intent intent = new Intent(service, SearchActivity_.class)
                .setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tapping the notification opens the search screen as a launcher entry. Request code 0
        // with FLAG_UPDATE_CURRENT means one shared PendingIntent is reused.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification = new NotificationCompat.Builder(service);
        notification.setOngoing(true);
        notification.setSmallIcon(R.drawable.ic_launcher);
        notification.setContentTitle(service.getString(R.string.update_download_progress_notification_title));
        notification.setContentIntent(pendingIntent);
    }

    @Override
    public void handleMessage(Message msg) {
        UpdateService service = (UpdateService) this.serviceRef.get();
        if (service != null) {
            switch (msg.what) {
                case 0:
                    service.localBroadcast.sendBroadcast(new Intent("com.velnotix.neighbor_express.UPDATE_PROGRESS").putExtra("progress", msg.arg1).putExtra("total_size", msg.arg2));
                    // While arg1 is below arg2 the bar advances; for example, 300 of 1000 bytes
                    // draws 30 percent. arg1 equal to or above arg2 counts as finished, so a total
                    // of 0 finishes at once.
                    if (msg.arg1 < msg.arg2) {
                        notification.setProgress(msg.arg2, msg.arg1, false);
                        NotificationManagerCompat.from(service).notify(1, notification.build());
                        return;
                    }
                    // Download finished: drop the progress notification and start the installer
                    NotificationManagerCompat.from(service).cancel(1);
                    String apkPath = (String) msg.obj;
                    // A null path or a null expected MD5 also fails this check, so the file is
                    // deleted and no installer starts.
                    if (!isApkIntact(apkPath, service.downloadMd5)) {
                        new File(apkPath).delete();
                        service.localBroadcast.sendBroadcast(new Intent("com.velnotix.neighbor_express.UPDATE_FAILED"));
                        return;
                    }
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setDataAndType(Uri.fromFile(new File((String) msg.obj)), "application/vnd.android.package-archive");
                    service.startActivity(install);
                    return;
                case 1:
                    NotificationManagerCompat.from(service).cancel(1);
                    service.localBroadcast.sendBroadcast(new Intent("com.velnotix.neighbor_express.UPDATE_FAILED"));
                    return;
                default:
                    return;
            }
        }
    }

    private static boolean isApkIntact(String path, String expectedMd5) {
        if (path == null || expectedMd5 == null) {
            return false;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            String md5 = Md5Util.md5(inputStream);
            return md5 != null && md5.equalsIgnoreCase(expectedMd5);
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
}
