/*
 * Grows a view's layout height from zero toward targetHeight as the animation advances. At the end
 * it switches to WRAP_CONTENT, so the view takes its natural size.
 */
package app.view.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandAnimation extends Animation {
    public final int targetHeight;
    public final View view;

    public ExpandAnimation(View view, int targetHeight) {

        this.view = view;

        this.targetHeight = targetHeight;

    }

    @Override

    public void applyTransformation(float interpolatedTime, Transformation t) {

        // For example, targetHeight 300 at interpolatedTime 0.5 gives 150.
        int newHeight = (int) (targetHeight * interpolatedTime);

        view.getLayoutParams().height = interpolatedTime == 1

                ? ViewGroup.LayoutParams.WRAP_CONTENT : newHeight;

        view.requestLayout();

    }

}
