/*
 * Shows a percentage label inside an inflated layout and slides it sideways by changing its left
 * margin. init inflates the layout and puts the label box at its start position. setProgress
 * updates the text and the margin, and at 100 it posts a delayed task through the handler field
 * that hides the box.
 */
package cn.lanbefen.widget.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanbefen.widget.map.R;

public class DownloadView extends RelativeLayout{

	private TextView progress;
	private LinearLayout layout_2;
	
	public DownloadView(Context context) {
		super(context);
		init(context);
	}

	public DownloadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public DownloadView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context,attrs,defStyleAttr);
		init(context);
	}
	
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.download_layout, this);
		layout_2 = (LinearLayout) findViewById(R.id.layout);
		progress = (TextView) findViewById(R.id.progresstv);
		
		// Start position: the box is dimen50 wide, with a left margin of dimen5 and a top margin
		// of dimen20. setProgress keeps the same width and top margin.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.dimen50),LayoutParams.WRAP_CONTENT);
		params.setMargins((int)getResources().getDimension(R.dimen.dimen5), (int)getResources().getDimension(R.dimen.dimen20), 0, 0);
		layout_2.setLayoutParams(params);
	}
	
	public void setProgress(int precent)throws InterruptedException{
		// Values above 100 are ignored, so the label stays where it was.
		if(precent>100){
			return;
		}else{
			progress.setText(precent+"%");
			
			// Each percent adds dimen5 to a base of dimen50, and dimen5 is cast to int before the
			// multiply. For example, with dimen5 at 10 px and dimen50 at 100 px, 40 gives
			// 10*40+100 = 500 px.
			int pro =(int)getResources().getDimension(R.dimen.dimen5)*precent+(int)getResources().getDimension(R.dimen.dimen50);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int) getResources().getDimension(R.dimen.dimen50),
					LayoutParams.WRAP_CONTENT);
			params.setMargins(pro,
					(int) getResources().getDimension(R.dimen.dimen20), 0, 0);
			
			layout_2.setLayoutParams(params);
			// After 3000 ms the box is set to GONE, and nothing here makes it visible again.
			if(precent==100){
				//延时隐藏进度
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						layout_2.setVisibility(View.GONE);
					}
				}, 3000);
			}
		}
	}
	
	/**
	 * Built during field initialisation, before init runs, on the Looper of the thread that
	 * constructs the view. The delayed hide task runs on that Looper.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			return false;
		}
	});
	
}
