/*
 * Robolectric tests of the rider's Mine screen and of the Wallet and Help screens it opens, each
 * run after TestSupport.server() prepares the server the screens call. startedBy() clicks a view,
 * runs the main looper, checks which activity the resulting intent names and builds that activity
 * from that intent. row() and rows() read a list through its first child, which holds one view per
 * item. Loads are asynchronous, so tests wait on something visible before asserting.
 */
package com.example.millennium_rider.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_rider.R;
import com.example.millennium_rider.TestSupport;
import com.example.millennium_rider.databinding.CashoutItemBinding;
import com.example.millennium_rider.databinding.HelpItemBinding;
import com.example.millennium_rider.databinding.TurnoverItemBinding;
import com.jiubaisoft.library.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static MineActivity mine() {
        // setup() runs create, start and resume and shows the window, so the views are laid out
        // and clickable.
        return Robolectric.buildActivity(MineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineActivity.class)).setup().get();
    }

    /** Clicks a view of Mine and starts the screen its intent names, as Android would. */
    private static <T extends Activity> T startedBy(View view, Class<T> type) {
        view.performClick();
        // Idling lets work the click posted to the main thread run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf((Activity) view.getContext()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the recorded intent hands its extras to the new screen, as a real start
        // would.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static View row(RecyclerView list, int position) {
        return ((ViewGroup) list.getChildAt(0)).getChildAt(position);
    }

    static int rows(RecyclerView list) {
        return ((ViewGroup) list.getChildAt(0)).getChildCount();
    }

    @Test
    public void showsTheRiderAndTheHomeTabGoesBack() {
        TestSupport.loginAs("13800000001");
        MineActivity mine = mine();
        // The profile arrives asynchronously, so an empty name means the load has not finished.
        TestSupport.waitFor(() -> mine.binding.tvName.length() > 0);
        assertEquals("张骑手", mine.binding.tvName.getText().toString());
        assertEquals("98信誉分", mine.binding.tvScore.getText().toString());
        assertEquals(R.mipmap.levelthree, shadowOf(mine.binding.ivLevel.getDrawable()).getCreatedFromResId());
        mine.binding.tvHome.performClick();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void walletShowsTurnoverThenWithdrawalsColouredByStatus() {
        TestSupport.loginAs("13800000001");
        WalletActivity wallet = startedBy(mine().binding.conmoney, WalletActivity.class);
        // Three rows mean the turnover list has arrived; row 2 is the last of them.
        TestSupport.waitFor(() -> rows(wallet.binding.rvList) == 3);
        TurnoverItemBinding turnover = TurnoverItemBinding.bind(row(wallet.binding.rvList, 2));
        assertEquals("提现", turnover.tvName.getText().toString());
        assertEquals("55.00", turnover.tvSurplus.getText().toString());

        wallet.binding.tvCashout.performClick();
        TestSupport.waitFor(() -> rows(wallet.binding.rvList) == 3);
        CashoutItemBinding pending = CashoutItemBinding.bind(row(wallet.binding.rvList, 0));
        CashoutItemBinding refused = CashoutItemBinding.bind(row(wallet.binding.rvList, 2));
        assertEquals("审核中", pending.tvState.getText().toString());
        // getColor resolves the resource to the same ARGB int that getCurrentTextColor returns, so
        // the two compare directly.
        assertEquals(wallet.getColor(R.color.lightorange), pending.tvState.getCurrentTextColor());
        assertEquals("已驳回", refused.tvState.getText().toString());
        assertEquals(wallet.getColor(R.color.red), refused.tvState.getCurrentTextColor());
    }

    @Test
    public void helpShowsTheTappedArticleAsHtml() {
        HelpActivity help = startedBy(mine().binding.mineHelp, HelpActivity.class);
        TestSupport.waitFor(() -> rows(help.binding.rvHelp) == 3);
        assertEquals("如何接单？", HelpItemBinding.bind(row(help.binding.rvHelp, 0)).tvContent.getText().toString());
        row(help.binding.rvHelp, 0).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // android.R.id.message is the view in which an AlertDialog shows its message text.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // trim() drops line breaks that turning the HTML into text can leave at the end.
        assertEquals("在首页待接单列表点击“接单”即可。", message.getText().toString().trim());
    }

    @Test
    public void aStaleTokenShowsTheRefusalAndTheScreenStays() {
        // Only a token is stored, with no login, so the screen's first request goes out with a
        // token the server refuses.
        SPUtils.put(RuntimeEnvironment.getApplication(), "userToken", "stale");
        MineActivity mine = mine();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the screen open, and its back button still finishes it.
        mine.binding.back.performClick();
        assertTrue(mine.isFinishing());
    }
}
