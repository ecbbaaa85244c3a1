/*
 * Checks the order and cashout list adapters against the seeded server data. Each test fetches a
 * tab's orders through TestSupport, attaches the matching adapter to a RecyclerView the way the
 * screens do, and reads the bound rows for route text, button visibility, status colour and tap
 * delivery. setUp reseeds the server and logs a rider in before every test, so each fetch carries
 * a token the server accepts. The row helpers treat the RecyclerView's first child as the group
 * whose children are the rows, indexed from 0.
 */
package com.example.millennium_rider.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_rider.R;
import com.example.millennium_rider.TestSupport;
import com.example.millennium_rider.base.BaseRecyclersAdapter;
import com.example.millennium_rider.bean.CashoutlistBean;
import com.example.millennium_rider.bean.OrderlistBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * The receiver address every seeded order carries. express_type decides its side of the route:
     * with "1" it comes first, with "2" it comes after the express centre.
     */
    private static final String RECEIVER = "学生公寓3栋5层502室";
    private Activity ctx;
    private String token;

    @Before
    public void setUp() {
        TestSupport.server();
        // Kept for orders() and the cashout fetch. loginAs also writes it to the preferences the
        // adapters' screens read.
        token = TestSupport.loginAs("13800000001");
        // setup() takes the bare Activity through its lifecycle, so it can serve as the context
        // for inflating rows.
        ctx = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The tab number goes out as "type", always for page 1 with 10 rows. fetch fails the test if
     * the server refuses.
     */
    private List<OrderlistBean.DataDTO.ListDTO> orders(int tab) {
        return TestSupport.fetch("orderlist", OrderlistBean.class, "token", token, "type", tab, "page", 1, "size", 10).getData().getList();
    }

    // As the screens do: an adapter over a list, attached, then the list filled and notified.
    private <T> ViewGroup show(Function<List<T>, BaseRecyclersAdapter<T>> adapterOver, List<T> items) {
        // The list is empty when the adapter is built and is filled only after attaching. Rows
        // appear only if the adapter reads this same list at bind time and notifyDataSetChanged
        // triggers a rebind.
        List<T> list = new ArrayList<>();
        RecyclerView rv = new RecyclerView(ctx);
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        rv.setAdapter(adapterOver.apply(list));
        list.addAll(items);
        rv.getAdapter().notifyDataSetChanged();
        return (ViewGroup) rv.getChildAt(0); // the stand-in's row container
    }

    /** The row's pickup and drop-off address, as "take > give". */
    private static String route(ViewGroup rows, int row) {
        // Rows count from 0, so route(rows, 2) reads the third row.
        View v = rows.getChildAt(row);
        return ((TextView) v.findViewById(R.id.tv_takeaddress)).getText() + " > "
                + ((TextView) v.findViewById(R.id.tv_giveadress)).getText();
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE, so tests can tell a hidden button that keeps its
     * space from one that is removed.
     */
    private static int shown(ViewGroup rows, int row, int id) {
        return rows.getChildAt(row).findViewById(id).getVisibility();
    }

    @Test
    public void waitorderSwapsExpressType1AndHidesButtonsInTabs4And5() {
        // The third argument is the tab. With tab 1, row 2 (order 103) and row 3 (order 104) show
        // the route swap below.
        ViewGroup rows = show(l -> new WaitorderAdapter(ctx, l, 1), orders(1));
        assertEquals(RECEIVER + " > 南门快递中心", route(rows, 2)); // 103, express_type "1"
        assertEquals("北门快递中心 > " + RECEIVER, route(rows, 3)); // 104, express_type "2"

        // In both tabs the take and refuse buttons are GONE. The call-take button shows only in
        // tab 5. The seed gives tab 4 two rows and tab 5 one row.
        for (int tab = 4; tab <= 5; tab++) { // 4: 401 store, 402 parcel; 5: 501 store
            // Copied because the lambda needs an effectively final value, and tab changes each
            // pass.
            int t = tab;
            rows = show(l -> new WaitorderAdapter(ctx, l, t), orders(tab));
            assertEquals(tab == 4 ? 2 : 1, rows.getChildCount());
            for (int i = 0; i < rows.getChildCount(); i++) {
                assertEquals(View.GONE, shown(rows, i, R.id.tv_takeorder));
                assertEquals(View.GONE, shown(rows, i, R.id.tv_refuse));
                assertEquals(tab == 5 ? View.VISIBLE : View.GONE, shown(rows, i, R.id.tv_calltake));
            }
        }
    }

    @Test
    public void takeAndGiveSwapExpressType1() {
        // Row 1 (202, type "1") puts the receiver first and shows only call-take; call-give is
        // INVISIBLE. Row 2 (203, type "2") reverses the route and hides call-take.
        ViewGroup rows = show(l -> new TakeorderAdapter(ctx, l), orders(2)); // 201, 202 "1", 203 "2"
        assertEquals(RECEIVER + " > 南门快递中心", route(rows, 1));
        assertEquals(View.VISIBLE, shown(rows, 1, R.id.tv_calltake));
        assertEquals(View.INVISIBLE, shown(rows, 1, R.id.tv_callgive));
        assertEquals("北门快递中心 > " + RECEIVER, route(rows, 2));
        assertEquals(View.INVISIBLE, shown(rows, 2, R.id.tv_calltake));

        // Same rule in the give adapter, with the rows the other way round: row 1 (302, "2")
        // starts at the express centre, row 2 (303, "1") at the receiver.
        rows = show(l -> new GiveorderAdapter(ctx, l), orders(3)); // 301, 302 "2", 303 "1"
        assertEquals("北门快递中心 > " + RECEIVER, route(rows, 1));
        assertEquals(RECEIVER + " > 南门快递中心", route(rows, 2));
        assertEquals(View.VISIBLE, shown(rows, 2, R.id.tv_calltake));
        assertEquals(View.INVISIBLE, shown(rows, 2, R.id.tv_callgive));
    }

    // The list binds a row on a holder that showed another row before (scrolling); it must then look
    // as it does on a new holder.
    @Test
    public void reusedHolderShowsTheRowAsANewOneDoes() {
        for (int tab = 1; tab <= 3; tab++) {
            List<OrderlistBean.DataDTO.ListDTO> items = orders(tab);
            BaseRecyclersAdapter<OrderlistBean.DataDTO.ListDTO> adapter = tab == 1 ? new WaitorderAdapter(ctx, items, 1)
                    : tab == 2 ? new TakeorderAdapter(ctx, items) : new GiveorderAdapter(ctx, items);
            FrameLayout parent = new FrameLayout(ctx);
            // Every ordered pair of rows is tried, i equal to j included, so n rows make n*n
            // checks. Binding row i and then row j on one holder must look like binding j on a
            // fresh holder. This catches a view changed for one kind of row and left unchanged
            // when a different row is bound.
            for (int i = 0; i < items.size(); i++) {
                for (int j = 0; j < items.size(); j++) {
                    // View type 0 and a bare FrameLayout parent are only used to inflate the
                    // holder. The holder is never attached to a RecyclerView, so nothing recycles
                    // it behind the test.
                    RecyclerView.ViewHolder reused = adapter.onCreateViewHolder(parent, 0);
                    adapter.onBindViewHolder(reused, i);
                    adapter.onBindViewHolder(reused, j);
                    RecyclerView.ViewHolder fresh = adapter.onCreateViewHolder(parent, 0);
                    adapter.onBindViewHolder(fresh, j);
                    assertEquals("tab " + tab + ": row " + i + ", then " + j, looks(fresh.itemView), looks(reused.itemView));
                }
            }
        }
    }

    /** Each text of a row: whether it shows and, if it does, what. */
    private static String looks(View view) {
        if (view instanceof TextView) {
            // A hidden text gives "-|" whether it is GONE or INVISIBLE. For example, a visible
            // "A", a hidden text and a visible "B" give "A|-|B|".
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "-|";
        }
        StringBuilder all = new StringBuilder();
        // Texts are collected depth-first in child order. Views that are neither TextView nor
        // ViewGroup, such as images, add nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(looks(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void cashoutColoursByStatus() {
        // The cashout data is the list itself, with no page wrapper. Only the token is sent.
        List<CashoutlistBean.DataDTO> items = TestSupport.fetch("cashoutlist", CashoutlistBean.class, "token", token).getData();
        ViewGroup rows = show(l -> new CashoutAdapter(ctx, l), items);
        int[] colours = {R.color.lightorange, R.color.black, R.color.red};
        for (int i = 0; i < 3; i++) {
            assertEquals(i, items.get(i).getStatus());
            TextView state = rows.getChildAt(i).findViewById(R.id.tv_state);
            assertEquals(ctx.getResources().getColor(colours[i]), state.getCurrentTextColor());
        }
    }

    @Test
    public void rowTapReachesItemClickListener() {
        ViewGroup rows = show(l -> new WaitorderAdapter(ctx, l, 1), orders(1));
        // An array so the lambda can record both arguments for the checks after the click.
        Object[] tapped = new Object[2];
        ((BaseRecyclersAdapter<?>) ((RecyclerView) rows.getParent()).getAdapter())
                .setOnItemClickListener((position, item) -> {
                    tapped[0] = position;
                    tapped[1] = item;
                });
        // A tap on the third row must pass position 2 and that row's item, which in tab 1's seed
        // is order 103.
        rows.getChildAt(2).performClick();
        assertEquals(2, tapped[0]);
        assertEquals("103", ((OrderlistBean.DataDTO.ListDTO) tapped[1]).getId());
    }
}
