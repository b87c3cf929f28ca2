/*
 * Keeps typed references to the views of the activity_calc layout, so callers need not look each
 * one up again. Callers either call inflate, which builds R.layout.activity_calc and passes its
 * root to bind, or call bind on a root they have already inflated. bind looks up every view by ID
 * and throws a NullPointerException naming the first required view it cannot find. Otherwise it
 * passes all references to the private constructor. Every field is final, so a binding never
 * changes after bind returns it.
 */
package com.rb.calculadorae.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.rb.calculadorae.R;

public final class ActivityCalcBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout, so the layout's top element
   * must be one or binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only ImageButton here. It is the first lookup in bind, so if it is absent the error names
   * it, even when later views are missing too.
   */
  @NonNull
  public final ImageButton BtAceptar;

  @NonNull
  public final Button button0;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonClear;

  @NonNull
  public final Button buttonParent1;

  @NonNull
  public final Button buttonParent2;

  @NonNull
  public final Button buttonPi;

  @NonNull
  public final Button buttonPow;

  @NonNull
  public final Button buttonRaiz;

  @NonNull
  public final Button buttoncoma;

  @NonNull
  public final Button buttondividir;

  @NonNull
  public final Button buttong;

  @NonNull
  public final Button buttonigual;

  @NonNull
  public final Button buttonmas;

  @NonNull
  public final Button buttonmenos;

  @NonNull
  public final Button buttonpor;

  @NonNull
  public final RelativeLayout relativeLayoutDisplay;

  @NonNull
  public final HorizontalScrollView scrollDisplay;

  @NonNull
  public final ScrollView scrollLog;

  @NonNull
  public final TableLayout tableLayout1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  /**
   * Unlike the other fields, this may be null, because bind stores its lookup without a check.
   * Code using tableRow5 or tableRow6 has to test for null first.
   */
  @Nullable
  public final TableRow tableRow5;

  @Nullable
  public final TableRow tableRow6;

  @NonNull
  public final TextView txtDisplay;

  @NonNull
  public final TextView txtLog;

  /**
   * Private, so every instance comes from bind. It stores references as given and checks nothing
   * itself, because bind has already rejected any missing required view.
   */
  private ActivityCalcBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton BtAceptar,
      @NonNull Button button0, @NonNull Button button1, @NonNull Button button2,
      @NonNull Button button3, @NonNull Button button4, @NonNull Button button5,
      @NonNull Button button6, @NonNull Button button7, @NonNull Button button8,
      @NonNull Button button9, @NonNull Button buttonBack, @NonNull Button buttonClear,
      @NonNull Button buttonParent1, @NonNull Button buttonParent2, @NonNull Button buttonPi,
      @NonNull Button buttonPow, @NonNull Button buttonRaiz, @NonNull Button buttoncoma,
      @NonNull Button buttondividir, @NonNull Button buttong, @NonNull Button buttonigual,
      @NonNull Button buttonmas, @NonNull Button buttonmenos, @NonNull Button buttonpor,
      @NonNull RelativeLayout relativeLayoutDisplay, @NonNull HorizontalScrollView scrollDisplay,
      @NonNull ScrollView scrollLog, @NonNull TableLayout tableLayout1, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow3, @NonNull TableRow tableRow4, @Nullable TableRow tableRow5,
      @Nullable TableRow tableRow6, @NonNull TextView txtDisplay, @NonNull TextView txtLog) {
    this.rootView = rootView;
    this.BtAceptar = BtAceptar;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonBack = buttonBack;
    this.buttonClear = buttonClear;
    this.buttonParent1 = buttonParent1;
    this.buttonParent2 = buttonParent2;
    this.buttonPi = buttonPi;
    this.buttonPow = buttonPow;
    this.buttonRaiz = buttonRaiz;
    this.buttoncoma = buttoncoma;
    this.buttondividir = buttondividir;
    this.buttong = buttong;
    this.buttonigual = buttonigual;
    this.buttonmas = buttonmas;
    this.buttonmenos = buttonmenos;
    this.buttonpor = buttonpor;
    this.relativeLayoutDisplay = relativeLayoutDisplay;
    this.scrollDisplay = scrollDisplay;
    this.scrollLog = scrollLog;
    this.tableLayout1 = tableLayout1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.tableRow5 = tableRow5;
    this.tableRow6 = tableRow6;
    this.txtDisplay = txtDisplay;
    this.txtLog = txtLog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalcBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout parameters from a container and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. Attaching is done by hand below, and bind still receives the root of this layout.
    View root = inflater.inflate(R.layout.activity_calc, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent is dereferenced here, so a caller asking to attach
      // must pass a non-null parent.
      parent.addView(root);
    }
    // The same freshly inflated root is bound whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityCalcBinding bind(@NonNull View rootView) {
    // id is set before each required lookup. After a break it holds the ID of the first required
    // view that was not found, which the code after the block turns into a name.
    int id;
    // Each break leaves this labeled block and falls through to the throw below. Only a run in
    // which every required lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.BtAceptar;
      // findViewById searches rootView and all its descendants. null means no view with this ID
      // exists in the hierarchy.
      ImageButton BtAceptar = rootView.findViewById(id);
      if (BtAceptar == null) {
        break missingId;
      }

      id = R.id.button0;
      // The result is cast to Button on assignment, so a view with this ID of an unrelated class
      // fails with ClassCastException rather than the missing-view error.
      Button button0 = rootView.findViewById(id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = rootView.findViewById(id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = rootView.findViewById(id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = rootView.findViewById(id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button8;
      Button button8 = rootView.findViewById(id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = rootView.findViewById(id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      Button buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonClear;
      Button buttonClear = rootView.findViewById(id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.buttonParent1;
      Button buttonParent1 = rootView.findViewById(id);
      if (buttonParent1 == null) {
        break missingId;
      }

      id = R.id.buttonParent2;
      Button buttonParent2 = rootView.findViewById(id);
      if (buttonParent2 == null) {
        break missingId;
      }

      id = R.id.buttonPi;
      Button buttonPi = rootView.findViewById(id);
      if (buttonPi == null) {
        break missingId;
      }

      id = R.id.buttonPow;
      Button buttonPow = rootView.findViewById(id);
      if (buttonPow == null) {
        break missingId;
      }

      id = R.id.buttonRaiz;
      Button buttonRaiz = rootView.findViewById(id);
      if (buttonRaiz == null) {
        break missingId;
      }

      id = R.id.buttoncoma;
      Button buttoncoma = rootView.findViewById(id);
      if (buttoncoma == null) {
        break missingId;
      }

      id = R.id.buttondividir;
      Button buttondividir = rootView.findViewById(id);
      if (buttondividir == null) {
        break missingId;
      }

      id = R.id.buttong;
      Button buttong = rootView.findViewById(id);
      if (buttong == null) {
        break missingId;
      }

      id = R.id.buttonigual;
      Button buttonigual = rootView.findViewById(id);
      if (buttonigual == null) {
        break missingId;
      }

      id = R.id.buttonmas;
      Button buttonmas = rootView.findViewById(id);
      if (buttonmas == null) {
        break missingId;
      }

      id = R.id.buttonmenos;
      Button buttonmenos = rootView.findViewById(id);
      if (buttonmenos == null) {
        break missingId;
      }

      id = R.id.buttonpor;
      Button buttonpor = rootView.findViewById(id);
      if (buttonpor == null) {
        break missingId;
      }

      id = R.id.relativeLayoutDisplay;
      RelativeLayout relativeLayoutDisplay = rootView.findViewById(id);
      if (relativeLayoutDisplay == null) {
        break missingId;
      }

      id = R.id.scrollDisplay;
      HorizontalScrollView scrollDisplay = rootView.findViewById(id);
      if (scrollDisplay == null) {
        break missingId;
      }

      id = R.id.scrollLog;
      ScrollView scrollLog = rootView.findViewById(id);
      if (scrollLog == null) {
        break missingId;
      }

      id = R.id.tableLayout1;
      TableLayout tableLayout1 = rootView.findViewById(id);
      if (tableLayout1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = rootView.findViewById(id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tableRow3;
      TableRow tableRow3 = rootView.findViewById(id);
      if (tableRow3 == null) {
        break missingId;
      }

      id = R.id.tableRow4;
      TableRow tableRow4 = rootView.findViewById(id);
      if (tableRow4 == null) {
        break missingId;
      }

      // tableRow5 and tableRow6 are optional and may be null.
      TableRow tableRow5 = rootView.findViewById(R.id.tableRow5);

      // Like the lookup just above, this one leaves id unchanged and skips the null test. A
      // missing tableRow5 or tableRow6 therefore never triggers the exception and reaches the
      // constructor as null.
      TableRow tableRow6 = rootView.findViewById(R.id.tableRow6);

      id = R.id.txtDisplay;
      TextView txtDisplay = rootView.findViewById(id);
      if (txtDisplay == null) {
        break missingId;
      }

      id = R.id.txtLog;
      TextView txtLog = rootView.findViewById(id);
      if (txtLog == null) {
        break missingId;
      }

      // The cast of rootView assumes a RelativeLayout root. Arguments must follow the
      // constructor's parameter order: many share the type Button, so a swap would compile but
      // bind the wrong view to a field.
      return new ActivityCalcBinding((RelativeLayout) rootView, BtAceptar, button0, button1,
          button2, button3, button4, button5, button6, button7, button8, button9, buttonBack,
          buttonClear, buttonParent1, buttonParent2, buttonPi, buttonPow, buttonRaiz, buttoncoma,
          buttondividir, buttong, buttonigual, buttonmas, buttonmenos, buttonpor,
          relativeLayoutDisplay, scrollDisplay, scrollLog, tableLayout1, tableRow2, tableRow3,
          tableRow4, tableRow5, tableRow6, txtDisplay, txtLog);
    }
    // getResourceName turns the failing int ID into its full name of the form package:id/entry.
    // For example, a missing txtLog is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning a partial binding, makes a layout that lacks a required
    // view fail at bind time rather than at some later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
