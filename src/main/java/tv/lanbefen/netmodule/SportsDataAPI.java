/*
 * Wraps six server calls for sports data: upload, query, sport-type lookup, detail query, monthly
 * summary and maximum values. Each method takes the same path: Gson serializes the request bean to
 * JSON, DoHttpPost posts it to a fixed endpoint, the "response" string is read from the returned
 * map, and Gson parses it into the matching result bean. A blank or absent response gives null.
 * The only shared state is the lazily created single instance, so the methods need no particular
 * call order.
 */
package tv.lanbefen.netmodule;

import java.util.Map;

import android.text.TextUtils;

import com.google.gson.Gson;

import cn.lanbefen.riding.net.bean.GetDataMaxRequest;
import cn.lanbefen.riding.net.bean.GetDataMaxResult;
import cn.lanbefen.riding.net.bean.GetSportTypeRequest;
import cn.lanbefen.riding.net.bean.GetSportTypeResult;
import cn.lanbefen.riding.net.bean.SportDetailRequest;
import cn.lanbefen.riding.net.bean.SportDetailResult;
import cn.lanbefen.riding.net.bean.SportMonthRequest;
import cn.lanbefen.riding.net.bean.SportMonthResult;
import cn.lanbefen.riding.net.bean.SportsDataQueryRequest;
import cn.lanbefen.riding.net.bean.SportsDataQueryResult;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import cn.lanbefen.riding.net.bean.SportsDataUploadResult;
import tv.lanbefen.utils.LogUtil;
import tv.lanbefen.utils.http.DoHttpPost;

public class SportsDataAPI {

	private static final String TAG = SportsDataAPI.class.getSimpleName();

	private static SportsDataAPI instance;

	/**
	 * 返回单例
	 * 
	 * @return 返回自身对象
	 */
	public static SportsDataAPI getInstance() {

		// Built on first use. Every caller after that shares this one object, which holds no
		// per-call data.
		if (instance == null) {
			instance = new SportsDataAPI();
		}
		return instance;
	}

	/**
	 * 向服务器提交运动数据
	 * 
	 * @param request
	 *            序列化运动数据
	 * @return 响应对象，响应为空时返回null
	 */
	public SportsDataUploadResult upload(SportsDataUploadRequest request) {

		// Gson with default settings, so the request bean's field names become the JSON keys
		// unchanged.
		Gson gson = new Gson();
		String str_request = gson.toJson(request);
		// The outgoing JSON is logged before posting, and the reply is logged after, so the two
		// can be matched in the log.
		LogUtil.log("upload datas :" + str_request);

		Map<String, Object> mapResult = DoHttpPost.getInstance()
				.getHttpResponse("http://srv.fitness-service.example:8888/upload/data",
						str_request);
		// Assumes DoHttpPost stores the body as a String under the "response" key. Any other type
		// there would fail this cast.
		String str_respone = (String) mapResult.get("response");
		LogUtil.log("upload datas Respone:" + str_respone);
		// Null and empty strings both count as empty here, so neither reaches Gson and the caller
		// gets null.
		if (!TextUtils.isEmpty(str_respone)) {
			return gson.fromJson(str_respone, SportsDataUploadResult.class);
		} else {
			return null;
		}
	}

	/**
	 * 查询运动数据
	 * 
	 * @param request
	 *            请求对象
	 * @return 返回响应对象
	 */
	public SportsDataQueryResult query(SportsDataQueryRequest request) {

		Gson gson = new Gson();
		String str_request = gson.toJson(request);
		Map<String, Object> mapResult = DoHttpPost.getInstance()
				.getHttpResponse("http://srv.fitness-service.example:8888/search/data",
						str_request);
		String str_respone = (String) mapResult.get("response");
		// Only the raw reply is logged for queries. The request JSON is not.
		LogUtil.log(str_respone);
		if (!TextUtils.isEmpty(str_respone)) {
			return gson.fromJson(str_respone, SportsDataQueryResult.class);
		} else {
			return null;
		}
	}

	/**
	 * 获取运动种类
	 * 
	 * @param request
	 *            请求对象，参见其定义
	 * @return 返回种类数组
	 */
	public GetSportTypeResult getSportType(GetSportTypeRequest request) {

		Gson gson = new Gson();
		String str_request = gson.toJson(request);
		Map<String, Object> mapResult = DoHttpPost.getInstance()
				.getHttpResponse(
						"http://srv.fitness-service.example:8888/get/sport_type",
						str_request);
		// Same null-on-blank rule as upload. A non-empty body is handed to Gson as a
		// GetSportTypeResult.
		String str_respone = (String) mapResult.get("response");
		if (!TextUtils.isEmpty(str_respone)) {
			return gson.fromJson(str_respone, GetSportTypeResult.class);
		} else {
			return null;
		}
	}

	/**
	 * 查询运动数据的详细
	 * 
	 * @param request
	 *            请求对象
	 * @return 返回详细的运动数据
	 */
	public SportDetailResult queryDetail(SportDetailRequest request) {

		Gson gson = new Gson();
		String str_request = gson.toJson(request);
		// Both the detail request and the reply are logged, which lets a detail lookup be traced
		// end to end.
		LogUtil.log("运动数据：：：：请求数据:" + str_request);
		Map<String, Object> mapResult = DoHttpPost.getInstance()
				.getHttpResponse(
						"http://srv.fitness-service.example:8888/search/data/detail",
						str_request);
		String str_respone = (String) mapResult.get("response");
		LogUtil.log("返回运动数据:" + str_respone);
		if (!TextUtils.isEmpty(str_respone)) {
			return gson.fromJson(str_respone, SportDetailResult.class);
		} else {
			return null;
		}
	}

	/**
	 * 返回某一月的运动数据
	 * 
	 * @param request
	 *            请求对象
	 * @return 响应对象
	 */
	public SportMonthResult queryMonthDetail(SportMonthRequest request) {

		Gson gson = new Gson();
		String str_request = gson.toJson(request);
		Map<String, Object> mapResult = DoHttpPost.getInstance()
				.getHttpResponse(
						"http://srv.fitness-service.example:8888/data/datasum",
						str_request);
		// The monthly summary reply is logged before parsing, so it still appears in the log when
		// it is blank and null is returned.
		String str_respone = (String) mapResult.get("response");
		LogUtil.log("返回运动数据月:" + str_respone);
		if (!TextUtils.isEmpty(str_respone)) {
			return gson.fromJson(str_respone, SportMonthResult.class);
		} else {
			return null;
		}
	}

	/**
	 * 获取最大值
	 * 
	 * @param request
	 *            请求对象
	 * @return 最大值响应对象
	 */
	public GetDataMaxResult getDataMax(GetDataMaxRequest request) {

		Gson gson = new Gson();
		String str_request = gson.toJson(request);
		LogUtil.log("get max datas :" + str_request);

		Map<String, Object> mapResult = DoHttpPost.getInstance()
				.getHttpResponse("http://srv.fitness-service.example:8888/data/maximum",
						str_request);
		String str_respone = (String) mapResult.get("response");
		LogUtil.log("get max datas Respone:" + str_respone);

		// A non-empty body that is not valid JSON makes Gson throw JsonSyntaxException, which this
		// method does not catch.
		if (!TextUtils.isEmpty(str_respone)) {
			return gson.fromJson(str_respone, GetDataMaxResult.class);
		} else {
			return null;
		}
	}
}
