package cn.lanbefen.riding.fragment.train;

import android.view.LayoutInflater;
import android.view.View;

import cn.lanbefen.riding.base.BaseFragment;

// SKELETON: to be written
public class TrainCenterFragment extends BaseFragment {
    @Override
    public View createView(LayoutInflater inflater) {
        return new View(getContext());
    }

    @Override
    public String fragmentName() {
        return "TrainCenterFragment";
    }
}
