/*
 * Gives every grid cell the same padding, read once in pixels from a dimension resource.
 */
package com.appsupport.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The same space around every card of a grid. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public GridSpacingDecoration(Context context, @DimenRes int offsetId) {
        offset = context.getResources().getDimensionPixelSize(offsetId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Offsets on neighbouring cards add up: 8 px offsets leave 16 px between two cards but 8
        // px at the edges.
        outRect.set(offset, offset, offset, offset);
    }
}
