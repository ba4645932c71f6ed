/*
 * Reacts to the end of a refresh animation on a RefreshableCoordinatorLayout. While a refresh is
 * running, it switches the progress drawable to spinning and, for a user-started refresh, calls
 * the refresh listener; otherwise the layout resets. Start, repeat and cancel events are ignored,
 * and Android still calls onAnimationEnd after a cancel.
 */
package app.refresh;

import android.animation.Animator;

import com.soltetia.jss.base.widget.layout.RefreshableCoordinatorLayout;

import org.jetbrains.annotations.Nullable;

public final class RefreshAnimatorListener implements Animator.AnimatorListener {
   public final RefreshableCoordinatorLayout layout;

   public RefreshAnimatorListener(RefreshableCoordinatorLayout layout) {
      this.layout = layout;
   }

   @Override
   public void onAnimationCancel(@Nullable Animator animator) {
   }

   @Override
   public void onAnimationEnd(@Nullable Animator animator) {
      if (RefreshableCoordinatorLayout.isRefreshing(this.layout)) {
         RefreshableCoordinatorLayout.getProgressDrawable(this.layout).setArrowEnabled(false);
         RefreshableCoordinatorLayout.getProgressDrawable(this.layout).start();
         // A refresh not started by the user does not notify anyone, and a missing listener is
         // skipped.
         if (RefreshableCoordinatorLayout.isRefreshFromUser(this.layout)) {
            RefreshableCoordinatorLayout.RefreshListener listener = RefreshableCoordinatorLayout.getRefreshListener(this.layout);
            if (listener != null) {
               listener.onRefresh();
            }
         }
      } else {
         this.layout.resetState();
      }

   }

   @Override
   public void onAnimationRepeat(@Nullable Animator animator) {
   }

   @Override
   public void onAnimationStart(@Nullable Animator animator) {
   }
}
