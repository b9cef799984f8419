/*
 * Dialog that takes the code and the download address from the params map at construction and
 * shows them in two texts once onCreate runs. The copy button joins both into one labelled text,
 * puts it on the clipboard and shows a centred toast, leaving the dialog open. The close button
 * dismisses it. Clipboard and toast go through mActivity rather than the dialog's own context.
 */
package speed.qutaotao.chenglong.com.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;

import speed.qutaotao.chenglong.com.R;

/**
 * Shows the agent code and the download address so the user can pass the app on: 复制 puts both
 * on the clipboard, 关闭 closes.
 */
public class ShareAppDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private String code;
    private String downloadAddress;

    public ShareAppDialog(Context context, Activity activity, int theme, Map<String, String> params) {
        super(context, theme);
        this.mActivity = activity;
        // Missing keys leave null. setText then shows nothing, but the copied text reads 激活码：null.
        this.code = params.get("code");
        this.downloadAddress = params.get("downloadAddress");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_app);
        ((TextView) findViewById(R.id.share_code)).setText(code);
        ((TextView) findViewById(R.id.share_address)).setText(downloadAddress);
        findViewById(R.id.share_copy).setOnClickListener(this);
        findViewById(R.id.share_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_copy:
                // With code QTT8 and address a, the text is 激活码：QTT8, then a line break, then
                // 下载地址：a.
                String text = "激活码：" + code + "\n下载地址：" + downloadAddress;
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // share is only the clip's label, not part of the pasted text.
                cm.setPrimaryClip(ClipData.newPlainText("share", text));
                Toast toast = Toast.makeText(mActivity, "复制成功", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // Copying does not dismiss, so the user can still read or copy again.
                break;
            case R.id.share_close:
                dismiss();
                break;
        }
    }
}
