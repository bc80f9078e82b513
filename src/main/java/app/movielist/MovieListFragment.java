/*
 * Shows one section's movies as a grid, fetched as JSON from a remote endpoint one page at a time
 * and held in the shared movies list. A FetchMoviesTask downloads a URL off the main thread,
 * parses the items into movies and hands control to displayData. displayData either builds a fresh
 * adapter or refreshes the existing one. Sort buttons, swipe-to-refresh and scrolling to the end
 * each start a task. They share the page, isLoadingMore and sortOrder fields, which decide which
 * URL the next request uses and whether results replace or extend the grid.
 */
package app.movielist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MovieAdapter;
import app.common.CategoryItem;
import app.common.ViewAnimation;
import app.common.database.DatabaseHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.appsupport.util.ApiUtils;
import com.appsupport.util.GridSpacingDecoration;
import com.appsupport.util.StringCipher;
import com.soltaren.megabooxmovies.ApiKeys;
import com.soltaren.megabooxmovies.AppParams;
import com.soltaren.megabooxmovies.DeviceInfo;
import com.soltaren.megabooxmovies.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tasks are inner classes, so they reach the fields below directly and run their callbacks on the
 * main thread, which lets them touch views and the movies list without locking.
 */
public class MovieListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "ContentValues";
    private static final String ARG_SECTION_NUMBER = "section_number";

    public RecyclerView movieList;
    MovieAdapter adapter;
    LinearLayout loadingLayout;
    LinearLayout progressLayout;
    LinearLayout notFoundLayout;
    /**
     * Read from the fragment arguments in onCreateView and appended as the last URL segment, so
     * each section requests its own catalogue.
     */
    int sectionNumber;
    ProgressDialog progressDialog;

    /**
     * Three option rows opened by the add button, plus a backdrop that is visible while the rows
     * are open; the backdrop closes them when tapped.
     */
    private View yearOptions,viewOptions,backDrop,rateOptions;

    /**
     * Tracks whether the option rows are open; toggleOptions flips it on every call, so every
     * caller must want the opposite of the current state.
     */
    private boolean optionsVisible = false;

    Activity activity;

    /**
     * Holds one of the rating, viewed or years strings once a sort is chosen, or "default" after
     * onCreateView; the scroll listener compares it to pick the paging URL suffix.
     */
    String sortOrder;

    FloatingActionButton fabRate, fabView, fabYear, fabAdd;
    CardView rateCard, viewCard, yearCard;

    /**
     * Filled by every task and replaced, not cleared, by resetList and onRefresh; it outlives the
     * view, so a recreated view can show it again without a request.
     */
    ArrayList<CategoryItem> movies;
    /**
     * First-page URL for this section, built once per view; the sort fetchers append the sort
     * suffix to it.
     */
    String requestUrl;

    /**
     * Set by the scroll listener before a page request and cleared when that page is shown or
     * fails, so only one paging request is in flight at a time.
     */
    boolean isLoadingMore = false;
    /**
     * Zero-based index of the last page requested; 0 marks results that start a new list rather
     * than extend one.
     */
    int page=0;
    GridSpacingDecoration gridDecoration;
    LinearLayoutManager layoutManager;
    SwipeRefreshLayout swipeContainer;
    private DialogInterface dialog;
    /**
     * Read from DatabaseHelper in onCreateView and passed to each new MovieAdapter.
     */
    private Boolean adsEnabled=false;


    DatabaseHelper prefs;
    public MovieListFragment() {
    }

    /**
     * Called on the main thread after a task has added its results to movies; when the list is
     * still empty only the refresh spinner is stopped, so the other loading layouts keep their
     * state.
     */
    private void displayData() {
        swipeContainer.setRefreshing(false);
        if (!movies.isEmpty()) {
            // Page 0 is a fresh list, and so is a recreated view: an adapter is attached, placeholder
            // layouts are hidden and the fall-down animation plays. Later pages only push the grown
            // list into the attached adapter and reopen paging.
            if (page==0 || movieList.getAdapter() == null) {
                adapter = new MovieAdapter(getActivity(), movies, "home",adsEnabled);
                movieList.setAdapter(adapter);

                // Decided by the adapter's own count, which it computes from the list and settings
                // it was given.
                if (adapter.getItemCount() == 0) {
                    notFoundLayout.setVisibility(View.VISIBLE);
                } else {
                    notFoundLayout.setVisibility(View.GONE);
                }
                // The full-screen loading layout is hidden only here, so it stays up until a first
                // page with at least one item arrives.
                loadingLayout.setVisibility(View.GONE);
                setProgressVisible(false);

                // play animation
                LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(
                        getActivity(),
                        R.anim.layout_animation_fall_down
                );
                movieList.setLayoutAnimation(animationController);
                movieList.scheduleLayoutAnimation();
            }else{
                // Clearing the flag here, after the new items are in movies, lets the scroll
                // listener trigger the next page.
                isLoadingMore = false;
                Log.w(TAG, "displayData: "+movies.size() );
                adapter.setData(movies);
                adapter.notifyDataSetChanged();
                setProgressVisible(false);
            }
        }
    }

    /**
     * Guarded so a dialog that is already closed is not dismissed again; both the task and
     * onDestroyView call it.
     */
    private void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Used before a sort fetch: it starts a new empty list and sets page 0, so displayData builds
     * a fresh adapter. It also toggles the option rows, which closes them when they were open as
     * they are when a sort button is tapped.
     */
    private void resetList() {
        movies = new ArrayList<>();
        toggleOptions(fabAdd);
        page = 0;
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The section number travels in the arguments bundle, which the framework keeps across
     * recreation; onCreateView reads it without a null check, so instances must come from here.
     */
    public static MovieListFragment newInstance(int sectionNumber) {
        MovieListFragment fragment = new MovieListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests the first page in rating order by appending the sort marker and the rating string
     * to requestUrl; the two fetchers below do the same for viewed and years.
     */
    private void fetchByRating() {
        FetchMoviesTask fetchMoviesTask = new FetchMoviesTask();
        fetchMoviesTask.execute(requestUrl + getString(R.string.srt) + getString(R.string.rating));
    }

    /**
     * Drives the small progress layout, shown by each task's onPreExecute and hidden when results
     * are shown or a request fails.
     */
    private void setProgressVisible(boolean setVisible) {
        if (setVisible) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only configures and shows the dialog when it is not already up, so repeated calls never
     * stack dialogs; being cancelable lets the user close it while the request continues.
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    /**
     * The add button's rotation follows the same flag, so the icon and the rows stay in step.
     */
    private void toggleOptions(View v) {
        optionsVisible = !optionsVisible;
        ViewAnimation.rotate(v, optionsVisible);
        if (optionsVisible) {
            ViewAnimation.showIn(rateOptions);
            ViewAnimation.showIn(viewOptions);
            ViewAnimation.showIn(yearOptions);
            backDrop.setVisibility(View.VISIBLE);
        } else {
            ViewAnimation.showOut(rateOptions);
            ViewAnimation.showOut(viewOptions);
            ViewAnimation.showOut(yearOptions);
            backDrop.setVisibility(View.GONE);
        }
    }

    private void fetchByViewed() {
        FetchMoviesTask fetchMoviesTask = new FetchMoviesTask();
        fetchMoviesTask.execute(requestUrl + getString(R.string.srt) + getString(R.string.viewed));
    }

    private void fetchByYears() {
        FetchMoviesTask fetchMoviesTask = new FetchMoviesTask();
        fetchMoviesTask.execute(requestUrl + getString(R.string.srt) + getString(R.string.years));
    }

    /**
     * Keeps the host activity for the grid spacing decoration and for DeviceInfo when URLs are
     * built.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view and listener is rebuilt on each call, while movies and page are fields of the
        // fragment and keep their values when only the view is recreated.
        View rootView = inflater.inflate(R.layout.fragment_movie_list, container, false);

        prefs = new DatabaseHelper(getActivity());
        adsEnabled = prefs.getBoolean("KONTENTHOME");
        Log.w(TAG, "adsforload onCreateView: statusiklan "+adsEnabled );
        // Init
        progressDialog = new ProgressDialog(getActivity(), R.style.Dialog_Theme);
        notFoundLayout = rootView.findViewById(R.id.lyt_not_found);
        backDrop = rootView.findViewById(R.id.back_drop);
        movieList = rootView.findViewById(R.id.vertical_courses_list);
        progressLayout = rootView.findViewById(R.id.progrez);
        loadingLayout = rootView.findViewById(R.id.progrezz);
        fabRate = rootView.findViewById(R.id.fab_rate);
        fabView = rootView.findViewById(R.id.fab_view);
        fabYear = rootView.findViewById(R.id.fab_year);
        fabAdd = rootView.findViewById(R.id.fab_add);
        rateOptions = rootView.findViewById(R.id.lyt_rate);
        viewOptions = rootView.findViewById(R.id.lyt_view);
        yearOptions = rootView.findViewById(R.id.lyt_year);
        rateCard = rootView.findViewById(R.id.cr_rate);
        viewCard = rootView.findViewById(R.id.cr_view);
        yearCard = rootView.findViewById(R.id.cr_year);
        swipeContainer = rootView.findViewById(R.id.swipe_container);
        // Every new view starts in default order, so later paging URLs carry no sort suffix until
        // a sort button is tapped.
        sortOrder = "default";
        // Only the first view creates the list; a recreated view reuses the loaded items.
        if (movies==null){
            movies = new ArrayList<>();
        }

        // The decoration is only built while the fragment is attached, because it needs the stored
        // activity.
        if (isAdded() && getActivity()!=null) {
            gridDecoration = new GridSpacingDecoration(activity, R.dimen.offsets);
        }

        sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        // Concatenates decoded fixed segments with app, device and key values, ending in the
        // section number; every segment is recomputed on each view creation.
        requestUrl = StringCipher.decrypt(getString(R.string.url_base), ApiKeys.getInstance().getApiKey(1))+
                StringCipher.decrypt(getString(R.string.url_page), ApiKeys.getInstance().getApiKey(1)) +
                StringCipher.decrypt(getString(R.string.url_app), ApiKeys.getInstance().getApiKey(1))+
                AppParams.getValue()+
                StringCipher.decrypt(getString(R.string.url_device), ApiKeys.getInstance().getApiKey(1))+
                DeviceInfo.getValue(activity)+
                StringCipher.decrypt(getString(R.string.url_key), ApiKeys.getInstance().getApiKey(1))+
                ApiKeys.getInstance().getAccessKey() + ApiKeys.getInstance().getApiKey(2) +
                StringCipher.decrypt(getString(R.string.url_num), ApiKeys.getInstance().getApiKey(1))+
                ApiKeys.getInstance().getAccessNum() +
                StringCipher.decrypt(getString(R.string.url_section), ApiKeys.getInstance().getApiKey(1))+
                sectionNumber;

        // Layout Animation
        ViewAnimation.init(viewOptions);
        // Sets the starting state of the option rows before any toggle runs.
        ViewAnimation.init(yearOptions);
        ViewAnimation.init(rateOptions);

        // Events
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOptions(v);
            }
        });

        // Tapping outside the open rows closes them through the same toggle the add button uses.
        backDrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOptions(fabAdd);
            }
        });

        // Each sort button sets sortOrder before resetting, so paging after the first page keeps
        // the chosen order; the three cards below do the same as their matching buttons.
        fabRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortOrder = getString(R.string.rating);
                resetList();
                fetchByRating();
            }
        });

        fabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortOrder = getString(R.string.viewed);
                resetList();
                fetchByViewed();
            }
        });

        fabYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortOrder = getString(R.string.years);
                resetList();
                fetchByYears();
            }
        });

        yearCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortOrder = getString(R.string.years);
                resetList();
                fetchByYears();
            }
        });

        viewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortOrder = getString(R.string.viewed);
                resetList();
                fetchByViewed();
            }
        });

        rateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortOrder = getString(R.string.rating);
                resetList();
                fetchByRating();
            }
        });

        // Grid layout
        movieList.setNestedScrollingEnabled(true);
        // Fixed size is declared so adapter updates do not force the list to remeasure itself.
        movieList.setHasFixedSize(true);
        // Target column width passed to ApiUtils.calculateColumns, which returns the column count
        // for the current screen.
        float columnWidth=120;
        int columnCount = ApiUtils.calculateColumns(Objects.requireNonNull(getActivity()),
                columnWidth);
        // GridLayoutManager is a LinearLayoutManager, so the field type still offers
        // findFirstVisibleItemPosition to the scroll listener.
        layoutManager = new GridLayoutManager(Objects.requireNonNull(getActivity()),
                columnCount);
        movieList.setLayoutManager(layoutManager);
        movieList.addItemDecoration(gridDecoration);
        // Call
        if (movies.isEmpty()) {
            // Only a first load, with nothing cached, shows the blocking dialog; paging and
            // refreshes use the smaller progress layouts.
            showProgress();
            FetchMoviesTask fetchMoviesTask = new FetchMoviesTask();
            fetchMoviesTask.execute(requestUrl);
            Log.w(TAG, "setUserVisibleHint: empty ");
        } else {
            Log.w(TAG, "setUserVisibleHint: not empty ");
            displayData();
        }

        // Also runs after layout passes; with no items, findFirstVisibleItemPosition returns -1,
        // so 0 + -1 is below 0 and nothing is requested.
        movieList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                // Paging triggers once the last row is on screen. For example, 6 visible children
                // starting at position 14 of 20 items gives 6 + 14 = 20 >= 20. The isLoadingMore
                // flag is set first, so further scroll events do nothing until a later page's
                // results reach displayData, or its request fails, and clear it.
                if (!isLoadingMore && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    // The page is raised before the request is built, so the URL carries the new
                    // index, for example 1 for the first page after the initial load.
                    isLoadingMore = true;
                    page = page + 1;

                    // Each branch builds the URL with the page number placed right after the page
                    // segment and the sort suffix at the end; the last branch, used for "default",
                    // has no suffix.
                    if (sortOrder.equals(getString(R.string.viewed))) {
                        FetchMoviesTask fetchMoviesTask = new FetchMoviesTask();
                        fetchMoviesTask.execute(StringCipher.decrypt(getString(R.string.url_base), ApiKeys.getInstance().getApiKey(1))+
                                StringCipher.decrypt(getString(R.string.url_page), ApiKeys.getInstance().getApiKey(1))+ page +
                                StringCipher.decrypt(getString(R.string.url_app), ApiKeys.getInstance().getApiKey(1))+
                                AppParams.getValue()+
                                StringCipher.decrypt(getString(R.string.url_device), ApiKeys.getInstance().getApiKey(1))+
                                DeviceInfo.getValue(activity)+
                                StringCipher.decrypt(getString(R.string.url_key), ApiKeys.getInstance().getApiKey(1))+
                                ApiKeys.getInstance().getAccessKey() + ApiKeys.getInstance().getApiKey(2) +
                                StringCipher.decrypt(getString(R.string.url_num), ApiKeys.getInstance().getApiKey(1))+
                                ApiKeys.getInstance().getAccessNum() +
                                StringCipher.decrypt(getString(R.string.url_num), ApiKeys.getInstance().getApiKey(1))+
                                ApiKeys.getInstance().getAccessNum() +
                                StringCipher.decrypt(getString(R.string.url_section), ApiKeys.getInstance().getApiKey(1))+
                                sectionNumber  + getString(R.string.srt) + getString(R.string.viewed));
                    } else if (sortOrder.equals(getString(R.string.rating))) {
                        FetchMoviesTask fetchMoviesTask = new FetchMoviesTask();
                        fetchMoviesTask.execute(StringCipher.decrypt(getString(R.string.url_base), ApiKeys.getInstance().getApiKey(1))+
                                StringCipher.decrypt(getString(R.string.url_page), ApiKeys.getInstance().getApiKey(1))+ page +
                                StringCipher.decrypt(getString(R.string.url_app), ApiKeys.getInstance().getApiKey(1))+
                                AppParams.getValue() +
                                StringCipher.decrypt(getString(R.string.url_device), ApiKeys.getInstance().getApiKey(1))+
                                DeviceInfo.getValue(activity) +
                                StringCipher.decrypt(getString(R.string.url_key), ApiKeys.getInstance().getApiKey(1))+
                                ApiKeys.getInstance().getAccessKey() + ApiKeys.getInstance().getApiKey(2) +
                                StringCipher.decrypt(getString(R.string.url_num), ApiKeys.getInstance().getApiKey(1))+
                                ApiKeys.getInstance().getAccessNum() +
                                StringCipher.decrypt(getString(R.string.url_num), ApiKeys.getInstance().getApiKey(1))+
                                ApiKeys.getInstance().getAccessNum() +
                                StringCipher.decrypt(getString(R.string.url_section), ApiKeys.getInstance().getApiKey(1))+
                                sectionNumber + getString(R.string.srt) + getString(R.string.rating));
                    } else if (sortOrder.equals(getString(R.string.years))) {
                        FetchMoviesTask fetchMoviesTask = new FetchMoviesTask();
                        fetchMoviesTask.execute(StringCipher.decrypt(getString(R.string.url_base), ApiKeys.getInstance().getApiKey(1))+
                                StringCipher.decrypt(getString(R.string.url_page), ApiKeys.getInstance().getApiKey(1))+ page +
                                StringCipher.decrypt(getString(R.string.url_app), ApiKeys.getInstance().getApiKey(1))+
                                AppParams.getValue()+
                                StringCipher.decrypt(getString(R.string.url_device), ApiKeys.getInstance().getApiKey(1))+
                                DeviceInfo.getValue(activity)+
                                StringCipher.decrypt(getString(R.string.url_key), ApiKeys.getInstance().getApiKey(1))+
                                ApiKeys.getInstance().getAccessKey() + ApiKeys.getInstance().getApiKey(2) +
                                StringCipher.decrypt(getString(R.string.url_num), ApiKeys.getInstance().getApiKey(1))+
                                ApiKeys.getInstance().getAccessNum() +
                                StringCipher.decrypt(getString(R.string.url_num), ApiKeys.getInstance().getApiKey(1))+
                                ApiKeys.getInstance().getAccessNum() +
                                StringCipher.decrypt(getString(R.string.url_section), ApiKeys.getInstance().getApiKey(1))+
                                sectionNumber + getString(R.string.srt) + getString(R.string.years));
                    } else {
                        FetchMoviesTask fetchMoviesTask = new FetchMoviesTask();
                        fetchMoviesTask.execute(StringCipher.decrypt(getString(R.string.url_base), ApiKeys.getInstance().getApiKey(1))+
                                StringCipher.decrypt(getString(R.string.url_page), ApiKeys.getInstance().getApiKey(1))+ page +
                                StringCipher.decrypt(getString(R.string.url_app), ApiKeys.getInstance().getApiKey(1))+
                                AppParams.getValue()+
                                StringCipher.decrypt(getString(R.string.url_device), ApiKeys.getInstance().getApiKey(1))+
                                DeviceInfo.getValue(activity)+
                                StringCipher.decrypt(getString(R.string.url_key), ApiKeys.getInstance().getApiKey(1))+
                                ApiKeys.getInstance().getAccessKey() + ApiKeys.getInstance().getApiKey(2) +
                                StringCipher.decrypt(getString(R.string.url_num), ApiKeys.getInstance().getApiKey(1))+
                                ApiKeys.getInstance().getAccessNum() +
                                StringCipher.decrypt(getString(R.string.url_num), ApiKeys.getInstance().getApiKey(1))+
                                ApiKeys.getInstance().getAccessNum() +
                                StringCipher.decrypt(getString(R.string.url_section), ApiKeys.getInstance().getApiKey(1))+
                                sectionNumber);
                    }
                }
            }
        });
        // The fragment itself handles swipe gestures through onRefresh.
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the dialog while its window is still attached, before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        hideProgress();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onPause();
    }

    @Override
    public void onRefresh() {

        // A refresh always requests the first-page URL in default order, whatever sort is
        // currently selected, and starts the list over.
        swipeContainer.setRefreshing(true);
        // With page back at 0, displayData will attach a new adapter to the replacement list
        // instead of updating the old one.
        movies = new ArrayList<>();
        page = 0;
        FetchMoviesTask fetchMoviesTask = new FetchMoviesTask();
        fetchMoviesTask.execute(requestUrl);
    }

    /**
     * Sets a class-wide flag on MovieAdapter each time this fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        MovieAdapter.setResumed(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if( isVisible() && isVisibleToUser ) {
            if(!hasBecomeVisible) {
                hasBecomeVisible = true;
            }
        }
    }

    private boolean hasBecomeVisible = false;

    /**
     * Each instance runs once; callers create a new task per request and pass the full URL as the
     * only argument.
     */
    @SuppressLint("StaticFieldLeak")
    private class FetchMoviesTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.w(TAG, "onPreExecute: ");
            // Runs on the main thread before the download, so the progress layout is visible for
            // every request, including paging.
            setProgressVisible(true);
        }

        /**
         * Only the first argument is used; an IOException becomes a null result, which
         * onPostExecute treats as a failure.
         */
        @Override
        protected String doInBackground(String... arg) {
            try {
                return ApiUtils.getResponse(arg[0]);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The blocking dialog is closed for every outcome, including failures.
            hideProgress();

            // A null result (IOException in the background) or an empty body is logged; the
            // spinners stop, and a failed page is requested again on the next scroll.
            if (result != null && result.length() != 0) {
                // a "Hello World" response is treated as a failure
                if (result.equals("Hello World")) {
                    // Only a log line is written here, and the fields and spinners keep their
                    // current values.
                    Log.w(TAG, "onPostExecute: gagal");
                } else {
                // jika berhasil maka proses parsingnya berjalan di bawah ini

                    JSONObject jObj = null;
                    try {
                        // Items are read from the array under "kalbe"; each field is fetched with
                        // getString, so a missing key throws JSONException and ends the loop.
                        jObj = new JSONObject(result);
                        JSONArray jArray = jObj.getJSONArray("kalbe");
                        for (int i = 0; i<jArray.length();i++) {
                            JSONObject object = jArray.getJSONObject(i);
                            CategoryItem item = new CategoryItem();
                            // parsing json
                            item.setId(object.getString("unid"));
                            item.setName(object.getString("unmee"));
                            item.setRating(object.getString("ratun"));
                            item.setContent(object.getString("contun"));
                            item.setThumbnail(object.getString("unthum"));
                            item.setDescription(object.getString("descun"));
                            item.setDetail(object.getString("detum"));
                            item.setYear(object.getString("yago"));

                            // Items are appended, so a later page extends the list that earlier
                            // pages filled; items parsed before a JSONException stay in the list.
                            movies.add(item);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.w(TAG, "onPostExecute: "+sectionNumber+" "+ movies);
                    // Called even after a parse error, so any items read before it are still
                    // shown.
                    displayData();
                }
            } else {
                Log.w(TAG, "onPostExecute: gagal");
                // Rolls the page back only for a paging request, for example page 3 failing leaves
                // page at 2, so the next trigger increments it back to 3.
                if (isLoadingMore) {
                    isLoadingMore = false;
                    page = page - 1;
                }
                // Both spinners stop so a failed refresh or page does not leave an indicator
                // running.
                swipeContainer.setRefreshing(false);
                setProgressVisible(false);
            }
        }
    }
}
