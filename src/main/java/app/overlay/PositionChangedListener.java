package app.overlay;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PositionChangedListener implements Function2 {
    public final int kind;
    public final OverlayController owner;

    public PositionChangedListener(OverlayController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        ((Integer) arg1).intValue();
        ((Integer) arg2).intValue();
        switch (this.kind) {
            case 0: {
                owner.updateArrow();
                break;
            }
            default: {
                owner.updateArrow();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
