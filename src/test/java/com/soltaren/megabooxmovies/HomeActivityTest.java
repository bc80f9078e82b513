package com.soltaren.megabooxmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startShowsRecentWatchedAndOneTabPerCategory() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        Menu drawer = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < drawer.size(); i++) {
            items.add(String.valueOf(drawer.getItem(i).getTitle()));
        }
        System.out.println("Home screen tabs: " + titles + "\nDrawer items: " + items);
        assertEquals(List.of("Recent Watched", "Action", "Comedy", "Drama", "Horror"), titles);
        assertEquals(View.GONE, tabs.getTabAt(0).view.getVisibility());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(activity.isFinishing());
    }
}
