/*
 * Holds typed references to 24 descendant views of a LinearLayout root: five Buttons, a CheckBox,
 * two EditTexts, two Spinners, three TextViews and twelve Linear or Relative layouts. Unlike the
 * two Parcel bindings, this class has no inflate method, so bind is the only way to get an
 * instance, and it takes a root that was inflated elsewhere. bind checks all 24 ids in a fixed
 * order and casts the root only at the very end. The private constructor runs only after every
 * check passes, so each field of a returned object is set.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

/**
 * No public field aliases the root here; it is reachable only through getRoot().
 */
public final class QaLayoutBinding implements ViewBinding {
  /**
   * Set from the final cast in bind, so the view passed to bind must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGoLogiiQa;

  @NonNull
  public final Button btGoTaekbaeQa;

  @NonNull
  public final Button btOpenQa;

  @NonNull
  public final Button btSendQa;

  @NonNull
  public final Button btnInvNo;

  @NonNull
  public final CheckBox checkAgreement;

  @NonNull
  public final LinearLayout layoutQa;

  @NonNull
  public final LinearLayout layoutSelectQacenter;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llBtClose;

  @NonNull
  public final LinearLayout llBtClose2;

  @NonNull
  public final LinearLayout llBtOpen;

  @NonNull
  public final LinearLayout llQaContent;

  @NonNull
  public final LinearLayout llScrollSend;

  @NonNull
  public final LinearLayout llSpinInvNo;

  @NonNull
  public final EditText qaContent;

  @NonNull
  public final EditText qaTitle;

  @NonNull
  public final RelativeLayout rlBtClose;

  @NonNull
  public final RelativeLayout rlBtClose2;

  @NonNull
  public final Spinner spinQaCate1;

  @NonNull
  public final Spinner spinQaCate2;

  @NonNull
  public final TextView textAgreement;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Called only by bind once all 24 children are found; each parameter maps to the public field of
   * the same name.
   */
  private QaLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btGoLogiiQa,
      @NonNull Button btGoTaekbaeQa, @NonNull Button btOpenQa, @NonNull Button btSendQa,
      @NonNull Button btnInvNo, @NonNull CheckBox checkAgreement, @NonNull LinearLayout layoutQa,
      @NonNull LinearLayout layoutSelectQacenter, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llBtClose, @NonNull LinearLayout llBtClose2,
      @NonNull LinearLayout llBtOpen, @NonNull LinearLayout llQaContent,
      @NonNull LinearLayout llScrollSend, @NonNull LinearLayout llSpinInvNo,
      @NonNull EditText qaContent, @NonNull EditText qaTitle, @NonNull RelativeLayout rlBtClose,
      @NonNull RelativeLayout rlBtClose2, @NonNull Spinner spinQaCate1,
      @NonNull Spinner spinQaCate2, @NonNull TextView textAgreement, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btGoLogiiQa = btGoLogiiQa;
    this.btGoTaekbaeQa = btGoTaekbaeQa;
    this.btOpenQa = btOpenQa;
    this.btSendQa = btSendQa;
    this.btnInvNo = btnInvNo;
    this.checkAgreement = checkAgreement;
    this.layoutQa = layoutQa;
    this.layoutSelectQacenter = layoutSelectQacenter;
    this.llAgreement = llAgreement;
    this.llBtClose = llBtClose;
    this.llBtClose2 = llBtClose2;
    this.llBtOpen = llBtOpen;
    this.llQaContent = llQaContent;
    this.llScrollSend = llScrollSend;
    this.llSpinInvNo = llSpinInvNo;
    this.qaContent = qaContent;
    this.qaTitle = qaTitle;
    this.rlBtClose = rlBtClose;
    this.rlBtClose2 = rlBtClose2;
    this.spinQaCate1 = spinQaCate1;
    this.spinQaCate2 = spinQaCate2;
    this.textAgreement = textAgreement;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works on any view tree already built by the caller; binding the same root twice returns two
   * objects over the same views. Nothing here inflates a layout, so the caller decides which
   * resource the root came from.
   */
  @NonNull
  public static QaLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the one not found.
    int id;
    // Any break missingId jumps past the return to the throw; falling off the end of the block is
    // impossible, since it ends in a return.
    missingId: {
      id = R.id.bt_go_logii_qa;
      // Assigning the generic result to Button inserts a cast; a non-Button view under
      // bt_go_logii_qa throws ClassCastException instead of being reported as missing.
      Button btGoLogiiQa = ViewBindings.findChildViewById(rootView, R.id.bt_go_logii_qa);
      if (btGoLogiiQa == null) {
        break missingId;
      }

      id = R.id.bt_go_taekbae_qa;
      Button btGoTaekbaeQa = ViewBindings.findChildViewById(rootView, R.id.bt_go_taekbae_qa);
      if (btGoTaekbaeQa == null) {
        break missingId;
      }

      id = R.id.bt_open_qa;
      Button btOpenQa = ViewBindings.findChildViewById(rootView, R.id.bt_open_qa);
      if (btOpenQa == null) {
        break missingId;
      }

      id = R.id.bt_send_qa;
      Button btSendQa = ViewBindings.findChildViewById(rootView, R.id.bt_send_qa);
      if (btSendQa == null) {
        break missingId;
      }

      id = R.id.btn_inv_no;
      Button btnInvNo = ViewBindings.findChildViewById(rootView, R.id.btn_inv_no);
      if (btnInvNo == null) {
        break missingId;
      }

      id = R.id.check_agreement;
      CheckBox checkAgreement = ViewBindings.findChildViewById(rootView, R.id.check_agreement);
      if (checkAgreement == null) {
        break missingId;
      }

      id = R.id.layout_qa;
      LinearLayout layoutQa = ViewBindings.findChildViewById(rootView, R.id.layout_qa);
      if (layoutQa == null) {
        break missingId;
      }

      id = R.id.layout_select_qacenter;
      LinearLayout layoutSelectQacenter = ViewBindings.findChildViewById(rootView, R.id.layout_select_qacenter);
      if (layoutSelectQacenter == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, R.id.ll_agreement);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_bt_close;
      LinearLayout llBtClose = ViewBindings.findChildViewById(rootView, R.id.ll_bt_close);
      if (llBtClose == null) {
        break missingId;
      }

      // ll_bt_close and ll_bt_close2 are separate ids and both must exist, as must rl_bt_close and
      // rl_bt_close2 further down.
      id = R.id.ll_bt_close2;
      LinearLayout llBtClose2 = ViewBindings.findChildViewById(rootView, R.id.ll_bt_close2);
      if (llBtClose2 == null) {
        break missingId;
      }

      id = R.id.ll_bt_open;
      LinearLayout llBtOpen = ViewBindings.findChildViewById(rootView, R.id.ll_bt_open);
      if (llBtOpen == null) {
        break missingId;
      }

      id = R.id.ll_qa_content;
      LinearLayout llQaContent = ViewBindings.findChildViewById(rootView, R.id.ll_qa_content);
      if (llQaContent == null) {
        break missingId;
      }

      id = R.id.ll_scroll_send;
      LinearLayout llScrollSend = ViewBindings.findChildViewById(rootView, R.id.ll_scroll_send);
      if (llScrollSend == null) {
        break missingId;
      }

      id = R.id.ll_spin_inv_no;
      LinearLayout llSpinInvNo = ViewBindings.findChildViewById(rootView, R.id.ll_spin_inv_no);
      if (llSpinInvNo == null) {
        break missingId;
      }

      // A plain TextView under qa_content would be found by the lookup but fail the cast to
      // EditText, which is a TextView subclass.
      id = R.id.qa_content;
      EditText qaContent = ViewBindings.findChildViewById(rootView, R.id.qa_content);
      if (qaContent == null) {
        break missingId;
      }

      id = R.id.qa_title;
      EditText qaTitle = ViewBindings.findChildViewById(rootView, R.id.qa_title);
      if (qaTitle == null) {
        break missingId;
      }

      id = R.id.rl_bt_close;
      RelativeLayout rlBtClose = ViewBindings.findChildViewById(rootView, R.id.rl_bt_close);
      if (rlBtClose == null) {
        break missingId;
      }

      id = R.id.rl_bt_close2;
      RelativeLayout rlBtClose2 = ViewBindings.findChildViewById(rootView, R.id.rl_bt_close2);
      if (rlBtClose2 == null) {
        break missingId;
      }

      // Both spinner ids are required; a layout with only spin_qa_cate1 still fails here, naming
      // spin_qa_cate2.
      id = R.id.spin_qa_cate1;
      Spinner spinQaCate1 = ViewBindings.findChildViewById(rootView, R.id.spin_qa_cate1);
      if (spinQaCate1 == null) {
        break missingId;
      }

      id = R.id.spin_qa_cate2;
      Spinner spinQaCate2 = ViewBindings.findChildViewById(rootView, R.id.spin_qa_cate2);
      if (spinQaCate2 == null) {
        break missingId;
      }

      id = R.id.text_agreement;
      TextView textAgreement = ViewBindings.findChildViewById(rootView, R.id.text_agreement);
      if (textAgreement == null) {
        break missingId;
      }

      // The generic ids textView1 and textView2 must belong to this root's subtree; a view with
      // that id elsewhere in the screen is not searched.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast only here, after all 24 lookups, so a root with every child present that
      // is not a LinearLayout throws ClassCastException at this point; a missing child is reported
      // before the cast is ever reached.
      return new QaLayoutBinding((LinearLayout) rootView, btGoLogiiQa, btGoTaekbaeQa, btOpenQa,
          btSendQa, btnInvNo, checkAgreement, layoutQa, layoutSelectQacenter, llAgreement,
          llBtClose, llBtClose2, llBtOpen, llQaContent, llScrollSend, llSpinInvNo, qaContent,
          qaTitle, rlBtClose, rlBtClose2, spinQaCate1, spinQaCate2, textAgreement, textView1,
          textView2);
    }
    // Builds the full package:type/entry name of the first id that failed; if both qa_title and
    // textView2 are absent, only qa_title appears.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
