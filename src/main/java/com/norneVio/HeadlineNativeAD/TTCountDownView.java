/*
 * Drives a five-second count with one Runnable that reposts itself on the view every second. The
 * text is rewritten on each tick, and the listener hears of the start at once and of the end when
 * the count runs out.
 */
package com.norneVio.HeadlineNativeAD;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts the splash's seconds down and shows the seconds left; tells its listener when the count
 * starts and when it reaches zero.
 */
public class TTCountDownView extends TextView {
    private static final int COUNT_SECONDS = 5;
    private int mSeconds;
    private CountDownTimerListener mListener;

    public interface CountDownTimerListener {
        void onStartCount();

        void onFinishCount();
    }

    public TTCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        mListener = listener;
    }

    public void start() {
        mSeconds = COUNT_SECONDS;
        if (mListener != null) {
            mListener.onStartCount();
        }
        tick.run();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Trace: start shows "Skip 5" at once, then 4, 3, 2 and 1 one second apart. At 5 s
            // mSeconds is 0, so the listener is told and nothing more is posted.
            if (mSeconds == 0) {
                if (mListener != null) {
                    mListener.onFinishCount();
                }
                return;
            }
            setText("Skip " + mSeconds);
            // The value is decremented after it is shown, so the zero check fires one full second
            // after "Skip 1" appears.
            mSeconds--;
            postDelayed(this, 1000);
        }
    };
}
