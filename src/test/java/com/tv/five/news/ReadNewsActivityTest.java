/*
 * Tests ReadNewsActivity against a local news server that Servers starts before each test and
 * stops after it. There are three ways in: a story position over stories already held in Config, a
 * story link that makes the activity fetch that story, and links whose fetch finds nothing or
 * fails. Stories 6 and 7 are served, and the odd id 7 carries a video. Pages appear only after
 * asynchronous work is delivered on the main looper, so the page helper pumps the looper until the
 * pager has an adapter and the fragment has a view.
 */
package com.tv.five.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tv.five.news.activity.ReadNewsActivity;
import com.tv.five.news.utils.Config;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReadNewsActivityTest {

    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Post 6 has only an image and post 7 has a YouTube link, so the pages show the two
        // layouts.
        server = Servers.news("{\"categories\":[],\"posts\":[" + Servers.post(6, 1) + "," + Servers.post(7, 1) + "]}");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static View page(ReadNewsActivity activity, int position) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Servers.waitFor(() -> pager.getAdapter() != null);
        // instantiateItem gives the fragment for any position, not only the current one. This
        // means page 0 can be checked while page 1 is showing.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        Servers.waitFor(() -> page.getView() != null);
        return page.getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static ReadNewsActivity openLink(String link) {
        return Robolectric.buildActivity(ReadNewsActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    @Test
    public void tappedStoryOpensAtItsPageWithImageOrVideoAndBodyAndShares() throws Exception {
        // The stories are placed straight into Config, so no request is made, and the "position"
        // extra of 1 opens Story 7.
        Config.INSTANCE.setNews_json(new JSONArray("[" + Servers.post(6, 1) + "," + Servers.post(7, 1) + "]"));
        ReadNewsActivity activity = Robolectric.buildActivity(ReadNewsActivity.class,
                new Intent().putExtra("position", 1)).setup().get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());

        View video = page(activity, 1);
        assertEquals("Story 7", text(video, R.id.read_title));
        // The post's post_date and post_time fields are joined into this line.
        assertEquals("Published on : 2019-03-01 : 10:00", text(video, R.id.read_date));
        assertEquals(View.GONE, video.findViewById(R.id.read_image).getVisibility());
        ViewGroup player = (ViewGroup) video.findViewById(R.id.read_video_layout);
        assertEquals(View.VISIBLE, player.getVisibility());
        Servers.waitFor(() -> ((TextView) ((ViewGroup) player.getChildAt(0)).getChildAt(0)).getText().toString().equals("Cued abcdefghij7"));
        String html = shadowOf((WebView) video.findViewById(R.id.read_text)).getLastLoadDataWithBaseURL().data;
        // The post content's newline comes out as "<br>" inside the body, and the page's HTML
        // refers to the mallanna font file.
        assertTrue(html, html.contains("<body><p>Body 7</p><br>line two</body>") && html.contains("fonts/mallanna.ttf"));

        View image = page(activity, 0);
        assertEquals(View.GONE, image.findViewById(R.id.read_video_layout).getVisibility());
        assertEquals(View.VISIBLE, image.findViewById(R.id.read_image).getVisibility());
        // the reader's intro overlay is shown once for all pages
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // The click starts a chooser whose EXTRA_INTENT holds the share intent. Its text is the
        // title, then post_url with "?newsid=7" appended, a blank line and the share string.
        video.findViewById(R.id.bottomLayout).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Story 7\nhttps://news.example/story/7?newsid=7\n\n" + activity.getString(R.string.news_share_text),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storyLinkFetchesAndShowsThatStory() throws Exception {
        // Only the newsid in the link is known here, so the activity asks the server for story 6
        // and builds a one-page pager.
        ReadNewsActivity activity = openLink("https://news.example/story/6?newsid=6");
        assertEquals("Story 6", text(page(activity, 0), R.id.read_title));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The progress bar is hidden once the story has arrived.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void unknownStoryOrFailedRequestLeavesThePagerEmpty() throws Exception {
        // Id 99 is not among the served posts, so loading ends with the progress bar hidden and no
        // adapter set.
        ReadNewsActivity unknown = openLink("https://news.example/story/99?newsid=99");
        Servers.waitFor(() -> unknown.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNull(((ViewPager) unknown.findViewById(R.id.viewPager)).getAdapter());

        // With the server stopped, the request fails to connect and takes the error path, which
        // also hides the progress bar without setting an adapter.
        server.stop(0);
        ReadNewsActivity failed = openLink("https://news.example/story/6?newsid=6");
        Servers.waitFor(() -> failed.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNull(((ViewPager) failed.findViewById(R.id.viewPager)).getAdapter());
    }
}
