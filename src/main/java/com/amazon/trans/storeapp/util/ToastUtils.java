/*
 * Shows toasts through a context set once by init. showNotifyToast reuses a single system toast,
 * so a new message replaces the one on screen instead of queuing behind it. showCustomToast
 * inflates toast_custom and colours it by background type, and the success and failure helpers
 * call it with fixed colours. The default position places the toast below the top bar and buttons.
 */
package com.amazon.trans.storeapp.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.trans.storeapp.R;

public class ToastUtils {
    /**
     * These three duration constants are not used in this class. The show methods take the
     * duration from the caller or from Toast.LENGTH_LONG.
     */
    public static final int LENGTH_NORMAL = 1500;
    public static final int LENGTH_SHORT = 750;
    public static final int LENGTH_LONG = 1;

    public static final int BG_TYPE_GREEN = 0;
    public static final int BG_TYPE_GREY = 1;

    private static Context context;
    private static Toast customToast;
    /**
     * Created lazily on first use and then reused. Later calls only change its text and duration
     * before show.
     */
    private static Toast notifyToast;

    public static void init(Context context) {
        ToastUtils.context = context;
    }

    public static void showNotifyToast(int msgResId, int duration) {
        if (notifyToast == null) {
            notifyToast = Toast.makeText(context, msgResId, duration);
        } else {
            notifyToast.setText(msgResId);
            notifyToast.setDuration(duration);
        }

        notifyToast.show();
    }

    public static void showCustomToast(String title, int bgType) {
        // The y offset from the top is bar_height plus primary_button_height plus
        // triple_layout_padding, truncated to int. For example, 56.0 + 48.0 + 24.0 gives 128 px.
        showCustomToast(title, bgType, Toast.LENGTH_LONG, Gravity.TOP, 0, (int) (ResUtils.getDimen(R.dimen.bar_height)+ResUtils.getDimen(R.dimen.primary_button_height)+ResUtils.getDimen(R.dimen.triple_layout_padding)));
    }
    
    public static void showCustomToast(String title, int bgType, int duration, int gravity, int xPos, int yPos) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = inflater.inflate(R.layout.toast_custom, null);
        LinearLayout bg = (LinearLayout) toastView.findViewById(R.id.toast_layout);
        TextView toastTitle = (TextView) toastView.findViewById(R.id.toast_title);

        toastTitle.setText(title);

        // Any bgType other than BG_TYPE_GREEN or BG_TYPE_GREY keeps the colours defined in the
        // layout.
        switch (bgType) {
            case BG_TYPE_GREEN:
                bg.setBackgroundColor(ResUtils.getColor(R.color.toast_green));
                toastTitle.setTextColor(ResUtils.getColor(R.color.black));
                break;

            case BG_TYPE_GREY:
                bg.setBackgroundColor(ResUtils.getColor(R.color.toast_grey));
                toastTitle.setTextColor(ResUtils.getColor(R.color.white));
                break;
        }

        // Built anew on each call, unlike notifyToast, so repeated calls queue separate toasts.
        customToast = new Toast(context);
        customToast.setDuration(duration);
        customToast.setGravity(gravity, xPos, yPos);
        customToast.setView(toastView);
        customToast.show();
    }

    public static void showCustomToastCenterAligned(String title, int bgType) {
        showCustomToast(title, bgType, Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
    }
    
    public static void showFailureToast(String title) {
        showCustomToast(title, BG_TYPE_GREY);
    }

    public static void showSuccessToast(String title) {
        showCustomToast(title, BG_TYPE_GREEN);
    }
}
