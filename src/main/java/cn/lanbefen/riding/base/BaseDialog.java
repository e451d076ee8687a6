/*
 * Builds dialogs in the MyDialog style around a caller-supplied view, and they close when touched
 * outside. The constructors are private, so dialogs come only from Builder. view must be called
 * before build, because build sets the content view. build must run before onDismissLister, show
 * or dismiss, which all use the dialog it creates.
 */
package cn.lanbefen.riding.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import cn.lanbefen.riding.R;

public class BaseDialog extends Dialog {
    private Context mContext;
    private BaseDialog(Context context) {
        super(context);
        mContext=context;
    }

    private BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
    }

    private BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext=context;
    }
    public static class Builder{
        /**
         * Holds this so every setter can return it for chaining.
         */
        private Builder builder=this;
        private Context context;
        private View view;
        private BaseDialog baseDialog;
        public Builder(Context context){
            this.context = context;
        }
        public Builder build(){
            // Each call creates a fresh dialog that replaces any earlier one held by this builder.
            baseDialog = new BaseDialog(context, R.style.MyDialog);
            baseDialog.setContentView(view);
            baseDialog.setCanceledOnTouchOutside(true);
            return builder;
        }

        public Builder view(View view){
            this.view = view;
            return builder;
        }

        public Builder onDismissLister(DialogInterface.OnDismissListener listener){
            baseDialog.setOnDismissListener(listener);
            return builder;
        }

        public void show(){
            baseDialog.show();
        }
        public void dismiss(){
            baseDialog.dismiss();
        }

        /**
         * A second call does nothing because the reference is already null; show then needs
         * another build.
         */
        public void destory() {
            if(baseDialog != null){
                baseDialog.dismiss();
                baseDialog=null;
            }
        }
    }
}
