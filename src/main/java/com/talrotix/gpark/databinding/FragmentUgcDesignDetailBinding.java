package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.lihang.ShadowLayout;
import com.talrotix.gpark.ui.view.ExpandableTextView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MaskingLayout;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.VerticalCoordinatorLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the fragmentUgcDesignDetail layout. bind only builds an instance after every
 * lookup has returned non-null, so fields reached that way are never null.
 */
public final class FragmentUgcDesignDetailBinding implements ViewBinding {
  /**
   * This is not looked up by id. It is the view passed to bind, cast to ConstraintLayout, and
   * getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final VerticalCoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final Flow flowLayout;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final MaskingLayout maskingLayout;

  @NonNull
  public final EpoxyRecyclerView epoxyList;

  @NonNull
  public final StatusBarPlaceHolderView statusBarPlaceHolder1;

  @NonNull
  public final StatusBarPlaceHolderView statusBarPlaceHolder2;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final TitleBarLayout titleBarLayout;

  /**
   * The fields run in string order (1, 10, 11 … 19, 2 … 9), but the constructor takes them 1
   * through 19 in numeric order. Match them by name, not by position.
   */
  @NonNull
  public final MetaTextView metaText1;

  @NonNull
  public final MetaTextView metaText10;

  @NonNull
  public final MetaTextView metaText11;

  @NonNull
  public final MetaTextView metaText12;

  @NonNull
  public final MetaTextView metaText13;

  @NonNull
  public final MetaTextView metaText14;

  @NonNull
  public final MetaTextView metaText15;

  @NonNull
  public final MetaTextView metaText16;

  @NonNull
  public final MetaTextView metaText17;

  @NonNull
  public final MetaTextView metaText18;

  @NonNull
  public final MetaTextView metaText19;

  @NonNull
  public final MetaTextView metaText2;

  @NonNull
  public final MetaTextView metaText3;

  @NonNull
  public final MetaTextView metaText4;

  @NonNull
  public final MetaTextView metaText5;

  @NonNull
  public final MetaTextView metaText6;

  @NonNull
  public final MetaTextView metaText7;

  @NonNull
  public final MetaTextView metaText8;

  @NonNull
  public final MetaTextView metaText9;

  /**
   * The dividers are typed as plain View and bind applies no cast to them, so a view of any class
   * under these ids is accepted.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  public FragmentUgcDesignDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull VerticalCoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ExpandableTextView expandableText,
      @NonNull FrameLayout frameContainer, @NonNull Flow flowLayout, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull LottieAnimationView lottieAnimation,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LoadingView loadingView, @NonNull MaskingLayout maskingLayout,
      @NonNull EpoxyRecyclerView epoxyList, @NonNull StatusBarPlaceHolderView statusBarPlaceHolder1,
      @NonNull StatusBarPlaceHolderView statusBarPlaceHolder2, @NonNull ShadowLayout shadowLayout,
      @NonNull Space space, @NonNull TitleBarLayout titleBarLayout,
      @NonNull MetaTextView metaText1, @NonNull MetaTextView metaText2,
      @NonNull MetaTextView metaText3, @NonNull MetaTextView metaText4,
      @NonNull MetaTextView metaText5, @NonNull MetaTextView metaText6,
      @NonNull MetaTextView metaText7, @NonNull MetaTextView metaText8,
      @NonNull MetaTextView metaText9, @NonNull MetaTextView metaText10,
      @NonNull MetaTextView metaText11, @NonNull MetaTextView metaText12,
      @NonNull MetaTextView metaText13, @NonNull MetaTextView metaText14,
      @NonNull MetaTextView metaText15, @NonNull MetaTextView metaText16,
      @NonNull MetaTextView metaText17, @NonNull MetaTextView metaText18,
      @NonNull MetaTextView metaText19, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
    this.expandableText = expandableText;
    this.frameContainer = frameContainer;
    this.flowLayout = flowLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.lottieAnimation = lottieAnimation;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.loadingView = loadingView;
    this.maskingLayout = maskingLayout;
    this.epoxyList = epoxyList;
    this.statusBarPlaceHolder1 = statusBarPlaceHolder1;
    this.statusBarPlaceHolder2 = statusBarPlaceHolder2;
    this.shadowLayout = shadowLayout;
    this.space = space;
    this.titleBarLayout = titleBarLayout;
    this.metaText1 = metaText1;
    this.metaText2 = metaText2;
    this.metaText3 = metaText3;
    this.metaText4 = metaText4;
    this.metaText5 = metaText5;
    this.metaText6 = metaText6;
    this.metaText7 = metaText7;
    this.metaText8 = metaText8;
    this.metaText9 = metaText9;
    this.metaText10 = metaText10;
    this.metaText11 = metaText11;
    this.metaText12 = metaText12;
    this.metaText13 = metaText13;
    this.metaText14 = metaText14;
    this.metaText15 = metaText15;
    this.metaText16 = metaText16;
    this.metaText17 = metaText17;
    this.metaText18 = metaText18;
    this.metaText19 = metaText19;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
  }

  /**
   * This is the same object as rootLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped. The caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentUgcDesignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUgcDesignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return the parent instead
    // of the layout root, and bind would then search and cast the wrong view. The parent is passed
    // only so the root gets matching layout params.
    View root = inflater.inflate(R.layout.fragment_ugc_design_detail, parent, false);
    // parent must be non-null when attachToParent is true. Otherwise addView throws
    // NullPointerException before any binding happens.
    if (attachToParent) {
      // The root is attached before bind runs, so if bind then throws, the root stays in the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of fragmentUgcDesignDetail. Lookups run in the fixed order below and
   * stop at the first null result. A view found under an id but of another class fails at its cast
   * with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static FragmentUgcDesignDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The only way out of this block other than the return is a break. Code after the block
    // therefore runs only when a lookup returned null, and id then holds that lookup's id.
    missingId: {
      // id is assigned before each lookup so that the reported id belongs to the lookup that
      // failed. Assigning it after the call would report the previous view instead.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      VerticalCoordinatorLayout coordinatorLayout = (VerticalCoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.expandableText;
      ExpandableTextView expandableText = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      Flow flowLayout = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.maskingLayout;
      MaskingLayout maskingLayout = (MaskingLayout) ViewBindings.findChildViewById(rootView, id);
      if (maskingLayout == null) {
        break missingId;
      }

      id = R.id.epoxyList;
      EpoxyRecyclerView epoxyList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (epoxyList == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceHolder1;
      StatusBarPlaceHolderView statusBarPlaceHolder1 = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceHolder1 == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceHolder2;
      StatusBarPlaceHolderView statusBarPlaceHolder2 = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceHolder2 == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.metaText1;
      MetaTextView metaText1 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText1 == null) {
        break missingId;
      }

      id = R.id.metaText2;
      MetaTextView metaText2 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText2 == null) {
        break missingId;
      }

      id = R.id.metaText3;
      MetaTextView metaText3 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText3 == null) {
        break missingId;
      }

      id = R.id.metaText4;
      MetaTextView metaText4 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText4 == null) {
        break missingId;
      }

      id = R.id.metaText5;
      MetaTextView metaText5 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText5 == null) {
        break missingId;
      }

      id = R.id.metaText6;
      MetaTextView metaText6 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText6 == null) {
        break missingId;
      }

      id = R.id.metaText7;
      MetaTextView metaText7 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText7 == null) {
        break missingId;
      }

      id = R.id.metaText8;
      MetaTextView metaText8 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText8 == null) {
        break missingId;
      }

      id = R.id.metaText9;
      MetaTextView metaText9 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText9 == null) {
        break missingId;
      }

      id = R.id.metaText10;
      MetaTextView metaText10 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText10 == null) {
        break missingId;
      }

      id = R.id.metaText11;
      MetaTextView metaText11 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText11 == null) {
        break missingId;
      }

      id = R.id.metaText12;
      MetaTextView metaText12 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText12 == null) {
        break missingId;
      }

      id = R.id.metaText13;
      MetaTextView metaText13 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText13 == null) {
        break missingId;
      }

      id = R.id.metaText14;
      MetaTextView metaText14 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText14 == null) {
        break missingId;
      }

      id = R.id.metaText15;
      MetaTextView metaText15 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText15 == null) {
        break missingId;
      }

      id = R.id.metaText16;
      MetaTextView metaText16 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText16 == null) {
        break missingId;
      }

      id = R.id.metaText17;
      MetaTextView metaText17 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText17 == null) {
        break missingId;
      }

      id = R.id.metaText18;
      MetaTextView metaText18 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText18 == null) {
        break missingId;
      }

      id = R.id.metaText19;
      MetaTextView metaText19 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText19 == null) {
        break missingId;
      }

      id = R.id.divider1;
      // No cast here, so this lookup can only fail by returning null.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      // The root itself is cast last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all child lookups have passed.
      return new FragmentUgcDesignDetailBinding((ConstraintLayout) rootView, appBarLayout,
          coordinatorLayout, contentLayout, expandableText, frameContainer, flowLayout, guideline1,
          guideline2, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
          lottieAnimation, linearLayout1, linearLayout2, linearLayout3, linearLayout4, loadingView,
          maskingLayout, epoxyList, statusBarPlaceHolder1, statusBarPlaceHolder2, shadowLayout,
          space, titleBarLayout, metaText1, metaText2, metaText3, metaText4, metaText5, metaText6,
          metaText7, metaText8, metaText9, metaText10, metaText11, metaText12, metaText13,
          metaText14, metaText15, metaText16, metaText17, metaText18, metaText19, divider1,
          divider2, divider3, divider4, divider5, divider6);
    }
    // This gives a readable name for the message. It throws Resources.NotFoundException instead if
    // id is not a known resource, and that replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers handling a missing view must catch NullPointerException, not a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
