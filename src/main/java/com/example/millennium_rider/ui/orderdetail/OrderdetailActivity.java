/*
 * Shows one delivery order to a rider and lets them act on it. onCreate reads the saved user token
 * and the order id from the launching intent, asks the presenter for the order and sets up an
 * empty goods list. The presenter answers through orderinfo, which fills the screen, decides which
 * buttons and times show from the order status, order type and express type, and wires each
 * button. Buttons send state changes through the presenter's orderstate, whose reply comes back to
 * orderstate (toast and close) or fail (toast). Navigation and code-entry popups dim the window to
 * alpha 0.3, and onDismiss, registered on each popup, restores it to 1.
 */
package com.example.millennium_rider.ui.orderdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.millennium_rider.R;
import com.example.millennium_rider.Utils.PopupDialog;
import com.example.millennium_rider.Utils.TimeUtils;
import com.example.millennium_rider.adapter.GoodsAdapter;
import com.example.millennium_rider.base.MyApplication;
import com.example.millennium_rider.bean.BaseBean;
import com.example.millennium_rider.bean.OrderinfoBean;
import com.example.millennium_rider.databinding.ActivityOrderdetailBinding;
import com.example.millennium_rider.databinding.PopselectmapBinding;
import com.example.millennium_rider.pop.TakecodePop;
import com.example.millennium_rider.ui.orderdetail.MVP.OrderdetailContract;
import com.example.millennium_rider.ui.orderdetail.MVP.OrderdetailPresenter;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.jiubaisoft.library.utils.SPUtils;
import com.jiubaisoft.library.utils.StatusBarUtil;
import com.jiubaisoft.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the contract's View: the presenter calls back orderinfo, orderstate and fail. It also
 * listens for popup dismissal so it can undo the window dimming.
 */
public class OrderdetailActivity extends BaseActivity<OrderdetailPresenter> implements OrderdetailContract.View, PopupWindow.OnDismissListener {
    ActivityOrderdetailBinding binding;
    GoodsAdapter goodsAdapter;
    /**
     * The rows the adapter shows. They are changed in place, holding either the first four items
     * of alldto or all of them, and each change is followed by notifyDataSetChanged.
     */
    List<OrderinfoBean.DataDTO.InfoDTO.GoodsListDTO> goodsListDTOS;
    /**
     * userToken comes from SPUtils with "" as its default, and id comes from the intent extra;
     * both go into every presenter call.
     */
    String userToken, id;
    /**
     * The two dial buttons read these phone numbers when tapped. They start empty, so a tap before
     * the order loads dials "tel:" with no number.
     */
    String callgive = "";
    String calltake = "";
    /**
     * Only the pickup-code popup of the status "5" branch is assigned here, so that orderstate and
     * fail can dismiss it.
     */
    TakecodePop takecodePop;
    /**
     * The full goods list of the last loaded order; the see-all toggle copies rows from it.
     */
    List<OrderinfoBean.DataDTO.InfoDTO.GoodsListDTO> alldto;

    @Override
    public OrderdetailPresenter binPresenter() {
        return new OrderdetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderdetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        userToken = (String) SPUtils.get(this, "userToken", "");
        id = getIntent().getStringExtra("id");
        // Loads the order; the presenter replies through orderinfo or fail.
        mPresenter.orderinfo(userToken, id);
        goodsListDTOS = new ArrayList<>();
        // The adapter is handed goodsListDTOS, and later code changes only that list's contents.
        goodsAdapter = new GoodsAdapter(this, goodsListDTOS);
        binding.rvGoods.setLayoutManager(new LinearLayoutManager(this));
        binding.rvGoods.setAdapter(goodsAdapter);
    }


    @Override
    public void orderinfo(OrderinfoBean result) {
        // Clears the rows first so that a repeated call does not append a second copy.
        goodsListDTOS.clear();
        alldto = result.getData().getInfo().getGoods_list();
        OrderinfoBean.DataDTO.InfoDTO infoDTO = result.getData().getInfo();
        binding.orderNumber.setText(infoDTO.getOrder_number());
        binding.orderNo.setText("订单号：" + infoDTO.getOrder_no());
        // The pickup line joins address, canteen name and floor with no separators; floor "2" adds
        // "2层".
        binding.tvTakeaddress.setText(infoDTO.getStore_info().getAddress() + infoDTO.getStore_info().getCanteen_name() + infoDTO.getStore_info().getFloor() + "层");
        binding.tvTakeadressdetail.setText(infoDTO.getStore_info().getName());
        binding.tvGiveadress.setText(infoDTO.getBuildings_name() + infoDTO.getFloor() + "层" + infoDTO.getReceiver_address());
        binding.tvGivedetail.setText(infoDTO.getReceiver_name());
        binding.tvPostfee.setText(infoDTO.getPostage_amount());
        binding.tvPay.setText(infoDTO.getPay_amount());
        // Default phones: the store for the pickup side and the receiver for the delivery side.
        calltake = infoDTO.getStore_info().getPhone();
        callgive = infoDTO.getReceiver_mobile();
        String order_type = infoDTO.getOrder_type();
        // Order type "3" reuses the same views. The express point replaces the store on the pickup
        // side, the fee view shows order_amount, the goods section is hidden and the remark is
        // shown.
        if ("3".equals(order_type)) {
            //快递
            binding.tvPostfee.setText(infoDTO.getOrder_amount());
            binding.congood.setVisibility(View.GONE);
            binding.orderNumber.setText(infoDTO.getOrder_number());
            binding.tvTakeaddress.setText(infoDTO.getExpress_info().getAddress());
            binding.tvTakeadressdetail.setText(infoDTO.getExpress_info().getName());
            binding.tvGiveadress.setText(infoDTO.getBuildings_name() + infoDTO.getFloor() + "层" + infoDTO.getReceiver_address());
            binding.tvGivedetail.setText(infoDTO.getReceiver_name());
            binding.tvOvertime.setText(TimeUtils.getTimeToString(infoDTO.getShipping_time()) + "前");
            binding.jing.setVisibility(View.INVISIBLE);
            binding.orderNumber.setVisibility(View.INVISIBLE);
            binding.tvCalltake.setVisibility(View.INVISIBLE);
            binding.conremake.setVisibility(View.VISIBLE);
            binding.tvRemake.setText(infoDTO.getUser_message());
            // Express type "1" swaps the two sides. The receiver's building becomes the pickup
            // line and the express point becomes the delivery line, calltake switches to the
            // receiver's mobile, and the delivery-side dial button is hidden.
            if ("1".equals(infoDTO.getExpress_type())) {
                calltake = infoDTO.getReceiver_mobile();
                binding.tvGiveadress.setText(infoDTO.getExpress_info().getAddress());
                binding.tvGivedetail.setText(infoDTO.getExpress_info().getName());
                binding.tvTakeaddress.setText(infoDTO.getBuildings_name() + infoDTO.getFloor() + "层" + infoDTO.getReceiver_address());
                binding.tvTakeadressdetail.setText(infoDTO.getReceiver_name());
                binding.tvCallgive.setVisibility(View.INVISIBLE);
            }
        }
        // These run for every order type after the express branch, so tvOvertime is written here
        // again with getDateToString.
        binding.tvCalltime.setText(TimeUtils.getTimeToString(infoDTO.getCall_time()));
        binding.tvShippingMeetTime.setText(TimeUtils.getTimeToString(infoDTO.getShipping_meet_time()));
        binding.sendTime.setText(TimeUtils.getTimeToString(infoDTO.getSend_time()));
        binding.signTime.setText(TimeUtils.getTimeToString(infoDTO.getSign_time()));
        binding.tvOvertime.setText(TimeUtils.getDateToString(infoDTO.getShipping_time()));
        //打电话
        binding.tvCalltake.setOnClickListener(v -> {
            // ACTION_DIAL opens the dialer with the number filled in and leaves the call to the
            // user. The number is read at tap time, so the express-type swap above is honoured.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + calltake);
            intent.setData(data);
            startActivity(intent);
        });
        //接单
        binding.tvTakeorder.setOnClickListener(v -> {
            // Accepting sends action "1" with an empty code; on success orderstate closes the
            // screen.
            mPresenter.orderstate(userToken, "1", id,"");
        });
        //拒绝
        binding.tvRefuse.setOnClickListener(v -> {
            // Refusal asks for confirmation first. Only the confirm button sends action "2"; the
            // cancel button gets no listener.
            PopupDialog.create(this, "      ", "是否确定拒绝此订单", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.orderstate(userToken, "2", id,"");
                }
            }, "取消", null, true, true, false).show();

        });
        //打电话
        binding.tvCallgive.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + callgive);
            intent.setData(data);
            startActivity(intent);
        });
        // Status ids are compared as strings. Any id other than "20", "5", "6", "15", "22" or "13"
        // keeps the visibilities already set and adds no tvTake or tvNavigation listener.
        if ("20".equals(infoDTO.getOrder_status_id())) {
            //待接单
            binding.tvState.setText("待接单");
            // Before acceptance both dial buttons are hidden, and only accept and refuse are
            // shown.
            binding.tvCallgive.setVisibility(View.INVISIBLE);
            binding.tvCalltake.setVisibility(View.INVISIBLE);
            binding.tvTakeorder.setVisibility(View.VISIBLE);
            binding.tvRefuse.setVisibility(View.VISIBLE);
        } else if ("5".equals(infoDTO.getOrder_status_id())) {
            //待取餐
            binding.tvState.setText("待取餐");
            // From here on, accept and refuse give way to the take and navigation buttons; the
            // send and sign times are hidden because those steps have not happened yet.
            binding.tvTakeorder.setVisibility(View.GONE);
            binding.tvRefuse.setVisibility(View.GONE);
            binding.tvTake.setVisibility(View.VISIBLE);
            binding.tvNavigation.setVisibility(View.VISIBLE);
            binding.sendTime.setVisibility(View.INVISIBLE);
            binding.sendtimetxt.setVisibility(View.INVISIBLE);
            binding.signTime.setVisibility(View.INVISIBLE);
            binding.signTimetxt.setVisibility(View.INVISIBLE);
            binding.tvCalltake.setVisibility(View.VISIBLE);
            binding.tvCallgive.setVisibility(View.VISIBLE);
            binding.tvShippingMeetTime.setVisibility(View.VISIBLE);
            binding.shippingMeetTimetxt.setVisibility(View.VISIBLE);
            // The default pickup sends action "3" with no code. The express-type "1" case below
            // replaces this listener with one that asks for a code first.
            binding.tvTake.setOnClickListener(v -> {
                //取餐
                mPresenter.orderstate(userToken, "3", id,"");
            });
            // Express orders relabel the state, the button and the send-time caption for a parcel
            // pickup.
            if ("3".equals(infoDTO.getOrder_type())) {
                //快递
                binding.tvState.setText("待取件");
                binding.tvTake.setText("确认取件");
                binding.sendtimetxt.setText("取件");
                if ("1".equals(infoDTO.getExpress_type())) {
                    binding.tvNavigation.setText("导航到目的地");
                    binding.tvCallgive.setVisibility(View.INVISIBLE);
                    // Navigates to the receiver's coordinates, matching the swapped pickup side
                    // shown above.
                    binding.tvNavigation.setOnClickListener(v -> {
                        // Dims the window to alpha 0.3 while the popup is up. The popup's dismiss
                        // listener is this activity, whose onDismiss restores alpha 1.
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        //设置背景灰色
                        params.alpha = 0.3f;
                        getWindow().setAttributes(params);
                        PopSelectmap popSelectmap = new PopSelectmap(OrderdetailActivity.this, infoDTO.getReceiver_lng(), infoDTO.getReceiver_lat(), infoDTO.getReceiver_address());
                        popSelectmap.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        popSelectmap.setOnDismissListener(this);
                    });
                    // Replaces the plain pickup listener. A TakecodePop labelled 取件码 collects a
                    // code and sends action "3" with it, using infoDTO.getId() rather than the
                    // intent id.
                    binding.tvTake.setOnClickListener(v -> {
                        takecodePop = new TakecodePop(this, "取件码");
                        takecodePop.setOnDismissListener(this);
                        WindowManager.LayoutParams attrs = getWindow().getAttributes();
                        attrs.alpha = 0.3f;
                        getWindow().setAttributes(attrs);
                        takecodePop.showAtLocation(binding.parent, Gravity.CENTER, 0, 0);
                        takecodePop.setOnClick(code -> {
                            mPresenter.orderstate(userToken, "3", infoDTO.getId(),code);
                        });
                    });
                } else {
                    // Other express types navigate to the express point and hide the pickup-side
                    // dial button.
                    binding.tvCalltake.setVisibility(View.INVISIBLE);
                    binding.tvNavigation.setText("导航到快递点");
                    binding.tvNavigation.setOnClickListener(v -> {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        //设置背景灰色
                        params.alpha = 0.3f;
                        getWindow().setAttributes(params);
                        PopSelectmap popSelectmap = new PopSelectmap(OrderdetailActivity.this, infoDTO.getExpress_info().getLng(), infoDTO.getExpress_info().getLat(), infoDTO.getExpress_info().getAddress());
                        popSelectmap.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        popSelectmap.setOnDismissListener(this);
                    });
                }
            } else {
                // Non-express orders navigate to the store's coordinates and address.
                binding.tvNavigation.setOnClickListener(v -> {

                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    //设置背景灰色
                    params.alpha = 0.3f;
                    getWindow().setAttributes(params);
                    PopSelectmap popSelectmap = new PopSelectmap(OrderdetailActivity.this, infoDTO.getStore_info().getLng(), infoDTO.getStore_info().getLat(), infoDTO.getStore_info().getAddress());
                    popSelectmap.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popSelectmap.setOnDismissListener(this);
                });
            }


        } else if ("6".equals(infoDTO.getOrder_status_id())) {
            //待配送
            binding.tvState.setText("待配送");
            // This state shows the send time but still hides the sign time; the take button is
            // relabelled for delivery.
            binding.tvTakeorder.setVisibility(View.GONE);
            binding.tvRefuse.setVisibility(View.GONE);
            binding.tvTake.setVisibility(View.VISIBLE);
            binding.tvNavigation.setVisibility(View.VISIBLE);
            binding.tvTake.setText("确认送达");
            binding.tvNavigation.setText("导航到目的地");
            binding.signTime.setVisibility(View.INVISIBLE);
            binding.signTimetxt.setVisibility(View.INVISIBLE);
            binding.tvCalltake.setVisibility(View.VISIBLE);
            binding.tvCallgive.setVisibility(View.VISIBLE);
            binding.tvShippingMeetTime.setVisibility(View.VISIBLE);
            binding.shippingMeetTimetxt.setVisibility(View.VISIBLE);
            binding.sendTime.setVisibility(View.VISIBLE);
            binding.sendtimetxt.setVisibility(View.VISIBLE);
            // Delivery sends action "4". The express branch for types other than "1" replaces this
            // listener with a code prompt.
            binding.tvTake.setOnClickListener(v -> {
                //送达
                mPresenter.orderstate(userToken, "4", id,"");
            });
            if ("3".equals(infoDTO.getOrder_type())) {
                binding.sendtimetxt.setText("取件");
                // Express type "1" now heads to the express point. Only the pickup-side dial
                // button shows, and calltake holds the receiver's mobile in this case.
                if ("1".equals(infoDTO.getExpress_type())) {
                    binding.tvCallgive.setVisibility(View.INVISIBLE);
                    binding.tvCalltake.setVisibility(View.VISIBLE);
                    binding.tvNavigation.setOnClickListener(v -> {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        //设置背景灰色
                        params.alpha = 0.3f;
                        getWindow().setAttributes(params);
                        PopSelectmap popSelectmap = new PopSelectmap(OrderdetailActivity.this, infoDTO.getExpress_info().getLng(), infoDTO.getExpress_info().getLat(), infoDTO.getExpress_info().getAddress());
                        popSelectmap.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        popSelectmap.setOnDismissListener(this);
                    });
                } else {
                    // Other express types deliver to the receiver: navigation uses the receiver's
                    // coordinates, and action "4" is sent only after a 送件码 code is entered.
                    binding.tvCallgive.setVisibility(View.VISIBLE);
                    binding.tvCalltake.setVisibility(View.INVISIBLE);
                    binding.tvNavigation.setText("导航到目的地");
                    binding.tvNavigation.setOnClickListener(v -> {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        //设置背景灰色
                        params.alpha = 0.3f;
                        getWindow().setAttributes(params);
                        PopSelectmap popSelectmap = new PopSelectmap(OrderdetailActivity.this, infoDTO.getReceiver_lng(), infoDTO.getReceiver_lat(), infoDTO.getReceiver_address());
                        popSelectmap.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        popSelectmap.setOnDismissListener(this);
                    });
                    binding.tvTake.setOnClickListener(v -> {
                        TakecodePop takecodePop = new TakecodePop(this, "送件码");
                        takecodePop.setOnDismissListener(this);
                        WindowManager.LayoutParams attrs = getWindow().getAttributes();
                        attrs.alpha = 0.3f;
                        getWindow().setAttributes(attrs);
                        takecodePop.showAtLocation(binding.parent, Gravity.CENTER, 0, 0);
                        takecodePop.setOnClick(code -> {
                            mPresenter.orderstate(userToken, "4", infoDTO.getId(),code);
                        });
                    });
                }


            } else {
                // Non-express deliveries navigate to the receiver's coordinates and address.
                binding.tvNavigation.setOnClickListener(v -> {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    //设置背景灰色
                    params.alpha = 0.3f;
                    getWindow().setAttributes(params);
                    PopSelectmap popSelectmap = new PopSelectmap(OrderdetailActivity.this, infoDTO.getReceiver_lng(), infoDTO.getReceiver_lat(), infoDTO.getReceiver_address());
                    popSelectmap.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popSelectmap.setOnDismissListener(this);
                });
            }
        } else if ("15".equals(infoDTO.getOrder_status_id().trim()) || "22".equals(infoDTO.getOrder_status_id().trim())) {
            //已完成
            binding.tvState.setText("已完成");
            binding.tvTakeorder.setVisibility(View.GONE);
            binding.tvRefuse.setVisibility(View.GONE);
            binding.tvTake.setVisibility(View.GONE);
            binding.tvNavigation.setVisibility(View.GONE);
            binding.tvShippingMeetTime.setVisibility(View.VISIBLE);
            binding.shippingMeetTimetxt.setVisibility(View.VISIBLE);
            binding.sendTime.setVisibility(View.VISIBLE);
            binding.sendtimetxt.setVisibility(View.VISIBLE);
            binding.signTime.setVisibility(View.VISIBLE);
            binding.signTimetxt.setVisibility(View.VISIBLE);
        } else if ("13".equals(infoDTO.getOrder_status_id().trim())) {
            // Status "13" uses the same layout as the finished state and also shows the
            // pickup-side dial button.
            binding.tvState.setText("已取消");
            binding.tvTakeorder.setVisibility(View.GONE);
            binding.tvRefuse.setVisibility(View.GONE);
            binding.tvTake.setVisibility(View.GONE);
            binding.tvNavigation.setVisibility(View.GONE);
            binding.tvCalltake.setVisibility(View.VISIBLE);
            binding.tvShippingMeetTime.setVisibility(View.VISIBLE);
            binding.shippingMeetTimetxt.setVisibility(View.VISIBLE);
            binding.sendTime.setVisibility(View.VISIBLE);
            binding.sendtimetxt.setVisibility(View.VISIBLE);
            binding.signTime.setVisibility(View.VISIBLE);
            binding.signTimetxt.setVisibility(View.VISIBLE);
        }

        // With fewer than four goods, all are shown and the see-all controls are hidden. Otherwise
        // the first four are shown: 6 items show 4, and exactly 4 items show all 4 with the toggle
        // still visible.
        if (infoDTO.getGoods_list().size() < 4) {
            binding.tvSeeall.setVisibility(View.GONE);
            binding.ivup.setVisibility(View.GONE);
            binding.ivBackcircular.setVisibility(View.GONE);
            goodsListDTOS.addAll(alldto);
            goodsAdapter.notifyDataSetChanged();
        } else {
            goodsListDTOS.addAll(alldto.subList(0, 4));
            goodsAdapter.notifyDataSetChanged();
        }
        // The toggle is keyed on the label text. Any label other than 收起 (after trim) expands to
        // alldto and sets the label to "  收起 ". That label trims to 收起, so the next tap collapses
        // the list back to four.
        binding.ivBackcircular.setOnClickListener(v -> {
            if (!"收起".equals(binding.tvSeeall.getText().toString().trim())) {
                binding.tvSeeall.setText("  收起 ");
                binding.ivup.setImageResource(R.mipmap.up);
                goodsListDTOS.clear();
                goodsListDTOS.addAll(alldto);
                goodsAdapter.notifyDataSetChanged();

            } else {
                binding.tvSeeall.setText("查看全部");
                binding.ivup.setImageResource(R.mipmap.seealldown);
                goodsListDTOS.clear();
                goodsListDTOS.addAll(alldto.subList(0, 4));
                goodsAdapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    public void orderstate(BaseBean result) {
        // A successful action shows the server's message and closes the screen, then dismisses the
        // stored code popup if one was created.
        ToastUtil.showMessage(this, result.getMessage(), Toast.LENGTH_SHORT);
        finish();
        if(takecodePop!=null){
            takecodePop.dismiss();
        }
    }

    @Override
    public void fail(String msg) {
        // A failure from either request shows the message and dismisses the stored code popup. The
        // screen stays open, so the rider can try again.
        ToastUtil.showMessage(this, msg, Toast.LENGTH_SHORT);
        if(takecodePop!=null){
            takecodePop.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Every popup here shares this handler to undo the 0.3 dimming; it sets alpha back to 1 on
        // the window's own LayoutParams.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * This is a bottom sheet offering two map apps for navigating to one point. Coordinates and
     * address are kept as strings and put into the launch URIs, the address encoded.
     */
    public class PopSelectmap extends PopupWindow {
        PopselectmapBinding binding;
        String lng;
        String lat;
        String address;

        /**
         * init builds the view and its click handlers before lng, lat and address are assigned.
         * This works because the handlers read those fields only when tapped.
         */
        public PopSelectmap(Context context, String lng, String lat, String address) {
            super(context);
            init(context);
            setPopupWindow();
            this.lng = lng;
            this.lat = lat;
            this.address = address;
        }

        private void init(Context context) {
            // The layout is inflated with no parent because the PopupWindow supplies its own
            // container. This binding hides the activity's binding inside the popup.
            binding = PopselectmapBinding.bind(LayoutInflater.from(context).inflate(R.layout.popselectmap, null));
            // The gaode handler plans a route from the app-wide position held by MyApplication to
            // this popup's point; slat/slon and dlat/dlon each give latitude and then longitude.
            binding.gaode.setOnClickListener(v -> {
                String gaodePackage = "com.autonavi.minimap";
                // If the package check fails, only a toast shows and the popup stays open.
                if (checkPackInfo(context, gaodePackage)) {
                    // getApplication and startActivity resolve to the enclosing activity, because
                    // this is a non-static inner class.
                    MyApplication myApplication = (MyApplication) getApplication();
                    String currentLat = myApplication.getLat();
                    String currentLng = myApplication.getLng();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route/plan/?sid=&slat=" + currentLat + "&slon=" + currentLng + "&sname=当前位置&did=&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(address) + "&dev=0&t=0"));
                    startActivity(intent);
                    // dismiss fires the activity's onDismiss, which the callers registered after
                    // showAtLocation, so the dimming is cleared.
                    dismiss();
                } else {
                    ToastUtil.showMessage(context, "您尚未安装高德地图", Toast.LENGTH_SHORT);
                }
            });
            binding.baidu.setOnClickListener(v -> {
                String baiduPackage = "com.baidu.BaiduMap";
                if (checkPackInfo(context, baiduPackage)) {
                    Intent intent = new Intent();
                    // The coordinates are passed in "lat,lng" order with coord_type gcj02. The
                    // address is put into the title parameter, encoded.
                    intent.setData(Uri.parse("baidumap://map/marker?location=" + lat + "," + lng + "&" + "title=" + Uri.encode(address) + "&coord_type=gcj02&traffic=on&src=andr.baidu.openAPIdemo"));
                    startActivity(intent);
                    // Same as the gaode path: on success the popup closes, and with it the
                    // dimming.
                    dismiss();
                } else {
                    ToastUtil.showMessage(context, "您尚未安装百度地图", Toast.LENGTH_SHORT);
                }
            });
        }

        private void setPopupWindow() {
            // A full-width sheet sized to its content. Being focusable and outside-touchable with
            // a transparent background lets a tap outside or the back key close it, which also
            // restores the window alpha.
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
     * Scans getInstalledPackages(0) for an exact package-name match, returning true on the first
     * hit and false if there is none.
     */
    public static boolean isNavigationApk(Activity activity, String packagename) {
        final PackageManager packageManager = activity.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equals(packagename))
                return true;
        }
        return false;
    }

    /**
     * 检查是否安装某app
     */
    public static boolean checkPackInfo(Context context, String packageName) {
        // The same check over getInstalledApplications(0); both map buttons use it. A null or
        // empty list gives false.
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
        if (packages != null) {
            for (ApplicationInfo applicationInfo : packages) {
                if (applicationInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
