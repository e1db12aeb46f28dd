/*
 * Default action listener whose confirm and cancel do nothing, so a dialog with no listener set
 * can still report actions.
 */
package com.eltalin.momo.controller.dialog;

class EmptyDialogActionListener implements CustomDialogFragment.DialogActionListener {
    EmptyDialogActionListener(CustomDialogFragment cdf) {
        this.dialog = cdf;
    }

    final CustomDialogFragment dialog;

    @Override
    public void confirm(String[] param) {
    }

    @Override
    public void cancel(String[] param) {
    }
}
