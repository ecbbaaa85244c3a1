/*
 * Shows one list, notices or messages, chosen once in onCreate from the intent. That choice sets
 * the title, the adapter and the request, and the answer replaces the contents of the list both
 * adapters could hold before the adapter redraws.
 */
package com.example.millennium_rider.ui.HomePage;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.millennium_rider.adapter.MessageAdapter;
import com.example.millennium_rider.adapter.NoticeAdapter;
import com.example.millennium_rider.bean.HelpBean;
import com.example.millennium_rider.databinding.ActivityNewsBinding;
import com.example.millennium_rider.ui.HomePage.MVP.NewsContract;
import com.example.millennium_rider.ui.HomePage.MVP.NewsPresenter;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.jiubaisoft.library.utils.SPUtils;
import com.jiubaisoft.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * With the extra "type" = "1" the notices (article category "5"), otherwise the rider's messages.
 */
public class NewsActivity extends BaseActivity<NewsPresenter> implements NewsContract.View {
    ActivityNewsBinding binding;
    /**
     * The adapter is given this same list object, so news must change it in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    List<HelpBean.DataDTO.ListDTO> list = new ArrayList<>();

    @Override
    public NewsPresenter binPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rvNews.setLayoutManager(new LinearLayoutManager(this));
        if ("1".equals(getIntent().getStringExtra("type"))) {
            binding.tvTitle.setText("公告");
            binding.rvNews.setAdapter(new NoticeAdapter(this, list));
            // Only the first page, 20 articles, is ever asked for.
            mPresenter.notice("5", 1, 20);
        } else {
            binding.tvTitle.setText("消息");
            binding.rvNews.setAdapter(new MessageAdapter(this, list));
            // With no stored login, the default "" is sent as the token.
            mPresenter.messagelist((String) SPUtils.get(this, "userToken", ""), 1, 20);
        }
        binding.back.setOnClickListener(view -> finish());
    }

    @Override
    public void news(HelpBean helpBean) {
        // Clearing first makes a second answer replace the rows instead of appending to them.
        list.clear();
        list.addAll(helpBean.getData().getList());
        // getAdapter returns whichever adapter onCreate attached, so one callback serves both
        // modes.
        binding.rvNews.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void fail(String msg) {
        ToastUtil.showMessage(this, msg, Toast.LENGTH_SHORT);
    }
}
