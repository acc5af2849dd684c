/*
 * Wires the PIN-entry screen's views to PasswordActivity. The constructor looks up each required
 * view in the source hierarchy and assigns the display fields directly on the activity. It also
 * attaches click handlers to the ten digit keys and the backspace key, each calling the matching
 * activity method. The key views are kept in this object's own fields so unbind can later detach
 * their listeners. Construction must come before any use of the activity's bound fields, and
 * unbind may run only once; after it the activity's fields are null again.
 */
package io.pririvik.app.android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared, which unbind checks
   * before doing anything else.
   */
  private PasswordActivity target;

  /**
   * The digit-key views are kept only so unbind can remove their listeners; the activity itself
   * holds no field for them.
   */
  private View num0View;

  private View num1View;

  private View num2View;

  private View num3View;

  private View num4View;

  private View num5View;

  private View num6View;

  private View num7View;

  private View num8View;

  private View num9View;

  private View backSpaceView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view, or the required lookups fail.
   */
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error message.
    target.inputFirstTxt = Utils.findRequiredViewAsType(source, R.id.password_input_first_txt, "field 'inputFirstTxt'", TextView.class);
    target.inputSecondTxt = Utils.findRequiredViewAsType(source, R.id.password_input_second_txt, "field 'inputSecondTxt'", TextView.class);
    target.inputThird = Utils.findRequiredViewAsType(source, R.id.password_input_third_txt, "field 'inputThird'", TextView.class);
    target.inputForthTxt = Utils.findRequiredViewAsType(source, R.id.password_input_forth_txt, "field 'inputForthTxt'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.password_input_txt_layout, "field 'inputLayout'", LinearLayout.class);
    target.topTxt = Utils.findRequiredViewAsType(source, R.id.password_top_text, "field 'topTxt'", TextView.class);
    target.fingerPrintImg = Utils.findRequiredViewAsType(source, R.id.password_finger_print_img, "field 'fingerPrintImg'", ImageView.class);
    target.fingerPrintTxt = Utils.findRequiredViewAsType(source, R.id.password_finger_print_txt, "field 'fingerPrintTxt'", TextView.class);
    // One local is reused for every clickable view, and each is copied into its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.password_num0_txt, "method 'num0Click'");
    num0View = view;
    // The debouncing listener drops clicks that arrive in quick succession after one has been
    // handled, so a fast double tap on this key reaches num0Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.num0Click();
      }
    });
    // Same pattern for each remaining digit; each key has its own id, field and activity method,
    // so the binding order does not matter.
    view = Utils.findRequiredView(source, R.id.password_num1_txt, "method 'num1Click'");
    num1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.num1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_num2_txt, "method 'num2Click'");
    num2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.num2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_num3_txt, "method 'num3Click'");
    num3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.num3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_num4_txt, "method 'num4Click'");
    num4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.num4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_num5_txt, "method 'num5Click'");
    num5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.num5Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_num6_txt, "method 'num6Click'");
    num6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.num6Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_num7_txt, "method 'num7Click'");
    num7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.num7Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_num8_txt, "method 'num8Click'");
    num8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.num8Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_num9_txt, "method 'num9Click'");
    num9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.num9Click();
      }
    });
    // Backspace is an image view, but only View is needed here because only its click is bound.
    view = Utils.findRequiredView(source, R.id.password_back_space_img, "method 'backSpaceClick'");
    backSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backSpaceClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the field be nulled at once, so a second unbind call
    // hits the exception instead of clearing things twice.
    PasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the view tree.
    target.inputFirstTxt = null;
    target.inputSecondTxt = null;
    target.inputThird = null;
    target.inputForthTxt = null;
    target.inputLayout = null;
    target.topTxt = null;
    target.fingerPrintImg = null;
    target.fingerPrintTxt = null;

    // Listeners are removed before the view references are dropped; the anonymous listeners
    // capture target, so leaving them set would keep the activity reachable from the views.
    num0View.setOnClickListener(null);
    num0View = null;
    num1View.setOnClickListener(null);
    num1View = null;
    num2View.setOnClickListener(null);
    num2View = null;
    num3View.setOnClickListener(null);
    num3View = null;
    num4View.setOnClickListener(null);
    num4View = null;
    num5View.setOnClickListener(null);
    num5View = null;
    num6View.setOnClickListener(null);
    num6View = null;
    num7View.setOnClickListener(null);
    num7View = null;
    num8View.setOnClickListener(null);
    num8View = null;
    num9View.setOnClickListener(null);
    num9View = null;
    backSpaceView.setOnClickListener(null);
    backSpaceView = null;
  }
}
