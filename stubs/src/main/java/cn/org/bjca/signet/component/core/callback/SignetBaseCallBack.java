/*
 * Stand-in for the signing engine under the e-signature SDK (cn.org.bjca.signet), which can't be
 * had here: the base of the engine's calls: SignetCoreApi.useCoreFunc runs execute(); work that needs the network runs on a background thread and the result comes back on the main thread. The engine asks for the PIN with its own dialog.
 */
package cn.org.bjca.signet.component.core.callback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

public abstract class SignetBaseCallBack {
    protected final Context context;

    protected SignetBaseCallBack(Context context) {
        this.context = context;
    }

    public abstract void execute();

    protected interface PinInput {
        /** pin is null when the user cancels. */
        void onPin(String pin);
    }

    /** Runs the work off the main thread and hands its result back on the main thread. */
    protected void background(final Runnable work) {
        new Thread(work, "signet").start();
    }

    protected void main(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    /** Asks for the PIN (twice when setting it); answers null on cancel or when the two differ. */
    protected void askPin(String title, final boolean twice, final PinInput input) {
        if (!(context instanceof Activity)) {
            input.onPin(null);
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText pin = pinField("PIN");
        final EditText again = pinField("再次输入PIN");
        layout.addView(pin);
        if (twice) {
            layout.addView(again);
        }
        new AlertDialog.Builder(context).setTitle(title).setView(layout).setCancelable(false)
                .setPositiveButton("确定", (d, w) -> {
                    String value = pin.getText().toString();
                    input.onPin(twice && !value.equals(again.getText().toString()) ? null : value);
                })
                .setNegativeButton("取消", (d, w) -> input.onPin(null))
                .show();
    }

    private EditText pinField(String hint) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return field;
    }
}
