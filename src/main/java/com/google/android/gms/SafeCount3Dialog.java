/*
 * Counts 3, 2, 1 on screen and then closes. onStart resets count to 3, draws it and posts tick one
 * second later on the main looper. Each tick decrements, then redraws and reposts itself while
 * count stays above zero, or dismisses once it reaches zero. onStop removes the pending tick, so
 * stopping ends the countdown and the next start begins again at 3.
 */
package com.google.android.gms;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

/**
 * Shows its message and a count from 3 down, one step a second, and dismisses itself at the end.
 */
public class SafeCount3Dialog extends Dialog {
    private final String message;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int count;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            count--;
            if (count > 0) {
                showCount();
                handler.postDelayed(this, 1000);
            } else {
                dismiss();
            }
        }
    };

    public SafeCount3Dialog(Context context) {
        this(context, null);
    }

    public SafeCount3Dialog(Context context, String message) {
        this(context, message, true);
    }

    public SafeCount3Dialog(Context context, String message, boolean cancelable) {
        super(context);
        this.message = message;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        textView = new TextView(context);
        textView.setPadding(48, 48, 48, 48);
        setContentView(textView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        count = 3;
        showCount();
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(tick);
        super.onStop();
    }

    private void showCount() {
        // With no message only the number shows; otherwise the number sits on the line below the
        // message, for example "Wait\n2".
        textView.setText(message == null ? String.valueOf(count) : message + "\n" + count);
    }
}
