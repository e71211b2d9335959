/* Replacement for the rating bar library, which no registry here serves: Android's own RatingBar. */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class BaseRatingBar extends RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands each rating change of this bar on to the listener. */
    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener((bar, rating, fromUser) -> listener.onRatingChange(this, rating, fromUser));
    }
}
