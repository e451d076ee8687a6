/*
 * Request body pairing a character ID with a WeChat openid for binding.
 */
package cn.lanbefen.riding.net.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.utils.DownloadUtils;
import cn.lanbefen.riding.utils.SDcardUtils;
import cn.lanbefen.riding.utils.SharePrefrenceUtils;
import cn.lanbefen.utils.toast.CPToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadIntentService extends IntentService {

	public DownLoadIntentService() {
		super("");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String url = intent.getStringExtra("url");
		downLoadVedio(url);
	}

	private void downLoadVedio(String url) {
		if (SDcardUtils.existSDCard()) {
			try {
				URL u = new URL(url);
				HttpURLConnection httpUrlConnecction = (HttpURLConnection) u
						.openConnection();
				// Size in megabytes by integer division; for example, 5,242,880 bytes gives 5, and
				// an unknown length of -1 gives 0.
				int length = httpUrlConnecction.getContentLength() / 1024
						/ 1024;
				httpUrlConnecction.disconnect();

				if (SDcardUtils.getSDFreeSize() <= length) {
					// Posted to the main looper because onHandleIntent runs on a worker thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							CPToast.toastLong(DownLoadIntentService.this, "存储空间不足");
						}
					});
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The file name is the text after the last slash, appended directly after the package
			// name.
			final String vedioPath = BaseApplication.filePath + File.separator
					+ getPackageName()
					+ url.split("/")[url.split("/").length - 1];
			File vedioFile = new File(vedioPath);
			vedioFile.getParentFile().mkdirs();
			if (vedioFile.exists()) {
				vedioFile.delete();
			}

			new DownloadUtils(new DownloadUtils.DownListener() {
				@Override
				public void onSuccess(String url) {
					// replace the previously saved video with the new one
					File file = new File(SharePrefrenceUtils.getString(
							DownLoadIntentService.this, "vedioUrl"));
					// Keeps the old file when it is the same path that was just written.
					if (file.exists() && !file.equals(new File(vedioPath))) {
						file.delete();
					}
					SharePrefrenceUtils.putString(DownLoadIntentService.this,
							"vedioUrl", vedioPath);
				}

				@Override
				public void onChanged(int progress) {
				}

				@Override
				public void onFail() {
				}
			}).down(url, vedioPath);
		} else {
			CPToast.toastLong(this, "未插入SD卡");
		}
	}

}
