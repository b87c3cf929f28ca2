/*
 * Binds the content_graph layout, which exposes no child views, only its ConstraintLayout root
 * through getRoot. inflate builds the layout and passes the root to bind, which just wraps it
 * after a null check.
 */
package com.rb.calculadorae.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.rb.calculadorae.R;

import java.util.Objects;

public final class ContentGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentGraphBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGraphBinding bind(@NonNull View rootView) {
    // With no child IDs to look up, this null check is the only validation. A null argument throws
    // a NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");
    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ContentGraphBinding((ConstraintLayout) rootView);
  }
}
