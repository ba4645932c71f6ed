/*
 * Abstract data binding for the fragment_login_survey layout. It exposes fifteen rows, seven
 * option buttons, six played rows and four title options, along with their groups, a few text
 * views and four bindable click listeners. FragmentQuestionBinding extends it: it fills these
 * fields from a mapped bindings array and applies each listener to one set of views in
 * executeBindings. Concrete subclasses implement the four setters, and the getters return the
 * stored fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentLoginSurveyBinding extends ViewDataBinding {
  /**
   * In FragmentQuestionBinding, rowOne through rowFifteen all receive mFinishClickListener, so
   * that one listener serves every row and can tell them apart only by the View passed to onClick.
   */
  @NonNull
  public final LinearLayoutCompat rowOne;

  @NonNull
  public final LinearLayoutCompat rowTwo;

  @NonNull
  public final LinearLayoutCompat rowThree;

  @NonNull
  public final LinearLayoutCompat rowFour;

  @NonNull
  public final LinearLayoutCompat rowFive;

  @NonNull
  public final LinearLayoutCompat rowSix;

  @NonNull
  public final LinearLayoutCompat rowSeven;

  @NonNull
  public final LinearLayoutCompat rowEight;

  @NonNull
  public final LinearLayoutCompat rowNine;

  @NonNull
  public final LinearLayoutCompat rowTen;

  @NonNull
  public final LinearLayoutCompat rowEleven;

  @NonNull
  public final LinearLayoutCompat rowTwelve;

  @NonNull
  public final LinearLayoutCompat rowThirteen;

  @NonNull
  public final LinearLayoutCompat rowFourteen;

  @NonNull
  public final LinearLayoutCompat rowFifteen;

  /**
   * Stored from the elementOptionGroup argument; FragmentQuestionBinding takes it from the view
   * with id element_option_group.
   */
  @NonNull
  public final ConstraintLayout elementOptionGroup;

  /**
   * Holds the view passed as finishButton, not elementQuestion; in FragmentQuestionBinding that is
   * the view with id finish_button.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * optionOneButton through optionSevenButton share mOptionClickListener in
   * FragmentQuestionBinding.
   */
  @NonNull
  public final RadioButton optionOneButton;

  @NonNull
  public final RadioButton optionTwoButton;

  @NonNull
  public final RadioButton optionThreeButton;

  @NonNull
  public final RadioButton optionFourButton;

  @NonNull
  public final RadioButton optionFiveButton;

  @NonNull
  public final RadioButton optionSixButton;

  @NonNull
  public final RadioButton optionSevenButton;

  /**
   * Stored from the view with id played_option_group in FragmentQuestionBinding; no listener is
   * bound to it.
   */
  @NonNull
  public final ConstraintLayout playedOptionGroup;

  /**
   * The six played rows share mPlayedClickListener.
   */
  @NonNull
  public final LinearLayoutCompat playedRowOne;

  @NonNull
  public final LinearLayoutCompat playedRowTwo;

  @NonNull
  public final LinearLayoutCompat playedRowThree;

  @NonNull
  public final LinearLayoutCompat playedRowFour;

  @NonNull
  public final LinearLayoutCompat playedRowFive;

  @NonNull
  public final LinearLayoutCompat playedRowSix;

  /**
   * Stored from the view with id tags_option_group; no listener is bound to it.
   */
  @NonNull
  public final ConstraintLayout tagsOptionGroup;

  /**
   * The four title options share mTitleClickListener.
   */
  @NonNull
  public final RadioButton titleOptionOne;

  @NonNull
  public final RadioButton titleOptionTwo;

  @NonNull
  public final RadioButton titleOptionThree;

  @NonNull
  public final RadioButton titleOptionFour;

  /**
   * Stored from the view with id title_option_group; the listener goes on its options, not on the
   * group.
   */
  @NonNull
  public final ConstraintLayout titleOptionGroup;

  /**
   * Holds the view with id title_question in FragmentQuestionBinding.
   */
  @NonNull
  public final AppCompatTextView titleQuestion;

  /**
   * FragmentQuestionBinding applies this listener to rowOne through rowFifteen when the finish bit
   * or the full-rebind bit is set.
   */
  @Bindable
  protected View.OnClickListener mFinishClickListener;

    /**
     * Returns null until a setter stores a listener; the same holds for the other three getters.
     */
    public View.OnClickListener getFinishClickListener() {
        return mFinishClickListener;
    }

  /**
   * Applied to the seven option buttons.
   */
  @Bindable
  protected View.OnClickListener mOptionClickListener;

    public View.OnClickListener getOptionClickListener() {
        return mOptionClickListener;
    }

  /**
   * Applied to the four title option buttons.
   */
  @Bindable
  protected View.OnClickListener mTitleClickListener;

    public View.OnClickListener getTitleClickListener() {
        return mTitleClickListener;
    }

  /**
   * Applied to the six played rows.
   */
  @Bindable
  protected View.OnClickListener mPlayedClickListener;

    public View.OnClickListener getPlayedClickListener() {
        return mPlayedClickListener;
    }

  /**
   * Views arrive in layout order and are assigned by position, so reordering parameters quietly
   * swaps views; the finishButton argument ends up in titleText.
   */
  public FragmentLoginSurveyBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final LinearLayoutCompat rowOne, @NonNull final LinearLayoutCompat rowTwo,
      @NonNull final LinearLayoutCompat rowThree, @NonNull final LinearLayoutCompat rowFour,
      @NonNull final LinearLayoutCompat rowFive, @NonNull final LinearLayoutCompat rowSix,
      @NonNull final LinearLayoutCompat rowSeven, @NonNull final LinearLayoutCompat rowEight,
      @NonNull final LinearLayoutCompat rowNine, @NonNull final LinearLayoutCompat rowTen,
      @NonNull final LinearLayoutCompat rowEleven, @NonNull final LinearLayoutCompat rowTwelve,
      @NonNull final LinearLayoutCompat rowThirteen, @NonNull final LinearLayoutCompat rowFourteen,
      @NonNull final LinearLayoutCompat rowFifteen, @NonNull final ConstraintLayout elementOptionGroup,
      @NonNull final AppCompatTextView elementQuestion, @NonNull final AppCompatTextView finishButton,
      @NonNull final RadioButton optionOneButton, @NonNull final RadioButton optionTwoButton,
      @NonNull final RadioButton optionThreeButton, @NonNull final RadioButton optionFourButton,
      @NonNull final RadioButton optionFiveButton, @NonNull final RadioButton optionSixButton,
      @NonNull final RadioButton optionSevenButton,
      @NonNull final ConstraintLayout playedOptionGroup,
      @NonNull final AppCompatTextView playedQuestion, @NonNull final LinearLayoutCompat playedRowOne,
      @NonNull final LinearLayoutCompat playedRowTwo,
      @NonNull final LinearLayoutCompat playedRowThree,
      @NonNull final LinearLayoutCompat playedRowFour,
      @NonNull final LinearLayoutCompat playedRowFive,
      @NonNull final LinearLayoutCompat playedRowSix,
      @NonNull final ConstraintLayout tagsOptionGroup, @NonNull final AppCompatTextView tagsQuestion,
      @NonNull final RadioButton titleOptionOne, @NonNull final RadioButton titleOptionTwo,
      @NonNull final RadioButton titleOptionThree, @NonNull final RadioButton titleOptionFour,
      @NonNull final ConstraintLayout titleOptionGroup,
      @NonNull final AppCompatTextView titleQuestion, @NonNull final MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.rowEight = rowEight;
    this.rowNine = rowNine;
    this.rowTen = rowTen;
    this.rowEleven = rowEleven;
    this.rowTwelve = rowTwelve;
    this.rowThirteen = rowThirteen;
    this.rowFourteen = rowFourteen;
    this.rowFifteen = rowFifteen;
    this.elementOptionGroup = elementOptionGroup;
    this.titleText = finishButton;
    this.optionOneButton = optionOneButton;
    this.optionTwoButton = optionTwoButton;
    this.optionThreeButton = optionThreeButton;
    this.optionFourButton = optionFourButton;
    this.optionFiveButton = optionFiveButton;
    this.optionSixButton = optionSixButton;
    this.optionSevenButton = optionSevenButton;
    this.playedOptionGroup = playedOptionGroup;
    this.playedRowOne = playedRowOne;
    this.playedRowTwo = playedRowTwo;
    this.playedRowThree = playedRowThree;
    this.playedRowFour = playedRowFour;
    this.playedRowFive = playedRowFive;
    this.playedRowSix = playedRowSix;
    this.tagsOptionGroup = tagsOptionGroup;
    this.titleOptionOne = titleOptionOne;
    this.titleOptionTwo = titleOptionTwo;
    this.titleOptionThree = titleOptionThree;
    this.titleOptionFour = titleOptionFour;
    this.titleOptionGroup = titleOptionGroup;
    this.titleQuestion = titleQuestion;
  }

  /**
   * FragmentQuestionBinding implements each setter by storing the listener, marking its dirty bit,
   * notifying observers and scheduling a rebind.
   */
  public abstract void setFinishClickListener(@Nullable final View.OnClickListener finishClickListener);

  public abstract void setOptionClickListener(@Nullable final View.OnClickListener optionClickListener);

  public abstract void setPlayedClickListener(@Nullable final View.OnClickListener playedClickListener);

  public abstract void setTitleClickListener(@Nullable final View.OnClickListener titleClickListener);

  @NonNull
  public static FragmentLoginSurveyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Falls back to the default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginSurveyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // Uses the fully qualified R because this file imports no R class.
    return ViewDataBinding.<FragmentLoginSurveyBinding>inflateInternal(inflater, com.soltetia.jss.R.layout.fragment_login_survey, root, attachToRoot, component);
  }
}
