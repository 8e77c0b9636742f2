/*
 * Goes from the registration-completion screen to the registration screen, finishing the current
 * screen so it leaves the back stack, with a slide animation.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;

import com.symevik.juhui.R;

class GoToRegisterClickListener implements View.OnClickListener {
    final RegisterCompleteActivity activity;

    GoToRegisterClickListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
