/*
 * Runs a blocking HTTP download on its own thread and streams the body into savePath in 8 KB
 * chunks while posting progress to the handler. Cancelling is done by interrupting the thread. The
 * interrupt flag is checked after each read and again after the streams close. Every failure path
 * deletes the file, and a failure message is posted only if the thread was not interrupted.
 */
package unnamed;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update package to savePath. It sends the handler what=0 with arg1 = bytes done and
 * arg2 = total, the last one with obj = savePath; what=1 when the download fails. interrupt()
 * cancels it: the partial file is deleted and nothing is sent.
 */
public class DownloadThread extends Thread {
    private final String url;
    private final String savePath;
    private final Handler handler;
    /**
     * Volatile, so a value set from one thread is seen by isSilent on another.
     */
    private volatile boolean silent;

    public DownloadThread(String url, String savePath, Handler handler) {
        this(url, savePath, handler, false);
    }

    public DownloadThread(String url, String savePath, Handler handler, boolean silent) {
        this.url = url;
        this.savePath = savePath;
        this.handler = handler;
        this.silent = silent;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    public void run() {
        File file = new File(savePath);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no length; then total > 0 fails and only the final
            // message is posted.
            int total = connection.getContentLength();
            int done = 0;
            // Starts at -1 so the first chunk always reports, even at 0 percent.
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (isInterrupted()) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // One progress message per percent, not per buffer.
                    if (total > 0 && done < total && done * 100L / total != lastPercent) {
                        // Example: with total 100000, a first chunk of 8192 posts 8. The 100L
                        // keeps done * 100 in long arithmetic, and done < total leaves 100 percent
                        // to the final message.
                        lastPercent = (int) (done * 100L / total);
                        handler.obtainMessage(0, done, total).sendToTarget();
                    }
                }
            } finally {
                connection.disconnect();
            }
            if (isInterrupted()) {
                file.delete();
                return;
            }
            // Both args carry done, not the length the server reported, and obj carries the path.
            handler.obtainMessage(0, done, done, savePath).sendToTarget();
        } catch (IOException | RuntimeException e) {
            file.delete();
            if (!isInterrupted()) {
                handler.obtainMessage(1).sendToTarget();
            }
        }
    }
}
