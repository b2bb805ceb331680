/*
 * Adapts a three-argument callback to LoginUtils when kind is 0 and to RecordAudioAct for any
 * other kind, casting the stored target to match.
 */
package com.weltetra.wslib;

import com.weltetra.wslib.ui.RecordAudioAct;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Function3 that routes its arguments to LoginUtils or RecordAudioAct, chosen by kind.
public final class DispatchFunction3 implements Function3 {
    public final Object target;
    public final int kind;
    public DispatchFunction3(int kind, Object target) { this.target = target; this.kind = kind; }
    @Override
    public Object invoke(Object a0, Object a1, Object a2) {
        if (kind == 0) {
            Function2 callback = (Function2) target;
            return LoginUtils.handleOneKeyResult(callback, (Integer) a0, (String) a1, (String) a2);
        }
        // Here target must be a RecordAudioAct, and the arguments must be an Integer, a Long and a
        // String, in that order.
        return RecordAudioAct.handleRecordStatus((RecordAudioAct) target, (Integer) a0, (Long) a1, (String) a2);
    }
}
