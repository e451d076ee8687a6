/*
 * Shows a vertical list of coaches fetched from the server. onCreate sets the layout, then
 * initView prepares the list and sends a request tagged with the channel constant. The callback
 * attaches a VideoCoachListAdapter only when a usable reply arrives.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.VideoCoachListAdapter;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.TrainerMessageRequest;
import cn.lanbefen.riding.net.bean.TrainerMessageResult;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CoachListActivity extends BaseActivity {

	private RecyclerView rView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coachlist);
		initView();
	}

	private void initView() {
		rView = (RecyclerView) findViewById(R.id.coach_list_recyclerview);
		// The layout manager is set before the request, so the list can draw as soon as the
		// adapter is attached in the callback.
		rView.setLayoutManager(new LinearLayoutManager(this));
		TrainerMessageRequest request = new TrainerMessageRequest();
		request.channel = Constants.Channel;
		APIModel.coachRetrieve(request, new Callback<TrainerMessageResult>() {
			@Override
			public void onResponse(Response<TrainerMessageResult> response, Retrofit retrofit) {
				// A failed reply, an empty body or null results attach no adapter and leave the
				// list blank; onFailure also does nothing.
				if (response != null && response.isSuccess() && response.body() != null && response.body().results!=null) {
					VideoCoachListAdapter adapter = new VideoCoachListAdapter(CoachListActivity.this,response.body().results);
					rView.setAdapter(adapter);
				}
			}
			@Override
			public void onFailure(Throwable t) {
			}
		});


	}

	/**
	 * Fixed name returned for the base class's getActivitName hook.
	 */
	@Override
	public String getActivitName() {
		return "CoachListActivity";
	}
}
