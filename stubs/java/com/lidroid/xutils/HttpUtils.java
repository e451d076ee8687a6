// Stand-in for xUtils 2 (not served): download() really fetches the URL with HttpURLConnection on a
// background thread into the target file (resuming a partial file when asked; with autoRename, taking
// the name the server gives in Content-Disposition) and calls back on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * download returns nothing here, so a started request cannot be cancelled, whereas xUtils 2
 * returns an HttpHandler for that; onSuccess also always reports status 200, even after a 206
 * resume, where xUtils passes the response's own status code.
 */
public class HttpUtils {
    private final Handler main = new Handler(Looper.getMainLooper());

    public void download(final String url, final String target, final boolean autoResume,
                         final boolean autoRename, final RequestCallBack<File> callBack) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = fetch(url, new File(target), autoResume, autoRename, callBack);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(file, 200));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e instanceof HttpException ? (HttpException) e : new HttpException(e), String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }, "xutils-download").start();
    }

    private File fetch(String url, File file, boolean autoResume, boolean autoRename,
                       final RequestCallBack<File> callBack) throws Exception {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        long have = autoResume && file.exists() ? file.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new HttpException(code, conn.getResponseMessage());
            }
            boolean append = have > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                have = 0;
            }
            final long total = have + Math.max(0, conn.getContentLength());
            long current = have;
            long lastReport = 0;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 100 || current == total) {
                        lastReport = now;
                        final long done = current;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(total, done, false);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (autoRename) {
                String disposition = conn.getHeaderField("Content-Disposition");
                int i = disposition == null ? -1 : disposition.indexOf("filename=");
                if (i >= 0) {
                    String name = disposition.substring(i + 9).replace("\"", "").trim();
                    if (name.length() > 0) {
                        File renamed = new File(file.getParentFile(), name);
                        if (file.renameTo(renamed)) {
                            file = renamed;
                        }
                    }
                }
            }
            return file;
        } finally {
            conn.disconnect();
        }
    }
}
