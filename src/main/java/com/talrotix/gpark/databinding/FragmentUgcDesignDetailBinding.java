/*
 * Binds the views of the fragment_ugc_design_detail layout to typed final fields so calling code
 * can reach them without its own lookups. Both inflate overloads inflate that layout and pass its
 * root to bind. bind finds each child by resource id, casts it to the declared type and hands all
 * of them to the constructor. The root itself is cast to ConstraintLayout and is what getRoot
 * returns. The first id that yields no view stops the process with a NullPointerException naming
 * that id, so bind only ever returns a binding whose fields are all non-null.
 */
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
 * Every field is final and set once in the constructor. bind passes in views found under a single
 * root, while a direct constructor call stores whatever it is given without checks.
 */
public final class FragmentUgcDesignDetailBinding implements ViewBinding {
  /**
   * The root view handed to bind, cast to ConstraintLayout. getRoot returns this same object, and
   * every other field is a descendant found by id beneath it.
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
  public final FrameLayout layoutLike;

  /**
   * Flow and the two Guideline fields below are ConstraintLayout helpers, yet bind treats them
   * like any other child: each must carry its id in the layout or binding fails.
   */
  @NonNull
  public final Flow flowLayout;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewGuideArrow;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final ImageView imageViewStar;

  @NonNull
  public final ImageView imageView6;

  /**
   * Declared as LottieAnimationView although named like the ImageView fields. bind casts the view
   * found for R.id.imageViewPraise to this type, so the layout must use that class there or the
   * cast throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView imageViewPraise;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutFavorites;

  @NonNull
  public final LinearLayout layoutUser;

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

  /**
   * A ShadowLayout rather than a LinearLayout like the other layout-prefixed fields; the cast in
   * bind depends on the layout declaring that class for R.id.layoutTryOn.
   */
  @NonNull
  public final ShadowLayout layoutTryOn;

  @NonNull
  public final Space space;

  @NonNull
  public final TitleBarLayout titleBarLayout;

  /**
   * All MetaTextView fields share one type, so the compiler cannot tell them apart when they are
   * passed positionally to the constructor; only argument order ties each field to its id.
   */
  @NonNull
  public final MetaTextView textView;

  @NonNull
  public final MetaTextView textViewAcquire;

  @NonNull
  public final MetaTextView textViewCommentInput;

  @NonNull
  public final MetaTextView textViewComments;

  @NonNull
  public final MetaTextView textViewCount;

  @NonNull
  public final MetaTextView textViewFavorites;

  @NonNull
  public final MetaTextView textViewFollow;

  /**
   * metaText16 to metaText19 are bound from the ids of the same names, in that order, like the
   * other MetaTextView fields.
   */
  @NonNull
  public final MetaTextView metaText16;

  @NonNull
  public final MetaTextView metaText17;

  @NonNull
  public final MetaTextView metaText18;

  @NonNull
  public final MetaTextView metaText19;

  @NonNull
  public final MetaTextView textViewGuide;

  @NonNull
  public final MetaTextView textViewLikes;

  @NonNull
  public final MetaTextView textViewLikes1;

  @NonNull
  public final MetaTextView textViewName;

  @NonNull
  public final MetaTextView textViewPostTime;

  @NonNull
  public final MetaTextView textViewTitle;

  @NonNull
  public final MetaTextView textViewTryOn;

  @NonNull
  public final MetaTextView textViewViews;

  /**
   * viewCover and divider2 to divider6 are kept as plain View, so bind does no cast for them and
   * any view class carrying those ids is accepted.
   */
  @NonNull
  public final View viewCover;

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

  /**
   * Stores the given references as they are, without null checks. The parameter order is not the
   * field order: textViewGuide through textViewViews come before textViewAcquire here. Every call,
   * including the one in bind, must follow this parameter order exactly.
   */
  public FragmentUgcDesignDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull VerticalCoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ExpandableTextView expandableText,
      @NonNull FrameLayout layoutLike, @NonNull Flow flowLayout, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull ImageView imageViewAvatar, @NonNull ImageView imageViewCover,
      @NonNull ImageView imageViewGuideArrow, @NonNull ImageView imageViewShare, @NonNull ImageView imageViewStar,
      @NonNull ImageView imageView6, @NonNull LottieAnimationView imageViewPraise,
      @NonNull LinearLayout layoutComment, @NonNull LinearLayout layoutEdit,
      @NonNull LinearLayout layoutFavorites, @NonNull LinearLayout layoutUser,
      @NonNull LoadingView loadingView, @NonNull MaskingLayout maskingLayout,
      @NonNull EpoxyRecyclerView epoxyList, @NonNull StatusBarPlaceHolderView statusBarPlaceHolder1,
      @NonNull StatusBarPlaceHolderView statusBarPlaceHolder2, @NonNull ShadowLayout layoutTryOn,
      @NonNull Space space, @NonNull TitleBarLayout titleBarLayout,
      @NonNull MetaTextView textView, @NonNull MetaTextView textViewGuide,
      @NonNull MetaTextView textViewLikes, @NonNull MetaTextView textViewLikes1,
      @NonNull MetaTextView textViewName, @NonNull MetaTextView textViewPostTime,
      @NonNull MetaTextView textViewTitle, @NonNull MetaTextView textViewTryOn,
      @NonNull MetaTextView textViewViews, @NonNull MetaTextView textViewAcquire,
      @NonNull MetaTextView textViewCommentInput, @NonNull MetaTextView textViewComments,
      @NonNull MetaTextView textViewCount, @NonNull MetaTextView textViewFavorites,
      @NonNull MetaTextView textViewFollow, @NonNull MetaTextView metaText16,
      @NonNull MetaTextView metaText17, @NonNull MetaTextView metaText18,
      @NonNull MetaTextView metaText19, @NonNull View viewCover, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6) {
    // Only stores references; nothing here attaches, detaches or otherwise touches the views.
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
    this.expandableText = expandableText;
    this.layoutLike = layoutLike;
    this.flowLayout = flowLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewCover = imageViewCover;
    this.imageViewGuideArrow = imageViewGuideArrow;
    this.imageViewShare = imageViewShare;
    this.imageViewStar = imageViewStar;
    this.imageView6 = imageView6;
    this.imageViewPraise = imageViewPraise;
    this.layoutComment = layoutComment;
    this.layoutEdit = layoutEdit;
    this.layoutFavorites = layoutFavorites;
    this.layoutUser = layoutUser;
    this.loadingView = loadingView;
    this.maskingLayout = maskingLayout;
    this.epoxyList = epoxyList;
    this.statusBarPlaceHolder1 = statusBarPlaceHolder1;
    this.statusBarPlaceHolder2 = statusBarPlaceHolder2;
    this.layoutTryOn = layoutTryOn;
    this.space = space;
    this.titleBarLayout = titleBarLayout;
    this.textView = textView;
    this.textViewGuide = textViewGuide;
    this.textViewLikes = textViewLikes;
    this.textViewLikes1 = textViewLikes1;
    this.textViewName = textViewName;
    this.textViewPostTime = textViewPostTime;
    this.textViewTitle = textViewTitle;
    this.textViewTryOn = textViewTryOn;
    this.textViewViews = textViewViews;
    this.textViewAcquire = textViewAcquire;
    this.textViewCommentInput = textViewCommentInput;
    this.textViewComments = textViewComments;
    this.textViewCount = textViewCount;
    this.textViewFavorites = textViewFavorites;
    this.textViewFollow = textViewFollow;
    this.metaText16 = metaText16;
    this.metaText17 = metaText17;
    this.metaText18 = metaText18;
    this.metaText19 = metaText19;
    this.viewCover = viewCover;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
  }

  /**
   * Returns the object bind received as its root, already typed as ConstraintLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater has no ViewGroup
   * to build layout params from, so the root's layout_ attributes take effect only if params are
   * supplied when it is added somewhere.
   */
  @NonNull
  public static FragmentUgcDesignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used only to build layout params for the root; attaching is done
   * separately by addView. A true attachToParent with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static FragmentUgcDesignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind must cast and search.
    View root = inflater.inflate(R.layout.fragment_ugc_design_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the root stays added to the parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout with all the listed ids beneath it,
   * whether freshly inflated or obtained elsewhere.
   */
  @NonNull
  public static FragmentUgcDesignDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The labeled block replaces nested ifs. A failed lookup breaks out with id still holding the
    // id just tried, and success always leaves through the return at the end. Only the first
    // missing view in this order is reported. For example, if both layoutEdit and textViewTitle
    // are absent, the message names layoutEdit, because layoutEdit is looked up earlier.
    missingId: {
      // Assigning id before each lookup is what lets the failure path name the right view. Moving
      // an assignment after its null check would report the previous id instead.
      id = R.id.appBarLayout;
      // ViewBindings.findChildViewById searches the descendants of rootView and yields null when
      // none has the id. If a view with the id exists but has another type, the cast throws
      // ClassCastException instead of taking the missing-id path.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      // The view found here must be VerticalCoordinatorLayout or a subclass of it; a plain
      // CoordinatorLayout under this id would fail the cast.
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

      id = R.id.layoutLike;
      FrameLayout layoutLike = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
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

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.imageViewGuideArrow;
      ImageView imageViewGuideArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuideArrow == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      ImageView imageViewShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.imageViewStar;
      ImageView imageViewStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageViewPraise;
      LottieAnimationView imageViewPraise = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewPraise == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      LinearLayout layoutComment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layoutEdit;
      LinearLayout layoutEdit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layoutFavorites;
      LinearLayout layoutFavorites = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFavorites == null) {
        break missingId;
      }

      id = R.id.layoutUser;
      LinearLayout layoutUser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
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

      id = R.id.layoutTryOn;
      ShadowLayout layoutTryOn = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTryOn == null) {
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

      id = R.id.textView;
      MetaTextView textView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewGuide;
      MetaTextView textViewGuide = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewGuide == null) {
        break missingId;
      }

      id = R.id.textViewLikes;
      MetaTextView textViewLikes = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewLikes == null) {
        break missingId;
      }

      id = R.id.textViewLikes1;
      MetaTextView textViewLikes1 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewLikes1 == null) {
        break missingId;
      }

      id = R.id.textViewName;
      MetaTextView textViewName = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPostTime;
      MetaTextView textViewPostTime = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPostTime == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MetaTextView textViewTitle = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTryOn;
      MetaTextView textViewTryOn = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTryOn == null) {
        break missingId;
      }

      id = R.id.textViewViews;
      MetaTextView textViewViews = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewViews == null) {
        break missingId;
      }

      id = R.id.textViewAcquire;
      MetaTextView textViewAcquire = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAcquire == null) {
        break missingId;
      }

      id = R.id.textViewCommentInput;
      MetaTextView textViewCommentInput = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCommentInput == null) {
        break missingId;
      }

      id = R.id.textViewComments;
      MetaTextView textViewComments = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewComments == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      MetaTextView textViewCount = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewFavorites;
      MetaTextView textViewFavorites = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFavorites == null) {
        break missingId;
      }

      id = R.id.textViewFollow;
      MetaTextView textViewFollow = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFollow == null) {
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

      id = R.id.viewCover;
      // From viewCover onward the lookups keep the plain View type, so no cast can fail and only
      // absence is checked.
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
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

      // Reached only when every lookup above succeeded. The root is cast here, after the children,
      // so a root that is not a ConstraintLayout shows up as ClassCastException only once all ids
      // were found. Arguments follow the constructor's parameter order, not the field order.
      // Swapping two MetaTextView arguments would still compile and silently bind the wrong views.
      return new FragmentUgcDesignDetailBinding((ConstraintLayout) rootView, appBarLayout,
          coordinatorLayout, contentLayout, expandableText, layoutLike, flowLayout, guideline1,
          guideline2, imageViewAvatar, imageViewCover, imageViewGuideArrow, imageViewShare, imageViewStar, imageView6,
          imageViewPraise, layoutComment, layoutEdit, layoutFavorites, layoutUser, loadingView,
          maskingLayout, epoxyList, statusBarPlaceHolder1, statusBarPlaceHolder2, layoutTryOn,
          space, titleBarLayout, textView, textViewGuide, textViewLikes, textViewLikes1, textViewName, textViewPostTime,
          textViewTitle, textViewTryOn, textViewViews, textViewAcquire, textViewCommentInput, textViewComments, textViewCount,
          textViewFavorites, textViewFollow, metaText16, metaText17, metaText18, metaText19, viewCover,
          divider2, divider3, divider4, divider5, divider6);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, is what keeps bind's @NonNull result true: callers
    // get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
