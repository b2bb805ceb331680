package app.overlay;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.auto.clicker.FloatingWindowService;
import com.auto.clicker.views.OperationButton;
import com.auto.clicker.views.ArrowView;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayController {
    public final FloatingWindowService service;
    public final WindowManager windowManager;
    public final int buttonMode;
    public final int buttonSize;
    public final int screenWidth;
    public final int screenHeight;
    public ArrowView arrowView;
    public WindowManager.LayoutParams arrowParams;
    public boolean removing;
    public final Paint paint;
    public OperationButton startButton;
    public OperationButton endButton;
    public final int arrowPadding;

    public OverlayController(FloatingWindowService service, WindowManager windowManager, int buttonMode) {
        Intrinsics.checkNotNullParameter(windowManager, "windowManager");
        this.service = service;
        this.windowManager = windowManager;
        this.buttonMode = buttonMode;
        float density = service.getResources().getDisplayMetrics().density;
        this.buttonSize = (int)(30 * density + 0.5f);
        this.screenWidth = service.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = service.getResources().getDisplayMetrics().heightPixels;
        this.arrowPadding = (int)(6 * density + 0.5f);

        Paint p = new Paint();
        p.setColor(-16777216);
        p.setStrokeWidth(1 * density);
        p.setStyle(Paint.Style.STROKE);
        p.setAntiAlias(true);
        this.paint = p;
    }

    public final void show(int defaultX, int defaultY) {
        OperationType startOp = OperationType.SWIPE_START;
        OperationButton startBtn = new OperationButton(this.service, this.windowManager, this.buttonMode, startOp, "");
        startBtn.setOnPositionChangedListener(new PositionChangedListener(this, 0));
        startBtn.showAtCenter(defaultX, defaultY);

        Context ctx = startBtn.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
        float density = ctx.getResources().getDisplayMetrics().density;
        int half = (int)(30 * density + 0.5f) + this.buttonSize;
        WindowManager.LayoutParams startParams = startBtn.getButtonParams();
        startParams.x -= half / 2;
        startBtn.updatePosition(startParams.x, startParams.y);
        this.startButton = startBtn;

        OperationType endOp = OperationType.SWIPE_END;
        OperationButton endBtn = new OperationButton(this.service, this.windowManager, this.buttonMode, endOp, "");
        endBtn.setOnPositionChangedListener(new PositionChangedListener(this, 1));
        endBtn.showAtCenter(defaultX, defaultY);

        Context ctx2 = endBtn.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx2, "getContext(...)");
        int offset2 = (int)(30 * ctx2.getResources().getDisplayMetrics().density + 0.5f) + this.buttonSize;
        WindowManager.LayoutParams endParams = endBtn.getButtonParams();
        endParams.x += offset2 / 2;
        endBtn.updatePosition(endParams.x, endParams.y);
        this.endButton = endBtn;

        this.arrowView = new ArrowView(this, this.service);
        WindowManager.LayoutParams containerParams = new WindowManager.LayoutParams(
                this.screenWidth, this.screenHeight, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        this.arrowParams = containerParams;
        containerParams.gravity = Gravity.TOP | Gravity.START;
        ArrowView arrowView = this.arrowView;
        if (arrowView != null) {
            this.windowManager.addView((android.view.View) arrowView, containerParams);
            this.updateArrow();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("arrowView");
        throw null;
    }

    public final void hide() {
        this.removing = true;
        OperationButton startBtn = this.startButton;
        if (startBtn != null) startBtn.removeFromWindow();
        OperationButton endBtn = this.endButton;
        if (endBtn != null) endBtn.removeFromWindow();

        android.view.View arrowView = (android.view.View) this.arrowView;
        if (arrowView != null && arrowView.isAttachedToWindow()) {
            try {
                WindowManager wm = this.windowManager;
                ArrowView view = this.arrowView;
                if (view != null) {
                    wm.removeView((android.view.View) view);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("arrowView");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.removing = false;
    }

    public final void updateArrow() {
        if (this.startButton != null && this.endButton != null && this.arrowView != null) {
            float startX = this.startButton.getCenterX();
            OperationButton startBtn = this.startButton;
            if (startBtn == null) {
                Intrinsics.throwUninitializedPropertyAccessException("startButton");
                throw null;
            }
            float startY = startBtn.getCenterY();
            OperationButton endBtn = this.endButton;
            if (endBtn == null) {
                Intrinsics.throwUninitializedPropertyAccessException("endButton");
                throw null;
            }
            float endX = endBtn.getCenterX();
            OperationButton endBtn2 = this.endButton;
            if (endBtn2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("endButton");
                throw null;
            }
            float endY = endBtn2.getCenterY();
            float dx = endX - startX;
            float dy = endY - startY;
            float length = (float)Math.sqrt(dx * dx + dy * dy);
            float halfSize = this.buttonSize / 2f;
            float normX = (dx / length) * halfSize;
            float padX = startX + normX;
            float normY = (dy / length) * halfSize;
            float padY = startY + normY;
            try {
                float adjEndX = endX - normX;
                float adjEndY = endY - normY;
                if (this.arrowView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrowView");
                    throw null;
                }
                Method m = ArrowView.class.getDeclaredMethod("updateCoordinates",
                        Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE);
                m.setAccessible(true);
                ArrowView view = this.arrowView;
                if (view != null) {
                    m.invoke(view, padX, padY, adjEndX, adjEndY);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("arrowView");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
