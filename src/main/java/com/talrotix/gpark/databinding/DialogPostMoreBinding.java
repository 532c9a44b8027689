/*
 * Inflates or wraps the dialog_post_more layout and hands back typed references to its root
 * LinearLayout and four MetaTextView children. Both inflate overloads end in bind. bind looks up
 * each child by id and either builds the holder or throws, naming the first id it could not find.
 * A holder therefore only exists when all four views were present.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogPostMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MetaTextView textView1;

  @NonNull
  public final MetaTextView textView2;

  @NonNull
  public final MetaTextView textView3;

  /**
   * Bound to R.id.trailingText rather than to a postMoreText id, and the binding for
   * dialog_report_reason reads that same id constant.
   */
  @NonNull
  public final MetaTextView textView4;

  public DialogPostMoreBinding(@NonNull LinearLayout rootLayout, @NonNull MetaTextView textView1,
      @NonNull MetaTextView textView2, @NonNull MetaTextView textView3,
      @NonNull MetaTextView textView4) {
    this.rootLayout = rootLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPostMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes in the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. When attachToParent is
    // true the view is added by hand below, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_post_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostMoreBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.postMoreText1;
      MetaTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.postMoreText2;
      MetaTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.postMoreText3;
      MetaTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.trailingText;
      MetaTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's LinearLayout root. Any other root type fails
      // here with ClassCastException, after all four lookups have succeeded.
      return new DialogPostMoreBinding((LinearLayout) rootView, textView1, textView2, textView3,
          textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
