/*
 * Downloads a URL synchronously with OkHttp into a local file, streaming 1 KB chunks and reporting
 * progress through a DownListener. down blocks until the body is read, then calls onSuccess, or
 * onFail on any exception. tmpPercent holds the last reported percentage so each distinct value is
 * reported once; it lives on the instance, so a reused DownUtil starts from the previous
 * download's last value.
 */
package cn.lanbefen.utils.download;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DownUtil {

    /**
     * -1 makes the first computed percent, even 0, differ and get reported.
     */
    private int tmpPercent = -1;
    private DownListener listener;

    public DownUtil(DownListener listener) {
        this.listener = listener;
    }

    public void down(String url, String path) {

        Request request = new Request.Builder()
                .url(url)
                .build();

        OkHttpClient client = new OkHttpClient();
        Response response = null;
        FileOutputStream outputStream = null;

        try {
            // execute runs the request on the calling thread, so down blocks its caller for the
            // whole download.
            response = client.newCall(request).execute();
            final InputStream is = response.body().byteStream();
            byte[] buffer = new byte[1024];

            outputStream = new FileOutputStream(path);
            File file = new File(path);
            while (true) {
                int i = is.read(buffer);
                if (i == -1)
                    break;

                outputStream.write(buffer, 0, i);
                // Flushing each chunk keeps file.length() in step with the bytes written, since
                // the percent is read from the file on disk.
                outputStream.flush();
                long total = response.body().contentLength();
                // An unknown (-1) or zero length skips progress reporting but keeps writing.
                if (total <= 0)
                    continue;
                // Example: 51200 bytes on disk of a 102400-byte body gives 51200*100/102400 = 50;
                // 100L keeps the multiplication in long.
                int percent = (int) (file.length() * 100L / total);
                if (percent != tmpPercent) {
                    listener.onChanged(percent);
                    tmpPercent = percent;
                }
            }

            // onSuccess fires before the stream closes; the finally block closes the stream and
            // response body on every path.
            listener.onSuccess(path);

            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFail();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (response != null) {
                try {
                    response.body().close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public interface DownListener {
        void onChanged(int percent);

        void onFail();

        void onSuccess(String fileName);
    }
}
