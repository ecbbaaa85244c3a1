/*
 * Binds pickup-stage orders into the shared take_item layout and sends each row's taps to the
 * onClick callback set through setOnClick. Rows whose trimmed order type is "3" use express_info
 * for the pickup point and confirm through istake. Inside those rows, express type "1" swaps the
 * two address sides, navigates to the receiver and confirms through takecode. Other rows read the
 * pickup point from store_info, including its canteen name. Because holders are recycled, each
 * branch resets labels and visibility that another branch changes, and setOnClick must be called
 * before the first tap because the listeners use onClick unchecked.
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

public class TakeorderAdapter extends BaseRecyclersAdapter<OrderlistBean.DataDTO.ListDTO> {
    /**
     * The listeners refer to this field, so it is read at click time rather than at bind time, and
     * a later setOnClick also redirects rows that are already bound.
     */
    onClick onClick;

    public TakeorderAdapter(Context context, List<OrderlistBean.DataDTO.ListDTO> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.take_item;
    }

    @Override
    protected void bingView(RecyclerView.ViewHolder holder, OrderlistBean.DataDTO.ListDTO bean, int position) throws ParseException {

        // trim lets " 3" match, but it requires a non-null order type; a null value throws here
        // and never reaches the store branch.
        if ("3".equals(bean.getOrder_type().trim())) {

            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.binding.orderNumber.setText(bean.getOrder_number());
            // Sets the button labels to 确认取件 (confirm pickup) and 导航到快递点 (navigate to the express
            // point); the nested branch may replace the navigation label.
            viewHolder.binding.tvTakeorder.setText("确认取件");
            viewHolder.binding.tvNavigation.setText("导航到快递点");
            viewHolder.binding.tvTakeaddress.setText(bean.getExpress_info().getAddress());
            viewHolder.binding.tvTakeadressdetail.setText(bean.getExpress_info().getName());
            // The fields are joined with no separator: buildings_name "B2", floor "3" and address
            // "Room 12" give "B23层Room 12".
            viewHolder.binding.tvGiveadress.setText(bean.getBuildings_name() + bean.getFloor() + "层" + bean.getReceiver_address());
            viewHolder.binding.tvGivedetail.setText(bean.getReceiver_name());
            // The formatted shipping time is followed by 前 (before).
            viewHolder.binding.tvTime.setText(TimeUtils.getTimeToString(bean.getShipping_time()) + "前");
            viewHolder.binding.tvTakeorder.setOnClickListener(v -> {
                onClick.istake(bean.getId());
            });

            viewHolder.binding.tvNavigation.setOnClickListener(v -> {
                // Navigation targets the express point unless the nested branch replaces this
                // listener.
                onClick.navigation(bean.getExpress_info().getLat(), bean.getExpress_info().getLng(), bean.getExpress_info().getName());
            });
            // Hiding calltake here relies on the nested branch or the store branch showing it
            // again; callgive, which the nested branch hides, is shown again here.
            viewHolder.binding.tvCalltake.setVisibility(View.INVISIBLE);
            viewHolder.binding.tvCallgive.setVisibility(View.VISIBLE);
            viewHolder.binding.tvCallgive.setOnClickListener(v -> {
                onClick.callgive(bean.getReceiver_mobile());
            });
            // The order number and jing are hidden on every order-type-"3" row, whatever its
            // express type.
            viewHolder.binding.jing.setVisibility(View.INVISIBLE);
            viewHolder.binding.orderNumber.setVisibility(View.INVISIBLE);
            // Express type "1" reverses the route: the receiver's address becomes the pickup side
            // and the express point becomes the drop-off side. The listeners set below replace
            // those set above, so confirm goes to takecode and navigation goes to the receiver's
            // coordinates.
            if ("1".equals(bean.getExpress_type())) {
                // Replaces the label with 导航到目的地 (navigate to the destination).
                viewHolder.binding.tvNavigation.setText("导航到目的地");
                viewHolder.binding.orderNumber.setText(bean.getOrder_number());
                viewHolder.binding.tvGiveadress.setText(bean.getExpress_info().getAddress());
                viewHolder.binding.tvGivedetail.setText(bean.getExpress_info().getName());
                viewHolder.binding.tvTakeaddress.setText(bean.getBuildings_name() + bean.getFloor() + "层" + bean.getReceiver_address());
                viewHolder.binding.tvTakeadressdetail.setText(bean.getReceiver_name());
                viewHolder.binding.tvTime.setText(TimeUtils.getTimeToString(bean.getShipping_time()) + "前");
                viewHolder.binding.tvTakeorder.setOnClickListener(v -> {
                    onClick.takecode(bean.getId());
                });

                viewHolder.binding.tvNavigation.setOnClickListener(v -> {
                    onClick.navigation(bean.getReceiver_lat(), bean.getReceiver_lng(), bean.getReceiver_address());
                });
                // tvCallgive is hidden here; its listener is still replaced, but an invisible view
                // receives no taps.
                viewHolder.binding.tvCallgive.setVisibility(View.INVISIBLE);
                viewHolder.binding.tvCallgive.setOnClickListener(v -> {
                    onClick.callgive(bean.getReceiver_mobile());
                });
                // tvCalltake is shown again, but its listener calls onClick.callgive with the
                // receiver's mobile, so the host receives the same callback as from the other call
                // button.
                viewHolder.binding.tvCalltake.setVisibility(View.VISIBLE);
                viewHolder.binding.tvCalltake.setOnClickListener(v -> {
                    onClick.callgive(bean.getReceiver_mobile());
                });
            }

        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Store orders show both call buttons, the order number and its mark again, and put
            // back the row's own labels, after an express row may have hidden or changed them.
            viewHolder.binding.tvCalltake.setVisibility(View.VISIBLE);
            viewHolder.binding.tvCallgive.setVisibility(View.VISIBLE);
            viewHolder.binding.jing.setVisibility(View.VISIBLE);
            viewHolder.binding.orderNumber.setVisibility(View.VISIBLE);
            // Resets the labels to 确认取件 and 导航, which the order-type-"3" branch may have changed
            // on this holder.
            viewHolder.binding.tvTakeorder.setText("确认取件");
            viewHolder.binding.tvNavigation.setText("导航");
            viewHolder.binding.orderNumber.setText(bean.getOrder_number());
            // Joins four fields with no separators: address "East Road", canteen_name "Canteen 1"
            // and floor "2" give "East RoadCanteen 12层".
            viewHolder.binding.tvTakeaddress.setText(bean.getStore_info().getAddress() + bean.getStore_info().getCanteen_name() + bean.getStore_info().getFloor() + "层");
            viewHolder.binding.tvTakeadressdetail.setText(bean.getStore_info().getName());
            viewHolder.binding.tvGiveadress.setText(bean.getBuildings_name() + bean.getFloor() + "层" + bean.getReceiver_address());
            viewHolder.binding.tvGivedetail.setText(bean.getReceiver_name());
            viewHolder.binding.tvTime.setText(TimeUtils.getTimeToString(bean.getShipping_time()) + "前");
            viewHolder.binding.tvTakeorder.setOnClickListener(v -> {
                // Store orders confirm through istake, like order-type-"3" rows whose express type
                // is not "1".
                onClick.istake(bean.getId());
            });

            viewHolder.binding.tvNavigation.setOnClickListener(v -> {
                // Navigation targets the store's coordinates, labelled with the store's address.
                onClick.navigation(bean.getStore_info().getLat(), bean.getStore_info().getLng(), bean.getStore_info().getAddress());
            });
            viewHolder.binding.tvCalltake.setOnClickListener(v -> {
                // calltake receives the store's phone.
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
    public void setOnClick(TakeorderAdapter.onClick onClick) {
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
         * Sent by store rows and by order-type-"3" rows whose express type is not "1".
         */
        void istake(String id);

        /**
         * Called only from store rows, with the store's phone.
         */
        void calltake(String phone);

        /**
         * Every call listener that reaches it passes the receiver's mobile, including tvCalltake
         * on express type "1" rows.
         */
        void callgive(String phone);

        /**
         * The label is the store's address, the express point's name or the receiver's address,
         * depending on the row's branch.
         */
        void navigation(String lat, String lng, String address);

        /**
         * Sent only by express type "1" rows when tvTakeorder is tapped.
         */
        void takecode(String id);
    }
}
