package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

/** Binding for the editor's options dialog of a work: its option texts and cancel. */
public final class DialogArchivedPublishedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSetAsHome;

  @NonNull
  public final TextView tvJoinRoom;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvCancel;

  private DialogArchivedPublishedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSetAsHome, @NonNull TextView tvJoinRoom, @NonNull TextView tvEdit, @NonNull TextView tvCopy, @NonNull TextView tvRename, @NonNull TextView tvDelete, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvSetAsHome = tvSetAsHome;
    this.tvJoinRoom = tvJoinRoom;
    this.tvEdit = tvEdit;
    this.tvCopy = tvCopy;
    this.tvRename = tvRename;
    this.tvDelete = tvDelete;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArchivedPublishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArchivedPublishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_archived_published, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArchivedPublishedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvSetAsHome;
      TextView tvSetAsHome = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAsHome == null) {
        break missingId;
      }
      id = R.id.tvJoinRoom;
      TextView tvJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinRoom == null) {
        break missingId;
      }
      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }
      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }
      id = R.id.tvRename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }
      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }
      return new DialogArchivedPublishedBinding((LinearLayout) rootView, tvSetAsHome, tvJoinRoom, tvEdit, tvCopy, tvRename, tvDelete, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
