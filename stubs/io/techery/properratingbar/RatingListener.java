// Stand-in for ProperRatingBar's RatingListener (not served): told when the user picks a rating.
package io.techery.properratingbar;

public interface RatingListener {
    void onRatePicked(ProperRatingBar ratingBar);
}
