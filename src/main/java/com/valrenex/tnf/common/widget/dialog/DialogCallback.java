package com.valrenex.tnf.common.widget.dialog;

/**
 * Buttons of a confirm dialog.
 */
public interface DialogCallback {
    /**
     * Implementers must supply both methods, even if one does nothing.
     */
    void onConfirm();

    void onCancel();
}
