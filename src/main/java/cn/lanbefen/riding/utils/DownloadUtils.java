/*
 * Downloads one URL to a local file with OkHttp, synchronously, and reports through a listener. It
 * sends whole-percent progress as bytes are written, then success with the path, or a single
 * failure callback for any exception, including a non-2xx status. down() blocks on the network, so
 * on Android it must run off the main thread.
 */
package cn.lanbefen.riding.utils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class DownloadUtils {
    private DownListener listener; // 下载监听器
    /**
     * Last reported percent. It starts at -1 so the first computed value is always reported, and
     * it carries over between calls on the same instance.
     */
    private int tmpPercent = -1;

    public interface DownListener {
        public void onSuccess(String path); // 下载成功

        public void onChanged(int progress); // 下载进度

        public void onFail(); // 下载失败
    }

    // 构造器
    public DownloadUtils(DownListener listener) {
        this.listener = listener;
    }

    /*
     * 下载文件
     */
    public void down(String url, String path) {
        Request request = new Request.Builder().url(url).build(); // 创建请求
        OkHttpClient okHttpClient = new OkHttpClient();
        // Read and connect timeouts are both 20 seconds; a timeout surfaces as an exception and so
        // reaches onFail.
        okHttpClient.setReadTimeout(20, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(20, TimeUnit.SECONDS);
        Response response = null;
        FileOutputStream fos = null;
        try {
            // 得到返回结果
            response = okHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                // A non-2xx status becomes an exception so that it takes the onFail path.
                throw new IOException("HTTP " + response.code());
            }
            // 文件类型的结果
            InputStream is = response.body().byteStream();
            final int BUFFER = 1024; // 缓冲区大小
            byte[] data = new byte[BUFFER];
            fos = new FileOutputStream(path);
            File file = new File(path);
            int len;
            while ((len = is.read(data)) != -1) {
                // 文件写入
                fos.write(data, 0, len);
                fos.flush();
                // Based on bytes flushed to disk. For example, 512000 of 1024000 gives 50. An
                // unknown or zero content length reports no progress.
                long total = response.body().contentLength();
                int percent = total > 0 ? (int) (file.length() * 100l / total) : tmpPercent;
                // 进度发生变化时才刷新--没变化不刷新
                if (percent != tmpPercent) {
                    listener.onChanged(percent);
                    tmpPercent = percent;
                }
            }
            // 下载成功
            listener.onSuccess(path);
            // An exception thrown from onSuccess also lands in the catch block, and the listener
            // then receives onFail as well.
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // 下载失败
            listener.onFail();
        } finally {
            // Runs on every path. Closing the file stream again after success has no effect, and
            // closing the body releases the connection.
            closeQuietly(fos);
            if (response != null) {
                closeQuietly(response.body());
            }
        }
    }

    /**
     * Closes a resource, ignoring null and any IOException, so cleanup never changes the outcome
     * already reported.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

}
