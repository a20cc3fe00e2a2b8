/*
 * Builds a dialog without a window title from the ym_dialog_alert layout, taking its texts from
 * fields filled by chained setters. The setters have to be called before the dialog is first
 * shown, because onCreate copies the fields into the views only then. The message is parsed as
 * HTML with tappable links, the negative button can be hidden to leave a single choice, and each
 * button only forwards its click to the one listener, so closing the dialog is the listener's job.
 */
package com.ymsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ymsdk.vivo.R;

/**
 * Dialog with a title, an HTML message and a negative and a positive button.
 */
public class YmDialogAlert extends Dialog {
    private String title;
    private String message;
    private String negtive;
    private String positive;
    /**
     * When true the negative button is hidden and only the positive one stays.
     */
    private boolean isSingle = false;
    /**
     * Has to be set before any button is clicked, since both click handlers call it directly.
     */
    private YmDialogOnClickListener onClickBottomListener;

    public YmDialogAlert(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ym_dialog_alert);

        ((TextView) findViewById(R.id.title)).setText(title);
        TextView messageView = findViewById(R.id.message);
        // HTML tags become styled spans here; together with LinkMovementMethod on the next line,
        // tapping a link follows it instead of leaving it as plain text.
        messageView.setText(Html.fromHtml(message));
        // 链接可点击
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        Button negtiveButton = findViewById(R.id.negtive);
        negtiveButton.setText(negtive);
        negtiveButton.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        negtiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBottomListener.onExit();
            }
        });
        Button positiveButton = findViewById(R.id.positive);
        positiveButton.setText(positive);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBottomListener.onAgree();
            }
        });
    }

    /**
     * Overloads Dialog.setTitle for String arguments and only stores the text for the layout's
     * title view, since the window's own title bar is turned off.
     */
    public YmDialogAlert setTitle(String title) {
        this.title = title;
        return this;
    }

    public YmDialogAlert setMessage(String message) {
        this.message = message;
        return this;
    }

    public YmDialogAlert setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public YmDialogAlert setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public YmDialogAlert setSingle(boolean isSingle) {
        this.isSingle = isSingle;
        return this;
    }

    /**
     * Each setter returns this so the calls can be chained before show().
     */
    public YmDialogAlert setOnClickBottomListener(YmDialogOnClickListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
