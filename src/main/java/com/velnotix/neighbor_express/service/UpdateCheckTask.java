/*
 * Decides, off the main thread, what an update-check response means for this install. If a package
 * already at the service's APK path is newer than the installed version and matches md5_code, it
 * records that MD5 and broadcasts a positive result with no download. Otherwise it deletes the
 * file and compares the installed versionCode with latest_version, storing download_url and
 * md5_code on the service when an update exists. Every path closes the input stream.
 */
package com.velnotix.neighbor_express.service;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import com.google.gson.JsonObject;

import org.acra.ACRA;

import unnamed.Md5Util;

class UpdateCheckTask implements Runnable {

    final UpdateCheckCallback owner;

    final JsonObject response;

    UpdateCheckTask(UpdateCheckCallback callback, JsonObject update) {
        this.owner = callback;
        this.response = update;
    }

    @Override
    public void run() {
        FileInputStream inputStream = null;
        try {
            String md5;
            JsonObject data = this.response.getAsJsonObject("data");
            String savePath = this.owner.service.getApkPath();
            // getPackageArchiveInfo returns null when no readable package exists at the path,
            // which skips the reuse check.
            PackageInfo downloadInfo = this.owner.service.getPackageManager().getPackageArchiveInfo(savePath, 0);
            PackageInfo currentInfo = this.owner.service.getPackageManager().getPackageInfo(this.owner.service.getPackageName(), 0);
            if (downloadInfo != null) {
                try {
                    inputStream = new FileInputStream(savePath);
                    md5 = Md5Util.md5(inputStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    md5 = null;
                }
                // An already downloaded, newer and intact package can be installed right away
                if (downloadInfo.versionCode > currentInfo.versionCode && md5 != null && md5.equalsIgnoreCase(data.get("md5_code").getAsString())) {
                    // downloadUrl is left as it is, because the UPDATE action finds the intact
                    // file through this MD5 and installs it without downloading.
                    this.owner.service.downloadMd5 = data.get("md5_code").getAsString();
                    Intent intent = new Intent("com.velnotix.neighbor_express.UPDATE_CHECK_COMPLETED");
                    intent.putExtra("result", true).putExtra("content", data.getAsJsonPrimitive("upgrade").getAsString());
                    this.owner.service.localBroadcast.sendBroadcast(intent);
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
            }
            // Reached when there is no saved package, or it is stale or corrupt, so the next
            // download starts with no file at the path.
            new File(savePath).delete();
            // latest_version above the installed versionCode, such as 7 against 6, means an
            // update. Equal or lower sends result false only when the check was not silent.
            if (currentInfo.versionCode < data.get("latest_version").getAsInt()) {
                this.owner.service.downloadUrl = data.get("download_url").getAsString();
                this.owner.service.downloadMd5 = data.get("md5_code").getAsString();
                Intent intent = new Intent("com.velnotix.neighbor_express.UPDATE_CHECK_COMPLETED");
                intent.putExtra("result", true).putExtra("content", data.getAsJsonPrimitive("upgrade").getAsString());
                this.owner.service.localBroadcast.sendBroadcast(intent);
            } else if (!this.owner.silent) {
                this.owner.service.localBroadcast.sendBroadcast(new Intent("com.velnotix.neighbor_express.UPDATE_CHECK_COMPLETED").putExtra("result", false));
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (PackageManager.NameNotFoundException nnfe) {
            ACRA.getErrorReporter().handleException(nnfe);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (RuntimeException re) {
            ACRA.getErrorReporter().handleException(re);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            throw th;
        }
    }
}
