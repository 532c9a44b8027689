/*
 * Wraps the view_kol_ugc_label layout, whose root is itself a MetaTextView with no bound children.
 * inflate builds the view from the layout resource and hands it to bind, which only checks the
 * root for null and casts it.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ViewKolUgcLabelBinding implements ViewBinding {
  public final MetaTextView rootView;

  public ViewKolUgcLabelBinding(MetaTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public MetaTextView getRoot() {
    return rootView;
  }

  public static ViewKolUgcLabelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewKolUgcLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens through addView after inflation rather than inside the inflater.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_kol_ugc_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewKolUgcLabelBinding bind(View rootView) {
    // With no children to look up, the only failure bind reports itself is a null root. A non-null
    // root of another class fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewKolUgcLabelBinding((MetaTextView) rootView);
  }
}
