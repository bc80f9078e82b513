/*
 * Settings are written through DatabaseHelper, waiting runs through the main looper, and text
 * lookup walks the view tree recursively.
 */
package com.soltaren.megabooxmovies;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.common.database.DatabaseHelper;

/** What the app's tests share: settings before a start, waiting for requests, finding shown text. */
public class TestSupport {

    /**
     * Puts the key under Tipe and the value under IDIkeh and hands both to updateRow on kriesuz
     * with a null third argument, then closes the helper; call it before start() so the activity
     * reads the new value.
     */
    public static void setting(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("Tipe", key);
        values.put("IDIkeh", value);
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
        database.updateRow("kriesuz", values, null);
        database.close();
    }

    /** Waits until every AsyncTask executed so far has delivered its result (they run one after another). */
    public static void drainTasks() throws InterruptedException {
        // The flag is a one-element array so onPostExecute can set it; the loop idles the main
        // looper, where onPostExecute is delivered, and sleeps 10 ms between turns to give the
        // background thread time.
        final boolean[] done = {false};
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... args) {
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                done[0] = true;
            }
        }.execute();
        while (!done[0]) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static boolean shows(View view, String text) {
        // contentEquals compares any CharSequence, so styled text matches too; a match that is not
        // shown ends only this branch, and sibling views are still searched.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
