/*
 * Shows one turnover record per RecyclerView row. Each TurnoverBean.DataDTO.ListDTO's remark,
 * change time, balance and sy_money are written into the turnover_item layout through the
 * TurnoverItemBinding kept in each ViewHolder.
 */
package com.example.millennium_rider.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_rider.R;
import com.example.millennium_rider.base.BaseRecyclersAdapter;
import com.example.millennium_rider.bean.TurnoverBean;
import com.example.millennium_rider.databinding.TurnoverItemBinding;

import java.util.List;

public class TurnoverAdapter extends BaseRecyclersAdapter<TurnoverBean.DataDTO.ListDTO> {
    public TurnoverAdapter(Context context, List<TurnoverBean.DataDTO.ListDTO> list) {
        super(context, list);
    }
    @Override
    protected void bingView(RecyclerView.ViewHolder holder, TurnoverBean.DataDTO.ListDTO item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.binding.tvName.setText(item.getRemark());
        viewHolder.binding.tvTime.setText(item.getChange_time());
        // Appending an empty string turns the value into text. If these getters return numbers,
        // passing them straight to setText would pick the int overload, which reads the value as a
        // string resource id.
        viewHolder.binding.tvChange.setText(item.getBalance()+"");
        viewHolder.binding.tvSurplus.setText(item.getSy_money()+"");
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view, ViewGroup parent) {
        TurnoverItemBinding binding= TurnoverItemBinding.bind(view.getRootView());
        return new ViewHolder(binding);
    }
    public class ViewHolder  extends Holder{
        /**
         * Gives typed access to the row's text views, which bingView reads after casting the
         * holder.
         */
        TurnoverItemBinding binding;

        public ViewHolder(@NonNull TurnoverItemBinding binding) {
            super(binding.getRoot());
            this.binding=TurnoverItemBinding.bind(binding.getRoot());
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.turnover_item;
    }
}
