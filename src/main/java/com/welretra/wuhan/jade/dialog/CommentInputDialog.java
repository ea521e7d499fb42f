/*
 * Bottom-docked comment box. The page builds it with a hint, sets a SetInputSendDataBack listener,
 * then shows it. onCreateView inflates the input row, applies the hint and routes both the send
 * button and the keyboard's send action into one send method. onStart then restyles the window as
 * a full-width strip with the keyboard forced open. Text leaves only through the listener, and
 * sending does not close the dialog, so the listener decides when to dismiss it.
 */
package com.welretra.wuhan.jade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welretra.wuhan.jade.R;

/**
 * 评论输入框：屏幕底部的一行输入框和"发送"，弹出时带出键盘。点发送（或键盘上的发送）把输入的
 * 文字交给 SetInputSendDataBack，由页面校验、提交并关闭。
 */
public class CommentInputDialog extends DialogFragment {

    /**
     * Placeholder for the empty field; it stays null when the no-argument constructor is used, so
     * setHint then receives null.
     */
    private String hint;
    /**
     * Null until setSendBackListener is called; send checks it, so a tap before the listener is
     * wired drops the text.
     */
    private SetInputSendDataBack sendBackListener;

    /**
     * Empty constructor lets the system re-create the fragment by reflection; such an instance has
     * neither hint nor listener.
     */
    public CommentInputDialog() {
    }

    /**
     * Only the hint is kept; the context argument is not stored.
     */
    public CommentInputDialog(Context context, String hint) {
        this.hint = hint;
    }

    public void setSendBackListener(SetInputSendDataBack sendBackListener) {
        this.sendBackListener = sendBackListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system (after a rotation, say), it has neither the page's hint nor its
        // send listener, so it closes; the page opens a new one.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is removed before the content view is inflated, because window features must
        // be requested before content is added.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.comment_input_dialog, container, false);
        final EditText inputEt = view.findViewById(R.id.comment_input_dialog_et);
        inputEt.setHint(hint);
        view.findViewById(R.id.comment_input_dialog_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(inputEt);
            }
        });
        // Only IME_ACTION_SEND is consumed; returning false for any other action leaves it to the
        // EditText's default handling.
        inputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send(inputEt);
                    return true;
                }
                return false;
            }
        });
        // Focusing the field here, together with SOFT_INPUT_STATE_ALWAYS_VISIBLE set in onStart,
        // is what brings the keyboard up as soon as the dialog opens.
        inputEt.requestFocus();
        return view;
    }

    /**
     * Reads the field at tap time, so what is sent is the current text, e.g. "  nice  " goes out
     * as "nice".
     */
    private void send(EditText inputEt) {
        if (sendBackListener != null) {
            sendBackListener.sendBack(inputEt.getText().toString().trim());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is shown as an embedded view rather than as a
        // dialog, and then the window styling is skipped.
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own background show. MATCH_PARENT
        // width with BOTTOM gravity pins the row full-width to the screen's bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // ADJUST_RESIZE shrinks the window to make room for the keyboard, so the bottom-docked row
        // sits just above it instead of being covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** Gets the text typed, trimmed; it may be empty. */
    public interface SetInputSendDataBack {
        void sendBack(String inputText);
    }
}
