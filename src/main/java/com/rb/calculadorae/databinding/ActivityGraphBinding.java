/*
 * Binds the activity_graph layout, whose root is a DrawerLayout holding an included app bar and a
 * NavigationView. bind finds the included app bar's root and hands it to AppBarGraphBinding.bind,
 * so that binding's own checks run as part of this one. It then looks up the navigation view. A
 * missing app bar or nav_view throws a NullPointerException naming that ID.
 */
package com.rb.calculadorae.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.rb.calculadorae.R;

public final class ActivityGraphBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarGraphBinding appBarGraph;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * from a lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityGraphBinding(@NonNull DrawerLayout rootView, @NonNull AppBarGraphBinding appBarGraph,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarGraph = appBarGraph;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGraphBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_graph;
      View appBarGraph = rootView.findViewById(id);
      if (appBarGraph == null) {
        break missingId;
      }
      // If the included layout lacks fab or toolbar, this call throws, and its message names the
      // inner ID rather than app_bar_graph.
      AppBarGraphBinding binding_appBarGraph = AppBarGraphBinding.bind(appBarGraph);

      // No lookup or null test is done here. The root is cast directly, so a non-DrawerLayout root
      // throws ClassCastException at this line.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and drawerLayout hold the same
      // DrawerLayout.
      return new ActivityGraphBinding((DrawerLayout) rootView, binding_appBarGraph, drawerLayout,
          navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
