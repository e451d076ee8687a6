/*
 * A loading dialog with a text label whose message falls back to a default when given null or
 * empty text.
 */
package tv.lanbefen.gym.game.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import tv.lanbefen.gym.game.R;

public class LoadingDialog extends Dialog {
    private Context mContext;
    private TextView textView;

    public LoadingDialog(Context context){
        super(context, R.style.Dialog_loading);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loading_dialog_layout);
        textView = (TextView)findViewById(R.id.loading_dialog_tv);
    }

    /**
     * textView is only assigned in onCreate, which runs when the dialog is first created or shown,
     * so call this after show().
     */
    public void setMessage(String message){
        String msg;

        if(TextUtils.isEmpty(message)){
            msg = "数据加载中...";
        }else{
            msg = message;
        }

        textView.setText(""+msg);
    }

}
