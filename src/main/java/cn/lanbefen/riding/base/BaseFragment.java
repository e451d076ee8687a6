package cn.lanbefen.riding.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.lanbefen.riding.view.HomeActivity;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

	protected HomeActivity mainActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be HomeActivity, otherwise this cast throws ClassCastException.
		mainActivity = (HomeActivity) getActivity();
		setHasOptionsMenu(true);
		setRetainInstance(true);

	}

	@Override
	public void onResume() {
		super.onResume();
		// -----------------------------umeng自动统计---------------------------
		MobclickAgent.onEvent(mainActivity, initChildName());
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	protected abstract String initChildName();

	protected abstract void initView(View rootView);

	protected abstract void initListener();

	protected abstract void initData();
}
