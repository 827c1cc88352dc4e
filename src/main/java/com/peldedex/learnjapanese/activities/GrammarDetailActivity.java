/*
 * Shows one grammar entry from AppData.grammars, with its title as plain text and its content
 * rendered from HTML. The intent extra "item_pos" is one-based and is turned into a zero-based
 * list index. Without extras, the index stays 0 and the first entry is shown. When the index is a
 * multiple of 3, an AdManager is created here and its ad is shown after the user goes back.
 */
package com.peldedex.learnjapanese.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.peldedex.learnjapanese.R;
import com.peldedex.learnjapanese.helper.AdManager;
import com.peldedex.learnjapanese.util.AppData;

public class GrammarDetailActivity extends BaseActivity {
    private AdManager adManager = null;
    TextView contentView;

    private int itemPosition = 0;

    TextView titleView;

    /**
     * API 24 and up use the overload that takes a flag, with legacy mode. Older releases only have
     * the single-argument form.
     */
    private Spanned toSpanned(String str) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(str);
    }

    private void initViews() {
        this.titleView = findViewById(R.id.tvTitle);
        this.contentView = findViewById(R.id.tvContent);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Example: item_pos 1 gives index 0, which gets an ad. item_pos 2 gives index 1, which
            // gets none. item_pos 4 gives index 3, which gets an ad again.
            this.itemPosition = extras.getInt("item_pos") - 1;
        }
        // Only every third grammar item gets an ad on leaving
        if (this.adManager == null && this.itemPosition % 3 == 0) {
            this.adManager = new AdManager(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.detail_grammar;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first, and the ad is requested afterwards.
        super.onBackPressed();
        if (this.adManager != null) {
            this.adManager.showAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(AppData.grammars.get(this.itemPosition).getTitle());
        this.contentView.setText(toSpanned(AppData.grammars.get(this.itemPosition).getContent()));
    }

}
