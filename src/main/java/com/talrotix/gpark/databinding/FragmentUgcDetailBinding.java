package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

/**
 * Binding for fragment_ugc_detail (ui.editor.detail.UgcDetailFragment). All its views and its root
 * are required.
 */
public final class FragmentUgcDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TitleBarLayout headerBar;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LottieAnimationView likeLottie;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView mTime;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView play;

  @NonNull
  public final ImageView portraitCenter;

  @NonNull
  public final ImageView portraitLeft;

  @NonNull
  public final ImageView portraitRight;

  @NonNull
  public final LinearLayout profileGroup;

  @NonNull
  public final LoadingView rootContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userStreams;

  @NonNull
  public final TextView views;

  public FragmentUgcDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView banner,
      @NonNull TextView desc,
      @NonNull TitleBarLayout headerBar,
      @NonNull LinearLayout likeLayout,
      @NonNull LottieAnimationView likeLottie,
      @NonNull TextView likeText,
      @NonNull TextView mTime,
      @NonNull ImageView more,
      @NonNull TextView play,
      @NonNull ImageView portraitCenter,
      @NonNull ImageView portraitLeft,
      @NonNull ImageView portraitRight,
      @NonNull LinearLayout profileGroup,
      @NonNull LoadingView rootContainer,
      @NonNull TextView title,
      @NonNull ImageView userIcon,
      @NonNull TextView userName,
      @NonNull TextView userStreams,
      @NonNull TextView views) {
    this.rootView = rootView;
    this.banner = banner;
    this.desc = desc;
    this.headerBar = headerBar;
    this.likeLayout = likeLayout;
    this.likeLottie = likeLottie;
    this.likeText = likeText;
    this.mTime = mTime;
    this.more = more;
    this.play = play;
    this.portraitCenter = portraitCenter;
    this.portraitLeft = portraitLeft;
    this.portraitRight = portraitRight;
    this.profileGroup = profileGroup;
    this.rootContainer = rootContainer;
    this.title = title;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userStreams = userStreams;
    this.views = views;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUgcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUgcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ugc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUgcDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ugcDetailBanner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ugcDetailDesc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ugcDetailHeaderBar;
      TitleBarLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.ugcDetailLikeLayout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.ugcDetailLikeLottie;
      LottieAnimationView likeLottie = ViewBindings.findChildViewById(rootView, id);
      if (likeLottie == null) {
        break missingId;
      }

      id = R.id.ugcDetailLikeText;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.ugcDetailMTime;
      TextView mTime = ViewBindings.findChildViewById(rootView, id);
      if (mTime == null) {
        break missingId;
      }

      id = R.id.ugcDetailMore;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.ugcDetailPlay;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.ugcDetailPortraitCenter;
      ImageView portraitCenter = ViewBindings.findChildViewById(rootView, id);
      if (portraitCenter == null) {
        break missingId;
      }

      id = R.id.ugcDetailPortraitLeft;
      ImageView portraitLeft = ViewBindings.findChildViewById(rootView, id);
      if (portraitLeft == null) {
        break missingId;
      }

      id = R.id.ugcDetailPortraitRight;
      ImageView portraitRight = ViewBindings.findChildViewById(rootView, id);
      if (portraitRight == null) {
        break missingId;
      }

      id = R.id.ugcDetailProfileGroup;
      LinearLayout profileGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileGroup == null) {
        break missingId;
      }

      id = R.id.ugcDetailRootContainer;
      LoadingView rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.ugcDetailTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ugcDetailUserIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.ugcDetailUserName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.ugcDetailUserStreams;
      TextView userStreams = ViewBindings.findChildViewById(rootView, id);
      if (userStreams == null) {
        break missingId;
      }

      id = R.id.ugcDetailViews;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      return new FragmentUgcDetailBinding((FrameLayout) rootView, banner, desc, headerBar, likeLayout, likeLottie, likeText, mTime, more, play, portraitCenter, portraitLeft, portraitRight, profileGroup, rootContainer, title, userIcon, userName, userStreams, views);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
