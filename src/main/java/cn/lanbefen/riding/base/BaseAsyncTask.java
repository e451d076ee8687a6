/*
 * Base for network requests built on AsyncTask. Before the work it checks connectivity: when
 * offline it posts a network-error toast and cancels the task, otherwise it shows a spinning
 * loading dialog. After doInBackground returns, the dialog is dismissed. The result must be a
 * BaseResult or null, and a server error message in it is toasted. Toasts go through a Handler on
 * the context's main looper, which exists only when the context is non-null.
 */
package cn.lanbefen.riding.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.lanbefen.riding.R;

import cn.lanbefen.riding.net.bean.BaseResult;
import tv.lanbefen.utils.LogUtil;
import android.os.AsyncTask;
import tv.lanbefen.utils.network.NetWorkIsConnect;
import tv.lanbefen.utils.toast.ToastUtil;

/**
 * 异步请求网络基类
 */
public abstract class BaseAsyncTask extends AsyncTask<Void, Void, Object> {
	private Context context;
	private Dialog dialog;
	// 出错信息的handler处理
	private Handler handler;

	public BaseAsyncTask(Context context) {
		this.context = context;
		if (context != null) {
			// what 0 shows the net_error string; what 1 shows msg.obj as text; other codes are
			// ignored.
			handler = new Handler(context.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {

					case 0:
						ToastUtil.toastShortById(context, R.string.net_error);
						break;
					case 1:
						ToastUtil.toastShort(context, (String) msg.obj);
						break;
					default:
						break;
					}
				}
			};
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 判断网络是否连接
		if (!NetWorkIsConnect.isNetworkConnected(context)) {
			if (handler != null) {
				handler.sendEmptyMessage(0);
			}
			// Cancelling here means doInBackground never runs and onCancelled replaces
			// onPostExecute, so no dialog is shown or dismissed.
			cancel(true);
		} else {
			try {
				showLoadingDialog();
			} catch (Exception e) {
				LogUtil.error(e);
			}

		}
	}

	@Override
	protected void onPostExecute(Object o) {
		super.onPostExecute(o);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// 出错返回结果
		BaseResult baseResult = (BaseResult) o;

		// For example, errno 3 with errmsg "timeout" is toasted. errno 0, or a message of length 0
		// or 1, shows nothing.
		if (baseResult != null && baseResult.errno != 0
				&& baseResult.errmsg.length() > 1) {
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = baseResult.errmsg;
			if (handler != null) {
				handler.sendMessage(msg);
			}

		}

	}

	/**
	 * 创建正在加载的dialog
	 */
	private void showLoadingDialog() {
		// The dialog is built once per task and reused; the round animation is attached to the
		// icon only then.
		if (dialog == null) {
			View dialogView = View.inflate(context, R.layout.loading_dialog,
					null);
			dialog = new Dialog(context, R.style.dialogtran);
			dialog.setContentView(dialogView);
			ImageView loading_iv = (ImageView) dialogView
					.findViewById(R.id.loading_iv);
			loading_iv.setAnimation(AnimationUtils.loadAnimation(context,
					R.anim.round));
		}
		dialog.show();
	}
}
