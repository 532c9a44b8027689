/*
 * Binds the fragment_ai_bot_detail layout's root and thirty-five of its children to final typed
 * fields, covering buttons, nested layouts, image views, text views and dividers. Both inflate
 * methods create the view tree and hand it to bind. bind looks each child up by ID in a fixed
 * order, stops at the first one it cannot find, and otherwise passes all of them to the
 * constructor in the same order. Two fields are filled from IDs whose names differ from the field
 * names, so a search by field name in the layout will not find them.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.FlowLayout;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentAiBotDetailBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the argument of bind and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutTags;

  @NonNull
  public final ConstraintLayout layoutPrompt;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutBody;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivDecor;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final RelativeLayout layoutFooter;

  @NonNull
  public final FlowLayout flowTags;

  /**
   * Filled from the view with ID detailStatusBar, not statusBarPlaceholder. An error about this
   * view therefore names detailStatusBar.
   */
  @NonNull
  public final StatusBarPlaceHolderView statusBarPlaceholder;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final View divider;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTime;

  /**
   * Declared as AppCompatTextView, unlike the other text fields, so the view under textStatus must
   * be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView textStatus;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textPrompt;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final MetaTextView textMeta;

  /**
   * Filled from the view with ID textDetailTitle; renaming that ID in the layout also requires
   * changing the lookup in bind.
   */
  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textFooter;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  /**
   * Takes the root plus thirty-five views by position. Many neighbouring parameters share a type,
   * for example the thirteen TextView-typed ones, so swapping two arguments still compiles but
   * binds the wrong view to a field. The call in bind must keep this exact order.
   */
  public FragmentAiBotDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAction,
      @NonNull ConstraintLayout layoutInfo, @NonNull ConstraintLayout layoutTags,
      @NonNull ConstraintLayout layoutPrompt, @NonNull ConstraintLayout layoutHeader,
      @NonNull ConstraintLayout layoutBody, @NonNull FrameLayout frameTop,
      @NonNull FrameLayout frameBottom, @NonNull ImageView ivAvatar, @NonNull ImageView ivBanner,
      @NonNull ImageView ivDecor, @NonNull ImageView ivBadge, @NonNull RelativeLayout layoutFooter,
      @NonNull FlowLayout flowTags, @NonNull StatusBarPlaceHolderView statusBarPlaceholder,
      @NonNull NestedScrollView scrollContent, @NonNull View divider,
      @NonNull TitleBarLayout titleBar, @NonNull LinearLayout layoutActions,
      @NonNull TextView textName, @NonNull TextView textDesc, @NonNull TextView textTime,
      @NonNull AppCompatTextView textStatus, @NonNull TextView textCount,
      @NonNull TextView textLabel, @NonNull TextView textPrompt, @NonNull TextView textHint,
      @NonNull MetaTextView textMeta, @NonNull TextView textTitle, @NonNull TextView textSubtitle,
      @NonNull TextView textContent, @NonNull TextView textFooter, @NonNull View dividerOne,
      @NonNull View dividerTwo, @NonNull View dividerThree) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.layoutInfo = layoutInfo;
    this.layoutTags = layoutTags;
    this.layoutPrompt = layoutPrompt;
    this.layoutHeader = layoutHeader;
    this.layoutBody = layoutBody;
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.ivAvatar = ivAvatar;
    this.ivBanner = ivBanner;
    this.ivDecor = ivDecor;
    this.ivBadge = ivBadge;
    this.layoutFooter = layoutFooter;
    this.flowTags = flowTags;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.scrollContent = scrollContent;
    this.divider = divider;
    this.titleBar = titleBar;
    this.layoutActions = layoutActions;
    this.textName = textName;
    this.textDesc = textDesc;
    this.textTime = textTime;
    this.textStatus = textStatus;
    this.textCount = textCount;
    this.textLabel = textLabel;
    this.textPrompt = textPrompt;
    this.textHint = textHint;
    this.textMeta = textMeta;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textContent = textContent;
    this.textFooter = textFooter;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the final root field, so repeated calls give the same view.
    return this.rootView;
  }

  @NonNull
  public static FragmentAiBotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiBotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching
    // happens separately below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ai_bot_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a failure in bind leaves the root already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAiBotDetailBinding bind(@NonNull View rootView) {
    // Children are looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets every lookup share one exit: a break skips the return and falls
    // through to the error path with id naming the view just tried.
    missingId: {
      id = R.id.btnAction;
      // Returns null when no view with this ID is found. A view of a different class under this ID
      // fails with ClassCastException at this assignment instead.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutTags;
      ConstraintLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.layoutPrompt;
      ConstraintLayout layoutPrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrompt == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutBody;
      ConstraintLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.frameTop;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.frameBottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivDecor;
      ImageView ivDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivDecor == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      RelativeLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.flowTags;
      FlowLayout flowTags = ViewBindings.findChildViewById(rootView, id);
      if (flowTags == null) {
        break missingId;
      }

      // The lookup uses detailStatusBar while the local and field are named statusBarPlaceholder;
      // both names refer to the same view.
      id = R.id.detailStatusBar;
      StatusBarPlaceHolderView statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view class under the ID divider is accepted; only its absence
      // makes bind fail. The same holds for the three numbered dividers below.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textStatus;
      // Requires an AppCompatTextView or subclass under textStatus; a plain TextView throws
      // ClassCastException on this assignment.
      AppCompatTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.textPrompt;
      TextView textPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textPrompt == null) {
        break missingId;
      }

      id = R.id.textHint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.textMeta;
      // Typed as MetaTextView, so the view under textMeta must be of that class or a subclass.
      MetaTextView textMeta = ViewBindings.findChildViewById(rootView, id);
      if (textMeta == null) {
        break missingId;
      }

      id = R.id.textDetailTitle;
      // The ID textDetailTitle is read into the local textTitle, which fills the textTitle field.
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textFooter;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      id = R.id.dividerOne;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.dividerTwo;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.dividerThree;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      // Reached only after all thirty-five lookups return non-null. The cast also requires the
      // root passed in to be a ConstraintLayout, or it throws ClassCastException.
      return new FragmentAiBotDetailBinding((ConstraintLayout) rootView, btnAction, layoutInfo,
          layoutTags, layoutPrompt, layoutHeader, layoutBody, frameTop, frameBottom, ivAvatar,
          ivBanner, ivDecor, ivBadge, layoutFooter, flowTags, statusBarPlaceholder, scrollContent,
          divider, titleBar, layoutActions, textName, textDesc, textTime, textStatus, textCount,
          textLabel, textPrompt, textHint, textMeta, textTitle, textSubtitle, textContent,
          textFooter, dividerOne, dividerTwo, dividerThree);
    }
    // Example: if btnAction and layoutInfo are found but layoutTags is not, id holds
    // R.id.layoutTags and the thrown message ends with a name like package:id/layoutTags. If the
    // first absent view is the status bar, the message names detailStatusBar, not
    // statusBarPlaceholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
