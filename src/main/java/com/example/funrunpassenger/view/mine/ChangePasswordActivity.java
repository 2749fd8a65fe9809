/*
 * Shows only the shared title bar layout, titled change_password; its back view finishes the
 * screen through the base class.
 */
package com.example.funrunpassenger.view.mine;

import android.os.Bundle;

import com.example.funrunpassenger.R;
import com.example.funrunpassenger.view.BaseBackActivity;

public class ChangePasswordActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_bar);
        setTitle(R.string.change_password);
    }
}
