/*
 * Lists the videos of one coach. The request carries the channel, the stored user's character id
 * and the coach id from the launching intent. Its results feed a VideoListAdapter on a vertical
 * list.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.VideoListAdapter;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.TrainerVideoRequest;
import cn.lanbefen.riding.net.bean.TrainerVideoResult;
import cn.lanbefen.riding.utils.UserUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CoachVideoActivity extends BaseActivity {
	private RecyclerView rView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coachvideo);
		initView();
	}

	private void initView() {
		rView = (RecyclerView) findViewById(R.id.video_list_recyclerview);
		rView.setLayoutManager(new LinearLayoutManager(this));
		TrainerVideoRequest request = new TrainerVideoRequest();
		request.channel = Constants.Channel;
		// If getUser returns null, or the user has no character, this line throws a
		// NullPointerException before any request is sent.
		request.characterId = UserUtils.getUser(this).character.characterId;
		// A missing "coachId" extra gives 0, which is sent unchanged.
		request.coachid = getIntent().getIntExtra("coachId",0);
		APIModel.coachVideo(request, new Callback<TrainerVideoResult>() {
			@Override
			public void onResponse(Response<TrainerVideoResult> response, Retrofit retrofit) {
				// Only a non-null body with non-null results installs the adapter; isSuccess is
				// not consulted. Any other reply, and any failure, leaves the list empty.
				if (response != null && response.body() != null && response.body().results!=null) {
					VideoListAdapter adapter = new VideoListAdapter(CoachVideoActivity.this,response.body().results);
					rView.setAdapter(adapter);
				}
			}

			@Override
			public void onFailure(Throwable t) {

			}
		});




	}


	@Override
	public String getActivitName() {
		return "CoachVideoActivity";
	}
}
