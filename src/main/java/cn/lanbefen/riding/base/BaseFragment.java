/*
 * Gives fragments a typed handle to their host BaseActivity, set in both onAttach and onCreate.
 * Each time the fragment resumes, it sends an Umeng event named by fragmentName. Subclasses supply
 * their layout through createView, which receives only the inflater, never the container. The
 * instance is retained across configuration changes. BLE access uses the application's static
 * accessor, not the activity.
 */
package cn.lanbefen.riding.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import tv.lanbefen.blemodule.service.BLEService;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

	protected BaseActivity mainActivity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mainActivity = (BaseActivity) getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a BaseActivity, otherwise this cast throws ClassCastException.
		mainActivity = (BaseActivity) getActivity();
		setHasOptionsMenu(true);
		// A retained instance outlives its host, so onAttach reassigns mainActivity to each new
		// host.
		setRetainInstance(true);

	}

	@Override
	public void onResume() {
		super.onResume();
		// -----------------------------umeng自动统计---------------------------
		MobclickAgent.onEvent(mainActivity, fragmentName());
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The container and saved state are dropped, so createView must build its root without a
		// parent.
		return createView(inflater);
	}

	public abstract View createView(LayoutInflater inflater);

	public abstract String fragmentName();

	/**
	 * Null until BaseApplication's service connection has delivered the service.
	 */
	public BLEService getBleService() {
		return BaseApplication.getbleservice();
	}

	public void gotoActivity(Class<?> cls) {
		startActivity(new Intent(getContext(), cls));
	}
}
