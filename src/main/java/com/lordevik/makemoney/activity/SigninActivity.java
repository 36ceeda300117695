/*
 * Builds a static sign-in screen. It highlights part of the hint text, fills two grids with
 * placeholder cells, and wires a button that announces a return home and closes the screen.
 * Nothing is loaded; every cell's content is an empty string.
 */
package com.lordevik.makemoney.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.adapter.SignInAdapter;
import com.lordevik.makemoney.event.AppEvent;
import com.lordevik.makemoney.utils.EventBusUtil;
import com.lordevik.makemoney.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class SigninActivity extends BaseActivity {
    private CustomGridView todayGrid;
    private CustomGridView tomorrowGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);

        initViews();

        bindListeners();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        setTitleText("签到");

        //设置提示文字
        TextView hintText = (TextView) findViewById(R.id.tv_hint);
        String content = hintText.getText().toString();
        // Indexes 2 to 5 (the end, 6, is exclusive) become bold red, four characters in all; the
        // hint text must be at least six characters long or setSpan throws.
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(redSpan, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(boldSpan, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setText(ssb);

        todayGrid = (CustomGridView) findViewById(R.id.gv_today);
        // Six empty entries give the today grid six cells, since each entry becomes one cell.
        List<String> moneys = new ArrayList<String>();
        moneys.add("");
        moneys.add("");
        moneys.add("");
        moneys.add("");
        moneys.add("");
        moneys.add("");
        // The boolean is true for the today grid and false for the tomorrow grid below.
        todayGrid.setAdapter(new SignInAdapter(moneys, true));

        tomorrowGrid = (CustomGridView) findViewById(R.id.gv_tomorrow);
        // Eight empty entries give the tomorrow grid eight cells.
        List<String> tomorrowMoneys = new ArrayList<String>();
        tomorrowMoneys.add("");
        tomorrowMoneys.add("");
        tomorrowMoneys.add("");
        tomorrowMoneys.add("");
        tomorrowMoneys.add("");
        tomorrowMoneys.add("");
        tomorrowMoneys.add("");
        tomorrowMoneys.add("");
        tomorrowGrid.setAdapter(new SignInAdapter(tomorrowMoneys, false));

        ScrollView scrollView = (ScrollView) findViewById(R.id.sv_signin);
        // Moves the scroll view back to the top after both grids are filled.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        //点击回首页
        findViewById(R.id.tv_backhome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An AppEvent with no fields set is posted through EventBusUtil for any
                // subscriber, and only then does this screen close.
                AppEvent appEvent = new AppEvent();
                EventBusUtil.post(appEvent);
                finish();
            }
        });

    }
}
