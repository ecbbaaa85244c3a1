/*
 * Shows one withdrawal record per row: the remark, the amount, the apply time and a status label
 * whose text color depends on the numeric status. The class fills in the layout, holder-creation
 * and row-binding hooks declared by BaseRecyclersAdapter. Each row is bound from a
 * CashoutlistBean.DataDTO through the CashoutItemBinding held by its holder.
 */
package com.example.millennium_rider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_rider.R;
import com.example.millennium_rider.base.BaseRecyclersAdapter;
import com.example.millennium_rider.bean.CashoutlistBean;
import com.example.millennium_rider.databinding.CashoutItemBinding;

import java.text.ParseException;
import java.util.List;

public class CashoutAdapter extends BaseRecyclersAdapter<CashoutlistBean.DataDTO> {
    /**
     * Kept so bingView can resolve status colors; the same context is also handed to the base
     * adapter.
     */
    Context context;

    public CashoutAdapter(Context context, List<CashoutlistBean.DataDTO> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getLayout() {
        return R.layout.cashout_item;
    }

    @Override
    protected void bingView(RecyclerView.ViewHolder holder, CashoutlistBean.DataDTO bean, int position) throws ParseException {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.binding.tvName.setText(bean.getRemark());
        // Appending "" turns the amount into a String for setText, so a numeric value is shown as
        // text and is not passed to the resource-id overload of setText.
        viewHolder.binding.tvChange.setText(bean.getMoney() + "");
        viewHolder.binding.tvTime.setText(bean.getApply_time_date());

        // Statuses 0, 1 and 2 get light orange, black and red text, and the label always comes
        // from status_txt. Any other status changes neither the text nor the color, so a recycled
        // row keeps whatever it showed before.
        if (bean.getStatus() == 0) {
            viewHolder.binding.tvState.setText(bean.getStatus_txt());
            viewHolder.binding.tvState.setTextColor(context.getResources().getColor(R.color.lightorange));
        } else if (bean.getStatus() == 1) {
            viewHolder.binding.tvState.setText(bean.getStatus_txt());
            viewHolder.binding.tvState.setTextColor(context.getResources().getColor(R.color.black));
        } else if (bean.getStatus() == 2) {
            viewHolder.binding.tvState.setText(bean.getStatus_txt());
            viewHolder.binding.tvState.setTextColor(context.getResources().getColor(R.color.red));
        }

    }

    public class ViewHolder extends Holder {
        CashoutItemBinding binding;

        public ViewHolder(CashoutItemBinding binding) {
            super(binding.getRoot());
            // Binding the inflated root again gives a binding over the same views as the one
            // passed in.
            this.binding = CashoutItemBinding.bind(binding.getRoot());
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params, and view is used just for its context.
        CashoutItemBinding binding = CashoutItemBinding.inflate(LayoutInflater.from(view.getContext()), parent, false);
        return new ViewHolder(binding);
    }
}
