/*
 * Drives the game screen's visual effects: views sliding in and out across the screen, a timed
 * 3-2-1-go countdown, looping speed lines, spinning speed-change badges, rank row moves, a badge
 * reveal and a small tip that flies onto its target. The screen size is read once in the
 * constructor and feeds every slide offset. The Activity constructor also keeps a row view whose
 * height is the step for rank moves. Timed sequences are queued on Handlers, and relese() clears
 * only the shared handler field, so countdownTime must not run after relese(). Several effects are
 * handed to the YoYo animation library.
 */
package cn.lanbefen.riding.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lanbefen.riding.R;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.attention.ShakeAnimator;

public class AnimationHelper {
	/**
	 * Display size in pixels, captured only at construction and never refreshed afterwards.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Row whose height is one rank step in moveRank; only the Activity constructor sets it, so it
	 * stays null with the Context constructor.
	 */
	private View rankView;
	/**
	 * Holds every runnable posted by countdownTime; relese() drains it and then sets it to null.
	 */
	private Handler handler = new Handler();
	/**
	 * Called when the countdown's last step hides the image; it must be set before the 4500 ms
	 * step runs, or that step throws a NullPointerException.
	 */
	private onCountDown onCountDown;
	/**
	 * Used for resources and findViewById; the Context constructor casts it to Activity, so the
	 * context passed in must be an Activity.
	 */
	private Context myActivity;

	/**
	 * Picks the frame time in displaySpeedLine: Slow 150 ms, Middle 100 ms and Fast 50 ms, while
	 * No hides the lines.
	 */
	public enum SpeedLevel {
		Slow,
		Middle,
		Fast,
		No
	}

	;

	/**
	 * Invoked once at the end of countdownTime, after the countdown image is hidden.
	 */
	public interface onCountDown {
		public void finish();
	}

	public void setOnCountDown(onCountDown listener) {
		this.onCountDown = listener;
	}

	/**
	 * Captures the screen size for the slide animations and keeps the row view that moveRank
	 * measures.
	 */
	public AnimationHelper(Activity activity, View rankView) {
		myActivity = activity;
		//得到窗口管理器
		WindowManager windowManager = activity.getWindowManager();
		//通过窗口管理器得到表示窗口的类
		Display display = windowManager.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		this.rankView = rankView;
	}

	/**
	 * Same size capture, but without a rank row, so moveRank cannot be used with an instance built
	 * here.
	 */
	public AnimationHelper(Context context) {
		myActivity = context;
		WindowManager wm = ((Activity) context).getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
	}

	//	1.进入动画：
	public void topToBottomAnimation(final View view) {
		// Two one-second legs: the view drops from above to the centre, then after 1000 ms it
		// leaves through the bottom. The delay equals the first leg's duration, so the second leg
		// starts as the first ends. This uses a fresh Handler, so relese() does not cancel it.
		fastTopToMiddle(view);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				fastMiddleToBottom(view);
			}
		}, 1000);

	}

	private void fastTopToMiddle(View view) {
		TranslateAnimation translateAni = null;
		// All four values are offsets from the view's laid-out position. X stays at the horizontal
		// centre, (screenWidth - width)/2 - x, and Y runs from half the view's height above the
		// top edge down to the vertical centre. Example: on a 1080x1920 screen, a 200x100 view at
		// (0,0) keeps X at 440 while Y goes from -50 to 910.
		translateAni = new TranslateAnimation(Animation.ABSOLUTE,(screenWidth-view.getWidth())/2-view.getX(),Animation.ABSOLUTE,(screenWidth-view.getWidth())/2-view.getX(),Animation.ABSOLUTE,-(view.getHeight()/2)-view.getY(),Animation.ABSOLUTE,(screenHeight-view.getHeight())/2-view.getY());
		translateAni.setDuration(1000);
		// Overshoot carries the view slightly past the centre before it settles back.
		translateAni.setInterpolator(new OvershootInterpolator());
		view.startAnimation(translateAni);

	}

	private void fastMiddleToBottom(View v) {
		TranslateAnimation translateAni = null;
		// Starts where fastTopToMiddle ends and moves to screenHeight - y, which puts the view's
		// top on the bottom edge. With the numbers above, Y goes from 910 to 1920. Without
		// setFillAfter the view returns to its laid-out place when the leg ends.
		translateAni = new TranslateAnimation(Animation.ABSOLUTE,(screenWidth-v.getWidth())/2-v.getX(),Animation.ABSOLUTE,(screenWidth-v.getWidth())/2-v.getX(),Animation.ABSOLUTE,(screenHeight-v.getHeight())/2-v.getY(),Animation.ABSOLUTE,(screenHeight-v.getY()));
		translateAni.setDuration(1000);
		// Anticipate pulls the view back slightly before it accelerates away.
		translateAni.setInterpolator(new AnticipateInterpolator());
		v.startAnimation(translateAni);
	}

	public void bottomToTopAnimation(final View v) {
		// Mirror of topToBottomAnimation: the view rises from below to the centre, then after 1000
		// ms it exits above, again on a Handler that relese() does not reach.
		fastBottomToMiddle(v);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				fastMiddleToTop(v);
			}
		}, 1000);
	}

	/**
	 * Cancels every runnable still queued on the shared handler, such as pending countdown steps,
	 * and drops the handler and context. Handlers created inside other methods are untouched.
	 * After this, countdownTime, displaySpeedLine and badgeShowAnimation can no longer run.
	 */
	public void relese() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		handler = null;
		myActivity = null;
	}

	private void fastBottomToMiddle(View v) {
		TranslateAnimation translateAni = null;
		// Y starts at screenHeight - y, with the view's top on the bottom edge, and ends at the
		// vertical centre.
		translateAni = new TranslateAnimation(Animation.ABSOLUTE,(screenWidth-v.getWidth())/2-v.getX(),Animation.ABSOLUTE,(screenWidth-v.getWidth())/2-v.getX(),Animation.ABSOLUTE,(screenHeight-v.getY()),Animation.ABSOLUTE,(screenHeight-v.getHeight())/2-v.getY());
		translateAni.setDuration(1000);
		translateAni.setInterpolator(new OvershootInterpolator());
		v.startAnimation(translateAni);
	}

	private void fastMiddleToTop(View v) {
		TranslateAnimation translateAni = null;
		// Ends at -(height/2) - y, which puts the view's top edge half its height above the
		// screen, the same point fastTopToMiddle starts from.
		translateAni = new TranslateAnimation(Animation.ABSOLUTE,(screenWidth-v.getWidth())/2-v.getX(),Animation.ABSOLUTE,(screenWidth-v.getWidth())/2-v.getX(),Animation.ABSOLUTE,(screenHeight-v.getHeight())/2-v.getY(),Animation.ABSOLUTE,-(v.getHeight()/2)-v.getY());
		translateAni.setDuration(1000);
		translateAni.setInterpolator(new AnticipateInterpolator());
		v.startAnimation(translateAni);

	}

	//3.闪烁动画

	public void flickerAnimation(View view) {
		YoYo.with(Techniques.Flash).duration(5000).playOn(view);
	}

	/**
	 * 抖动动画
	 */
	public void shakeAnimation(View view) {
		YoYo.with(new ShakeAnimator()).duration(2000).playOn(view);
	}

	/**
	 * 比赛开始倒计时( 需要音效播放器和倒计时图片的ImageView容器)
	 */
	public void countdownTime(final ImageView imageView, final SoundEffect soundEffect) {
		// The steps are one second apart starting at 500 ms: 3 at 500, 2 at 1500, 1 at 2500, go at
		// 3500, then hide and notify at 4500. Each image zooms in over 1000 ms. All steps go on
		// the shared handler, so relese() can cancel them mid-sequence.
		imageView.setVisibility(View.VISIBLE);
		// 显示3
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Only this first step plays a sound.
				soundEffect.playSoundFromRaw("cutdown3");
				imageView.setImageResource(R.drawable.number_03);
				YoYo.with(Techniques.ZoomIn).duration(1000).playOn(imageView);
			}
		}, 500);
		// 显示2
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				imageView.setImageResource(R.drawable.number_02);
				YoYo.with(Techniques.ZoomIn).duration(1000).playOn(imageView);
			}
		}, 1500);
		// 显示1
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				imageView.setImageResource(R.drawable.number_01);
				YoYo.with(Techniques.ZoomIn).duration(1000).playOn(imageView);
			}
		}, 2500);
		// 显示go
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				imageView.setImageResource(R.drawable.number_go);
				YoYo.with(Techniques.ZoomIn).duration(1000).playOn(imageView);
			}
		}, 3500);
		// 隐藏
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				imageView.setVisibility(View.INVISIBLE);
				// Throws if no listener was registered through setOnCountDown.
				onCountDown.finish();
			}
		}, 4500);
	}

	/**
	 * 显示速度线条（速度等级）
	 */
	public void displaySpeedLine(SpeedLevel level, ImageView ivSpeedLine) {

		// Tears down the previous animation first so two frame loops never share one background.
		// The cast assumes the background is null or an AnimationDrawable; any other drawable
		// throws ClassCastException.
		AnimationDrawable animationDrawable_pre = (AnimationDrawable) ivSpeedLine.getBackground();
		if (animationDrawable_pre != null) {
			if (animationDrawable_pre.isRunning()) {
				animationDrawable_pre.stop();
			}
			animationDrawable_pre.setCallback(null);
		}
		// 释放图片资源并回收
		releaseAnimaImageViewResource(ivSpeedLine);
		// For No, the view is hidden and its background stays cleared.
		if (level == SpeedLevel.No) {
			ivSpeedLine.setVisibility(View.INVISIBLE);
			return;
		} else {
			ivSpeedLine.setVisibility(View.VISIBLE);
			// Each cycle has eight frames, so one full sweep lasts 1200 ms at Slow, 800 ms at
			// Middle and 400 ms at Fast.
			int duration = 150;
			if (level == SpeedLevel.Slow) {
				duration = 150;
			} else if (level == SpeedLevel.Middle) {
				duration = 100;
			} else if (level == SpeedLevel.Fast) {
				duration = 50;
			}
			// A new drawable is built on every call from the eight speed frame resources.
			AnimationDrawable animationDrawable = new AnimationDrawable();
			animationDrawable.addFrame(myActivity.getResources().getDrawable(R.drawable.speed01), duration);
			animationDrawable.addFrame(myActivity.getResources().getDrawable(R.drawable.speed02), duration);
			animationDrawable.addFrame(myActivity.getResources().getDrawable(R.drawable.speed03), duration);
			animationDrawable.addFrame(myActivity.getResources().getDrawable(R.drawable.speed04), duration);
			animationDrawable.addFrame(myActivity.getResources().getDrawable(R.drawable.speed05), duration);
			animationDrawable.addFrame(myActivity.getResources().getDrawable(R.drawable.speed06), duration);
			animationDrawable.addFrame(myActivity.getResources().getDrawable(R.drawable.speed07), duration);
			animationDrawable.addFrame(myActivity.getResources().getDrawable(R.drawable.speed08), duration);
			ivSpeedLine.setBackgroundDrawable(animationDrawable);
			AnimationDrawable animationDrawable_cur = (AnimationDrawable) ivSpeedLine.getBackground();
			// The loop repeats until the next call or releaseAnimaImageViewResource stops it.
			animationDrawable_cur.setOneShot(false);
			if (animationDrawable_cur.isRunning()) {
				animationDrawable_cur.stop();
			}
			animationDrawable_cur.start();
		}
	}

	/**
	 * Detaches the view's background. If that animation is running, it stops it and, only in that
	 * case, recycles each bitmap frame and clears the frame callbacks. An animation that was
	 * already stopped is only unsubscribed. The same cast rule applies as in displaySpeedLine: the
	 * background must be null or an AnimationDrawable.
	 */
	public void releaseAnimaImageViewResource(ImageView imgAnimDraw) {
		AnimationDrawable animationDrawable = (AnimationDrawable) imgAnimDraw.getBackground();
		// 移除背景动画
		imgAnimDraw.setBackgroundDrawable(null);
		if (null != animationDrawable) {
			// 如果动画正在运行，停止
			if (animationDrawable.isRunning()) {
				animationDrawable.stop();
				// 循环遍历所有帧，回收；
				for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
					Drawable frame = animationDrawable.getFrame(i);
					if (frame instanceof BitmapDrawable) {
						Bitmap bmp = ((BitmapDrawable) frame).getBitmap();
						// The isRecycled check keeps a bitmap from being recycled twice.
						if (bmp != null && !bmp.isRecycled()) {
							try {
								bmp.recycle();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					frame.setCallback(null);
				}
			}
			// 从动画中取消订阅
			animationDrawable.setCallback(null);
		}
		// Only a hint to the VM, which may ignore it.
		System.gc();
	}

	/**
	 * 减速动画
	 */
	public void speedDown(final RelativeLayout rlDown, ImageView spLeft, ImageView spRight, ImageView tvSpeedDown) {
		// Two icons spin in opposite directions, one full turn each over 3000 ms around their own
		// centres, while the label zooms in over 2000 ms. The container is hidden at 3000 ms, when
		// the spins end.
		RotateAnimation rotateAnimation_left = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation_left.setDuration(3000);

		RotateAnimation rotateAnimation_right = new RotateAnimation(360, 0, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation_right.setDuration(3000);
		rlDown.setVisibility(View.VISIBLE);
		spLeft.startAnimation(rotateAnimation_left);
		spRight.startAnimation(rotateAnimation_right);
		YoYo.with(Techniques.ZoomIn).duration(2000).playOn(tvSpeedDown);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				rlDown.setVisibility(View.INVISIBLE);
			}
		}, 3000);
	}

	/**
	 * 增速动画
	 */
	public void speedUp(final RelativeLayout rlUp, ImageView spLeft, ImageView spRight, ImageView tvSpeedUp) {
		// Same sequence and timings as speedDown, shown on the speed-up container.
		RotateAnimation rotateAnimation_left = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation_left.setDuration(3000);

		RotateAnimation rotateAnimation_right = new RotateAnimation(360, 0, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation_right.setDuration(3000);

		rlUp.setVisibility(View.VISIBLE);
		spLeft.startAnimation(rotateAnimation_left);
		spRight.startAnimation(rotateAnimation_right);
		YoYo.with(Techniques.ZoomIn).duration(2000).playOn(tvSpeedUp);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				rlUp.setVisibility(View.INVISIBLE);
			}
		}, 3000);
	}

	/**
	 * 徽章展示动画
	 */
	public void badgeShowAnimation(final ImageView ivBadge) {
		// Looks up the glow view in the Activity's current layout, so that layout must contain
		// badge_light.
		final ImageView ivLight = (ImageView) ((Activity) myActivity).findViewById(R.id.badge_light);
		ivLight.setImageResource(R.drawable.light);
		ivBadge.setVisibility(View.VISIBLE);
		// 进场动画
		YoYo.with(Techniques.BounceInUp).duration(2000).playOn(ivBadge);
		YoYo.with(Techniques.FadeIn).duration(2000).playOn(ivLight);
		// 结束动画
		YoYo.with(Techniques.FadeOut).duration(2000).delay(3000).playOn(ivBadge);
		YoYo.with(Techniques.FadeOut).duration(2000).delay(3000).playOn(ivLight);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 释放资源 (the bitmap is shared with the resource cache, so it is only detached)
				ivLight.setImageDrawable(null);
			}
		}, 5000);
	}

	/**
	 * Detaches the drawable at once and recycles its bitmap on a background thread. A null view is
	 * ignored, and drawables that are not bitmaps are only detached.
	 */
	public void releaseImageViewResource(ImageView imageView) {
		if (imageView == null) {
			return;
		}
		final Drawable drawable = imageView.getDrawable();
		imageView.setImageDrawable(null);
		new Thread(new Runnable() {
			public void run() {
				if (drawable != null && drawable instanceof BitmapDrawable) {
					Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
					if (bitmap != null && !bitmap.isRecycled()) {
						try {
							bitmap.recycle();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}).start();
		System.gc();
	}

	/**
	 * 脉冲动画
	 *
	 * @param v
	 */
	public void pulseAnimation(View v) {

		YoYo.with(Techniques.Pulse).duration(1000).playOn(v);
	}

	/**
	 * 排名移动动画
	 *
	 * @param view    移动的视图
	 * @param fromPos 移动前位置
	 * @param toPos   移动后位置
	 */
	public void moveRank(View view, int fromPos, int toPos) {
		// Positions are 1-based ranks, and each rank is one rankView height tall. Example: with a
		// row height of 100, moving from 4 to 2 gives rankDiff -2, heightDiffY -200, startPosY 300
		// and endPosY 100, so the view slides up two rows.
		int rankDiff = toPos - fromPos;
		int heightDiffY = rankView.getHeight() * rankDiff;
		int startPosY = rankView.getHeight() * (fromPos - 1);
		int endPosY = startPosY + heightDiffY;
		if (Build.VERSION.SDK_INT >= 21) {
			// On API 21+, better ranks get higher elevation, so a view going to rank 1 draws above
			// one going to rank 5 (Z 9 against 5).
			view.setTranslationZ(10 - toPos);
		}
		// The Y values are pixel offsets from the view's laid-out position. fillAfter keeps the
		// view at endPosY after the 950 ms move.
		TranslateAnimation transAnimation = new TranslateAnimation(0, 0, startPosY, endPosY);
		transAnimation.setDuration((long) 950);
		transAnimation.setFillAfter(true);
		view.startAnimation(transAnimation);
		Log.i("ddddd", rankDiff + "rankDiff" + heightDiffY + "heightDiffY" + startPosY + "startPosY" + endPosY + "endPosY");
	}

	/**
	 * 清除动画
	 *
	 * @param v
	 */
	public void stopAni(View v) {
		v.clearAnimation();
	}


	/**
	 * 显示并隐藏小浮标
	 *
	 * @param v
	 * @param targetV
	 */
	public void showAndHide(final ImageView v, final ImageView targetV) {
		// Fades the tip in over 2000 ms, then flies it onto the target. The target stays hidden
		// until that flight ends, about 4000 ms after the call.
		v.setVisibility(View.VISIBLE);
		targetV.setVisibility(View.INVISIBLE);
		YoYo.with(Techniques.FadeIn).duration(2000).playOn(v);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				moveTip(v, targetV);
			}
		}, 2000);
	}

	/**
	 * 移动小浮标
	 *
	 * @param moveView
	 * @param targetView
	 */
	private void moveTip(final ImageView moveView, final ImageView targetView) {
		moveView.setVisibility(View.VISIBLE);
		targetView.setVisibility(View.INVISIBLE);

		// Screen coordinates of both views give the flight distance, so the two views may sit in
		// different parents.
		int[] moveLocation = new int[2];
		moveView.getLocationOnScreen(moveLocation);
		// 起点
		int startX = moveLocation[0];
		int startY = moveLocation[1];

		int[] targetLocation = new int[2];
		targetView.getLocationOnScreen(targetLocation);
		// 终点
		int endX = targetLocation[0];
		int endY = targetLocation[1];
		//平移
		Animation translateAnimation = new TranslateAnimation(0, endX - startX, 0, endY - startY);
		translateAnimation.setDuration(2000);
		//缩放
		Animation scaleAnimation = new ScaleAnimation(1,
				Float.intBitsToFloat(targetView.getWidth()) / Float.intBitsToFloat(moveView.getWidth()), 1
				, Float.intBitsToFloat(targetView.getHeight()) / Float.intBitsToFloat(moveView.getHeight()));
		scaleAnimation.setDuration(2000);
		// Scale and translation run together for 2000 ms; the true argument makes them share one
		// interpolator.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		moveView.startAnimation(animationSet);

		// When the flight ends, the tip is hidden and the target is shown, so the moving view
		// appears to turn into the target.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				moveView.setVisibility(View.INVISIBLE);
				targetView.setVisibility(View.VISIBLE);
			}
		}, 2000);
	}

}
