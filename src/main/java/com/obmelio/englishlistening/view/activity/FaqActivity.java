/*
 * Shows the FAQ page from a fixed web address in a WebView, under a toolbar with Up navigation.
 */
package com.obmelio.englishlistening.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obmelio.englishlistening.R;

public class FaqActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_activity_layout);
        toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.faq_activity_title));
        webView = findViewById(R.id.webview_faq_activity);
        // The page is loaded once, in onCreate, and needs network access.
        webView.loadUrl("https://app.example/faq.html");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like Back, and super still handles the item afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
