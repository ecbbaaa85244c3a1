/*
 * Shows notice rows built from HelpBean list items: the raw post time, the title, ftitle as the
 * body line and a picture loaded from title_pic_url into img. The holder check in bingView means
 * only this adapter's own ViewHolder is bound, and createViewHolder always produces one.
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
import com.example.millennium_rider.databinding.ItemNoticeBinding;

import java.util.List;

public class NoticeAdapter extends BaseRecyclersAdapter<HelpBean.DataDTO.ListDTO> {
    private Context context;

    public NoticeAdapter(Context context, List<HelpBean.DataDTO.ListDTO> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_notice;
    }

    @Override
    protected void bingView(RecyclerView.ViewHolder holder, HelpBean.DataDTO.ListDTO bean, int position) {


        // Holders of any other type are left as they are. A null post time is not equal to "", so
        // it goes to setText instead of hiding the view.
        if (holder instanceof NoticeAdapter.ViewHolder) {
            // The post time is shown as given, without formatting. An empty value hides the view,
            // and a later row with a time on the same holder shows it again.
            if ("".equals(bean.getPost_time())) {
                ((ViewHolder) holder).binding.time.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).binding.time.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).binding.time.setText(bean.getPost_time());
            }
            ((ViewHolder) holder).binding.title.setText(bean.getTitle());
            ((ViewHolder) holder).binding.content.setText(bean.getFtitle());
            ((ViewHolder) holder).binding.img.setImageURI(bean.getTitle_pic_url());

        }
    }

    public class ViewHolder extends Holder {
        ItemNoticeBinding binding;

        public ViewHolder(ItemNoticeBinding binding) {
            super(binding.getRoot());
            // Binding the inflated root again gives a binding over the same views as the one
            // passed in.
            this.binding = ItemNoticeBinding.bind(binding.getRoot());
        }
    }

    @Override
    protected ViewHolder createViewHolder(View view, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row; the parent only provides
        // layout params.
        ItemNoticeBinding binding = ItemNoticeBinding.inflate(LayoutInflater.from(view.getContext()), parent, false);
        return new ViewHolder(binding);
    }
}
