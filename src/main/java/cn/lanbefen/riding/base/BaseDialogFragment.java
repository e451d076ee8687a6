/*
 * Wraps a caller-supplied view in a dialog built on a shared root layout. It can optionally
 * replace the background of that layout's base_ll container with a drawable resource. The view
 * lives only in a field, so the fragment works only when made through a view constructor. A copy
 * re-created by the framework has no view and closes itself in onCreate.
 */
package cn.lanbefen.riding.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.lanbefen.riding.R;

public class BaseDialogFragment extends DialogFragment {
	private View view;
	/**
	 * 0 keeps the layout's own background.
	 */
	private int bgid = 0;

	/**
	 * For the framework, which re-creates a shown dialog fragment after rotation or a process
	 * restore. That copy has no view, so it closes in onCreate.
	 */
	public BaseDialogFragment() {
	}

	@SuppressLint("ValidFragment")
	public BaseDialogFragment(View view) {
		this.view = view;
	}

	@SuppressLint("ValidFragment")
	public BaseDialogFragment(View view, int bgid) {
		this.view = view;
		this.bgid = bgid;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (view == null) {
			// Turning off showsDialog before dismiss stops a dialog from being built around the
			// null view.
			setShowsDialog(false);
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.myDialogTheme);
		View rootView = View.inflate(getActivity(),
				R.layout.base_dialog_root_gym, null);
		if (bgid != 0) {
			rootView.findViewById(R.id.base_ll).setBackgroundResource(bgid);
		}
		LinearLayout dialog_root_ll = (LinearLayout) rootView
				.findViewById(R.id.dialog_root_ll);
		// Removes the layout's existing children so only the supplied view shows. That view must
		// have no parent yet, or addView throws IllegalStateException.
		dialog_root_ll.removeAllViews();
		dialog_root_ll.addView(view);
		dialog.setContentView(rootView);
		return dialog;
	}

}
