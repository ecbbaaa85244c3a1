/*
 * Loads the first 20 help articles once in onCreate into a list the adapter shares. Each tap
 * requests that article by id, and each answer opens its own dialog, so two taps give two dialogs.
 */
package com.example.millennium_rider.ui.mine;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.millennium_rider.adapter.HelpAdapter;
import com.example.millennium_rider.bean.HelpBean;
import com.example.millennium_rider.bean.RuleBean;
import com.example.millennium_rider.databinding.ActivityHelpBinding;
import com.example.millennium_rider.ui.mine.MVP.MineContract;
import com.example.millennium_rider.ui.mine.MVP.MinePresenter;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.jiubaisoft.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The help articles (category "6"); tapping one loads it and shows its HTML content in a dialog.
 */
public class HelpActivity extends BaseActivity<MinePresenter> implements MineContract.HelpView {
    ActivityHelpBinding binding;
    /**
     * Shared with helpAdapter, so helplist replaces its contents in place rather than assigning a
     * new list.
     */
    List<HelpBean.DataDTO.ListDTO> list = new ArrayList<>();
    HelpAdapter helpAdapter;

    @Override
    public MinePresenter binPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        helpAdapter = new HelpAdapter(this, list);
        // The adapter's items are entries of list, which makes the cast hold; the id sent is the
        // tapped entry's.
        helpAdapter.setOnItemClickListener((position, item) ->
                mPresenter.article(((HelpBean.DataDTO.ListDTO) item).getId()));
        binding.rvHelp.setLayoutManager(new LinearLayoutManager(this));
        binding.rvHelp.setAdapter(helpAdapter);
        binding.back.setOnClickListener(view -> finish());
        mPresenter.helplist("6", 1, 20);
    }

    @Override
    public void helplist(HelpBean helpBean) {
        list.clear();
        // Clearing first makes a reload replace the rows instead of appending.
        list.addAll(helpBean.getData().getList());
        helpAdapter.notifyDataSetChanged();
    }

    @Override
    public void article(RuleBean ruleBean) {
        // Html.fromHtml turns the article's tags into styled text for the dialog; the button's
        // null listener means a tap just closes it.
        new AlertDialog.Builder(this)
                .setMessage(Html.fromHtml(ruleBean.getData().getInfo().getVice_data().getContent()))
                .setPositiveButton("知道了", null)
                .show();
    }

    @Override
    public void fail(String msg) {
        ToastUtil.showMessage(this, msg, Toast.LENGTH_SHORT);
    }
}
