/*
 * Shrinks a view's layout height linearly from initialHeight to zero as the animation advances,
 * then hides the view with GONE at the end.
 */
package app.view.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {

    public final int initialHeight;

    public final View view;

    public CollapseAnimation(View view, int initialHeigth) {

        this.view = view;

        this.initialHeight = initialHeigth;

    }

    @Override

    public void applyTransformation(float interpolatedTime, Transformation t) {

        // At time 1 the height is not set; GONE removes the view from layout.
        if (interpolatedTime == 1) {

            view.setVisibility(View.GONE);

        } else {

            // For example, initialHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150.
            view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);

            view.requestLayout();

        }

    }

}
