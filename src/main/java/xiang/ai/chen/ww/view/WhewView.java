/*
 * Draws up to three filled circles that grow from the centre to half the shorter side while fading
 * out. start() fixes the time origin, and onDraw derives every ring from the elapsed time and
 * re-posts itself every 30 ms. stop() or detaching from the window ends that loop.
 */
package xiang.ai.chen.ww.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 呼叫车辆时的水波纹：从中心向外扩散、逐渐变淡的圆圈
 */
public class WhewView extends View {
    //同时存在的波纹个数
    private static final int COUNT = 3;
    //一个波纹从中心扩散到最大所用的时间
    private static final long PERIOD = 2400;
    private static final long FRAME = 30;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isStarting = false;
    private long startTime;

    public WhewView(Context context) {
        this(context, null);
    }

    public WhewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF45C2F2);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isStarting) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        long elapsed = SystemClock.uptimeMillis() - startTime;
        for (int i = 0; i < COUNT; i++) {
            // 每个波纹错开 PERIOD/COUNT
            long t = elapsed - i * PERIOD / COUNT;
            if (t < 0) continue;
            // At 1000 ms elapsed, ring 0 has phase 1000/2400 ≈ 0.42, alpha 120·0.58 ≈ 70 and
            // radius 0.42·maxRadius; ring 1 has phase ≈ 0.08.
            float phase = (t % PERIOD) / (float) PERIOD;
            paint.setAlpha((int) (120 * (1 - phase)));
            canvas.drawCircle(cx, cy, maxRadius * phase, paint);
        }
        // The redraw loop continues only while the view is started and shown. Once stopped, the
        // early return posts nothing more.
        if (isShown()) {
            postInvalidateDelayed(FRAME);
        }
    }

    /**
     * 开始扩散
     */
    public void start() {
        // Calling start again while running keeps the original start time, so the rings don't jump
        // back to the centre.
        if (!isStarting) {
            isStarting = true;
            startTime = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    /**
     * 停止扩散并清空
     */
    public void stop() {
        isStarting = false;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        isStarting = false;
        super.onDetachedFromWindow();
    }
}
