/*
 * Binds a profile-editing form built on FragmentLoginRegisterBinding, where only the nickname
 * field is data-driven. Views are collected into a 19-slot array and handed to the superclass by
 * index. The user variable's nickname is then pushed into the nickName EditText. Setters and
 * invalidateAll set bits in dirtyFlags under the object lock and request a rebind, and
 * executeBindings later takes and clears those bits and writes the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.CountDownTextView;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import com.google.android.material.appbar.MaterialToolbar;
import member.MemberInfo;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EditProfileBinding extends FragmentLoginRegisterBinding {

  public static final IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots 2 through 18 of the bindings array. Slots 0 and 1 (the root layout and
   * nickName) have no entry here, so mapBindings finds them through their binding tags.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.avatar, 3);
    sViewsWithIds.put(R.id.clear_nick_name, 4);
    sViewsWithIds.put(R.id.birth_day, 5);
    sViewsWithIds.put(R.id.select_birth_day, 6);
    sViewsWithIds.put(R.id.male, 7);
    sViewsWithIds.put(R.id.male_icon, 8);
    sViewsWithIds.put(R.id.male_text, 9);
    sViewsWithIds.put(R.id.female, 10);
    sViewsWithIds.put(R.id.female_icon, 11);
    sViewsWithIds.put(R.id.female_text, 12);
    sViewsWithIds.put(R.id.bind_phone_number, 13);
    sViewsWithIds.put(R.id.phone_number, 14);
    sViewsWithIds.put(R.id.clear_phone_number, 15);
    sViewsWithIds.put(R.id.verify_code, 16);
    sViewsWithIds.put(R.id.count_down_text, 17);
    sViewsWithIds.put(R.id.register_button, 18);
  }

  public final LinearLayoutCompat rootLayout;

  /**
   * Starts at -1 (all bits set). setUser sets bit 0x1 and invalidateAll sets 0x2.
   */
  public long dirtyFlags = -1;

  public EditProfileBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 19, sIncludes, sViewsWithIds));
  }

  public EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass constructor is positional, so each bindings index must match the view type
    // and position it expects.
    super(bindingComponent, root, 0, (RoundedRectangleImageView) bindings[3], (LinearLayoutCompat) bindings[13],
        (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[15],
        (CountDownTextView) bindings[17], (LinearLayoutCompat) bindings[10], (AppCompatImageView) bindings[11],
        (AppCompatTextView) bindings[12], (LinearLayoutCompat) bindings[7], (AppCompatImageView) bindings[8],
        (AppCompatTextView) bindings[9], (EditText) bindings[1], (EditText) bindings[14],
        (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[6], (MaterialToolbar) bindings[2],
        (EditText) bindings[16]);
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    // Clears the binding tags left on the mapped views once they have been collected.
    this.rootLayout.setTag(null);
    this.nickName.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 0x2, so the first executeBindings writes the nickname even if setUser
    // is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are read and cleared in one locked step, so a setter running during the pass marks
    // fresh work instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String accountInputNickname = null;

    MemberInfo user = mUser;

    boolean userFlag = false;
    // Mask 0x3 covers both setUser (0x1) and invalidateAll (0x2). With a null user the nickname
    // stays null, and the field's text is set to null.
    if ((dirtyFlags & 0x3L) != 0) {

      userFlag = (user) != null;
      if (userFlag) {
        accountInputNickname = user.getNickname();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(nickName, accountInputNickname);
    }
  }

  @Override
  public void setUser(MemberInfo user) {
    this.mUser = user;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies property-change listeners with this variable's fixed id before the rebind is
    // scheduled.
    notifyPropertyChanged(42);
    super.requestRebind();
  }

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
