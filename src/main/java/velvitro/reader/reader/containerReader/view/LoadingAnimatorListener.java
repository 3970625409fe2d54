/*
 * Ends the loading image's slide-out started by ContainerReaderFragment's animateLoadingOut: it
 * clears the animating flag and scroll offset, hides the image and puts its translation back to
 * zero, so the next slide-out starts from the center.
 */
package velvitro.reader.reader.containerReader.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LoadingAnimatorListener extends AnimatorListenerAdapter {

    final ContainerReaderFragment fragment;

    LoadingAnimatorListener(ContainerReaderFragment containerReaderFragment) {
        this.fragment = containerReaderFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.isLoadingAnimating = false;
        fragment.scrollOffset = 0;
        fragment.mImageViewLoading.setVisibility(View.INVISIBLE);
        fragment.mImageViewLoading.setTranslationX(0);
        super.onAnimationEnd(animation);
    }
}
