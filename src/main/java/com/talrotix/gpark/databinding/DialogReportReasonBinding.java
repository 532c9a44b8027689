/*
 * Binds the dialog_report_reason layout to a holder of six views: the FrameLayout root, a
 * LinearLayout, a RecyclerView, two plain TextViews and a MetaTextView. inflate builds the tree
 * and forwards the root to bind. bind looks up the five children one after another and stops at
 * the first absent one, so the holder either has all of them or is never created.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogReportReasonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * An androidx RecyclerView, not the EpoxyRecyclerView used for dialog_post_rule, and found under
   * its own id, reportRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain TextView here, while the same leadingText and trailingText ids are typed
   * MetaTextView in other bindings; the assignment only needs the found view to be a TextView.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final MetaTextView metaTextView;

  public DialogReportReasonBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull MetaTextView metaTextView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.metaTextView = metaTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportReasonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.reportLinearLayout;
      // Lookup order is reportLinearLayout, reportRecyclerView, leadingText, trailingText,
      // reportText. A layout lacking the last two reports trailingText.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.reportRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.leadingText;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.trailingText;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.reportText;
      MetaTextView metaTextView = ViewBindings.findChildViewById(rootView, id);
      if (metaTextView == null) {
        break missingId;
      }

      return new DialogReportReasonBinding((FrameLayout) rootView, linearLayout, recyclerView,
          textView1, textView2, metaTextView);
    }
    // The name comes from rootView's Resources, so the message can be built even when the missing
    // child would have been nested deep below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
