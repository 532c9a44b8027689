/*
 * An animation update listener that stores a GameSuggestionDialog, several times and several
 * points when it is constructed. On every ValueAnimator frame it passes all of these, plus the
 * animator, to the static GameSuggestionDialog.updateSuggestionAnimation.
 */
package miraren;

import android.animation.ValueAnimator;
import android.graphics.Point;

import com.talrotix.gpark.ui.suggestion.GameSuggestionDialog;

public final class SuggestionAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * These fields are final and set once, so any change between frames has to come from the
     * animator argument.
     */
    public final long $duration;
    public final long $endTime;
    public final Point $endPoint;
    public final Point $fromPoint;
    public final long $midTime;
    public final long $startTime;
    public final Point $toPoint;
    public final Point $viaPoint;
    public final GameSuggestionDialog this$0;

    /**
     * Takes its arguments in the same order as the updateSuggestionAnimation call below, so the
     * two must stay in line if either signature changes.
     */
    public SuggestionAnimatorUpdateListener(GameSuggestionDialog dialog, long startTime, long duration, Point fromPoint, Point toPoint, long midTime, Point viaPoint, long endTime, Point endPoint) {
        this.this$0 = dialog;
        this.$startTime = startTime;
        this.$duration = duration;
        this.$fromPoint = fromPoint;
        this.$toPoint = toPoint;
        this.$midTime = midTime;
        this.$viaPoint = viaPoint;
        this.$endTime = endTime;
        this.$endPoint = endPoint;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        GameSuggestionDialog.updateSuggestionAnimation(this.this$0, this.$startTime, this.$duration, this.$fromPoint, this.$toPoint, this.$midTime, this.$viaPoint, this.$endTime, this.$endPoint, valueAnimator);
    }
}
