/*
 * Receives the clicks on YmDialogAlert's negative and positive buttons.
 */
package com.ymsdk.dialog;

public interface YmDialogOnClickListener {
    /**
     * 点击否定按钮
     */
    void onExit();

    /**
     * 点击肯定按钮
     */
    void onAgree();
}
