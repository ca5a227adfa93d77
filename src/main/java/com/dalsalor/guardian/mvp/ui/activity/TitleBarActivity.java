package com.dalsalor.guardian.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalsalor.guardian.R;

/**
 * A screen under the top bar: the title is the "gameName" extra when one is passed, else the
 * screen's label; back finishes.
 */
public class TitleBarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so the lookups below find the bar in it; every subclass layout must hold
        // top_title_tv and top_back_btn.
        setContentView(getLayoutId());
        String gameName = getIntent().getStringExtra("gameName");
        ((TextView) findViewById(R.id.top_title_tv)).setText(TextUtils.isEmpty(gameName) ? getTitle() : gameName);
        findViewById(R.id.top_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Subclasses override this to use their own layout.
     */
    protected int getLayoutId() {
        return R.layout.activity_simple;
    }
}
