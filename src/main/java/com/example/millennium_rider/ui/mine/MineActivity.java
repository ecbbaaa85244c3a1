/*
 * Requests the user info once in onCreate with the stored token and fills name, score and level
 * badge when it arrives. Other taps either close this screen or open the wallet or help screen on
 * top of it, and returning from those does not reload the info.
 */
package com.example.millennium_rider.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.millennium_rider.R;
import com.example.millennium_rider.bean.UserBean;
import com.example.millennium_rider.databinding.ActivityMineBinding;
import com.example.millennium_rider.ui.mine.MVP.MineContract;
import com.example.millennium_rider.ui.mine.MVP.MinePresenter;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.jiubaisoft.library.utils.SPUtils;
import com.jiubaisoft.library.utils.ToastUtil;

/**
 * The rider's own page, opened from Home: name, credit score and level, the way to the wallet and
 * to the help articles. Back and the home tab close it, which shows Home again.
 */
public class MineActivity extends BaseActivity<MinePresenter> implements MineContract.MineView {
    /**
     * Badge for each level in order; a level of n uses entry n - 1, so level 3 shows levelthree.
     */
    private static final int[] LEVELS = {R.mipmap.levelone, R.mipmap.leveltwo, R.mipmap.levelthree,
            R.mipmap.levelfour, R.mipmap.levelfive};
    ActivityMineBinding binding;

    @Override
    public MinePresenter binPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With no stored login, the default "" is sent as the token.
        mPresenter.getuserinfo((String) SPUtils.get(this, "userToken", ""));

        binding.back.setOnClickListener(view -> finish());
        binding.ivHome.setOnClickListener(view -> finish());
        binding.tvHome.setOnClickListener(view -> finish());
        binding.conmoney.setOnClickListener(view -> startActivity(new Intent(this, WalletActivity.class)));
        binding.mineHelp.setOnClickListener(view -> startActivity(new Intent(this, HelpActivity.class)));
    }

    @Override
    public void getuserinfo(UserBean userBean) {
        UserBean.DataDTO.InfoDTO info = userBean.getData().getInfo();
        binding.tvName.setText(info.getNickname());
        // The score string is shown as sent, with the suffix "信誉分" appended.
        binding.tvScore.setText(info.getCredit_score() + "信誉分");
        // Levels outside 1 to 5 keep the badge the layout shows.
        if (info.getLevel() >= 1 && info.getLevel() <= LEVELS.length) {
            // Example: level 5 gives index 4, the last badge; level 0 or 6 skips this line.
            binding.ivLevel.setImageResource(LEVELS[info.getLevel() - 1]);
        }
    }

    @Override
    public void fail(String msg) {
        ToastUtil.showMessage(this, msg, Toast.LENGTH_SHORT);
    }
}
