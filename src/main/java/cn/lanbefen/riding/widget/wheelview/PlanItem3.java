/*
 * A LinearLayout that fills itself with the plan_item_d layout when created in code through the
 * one-argument constructor.
 */
package cn.lanbefen.riding.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.lanbefen.riding.R;

public class PlanItem3 extends LinearLayout {

	private Context context;
	
	public PlanItem3(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public PlanItem3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void initView(){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated views as children of this layout.
		// initView reads the context field, so that field must be set before it runs.
		inflater.inflate(R.layout.plan_item_d, this);
	}

}
