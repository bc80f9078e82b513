/*
 * Robolectric tests that start HomeActivity or ItemActivity and check the category list, its sort
 * menu, its paging and refresh, the recent tab and MovieAdapter's once-per-resume clicks. Server
 * requests cannot succeed here, so the tests count fetches through failures(), the number of
 * fetch-failure log lines, compared before and after an action. History is seeded through
 * HistoryManager, and the tests call drainTasks before checking what a fetch left behind.
 */
package app.movielist;

import static com.soltaren.megabooxmovies.TestSupport.drainTasks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soltaren.megabooxmovies.AppParams;
import com.soltaren.megabooxmovies.DeviceInfo;
import com.soltaren.megabooxmovies.HomeActivity;
import com.soltaren.megabooxmovies.ItemActivity;
import com.soltaren.megabooxmovies.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.common.CategoryItem;
import app.common.database.HistoryManager;

@RunWith(RobolectricTestRunner.class)
public class MovieListFragmentTest {

    /**
     * Looks up the list fragment for the pager's current page through its FragmentPagerAdapter.
     */
    private static MovieListFragment shownList(HomeActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return (MovieListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /**
     * Counts the "onPostExecute: gagal" lines logged so far under the ContentValues tag.
     */
    private static long failures() {
        return ShadowLog.getLogsForTag("ContentValues").stream()
                .filter(log -> log.msg.equals("onPostExecute: gagal")).count();
    }

    /**
     * Year and rating are fixed so cards can be checked as text, and the content URL ends with the
     * id, so a started intent shows which movie was opened.
     */
    private static CategoryItem movie(String id, String name) {
        CategoryItem movie = new CategoryItem();
        movie.setId(id);
        movie.setName(name);
        movie.setYear("1927");
        movie.setRating("8.3");
        movie.setContent("https://example.org/" + id);
        return movie;
    }

    /**
     * Records a movie in the history as if it had been opened.
     */
    private static void watched(String id, String name) {
        new HistoryManager(RuntimeEnvironment.getApplication()).add(movie(id, name));
    }

    @Test
    public void categoryTabRequestsItsSectionAndEndsInTheFailurePath() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MovieListFragment list = shownList(activity);
        assertEquals(1, list.sectionNumber);
        // the hidden url pieces and keys are empty: what is left is the app, the device and the section
        assertEquals(AppParams.getValue() + DeviceInfo.getValue(activity) + 1, list.requestUrl);
        drainTasks();
        // The progress dialog was shown during the fetch and is closed after it.
        assertTrue(ShadowDialog.getShownDialogs().contains(list.progressDialog));
        assertFalse(list.progressDialog.isShowing());
        assertEquals(View.GONE, list.progressLayout.getVisibility());
        assertEquals(2, failures());
        // A failed fetch leaves the list empty.
        assertTrue(list.movies.isEmpty());
    }

    @Test
    public void progressDialogClosesWithTheScreen() throws Exception {
        // Keeps the blocking task below waiting for up to ten seconds, or until countDown.
        CountDownLatch hold = new CountDownLatch(1);
        // Occupies AsyncTask's default serial executor, so tasks queued after it cannot finish
        // while the screen is up, and the dialog stays open.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... args) {
                try {
                    hold.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return null;
            }
        }.execute();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        MovieListFragment list = shownList(controller.get());
        assertTrue(list.progressDialog.isShowing());
        // Tearing down the activity must close the dialog even though its fetch has not ended.
        controller.pause().stop().destroy();
        assertFalse(list.progressDialog.isShowing());
        // Releases the blocking task so the queued tasks run and finish before the test ends.
        hold.countDown();
        drainTasks();
    }

    @Test
    public void aRecreatedViewShowsTheLoadedPagesAndAFailedPageIsAskedForAgain() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        drainTasks();
        MovieListFragment list = shownList(activity);
        // as if the first two pages had arrived
        list.movies.add(movie("m1", "Metropolis"));
        list.page = 1;
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Three pages away is beyond the pager's default off-screen limit of one, so the
        // fragment's view is torn down and is rebuilt when the pager comes back.
        pager.setCurrentItem(3, false);
        shadowOf(activity.getMainLooper()).idle();
        long before = failures();
        pager.setCurrentItem(1, false);
        shadowOf(activity.getMainLooper()).idle();
        View card = list.movieList.getChildAt(0);
        assertEquals("Metropolis", ((TextView) card.findViewById(R.id.movie_name)).getText().toString());

        // the whole list is on screen, so the next page is asked for; its request fails
        drainTasks();
        assertEquals(before + 1, failures());
        // The failed page clears the loading-more state and leaves page at 1.
        assertFalse(list.isLoadingMore);
        assertEquals(1, list.page);
        assertEquals(View.GONE, list.progressLayout.getVisibility());
    }

    @Test
    public void sortOptionsCloseTheMenuRestartTheListAndFetchSorted() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        drainTasks();
        MovieListFragment list = shownList(activity);
        View root = list.getView();
        // The add button opens the menu with its rate row and a backdrop.
        root.findViewById(R.id.fab_add).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.lyt_rate).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.back_drop).getVisibility());
        root.findViewById(R.id.back_drop).performClick();
        // One second of idle time lets the 200 ms slide-out animations end, so the views are
        // hidden.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, root.findViewById(R.id.back_drop).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.lyt_rate).getVisibility());

        // Each sort order has a button and a label, and the two arrays are paired by index; every
        // click should close the menu, show the loading layout and start a fetch.
        int[] options = {R.id.fab_rate, R.id.cr_rate, R.id.fab_view, R.id.cr_view, R.id.fab_year, R.id.cr_year};
        int[] orders = {R.string.rating, R.string.rating, R.string.viewed, R.string.viewed, R.string.years, R.string.years};
        long before = failures();
        for (int i = 0; i < options.length; i++) {
            root.findViewById(R.id.fab_add).performClick();
            root.findViewById(options[i]).performClick();
            assertEquals(View.GONE, root.findViewById(R.id.back_drop).getVisibility());
            assertEquals(View.VISIBLE, list.loadingLayout.getVisibility());
            assertEquals(activity.getString(orders[i]), list.sortOrder);
        }
        drainTasks();
        // Six clicks give six fetches, all of them failing.
        assertEquals(before + options.length, failures());
    }

    @Test
    public void pullToRefreshFetchesTheFirstPageAgain() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        drainTasks();
        MovieListFragment list = shownList(activity);
        list.movies.add(movie("m1", "Metropolis"));
        list.page = 2;
        long before = failures();
        // Refresh empties the list, resets page to 0 and shows the spinner until the first page's
        // fetch ends.
        list.onRefresh();
        assertTrue(list.swipeContainer.isRefreshing());
        assertTrue(list.movies.isEmpty());
        assertEquals(0, list.page);
        drainTasks();
        assertEquals(before + 1, failures());
        assertFalse(list.swipeContainer.isRefreshing());
    }

    @Test
    public void recentWatchedTabShowsOnceThereIsHistory() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tab_layout);
        // With no history the recent tab at index 0 is hidden, and the resume after watched checks
        // it again.
        assertEquals(View.GONE, tabs.getTabAt(0).view.getVisibility());
        watched("m1", "Metropolis");
        controller.pause().resume();
        assertEquals(View.VISIBLE, tabs.getTabAt(0).view.getVisibility());

        // The recent card shows the name, year and rating from the stored history entry.
        tabs.getTabAt(0).select();
        shadowOf(controller.get().getMainLooper()).idle();
        View card = ((RecyclerView) controller.get().findViewById(R.id.recent_list)).getChildAt(0);
        assertEquals("Metropolis", ((TextView) card.findViewById(R.id.movie_name)).getText().toString());
        assertEquals("1927", ((TextView) card.findViewById(R.id.movie_year)).getText().toString());
        assertEquals("8.3", ((TextView) card.findViewById(R.id.movie_rating)).getText().toString());
    }

    @Test
    public void openingAMovieRecordsItAndOpensItsUrlOncePerResume() {
        // History is now [m2, m1], so the second card is m1.
        watched("m1", "Metropolis");
        watched("m2", "Nosferatu");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(0).select();
        shadowOf(activity.getMainLooper()).idle();
        RecyclerView recent = activity.findViewById(R.id.recent_list);
        // The click records m1 first, giving [m1, m2] with no duplicate, and starts its view
        // intent.
        recent.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/m1", intent.getDataString());
        assertEquals("m1", new HistoryManager(activity).list().get(0).getId());
        assertEquals(2, new HistoryManager(activity).list().size());

        // A click before a resume is stopped by MovieAdapter's flag, so no activity starts.
        recent.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Pausing and resuming reopens the gate, so the next click opens m1, which is now first in
        // the list.
        controller.pause().resume();
        shadowOf(activity.getMainLooper()).idle();
        recent.getChildAt(0).performClick();
        assertEquals("https://example.org/m1", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void itemPageListsTheWatchedMovies() {
        watched("m1", "Metropolis");
        // ItemActivity shows the same history through its RecentFragment.
        Activity page = Robolectric.buildActivity(ItemActivity.class).setup().get();
        shadowOf(page.getMainLooper()).idle();
        View card = ((RecyclerView) page.findViewById(R.id.recent_list)).getChildAt(0);
        assertEquals("Metropolis", ((TextView) card.findViewById(R.id.movie_name)).getText().toString());
    }
}
