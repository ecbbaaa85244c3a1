/*
 * Shows message rows built from HelpBean list items: a formatted creation time, a title and the
 * content text. Binding happens only for holders of this adapter's own ViewHolder type, which
 * createViewHolder always returns. An empty creation time hides the time view.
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
import com.example.millennium_rider.bean.HelpBean;
import com.example.millennium_rider.databinding.ItemMessageBinding;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.List;

public class MessageAdapter extends BaseRecyclersAdapter<HelpBean.DataDTO.ListDTO> {
    /**
     * Passed to Fresco.initialize on each bind and also handed to the base adapter.
     */
    Context context;

    public MessageAdapter(Context context, List<HelpBean.DataDTO.ListDTO> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_message;
    }

    @Override
    protected void bingView(RecyclerView.ViewHolder holder, HelpBean.DataDTO.ListDTO bean, int position) {
        // Holders of any other type are left untouched. A null creation time is not equal to "",
        // so it takes the formatting branch.
        if (holder instanceof MessageAdapter.ViewHolder) {

            // Runs with the adapter's context on every bind of a matching row, before any of the
            // row's text is set.
            Fresco.initialize(context);
            // An empty creation time hides the time view; the other branch shows it again on a
            // recycled row.
            if ("".equals(bean.getCreate_time())) {

                ((ViewHolder) holder).binding.time.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).binding.time.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).binding.time.setText(TimeUtils.getDateToString(bean.getCreate_time()));
            }

            ((ViewHolder) holder).binding.title.setText(bean.getTitle());
            ((ViewHolder) holder).binding.content.setText(bean.getContent());


        }
    }

    public class ViewHolder extends Holder {
        ItemMessageBinding binding;

        public ViewHolder(ItemMessageBinding binding) {
            super(binding.getRoot());
            // Binding the inflated root again gives a binding over the same views as the one
            // passed in.
            this.binding = ItemMessageBinding.bind(binding.getRoot());
        }
    }

    @Override
    protected ViewHolder createViewHolder(View view, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row; the parent only provides
        // layout params.
        ItemMessageBinding binding = ItemMessageBinding.inflate(LayoutInflater.from(view.getContext()), parent, false);
        return new ViewHolder(binding);
    }
}
