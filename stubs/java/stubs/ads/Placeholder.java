// Shared by the AdMob and Audience Network stand-ins: answers a load on the main thread, as the
// networks do, and draws the plain placeholder that stands for a served ad.
package stubs.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class Placeholder {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {
    }

    /** Runs the answer to a load later on the main thread, so listeners set after loadAd hear it. */
    public static void answer(Runnable answer) {
        MAIN.post(answer);
    }

    public static void answerAfter(Runnable answer, long delayMs) {
        MAIN.postDelayed(answer, delayMs);
    }

    /** A solid block with the network's name on it, in the network's colour. */
    public static TextView view(Context context, String label, int color) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** A full-screen ad with a Close button; closing it runs onClose. */
    public static Dialog fullScreen(Context context, String label, int color, final Runnable onClose) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = view(context, label + "\n\nClose", color);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener((DialogInterface d) -> onClose.run());
        dialog.show();
        return dialog;
    }
}
