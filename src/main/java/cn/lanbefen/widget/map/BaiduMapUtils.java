/*
 * Turns a walking route into a flat list of coordinates and a total distance, and maps a walked
 * distance to the prefix of route points reached. The constructor calls init, which sizes the
 * lists, fills allCoors from every step's waypoints in order and sums the step distances.
 * getPassCoor relies on that order to take a prefix. createCircleImage is a separate static helper
 * that crops a bitmap to a circle.
 */
package cn.lanbefen.widget.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapUtils {
	
	private PolylineOptions option;
	private PolylineOptions option2;
	@SuppressWarnings("unused")
	private MarkerOptions markeroptions = null;
	/**
	 * Reused by every getPassCoor call: it is cleared and refilled, so a list returned earlier
	 * changes on the next call.
	 */
	private List<CPLatLng> passCoors;
	private WalkingRouteLine line;
	private BaiduMap mBaiduMap;
	private List<WalkingRouteLine.WalkingStep> segments;
	private static final int MAX = 20000;
	private int distance;
	private List<CPLatLng> allCoors;

	public BaiduMapUtils(WalkingRouteLine line, BaiduMap baiduMap) {
		this.line = line;
		this.mBaiduMap = baiduMap;
		init();
	}
	
	public PolylineOptions getOption(){
		return this.option;
	}

	public void init(){
		// Total waypoint count, used only as the initial capacity of both lists.
		int num = getNum();
		allCoors = new ArrayList<>(num);
 		passCoors = new ArrayList<>(num);
 		
		//创建option
		option = new PolylineOptions().width(24).color(R.color.widget_line);
		//创建标记Marker
		markeroptions = new MarkerOptions().zIndex(16).draggable(false);
		getAllCoors();
		getRouteDistance();		
	}
	
	/**
	 * Points are kept in step order and then waypoint order, so index i is the i-th point walked.
	 */
	public List<CPLatLng> getAllCoors(){
		segments = line.getAllStep();
		allCoors.clear();
	 	for(int i=0,s=segments.size();i<s;i++){
	 		for(int j=0,n=segments.get(i).getWayPoints().size();j<n;j++){
	 			LatLng coor = segments.get(i).getWayPoints().get(j);
	 			CPLatLng pcoor = new CPLatLng(coor.latitude, coor.longitude);
	 			allCoors.add(pcoor);
	 		}
	 	}
	 	return allCoors;
	}
	
	public int getRouteDistance(){
		segments = line.getAllStep();
		distance = 0;
    	for(int i=0,s=segments.size();i<s;i++){
    		int dis = segments.get(i).getDistance();
    		distance += dis;
    	}
    	return distance;
	}
	
	private int getNum(){
		int n=0;
		List<WalkingRouteLine.WalkingStep> allStep = line.getAllStep();
    	for(int i=0,s=allStep.size();i<s;i++){
    		n+=allStep.get(i).getWayPoints().size();
    	}
		return n;
	}
	
	/**
	 * Example: steps of 100 m and 200 m with 5 and 10 waypoints, passDistance 250. The first step
	 * is passed in full (5 points). The second has 50 m left, so the rate is 1 - 50/200 = 0.75 and
	 * round(7.5) = 8, giving 13 points. A distance past the route's end takes every point; 0 takes
	 * none unless the first step's distance is 0.
	 */
	public List<CPLatLng> getPassCoor(int passDistance){
		List<WalkingRouteLine.WalkingStep> allStep = line.getAllStep();
		//获取当前点应该有多少个路径点
		int routePointCount = 0;
		int currentDistance=0;
		for(int i=0,s=allStep.size();i<s;i++){
			WalkingRouteLine.WalkingStep walkingStep = allStep.get(i);
			int distance = walkingStep.getDistance();
			currentDistance += distance;
			int n = walkingStep.getWayPoints().size();
			if(passDistance>currentDistance){
				//这一个step全部经过
				routePointCount +=n;
			}else if(passDistance<currentDistance){
				int stepShouldPass = currentDistance-passDistance;
				float stepPassRate = 1-((float)stepShouldPass/(float)distance);
				int stepPassPointCount = Math.round(stepPassRate*walkingStep.getWayPoints().size());
				routePointCount += stepPassPointCount;
				//这一个step可以走到
				break;
			}else if(passDistance==currentDistance){
				//当前点已经结束，这一个step可以经过
				routePointCount +=n;
				break;
			}
		}
		//根据点数，获得所有passCoors
		passCoors.clear();
		// routePointCount never exceeds allCoors.size(), because each step adds at most its own
		// waypoint count.
		for(int i=0;i<routePointCount;i++){
			CPLatLng coor = allCoors.get(i);
			passCoors.add(coor);
		}
		return passCoors;
	}
	
	/**
	 * The opaque circle drawn first becomes the mask: with SRC_IN the source is kept only inside
	 * the circle and the rest stays transparent. The source is drawn unscaled at the origin, so
	 * callers scale it to min by min first.
	 */
	public static android.graphics.Bitmap createCircleImage(android.graphics.Bitmap source, int min) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        android.graphics.Bitmap target = android.graphics.Bitmap.createBitmap(min, min, android.graphics.Bitmap.Config.ARGB_8888);
        /**
         * 产生一个同样大小的画布
         */
        Canvas canvas = new Canvas(target);
        /**
         * 首先绘制圆形
         */
        canvas.drawCircle(min / 2, min / 2, min / 2, paint);
        /**
         * 使用SRC_IN，只保留圆形区域内的图片
         */
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        /**
         * 绘制图片
         */
        canvas.drawBitmap(source, 0, 0, paint);
        return target;
    }

	
}
