/*
 * Downloads a file from a URL into Config.SD_FILE_RES_ZIP while a dialog shows a progress bar and
 * a percentage. The caller builds the dialog with a LanbeFenInterface, may call setFileSize to
 * fill in the displayed total, then calls setUrl, which starts the download one second later.
 * Progress callbacks update the bar and the text; success dismisses the dialog and hands the
 * response to the listener, while failure only logs and dismisses.
 */
package tv.lanbefen.gym.game.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.math.BigDecimal;

import tv.lanbefen.gym.game.R;
import tv.lanbefen.gym.game.utils.Config;

/**
 * 下载进度条
 */

public class DownloadDialog extends Dialog {

    private ProgressBar progressBar;//进度条
    private TextView textView;//下载信息txt
    private Context mContext;
    String url;
    /**
     * Display text only, appended after 共 in the status line; it is never parsed as a number.
     */
    String fileSize;
    public interface LanbeFenInterface {
        void loadSuccess(ResponseInfo<File> responseInfo);
    }

    private LanbeFenInterface lanbeFenInterface;

    public DownloadDialog(Context context, LanbeFenInterface lanbeFenInterface) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog);
        setContentView(R.layout.download_dialog_layout);
        this.mContext = context;
        setTitle("下载");
        // The dialog cannot be dismissed by the user. It closes in onSuccess or onFailure.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.lanbeFenInterface = lanbeFenInterface;
        init();
    }

    private void init() {
        progressBar = (ProgressBar) findViewById(R.id.download_progress);
        textView = (TextView) findViewById(R.id.download_statue_tv);

    }

    /**
     * The Handler binds to the calling thread's Looper, so this must be called on a thread that
     * has one, normally the main thread, and start then runs on that same thread.
     */
    public void setUrl(String url) {
        this.url = url;
        //延迟一秒后开始下载
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                start();
            }
        }, 1000);
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
        textView.setText("下载中... 0%   共" + fileSize);
    }


    private void start() {
        //下载资源zip
        String target = Config.SD_FILE_RES_ZIP;
        HttpUtils utils = new HttpUtils();
        utils.download(url, target, false, true, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                textView.setText("下载中... 0%   共" + fileSize);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                progressBar.setMax((int) total);
                progressBar.setProgress((int) current);
                // The fraction is rounded half-up to two decimals before scaling: for example, 512
                // of 2048 gives 0.25, shown as 25%, and 1 of 3 gives 0.33, shown as 33%.
                BigDecimal bigDec = new BigDecimal((double) current / (double) total);
                //四舍五入保留两位小数
                float result = bigDec.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() * 100.0F;
                int percent = (int) result;
                Log.e("luffy", percent + "");
                textView.setText("下载中... " + percent + "%   共" + fileSize);
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // The dialog is dismissed before the listener runs, and the listener is the only
                // way the downloaded file reaches the caller.
                dismiss();
                    lanbeFenInterface.loadSuccess(responseInfo);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.e("s", msg);
                dismiss();
            }
        });

    }

}
