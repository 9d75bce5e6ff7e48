/*
 * Shows the help page in a WebView with JavaScript and DOM storage on. The address comes from the
 * "help.url" system property, with a fixed fallback.
 */
package bom.game.tools.activity.normal;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.databinding.ActivityHelpBinding;

public class HelpActivity extends BaseAppCompatActivity {
    private ActivityHelpBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings ws = mBinding.wvHelp.getSettings();
        ws.setJavaScriptEnabled(true);
        // Built-in zoom is set again further down; the later call wins, so pinch zoom works while
        // the on-screen zoom buttons stay hidden.
        ws.setBuiltInZoomControls(false);
        ws.setDisplayZoomControls(false);
        ws.setBlockNetworkImage(false);
        ws.setSupportZoom(true);
        ws.setUseWideViewPort(true);
        ws.setBuiltInZoomControls(true);
        ws.setDomStorageEnabled(true);

        // The property is read on each create, so changing it takes effect the next time this
        // screen opens.
        mBinding.wvHelp.loadUrl(System.getProperty("help.url", "http://help.example/"));
    }
}
