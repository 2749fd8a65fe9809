/*
 * Base for screens with a shared title bar whose back view finishes the activity. Subclasses must
 * call setContentView with a layout holding title_bar and tv_back before setTitle, because
 * titleBar stays null until then.
 */
package com.example.funrunpassenger.view;

import android.app.Activity;
import android.view.View;

import com.example.funrunpassenger.R;
import com.example.funrunpassenger.widget.TitleBar;

public class BaseBackActivity extends Activity implements View.OnClickListener {
    protected Activity context = this;
    protected TitleBar titleBar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    @Override
    public void setTitle(int titleId) {
        titleBar.setTitle(titleId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }
}
