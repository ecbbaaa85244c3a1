/*
 * Opens NewsActivity with and without a "type" extra of "1" and checks the title and first row
 * against the seeded data: notices with the extra, the rider's messages without it. setUp reseeds
 * the server and logs in before each test, and open waits until three rows show.
 */
package com.example.millennium_rider.ui.HomePage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.example.millennium_rider.TestSupport;
import com.example.millennium_rider.databinding.ItemMessageBinding;
import com.example.millennium_rider.databinding.ItemNoticeBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.loginAs("13800000001");
    }

    /** Opens the screen with the intent Home sends: the notice banner adds type "1", the news icon nothing. */
    private static NewsActivity open(Intent intent) {
        // The intent's extras reach the activity through buildActivity. setup() runs it to
        // resumed, which starts the list request.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        // Both seeded lists hold 3 rows, so this also waits for the network answer.
        TestSupport.waitFor(() -> rows(news).getChildCount() == 3);
        return news;
    }

    private static ViewGroup rows(NewsActivity news) {
        return (ViewGroup) news.binding.rvNews.getChildAt(0);
    }

    @Test
    public void typeOneListsTheNotices() {
        NewsActivity news = open(new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("type", "1"));
        assertEquals("公告", news.binding.tvTitle.getText().toString());
        // Binding the row view through its item class reads its fields by id.
        ItemNoticeBinding first = ItemNoticeBinding.bind(rows(news).getChildAt(0));
        assertEquals("元旦配送安排", first.title.getText().toString());
        assertEquals("2026-01-01 08:00", first.time.getText().toString());
    }

    @Test
    public void otherwiseListsTheRidersMessages() {
        NewsActivity news = open(new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class));
        assertEquals("消息", news.binding.tvTitle.getText().toString());
        assertEquals("新订单提醒", ItemMessageBinding.bind(rows(news).getChildAt(0)).title.getText().toString());
    }
}
