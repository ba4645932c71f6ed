/*
 * Concrete data binding for the survey layout. It maps the layout's views into 43 slots, passes
 * them to FragmentLoginSurveyBinding in constructor order and wires four click listeners onto four
 * sets of views. Each setter stores its listener, sets one dirty bit and schedules a rebind.
 * executeBindings takes and clears the bits under the instance lock and reapplies only the sets
 * whose own bit, or the full-rebind bit, is set. The constructor leaves a full rebind pending, so
 * the first pass applies all four listeners, null ones included.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import androidx.databinding.DataBindingComponent;

public class FragmentQuestionBinding extends FragmentLoginSurveyBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Views found by id take slots 33 to 42; slots 0 to 32 hold the root and the 32 views that
    // carry listeners.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 33);
    sViewsWithIds.put(R.id.played_question, 34);
    sViewsWithIds.put(R.id.played_option_group, 35);
    sViewsWithIds.put(R.id.title_question, 36);
    sViewsWithIds.put(R.id.title_option_group, 37);
    sViewsWithIds.put(R.id.tags_question, 38);
    sViewsWithIds.put(R.id.tags_option_group, 39);
    sViewsWithIds.put(R.id.element_question, 40);
    sViewsWithIds.put(R.id.element_option_group, 41);
    sViewsWithIds.put(R.id.finish_button, 42);
  }

  @NonNull
  public final LinearLayoutCompat mboundView0;

  // Dirty flags: 0x1 playedClickListener, 0x2 titleClickListener, 0x4 optionClickListener,
  // 0x8 finishClickListener, 0x10 full rebind.
  public long mDirtyFlags = -1L;

  public FragmentQuestionBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 43 slots: the root, 32 listener views and 10 id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }

  public FragmentQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order must match the superclass constructor. Slot order is not row order: rowOne is
    // slot 18, rowTwo to rowSeven are slots 27 to 32, and rowEight to rowFifteen are slots 19 to
    // 26.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[31]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
        , (RadioButton) bindings[1]
        , (RadioButton) bindings[2]
        , (RadioButton) bindings[3]
        , (RadioButton) bindings[4]
        , (RadioButton) bindings[5]
        , (RadioButton) bindings[6]
        , (RadioButton) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
        , (RadioButton) bindings[8]
        , (RadioButton) bindings[9]
        , (RadioButton) bindings[10]
        , (RadioButton) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[33]
        );
    // Clears the tag of each view taken from slots 0 to 32 once it has been mapped: the fifteen
    // rows, the root, seven option buttons, six played rows and four title options.
    this.rowOne.setTag(null);
    this.rowTwo.setTag(null);
    this.rowThree.setTag(null);
    this.rowFour.setTag(null);
    this.rowFive.setTag(null);
    this.rowSix.setTag(null);
    this.rowSeven.setTag(null);
    this.rowEight.setTag(null);
    this.rowNine.setTag(null);
    this.rowTen.setTag(null);
    this.rowEleven.setTag(null);
    this.rowTwelve.setTag(null);
    this.rowThirteen.setTag(null);
    this.rowFourteen.setTag(null);
    this.rowFifteen.setTag(null);
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.optionOneButton.setTag(null);
    this.optionTwoButton.setTag(null);
    this.optionThreeButton.setTag(null);
    this.optionFourButton.setTag(null);
    this.optionFiveButton.setTag(null);
    this.optionSixButton.setTag(null);
    this.optionSevenButton.setTag(null);
    this.playedRowOne.setTag(null);
    this.playedRowTwo.setTag(null);
    this.playedRowThree.setTag(null);
    this.playedRowFour.setTag(null);
    this.playedRowFive.setTag(null);
    this.playedRowSix.setTag(null);
    this.titleOptionOne.setTag(null);
    this.titleOptionTwo.setTag(null);
    this.titleOptionThree.setTag(null);
    this.titleOptionFour.setTag(null);
    // Registers this binding on the root before the first rebind is requested.
    setRootTag(root);
    // Leaves 0x10 set, so the first executeBindings refreshes all four view sets.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 alone passes every mask test in executeBindings, so all 32 listener views are
        // refreshed.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True whenever any bit is set, including straight after construction.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setPlayedClickListener(@Nullable android.view.View.OnClickListener PlayedClickListener) {
    this.mPlayedClickListener = PlayedClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
        // Notifies property observers, then schedules the pass that moves the new listener onto
        // the six played rows.
        notifyPropertyChanged(66);
        super.requestRebind();
  }

  @Override
  public void setTitleClickListener(@Nullable android.view.View.OnClickListener TitleClickListener) {
    this.mTitleClickListener = TitleClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
        // On the next pass only the four title options are refreshed by this change.
        notifyPropertyChanged(70);
        super.requestRebind();
  }

  @Override
  public void setOptionClickListener(@Nullable android.view.View.OnClickListener OptionClickListener) {
    this.mOptionClickListener = OptionClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
        // Example: flags of 0x4 alone pass only the 0x14 test, so only the seven option buttons
        // are updated.
        notifyPropertyChanged(55);
        super.requestRebind();
  }

  @Override
  public void setFinishClickListener(@Nullable android.view.View.OnClickListener FinishClickListener) {
    this.mFinishClickListener = FinishClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
        // 0x8 passes only the 0x18 test, which refreshes the fifteen rows.
        notifyPropertyChanged(28);
        super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset happen under the lock, so a setter called during a pass sets its bit
    // again for a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are read after the flags are cleared; a view set whose test fails keeps its
    // previous listener.
    android.view.View.OnClickListener playedClickListener = this.mPlayedClickListener;
    android.view.View.OnClickListener titleClickListener = this.mTitleClickListener;
    android.view.View.OnClickListener optionClickListener = this.mOptionClickListener;
    android.view.View.OnClickListener finishClickListener = this.mFinishClickListener;
    // 0x18 is the finish bit plus full rebind; rows one to fifteen get the finish listener.
    if ((dirtyFlags & 0x18L) != 0) {
      this.rowOne.setOnClickListener(finishClickListener);
      this.rowTwo.setOnClickListener(finishClickListener);
      this.rowThree.setOnClickListener(finishClickListener);
      this.rowFour.setOnClickListener(finishClickListener);
      this.rowFive.setOnClickListener(finishClickListener);
      this.rowSix.setOnClickListener(finishClickListener);
      this.rowSeven.setOnClickListener(finishClickListener);
      this.rowEight.setOnClickListener(finishClickListener);
      this.rowNine.setOnClickListener(finishClickListener);
      this.rowTen.setOnClickListener(finishClickListener);
      this.rowEleven.setOnClickListener(finishClickListener);
      this.rowTwelve.setOnClickListener(finishClickListener);
      this.rowThirteen.setOnClickListener(finishClickListener);
      this.rowFourteen.setOnClickListener(finishClickListener);
      this.rowFifteen.setOnClickListener(finishClickListener);
    }
    // 0x14 is the option bit or full rebind.
    if ((dirtyFlags & 0x14L) != 0) {
      this.optionOneButton.setOnClickListener(optionClickListener);
      this.optionTwoButton.setOnClickListener(optionClickListener);
      this.optionThreeButton.setOnClickListener(optionClickListener);
      this.optionFourButton.setOnClickListener(optionClickListener);
      this.optionFiveButton.setOnClickListener(optionClickListener);
      this.optionSixButton.setOnClickListener(optionClickListener);
      this.optionSevenButton.setOnClickListener(optionClickListener);
    }
    // 0x11 is the played bit or full rebind.
    if ((dirtyFlags & 0x11L) != 0) {
      this.playedRowOne.setOnClickListener(playedClickListener);
      this.playedRowTwo.setOnClickListener(playedClickListener);
      this.playedRowThree.setOnClickListener(playedClickListener);
      this.playedRowFour.setOnClickListener(playedClickListener);
      this.playedRowFive.setOnClickListener(playedClickListener);
      this.playedRowSix.setOnClickListener(playedClickListener);
    }
    // 0x12 is the title bit or full rebind.
    if ((dirtyFlags & 0x12L) != 0) {
      this.titleOptionOne.setOnClickListener(titleClickListener);
      this.titleOptionTwo.setOnClickListener(titleClickListener);
      this.titleOptionThree.setOnClickListener(titleClickListener);
      this.titleOptionFour.setOnClickListener(titleClickListener);
    }
  }

    /**
     * Returning false reports every variable id, including those of the four listeners, as
     * unhandled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing sets variables by id; the typed setters are used.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
