/*
 * Progress dialog whose show and dismiss are only renamed; it adds no state or message of its own.
 */
package com.example.funrunpassenger.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public void showLoading() {
        show();
    }

    public void dismissLoading() {
        dismiss();
    }
}
