/*
 * Keeps typed references to the views of the activity_grafica2d layout: a button, a Pizarra view,
 * a ScrollView and several TextViews under a LinearLayout root. inflate builds the layout and
 * hands its root to bind. bind looks up each view in turn and throws a NullPointerException naming
 * the first missing ID; otherwise it builds an immutable binding. All twelve child views are
 * required, and this class has no nullable fields.
 */
package com.rb.calculadorae.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rb.calculadorae.R;
import com.rb.graficas2d.Pizarra;

public final class ActivityGrafica2dBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGraficar;

  /**
   * Typed as the custom Pizarra class. The lookup in bind casts to that class, so a view with this
   * ID of another type causes ClassCastException there.
   */
  @NonNull
  public final Pizarra imgPizarra;

  @NonNull
  public final TextView lblFormula;

  @NonNull
  public final ScrollView scrollLog;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtFnMaxX;

  @NonNull
  public final TextView txtFnMinX;

  @NonNull
  public final TextView txtFormula;

  @NonNull
  public final TextView txtMaxX;

  @NonNull
  public final TextView txtMaxY;

  @NonNull
  public final TextView txtMinX;

  @NonNull
  public final TextView txtMinY;

  private ActivityGrafica2dBinding(@NonNull LinearLayout rootView, @NonNull Button btGraficar,
      @NonNull Pizarra imgPizarra, @NonNull TextView lblFormula, @NonNull ScrollView scrollLog,
      @NonNull TextView txtCantidad, @NonNull TextView txtFnMaxX, @NonNull TextView txtFnMinX,
      @NonNull TextView txtFormula, @NonNull TextView txtMaxX, @NonNull TextView txtMaxY,
      @NonNull TextView txtMinX, @NonNull TextView txtMinY) {
    this.rootView = rootView;
    this.btGraficar = btGraficar;
    this.imgPizarra = imgPizarra;
    this.lblFormula = lblFormula;
    this.scrollLog = scrollLog;
    this.txtCantidad = txtCantidad;
    this.txtFnMaxX = txtFnMaxX;
    this.txtFnMinX = txtFnMinX;
    this.txtFormula = txtFormula;
    this.txtMaxX = txtMaxX;
    this.txtMaxY = txtMaxY;
    this.txtMinX = txtMinX;
    this.txtMinY = txtMinY;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrafica2dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrafica2dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs.
    // Attaching happens separately with addView.
    View root = inflater.inflate(R.layout.activity_grafica2d, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrafica2dBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies the first missing
    // view for the message below.
    int id;
    missingId: {
      id = R.id.btGraficar;
      Button btGraficar = rootView.findViewById(id);
      if (btGraficar == null) {
        break missingId;
      }

      id = R.id.imgPizarra;
      // The generic findViewById result is cast to Pizarra on assignment.
      Pizarra imgPizarra = rootView.findViewById(id);
      if (imgPizarra == null) {
        break missingId;
      }

      id = R.id.lblFormula;
      TextView lblFormula = rootView.findViewById(id);
      if (lblFormula == null) {
        break missingId;
      }

      id = R.id.scrollLog;
      ScrollView scrollLog = rootView.findViewById(id);
      if (scrollLog == null) {
        break missingId;
      }

      id = R.id.txtCantidad;
      TextView txtCantidad = rootView.findViewById(id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtFnMaxX;
      TextView txtFnMaxX = rootView.findViewById(id);
      if (txtFnMaxX == null) {
        break missingId;
      }

      id = R.id.txtFnMinX;
      TextView txtFnMinX = rootView.findViewById(id);
      if (txtFnMinX == null) {
        break missingId;
      }

      id = R.id.txtFormula;
      TextView txtFormula = rootView.findViewById(id);
      if (txtFormula == null) {
        break missingId;
      }

      id = R.id.txtMaxX;
      TextView txtMaxX = rootView.findViewById(id);
      if (txtMaxX == null) {
        break missingId;
      }

      id = R.id.txtMaxY;
      TextView txtMaxY = rootView.findViewById(id);
      if (txtMaxY == null) {
        break missingId;
      }

      id = R.id.txtMinX;
      TextView txtMinX = rootView.findViewById(id);
      if (txtMinX == null) {
        break missingId;
      }

      id = R.id.txtMinY;
      TextView txtMinY = rootView.findViewById(id);
      if (txtMinY == null) {
        break missingId;
      }

      // Reached only if all twelve lookups found a view. The root cast requires the layout's top
      // element to be a LinearLayout. Several arguments are TextViews, so the order must match the
      // constructor's or fields get the wrong views without any compile error.
      return new ActivityGrafica2dBinding((LinearLayout) rootView, btGraficar, imgPizarra, lblFormula,
          scrollLog, txtCantidad, txtFnMaxX, txtFnMinX, txtFormula, txtMaxX, txtMaxY, txtMinX,
          txtMinY);
    }
    // Converts the int ID into its resource name, so the exception message shows which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
