/*
 * Shows the history as a grid of MovieAdapter cards, with ads off. The history is read when the
 * view is made and again on every resume, and each resume also reopens MovieAdapter's click gate
 * after the user comes back from a movie.
 */
package app.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MovieAdapter;
import app.common.database.HistoryManager;

import com.appsupport.util.ApiUtils;
import com.appsupport.util.GridSpacingDecoration;
import com.soltaren.megabooxmovies.R;

/** The watched movies, newest first, in the same grid as a category. */
public class RecentFragment extends Fragment {

    private MovieAdapter adapter;
    private HistoryManager historyManager;

    public static RecentFragment newInstance(int sectionNumber) {
        return new RecentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_recent, container, false);
        historyManager = new HistoryManager(requireContext());
        adapter = new MovieAdapter(requireActivity(), historyManager.list(), "recent", false);
        // The column count is how many 120 dp columns fit across the screen, e.g. a 360 dp wide
        // screen gives 3.
        list.setLayoutManager(new GridLayoutManager(requireContext(), ApiUtils.calculateColumns(requireContext(), 120)));
        list.addItemDecoration(new GridSpacingDecoration(requireContext(), R.dimen.offsets));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        MovieAdapter.setResumed(true);
        // Reloaded because opening a movie moved it to the front of the history; without the
        // notify, the grid would keep its old rows.
        adapter.setData(historyManager.list());
        adapter.notifyDataSetChanged();
    }
}
