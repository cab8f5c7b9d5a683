/*
 * Adapts a CompoundButton check change into a single Listener call that also passes the fixed
 * source id given at construction, letting one listener serve many buttons and tell them apart.
 */
package org.cyvaro.mathflash.generated.callback;

public final class OnCheckedChangeListener1 implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener1(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
        // Forwards the button and its new checked state unchanged.
        mListener._internalCallbackOnCheckedChanged1(mSourceId, arg0, arg1);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged1(int sourceId, android.widget.CompoundButton arg0, boolean arg1);
    }
}
