/*
 * Shows a translucent, untitled dialog holding an AVLoadingIndicatorView spinner. The Builder
 * creates the dialog lazily and drives it. create must run before setOnKeyDow, show, dismiss or
 * destory, since those use the fields that create fills.
 */
package cn.lanbefen.riding.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import cn.lanbefen.riding.R;

import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }



    public static class Builder {
        private Context context;
        private LoadingDialog loadingDialog;
        private AVLoadingIndicatorView avi_dialog_loading;

        public Builder(Context context) {
            this.context = context;
        }

 
        /**
         * Builds the dialog only once per Builder and returns the same instance afterwards; after
         * destory, the next call builds a new one.
         */
        public LoadingDialog create() {
            if (loadingDialog == null) {
				View layout = View.inflate(context, R.layout.dialog_loading, null);
                avi_dialog_loading = (AVLoadingIndicatorView) layout.findViewById(R.id.avi_dialog_loading);
                loadingDialog = new LoadingDialog(context, R.style.Translucent_NoTitle);
                loadingDialog.setContentView(layout);
            }

            return loadingDialog;
        }

        public void setOnKeyDow(final DialogInterface.OnKeyListener onKeyListener) {
            loadingDialog.setOnKeyListener(onKeyListener);
        }

        public void show() {
            loadingDialog.show();
            avi_dialog_loading.show();
        }

        /**
         * Acts only while the dialog is showing, so a second call does nothing.
         */
        public void dismiss() {
            if (loadingDialog.isShowing()) {
                avi_dialog_loading.hide();
                loadingDialog.dismiss();
            }
        }

        /**
         * Dismisses the dialog and releases both references without checking whether it is
         * showing.
         */
        public void destory() {
            loadingDialog.dismiss();
            loadingDialog = null;
            avi_dialog_loading.hide();
            avi_dialog_loading = null;
        }
    }
}
