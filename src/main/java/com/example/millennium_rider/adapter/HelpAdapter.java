/*
 * Shows a list of help entries and writes only each HelpBean list item's title into the row; no
 * click handling is set here.
 */
package com.example.millennium_rider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_rider.R;
import com.example.millennium_rider.base.BaseRecyclersAdapter;
import com.example.millennium_rider.bean.HelpBean;
import com.example.millennium_rider.databinding.HelpItemBinding;

import java.text.ParseException;
import java.util.List;

/**
 * Uses the same HelpBean.DataDTO.ListDTO item type as the message and notice adapters, but reads
 * only one of its fields.
 */
public class HelpAdapter extends BaseRecyclersAdapter<HelpBean.DataDTO.ListDTO> {

    public HelpAdapter(Context context, List<HelpBean.DataDTO.ListDTO> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.help_item;
    }

    @Override
    protected void bingView(RecyclerView.ViewHolder holder, HelpBean.DataDTO.ListDTO bean, int position) throws ParseException {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only the title is read; the item's other fields do not reach this row.
        viewHolder.binding.tvContent.setText(bean.getTitle());


    }

    public class ViewHolder extends Holder {
        HelpItemBinding binding;

        public ViewHolder(HelpItemBinding binding) {
            super(binding.getRoot());
            // Binding the inflated root again gives a binding over the same views as the one
            // passed in.
            this.binding = HelpItemBinding.bind(binding.getRoot());
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row; the parent only provides
        // layout params.
        HelpItemBinding binding = HelpItemBinding.inflate(LayoutInflater.from(view.getContext()), parent, false);
        return new ViewHolder(binding);
    }
}
