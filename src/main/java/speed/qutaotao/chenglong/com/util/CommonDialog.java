/*
 * Confirm dialog that keeps its title and message in fields until onCreate inflates the layout,
 * then binds the four text views and sends both button clicks through one onClick. That onClick
 * passes the dialog and a confirm flag to the listener. The dialog never dismisses itself, so
 * closing is up to the listener.
 */
package speed.qutaotao.chenglong.com.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import speed.qutaotao.chenglong.com.R;

/**
 * A confirm dialog: title, message, 确定 and 取消. Either button reports to the listener, which
 * decides whether to dismiss.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private TextView titleTxt;
    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;

    private String content;
    private String title;
    private OnCloseListener listener;

    public CommonDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Stores the title so onCreate can apply it when called before showing; once the views are
     * bound it also writes straight to the view. Returns this for chaining, as in new
     * CommonDialog(...).setTitle("t").show().
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // A tap outside does not close it, so the user answers through a button or the back key.
        setCanceledOnTouchOutside(false);
        titleTxt = (TextView) findViewById(R.id.dialog_title);
        contentTxt = (TextView) findViewById(R.id.dialog_content);
        submitTxt = (TextView) findViewById(R.id.dialog_submit);
        cancelTxt = (TextView) findViewById(R.id.dialog_cancel);
        contentTxt.setText(content);
        // With no title set, the layout's own title text stays.
        if (title != null) {
            titleTxt.setText(title);
        }
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id match neither case and are ignored. With a null listener
        // both buttons do nothing and the dialog stays open.
        switch (v.getId()) {
            case R.id.dialog_submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            case R.id.dialog_cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                break;
        }
    }

    /**
     * The listener gets the dialog itself so that it can dismiss it. confirm is true for
     * dialog_submit and false for dialog_cancel.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
