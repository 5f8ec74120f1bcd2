/*
 * Robolectric tests of the news app's home and splash screens. The home tests load categories and
 * posts from a local server started by Servers.news, and Servers.write changes the served data
 * mid-test. MainActivity turns the categories into tabs, pages the first category's posts in
 * windows as the list scrolls, opens the reader on a tap, refreshes on pull and shows an error
 * view when a load fails. The drawer tests check each entry's started intent. The server is
 * stopped after every test that started one.
 */
package com.tv.five.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.evvolin.vidlibrary.views.LiveTvFullScreenActivity;
import com.sun.net.httpserver.HttpServer;
import com.tv.five.news.activity.AboutUsActivity;
import com.tv.five.news.activity.LiveActivity;
import com.tv.five.news.activity.MainActivity;
import com.tv.five.news.activity.ReadNewsActivity;
import com.tv.five.news.activity.SettingsActivity;
import com.tv.five.news.activity.SplashActivity;
import com.tv.five.news.utils.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The ampersand comes HTML-encoded and the tab is expected to show it decoded as "Politics &
     * Govt".
     */
    private static final String CATEGORIES = "\"categories\":[{\"term_id\":1,\"name\":\"Politics &amp; Govt\"},{\"term_id\":2,\"name\":\"Sports\"}]";

    /**
     * Null in tests that start no server, which is why stop() checks it.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static String data(int posts) {
        // Post 100 is built with 2 and posts 1..n with 1. For data(20) the first category's list
        // reaches 20 stories, so post 100 is not among them.
        StringBuilder json = new StringBuilder("{" + CATEGORIES + ",\"posts\":[" + Servers.post(100, 2));
        for (int id = 1; id <= posts; id++) {
            json.append(',').append(Servers.post(id, 1));
        }
        return json.append("]}").toString();
    }

    private static RecyclerView firstCategoryList(MainActivity activity) throws InterruptedException {
        Servers.waitFor(() -> ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount() == 2);
        ViewPager pager = activity.findViewById(R.id.pager);
        // instantiateItem returns the page fragment for position 0, which is then polled until its
        // view exists.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        Servers.waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.recycleView);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Pulls the list down, as a finger on its SwipeRefreshLayout does. */
    private static void pull(RecyclerView list) throws Exception {
        // Reads SwipeRefreshLayout's private listener field, so the list's parent must be the
        // SwipeRefreshLayout. Calling onRefresh skips the gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    @Test
    public void categoriesBecomeTabsAndTheFirstCategoryPagesOnScrollOpensTheReaderAndRefreshesOnPull() throws Exception {
        server = Servers.news(data(20));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = firstCategoryList(activity);
        assertEquals("Politics & Govt", ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).getText());

        // window 0..15: a header card, then rows with their date
        Servers.waitFor(() -> list.getAdapter().getItemCount() == 16);
        assertEquals("Story 1", text(list, 0, R.id.text_header));
        // Rows show the date as "Posted on" plus the date and time.
        assertEquals("Posted on 2019-03-01 : 10:00", text(list, 1, R.id.news_date));

        // the intro overlay came with the first answer, once, and a tap closes it
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.alertMainLayout).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // near the end the next window 16..30 is appended, once
        list.scrollToPosition(15);
        // The window 16..30 only has stories 17..20 to add, so the count ends at 20.
        Servers.waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        Servers.waitFor(() -> list.findViewHolderForAdapterPosition(19) != null);
        assertEquals("Story 17", text(list, 16, R.id.news_title));
        assertEquals("Story 20", text(list, 19, R.id.news_title));
        assertEquals(20, list.getAdapter().getItemCount());
        // Still one dialog, so the later page did not bring the intro overlay back.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        list.findViewHolderForAdapterPosition(18).itemView.performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadNewsActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(18, read.getIntExtra("position", -1));
        // The reader gets the tapped position, and Config holds all 20 loaded posts as JSON.
        assertEquals(20, Config.INSTANCE.getNews_json().length());

        // a story is published, then a pull: the list holds the fresh first window once, newest on top
        Servers.write(data(20).replace("\"posts\":[", "\"posts\":[" + Servers.post(200, 1) + ","));
        pull(list);
        // Back to 16 means the refresh replaced the list rather than appending to it.
        Servers.waitFor(() -> list.getAdapter().getItemCount() == 16);
        list.scrollToPosition(0);
        Servers.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Story 200", text(list, 0, R.id.text_header));
        // and scrolling pages on from there: 16..30
        list.scrollToPosition(15);
        // 21 stories in all: story 200 plus the 20 earlier ones.
        Servers.waitFor(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(16);
        Servers.waitFor(() -> list.findViewHolderForAdapterPosition(16) != null);
        // Story 200 shifts every earlier story down one place, so position 16 now holds Story 16.
        assertEquals("Story 16", text(list, 16, R.id.news_title));
    }

    @Test
    public void offlineWarnsAndAFailedLoadShowsTheErrorUntilPullToRefreshLoads() throws Exception {
        // The data has categories but no posts, so the posts request fails.
        server = Servers.news("{" + CATEGORIES + "}");
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // No active network: the screen must show its warning dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SweetAlertDialog warning = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.warning), warning.getTitleText());

        // the request is still sent; the posts request fails (no "posts" in the data file)
        RecyclerView list = firstCategoryList(activity);
        // The error view is searched for two levels above the list.
        View error = ((View) list.getParent().getParent()).findViewById(R.id.error);
        Servers.waitFor(() -> error.getVisibility() == View.VISIBLE);

        Servers.write(data(3));
        pull(list);
        Servers.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // A successful pull must hide the error view again.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void splashPlaysTheBundledVideoThenOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowVideoView video = shadowOf((VideoView) splash.findViewById(R.id.videoView));
        Uri uri = Uri.parse(video.getVideoPath());
        // The video path is a resource URI whose last segment is the resource id, and that id's
        // entry name must be "splash".
        assertEquals("splash", splash.getResources().getResourceEntryName(Integer.parseInt(uri.getLastPathSegment())));
        // Finishing the video, with no player passed, must open home and finish the splash.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndLinks() throws Exception {
        server = Servers.news(data(20));
        // recreated (as after a rotation), home still goes back to the first tab
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        firstCategoryList(activity);
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        nav.findViewById(R.id.nav_home).performClick();
        assertEquals(0, pager.getCurrentItem());

        // home shown again after another screen took its place: its first page shows its stories
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new Fragment()).addToBackStack(null).commit();
        // Waiting until home's view is gone makes sure the popped fragment builds a new view.
        Servers.waitFor(() -> home.getView() == null);
        activity.getSupportFragmentManager().popBackStack();
        RecyclerView list = firstCategoryList(activity);
        Servers.waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 16);

        // The two arrays run in parallel: entries[i] must start screens[i].
        int[] entries = {R.id.nav_settings, R.id.nav_live_tv, R.id.nav_videos, R.id.nav_about_us, R.id.live};
        Class<?>[] screens = {SettingsActivity.class, LiveTvFullScreenActivity.class, LiveActivity.class, AboutUsActivity.class, LiveTvFullScreenActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Both live TV entries must pass "tv5" as ChannelName.
            assertTrue(!screens[i].equals(LiveTvFullScreenActivity.class) || "tv5".equals(started.getStringExtra("ChannelName")));
            if (screens[i].equals(AboutUsActivity.class)) {
                // About us is built from its intent so a crash on opening it fails the test.
                Robolectric.buildActivity(AboutUsActivity.class, started).setup();
            }
        }

        nav.findViewById(R.id.nav_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share entry starts a chooser that carries the share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
        nav.findViewById(R.id.nav_like_fb).performClick();
        assertEquals(activity.getString(R.string.fb_channel), shadowOf(activity).getNextStartedActivity().getDataString());
        nav.findViewById(R.id.nav_follow_tt).performClick();
        assertEquals(activity.getString(R.string.twitter_channel), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
