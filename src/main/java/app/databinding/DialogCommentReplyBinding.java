package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.XEditText;

import androidx.viewbinding.ViewBindings;

/**
 * DialogCommentReplyBinding
 */
final public class DialogCommentReplyBinding
{
    /**
     * The root view.
     */
    final public  ConstraintLayout  root;

    /**
     * The non-root views.
     */
    final public  XEditText         editText;
    /**
     * Only these views are kept as fields; replyTip and replyTipGroup are looked up and checked
     * but not stored.
     */
    final public  AppCompatImageView expandIcon;
    final public  AppCompatTextView  postButton;
    final public  AppCompatTextView  replyQuote;
    final public  AppCompatTextView  replyUserName;

    /**
     * Constructs a new {@link DialogCommentReplyBinding} instance.
     *
     * @param editText            The editText
     * @param expandIcon          The expandIcon
     * @param postButton          The postButton
     * @param replyQuote          The replyQuote
     * @param replyTip            The replyTip
     * @param replyTipGroup       The replyTipGroup
     * @param replyUserName       The replyUserName
     */
    public DialogCommentReplyBinding(final ConstraintLayout root,
                                     final ConstraintLayout rootView, final XEditText editText,
                                     final AppCompatImageView expandIcon,
                                     final AppCompatTextView postButton,
                                     final AppCompatTextView replyQuote,
                                     final AppCompatTextView replyTip,
                                     final LinearLayoutCompat replyTipGroup,
                                     final AppCompatTextView replyUserName)
    {
        // The rootView argument is ignored; bind passes the same ConstraintLayout as both root and
        // rootView.
        this.root = root;
        this.editText = editText;
        this.expandIcon = expandIcon;
        this.postButton = postButton;
        this.replyQuote = replyQuote;
        this.replyUserName = replyUserName;
    }

    /***
     * Get the view's root view.
     *
     * @return The root view.
     */
    public ConstraintLayout getRoot()
    {
        return root;
    }

    /**
     * Inflate a DialogCommentReplyBinding without attaching it to a parent.
     *
     * @param inflater
     *         The LayoutInflater, from a context.
     *
     * @return The instantiated DialogCommentReplyBinding.
     */
    @NonNull
    public static DialogCommentReplyBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // With a null parent, attach must stay false, since addView would run on null.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a DialogCommentReplyBinding, attach it to parent if attach is true, and bind the views.
     *
     * @param inflater
     *         The LayoutInflater, from a context.
     * @param parent
     *         The parent to attach, if attach is true.
     * @param attach
     *         Whether to attach this view to parent.
     *
     * @return The instantiated DialogCommentReplyBinding.
     */
    @NonNull
    public static DialogCommentReplyBinding inflate(@NonNull final LayoutInflater inflater,
                                                    final ViewGroup parent, final boolean attach)
    {
        // Layout params come from parent, but it is added only below, so attach=false leaves it
        // detached.
        final View view = inflater.inflate(R.layout.dialog_comment_reply, parent, false);
        if (attach)
        {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind an existing root view to a DialogCommentReplyBinding instance.
     *
     * @param rootView
     *         The root view of the layout.
     *
     * @return The instantiated DialogCommentReplyBinding.
     */
    @NonNull
    public static DialogCommentReplyBinding bind(@NonNull final View rootView)
    {
        // The root of dialog_comment_reply must be a ConstraintLayout or this cast throws.
        final ConstraintLayout root = (ConstraintLayout) rootView;

        final XEditText editText;
        AppCompatImageView expandIcon;
        AppCompatTextView postButton;
        AppCompatTextView replyQuote;
        AppCompatTextView replyUserName;

        final View tempView;
        // id tracks the view being looked up so the error message can name the resource that is
        // missing.
        int id = R.id.edittext;
        // Each lookup is required: a null result throws NullPointerException naming the ID, so a
        // layout missing any of these views cannot be bound.
        if ((editText = (XEditText) ViewBindings.findChildViewById(rootView, R.id.edittext)) == null)
        {
            final String missingId;
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.expand_icon;
        if ((expandIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.expand_icon)) == null)
        {
            final String missingId;
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.post_button;
        if ((postButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.post_button)) == null)
        {
            final String missingId;
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.reply_quote;
        if ((replyQuote = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.reply_quote)) == null)
        {
            final String missingId;
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.reply_tip;
        // replyTip is kept in tempView, a plain View, and cast back when passed to the
        // constructor.
        if ((tempView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.reply_tip)) == null)
        {
            final String missingId;
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.reply_tip_group;
        // replyTipGroup must exist even though no field holds it.
        final LinearLayoutCompat replyTipGroup =
                (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.reply_tip_group);
        if (replyTipGroup == null)
        {
            final String missingId;
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.reply_user_name;
        if ((replyUserName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.reply_user_name)) == null)
        {
            final String missingId;
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // root is passed twice, once for each root parameter of the constructor.
        return new DialogCommentReplyBinding(root, root, editText,
                                             expandIcon, postButton, replyQuote, (AppCompatTextView) tempView,
                                             replyTipGroup, replyUserName);
    }
}
