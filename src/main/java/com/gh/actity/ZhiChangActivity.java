/*
 * Hosts an in-app browser page with back, forward, stop, refresh and exit buttons. onCreate
 * requests the progress feature, inflates the layout, wires the buttons, then configures the
 * WebView and loads the start page. A WebChromeClient keeps the progress bar and the enabled state
 * of back and forward in step with loading. MyWebViewClient keeps links on the start host inside
 * the WebView and passes every other link to an external app.
 */
package com.gh.actity;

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

public class ZhiChangActivity extends BaseActivity implements View.OnClickListener {

	private WebView wv;
	private ImageButton btn_back;
	private ImageButton btn_go;
	private ImageButton btn_stop;
	private ImageButton btn_refresh;
	private ImageButton btn_exit;
	private ProgressBar pb;
	final Activity context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView; the framework throws if it is called
		// after content has been added.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);

		setContentView(R.layout.more_webview);

		initViewControls();
		getWebContent();
	}

	/**
	 * Looks up the views and registers this activity as the one click listener for all five
	 * buttons; onClick tells them apart by view id.
	 */
	private void initViewControls() {
		pb = (ProgressBar) findViewById(R.id.webview_progress);
		wv = (WebView) findViewById(R.id.webview);
		btn_exit = (ImageButton) findViewById(R.id.browser_exit);
		btn_back = (ImageButton) findViewById(R.id.browser_back);
		btn_go = (ImageButton) findViewById(R.id.browser_forword);
		btn_refresh = (ImageButton) findViewById(R.id.browser_refresh);
		btn_stop = (ImageButton) findViewById(R.id.browser_cancel);

		// 注册事件
		btn_exit.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_go.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
		btn_stop.setOnClickListener(this);
	}

	private void getWebContent() {
		// 本地WebView开发集合
		wv.setInitialScale(39);
		wv.setDuplicateParentStateEnabled(true);
		WebSettings webSettings = wv.getSettings();
		// JavaScript is enabled so scripted pages work; wide viewport together with overview mode
		// scales the page to the screen width.
		webSettings.setJavaScriptEnabled(true);
		// 设置自适应屏幕，两者合用
		webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
		wv.setVerticalScrollBarEnabled(true);

		// 支持缩放，默认为true。
		webSettings.setSupportZoom(true);
		// 设置内置的缩放控件。若为false，则该WebView不可缩放
		webSettings.setBuiltInZoomControls(true);
		// 设置自适应屏幕，两者合用
		webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		// Lets the WebView open file URLs as well as web addresses.
		webSettings.setAllowFileAccess(true); // 设置可以访问文件

		// 给WebView设置chromeClient
		wv.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// newProgress的取值为0到100
				pb.setMax(100);
				pb.setProgress(newProgress);
				// Progress runs from 0 to 100: at 40 the bar is visible and 40 of 100 full; at 100
				// the bar and stop button are hidden and refresh shows again, undoing the swap
				// made when refresh is tapped.
				if (newProgress == 100) {
					pb.setVisibility(View.GONE);
					btn_stop.setVisibility(View.GONE);
					btn_refresh.setVisibility(View.VISIBLE);
				} else {
					pb.setVisibility(View.VISIBLE);
				}

				// Back and forward are checked again on every progress tick, because history only
				// changes as pages load.
				if (view.canGoBack()) {
					btn_back.setEnabled(true);
				} else
					btn_back.setEnabled(false);

				if (view.canGoForward()) {
					btn_go.setEnabled(true);
				} else
					btn_go.setEnabled(false);
			}
		});

		// 设置WebViewClient
		wv.setWebViewClient(new MyWebViewClient());
		wv.loadUrl("http://www.wyzc.com");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key walks the page history first; only when there is none does it fall
		// through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
			wv.goBack(); // goBack()表示返回WebView的上一页
			return true;
		} else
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
			if (wv.canGoForward())
				wv.goForward();
			break;
		case R.id.browser_refresh:
			// Refresh swaps itself for the stop button; the progress callback swaps them back once
			// loading reaches 100.
			wv.reload();
			btn_stop.setVisibility(View.VISIBLE);
			btn_refresh.setVisibility(View.GONE);
			break;
		case R.id.browser_cancel:
			wv.stopLoading();
			break;
		}

	}

	// Provide a WebViewClient instance.
	// 设置WebViewClient类
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A link whose host equals the start page's host returns false, so the WebView loads
			// it itself. Any other URL goes to an external viewer through ACTION_VIEW, including
			// one where getHost returns null.
			String host = Uri.parse(url).getHost();
			if ("www.wyzc.com".equals(host))
				return false;
			else {
				System.out.println("地址：" + url);
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url)); // 浏览网页
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				// True is returned even when no app could take the intent, so the WebView never
				// loads a foreign URL; the failure is only printed.
				return true;
			}

		}
	}
}
