/*
 * Binds the layout_alphabet_bar layout, a ConstraintLayout root with one required RecyclerView,
 * rv_alphabet_bar. inflate builds the tree and calls bind, which fails with a named
 * NullPointerException if that list is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class LayoutAlphabetBarBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final RecyclerView rvAlphabetBar;

  public LayoutAlphabetBarBinding(ConstraintLayout rootView, RecyclerView rvAlphabetBar) {
    this.rootView = rootView;
    this.rvAlphabetBar = rvAlphabetBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static LayoutAlphabetBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAlphabetBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root; attaching, if asked, is
    // done on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_alphabet_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAlphabetBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rv_alphabet_bar;
      // Searched among the root's descendants; the result is cast to RecyclerView, so a view of
      // another class with this id throws ClassCastException.
      RecyclerView rvAlphabetBar = ViewBindings.findChildViewById(rootView, id);
      if (rvAlphabetBar == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a wrong root type shows up as ClassCastException
      // only once the list is found.
      return new LayoutAlphabetBarBinding((ConstraintLayout) rootView, rvAlphabetBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
