package com.misavo.views;

import com.nineoldandroids.animation.Animator;

/**
 * An animation listener that does nothing, for overriding only the events wanted.
 */
public class DefaultAnimatorListener implements Animator.AnimatorListener {
    /**
     * Built on nineoldandroids' Animator, so it fits only that library's animations, not
     * android.animation ones.
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
