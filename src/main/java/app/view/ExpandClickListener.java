/*
 * Opens or closes one row of WifiListAdapter2 when its header is clicked. It reads the row's
 * current state from owner.items, rotates the dropdown arrow and runs an expand or collapse
 * animation on the row's hidden layout. It then stores the new state and records the row as
 * owner.selectedPosition. The animation's duration scales with the layout's height in
 * density-independent pixels.
 */
package app.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import app.view.anim.CollapseAnimation;
import app.view.anim.ExpandAnimation;

public class ExpandClickListener implements View.OnClickListener {
    public final WifiListAdapter2 owner;
    public final int index;
    public final WifiListAdapter2.WifiViewHolder holder;

    public ExpandClickListener(WifiListAdapter2 owner, int index, WifiListAdapter2.WifiViewHolder holder) {
        this.owner=owner;
        this.index=index;
        this.holder=holder;
    }

    @Override
    public void onClick(View view) {
        // index is fixed at construction, so it must still match the row's position in owner.items
        // when the click arrives.
        boolean expand = !owner.items.get(index).expanded;
        // Set rotation animation
        View dropdownLayout=holder.dropdownLayout;
        View expandLayout=holder.expandLayout;
        // The arrow turns to 180 degrees when opening and back to 0 when closing, over 500 ms.
        dropdownLayout.animate()
                .setDuration(500)
                .rotation(expand? 180 : 0);

        // Set expand animation
        if(expand) {
            // Measures the natural height first, because the height is forced to 0 just below
            // before ExpandAnimation grows it back to this value.
            expandLayout.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            final int height = expandLayout.getMeasuredHeight();
            final float DENSITY = expandLayout.getContext().getResources().getDisplayMetrics().density;
            expandLayout.getLayoutParams().height = 0;
            expandLayout.setVisibility(View.VISIBLE);
            Animation a = new ExpandAnimation(expandLayout, height);
            // Uses one millisecond per dp. For example, 300 px at density 2.0 is 150 dp, which
            // gives 150 ms.
            a.setDuration((long) (height / DENSITY));
            expandLayout.startAnimation(a);
            expandLayout.startAnimation(a);
        }
        else {
            // The height comes from the view's most recent measure pass; no new measurement is
            // made when collapsing.
            final int height = expandLayout.getMeasuredHeight();
            final float DENSITY = expandLayout.getContext().getResources().getDisplayMetrics().density;

            Animation a = new CollapseAnimation(expandLayout, height);
            a.setDuration((long) (height / DENSITY));
            expandLayout.startAnimation(a);
        }

        // The state is written after the animations start. selectedPosition marks the last row
        // toggled, whether it was opened or closed.
        owner.items.get(index).expanded = expand;
        owner.selectedPosition = index;
    }
}
