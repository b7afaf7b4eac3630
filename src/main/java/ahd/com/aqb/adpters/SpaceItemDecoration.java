/*
 * Adds spacing around RecyclerView items laid out by a LinearLayoutManager, with rules that differ
 * by orientation.
 */
package ahd.com.aqb.adpters;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int sideSpace;
    private int topSpace;

    public SpaceItemDecoration(int sideSpace, int topSpace) {
        this.sideSpace = sideSpace;
        this.topSpace = topSpace;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of it.
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        if (manager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // Vertical: with topSpace 10 and three items, item 0 gets top 0, items 1 and 2 get top
            // 10, and item 2 also gets bottom 10; every item gets sideSpace left and right.
            if (parent.getChildAdapterPosition(view) == manager.getItemCount() - 1) {
                outRect.bottom = topSpace;
            }
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0;
            } else {
                outRect.top = topSpace;
            }
            outRect.left = sideSpace;
            outRect.right = sideSpace;
        } else {

            // Horizontal: every item gets topSpace above and below and sideSpace on the left, and
            // only the last also gets sideSpace on the right.
            if (parent.getChildAdapterPosition(view) == manager.getItemCount() - 1) {
                outRect.right = sideSpace;
            }
            outRect.top = topSpace;
            outRect.left = sideSpace;
            outRect.bottom = topSpace;
        }
    }
}
