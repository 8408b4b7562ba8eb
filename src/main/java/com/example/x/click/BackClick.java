/*
 * A click listener that finishes the activity it was given, whichever view was clicked.
 */
package com.example.x.click;

import android.app.Activity;
import android.view.View;

public class BackClick implements View.OnClickListener {
    private Activity act;

    public BackClick(Activity activity){
        this.act=activity;
    }
    @Override
    public void onClick(View v) {
        act.finish();
    }
}
