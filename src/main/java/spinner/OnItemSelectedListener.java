/*
 * Callback reporting a NiceSpinner selection: the row view, position and id.
 */
package spinner;

import android.view.View;

import com.soltetia.jss.base.widget.spinner.NiceSpinner;

public interface OnItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
