/*
 * Lists the goods in one order's detail. Each row shows a GoodsListDTO's name, its sale price
 * after a yen sign and its quantity after an "x". The rows have no click handling; the class only
 * supplies the base adapter's layout, holder and binding hooks.
 */
package com.example.millennium_rider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_rider.R;
import com.example.millennium_rider.base.BaseRecyclersAdapter;
import com.example.millennium_rider.bean.OrderinfoBean;
import com.example.millennium_rider.databinding.GoodsItemBinding;

import java.text.ParseException;
import java.util.List;

public class GoodsAdapter extends BaseRecyclersAdapter<OrderinfoBean.DataDTO.InfoDTO.GoodsListDTO> {

    public GoodsAdapter(Context context, List<OrderinfoBean.DataDTO.InfoDTO.GoodsListDTO> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.goods_item;
    }

    @Override
    protected void bingView(RecyclerView.ViewHolder holder, OrderinfoBean.DataDTO.InfoDTO.GoodsListDTO bean, int position) throws ParseException {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.binding.tvGoodsName.setText(bean.getGoods_name());
        // Plain concatenation shows the price exactly as the bean returns it: "12.5" gives "¥12.5"
        // with no rounding or padding, and a quantity of 3 gives "x3".
        viewHolder.binding.tvPrice.setText("¥" + bean.getSale_price());
        viewHolder.binding.tvNum.setText("x" + bean.getGoods_nums());
    }

    public class ViewHolder extends Holder {
        GoodsItemBinding binding;

        public ViewHolder(GoodsItemBinding binding) {
            super(binding.getRoot());
            // Binding the inflated root again gives a binding over the same views as the one
            // passed in.
            this.binding = GoodsItemBinding.bind(binding.getRoot());
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row; the parent only provides
        // layout params.
        GoodsItemBinding binding = GoodsItemBinding.inflate(LayoutInflater.from(view.getContext()), parent, false);
        return new ViewHolder(binding);
    }
}
