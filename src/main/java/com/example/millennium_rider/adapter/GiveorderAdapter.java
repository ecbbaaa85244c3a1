/*
 * Binds delivery-stage orders into the shared take_item layout and sends each row's button taps to
 * an onClick callback that the host sets through setOnClick. Rows with order type "3" take their
 * pickup point from express_info. Within those rows, express type "1" swaps the pickup and
 * drop-off sides and changes which buttons show and what they do. Other rows take the pickup point
 * from store_info. Because holders are recycled, each branch sets the visibility of views that
 * another branch may hide, and setOnClick must be called before any tap because the listeners call
 * onClick without a null check.
 */
package com.example.millennium_rider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_rider.R;
import com.example.millennium_rider.Utils.TimeUtils;
import com.example.millennium_rider.base.BaseRecyclersAdapter;
import com.example.millennium_rider.bean.OrderlistBean;
import com.example.millennium_rider.databinding.TakeItemBinding;

import java.text.ParseException;
import java.util.List;

public class GiveorderAdapter extends BaseRecyclersAdapter<OrderlistBean.DataDTO.ListDTO> {
    /**
     * The listeners refer to this field, so it is read at click time rather than at bind time, and
     * a later setOnClick also redirects rows that are already bound.
     */
    onClick onClick;

    public GiveorderAdapter(Context context, List<OrderlistBean.DataDTO.ListDTO> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.take_item;
    }

    @Override
    protected void bingView(RecyclerView.ViewHolder holder, OrderlistBean.DataDTO.ListDTO bean, int position) throws ParseException {

        // Calling equals on the literal tolerates a null order type, which falls into the store
        // branch; there is no trimming, so " 3" also goes there.
        if ("3".equals(bean.getOrder_type())) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.binding.orderNumber.setText(bean.getOrder_number());
            // Rows of order type "3" need a non-null express_info, because every branch below
            // reads it directly.
            viewHolder.binding.tvTakeaddress.setText(bean.getExpress_info().getAddress());
            viewHolder.binding.tvTakeadressdetail.setText(bean.getExpress_info().getName());
            // The fields are joined with no separator: buildings_name "B2", floor "3" and address
            // "Room 12" give "B23层Room 12".
            viewHolder.binding.tvGiveadress.setText(bean.getBuildings_name() + bean.getFloor() + "层" + bean.getReceiver_address());
            viewHolder.binding.tvGivedetail.setText(bean.getReceiver_name());
            // The formatted shipping time is followed by 前 (before).
            viewHolder.binding.tvTime.setText(TimeUtils.getTimeToString(bean.getShipping_time()) + "前");
            viewHolder.binding.tvTakeorder.setText("确认送达");
            viewHolder.binding.tvNavigation.setText("导航到目的地");
            // Only the receiver can be called from these rows; INVISIBLE hides tvCalltake but
            // keeps its space in the layout.
            viewHolder.binding.tvCalltake.setVisibility(View.INVISIBLE);
            viewHolder.binding.tvCallgive.setVisibility(View.VISIBLE);
            // Confirming delivery on these rows goes to overcode, not isover.
            viewHolder.binding.tvTakeorder.setOnClickListener(v -> {
                onClick.overcode(bean.getId());
            });

            viewHolder.binding.tvNavigation.setOnClickListener(v -> {
                onClick.navigation(bean.getReceiver_lat(), bean.getReceiver_lng(), bean.getReceiver_address());
            });
            viewHolder.binding.tvCallgive.setOnClickListener(v -> {
                onClick.callgive(bean.getReceiver_mobile());
            });
            // The order number and jing are hidden on every order-type-"3" row, whatever its
            // express type.
            viewHolder.binding.jing.setVisibility(View.INVISIBLE);
            viewHolder.binding.orderNumber.setVisibility(View.INVISIBLE);

            // Express type "1" reverses the route: the receiver's address becomes the pickup side
            // and the express point becomes the drop-off side. Each setOnClickListener below
            // replaces the listener set above, so confirm goes to isover, navigation goes to the
            // express point's coordinates, and tvCalltake, shown again, dials the receiver's
            // mobile.
            if ("1".equals(bean.getExpress_type())) {
                // orderNumber gets its text here even though it stays hidden.
                viewHolder.binding.orderNumber.setText(bean.getOrder_number());
                viewHolder.binding.tvGiveadress.setText(bean.getExpress_info().getAddress());
                viewHolder.binding.tvGivedetail.setText(bean.getExpress_info().getName());
                viewHolder.binding.tvTakeaddress.setText(bean.getBuildings_name() + bean.getFloor() + "层" + bean.getReceiver_address());
                viewHolder.binding.tvTakeadressdetail.setText(bean.getReceiver_name());
                viewHolder.binding.tvTime.setText(TimeUtils.getTimeToString(bean.getShipping_time()) + "前");
                viewHolder.binding.tvTakeorder.setOnClickListener(v -> {
                    onClick.isover(bean.getId());
                });
                viewHolder.binding.tvCalltake.setVisibility(View.VISIBLE);
                viewHolder.binding.tvCalltake.setOnClickListener(v -> {
                    onClick.calltake(bean.getReceiver_mobile());
                });
                viewHolder.binding.tvNavigation.setOnClickListener(v -> {
                    onClick.navigation(bean.getExpress_info().getLat(), bean.getExpress_info().getLng(), bean.getExpress_info().getName());
                });
                viewHolder.binding.tvCallgive.setVisibility(View.INVISIBLE);


            }

        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Brings back both call buttons, the order number and its marker that an express row
            // may have hidden on this recycled holder.
            viewHolder.binding.tvCalltake.setVisibility(View.VISIBLE);
            viewHolder.binding.tvCallgive.setVisibility(View.VISIBLE);
            viewHolder.binding.jing.setVisibility(View.VISIBLE);
            viewHolder.binding.orderNumber.setVisibility(View.VISIBLE);
            viewHolder.binding.orderNumber.setText(bean.getOrder_number());
            // The store pickup line joins the address, the floor and 楼 with no separator: "North
            // Gate" and "2" give "North Gate2楼".
            viewHolder.binding.tvTakeaddress.setText(bean.getStore_info().getAddress() + bean.getStore_info().getFloor() + "楼");
            viewHolder.binding.tvTakeadressdetail.setText(bean.getStore_info().getName());
            viewHolder.binding.tvGiveadress.setText(bean.getBuildings_name() + bean.getFloor() + "层" + bean.getReceiver_address());
            viewHolder.binding.tvGivedetail.setText(bean.getReceiver_name());
            viewHolder.binding.tvTime.setText(TimeUtils.getTimeToString(bean.getShipping_time()) + "前");
            viewHolder.binding.tvTakeorder.setText("确认送达");
            viewHolder.binding.tvNavigation.setText("导航到目的地");
            // Store orders confirm through isover, the same callback used by express type "1"
            // rows.
            viewHolder.binding.tvTakeorder.setOnClickListener(v -> {
                onClick.isover(bean.getId());
            });

            viewHolder.binding.tvNavigation.setOnClickListener(v -> {
                // For store rows, navigation targets the receiver's coordinates, labelled with the
                // receiver's address.
                onClick.navigation(bean.getReceiver_lat(), bean.getReceiver_lng(), bean.getReceiver_address());
            });
            viewHolder.binding.tvCalltake.setOnClickListener(v -> {
                // calltake gets the store's phone here, while express type "1" rows pass the
                // receiver's mobile to it.
                onClick.calltake(bean.getStore_info().getPhone());
            });
            viewHolder.binding.tvCallgive.setOnClickListener(v -> {
                onClick.callgive(bean.getReceiver_mobile());
            });

        }

    }

    public class ViewHolder extends Holder {
        TakeItemBinding binding;

        public ViewHolder(TakeItemBinding binding) {
            super(binding.getRoot());
            // Binding the inflated root again gives a binding over the same views as the one
            // passed in.
            this.binding = TakeItemBinding.bind(binding.getRoot());
        }
    }

    /**
     * Sets the single callback shared by all rows; rows bound earlier use it as well.
     */
    public void setOnClick(GiveorderAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row; the parent only provides
        // layout params.
        TakeItemBinding binding = TakeItemBinding.inflate(LayoutInflater.from(view.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    /**
     * Each callback receives the bound row's values as strings: an id for the confirmations, a
     * phone number for the calls, and lat, lng and a label for navigation.
     */
    public interface onClick {

        /**
         * Sent by store rows and express type "1" rows when tvTakeorder is tapped.
         */
        void isover(String id);

        /**
         * Receives the store phone from store rows and the receiver's mobile from express type "1"
         * rows.
         */
        void calltake(String phone);

        void callgive(String phone);

        /**
         * The label is the receiver's address for most rows and the express point's name for
         * express type "1" rows.
         */
        void navigation(String lat, String lng, String address);

        /**
         * Sent only by order-type-"3" rows whose express type is not "1".
         */
        void overcode(String id);
    }
}
