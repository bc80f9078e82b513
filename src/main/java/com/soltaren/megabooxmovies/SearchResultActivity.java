/*
 * Searches the server for the query passed in the intent and shows the movies it finds in a grid.
 * onCreate sets up the grid and starts SearchTask with the full request URL. The task fetches that
 * URL off the main thread, then on the main thread parses the "kalbe" array into CategoryItem
 * objects and hands them to a MovieAdapter with ads off. The not-found layout shows whenever that
 * list is empty, and onResume reopens the adapter's click gate.
 */
package com.soltaren.megabooxmovies;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MovieAdapter;
import app.common.CategoryItem;

import com.appsupport.util.ApiUtils;
import com.appsupport.util.GridSpacingDecoration;
import com.appsupport.util.StringCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/** The movies the server finds for the query typed in the home screen's search. */
public class SearchResultActivity extends AppCompatActivity {

    RecyclerView searchList;
    View progress;
    View notFoundLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        searchList = findViewById(R.id.search_list);
        progress = findViewById(R.id.progress);
        notFoundLayout = findViewById(R.id.lyt_not_found);
        searchList.setLayoutManager(new GridLayoutManager(this, ApiUtils.calculateColumns(this, 120)));
        searchList.addItemDecoration(new GridSpacingDecoration(this, R.dimen.offsets));
        String query = getIntent().getStringExtra("ibalpunsamo");
        // The URL is built from string resources decrypted with API key 1, with values added in
        // this order: the escaped query, the package name, the Android id, the access key followed
        // by API key 2, and the access number. Uri.encode escapes characters such as spaces and &
        // so the query cannot break up the URL.
        new SearchTask().execute(StringCipher.decrypt(getString(R.string.url_base), ApiKeys.getInstance().getApiKey(1)) +
                StringCipher.decrypt(getString(R.string.url_search), ApiKeys.getInstance().getApiKey(1)) + Uri.encode(query) +
                StringCipher.decrypt(getString(R.string.url_app), ApiKeys.getInstance().getApiKey(1)) + AppParams.getValue() +
                StringCipher.decrypt(getString(R.string.url_device), ApiKeys.getInstance().getApiKey(1)) + DeviceInfo.getValue(this) +
                StringCipher.decrypt(getString(R.string.url_key), ApiKeys.getInstance().getApiKey(1)) +
                ApiKeys.getInstance().getAccessKey() + ApiKeys.getInstance().getApiKey(2) +
                StringCipher.decrypt(getString(R.string.url_num), ApiKeys.getInstance().getApiKey(1)) +
                ApiKeys.getInstance().getAccessNum());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets result cards be opened again after the user returns from a movie.
        MovieAdapter.setResumed(true);
    }

    @SuppressLint("StaticFieldLeak")
    private class SearchTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... args) {
            try {
                // ApiUtils turns a bad URL, a non-200 status or a read error into IOException, so
                // every failed fetch reaches onPostExecute as null.
                return ApiUtils.getResponse(args[0]);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // The spinner is hidden in every outcome, whether movies were found or not.
            progress.setVisibility(View.GONE);
            ArrayList<CategoryItem> movies = new ArrayList<>();
            if (result != null && result.length() != 0) {
                // If any item lacks one of the five keys, the loop stops there, and the items
                // parsed before it are still shown.
                try {
                    JSONArray jArray = new JSONObject(result).getJSONArray("kalbe");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject object = jArray.getJSONObject(i);
                        CategoryItem item = new CategoryItem();
                        item.setId(object.getString("unid"));
                        item.setName(object.getString("unmee"));
                        item.setRating(object.getString("ratun"));
                        item.setContent(object.getString("contun"));
                        item.setYear(object.getString("yago"));
                        movies.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.w("act", "onPostExecute: gagal");
            }
            searchList.setAdapter(new MovieAdapter(SearchResultActivity.this, movies, "search", false));
            // An empty list stands for a failed request, an unreadable body and zero results
            // alike.
            notFoundLayout.setVisibility(movies.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
