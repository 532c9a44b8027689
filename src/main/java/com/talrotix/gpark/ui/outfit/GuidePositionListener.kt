/*
 * On click, lays a spotlight guide over the page: the anchor view's on-screen bounds become a
 * rounded hole in the mask, and the guide image and hint text are moved to sit below it, measured
 * from the container's right edge. The click also arms the mask so that tapping it hides the whole
 * guide again.
 */
package com.talrotix.gpark.ui.outfit

import android.graphics.Rect
import android.view.View
import app.lifecycle2.DimenUtils
import app.lifecycle2.ViewExtensions
import app.resources.ResourceIds
import com.talrotix.gpark.databinding.FragmentUgcDesignDetailBinding

class GuidePositionListener : View.OnClickListener {
    private val fragment: UgcDesignDetailFragment
    /**
     * Overwritten on every click with the anchor's global visible bounds.
     */
    private val anchorRect: Rect
    /**
     * Read but never filled here, so the caller must set it to the container's bounds before a
     * click.
     */
    private val containerRect: Rect

    public constructor(fragment: UgcDesignDetailFragment, anchorRect: Rect, containerRect: Rect) : super() {
        this.fragment = fragment
        this.anchorRect = anchorRect
        this.containerRect = containerRect
    }

    public override fun onClick(v: View?) {
        // Cut the anchor out of the mask and place the guide and its hint below it
        UgcDesignDetailFragment.requireBinding(fragment).anchorView.getGlobalVisibleRect(anchorRect)
        // Mean of the laid-out and measured heights, integer-divided: 40 and 41 give 81 / 2 = 40,
        // used for both corner radii.
        val radius = (Integer.sum(UgcDesignDetailFragment.requireBinding(fragment).anchorView.height, UgcDesignDetailFragment.requireBinding(fragment).anchorView.getMeasuredHeight()) / 2)
        UgcDesignDetailFragment.requireBinding(fragment).maskLayout.setMaskRect(anchorRect.left, anchorRect.top, anchorRect.right, anchorRect.bottom, radius.toFloat(), radius.toFloat())
        UgcDesignDetailFragment.requireBinding(fragment).guideView.setTranslationY((anchorRect.bottom + DimenUtils.dp(fragment, 8)).toFloat())
        // Negative values shift left: anchor right 900, container right 1080 and 57dp at 171px
        // give 900 - 1080 - 171 = -351.
        UgcDesignDetailFragment.requireBinding(fragment).guideView.setTranslationX((anchorRect.right - containerRect.right - DimenUtils.dp(fragment, 57)).toFloat())
        UgcDesignDetailFragment.requireBinding(fragment).guideText.setText(ResourceIds.guideHint)
        UgcDesignDetailFragment.requireBinding(fragment).guideText.setTranslationY((anchorRect.bottom + DimenUtils.dp(fragment, 20)).toFloat())
        UgcDesignDetailFragment.requireBinding(fragment).guideText.setTranslationX((anchorRect.right - containerRect.right - DimenUtils.dp(fragment, 15)).toFloat())
        // Tapping the mask dismisses the guide
        UgcDesignDetailFragment.requireBinding(fragment).maskLayout.setOnClickListener {
            ViewExtensions.hide(UgcDesignDetailFragment.requireBinding(fragment).maskLayout)
            ViewExtensions.gone(UgcDesignDetailFragment.requireBinding(fragment).maskLayout)
            ViewExtensions.gone(UgcDesignDetailFragment.requireBinding(fragment).guideView)
            ViewExtensions.gone(UgcDesignDetailFragment.requireBinding(fragment).guideText)
        }
    }
}

// The page's views under the names this listener gives them.
private val FragmentUgcDesignDetailBinding.anchorView get() = textViewTryOn
private val FragmentUgcDesignDetailBinding.maskLayout get() = maskingLayout
private val FragmentUgcDesignDetailBinding.guideView get() = imageViewGuideArrow
private val FragmentUgcDesignDetailBinding.guideText get() = textViewGuide
