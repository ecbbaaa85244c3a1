/*
 * Runs an AMap location client that polls every 10 seconds and sends each result three ways: a
 * broadcast with a readable summary, the wifi auto-close delegate, and longitude and latitude
 * strings stored in MyApplication. onCreate and onStartCommand both call startLocation, which
 * first stops the one shared client and then reconfigures it, so repeated start commands restart
 * updates instead of stacking them. onDestroy stops and destroys the client before the parent's
 * cleanup. The class also holds PopSelectmap, a popup that opens the AMap or Baidu map app for a
 * given place.
 */
package com.example.millennium_rider.alive;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.millennium_rider.R;
import com.example.millennium_rider.base.MyApplication;
import com.example.millennium_rider.databinding.PopselectmapBinding;
import com.example.millennium_rider.ui.HomePage.HomeActivity;
import com.jiubaisoft.library.utils.ToastUtil;

public class LocationService extends NotiService {
    /**
     * Gets every fix while mIsWifiCloseable is true. Its isUseful answer decides whether
     * onStartCommand initialises it.
     */
    private IWifiAutoCloseDelegate mWifiAutoCloseDelegate = new WifiAutoCloseDelegate();

    /**
     * Starts true and is only ever set to true in this class, so the delegate calls in the
     * listener run on every fix.
     */
    private boolean mIsWifiCloseable = true;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    public void onCreate() {
        super.onCreate();
        startLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // applyNotiKeepMech comes from NotiService and is paired with unApplyNotiKeepMech in
        // onDestroy.
        applyNotiKeepMech();

        if (mWifiAutoCloseDelegate.isUseful(this.getApplicationContext())) {
            mIsWifiCloseable = true;

            mWifiAutoCloseDelegate.initOnServiceStarted(this.getApplicationContext());
        }
        startLocation();
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent. The intent is not read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unApplyNotiKeepMech();
        stopLocation();
        // Stopping alone leaves the client reusable for a later startLocation, while onDestroy
        // here releases it for good.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 开始定位。
     */
    void startLocation() {
        // 停止定位
        stopLocation();
        // 初始化定位
        if (mLocationClient == null) {
            // The client is created on the first call only. Later calls reuse it after the stop
            // above, then give it fresh options and the same listener before starting again.
            mLocationClient = new AMapLocationClient(getApplicationContext());
        }

        // 初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(false);

        // 设置是否使用缓存定位
        mLocationOption.setLocationCacheEnable(false);

        // The interval is in milliseconds, so 10000 gives one fix about every 10 seconds, since
        // once-only mode is off.
        mLocationOption.setInterval(10000);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);

        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(locationListener);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    void stopLocation() {
        // Null before the first startLocation, which itself calls this method before creating the
        // client.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * Counts every listener callback, failed fixes included, for the life of this service
     * instance. The count appears in each broadcast text.
     */
    private int locationCount;

    /**
     * Registered on the client by startLocation. onLocationChanged runs for each fix or failure
     * the client reports.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        boolean gpsEnabled;
        LocationManager locationManager;

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Sent before the closeable check, so a broadcast goes out for every callback, whether
            // it succeeded or failed.
            sendLocationBroadcast(aMapLocation);

            // Returning here also skips storing the coordinates in MyApplication, which is only
            // reached while mIsWifiCloseable is true.
            if (!mIsWifiCloseable) {
                return;
            }

            // Error code 0 means the fix succeeded. On success the delegate gets mobile data
            // availability, and on failure it gets the error code and whether wifi is connected.
            if (aMapLocation.getErrorCode() == 0) {
                mWifiAutoCloseDelegate.onLocateSuccess(LocationService.this.getApplicationContext(), PowerManagerUtil.getInstance().isScreenOn(LocationService.this.getApplicationContext()),
                        NetUtil.getInstance().isMobileAva(LocationService.this.getApplicationContext()));
            } else {
                mWifiAutoCloseDelegate.onLocateFail(LocationService.this.getApplicationContext(), aMapLocation.getErrorCode(), PowerManagerUtil.getInstance().isScreenOn(LocationService.this.getApplicationContext()),
                        NetUtil.getInstance().isWifiCon(LocationService.this.getApplicationContext()));
            }
           // Coordinates are stored in MyApplication as strings through String.valueOf, so a
           // longitude of 116.397 is kept as "116.397".
           double longitude=aMapLocation.getLongitude();
           double latitude=aMapLocation.getLatitude();
            ((MyApplication) getApplication()).setLng(String.valueOf(longitude));
            ((MyApplication) getApplication()).setLat(String.valueOf(latitude));
            Log.i("TAG","longitude:"+longitude+",latitude："+latitude);
        }

        // Builds a text report with the running count and callback time, then broadcasts it as the
        // "result" extra of a location_in_background intent. Receivers must register for that
        // exact action string.
        private void sendLocationBroadcast(AMapLocation aMapLocation) {
            locationCount++;
            StringBuffer sb = new StringBuffer();
            long currentTimeMillis = System.currentTimeMillis();
            sb.append("定位完成" + " 第" + locationCount + "次\n");
            sb.append("回调时间: " + Utils.formatUTC(currentTimeMillis, null) + "\n");
            // A null location still produces a broadcast, with a failure line in place of the
            // location details.
            if (aMapLocation == null) {
                sb.append("定位失败：" + "location is null!!!!!!!");
            } else {
                sb.append(Utils.getLocationStr(aMapLocation));//定位相关信息
            }
            //发送定位广播
            Intent intent = new Intent("location_in_background");
            intent.putExtra("result", sb.toString());
            sendBroadcast(intent);
        }
    };

    /**
     * This is an inner, non-static class, so its click handlers call the enclosing service's
     * startActivity.
     */
    public class PopSelectmap extends PopupWindow {
        PopselectmapBinding binding;
        String  lng;
        String lat;
        String address;

        /**
         * init and setPopupWindow run before lng, lat and address are assigned. This works because
         * the click lambdas read those fields only when tapped.
         */
        public PopSelectmap(final Context context, String lng, String lat, String address) {
            super(context);
            init(context);
            setPopupWindow();
            this.lng=lng;
            this.lat=lat;
            this.address=address;
        }

        private void init(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.popselectmap, null);
            binding = PopselectmapBinding.bind(view);
            binding.gaode.setOnClickListener(v -> {
                // Both branches send the same navigation intent. When checkPackInfo reports the
                // AMap app missing, the launch is still tried, and a missing handler ends in a
                // toast instead of a crash.
                if (HomeActivity.checkPackInfo(context, "com.autonavi.minimap")){
                    // The address is percent-encoded with Uri.encode so spaces, Chinese text or an
                    // & in it cannot break the query. lat and lon are inserted unencoded.
                    Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=示例应用&lat="+lat+"&lon="+lng+"&dname="+Uri.encode(address)+"&dev=0&t=0"));
                    intent.setPackage("com.autonavi.minimap");
                    // NEW_TASK is needed because the activity is started from the service context
                    // rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dismiss();
                }else {
                    try {
                        Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=示例应用&lat="+lat+"&lon="+lng+"&dname="+Uri.encode(address)+"&dev=0&t=0"));
                        intent.setPackage("com.autonavi.minimap");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // Reached only if startActivity did not throw, so the popup stays open
                        // behind the toast when no map app handles the intent.
                        dismiss();
                    } catch (ActivityNotFoundException e) {
                        //未知原因没有调到高德地图
                        ToastUtil.showMessage(context, "您尚未安装高德地图", Toast.LENGTH_SHORT);
                    }
                }
            });
            binding.baidu.setOnClickListener(v -> {
                if (HomeActivity.checkPackInfo(context, "com.baidu.BaiduMap")){
                    Intent intent=new Intent();
                    // Only the encoded address is sent to Baidu, not lat and lng, so the place is
                    // found from the address text alone.
                    intent.setData(Uri.parse("baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address="+Uri.encode(address)));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dismiss();
                }else {
                    try {
                        Intent intent=new Intent();
                        intent.setData(Uri.parse("baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address="+Uri.encode(address)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dismiss();
                    } catch (ActivityNotFoundException e) {
                        //未知原因没有调到百度地图
                        ToastUtil.showMessage(context, "您尚未安装百度地图", Toast.LENGTH_SHORT);
                    }
                }
            });
        }


        private void setPopupWindow() {
            this.setContentView(binding.getRoot());
            this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            // Focusable lets the popup take key events such as back. With outside touches enabled
            // and a background drawable set, a tap outside the popup closes it.
            this.setFocusable(true);
            this.setAnimationStyle(R.style.DetailAnimation);
            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.setOutsideTouchable(true);
        }
    }
}
