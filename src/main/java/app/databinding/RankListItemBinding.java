package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import app.drama.RankListInfo;
import androidx.databinding.DataBindingUtil;

/**
 * RankListItemBinding
 */
abstract public class RankListItemBinding extends ViewDataBinding
{
    /**
     * The non-root views.
     */
    final public  LinearLayoutCompat          rootLayout;
    /**
     * rankText sits above the three included items.
     */
    final public  AppCompatTextView                  rankText;

    /**
     * Inner layout #1.
     */
    final public DramaListSimpleItemBinding    firstItem;

    /**
     * Inner layout #2.
     */
    final public DramaListSimpleItemBinding    secondItem;

    /**
     * Inner layout #3.
     */
    final public DramaListSimpleItemBinding    thirdItem;
    /**
     * moreText is the last view passed to the constructor.
     */
    final public  AppCompatTextView                moreText;


    /**
     * Set through setRankItem in the subclass so a rebind is requested.
     */
    protected RankListInfo                       mRankItem;
    
    /**
     * Both listeners are public fields; the abstract setters are what the subclass uses to mark
     * them dirty.
     */
    protected View.OnClickListener mOnMoreClickListener;

    public View.OnClickListener getOnMoreClickListener() {
        return mOnMoreClickListener;
    }

    /**
     * Has a setter like the one for onMoreClickListener.
     */
    protected View.OnClickListener mOnReplyClickListener;

    public View.OnClickListener getOnReplyClickListener() {
        return mOnReplyClickListener;
    }


    /**
     * firstItem, secondItem and thirdItem are separate bindings of included layouts, each with its
     * own state.
     */
    public RankListItemBinding(final Object component, final View rootView,
                               final int imageLoader, final LinearLayoutCompat rootLayout,
                               final AppCompatTextView rankText,
                               final DramaListSimpleItemBinding firstItem,
                               final DramaListSimpleItemBinding secondItem,
                               final DramaListSimpleItemBinding thirdItem,
                               final AppCompatTextView moreText)
    {
        // imageLoader is passed to ViewDataBinding unchanged.
        super(component, rootView, imageLoader);
        
        this.rootLayout = rootLayout;
        this.rankText   = rankText;
        this.firstItem  = firstItem;
        this.secondItem = secondItem;
        this.thirdItem  = thirdItem;
        this.moreText   = moreText;
    }

    /**
     * Uses the default binding component.
     */
    @NonNull
    public static RankListItemBinding inflate(@NonNull final LayoutInflater inflater,
                                              final ViewGroup root, final boolean attach)
    {
        // Here root is the parent, not this binding's root view.
        return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate a RankListItemBinding, attach it to parent if attach is true, and bind the views.
     *
     * @param inflater
     *         The LayoutInflater, from a context.
     * @param root
     *         The parent to attach, if attach is true.
     * @param attach
     *         Whether to attach this view to parent.
     *
     * @return The instantiated RankListItemBinding.
     */
    @Deprecated
    @NonNull
    public static RankListItemBinding inflate(@NonNull final LayoutInflater inflater,
                                              final ViewGroup root, final boolean attach,
                                              final Object component)
    {
        // inflateInternal performs the attaching when attach is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.rank_list_item,
                                               root, attach, component);
    }

    /**
     * Gets the rankItem.
     *
     * @return The data for the view.
     */
    public RankListInfo getRankItem()
    {
        // Null until setRankItem is called.
        return mRankItem;
    }

    /**
     * Sets rank list data.
     *
     * @param rankItem
     *         The rank list data.
     */
    abstract public void setRankItem(final RankListInfo rankItem);

    /**
     * Implemented in the subclass.
     */
    abstract public void setOnMoreClickListener(final View.OnClickListener listener);

    /**
     * Implemented in the subclass.
     */
    abstract public void setOnReplyClickListener(final View.OnClickListener listener);

}
