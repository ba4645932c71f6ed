/*
 * Adapter for a spinner's rows. It reads items straight from the caller's list and renders each
 * item's text through the SpannableFactory. The selected row is drawn in fake bold, and one
 * horizontal gravity taken from the alignment setting is applied to every row. Rows are recycled,
 * and each row's TextView is kept in a ViewHolder stored as the view tag.
 */
package spinner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.spinner.SpinnerAlignment;

import java.util.List;

public class SpinnerAdapter<T> extends BaseAdapter {

    public final SpannableFactory formatter;
    public final SpinnerAlignment alignment;
    public final List<T> items;

    /**
     * Index of the row drawn in fake bold; it starts at 0, so the first row is bold until
     * setSelectedIndex is called.
     */
    public int selectedIndex;

    public SpinnerAdapter(Context context, List<T> items, int widgetTextSize,
                          int textColor, SpannableFactory formatter, SpinnerAlignment alignment) {
        this.formatter = formatter;
        this.alignment = alignment;
        this.items = items;
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final void applyAlignment(TextView textView) {
        // An alignment other than the three handled cases leaves the TextView's current gravity as
        // it is.
        switch (alignment) {
            case START:
                textView.setGravity(Gravity.START);
                break;
            case END:
                textView.setGravity(Gravity.END);
                break;
            case CENTER:
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        TextView textView;

        // A row is inflated only when there is no recycled view; its TextView is cached in the tag
        // so reused rows skip findViewById.
        if (view == null) {
            view = View.inflate(context, R.layout.spinner_list_item, null);
            textView = view.findViewById(R.id.text_view_spinner);
            view.setTag(new ViewHolder(textView));
        } else {
            textView = ((ViewHolder) view.getTag()).textView;
        }

        // Set on every bind, because a recycled row may still be bold from a different position.
        textView.getPaint().setFakeBoldText(selectedIndex == position);
        textView.setText(formatter.format(getItem(position)));
        applyAlignment(textView);

        return view;
    }

    public static class ViewHolder {
        public TextView textView;

        public ViewHolder(TextView textView) {
            this.textView = textView;
        }
    }
}
