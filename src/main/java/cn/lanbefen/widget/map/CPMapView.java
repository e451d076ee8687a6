/*
 * Wraps a Baidu TextureMapView to plan a walking route, draw it, and show the runner's and other
 * players' avatars along it. searchRotues starts a walking search; its listener draws the first
 * route line, builds BaiduMapUtils from it, centres the map and places the player and user
 * markers. moveIcon later takes walked coordinates, draws them as a red polyline and moves the
 * user marker to the last one. Avatars load through Picasso into Targets that stay in targets
 * until their callback runs. The host must forward onResume, onPause and onDestory to the map
 * view.
 */
package cn.lanbefen.widget.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.lanbefen.utils.image.CPImage;
import cn.lanbefen.widget.bean.CPPoint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class CPMapView extends RelativeLayout {
	
	private BaiduMap baiduMap;
	private TextureMapView baiduMapView;	
	private RoutePlanSearch mRoutePlanSearch;
	private Context context;
	private BaiduMapUtils baiduMapUtils;
	private int distance=0;
	private CPLatLng currentLocation;
	/**
	 * Read only in initMarkers when a route result arrives, so the players must be set before
	 * then.
	 */
	private List<CPPoint> playersPoints;
	private int count;
	/**
	 * The last zoom given to setZoom, setMapCenter or the search result; moveIcon reuses it for
	 * centring and for icon size.
	 */
	private int mZoom;
	/**
	 * The single user marker; each user-icon method removes the previous one before adding a new
	 * one.
	 */
	private Marker marker;
	private String userUrl;
	/**
	 * Picasso keeps only a weak reference to a Target, so each pending Target is held here until
	 * it loads or fails and removes itself.
	 */
	private final List<Target> targets = new ArrayList<Target>();

	public CPMapView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public CPMapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public CPMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CPMapView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		playersPoints = new ArrayList<CPPoint>();
		mRoutePlanSearch = RoutePlanSearch.newInstance();
		
		//显示UI
		LayoutInflater.from(context).inflate(R.layout.baidumap_layout, this);
		baiduMapView = (TextureMapView) this.findViewById(R.id.mapview);
		baiduMap = baiduMapView.getMap();	
		baiduMapView.showScaleControl(false);
		baiduMapView.showZoomControls(false);
	}
	
	/**
	 * A null or empty userUrl leaves any earlier URL in the field. The route is drawn only when
	 * the search reports NO_ERROR; other errors show a toast, and a null result or
	 * AMBIGUOUS_ROURE_ADDR returns at once.
	 */
	public void searchRotues(final double slat,final double slng,double elat,double elng,String userUrl,final int zoom){
		if(userUrl!=null&&userUrl.length()>0){
		 	this.userUrl = userUrl;
		}
		PlanNode stNode = PlanNode.withLocation(new LatLng(slat, slng));
		PlanNode enNode = PlanNode.withLocation(new LatLng(elat, elng));
		mRoutePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
		mRoutePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
			@Override
			public void onGetWalkingRouteResult(WalkingRouteResult result) {
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
		            Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		        }
		        if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
		            return;
		        }
		        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
 		            WalkingRouteLine line = result.getRouteLines().get(0);
					WalkingOverLay  overlay = new WalkingOverLay(baiduMap);
		       		overlay.setData(line);
		       		overlay.addToMap();
		       		
		       		// Only after this does getMapUtils return non-null, and initMarkers depends on
		       		// it for getPassCoor.
		       		baiduMapUtils = new BaiduMapUtils(result.getRouteLines().get(0), baiduMap);
		       		CPLatLng center = new CPLatLng(slat, slng);
		       		mZoom = zoom;
		       		setMapCenter(center,zoom);
		       		initMarkers(zoom);
		       		// Passes the parameter, not the field, so an empty userUrl here draws the
		       		// default head even when an earlier URL was stored.
		       		drawBaiduUserIcon(center,zoom,userUrl);//draw user icon
					
	            }
			}

			@Override
			public void onGetTransitRouteResult(TransitRouteResult result) {
				
			}

			@Override
			public void onGetDrivingRouteResult(DrivingRouteResult result) {
				
			}

			@Override
			public void onGetBikingRouteResult(BikingRouteResult result) {
				
			}
		});
		  
		
	}
	
	/**
	 * With a URL, the marker appears only after the image loads, placed at the centre given now;
	 * if loading fails, no marker is added. Without a URL, the bundled head image is used at once.
	 */
	public void drawBaiduUserIcon(CPLatLng center,final int zoom,String userUrl){
		//获取跑者头像
		if(userUrl!=null&&userUrl.length()>0){
			final CPLatLng latLng = center;
			Target target = new Target() {
				@Override
				public void onPrepareLoad(Drawable arg0) {
						
				}
				@Override
				public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom arg1) {
					targets.remove(this);
					updateUsericon(bitmap,latLng,zoom);
				}
				@Override
				public void onBitmapFailed(Drawable arg0) {
						
					targets.remove(this);
				}
			};
			targets.add(target);
			Picasso.with(context).load(userUrl).into(target);
		}else{
			 updateUsericon2(center,zoom);
		}
	}
	
	/**
	 * Longitude comes before latitude in the location parameter; CPImage loads the response into
	 * imageView.
	 */
	public void showStreetView(final ImageView imageView, CPLatLng center){
		double lng = center.longitude;
		double lat = center.latitude;
		String url = "http://api.map.baidu.com/panorama?width=640&height=360&location="+lng+","+lat+"&fov=90&ak=YOUR_BAIDU_AK"; 
		 
		CPImage.showImage(context, imageView, url);
		
	}
	

	public BaiduMapUtils getMapUtils(){
		return baiduMapUtils;
	}
	
	/**
	 * Uses the bundled user drawable with zIndex 100 and replaces any earlier user marker.
	 */
	public void drawUserIcon(CPLatLng center){
		BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.user);
		LatLng llA = new LatLng(center.latitude, center.longitude);
 	    MarkerOptions ooA = new MarkerOptions().position(llA).icon(bd).zIndex(100);
 	    if(marker!=null){
 	    	marker.remove();
 	    }
 	    marker = (Marker) baiduMap.addOverlay(ooA);
	}
	
	private class WalkingOverLay extends WalkingRouteOverlay{

		public WalkingOverLay(BaiduMap baiduMap) {
			super(baiduMap);
		}
		@Override
		public BitmapDescriptor getStartMarker() {
			return BitmapDescriptorFactory.fromResource(R.drawable.map_start);
		}
		@Override
		public BitmapDescriptor getTerminalMarker() {
			return BitmapDescriptorFactory.fromResource(R.drawable.map_end);
		}
		
	}
	
	public void setPlayersPoints(List<CPPoint> points){
		playersPoints = points;
	}
	
	/**
	 * Adds six players at 0, 1000, ..., 5000 m; initMarkers skips the one at 0 because it marks
	 * only positive distances.
	 */
	public void test(){
		for(int i=0;i<6;i++){
			distance = i*1000;
			CPPoint playersPoint = new CPPoint();
			playersPoint.setDistance(distance);
			playersPoint.setImageUrl("http://wx.qlogo.cn/mmopen/exampleAvatarId/0");			
			playersPoints.add(playersPoint);
		}
	}
	
	/**
	 * Each player's marker goes at the last point of getPassCoor for that player's distance, read
	 * at once because the next call refills the same list. Players with distance 0, no image URL
	 * or an empty prefix get no marker.
	 */
	private void initMarkers(final int zoom){
 		if(playersPoints==null){
 			return;
 		}
 	 		
		for(int i=0,size=playersPoints.size();i<size;i++){
			CPPoint playersPoint = playersPoints.get(i);
			final int curDistance = playersPoint.getDistance();
			if(curDistance>0){
				count++;
		 		List<CPLatLng> passCoors = baiduMapUtils.getPassCoor(curDistance);
		 		if(passCoors!=null&&passCoors.size()>0){
		 			CPLatLng coor = passCoors.get(passCoors.size()-1);
		 			//获取跑者头像
		 			final LatLng latLng = new LatLng(coor.latitude, coor.longitude);
		 			if(playersPoint.getImageUrl()!=null&&playersPoint.getImageUrl().length()>0){
		 				Target target = new Target() {
		 					@Override
		 					public void onPrepareLoad(Drawable arg0) {
		 						
		 					}
		 					@Override
		 					public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom arg1) {
		 						targets.remove(this);
		 						updatePlayericon(bitmap,latLng,zoom);
		 					}
		 					@Override
		 					public void onBitmapFailed(Drawable arg0) {
		 						
		 						targets.remove(this);
		 					}
		 				};
		 				targets.add(target);
		 				Picasso.with(context).load(playersPoint.getImageUrl()).into(target);
		 			}
		 		}	
			}
		}
	}
	
	/**
	 * The copy keeps the points even if the caller's list is the shared BaiduMapUtils list that is
	 * refilled later. Lists with fewer than 2 or more than 20000 points are ignored. Each call
	 * adds another red polyline and redraws the user icon, reloading the avatar when a URL is set.
	 */
	public void moveIcon(List<CPLatLng> passCoors){
		if (passCoors == null ) {
            return;
        }
		//复制一份路径点
		List<CPLatLng> tempCoors = new ArrayList<CPLatLng>();
		for(int i=0;i<passCoors.size();i++){
			tempCoors.add(passCoors.get(i));
		}
        if( passCoors.size() >= 2 && passCoors.size() <= 20000 ){
        	//获取当前位置
        	currentLocation = tempCoors.get(passCoors.size()-1);
        	
        	//绘制地图路线
        	List<LatLng> polylines = new ArrayList<LatLng>();
            for(CPLatLng p : passCoors){
            	polylines.add(new LatLng(p.latitude, p.longitude));
            }
            // getOption returns the PolylineOptions built in BaiduMapUtils.init with width 24; its
            // colour and points are set here before it is added.
            PolylineOptions option = baiduMapUtils.getOption().color(Color.RED).points(polylines);
            baiduMap.addOverlay(option);
            //绘制地图跑步者图标
            setMapCenter(currentLocation, mZoom);
            if(userUrl!=null&&userUrl.length()>0){
            	drawBaiduUserIcon(currentLocation, mZoom, userUrl);
            }else{
            	updateUsericon2(currentLocation,mZoom);	
            }
       }
	}
	
	// set players icon
	private void updatePlayericon(Bitmap bitmap,LatLng latLng,int zoom){
		// The icon side is 80 px at zoom 17 and 40 px at any other zoom; the bitmap is scaled to
		// that square, then cropped to a circle. Player markers are not stored, so this class
		// never removes them.
		int mapIconWidth = 40;
		if(zoom==17){
			mapIconWidth = 80;
		}
		bitmap = Bitmap.createScaledBitmap(bitmap, mapIconWidth, mapIconWidth, false);
 		bitmap = BaiduMapUtils.createCircleImage(bitmap,mapIconWidth);
		  
 		//构建Marker图标
		BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(bitmap);
		//构建MarkerOption，用于在地图上添加Marker
  	    MarkerOptions ooA = new MarkerOptions().position(latLng).icon(bd);
  	    //在地图上添加Marker，并显示
  	    baiduMap.addOverlay(ooA);
	}
	
	// set user icon
	private void updateUsericon(Bitmap bitmap,CPLatLng center,int zoom){
		// Sized the same way as updatePlayericon, but the result replaces the single user marker
		// instead of adding another.
		int mapIconWidth = 40;
		if(zoom==17){
			mapIconWidth = 80;
		}
		bitmap = Bitmap.createScaledBitmap(bitmap, mapIconWidth, mapIconWidth, false);
 		bitmap = BaiduMapUtils.createCircleImage(bitmap,mapIconWidth);
		
		LatLng llA = new LatLng(center.latitude, center.longitude);
		//构建Marker图标
		BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(bitmap);
		//构建MarkerOption，用于在地图上添加Marker
  	    MarkerOptions ooA = new MarkerOptions().position(llA).icon(bd);
  	    //在地图上添加Marker，并显示
  	    if(marker!=null){
  	    	marker.remove();
  	    }
  	    marker = (Marker) baiduMap.addOverlay(ooA);
	}
	
	/**
	 * Picks user_head1 at zoom 17 and user_heads1 at any other zoom, then replaces the user
	 * marker.
	 */
	private void updateUsericon2(CPLatLng center,int zoom){
		BitmapDescriptor bd =null;
		if(zoom==17){
			bd = BitmapDescriptorFactory.fromResource(R.drawable.user_head1);
		}else{
			bd = BitmapDescriptorFactory.fromResource(R.drawable.user_heads1);
		}
		LatLng llA = new LatLng(center.latitude, center.longitude);
  	    MarkerOptions ooA = new MarkerOptions().position(llA).icon(bd);
	    if(marker!=null){
	    	marker.remove();
	    }
	    marker = (Marker) baiduMap.addOverlay(ooA);

	}
	
	/**
	 * Applies the zoom at once, without animation.
	 */
	public void setZoom(final int zoom){
		mZoom = zoom;
 	    MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build());
 	    baiduMap.setMapStatus(mapstatusupdate);
	}
	
	/**
	 * Animates to the centre; a null centre still updates mZoom but moves nothing.
	 */
	public void setMapCenter(CPLatLng center,int zoom){
		mZoom = zoom;
 	    if(center!=null){
 	    	MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(center.latitude, center.longitude)).zoom(zoom).build());
 	 		baiduMap.animateMapStatus(mapstatusupdate);
 	    }
	}

	public void onResume(){
		baiduMapView.onResume();
 	}
	
	public void onPause(){
		baiduMapView.onPause();
	}
	
	/**
	 * Destroys the route search as well as the map view; neither should be used after this.
	 */
	public void onDestory(){
		mRoutePlanSearch.destroy();
		baiduMapView.onDestroy();
	}
	
}
