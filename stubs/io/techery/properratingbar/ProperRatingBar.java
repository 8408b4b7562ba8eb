// Stand-in for ProperRatingBar (not served): five star views; while the bar is clickable, tapping star n sets the rating to n.
package io.techery.properratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProperRatingBar extends LinearLayout {
    private static final int TICKS = 5;
    private TextView[] stars;
    private int rating;
    private RatingListener listener;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        stars = new TextView[TICKS];
        for (int i = 0; i < TICKS; i++) {
            final int value = i + 1;
            stars[i] = new TextView(context);
            stars[i].setText("★");
            stars[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            stars[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isClickable()) return;
                    setRating(value);
                    if (listener != null) listener.onRatePicked(ProperRatingBar.this);
                }
            });
            addView(stars[i]);
        }
        // Clickability comes only from android:clickable, which is false by default; the library's
        // own XML attributes are ignored, so there are always five star glyphs starting at rating
        // 0.
        setClickable(isClickable());
        setRating(0);
    }

    /** Stars take taps only while the bar is clickable; otherwise taps reach the views behind. */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (stars != null) for (TextView s : stars) s.setClickable(clickable);
    }

    public int getRating() {
        return rating;
    }

    /** Clamped to 0..5. */
    public void setRating(int value) {
        rating = Math.max(0, Math.min(TICKS, value));
        for (int i = 0; i < TICKS; i++) stars[i].setTextColor(i < rating ? 0xffffb300 : 0xffcccccc);
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }
}
