/*
 * Builds share content on one social-share service held in a static field and returns that service
 * for the caller to open. Whichever method runs first creates the service. Each share method then
 * registers the two WeChat targets again, replaces the text and media, and sets isOpen.
 * closeSharePanel dismisses the board and clears isOpen. All methods write to the same instance,
 * so the content shown is the one from the most recent share call.
 */
package cn.lanbefen.riding.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.data.UserInfo;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;

import tv.lanbefen.utils.time.TimeUtil;

public class ShareUtil {
	/**
	 * Shared by every method of this class. It stays null until the first share or close call
	 * creates it, and this class never resets it.
	 */
	public static UMSocialService mController = null;

	/**
	 * Each share method sets this to true and closeSharePanel sets it to false. Nothing in this
	 * class reads it.
	 */
	public static boolean isOpen = false;

	/**
	 * 
	 * @param context
	 * @return mController
	 */
	public static UMSocialService share(Context context) {
		// The service is created on first use only. Later calls reuse the same instance along with
		// whatever earlier calls set on it.
		if (mController == null) {
			mController = UMServiceFactory
					.getUMSocialService("tv.lanbefen.gym");
			mController.setAppWebSite("http://www.fitbrand.example");
		}
		setWinXin(context,mController);
		mController.setShareContent(context.getString(R.string.share_setting));
		// The cast assumes the logo resource decodes to a BitmapDrawable. Any other drawable type
		// would throw ClassCastException here.
		Drawable drawable=context.getResources().getDrawable(R.drawable.logo_fest);  
		BitmapDrawable bitmapDrawable=(BitmapDrawable)drawable;  
		Bitmap bitmap=bitmapDrawable.getBitmap();
		UMImage local = new UMImage(context, bitmap);
		local.setTargetUrl("http://fitbrand.example/product.php");
		mController.setShareMedia(local);
		isOpen = true;
		return mController;
	}

	/**
	 * @param calorie
	 *            用户当日卡路里数
	 * @return mController
	 */
	public static UMSocialService share(Context context,int calorie,Bitmap bitmap) {
		if (mController == null) {
			mController = UMServiceFactory
					.getUMSocialService("tv.lanbefen.gym");
			mController.setAppWebSite("http://www.fitbrand.example");
		}
		setWinXin(context,mController);
		CircleShareContent circleMedia = new CircleShareContent();
		UMImage localImage = null;
		// With a null bitmap, this call sets no image on either the Moments content or the
		// service.
		if (bitmap != null){
			localImage = new UMImage(context, bitmap);
			circleMedia.setShareImage(localImage);
			mController.setShareImage(localImage);
		}
		mController.setShareMedia(circleMedia);
		mController.setShareContent(String.format(
				context.getString(R.string.share_home), calorie));
		isOpen = true;
		return mController;
	}

	/**
	 * 
	 * @param stepCount
	 * @return mController
	 */
	public static UMSocialService shareWithPedo(Context context, int stepCount,Bitmap bitmap) {
		if (mController == null) {
			mController = UMServiceFactory
					.getUMSocialService("tv.lanbefen.gym");
			mController.setAppWebSite("http://www.fitbrand.example");
		}
		setWinXin(context,mController);
		// The text is made of the user's declaration, a fixed phrase, the join date and the
		// formatted step count. Multiplying the join date by 1000L turns seconds into the
		// milliseconds that TimeUtil.getDate takes elsewhere in this code, and does it in long
		// arithmetic so the product cannot overflow int.
		mController.setShareContent(UserInfo.getUserDeclaration(context)
				+ context.getString(R.string.share_pedo_3)
				+ TimeUtil.getDate(UserInfo.getUserJoinDate(context) * 1000L)
				+ String.format(context.getString(R.string.share_pedo_2),
						stepCount));

		UMImage local = new UMImage(context, bitmap);
		local.setTargetUrl("http://fitbrand.example/product.php");
		mController.setShareMedia(local);

		isOpen = true;
		return mController;
	}

	/**
	 * 
	 * @param calorie
	 * @return mController
	 */
	public static UMSocialService shareWithRiding(Context context,
			int calorie,Bitmap bitmap) {
		if (mController == null) {
			mController = UMServiceFactory
					.getUMSocialService("tv.lanbefen.gym");
			mController.setAppWebSite("http://www.fitbrand.example");
		}
		setWinXin(context,mController);
		// Same text layout as the step share, except that the last part formats the calorie count
		// with share_riding_2.
		mController.setShareContent(UserInfo.getUserDeclaration(context)
				+ context.getString(R.string.share_pedo_3)
				+ TimeUtil.getDate(UserInfo.getUserJoinDate(context) * 1000L)
				+ String.format(context.getString(R.string.share_riding_2),
						calorie));

		UMImage local = new UMImage(context, bitmap);
		local.setTargetUrl("http://fitbrand.example/product.php");
		mController.setShareMedia(local);

		isOpen = true;
		return mController;
	}

	/**
	 * 
	 * @param bitmap
	 * @return mController
	 */
	public static UMSocialService shareWithTop(Context context,Bitmap bitmap) {
		if (mController == null) {
			mController = UMServiceFactory
					.getUMSocialService("tv.lanbefen.gym");
			mController.setAppWebSite("http://www.fitbrand.example");
		}
		// Sets the general share text with the image and link, so text from an earlier share call
		// on the shared service is not shared with it.
		setWinXin(context,mController);
		mController.setShareContent(context.getString(R.string.share_setting));

		UMImage local = new UMImage(context, bitmap);
		local.setTargetUrl("http://fitbrand.example/product.php");
		mController.setShareMedia(local);
		
		isOpen = true;
		return mController;
	}

	public static void closeSharePanel(Activity context) {
		// The service is created here as well, so dismissing never runs on a null field, even when
		// no share method ran first.
		if (mController == null) {
			mController = UMServiceFactory
					.getUMSocialService("tv.lanbefen.gym");
			mController.setAppWebSite("http://www.fitbrand.example");
		}
		mController.dismissShareBoard();
		isOpen = false;
	}

	/**
	 * @param context
	 * @param mController
	 */
	private static void setWinXin(Context context,
			UMSocialService mController) {
		// 微信分享
		String appID = "YOUR_WECHAT_APP_ID";
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(context, appID);
		// Both handlers use the same app ID and target link, and the second differs only by
		// setToCircle(true). Every share call registers two new handlers again.
		wxHandler.setTargetUrl("http://fitbrand.example/product.php");
		wxHandler.addToSocialSDK();
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(context, appID);
		wxCircleHandler.setTargetUrl("http://fitbrand.example/product.php");
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}
}
