/*
 * Shows movies as cards in a RecyclerView, and turns a click into recording the movie in the
 * history and opening its content with an ACTION_VIEW intent. Each click goes through
 * HomeActivity.showInterstitialAd, and both ways its callback can end lead to openMovie. The
 * static resumed flag is shared by every adapter instance: a click clears it, and screens set it
 * back through setResumed in their onResume, so further taps do nothing until the user comes back.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CategoryItem;
import app.common.database.HistoryManager;
import app.common.util.AdsHelper;

import com.soltaren.megabooxmovies.HomeActivity;
import com.soltaren.megabooxmovies.R;

import java.util.ArrayList;

/** A card per movie; a click shows an interstitial when it is due, then opens the movie. */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.ViewHolder> {

    // false from a click until the list is resumed again, so a movie is opened only once
    private static boolean resumed = true;

    private final Activity activity;
    /**
     * Passed on to showInterstitialAd on each click; the recent and search screens pass false.
     */
    private final Boolean adsEnabled;
    private ArrayList<CategoryItem> movies;

    public MovieAdapter(Activity activity, ArrayList<CategoryItem> movies, String source, Boolean adsEnabled) {
        this.activity = activity;
        this.movies = movies;
        this.adsEnabled = adsEnabled;
    }

    public static void setResumed(boolean isResumed) {
        resumed = isResumed;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so callers follow it with
     * notifyDataSetChanged, as RecentFragment.onResume does.
     */
    public void setData(ArrayList<CategoryItem> movies) {
        this.movies = movies;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CategoryItem movie = movies.get(position);
        holder.name.setText(movie.getName());
        holder.year.setText(movie.getYear());
        holder.rating.setText(movie.getRating());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Of two quick taps, only the first gets past this check; later ones return here
                // until setResumed(true) runs.
                if (!resumed) {
                    return;
                }
                resumed = false;
                HomeActivity.showInterstitialAd(activity, adsEnabled, new AdsHelper.AdCallback() {
                    @Override
                    public void onAdNotShown() {
                        openMovie(movie);
                    }

                    @Override
                    public void onAdClosed() {
                        openMovie(movie);
                    }
                });
            }
        });
    }

    /**
     * History is written before the view intent starts, so on return the reloaded recent list
     * shows this movie first.
     */
    private void openMovie(CategoryItem movie) {
        new HistoryManager(activity).add(movie);
        HomeActivity.startActivityWithLog(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(movie.getContent())));
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView year;
        final TextView rating;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.movie_name);
            year = itemView.findViewById(R.id.movie_year);
            rating = itemView.findViewById(R.id.movie_rating);
        }
    }
}
