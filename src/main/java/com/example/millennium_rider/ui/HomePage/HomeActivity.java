/*
 * Drives the rider's home screen: five order tabs, an on-duty switch, a scrolling notice strip,
 * and the permission and GPS prompts around them. Each tab click clears the one shared list,
 * attaches that tab's adapter, sets tabIndex and asks HomePresenter for page 1. The presenter
 * answers through the HomeContract.View callbacks, and orderlist() branches on the current
 * tabIndex to append rows and wire that adapter's buttons to orderstate requests. The fields page,
 * isfirst and isrefresh carry the paging state from each request to its reply. Each popup dims the
 * window to alpha 0.3 and registers this activity as its dismiss listener. Each refused prompt or
 * permission ends in showWaringDialog().
 */
package com.example.millennium_rider.ui.HomePage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.millennium_rider.R;
import com.example.millennium_rider.Utils.PopupDialog;
import com.example.millennium_rider.View.LoadBottomView;
import com.example.millennium_rider.View.RefreshHeadView;
import com.example.millennium_rider.adapter.GiveorderAdapter;
import com.example.millennium_rider.adapter.TakeorderAdapter;
import com.example.millennium_rider.adapter.WaitorderAdapter;
import com.example.millennium_rider.alive.LocationService;
import com.example.millennium_rider.base.MyApplication;
import com.example.millennium_rider.bean.BaseBean;
import com.example.millennium_rider.bean.HelpBean;
import com.example.millennium_rider.bean.OrderlistBean;
import com.example.millennium_rider.bean.RuleBean;
import com.example.millennium_rider.bean.UserBean;
import com.example.millennium_rider.databinding.ActivityHomeBinding;
import com.example.millennium_rider.databinding.PopruleBinding;
import com.example.millennium_rider.databinding.PopselectmapBinding;
import com.example.millennium_rider.pop.TakecodePop;
import com.example.millennium_rider.ui.HomePage.MVP.HomeContract;
import com.example.millennium_rider.ui.HomePage.MVP.HomePresenter;
import com.example.millennium_rider.ui.mine.MineActivity;
import com.example.millennium_rider.ui.orderdetail.OrderdetailActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.jiubaisoft.library.utils.SPUtils;
import com.jiubaisoft.library.utils.StatusBarUtil;
import com.jiubaisoft.library.utils.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity<HomePresenter> implements HomeContract.View, PopupWindow.OnDismissListener {
    /**
     * Builder reused by opengps() for the GPS prompt; onResume() also builds a dialog from it and
     * closes it at once.
     */
    AlertDialog.Builder dialog;
    /**
     * gpsEnabled holds the result of the last GPS provider check, which opengps() refreshes each
     * time it runs.
     */
    boolean jujue = false, gpsEnabled = false;
    LocationManager locationManager;
    String userToken;
    /**
     * waitorderAdapter serves tab 1. waitorderAdapter1 serves tabs 4 and 5 and is rebuilt on each
     * click of those tabs with mode 4 or 5, so orderlist() notifies whichever instance is attached
     * at that moment.
     */
    WaitorderAdapter waitorderAdapter, waitorderAdapter1;
    TakeorderAdapter takeorderAdapter;
    GiveorderAdapter giveorderAdapter;
    /**
     * tabIndex picks the tab (1 tvWait, 2 tvTaken, 3 tvGive, 4 tvOver, 5 tvCancel) and is read
     * again when the reply arrives. page is 1-based with a fixed size of 10. It is reset to 1 on a
     * tab switch, on resume, on refresh and after an order state change, and it rises by one per
     * load-more.
     */
    int tabIndex = 1, page = 1;
    /**
     * While isfirst is true, the next orderlist response empties the list before adding rows. That
     * stops a reply after a tab switch from being appended to rows left over from the old tab; a
     * reply to a request sent before the switch is not shown at all (HomePresenter.orderlist).
     */
    boolean isfirst = true, loadmore = true;
    /**
     * One list object backs all four adapters, so clearing or filling it changes whichever adapter
     * is attached; rows of the old tab have to be cleared before another adapter would show them.
     */
    List<OrderlistBean.DataDTO.ListDTO> list;
    TakecodePop takecodePop;
    /**
     * Rider level from getuserinfo(), 1 until the first reply arrives; it is passed to Poprule to
     * pick its badge.
     */
    int level = 1;
    /**
     * Set only by pull-to-refresh; the next orderlist() reply then shows a success toast, empties
     * the list and clears the flag again.
     */
    boolean isrefresh = false;
    /**
     * Sent as the code argument of the orderstate requests made by take, refuse, istake and
     * isover; it is reset to empty after every orderstate and fail reply.
     */
    String code = "";
    ActivityHomeBinding binding;

    @Override
    public HomePresenter binPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        binding.refresh.setBottomView(new LoadBottomView(this));

        binding.refresh.setHeaderView(new RefreshHeadView(this));
        // An absent token reads as an empty string and is still sent with every presenter request.
        userToken = (String) SPUtils.get(this, "userToken", "");
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // The builder has to exist before opengps(), which configures and shows it.
        dialog = new AlertDialog.Builder(this);
        opengps();
        // Location is checked first. The notification prompt only appears here when both location
        // permissions are granted; otherwise quanxian() chains to the notification request after a
        // full location grant.
        if (!XXPermissions.isGranted(this, Permission.ACCESS_BACKGROUND_LOCATION) || !XXPermissions.isGranted(this, Permission.ACCESS_COARSE_LOCATION)){
            new AlertDialog.Builder(this).setTitle("提示").setCancelable(false).setMessage("请打开位置权限并选择始终允许，以使用星途骑手端全部功能").setPositiveButton("开始授权", (dialogInterface, i) -> {
                quanxian();
            }).setNegativeButton("取消", (dialogInterface, i) -> {
                showWaringDialog(1);
            }).show();
        }else {
            if (!XXPermissions.isGranted(this, Permission.NOTIFICATION_SERVICE)) {
                new AlertDialog.Builder(this).setTitle("提示").setCancelable(false).setMessage("请打开通知权限，以免无法及时接单").setPositiveButton("开始授权", (dialogInterface, i) -> {
                    quanxian1();
                }).setNegativeButton("取消", (dialogInterface, i) -> {
                    showWaringDialog(1);
                }).show();
            }
        }
        // The location service starts whatever the permission answers turn out to be, because the
        // prompts above are shown without waiting for a choice.
        startLocationService();

        // Requests the first 10 notices for the marquee; the reply arrives in notice().
        mPresenter.notice("5", 1, 10);

        // The order list itself is not requested here: onResume() runs after onCreate() and loads
        // page 1 of tab 1.
        list = new ArrayList<>();
        waitorderAdapter = new WaitorderAdapter(this, list, 1);
        takeorderAdapter = new TakeorderAdapter(this, list);
        giveorderAdapter = new GiveorderAdapter(this, list);
        waitorderAdapter1 = new WaitorderAdapter(this, list, 4);
        binding.rvOrder.setLayoutManager(new LinearLayoutManager(this));
        // Tab 1 is the default, matching the initial tabIndex of 1.
        binding.rvOrder.setAdapter(waitorderAdapter);

        binding.notice.setTextStyle(14, Typeface.BOLD, getResources().getColor(R.color.yellow));
        binding.notice.setMaxLines(1);
        //文字跳转间隔状态
        binding.notice.setAnimTime(200);
        binding.notice.setTextStillTime(3000);


        click();
        initRefresh();
    }

    private void initRefresh() {
        binding.refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1 and empties the list (and the rows shown) at
                // once. The response clears it again through isfirst and isrefresh.
                page = 1;
                isfirst = true;
                isrefresh = true;
                list.clear();
                binding.rvOrder.getAdapter().notifyDataSetChanged();
                mPresenter.orderlist(userToken, tabIndex, page, 10);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more leaves isfirst false, so the reply is appended: with 10 rows shown,
                // page 2 brings rows 11 to 20 in behind them.
                page += 1;
                mPresenter.orderlist(userToken, tabIndex, page, 10);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 101 is only scanned here. An entry other than PERMISSION_GRANTED means a
        // denied permission, and nothing else follows from it.
        if (requestCode == 101) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {

                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The token is read again, so a token saved while this screen was in the background is
        // used for every request below.
        userToken = (String) SPUtils.get(this, "userToken", "");
        mPresenter.checktoken(userToken);
        mPresenter.getuserinfo(userToken);

        // Every return to the screen reloads page 1 of the current tab. isfirst makes the reply
        // replace the list, and isrefresh false keeps the refresh toast from showing.
        page = 1;
        isfirst = true;
        isrefresh = false;
        mPresenter.orderlist(userToken, tabIndex, page, 10);

        if (dialog != null) {
            dialog.show().dismiss();
        }
        // The notice marquee only scrolls while the activity is in front; onPause() stops it.
        binding.notice.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();

        binding.notice.stopAutoScroll();
    }

    public void setFocus() {
        binding.notice.requestFocus();
    }

    public void click() {

        // The avatar and the name label both open MineActivity.
        binding.ivMy.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, MineActivity.class));
        });
        binding.tvMy.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, MineActivity.class));
        });
        // The switch has already toggled when this runs, so isChecked() is the state the rider
        // asked for. Without both location permissions the location prompt is shown instead, and
        // without notification permission the notification prompt; no duty request is sent in
        // either case.
        binding.swTake.setOnClickListener((view) -> {
            if (XXPermissions.isGranted(this, Permission.ACCESS_BACKGROUND_LOCATION) && XXPermissions.isGranted(this, Permission.ACCESS_COARSE_LOCATION)){
                if (!XXPermissions.isGranted(this, Permission.NOTIFICATION_SERVICE)) {
                    new AlertDialog.Builder(this).setTitle("提示").setCancelable(false).setMessage("请打开通知权限，以免无法及时接单").setPositiveButton("开始授权", (dialogInterface, i) -> {
                        quanxian1();
                    }).setNegativeButton("取消", (dialogInterface, i) -> {
                        showWaringDialog(1);
                    }).show();
                } else {
                    // Confirming sends the switch's new state: duty 1 when checked and duty 0 when
                    // unchecked.
                    PopupDialog.create(HomeActivity.this, "      ", "是否确定修改接单状态", "确定", dialogInterface -> {
                        if (binding.swTake.isChecked()) {
                            mPresenter.duty(userToken, 1);
                        } else {
                            mPresenter.duty(userToken, 0);
                        }
                    }, "取消", dialogInterface -> {
                        // Cancelling flips the switch back to the state it had before the tap.
                        binding.swTake.setChecked(!binding.swTake.isChecked());
                    }, true, true, false).show();
                }
            }else {
                new AlertDialog.Builder(this).setTitle("提示").setCancelable(false).setMessage("请打开位置权限并选择始终允许，以使用星途骑手端全部功能").setPositiveButton("开始授权", (dialogInterface, i) -> {
                    quanxian();
                }).setNegativeButton("取消", (dialogInterface, i) -> {
                    showWaringDialog(1);
                }).show();
            }
        });
        // Each tab handler runs the same steps. It clears the shared list, attaches the tab's
        // adapter, goes back to page 1, and sets tabIndex and isfirst before the request so the
        // reply is routed to this tab and replaces the list. It then restyles the tabs: the chosen
        // one gets size 15, the login_button background and white text, and the other four get
        // size 13, a white background and black text.
        binding.tvTaken.setOnClickListener((view) -> {
            list.clear();
            binding.rvOrder.setAdapter(takeorderAdapter);
            page = 1;
            tabIndex = 2;
            isfirst = true;
            mPresenter.orderlist(userToken, tabIndex, page, 10);
            binding.tvTaken.setTextSize(15);
            binding.tvTaken.setBackgroundResource(R.drawable.login_button);
            binding.tvTaken.setTextColor(getResources().getColor(R.color.white));
            binding.tvWait.setTextSize(13);
            binding.tvWait.setBackgroundResource(R.color.white);
            binding.tvWait.setTextColor(getResources().getColor(R.color.black));
            binding.tvGive.setTextSize(13);
            binding.tvGive.setBackgroundResource(R.color.white);
            binding.tvGive.setTextColor(getResources().getColor(R.color.black));
            binding.tvOver.setTextSize(13);
            binding.tvOver.setBackgroundResource(R.color.white);
            binding.tvOver.setTextColor(getResources().getColor(R.color.black));
            binding.tvCancel.setTextSize(13);
            binding.tvCancel.setBackgroundResource(R.color.white);
            binding.tvCancel.setTextColor(getResources().getColor(R.color.black));
        });
        binding.tvWait.setOnClickListener((view) -> {
            list.clear();
            binding.rvOrder.setAdapter(waitorderAdapter);
            page = 1;
            tabIndex = 1;
            isfirst = true;
            mPresenter.orderlist(userToken, tabIndex, page, 10);
            binding.tvWait.setTextSize(15);
            binding.tvWait.setBackgroundResource(R.drawable.login_button);
            binding.tvWait.setTextColor(getResources().getColor(R.color.white));
            binding.tvTaken.setTextSize(13);
            binding.tvTaken.setBackgroundResource(R.color.white);
            binding.tvTaken.setTextColor(getResources().getColor(R.color.black));
            binding.tvGive.setTextSize(13);
            binding.tvGive.setBackgroundResource(R.color.white);
            binding.tvGive.setTextColor(getResources().getColor(R.color.black));
            binding.tvOver.setTextSize(13);
            binding.tvOver.setBackgroundResource(R.color.white);
            binding.tvOver.setTextColor(getResources().getColor(R.color.black));
            binding.tvCancel.setTextSize(13);
            binding.tvCancel.setBackgroundResource(R.color.white);
            binding.tvCancel.setTextColor(getResources().getColor(R.color.black));
        });
        binding.tvGive.setOnClickListener((view) -> {
            list.clear();
            binding.rvOrder.setAdapter(giveorderAdapter);
            page = 1;
            tabIndex = 3;
            isfirst = true;
            mPresenter.orderlist(userToken, tabIndex, page, 10);
            binding.tvGive.setTextSize(15);
            binding.tvGive.setBackgroundResource(R.drawable.login_button);
            binding.tvGive.setTextColor(getResources().getColor(R.color.white));
            binding.tvTaken.setTextSize(13);
            binding.tvTaken.setBackgroundResource(R.color.white);
            binding.tvTaken.setTextColor(getResources().getColor(R.color.black));
            binding.tvWait.setTextSize(13);
            binding.tvWait.setBackgroundResource(R.color.white);
            binding.tvWait.setTextColor(getResources().getColor(R.color.black));
            binding.tvOver.setTextSize(13);
            binding.tvOver.setBackgroundResource(R.color.white);
            binding.tvOver.setTextColor(getResources().getColor(R.color.black));
            binding.tvCancel.setTextSize(13);
            binding.tvCancel.setBackgroundResource(R.color.white);
            binding.tvCancel.setTextColor(getResources().getColor(R.color.black));
        });
        binding.tvOver.setOnClickListener((view) -> {
            list.clear();
            // A new adapter in mode 4 replaces the one that tab 5 may have left in
            // waitorderAdapter1.
            waitorderAdapter1 = new WaitorderAdapter(this, list, 4);
            binding.rvOrder.setAdapter(waitorderAdapter1);
            page = 1;
            tabIndex = 4;
            isfirst = true;
            loadmore = true;
            mPresenter.orderlist(userToken, tabIndex, page, 10);
            binding.tvOver.setTextSize(15);
            binding.tvOver.setBackgroundResource(R.drawable.login_button);
            binding.tvOver.setTextColor(getResources().getColor(R.color.white));
            binding.tvTaken.setTextSize(13);
            binding.tvTaken.setBackgroundResource(R.color.white);
            binding.tvTaken.setTextColor(getResources().getColor(R.color.black));
            binding.tvWait.setTextSize(13);
            binding.tvWait.setBackgroundResource(R.color.white);
            binding.tvWait.setTextColor(getResources().getColor(R.color.black));
            binding.tvGive.setTextSize(13);
            binding.tvGive.setBackgroundResource(R.color.white);
            binding.tvGive.setTextColor(getResources().getColor(R.color.black));
            binding.tvCancel.setTextSize(13);
            binding.tvCancel.setBackgroundResource(R.color.white);
            binding.tvCancel.setTextColor(getResources().getColor(R.color.black));
        });
        binding.tvCancel.setOnClickListener((view) -> {
            list.clear();
            // Mode 5 here; notifyDataSetChanged() shows the emptied list before the reply arrives.
            waitorderAdapter1 = new WaitorderAdapter(this, list, 5);
            binding.rvOrder.setAdapter(waitorderAdapter1);
            waitorderAdapter1.notifyDataSetChanged();
            page = 1;
            tabIndex = 5;
            isfirst = true;
            loadmore = true;
            mPresenter.orderlist(userToken, tabIndex, page, 10);
            binding.tvOver.setTextSize(13);
            binding.tvOver.setBackgroundResource(R.color.white);
            binding.tvOver.setTextColor(getResources().getColor(R.color.black));
            binding.tvTaken.setTextSize(13);
            binding.tvTaken.setBackgroundResource(R.color.white);
            binding.tvTaken.setTextColor(getResources().getColor(R.color.black));
            binding.tvWait.setTextSize(13);
            binding.tvWait.setBackgroundResource(R.color.white);
            binding.tvWait.setTextColor(getResources().getColor(R.color.black));
            binding.tvGive.setTextSize(13);
            binding.tvGive.setBackgroundResource(R.color.white);
            binding.tvGive.setTextColor(getResources().getColor(R.color.black));
            binding.tvCancel.setTextSize(15);
            binding.tvCancel.setBackgroundResource(R.drawable.login_button);
            binding.tvCancel.setTextColor(getResources().getColor(R.color.white));

        });
        // Opens NewsActivity without a type extra, unlike the notice bar, which passes type "1".
        binding.ivNews.setOnClickListener((view -> {
            startActivity(new Intent(HomeActivity.this, NewsActivity.class));
        }));
        binding.conrule.setOnClickListener((view -> {
            // Asks for rule content "28"; the reply opens Poprule in rule().
            mPresenter.rule("28");
        }));
    }

    /**
     * Requests fine and background location together. When all of them are granted it shows a
     * toast and goes on to the notification request. A partial grant or any denial, permanent or
     * not, ends in showWaringDialog(0).
     */
    public void quanxian() {
        XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.ACCESS_BACKGROUND_LOCATION)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            ToastUtil.showMessage(HomeActivity.this, "获取定位成功", Toast.LENGTH_SHORT);
                            quanxian1();
                        } else {
                            showWaringDialog(0);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            showWaringDialog(0);
                        } else {
                            showWaringDialog(0);
                        }

                    }
                });
    }

    /**
     * Re-runs the matching step when the rider comes back: 101 the location request, 102 the
     * notification request, and 103 the GPS check after the settings screen that opengps()
     * started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101: {
                quanxian();
                break;
            }
            case 102: {
                quanxian1();
                break;
            }
            case 103: {
                opengps();
                break;
            }
        }
    }

    /**
     * Re-reads the GPS provider each time. When GPS is off, the positive button opens the system
     * location settings for result 103, so returning re-runs this check and prompts again until
     * GPS is on or the rider cancels, which calls showWaringDialog(1).
     */
    public void opengps() {
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsEnabled) {
            dialog.setTitle("提示").setCancelable(false).setMessage("请打开gps定位，否则可能导致您的订单无法正确送达").setPositiveButton("前往打开", (dialogInterface, i) -> {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 103);
            }).setNegativeButton("取消", (dialogInterface, i) -> {
                showWaringDialog(1);
            });
            dialog.show();
        }
    }

    /**
     * Requests notification permission only. A full grant needs nothing more, while a partial
     * grant or any denial calls showWaringDialog(1).
     */
    public void quanxian1() {

        XXPermissions.with(this)
                .permission(Permission.NOTIFICATION_SERVICE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            showWaringDialog(1);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            showWaringDialog(1);
                        } else {
                            showWaringDialog(1);
                        }

                    }
                });
    }

    /**
     * 显示警告对话框
     */
    private void showWaringDialog(int type) {
        // type is not read, so each call shows the same notice with a button that only closes it.
        // Each call also sends duty 0, the value the switch sends when unchecked, right away and
        // without waiting for the button.
        new AlertDialog.Builder(this).setTitle("提示！").setCancelable(false)
                .setMessage("您已拒绝星途获取权限，如果使用出现异常，请到设置中自行开启通知权限和始终允许获取位置信息权限")
                .setPositiveButton("确定", (dialog, which) -> {
                }).show();
        mPresenter.duty(userToken, 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 开启定位服务
     */
    private void startLocationService() {
        Intent serviceIntent = new Intent(this, LocationService.class);
        this.startService(serviceIntent);
    }

    @Override
    public void getuserinfo(UserBean userBean) {
        // Fills the header from the user reply. level is stored first, so the last two badge
        // checks, which read it, match the first three, which read info.
        UserBean.DataDTO.InfoDTO info = userBean.getData().getInfo();
        binding.tvName.setText(info.getNickname());
        binding.tvScore.setText(info.getCredit_score() + "信誉分");
        level=info.getLevel();
        // Only is_meet values 1 and 0 move the switch; any other value leaves it as it was.
        if (info.getIs_meet() == 1) {
            binding.swTake.setChecked(true);
        } else if (info.getIs_meet() == 0) {
            binding.swTake.setChecked(false);
        }
        // Only levels 1 to 5 change the badge; any other level keeps the image already shown.
        if (info.getLevel()==1){
            binding.ivLevel.setImageResource(R.mipmap.levelone);
        }else if (info.getLevel()==2){
            binding.ivLevel.setImageResource(R.mipmap.leveltwo);
        }else if (info.getLevel()==3){
            binding.ivLevel.setImageResource(R.mipmap.levelthree);
        }else if (level==4){
            binding.ivLevel.setImageResource(R.mipmap.levelfour);
        }else if (level==5){
            binding.ivLevel.setImageResource(R.mipmap.levelfive);
        }
    }

    @Override
    public void orderlist(OrderlistBean orderlistBean) {
        // Both resets run before rows are added. isfirst covers the first page after a tab switch
        // or resume, and isrefresh covers pull-to-refresh, which also gets the toast.
        if (isfirst) {
            isfirst = false;
            list.clear();
        }
        if (isrefresh) {
            ToastUtil.showMessage(this, "刷新成功", Toast.LENGTH_SHORT);
            list.clear();
            isrefresh = false;
        }
        // Both spinners are stopped on every reply, whichever gesture started the request.
        binding.refresh.finishLoadmore();
        binding.refresh.finishRefreshing();
        // An empty page shows a toast and adds no rows, so an empty first page leaves the list
        // empty.
        if (orderlistBean.getData().getList().size() == 0) {
            ToastUtil.showMessage(this, "已无更多数据", Toast.LENGTH_SHORT);
        }


        // The branch follows tabIndex at reply time. Each branch appends the page, notifies that
        // tab's adapter and sets its listeners again on every reply.
        if (tabIndex == 1) {
            list.addAll(orderlistBean.getData().getList());
            waitorderAdapter.notifyDataSetChanged();
            waitorderAdapter.setOnClick(new WaitorderAdapter.onClick() {
                @Override
                public void take(String id) {
                    // Accepting sends state "1". Refusing sends state "2" after a confirmation.
                    // Both send the field code.
                    mPresenter.orderstate(userToken, "1", id, code);
                }

                @Override
                public void refuse(String id) {
                    PopupDialog.create(HomeActivity.this, "      ", "是否确定拒绝此订单", "确定", dialogInterface -> mPresenter.orderstate(userToken, "2", id, code), "取消", null, true, true, false).show();
                }

                @Override
                public void calltake(String phonenumber) {

                }
            });
            // Every tab opens OrderdetailActivity with the row's id in the "id" extra.
            waitorderAdapter.setOnItemClickListener((position, item) -> {
                Intent intent = new Intent();
                intent.putExtra("id", ((OrderlistBean.DataDTO.ListDTO) item).getId());
                intent.setClass(HomeActivity.this, OrderdetailActivity.class);
                startActivity(intent);
            });
        } else if (tabIndex == 2) {
            list.addAll(orderlistBean.getData().getList());
            takeorderAdapter.notifyDataSetChanged();
            takeorderAdapter.setOnItemClickListener((position, item) -> {
                Intent intent = new Intent();
                intent.putExtra("id", ((OrderlistBean.DataDTO.ListDTO) item).getId());
                intent.setClass(HomeActivity.this, OrderdetailActivity.class);
                startActivity(intent);
            });
            takeorderAdapter.setOnClick(new TakeorderAdapter.onClick() {
                @Override
                public void takecode(String id) {

                    // Kept in a field so that orderstate() and fail() can close it. The entered
                    // code arrives as the lambda's own parameter, which hides the field, and is
                    // sent with state "3".
                    takecodePop = new TakecodePop(HomeActivity.this, "取件码");
                    takecodePop.setOnDismissListener(HomeActivity.this);
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.3f;
                    getWindow().setAttributes(params);
                    takecodePop.showAtLocation(binding.parent, Gravity.CENTER, 0, 0);
                    takecodePop.setOnClick(code -> {
                        mPresenter.orderstate(userToken, "3", id, code);
                    });

                }

                @Override
                public void istake(String id) {
                    // Sends state "3" with the field code rather than a typed one.
                    mPresenter.orderstate(userToken, "3", id, code);
                }

                @Override
                public void navigation(String lat, String lng, String address) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.3f;
                    getWindow().setAttributes(params);
                    // The argument order follows the constructor, which takes lng before lat.
                    PopSelectmap popSelectmap = new PopSelectmap(HomeActivity.this, lng, lat, address);
                    popSelectmap.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popSelectmap.setOnDismissListener(HomeActivity.this);

                }

                @Override
                public void calltake(String phonenumber) {
                    // ACTION_DIAL only fills the dialer with the number; the rider still places
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phonenumber);
                    intent.setData(data);
                    startActivity(intent);
                }

                @Override
                public void callgive(String phonenumber) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phonenumber);
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        } else if (tabIndex == 3) {
            list.addAll(orderlistBean.getData().getList());
            giveorderAdapter.notifyDataSetChanged();
            giveorderAdapter.setOnItemClickListener((position, item) -> {
                Intent intent = new Intent();
                intent.putExtra("id", ((OrderlistBean.DataDTO.ListDTO) item).getId());
                intent.setClass(HomeActivity.this, OrderdetailActivity.class);
                startActivity(intent);
            });
            giveorderAdapter.setOnClick(new GiveorderAdapter.onClick() {
                @Override
                public void overcode(String id) {
                    // A local popup for the delivery code; the entered code is sent with state
                    // "4".
                    TakecodePop pop = new TakecodePop(HomeActivity.this, "送件码");
                    pop.setOnDismissListener(HomeActivity.this);
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.3f;
                    getWindow().setAttributes(params);
                    pop.showAtLocation(binding.parent, Gravity.CENTER, 0, 0);
                    pop.setOnClick(code -> {
                        mPresenter.orderstate(userToken, "4", id, code);
                    });
                }

                @Override
                public void isover(String id) {
                    mPresenter.orderstate(userToken, "4", id, code);
                }

                @Override
                public void navigation(String lat, String lng, String address) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.3f;
                    getWindow().setAttributes(params);
                    PopSelectmap popSelectmap = new PopSelectmap(HomeActivity.this, lng, lat, address);
                    popSelectmap.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popSelectmap.setOnDismissListener(HomeActivity.this);
                }

                @Override
                public void calltake(String phonenumber) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phonenumber);
                    intent.setData(data);
                    startActivity(intent);
                }

                @Override
                public void callgive(String phonenumber) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phonenumber);
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        } else if (tabIndex == 4) {
            // Tab 4 only opens details; its adapter gets no button callbacks here.
            list.addAll(orderlistBean.getData().getList());
            waitorderAdapter1.notifyDataSetChanged();
            waitorderAdapter1.setOnItemClickListener((position, item) -> {
                Intent intent = new Intent();
                intent.putExtra("id", ((OrderlistBean.DataDTO.ListDTO) item).getId());
                intent.setClass(HomeActivity.this, OrderdetailActivity.class);
                startActivity(intent);
            });
        } else if (tabIndex == 5) {
            list.addAll(orderlistBean.getData().getList());
            waitorderAdapter1.notifyDataSetChanged();
            waitorderAdapter1.setOnItemClickListener((position, item) -> {
                Intent intent = new Intent();
                intent.putExtra("id", ((OrderlistBean.DataDTO.ListDTO) item).getId());
                intent.setClass(HomeActivity.this, OrderdetailActivity.class);
                startActivity(intent);
            });
            // In tab 5 only calling does anything; take and refuse are empty.
            waitorderAdapter1.setOnClick(new WaitorderAdapter.onClick() {
                @Override
                public void take(String id) {

                }

                @Override
                public void refuse(String id) {

                }

                @Override
                public void calltake(String phonenumber) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phonenumber);
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onDismiss() {
        // Shared dismiss listener for every popup here; it undoes the 0.3 dimming that each one
        // applies before showing.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * Success needs no work, because the switch already shows the new state.
     */
    @Override
    public void duty(BaseBean baseBean) {

    }

    @Override
    public void dutyfail(String msg) {
        ToastUtil.showMessage(this, msg, Toast.LENGTH_SHORT);
        // Flips the switch back to undo the tap; for example, a failed duty 1 request leaves the
        // switch unchecked again.
        if (binding.swTake.isChecked()) {
            binding.swTake.setChecked(false);
        } else {
            binding.swTake.setChecked(true);
        }
    }

    @Override
    public void orderstate(BaseBean baseBean) {
        // After any accepted state change, the current tab reloads from page 1. The list is
        // emptied and redrawn before the request, so the reply appends to an empty list even
        // though isfirst is not set.
        code = "";
        ToastUtil.showMessage(this, baseBean.getMessage(), Toast.LENGTH_SHORT);
        page = 1;
        list.clear();
        binding.rvOrder.getAdapter().notifyDataSetChanged();
        isrefresh = false;
        mPresenter.orderlist(userToken, tabIndex, page, 10);
        // Only the pickup-code popup is held in a field, so it is the only one closed here.
        if (takecodePop != null) {
            takecodePop.dismiss();
        }
    }

    @Override
    public void rule(RuleBean ruleBean) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        // The stored level picks the badge, and the rule content is shown as HTML.
        Poprule poprule = new Poprule(HomeActivity.this, level, ruleBean.getData().getInfo().getVice_data().getContent());
        poprule.showAtLocation(binding.parent, Gravity.CENTER, 0, 0);
        poprule.setOnDismissListener(HomeActivity.this);


    }

    @Override
    public void notice(HelpBean helpBean) {
        // Only the titles feed the marquee. Tapping any title or the notice bar opens NewsActivity
        // with type "1"; an empty reply leaves the marquee with no text.
        List<String> noticeList = new ArrayList<>();
        for (HelpBean.DataDTO.ListDTO listDTO : helpBean.getData().getList()) {
            noticeList.add(listDTO.getTitle());
        }
        binding.notice.setTextList(noticeList);
        binding.notice.setOnItemClickListener(position -> {
            startActivity(new Intent(HomeActivity.this, NewsActivity.class).putExtra("type","1"));
        });
        binding.connotice.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, NewsActivity.class).putExtra("type","1"));
        });
    }

    @Override
    public void fail(String msg) {
        // Any failed request clears code, stops both spinners and closes the pickup popup; the
        // list and page stay as they are.
        code = "";
        ToastUtil.showMessage(this, msg, Toast.LENGTH_SHORT);
        binding.refresh.finishLoadmore();
        binding.refresh.finishRefreshing();
        if (takecodePop != null) {
            takecodePop.dismiss();
        }
    }

    /**
     * Inner class, so its click handlers use this activity's startActivity() and getApplication().
     */
    public class PopSelectmap extends PopupWindow {
        PopselectmapBinding binding;
        String lng, lat, address;

        public PopSelectmap(Context context, String lng, String lat, String address) {
            super(context);
            // init() runs before lng, lat and address are set. This works because its click
            // lambdas read those fields only when tapped.
            init(context);
            setPopupWindow();
            this.lng = lng;
            this.lat = lat;
            this.address = address;
        }

        private void init(Context context) {
            binding = PopselectmapBinding.bind(LayoutInflater.from(context).inflate(R.layout.popselectmap, null));
            binding.gaode.setOnClickListener(view -> {
                // Plans a route from the current position stored in MyApplication to the
                // destination. The address is URI-encoded so spaces and symbols survive in the
                // query.
                if (checkPackInfo(context, "com.autonavi.minimap")) {
                    MyApplication app = (MyApplication) getApplication();
                    String currentLat = app.getLat();
                    String currentLng = app.getLng();

                    Intent intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("androidamap://route/plan/?sid=&slat=" + currentLat + "&slon=" + currentLng + "&sname=当前位置&did=&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(address) + "&dev=0&t=0"));
                    startActivity(intent);
                    dismiss();
                } else {
                    ToastUtil.showMessage(context, "您尚未安装高德地图", Toast.LENGTH_SHORT);
                }
            });
            binding.baidu.setOnClickListener(view -> {
                // Marks only the destination, with its coordinates given as gcj02; no start point
                // is sent.
                if (checkPackInfo(context, "com.baidu.BaiduMap")) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("baidumap://map/marker?location=" + lat + "," + lng + "&title=" + Uri.encode(address) + "&coord_type=gcj02&traffic=on&src=andr.baidu.openAPIdemo"));
                    startActivity(intent);
                    dismiss();
                } else {
                    ToastUtil.showMessage(context, "您尚未安装百度地图", Toast.LENGTH_SHORT);
                }
            });
        }

        /**
         * Full width and content height, using the DetailAnimation style. It is focusable and
         * outside-touchable with a transparent background, so a tap outside closes it and the
         * dimmed window shows through.
         */
        private void setPopupWindow() {
            this.setContentView(binding.getRoot());
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            this.setAnimationStyle(R.style.DetailAnimation);
            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.setOutsideTouchable(true);
        }
    }

    /**
     * Scans the installed applications, fetched with no flags, one by one. Returns true on the
     * first exact package-name match, and false when none matches or the list is null.
     */
    public static boolean checkPackInfo(Context context, String packname) {
        List<ApplicationInfo> packinfos = context.getPackageManager().getInstalledApplications(0);
        if (packinfos != null) {
            for (ApplicationInfo packinfo : packinfos) {
                if (packinfo.packageName.equals(packname))
                    return true;
            }
        }
        return false;
    }

    public class Poprule extends PopupWindow {
        PopruleBinding binding;
        int level;
        String rule;

        public Poprule(Context context, int level, String rule) {
            super(context);
            // The fields are set before init(), which reads level and rule immediately to choose
            // the badge and fill the text.
            this.level = level;
            this.rule = rule;
            init(context);
            setPopupWindow();

        }

        private void init(Context context) {
            binding = PopruleBinding.bind(LayoutInflater.from(context).inflate(R.layout.poprule, null));
            binding.tvKnow.setOnClickListener(view -> {
                dismiss();
            });
            binding.close.setOnClickListener(view -> {
                dismiss();
            });

            // Levels outside 1 to 5 keep the layout's own image.
            if (level==1){
                binding.ivLevel.setImageResource(R.mipmap.riderlevelone);
            }else if (level==2){
                binding.ivLevel.setImageResource(R.mipmap.riderleveltwo);
            }else if (level==3){
                binding.ivLevel.setImageResource(R.mipmap.riderlevelthree);
            }else if (level==4){
                binding.ivLevel.setImageResource(R.mipmap.riderlevelfour);
            }else if (level==5){
                binding.ivLevel.setImageResource(R.mipmap.riderlevelfive);
            }
            // The rule content arrives as HTML and is rendered into the text view.
            binding.tvRule.setText(Html.fromHtml(rule));


        }

        /**
         * Same window settings as PopSelectmap. A tap outside or either button closes it, which
         * restores the dimmed window through onDismiss().
         */
        private void setPopupWindow() {
            this.setContentView(binding.getRoot());
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            this.setAnimationStyle(R.style.DetailAnimation);
            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.setOutsideTouchable(true);
        }
    }
}
