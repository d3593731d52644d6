/*
 * Runs the home screen: a Baidu satellite map that centres on the device's location, a panorama
 * shortcut shown only when street panorama exists at that spot, and a bottom sheet listing live
 * scenic spots parsed from a bundled asset. Map loading drives location: onMapLoaded calls
 * locateIfPermitted, which starts the LocationClient or shows a rationale dialog that leads to an
 * RxPermissions request and onPermissionResult. Each accepted fix is written into the shared
 * MyApplication poi bean, drawn as the only marker and animated to, and then a background panorama
 * lookup posts a PanoramaEvent that panoramaEvent applies on the main thread. The
 * hasInitLastLocation and isFirstLocation flags are shared between the location callback and the
 * my-location button, while the pause and resume callbacks forward to the MapView and stop or
 * restart location and the orientation sensor.
 */
package com.valrenex.tnf.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.valrenex.net.net.AppExecutors;
import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.net.net.constants.Constant;
import com.valrenex.net.net.constants.FeatureEnum;
import com.valrenex.net.net.util.GsonUtil;
import com.valrenex.net.net.util.PublicUtil;
import com.valrenex.net.net.util.SharePreferenceUtils;
import com.valrenex.tnf.MyApplication;
import com.valrenex.tnf.callback.Callbacks;
import com.valrenex.tnf.data.AreaCodeCache;
import com.valrenex.tnf.databinding.FragmentHomeBinding;
import com.valrenex.tnf.event.BaseMessageEvent;
import com.valrenex.tnf.event.PanoramaEvent;
import com.valrenex.tnf.ui.activity.CompassActivity;
import com.valrenex.tnf.ui.activity.GPSRadarActivity;
import com.valrenex.tnf.ui.activity.GradienterActivity;
import com.valrenex.tnf.ui.activity.HometownListActivity;
import com.valrenex.tnf.ui.activity.PlayerActivity;
import com.valrenex.tnf.ui.activity.PoiPanoramaActivity;
import com.valrenex.tnf.ui.activity.SearchAddressActivity;
import com.valrenex.tnf.ui.activity.SubwayBusWebViewActivity;
import com.valrenex.tnf.ui.adapter.LiveListAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mubite.wxditu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yingyongduoduo.ad.config.AppConfig;

import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener, Callbacks.OrientationListener, OnLoadMoreListener, OnRefreshListener, BaiduMap.OnMapLoadedCallback {
    /**
     * Both permissions are requested together, but the checks below treat coarse location alone as
     * enough to locate.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Taken from the MapView in initView; most map methods here assume initView has already run.
     */
    private BaiduMap baiduMap;
    /**
     * Created lazily by the first startLoc call and reused after that, so the location listener is
     * registered once.
     */
    private LocationClient mLocationClient;
    private PanoramaRequest mPanoramaRequest;
    /**
     * Public so callers outside this fragment can read or change the sheet state; it is set in
     * initView.
     */
    public BottomSheetBehavior bottomSheet;
    /**
     * When true, the next fix is applied to the map. It starts true for the first fix, is cleared
     * after a fix is applied, and is set again by the my-location button.
     */
    private boolean hasInitLastLocation = true;
    /**
     * Only the first applied fix sets zoom 15; later fixes keep whatever zoom the user has.
     */
    private boolean isFirstLocation = true;
    private BMapManager mapManager = null;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LiveListAdapter adapter;
    private Callbacks orientationSensor;
    /**
     * Stays false until the first refusal, so the first denial never jumps to system settings.
     */
    private boolean locationPermissionRequested = false;
    /**
     * RxPermissions emits true only when every requested permission is granted. The
     * hasLocationPermission fallback lets a coarse-only grant still start location.
     */
    private void onPermissionResult(Boolean granted) {
        // On a refusal the flag is checked before it is set. The first refusal only records the
        // request, and from the second refusal on, a false rationale (the user chose not to be
        // asked again) sends the user to the app's settings page.
        if(granted || hasLocationPermission())
        {
            startLoc();
        }
        else
        {
            // 如果用户拒绝了权限，并勾选了“不再提醒”，那么 shouldShowRequestPermissionRationale() 会返回 false
            // 此时我们需要引导用户去手动开启
            if (locationPermissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                openAppSettings(context);
            }
            // 标记状态为已请求过
            locationPermissionRequested = true;
        }

    }
    /**
     * 获取定位权限
     */
    private void getLocationPermission() {
        // The subscription goes to addDisposable so the pending request can be disposed with the
        // fragment's other disposables.
        addDisposable(new RxPermissions(this.requireActivity()).request(LOCATION_PERMISSIONS).subscribe(this::onPermissionResult));
    }

    /**
     * Only the finish callback acts: it keeps zoom levels above 18 behind the paywall.
     */
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Example: pinching to zoom 19 with MAP_VR unavailable and payment required animates
            // back to zoom 15 and shows the VIP dialog. At 18 or below nothing happens.
            if (mapStatus.zoom > 18) {
                // A NumberFormatException from the CacheUtils checks is swallowed, which leaves
                // the zoom as the user set it.
                try {
                    if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                        baiduMap.animateMapStatus(MapStatusUpdateFactory
                                .zoomTo(15));
                        showVipDialog();
                    }
                } catch (NumberFormatException e) {
                }
            }
        }
    };
    /**
     * 放大
     */
    public void zoomIn() {
        // Zooms one step only while below the map's maximum, so a tap at the limit starts no
        // animation.
        float maxZoomLevel = baiduMap.getMaxZoomLevel();
        if (maxZoomLevel > baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    /**
     * 缩小
     */
    public void zoomOut() {
        // Zooms one step only while above the map's minimum.
        float minZoomLevel = baiduMap.getMinZoomLevel();
        if (minZoomLevel < baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }
    /**
     * 切换卫星地图view
     */
    public void setMapType(int type) {
        baiduMap.setMapType(type);
    }

    /**
     * 切换实时交通
     */
    public void toggleTraffic() {
        // The icon's selected state is the only record of the traffic layer: it is flipped first
        // and then copied to the map.
        binding.ivTraffic.setSelected(!binding.ivTraffic.isSelected());
        baiduMap.setTrafficEnabled(binding.ivTraffic.isSelected());
    }

    /**
     * 跳转到系统的应用详情页
     */
    public void openAppSettings(final Context context) {
        // Opens this package's system details page as a new task; if no activity can handle the
        // intent, a toast is shown instead.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "请前往系统设置页开启存储权限！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始定位
     */
    public void startLoc() {
        // Client, options, layer configuration and listener are set up only on the first call.
        // Later calls just restart the existing client.
        if (mLocationClient == null) {
            //声明LocationClient类
            mLocationClient = new LocationClient(requireActivity().getApplicationContext());
            //配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
            LocationClientOption option = new LocationClientOption();

            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //可选，设置定位模式，默认高精度
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备
            option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
            // The scan span of 30000 ms asks for repeated fixes, but the listener stops the client
            // after each fix it handles, so each start normally yields one applied fix.
            option.setOpenGps(true);
            // 可选，默认false,设置是否使用gps
            option.setScanSpan(30000);
            //可选，默认0即仅定位一次，如果设置需要>=1000
            option.setIsNeedAltitude(true);
            //可选，设置是否需要海拔高度信息，默认不需要，除基础定位版本都可用
            option.setIsNeedAddress(true);
            //可选，设置是否需要地址信息
            option.setIsNeedLocationDescribe(true);
            //可选，是否需要位置描述信息，默认为不需要，在基础定位版本都可用
            option.setLocationNotify(true);
            //可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
            option.setNeedDeviceDirect(true);
            //可选，设置是否需要设备方向
            //设置定位图层配置
            MyLocationConfiguration config = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL,
                    true,null,
                    Integer.MIN_VALUE,Integer.MIN_VALUE);
            // Configures the my-location layer in NORMAL mode with direction enabled and no custom
            // icon.
            baiduMap.setMyLocationConfiguration(config);
            //注册监听函数
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // A null result is ignored and the client is not stopped, so it keeps running.
                    if (location == null) {
                        return;
                    }

                    // Fixes arriving when neither flag is set are not applied, and only the stop
                    // call at the end runs.
                    if (hasInitLastLocation || isFirstLocation) {
                        // A zero or Double.MIN_VALUE coordinate counts as no real fix.
                        // location_permission is stored as false and the method returns before
                        // stop, so the client keeps running and retries at the scan span.
                        if (location.getLatitude() == 0 || location.getLongitude() == 0 ||
                                location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                            SharePreferenceUtils.put("location_permission", false);
                            return;
                        }
                        SharePreferenceUtils.put("location_permission", true);
                        // The shared poi bean holds the last applied fix; the my-location button
                        // and the panorama button read their coordinates from it.
                        MyApplication.getPoiBean().setLongitude(location.getLongitude());
                        MyApplication.getPoiBean().setLatitude(location.getLatitude());
                        MyApplication.getPoiBean().setName("我的位置");
                        MyApplication.getPoiBean().setCity(location.getCity());
                        Address retAddr = location.getAddress();
                        // Only the first four characters of a non-empty adcode are cached as the
                        // city code, e.g. an adcode of six digits keeps its first four.
                        if (retAddr != null && !TextUtils.isEmpty(retAddr.adcode))
                            AreaCodeCache.saveCityCode(retAddr.adcode.substring(0, 4));
                        TextView tv = binding.includeBottom.findViewById(R.id.tvAddress);
                        tv.setText(location.getAddrStr());
                        // The builder gets only a target and, on the first fix, a zoom, so later
                        // fixes pan without changing the zoom.
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(new LatLng(location.getLatitude(), location.getLongitude()));
                        //设置缩放中心点；缩放比例；
                        if (isFirstLocation) {
                            builder.zoom(15f);
                            isFirstLocation = false;

                        }
                        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_center);
                        MarkerOptions option = new MarkerOptions().position(point).icon(bd);
                        // Clearing first keeps exactly one location marker on the map, but it also
                        // removes any other overlay.
                        baiduMap.clear();
                        baiduMap.addOverlay(option);
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        // Clearing this flag and, on the first fix, isFirstLocation makes later
                        // callbacks skip the map update until the my-location button sets the flag
                        // again.
                        hasInitLastLocation = false;

                        // The panorama lookup uses the same coordinates that were just applied.
                        fetchPanoramaInfo(location.getLongitude(), location.getLatitude());
                    }
                    // Reached after any non-null fix, whether it was applied or skipped, but not
                    // after the invalid-coordinate return above.
                    mLocationClient.stop();
                }
            });

            //给LocationClient类绑定option配置定位SDK各配置参数
            mLocationClient.setLocOption(option);
        }

        // Runs on every call, including the first, after setup.
        mLocationClient.start();
    }

    /**
     * The lookup runs on the network IO executor, so the posted event arrives off the main thread;
     * panoramaEvent is subscribed in MAIN mode to touch the view.
     */
    private void fetchPanoramaInfo(double longitude, double latitude) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    // Longitude comes before latitude here, matching the parameter order of this
                    // method.
                    BaiduPanoData result = mPanoramaRequest.getPanoramaInfoByLatLon(longitude, latitude);
                    result.hasStreetPano();
                    BaseMessageEvent event = new PanoramaEvent();
                    event.success = result.hasStreetPano();
                    event.result = result.getPid();
                    // Any exception, including from a failed request, is only printed and no event
                    // is posted, so the panorama icon keeps its previous visibility.
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 判断是否有定位权限
     */
    public boolean hasLocationPermission() {
        // Below Android M permissions are granted at install time, so the method returns true.
        // From M on, only coarse location is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isCoarse = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            return isCoarse;
        }
        return true;
    }

    /**
     * Unlike hasLocationPermission, this accepts either coarse or fine. Without either it shows
     * the rationale dialog, whose confirm button starts the permission request.
     */
    public void locateIfPermitted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isCoarse = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean isFine = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (isCoarse || isFine) {
                startLoc();
            } else {
                showPermissionRationale();
            }
        } else {
            startLoc();
        }
    }


    /**
     * 初始化百度全景的 BMapManager
     */
    public void initMapManager(Context context) {
        // The manager is created once and kept; init is called again on every invocation with an
        // empty state listener, and a false result shows a long toast.
        if (mapManager == null) {
            mapManager = new BMapManager(context);
        }
        boolean isSuccess = mapManager.init(state -> {

        });
        if (!isSuccess) {
            Toast.makeText(MyApplication.getInstance().getApplicationContext(), "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The panorama manager is initialised from the activity's application context before the
     * superclass's onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initMapManager(getActivity().getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the MapView after the superclass teardown. Unregistering only when registered
        // avoids unregistering a subscriber that EventBus does not hold.
        binding.mapView.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Fired once the map has loaded; location work starts here and not in initView.
     */
    @Override
    public void onMapLoaded() {
        // 隐藏地图自带的 logo 或缩放控件
        View view = binding.mapView.getChildAt(1);
        if (view != null && (view instanceof ImageView || view instanceof ZoomControls)) {
            view.setVisibility(View.INVISIBLE);
        }
        // Sets a global flag that the map is ready before location starts, so readers of Constant
        // see it set once the first fix can arrive.
        Constant.IS_INIT_MAP = true;
        locateIfPermitted();
    }

    @Override
    public void onPause() {
        binding.mapView.onPause();
        // Location is stopped only if the client exists and is running; before the first startLoc
        // the client is null.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        // The my-location layer and the orientation sensor are switched off with the page and
        // switched back on in onResume.
        baiduMap.setMyLocationEnabled(false);
        orientationSensor.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        binding.mapView.onResume();
        // Restarts only an existing client; if startLoc has not run yet, location still waits for
        // onMapLoaded.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        baiduMap.setMyLocationEnabled(true);
        orientationSensor.start();
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state is saved into the same bundle that onViewCreated later passes to
        // MapView.onCreate.
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // Views, map and list are set up here; orientationSensor and baiduMap must exist before
        // onResume and onPause use them.
        mPanoramaRequest = PanoramaRequest.getInstance(requireActivity());
        orientationSensor = new Callbacks(requireActivity());
        orientationSensor.setOnOrientationListener(this);
        refreshLayout = binding.includeBottom.findViewById(R.id.refreshLayout);
        recyclerView = binding.includeBottom.findViewById(R.id.recyclerView);
        binding.includeBottom.findViewById(R.id.cardSearch).setOnClickListener(this);
        binding.ivBottomArrow.setOnClickListener(this);
        binding.ivSubway.setOnClickListener(this);
        binding.ivBus.setOnClickListener(this);
        binding.ivTraffic.setOnClickListener(this);
        binding.ivDrawer.setOnClickListener(this);
        binding.ivMyLocation.setOnClickListener(this);
        binding.ivPanorama.setOnClickListener(this);
        binding.tvZoomIn.setOnClickListener(this);
        binding.tvZoomOut.setOnClickListener(this);
        binding.includeBottom.findViewById(R.id.tvCompass).setOnClickListener(this);
        binding.includeBottom.findViewById(R.id.tvLive).setOnClickListener(this);
        binding.includeBottom.findViewById(R.id.llMore).setOnClickListener(this);
        binding.includeBottom.findViewById(R.id.cardBus).setOnClickListener(this);
        binding.includeBottom.findViewById(R.id.cardSubway).setOnClickListener(this);
        binding.includeBottom.findViewById(R.id.bottomCardChina).setOnClickListener(this);
        binding.includeBottom.findViewById(R.id.bottomCardWorld).setOnClickListener(this);
        binding.includeBottom.findViewById(R.id.bottomCardVR).setOnClickListener(this);
        binding.includeBottom.findViewById(R.id.bottomCardCompass).setOnClickListener(this);

        binding.includeBottom.findViewById(R.id.bottomCardGPS).setOnClickListener(this);
        binding.includeBottom.findViewById(R.id.bottomCardLevel).setOnClickListener(this);


        // The live entry and the search options are shown or hidden by AppConfig flags, and the
        // panorama button starts hidden until a PanoramaEvent reports street panorama.
        binding.includeBottom.findViewById(R.id.tvLive).setVisibility(AppConfig.isShowLive() ? View.VISIBLE : View.GONE);
        binding.ivPanorama.setVisibility(View.GONE);
        // 隐藏缩放控件
        binding.mapView.showZoomControls(false);
        baiduMap = binding.mapView.getMap();
        // The map opens in satellite mode; the drawer button cycles away from it.
        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        baiduMap.setOnMapLoadedCallback(this);
        binding.llSearchOption.setVisibility(AppConfig.isShowSearchOption() ? View.VISIBLE : View.INVISIBLE);
        binding.tvTitle.setText(AppConfig.getHomeTitle(requireActivity()));
        ImageView ivMoreArrow = binding.includeBottom.findViewById(R.id.ivMoreArrow);
        bottomSheet = BottomSheetBehavior.from(binding.llBottomSheet);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The arrow points down only when the sheet is fully expanded and up in every
                // other state.
                ivMoreArrow.setImageResource(newState == BottomSheetBehavior.STATE_EXPANDED ? R.mipmap.arrow_down : R.mipmap.arrow_up);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Acts only while the sheet moves between collapsed (0) and hidden (-1). The
                // translation simplifies to -slideOffset × height: with a height of 100, an offset
                // of -0.5 moves the search options down 50, and -1 moves them down by their full
                // height.
                if (-1 <= slideOffset && 0 >= slideOffset) {
                    Log.e("MapFragment", "slideOffset = " + slideOffset);
                    float viewHeight = getResources().getDimension(R.dimen.bottom_search_option_height);
                    binding.llSearchOption.setTranslationY(viewHeight + (-1 - slideOffset) * viewHeight);
                }
            }

        });
        initList();
        loadLiveSpots();
    }

    /**
     * A one-column grid acts as a plain list. Load-more stays off until a load returns at least 20
     * spots.
     */
    private void initList() {
        adapter = new LiveListAdapter(getActivity());
        adapter.setOnItemClickListener(this::openLivePlayer);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The asset is read and parsed on the IO scheduler and delivered on the main thread. The
     * loading indicator is hidden on completion or error, and the disposable is kept so the work
     * can be disposed with the fragment.
     */
    private void loadLiveSpots() {
        Observable.create(this::readLiveSpots)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ScenicSpotVO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        HomeFragment.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNext(List<ScenicSpotVO> t) {
                        onLiveSpotsLoaded(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Reads live.txt from assets and emits the parsed list once before completing, so each
     * subscription rereads the whole file.
     */
    private void readLiveSpots(ObservableEmitter<List<ScenicSpotVO>> emitter) {
        String content = PublicUtil.readAssets(requireActivity(), "live.txt");
        List<ScenicSpotVO> spots = GsonUtil.fromJson(content, new com.google.gson.reflect.TypeToken<List<ScenicSpotVO>>() {
        }.getType());
        emitter.onNext(spots);
        emitter.onComplete();
    }

    private void onLiveSpotsLoaded(List<ScenicSpotVO> data) {
        // A null or empty result leaves the current list untouched, yet both refresh and load-more
        // are finished either way so their indicators stop.
        if (data != null && !data.isEmpty()) {
            adapter.setScenicSpots(data);
            // Example: 25 spots enable load-more and 12 disable it; since loading more rereads the
            // same asset, the list is replaced, not extended.
            refreshLayout.setEnableLoadMore(data.size() >= 20);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Only VIP spots are gated, and only when payment is required and MAP_VR cannot be used; any
     * other spot opens the player directly.
     */
    private void openLivePlayer(ScenicSpotVO vo) {
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog();
            return;
        }
        PlayerActivity.start(requireActivity(), vo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void panoramaEvent(PanoramaEvent event) {
        // Shows the panorama button only when the lookup found street panorama at the last applied
        // fix.
        binding.ivPanorama.setVisibility(event.success ? View.VISIBLE : View.GONE);
    }

    /**
     * Both load-more and pull-to-refresh reload the full asset list.
     */
    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        loadLiveSpots();
    }


    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        loadLiveSpots();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.mapView.onCreate(getActivity(), savedInstanceState);
    }

    @Override
    public boolean useEventBus() {
        // Returning true asks the base fragment to register this fragment with EventBus so
        // panoramaEvent receives events.
        return true;
    }

    /**
     * 显示定位权限申请说明
     */
    private void showPermissionRationale() {
        // Confirming starts the permission request and cancelling does nothing, so the same action
        // can be retried later.
        showConfirmDialog("权限申请", "请您授予应用获得位置权限，用于地图定位、导航、搜索功能，否则您可能无法正常使用。", "去申请", "暂不", new com.valrenex.tnf.common.widget.dialog.DialogCallback() {
            @Override
            public void onConfirm() {
                getLocationPermission();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 starts location whatever the result code is, relying on startLoc to
        // reuse or create the client.
        if (requestCode == 111) {
            startLoc();
        }
    }

    @Override
    public void onOrientationChanged(float orientation) {
        // The guard covers the time before initView has assigned the map.
        if (baiduMap != null) {
            baiduMap.getLocationData();
        }
    }

    @Override
    public void onClick(View v) {
        // The location-dependent entries check the coarse permission first and show the rationale
        // dialog instead of opening their screen. The China, World, VR and level entries open
        // without that check.
        switch (v.getId()) {
            case R.id.cardSearch: {
                if (!hasLocationPermission()) {
                    showPermissionRationale();
                    break;
                }
                SearchAddressActivity.start(requireActivity());
            }
            break;
            case R.id.ivMyLocation:
                if (!hasLocationPermission()) {
                    showPermissionRationale();
                    break;
                }
                // Setting the flag makes the next fix re-centre the map and redraw the marker.
                hasInitLastLocation = true;
                // With a client, the map pans at once to the last stored fix while the new fix is
                // awaited. Without one, the normal permission and start path runs.
                if (mLocationClient != null) {
                    mLocationClient.start();
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(new LatLng(MyApplication.getInstance().getPoiBean().getLatitude(),
                            MyApplication.getInstance().getPoiBean().getLongitude()));
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else {
                    locateIfPermitted();
                }
                break;
            case R.id.ivSubway:
            case R.id.cardSubway:
                if (!hasLocationPermission()) {
                    showPermissionRationale();
                    break;
                }
                // The subway screen is opened with 2 and the bus screen with 1.
                SubwayBusWebViewActivity.start(requireActivity(), 2);
                break;
            case R.id.ivBus:
            case R.id.cardBus:
                if (!hasLocationPermission()) {
                    showPermissionRationale();
                    break;
                }
                SubwayBusWebViewActivity.start(requireActivity(), 1);
                break;
            case R.id.bottomCardChina:
                HometownListActivity.start(requireActivity(), "baidu", false);
                break;
            case R.id.bottomCardWorld:
                HometownListActivity.start(requireActivity(), "google", false);
                break;
            case R.id.bottomCardVR:
                HometownListActivity.start(requireActivity(), "720yun", false);
                break;
            case R.id.bottomCardCompass: {
                if (!hasLocationPermission()) {
                    showPermissionRationale();
                    // Returning here has the same effect as break, since nothing follows the
                    // switch.
                    return;
                }
                startActivity(new Intent(requireActivity(), CompassActivity.class));
            }
            break;
            case R.id.bottomCardGPS:
            case R.id.tvCompass: {
                if (!hasLocationPermission()) {
                    showPermissionRationale();
                    return;
                }
                startActivity(new Intent(requireActivity(), GPSRadarActivity.class));
            }
            break;
            case R.id.bottomCardLevel: {
                startActivity(new Intent(requireActivity(), GradienterActivity.class));
            }
            break;
            case R.id.tvLive:
                // The live entry only ever expands the sheet, while llMore toggles it between
                // expanded and collapsed.
                if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.llMore:
                if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.ivTraffic:
                toggleTraffic();
                break;
            case R.id.ivDrawer:
                // Steps the map type down by one and falls back to satellite when the result is
                // zero or less; for example, a current type of 1 gives 0, so satellite is chosen.
                int type = baiduMap.getMapType() - 1;
                setMapType(type > 0 ? type : BaiduMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.tvZoomIn:
                zoomIn();
                break;
            case R.id.tvZoomOut:
                zoomOut();
                break;
            case R.id.ivBottomArrow:
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.ivPanorama:
                // Opens the panorama at the coordinates and name held in the shared poi bean,
                // which is the last applied fix.
                PoiPanoramaActivity.start(requireActivity(), MyApplication.poiBean.getLatitude(), MyApplication.poiBean.getLongitude(), MyApplication.poiBean.getName());
                break;
            default:
                break;
        }
    }


}
