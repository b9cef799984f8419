/*
 * Loading dialog that holds its message from the constructor until onCreate inflates dialog_custom
 * and puts the text into its message view. A tap outside does not close it.
 */
package speed.qutaotao.chenglong.com.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import speed.qutaotao.chenglong.com.R;

/**
 * A loading dialog: a spinning progress bar above a message.
 */
public class CustomDialog extends Dialog {

    private String message;

    public CustomDialog(Context context, int theme, String message) {
        super(context, theme);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        setCanceledOnTouchOutside(false);
        TextView messageTxt = (TextView) findViewById(R.id.dialog_custom_message);
        messageTxt.setText(message);
    }
}
