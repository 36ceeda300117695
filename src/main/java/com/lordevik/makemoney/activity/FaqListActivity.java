/*
 * Lists two help entries, and each opens FaqActivity with a title and a URL. The first entry uses
 * the URL passed in the "faq" extra, which MyActivity fills from the user's user_gl field. The
 * second entry always uses a fixed address.
 */
package com.lordevik.makemoney.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lordevik.makemoney.R;

public class FaqListActivity extends BaseActivity {

    private String faqUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_list);
        initViews();
    }

    private void initViews() {
        setTitleText("赚钱攻略");
        // The value can be null or empty when the caller had none, and the first entry checks for
        // that on each tap.
        faqUrl = getIntent().getStringExtra("faq");
        findViewById(R.id.rl_faq_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no URL the tap is ignored without any message, so the entry appears dead
                // until a link is supplied.
                if (!TextUtils.isEmpty(faqUrl)) {
                    Intent i = new Intent(FaqListActivity.this, FaqActivity.class);
                    i.putExtra("faq_title", "99赚钱新手攻略");
                    i.putExtra("faq", faqUrl);
                    startActivity(i);
                }
            }
        });

        findViewById(R.id.rl_faq_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry does no check, because its URL is a constant.
                Intent i = new Intent(FaqListActivity.this, FaqActivity.class);
                i.putExtra("faq_title","99赚钱常见问题解答");
                i.putExtra("faq","https://faq.example/common-questions");
                startActivity(i);
            }
        });
    }

}
