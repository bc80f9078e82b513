/*
 * Keeps the opened-movie history as one JSON array string in the "history" SharedPreferences file,
 * newest first. add rebuilds the array with the new movie in front and writes it back; list parses
 * it into CategoryItem objects for RecentFragment and hasHistory.
 */
package app.common.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.common.CategoryItem;

/** The movies the user opened, newest first, kept on the device. */
public class HistoryManager {

    private static final String KEY = "movies";

    private final SharedPreferences prefs;

    public HistoryManager(Context context) {
        prefs = context.getSharedPreferences("history", Context.MODE_PRIVATE);
    }

    public boolean hasHistory() {
        return !list().isEmpty();
    }

    /** Puts the movie first; an earlier entry of the same movie is dropped. */
    public void add(CategoryItem movie) {
        // Example: with [m2, m1] stored, adding m1 gives [m1, m2], so a repeated id moves to the
        // front instead of adding an entry.
        JSONArray movies = new JSONArray();
        try {
            movies.put(new JSONObject().put("id", movie.getId()).put("name", movie.getName())
                    .put("year", movie.getYear()).put("rating", movie.getRating())
                    .put("content", movie.getContent()));
            // A stored value that is not a JSON array throws here, and the new array, holding only
            // the new movie, is written in its place.
            JSONArray old = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < old.length(); i++) {
                if (!old.getJSONObject(i).optString("id").equals(movie.getId())) {
                    movies.put(old.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            Log.w("act", "history: " + e);
        }
        // apply updates the in-memory value at once, so a list() called right after already sees
        // the new order.
        prefs.edit().putString(KEY, movies.toString()).apply();
    }

    public ArrayList<CategoryItem> list() {
        ArrayList<CategoryItem> movies = new ArrayList<>();
        try {
            JSONArray stored = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                JSONObject object = stored.getJSONObject(i);
                CategoryItem item = new CategoryItem();
                // optString gives "" for a missing field instead of throwing.
                item.setId(object.optString("id"));
                item.setName(object.optString("name"));
                item.setYear(object.optString("year"));
                item.setRating(object.optString("rating"));
                item.setContent(object.optString("content"));
                movies.add(item);
            }
        } catch (JSONException e) {
            Log.w("act", "history: " + e);
        }
        return movies;
    }
}
