/*
 * Builds a transparent bar button with white 14sp text, sized to its text's width and 32 pixels
 * tall, with layout params meant for a RelativeLayout parent.
 */
package customviews;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.symevik.juhui.R;

public class ButtonForBar extends Button {

    public ButtonForBar(Context context) {
        super(context);
    }

    public ButtonForBar(Context context, CharSequence text, View.OnClickListener listener) {
        super(context);
        this.setText(text);
        this.setTextSize(14);
        this.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 32);
        rl.addRule(rl.rightMargin, 4);
        this.setLayoutParams(rl);
        this.setTextColor(this.getResources().getColor(R.color.white));
        // A null listener leaves the button with no click handler instead of failing.
        if (null != listener) {
            this.setOnClickListener(listener);
        }
    }
}
