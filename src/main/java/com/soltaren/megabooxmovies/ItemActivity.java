/*
 * Hosts a RecentFragment over the whole screen, so the watched list can be opened as its own page.
 */
package com.soltaren.megabooxmovies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.common.fragment.RecentFragment;

/** The watched movies on a page of their own. */
public class ItemActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, RecentFragment.newInstance(-3)).commit();
        }
    }
}
