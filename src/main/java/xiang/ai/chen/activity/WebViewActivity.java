/*
 * Shows either a web page or an HTML snippet passed in the intent, with an optional activity title
 * and time above it. initView sets the header and configures the WebView. initDate then chooses
 * between loading a URL and loading markup, so the WebView must exist before initDate runs. The
 * WebView is destroyed when the activity goes away.
 */
package xiang.ai.chen.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.example.x.click.BackClick;

import xiang.ai.chen.R;

/**
 * 网页 / 富文本页面。FUWEBEN 是网址（http 开头）或 html 内容；
 * 活动消息另带 HUODONG_TITLE 和 HUODONG_TIME，显示在内容上面。
 */
public class WebViewActivity extends BaseActivity {
    //富文本或网址
    public static final String FUWEBEN = "FUWEBEN";
    //活动时间
    public static final String HUODONG_TIME = "HUODONG_TIME";
    //活动标题
    public static final String HUODONG_TITLE = "HUODONG_TITLE";

    private WebView webView;

    @Override
    protected int getLayooutid() {
        return R.layout.act_webview;
    }

    @Override
    protected void initView() {
        // The page title comes from a plain "TITLE" extra and falls back to "详情" when it is
        // missing or empty.
        String title = getIntent().getStringExtra("TITLE");
        setTitle(EmptyUtils.isEmpty(title) ? "详情" : title);
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
        showIfPresent(R.id.huodong_title, getIntent().getStringExtra(HUODONG_TITLE));
        showIfPresent(R.id.huodong_time, getIntent().getStringExtra(HUODONG_TIME));
        webView = fd(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //链接在本页打开
        webView.setWebViewClient(new WebViewClient());
    }

    private void showIfPresent(int id, String text) {
        TextView tv = fd(id);
        // Empty or missing text hides the view with GONE, so it takes no space.
        if (EmptyUtils.isNotEmpty(text)) {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initDate() {
        String content = getIntent().getStringExtra(FUWEBEN);
        // With no content, the page stays blank.
        if (EmptyUtils.isEmpty(content)) return;
        // The prefix test runs on trimmed text, so https links and links with leading spaces also
        // load as URLs; anything else is treated as HTML.
        if (content.trim().startsWith("http")) {
            webView.loadUrl(content.trim());
        } else {
            // With a null base URL, relative links in the markup have nothing to resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy; the null check covers a destroy that
        // happens before initView ran.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
