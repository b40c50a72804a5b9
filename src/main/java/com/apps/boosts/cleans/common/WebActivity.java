package com.apps.boosts.cleans.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.common.util.StringUtils;

public class WebActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleView;
    private ImageButton menuButton;
    private WebView webView;

    private String urlType;


    private void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        webView = findViewById(R.id.web);
        menuButton = findViewById(R.id.menu);
        menuButton.setVisibility(View.GONE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadContent() {
        if (!StringUtils.isEmpty(urlType) && urlType.equals("private_policy")) {
            //属性化加载在线页面
            webView.loadUrl("https://policy.example/privacy");
            titleView.setText(R.string.word_private_privacy_policy);
        } else if (!StringUtils.isEmpty(urlType) && urlType.equals("user_exp")) {
            webView.loadUrl("");
            titleView.setText(R.string.word_private_termofservice);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        final Intent intent = getIntent();
        if (intent != null) {
            urlType = intent.getStringExtra("url_type");
        }
        initViews();
        loadContent();
    }
}
