/*
 * Abstract data binding that keeps six views of a drawer layout as final fields, plus an
 * assignable click listener. A concrete subclass must supply the binding logic before it can be
 * instantiated.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.base.widget.layout.XDrawerLayout;

/**
 * DrawerContentBinding
 */
abstract public class DrawerContentBinding extends ViewDataBinding
{
    /**
     * The non-root views.
     */
    final public  View                      dividerView;
    final public  XDrawerLayout             drawerLayout;
    final public  AppCompatTextView titleText;
    final public  AppCompatTextView subtitleText;
    final public  AppCompatTextView countText;
    final public  AppCompatTextView actionText;
    
    
    public DrawerContentBinding(final Object component, final View rootView, 
                                final int imageLoader,
                                final AppCompatImageView avatarView, final View dividerView,
                                final XDrawerLayout drawerView, final AppCompatTextView titleText,
                                final AppCompatTextView subtitleText, final AppCompatTextView countText,
                                final AppCompatTextView actionText, final LinearLayoutCompat firstGroup,
                                final LinearLayoutCompat secondGroup)
    {
        // imageLoader goes to ViewDataBinding as its local field count, which is the number of
        // observable fields a subclass may track.
        super(component, rootView, imageLoader);
        
        this.dividerView  = dividerView;
        this.drawerLayout = drawerView;
        this.titleText    = titleText;
        this.subtitleText = subtitleText;
        this.countText    = countText;
        this.actionText   = actionText;
    }

    /**
     * Public and not final, so callers assign it directly after construction; it is null until
     * then.
     */
    public View.OnClickListener onDrawerClickListener;
}
