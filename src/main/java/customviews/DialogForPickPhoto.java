/*
 * Shows a dialog at the bottom of the screen, inflated from pop_camra, with camera, photo-picking,
 * system and cancel options. Each option calls the matching method on the caller's listener and
 * then dismisses the dialog.
 */
package customviews;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.symevik.juhui.R;

public class DialogForPickPhoto extends Dialog {


    /**
     * Holds one callback per option, and each tap fires exactly one of them. Closing the dialog by
     * touching outside it fires none of them, because no cancel listener is wired here.
     */
    public interface OnViewClickListener {
        void onCameraClick();

        void onPickPhotoClick();

        void onSystemClick();

        void onCancel();
    }

    /**
     * The listener must not be null, because every click handler calls it without a check. Any
     * type value other than 1 shows all four options.
     */
    public DialogForPickPhoto(Context context, int type, final OnViewClickListener listener) {
        super(context, R.style.MyDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_camra, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.app_pop);
        getWindow().setGravity(Gravity.BOTTOM);

        TextView tv_system = (TextView) view.findViewById(R.id.tv_system);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_pick = (TextView) view.findViewById(R.id.tv_pick);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

        // type 1 hides the system option
        if (type == 1) {
            tv_system.setVisibility(View.GONE);
        }
        tv_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSystemClick();
                // Because the dialog is dismissed only after the callback returns, it is still
                // showing while the listener's code runs.
                DialogForPickPhoto.this.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCameraClick();
                DialogForPickPhoto.this.dismiss();
            }
        });
        tv_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPickPhotoClick();
                DialogForPickPhoto.this.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
                DialogForPickPhoto.this.dismiss();
            }
        });
    }
}
