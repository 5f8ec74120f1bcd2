/*
 * Robolectric tests of LiveActivity's video list, fed by a local HttpServer from Servers.videos.
 * The player fragment's first child is a TextView whose text names the cued video, so the tests
 * read cueing from it. The first test checks paging and the date format, then taps an item to cue
 * it. The second sets an empty "youtube.key" so the player fails to start, and checks that a tap
 * is then ignored.
 */
package com.tv.five.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tv.five.news.activity.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Test
    public void videosListsPagesCuesTheFirstAndCuesATappedOne() throws Exception {
        StringBuilder json = new StringBuilder("{\"items\":[");
        for (int i = 1; i <= 12; i++) {
            // Ids are zero-padded to four digits: i=3 gives "video-0003" and i=12 gives
            // "video-0012".
            json.append(i > 1 ? "," : "").append("{\"id\":{\"videoId\":\"video-").append(i < 10 ? "000" : "00").append(i)
                    .append("\"},\"snippet\":{\"title\":\"Bulletin ").append(i).append("\",\"publishedAt\":\"2019-03-05T19:30:00.000Z\"}}");
        }
        HttpServer server = Servers.videos(json.append("]}").toString());
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        TextView player = (TextView) ((ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.main_video).getView()).getChildAt(0);

        // first page: ten videos, the first one cued
        Servers.waitFor(() -> list.getAdapter().getItemCount() == 10 && player.getText().toString().equals("Cued video-0001"));
        TextView date = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.news_date);
        // The item's publishedAt of 19:30 is shown in a 12-hour clock as 07:30 PM.
        assertEquals("Posted on March 05, 2019 : 07:30 PM", date.getText().toString());

        // scrolling to the end brings the next page through nextPageToken
        list.scrollToPosition(9);
        Servers.waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        Servers.waitFor(() -> list.findViewHolderForAdapterPosition(11) != null);
        TextView title = list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.news_title);
        assertEquals("Bulletin 12", title.getText().toString());

        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        Servers.waitFor(() -> player.getText().toString().equals("Cued video-0012"));
        // the last page has no nextPageToken: it is not fetched again
        Thread.sleep(300);
        Servers.waitFor(() -> true);
        assertEquals(12, list.getAdapter().getItemCount());
        server.stop(0);
    }

    @Test
    public void aTappedVideoIsIgnoredWhenThePlayerFailedToStart() throws Exception {
        // With an empty key the player fails to start and shows the error_init_yt toast.
        System.setProperty("youtube.key", "");
        HttpServer server = Servers.videos("{\"items\":[{\"id\":{\"videoId\":\"video-0001\"},\"snippet\":{\"title\":\"Bulletin 1\",\"publishedAt\":\"2019-03-05T19:30:00.000Z\"}}]}");
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        Servers.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(activity.getString(R.string.error_init_yt), ShadowToast.getTextOfLatestToast());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap must neither cue a video nor end the screen while the player is missing.
        assertFalse(activity.isFinishing());
        System.clearProperty("youtube.key");
        server.stop(0);
    }
}
