/*
 * Keeps both lists and both adapters for the life of the screen and swaps which adapter the one
 * RecyclerView shows. Each tab tap recolours the tabs, swaps the adapter and requests that list
 * again, and the answer replaces the matching list's contents. Turnover opens first.
 */
package com.example.millennium_rider.ui.mine;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.millennium_rider.R;
import com.example.millennium_rider.adapter.CashoutAdapter;
import com.example.millennium_rider.adapter.TurnoverAdapter;
import com.example.millennium_rider.bean.CashoutlistBean;
import com.example.millennium_rider.bean.TurnoverBean;
import com.example.millennium_rider.databinding.ActivityWalletBinding;
import com.example.millennium_rider.ui.mine.MVP.MineContract;
import com.example.millennium_rider.ui.mine.MVP.MinePresenter;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.jiubaisoft.library.utils.SPUtils;
import com.jiubaisoft.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet: turnover records or withdrawal records, one list at a time behind two tabs. Each tap
 * on a tab loads its list again.
 */
public class WalletActivity extends BaseActivity<MinePresenter> implements MineContract.WalletView {
    ActivityWalletBinding binding;
    /**
     * Read once in onCreate and reused for every later request; "" if no login is stored.
     */
    String userToken;
    /**
     * Owned here and handed to turnoverAdapter, so answers must change it in place.
     */
    List<TurnoverBean.DataDTO.ListDTO> turnoverList = new ArrayList<>();
    /**
     * Handed to cashoutAdapter on the same terms as turnoverList.
     */
    List<CashoutlistBean.DataDTO> cashoutList = new ArrayList<>();
    TurnoverAdapter turnoverAdapter;
    CashoutAdapter cashoutAdapter;

    @Override
    public MinePresenter binPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        userToken = (String) SPUtils.get(this, "userToken", "");
        turnoverAdapter = new TurnoverAdapter(this, turnoverList);
        cashoutAdapter = new CashoutAdapter(this, cashoutList);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));

        binding.back.setOnClickListener(view -> finish());
        binding.tvTurnover.setOnClickListener(view -> showTurnover());
        // The withdrawal request takes no page or size, so the whole list comes in one answer.
        binding.tvCashout.setOnClickListener(view -> {
            select(binding.tvCashout, binding.tvTurnover);
            binding.rvList.setAdapter(cashoutAdapter);
            mPresenter.cashoutlist(userToken);
        });
        showTurnover();
    }

    private void showTurnover() {
        select(binding.tvTurnover, binding.tvCashout);
        binding.rvList.setAdapter(turnoverAdapter);
        // Only page 1, 20 rows, is ever requested.
        mPresenter.turnover(userToken, 1, 20);
    }

    /**
     * Yellow marks the chosen tab and black the other; both colours are set each time, so the
     * order of taps needs no tracking.
     */
    private void select(TextView selected, TextView other) {
        selected.setTextColor(getResources().getColor(R.color.yellow));
        other.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void turnover(TurnoverBean turnoverBean) {
        // If this answer lands after a switch to withdrawals, it still fills turnoverList, which
        // just isn't on screen; the next turnover tap requests it again anyway.
        turnoverList.clear();
        turnoverList.addAll(turnoverBean.getData().getList());
        turnoverAdapter.notifyDataSetChanged();
    }

    @Override
    public void cashoutlist(CashoutlistBean cashoutlistBean) {
        cashoutList.clear();
        // Here getData is itself the list, unlike turnover's getData().getList().
        cashoutList.addAll(cashoutlistBean.getData());
        cashoutAdapter.notifyDataSetChanged();
    }

    @Override
    public void fail(String msg) {
        ToastUtil.showMessage(this, msg, Toast.LENGTH_SHORT);
    }
}
