/*
 * Adapts View.OnClickListener to a Listener that takes an id. Every click is forwarded with the
 * sourceId fixed at construction, so one Listener can serve many views and tell them apart.
 */
package callback;

import android.view.View;

/**
 * Click listener that forwards to a binding with the id of the bound expression (what the
 * data-binding compiler generates as generated.callback.OnClickListener).
 */
public final class ClickCallback implements View.OnClickListener {
    public final Listener listener;
    public final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(sourceId, v);
    }

    public interface Listener {
        void onClick(int sourceId, View v);
    }
}
