/*
 * Web view screen that gives BaseWebViewActivity the title 常见问题 and a fixed help-center FAQ
 * address to load.
 */
package cn.lanbefen.riding.activity;

import cn.lanbefen.riding.base.BaseWebViewActivity;

public class CommonProblemActivity extends BaseWebViewActivity {
	@Override
	public String getActivitName() {
		return "CommonProblemActivity";
	}

	@Override
	public String getTitleName() {
		return "常见问题";
	}

	@Override
	public String getWebUrl() {
		return "http://www.help-center.example/faq/question.jsp";
	}
}
