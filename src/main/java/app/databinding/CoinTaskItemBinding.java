package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import coin.task.CoinTaskInfo;
import androidx.databinding.DataBindingUtil;

/**
 * CoinTaskItemBinding
 */
abstract public class CoinTaskItemBinding extends ViewDataBinding
{
    /**
     * The non-root views.
     */
    final public  AppCompatTextView                 label;
    /**
     * Plain fields filled once in the constructor.
     */
    final public  AppCompatTextView                 descriptionView;
    /**
     * countText is filled from the constructor like the other text fields.
     */
    final public  AppCompatTextView                 completedGroup;
    /**
     * rootLayout is a ConstraintLayout passed in separately from rootView.
     */
    final public  ConstraintLayout                  rootLayout;
    /**
     * tipsGroup is accepted by the constructor but not stored.
     */
    final public  AppCompatTextView nameView;

    /**
     * Set through setViewModel so the subclass can mark it dirty.
     */
    /** Row click: called with the row's task (CoinTasksFragment assigns a Kotlin lambda). */
    protected Function1<? super CoinTaskInfo, Unit> mViewModel;

    public Function1<? super CoinTaskInfo, Unit> getViewModel() {
        return mViewModel;
    }
    
    /**
     * Set through setCoinTask for the same reason.
     */
    protected CoinTaskInfo mCoinTask;

    public CoinTaskInfo getCoinTask() {
        return mCoinTask;
    }


    /**
     * Constructs a new {@link CoinTaskItemBinding} instance.
     *
     * @param component        The component
     * @param rootView         The root view
     * @param imageLoader      The local field count
     * @param nameText         The nameText
     * @param descriptionText  The descriptionText
     * @param countText        The countText
     * @param rootLayout       The rootLayout
     * @param tipsText         The tipsText
     * @param tipsGroup        The tipsGroup
     */
    public CoinTaskItemBinding(final Object component, final View rootView,
                               final int imageLoader, final AppCompatTextView nameText,
                               final AppCompatTextView descriptionText, final AppCompatTextView countText,
                               final ConstraintLayout rootLayout, final AppCompatTextView tipsText,
                               final LinearLayoutCompat tipsGroup)
    {
        // imageLoader is passed to ViewDataBinding unchanged.
        super(component, rootView, imageLoader);
        // Only five views are stored; tipsGroup is dropped.
        this.label = nameText;
        this.descriptionView = descriptionText;
        this.completedGroup = countText;
        // rootLayout is a separate reference from rootView, though the two may be the same view.
        this.rootLayout = rootLayout;
        // tipsText is kept while its group is not.
        this.nameView = tipsText;
    }

    /**
     * Inflate a CoinTaskItemBinding, attach it to parent if attach is true, and bind the views.
     *
     * @param inflater
     *         The LayoutInflater, from a context.
     * @param parent
     *         The parent to attach, if attach is true.
     * @param attach
     *         Whether to attach this view to parent.
     *
     * @return The instantiated CoinTaskItemBinding.
     */
    @NonNull
    public static CoinTaskItemBinding inflate(@NonNull final LayoutInflater inflater,
                                              final ViewGroup parent, final boolean attach)
    {
        // Uses the default binding component.
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate a CoinTaskItemBinding, attach it to parent if attach is true, and bind the views.
     *
     * @param inflater
     *         The LayoutInflater, from a context.
     * @param parent
     *         The parent to attach, if attach is true.
     * @param attach
     *         Whether to attach this view to parent.
     * @param component
     *         The binding component
     *
     * @return The instantiated CoinTaskItemBinding.
     */
    @Deprecated
    @NonNull
    public static CoinTaskItemBinding inflate(@NonNull final LayoutInflater inflater,
                                              final ViewGroup parent, final boolean attach,
                                              final Object component)
    {
        // Builds the concrete binding for coin_task_item.
        return ViewDataBinding.inflateInternal(inflater, R.layout.coin_task_item,
                                               parent, attach,
                                               component);
    }

    /**
     * Sets the view model
     *
     * @param viewModel
     *         The viewModel.
     */
    abstract public void setViewModel(final Function1<? super CoinTaskInfo, Unit> viewModel);

    /**
     * Set the coinTask.
     *
     * @param coinTask
     *         The coinTask
     */
    abstract public void setCoinTask(final CoinTaskInfo coinTask);

}
