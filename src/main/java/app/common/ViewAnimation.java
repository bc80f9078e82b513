/*
 * Animates the views of the floating sort menu over 200 ms: options fade and slide up into place
 * or down out of sight, and the main button turns to 135 degrees and back.
 */
package app.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The floating menu's animations: its options slide in and out, its main button turns. */
public class ViewAnimation {

    private static final long DURATION = 200;

    public static void init(View v) {
        v.setVisibility(View.GONE);
        v.setAlpha(0f);
    }

    public static void rotate(View v, boolean rotate) {
        v.animate().setDuration(DURATION).rotation(rotate ? 135f : 0f);
    }

    public static void showIn(View v) {
        v.setVisibility(View.VISIBLE);
        // Starts one view-height below its place, and init's zero alpha gives the fade-in its
        // start.
        v.setTranslationY(v.getHeight());
        // Clearing the listener keeps an earlier showOut's end callback from hiding the view once
        // it is shown.
        v.animate().setDuration(DURATION).setListener(null).translationY(0).alpha(1f);
    }

    public static void showOut(final View v) {
        v.animate().setDuration(DURATION).translationY(v.getHeight()).alpha(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        v.setVisibility(View.GONE);
                    }
                });
    }
}
