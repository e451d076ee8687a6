/*
 * Indicator that shows the title of the flow's current position as its text; ViewFlow calls
 * onSwitched after each switch.
 */
package cn.lanbefen.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the title of the view its ViewFlow currently shows, as given by the title provider.
 */
public class TitleFlowIndicator extends TextView implements FlowIndicator {

	private TitleProvider titleProvider;
	private ViewFlow viewFlow;

	public TitleFlowIndicator(Context context) {
		super(context);
	}

	public TitleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleProvider(TitleProvider provider) {
		titleProvider = provider;
	}

	@Override
	public void setViewFlow(ViewFlow viewFlow) {
		// Stored when ViewFlow.setFlowIndicator links the two.
		this.viewFlow = viewFlow;
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		// Redraws only; the scroll offsets are not used.
		invalidate();
	}

	@Override
	public void onSwitched(View view, int position) {
		// Without a title provider the text is left as it was.
		if (titleProvider != null) {
			setText(titleProvider.getTitle(position));
		}
	}
}
