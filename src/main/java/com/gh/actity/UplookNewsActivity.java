/*
 * Shows a mobile news site in a WebView with a small browser toolbar: back, forward, refresh, stop
 * and exit. The progress callback keeps the toolbar in step with loading. It enables back and
 * forward from the view's history and swaps stop for refresh when a load finishes. Links on the
 * start site's host load in place; any other link is handed to an external app.
 */
package com.gh.actity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

public class UplookNewsActivity extends BaseActivity implements View.OnClickListener {

	private ProgressBar pb;

	private WebView wv;

	private ImageButton btn_exit;
	private ImageButton btn_back;
	
	private ImageButton btn_go;
	private ImageButton btn_refresh;
	private ImageButton btn_stop;

	/**
	 * Held so the listener code can finish the activity without qualifying this.
	 */
	final Activity context = this;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, hence this order.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.more_webview);

		// 初始化控件
		initViewControls();
		// 获取数据
		getWebContent();
	}

	private void initViewControls() {
		pb = (ProgressBar) findViewById(R.id.webview_progress);
		wv = (WebView) findViewById(R.id.webview);

		btn_exit = (ImageButton) findViewById(R.id.browser_exit);
		btn_back = (ImageButton) findViewById(R.id.browser_back);
		btn_go = (ImageButton) findViewById(R.id.browser_forword);
		btn_refresh = (ImageButton) findViewById(R.id.browser_refresh);
		btn_stop = (ImageButton) findViewById(R.id.browser_cancel);

		btn_exit.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_go.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
		btn_stop.setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	private void getWebContent() {
		// The initial scale is given in percent; the wide view port and overview mode settings
		// below also shape the first layout.
		wv.setInitialScale(39);

		wv.setDuplicateParentStateEnabled(true);

		// 使得网页支持JavaScript
		WebSettings webSettings = wv.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// 设置支持广视图
		webSettings.setUseWideViewPort(true);
		// 可选
		wv.setVerticalScrollBarEnabled(true);

		// 支持缩放
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// 可选
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setAllowFileAccess(true);

		wv.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {

				// Progress runs from 0 to 100. At 100 the bar and stop button hide and refresh
				// comes back, which undoes the swap made by a refresh click.
				pb.setMax(100);
				pb.setProgress(progress);
				if (progress == 100) {
					pb.setVisibility(View.GONE);
					btn_stop.setVisibility(View.GONE);
					btn_refresh.setVisibility(View.VISIBLE);
				} else {
					pb.setVisibility(View.VISIBLE);
				}

				// Checked again on every progress update, so the buttons follow the history after
				// each navigation.
				if (view.canGoBack()) {
					btn_back.setEnabled(true);
				} else {
					btn_back.setEnabled(false);
				}

				if (view.canGoForward()) {
					btn_go.setEnabled(true);
				} else {
					btn_go.setEnabled(false);
				}

			}
		});
		wv.setWebViewClient(new MyWebViewClient());

		wv.loadUrl("http://m.video-news.example/");
	}

	private class MyWebViewClient extends WebViewClient {
		@SuppressLint("NewApi")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// 站内链接留在本页面，其他链接交给外部浏览器
			if ("m.video-news.example".equals(Uri.parse(url).getHost())) {
				// Returning false lets the WebView load a link on the same host itself.
				return false;
			}
			System.out.println("地址：" + url);
			// Any other host, or a URL with no host, goes out through an ACTION_VIEW intent.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			// True even when no app took the link, so the WebView never loads it and the tap has
			// no visible effect.
			return true;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back walks the page history first; only on the first page does the default handling
		// finish the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
			wv.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.browser_exit:
			context.finish();
			break;
		case R.id.browser_back:
			if (wv.canGoBack()) {
				wv.goBack();
			}
			break;
		case R.id.browser_forword:
			if (wv.canGoForward()) {
				wv.goForward();
			}
			break;
		case R.id.browser_refresh:
			wv.reload();
			// Stop replaces refresh until onProgressChanged reports 100.
			btn_stop.setVisibility(View.VISIBLE);
			btn_refresh.setVisibility(View.GONE);
			break;
		case R.id.browser_cancel:
			// The buttons are left as they are; the swap back waits for the progress callback.
			wv.stopLoading();

			break;
		default:
			break;
		}
	}

}
