/*
 * Adapts a RadioGroup check change into a single Listener call that also passes the fixed source
 * id given at construction, so one listener can tell apart several groups wired the same way.
 */
package org.cyvaro.mathflash.generated.callback;

public final class OnCheckedChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
        // Forwards the group and the id of the newly checked button unchanged.
        mListener._internalCallbackOnCheckedChanged(mSourceId, arg0, arg1);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, android.widget.RadioGroup arg0, int arg1);
    }
}
