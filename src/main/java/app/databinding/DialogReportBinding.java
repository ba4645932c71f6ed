package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Abstract base for the dialog_report layout. The generated subclass does the actual binding.
 */
public abstract class DialogReportBinding extends ViewDataBinding {

  public final View reportContainer;

  public final ChipGroup reasonGroup;

  /**
   * reasonTitle is accepted to match the generated constructor signature but is not kept as a
   * field.
   */
  public DialogReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View reportContainer, ChipGroup reasonGroup, AppCompatTextView reasonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportContainer = reportContainer;
    this.reasonGroup = reasonGroup;
  }

  public static DialogReportBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The default binding component is passed on.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by Data Binding
   * to inflate this View. You SHOULD NOT call this method, instead
   * use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  public static DialogReportBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Layout inflation and the cast rely on dialog_report being a data-binding layout whose
    // generated class extends this one.
    return ((DialogReportBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_report, null, false, bindingComponent));
  }
}
