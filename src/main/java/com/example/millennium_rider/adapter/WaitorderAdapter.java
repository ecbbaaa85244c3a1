/*
 * Fills wait_item rows for a list of orders. order_type picks where the text comes from: type "3"
 * takes pickup text from express_info, and every other type takes it from store_info. tabIndex is
 * fixed when the adapter is built and picks which time is shown and which buttons are live. Taps
 * on the take, refuse and call buttons go to the onClick listener. Take and refuse pass the order
 * id, and call passes the store phone.
 */
package com.example.millennium_rider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_rider.R;
import com.example.millennium_rider.Utils.TimeUtils;
import com.example.millennium_rider.base.BaseRecyclersAdapter;
import com.example.millennium_rider.bean.OrderlistBean;
import com.example.millennium_rider.databinding.WaitItemBinding;

import java.text.ParseException;
import java.util.List;

public class WaitorderAdapter extends BaseRecyclersAdapter<OrderlistBean.DataDTO.ListDTO> {
    /**
     * Tabs 4 and 5 hide the take and refuse buttons and show the sign time, and 5 also shows the
     * call button. Any other value shows the shipping deadline and wires take and refuse.
     */
    int tabIndex;
    public WaitorderAdapter(Context context, List<OrderlistBean.DataDTO.ListDTO> list,int tabIndex) {
        super(context, list);
        this.tabIndex=tabIndex;
    }

    @Override
    protected void bingView(RecyclerView.ViewHolder holder, OrderlistBean.DataDTO.ListDTO item,int position) throws ParseException {
       // The order type is trimmed before comparing, so " 3" also takes this branch. getOrder_type
       // must not return null here, or trim throws.
       if("3".equals(item.getOrder_type().trim())){
           ViewHolder viewHolder=(ViewHolder) holder;
           viewHolder.binding.orderNumber.setText(item.getOrder_number());
           viewHolder.binding.tvTakeaddress.setText(item.getExpress_info().getAddress());
           viewHolder.binding.tvTakeadressdetail.setText(item.getExpress_info().getName());
           // The delivery text joins building name, floor, the 层 suffix and receiver address with
           // no separator. For example, building "A", floor "3" and address "Room 1" give "A3层Room
           // 1".
           viewHolder.binding.tvGiveadress.setText(item.getBuildings_name()+item.getFloor()+"层"+item.getReceiver_address());
           viewHolder.binding.tvGivedetail.setText(item.getReceiver_name());
           // Order number and its prefix mark are hidden for this type; the other branch makes them
           // visible again on recycled views.
           viewHolder.binding.jing.setVisibility(View.INVISIBLE);
           viewHolder.binding.orderNumber.setVisibility(View.INVISIBLE);
           // Express type is compared without trimming, unlike order type. The swap overwrites all
           // four address views set just above.
           if("1".equals(item.getExpress_type())){
               // 快递类型为1时取件地址与送达地址互换
               viewHolder.binding.tvGiveadress.setText(item.getExpress_info().getAddress());
               viewHolder.binding.tvGivedetail.setText(item.getExpress_info().getName());
               viewHolder.binding.tvTakeaddress.setText(item.getBuildings_name()+item.getFloor()+"层"+item.getReceiver_address());
               viewHolder.binding.tvTakeadressdetail.setText(item.getReceiver_name());
           }
           if(tabIndex==4){
               viewHolder.binding.tvTakeorder.setVisibility(View.GONE);
               viewHolder.binding.tvRefuse.setVisibility(View.GONE);
               viewHolder.binding.tvTime.setText(TimeUtils.getTimeToString(item.getSign_time()));
           }else {
               // The shipping time gets the 前 suffix so it reads as a time to deliver by, while
               // the tab-4 branch shows the sign time bare.
               viewHolder.binding.tvTime.setText(TimeUtils.getTimeToString(item.getShipping_time())+"前");
               //接单
               viewHolder.binding.tvTakeorder.setOnClickListener(v -> {
                   onClick.take(item.getId());
               });
               viewHolder.binding.tvRefuse.setOnClickListener(v -> {
                   onClick.refuse(item.getId());
               });
           }

       }else {
           ViewHolder viewHolder=(ViewHolder) holder;
           viewHolder.binding.jing.setVisibility(View.VISIBLE);
           viewHolder.binding.orderNumber.setVisibility(View.VISIBLE);
           viewHolder.binding.orderNumber.setText(item.getOrder_number());
           // Pickup text joins store address, canteen name, floor and the 层 suffix, so
           // getStore_info must be non-null for orders that are not type "3".
           viewHolder.binding.tvTakeaddress.setText(item.getStore_info().getAddress()+item.getStore_info().getCanteen_name()+item.getStore_info().getFloor()+"层");
           viewHolder.binding.tvTakeadressdetail.setText(item.getStore_info().getName());
           viewHolder.binding.tvGiveadress.setText(item.getBuildings_name()+item.getFloor()+"层"+item.getReceiver_address());
           // The receiver name comes from address_info here but from getReceiver_name in the type
           // "3" branch.
           viewHolder.binding.tvGivedetail.setText(item.getAddress_info().getName());
           if(tabIndex==4){
               viewHolder.binding.tvTakeorder.setVisibility(View.GONE);
               viewHolder.binding.tvRefuse.setVisibility(View.GONE);
               viewHolder.binding.tvTime.setText(TimeUtils.getTimeToString(item.getSign_time()));
           }else if(tabIndex==5){
               viewHolder.binding.tvTakeorder.setVisibility(View.GONE);
               viewHolder.binding.tvRefuse.setVisibility(View.GONE);
               viewHolder.binding.tvTime.setText(TimeUtils.getTimeToString(item.getSign_time()));
               // Only this tab makes the call button visible. Because tabIndex never changes for
               // an adapter, no other bind path needs to hide it again.
               viewHolder.binding.tvCalltake.setVisibility(View.VISIBLE);
               viewHolder.binding.tvCalltake.setOnClickListener(v -> {
                   // The listener gets the store's phone number here, not the order id.
                   onClick.calltake(item.getStore_info().getPhone());
               });
           } else {
               viewHolder.binding.tvTime.setText(TimeUtils.getTimeToString(item.getShipping_time())+"前");
                //接单
               viewHolder.binding.tvTakeorder.setOnClickListener(v -> {
                   onClick.take(item.getId());
               });
               viewHolder.binding.tvRefuse.setOnClickListener(v -> {
                   onClick.refuse(item.getId());
               });
           }
       }

    }
    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view, ViewGroup group) {
        // Inflates with the parent so layout params come from the RecyclerView. attachToParent is
        // false because the RecyclerView adds the view itself.
        WaitItemBinding binding=WaitItemBinding.inflate(LayoutInflater.from(view.getContext()),group,false);
        return new ViewHolder(binding);
    }
    public class  ViewHolder extends Holder{
        WaitItemBinding binding;

        public ViewHolder(@NonNull WaitItemBinding binding) {
            super(binding.getRoot());
            this.binding=WaitItemBinding.bind(binding.getRoot());
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.wait_item;
    }
    public interface onClick{
        void refuse(String id);
        void take(String id);

        void calltake(String phone);
    }
    /**
     * Stays null until setOnClick is called. The click lambdas read it only at tap time, so it can
     * be set after rows are bound, as long as that happens before the first tap.
     */
    onClick onClick;
   public void setOnClick(onClick onClick){
        this.onClick=onClick;
    }
}
