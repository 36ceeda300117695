/*
 * Shows a prompt with part of its text highlighted in bold red and a button that closes it. On
 * resume and pause it reports page start and end to statistics under one page name.
 */
package com.lordevik.makemoney.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.utils.StatisticalUtil;

/**
 * @description: 积分墙赚钱提示框
 */
public class TaskMakeMoneyDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_taskmakemoney);

        //提示文字变色
        TextView text = (TextView) findViewById(R.id.tv_hide);
        String content = text.getText().toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Indexes 12 to 15 (the end, 16, is exclusive) become bold red, four characters in all;
        // the text must be at least sixteen characters long or setSpan throws.
        ssb.setSpan(redSpan, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(boldSpan, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(ssb);

        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name must match the one in onPause exactly so that each start pairs with its end.
        StatisticalUtil.onPageStart("积分墙赚钱提示页面");
    }

    @Override
    protected void onPause() {
        StatisticalUtil.onPageEnd("积分墙赚钱提示页面");
        super.onPause();
    }
}
