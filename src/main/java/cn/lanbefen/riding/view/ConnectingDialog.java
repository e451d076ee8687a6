/*
 * Wraps a loading dialog with a GIF animation that create() builds once and then reuses. create()
 * must run before setOnKeyDow, show or dismiss, since those use connectingDialog and gifView
 * without null checks. destory() clears both, so create() has to run again after it.
 */
package cn.lanbefen.riding.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import cn.lanbefen.riding.R;

public class ConnectingDialog extends Dialog {

    public ConnectingDialog(Context context) {
        super(context);
    }

    public ConnectingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        private GifView gifView;
        private ConnectingDialog connectingDialog;
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Inflates and builds only on the first call; later calls return the same dialog.
         */
        public ConnectingDialog create() {
            if(null==connectingDialog){
                View layout = View.inflate(context, R.layout.layout_connecting_dialog, null);
                gifView = (GifView) layout.findViewById(R.id.gifview);
                connectingDialog = new ConnectingDialog(context, R.style.Translucent_NoTitle);
                connectingDialog.setContentView(layout);
            }

            return connectingDialog;
        }

        public void setOnKeyDow(DialogInterface.OnKeyListener onKeyListener) {
            connectingDialog.setOnKeyListener(onKeyListener);
        }

        public void show() {
            connectingDialog.show();
            gifView.play();
        }

        /**
         * Dismisses and pauses only when needed, so calling it twice does no harm.
         */
        public void dismiss() {
            if (connectingDialog.isShowing()) {
                connectingDialog.dismiss();
            }
            if(gifView.isPlaying()){
                gifView.pause();
            }
        }

        /**
         * Unlike dismiss, this dismisses and pauses without checking state, then drops both
         * references.
         */
        public void destory() {
           connectingDialog.dismiss();
            connectingDialog = null;
            gifView.pause();
            gifView = null;
        }

    }




}
