/*
 * Info screen that shows the app's version name and closes when the back image is tapped.
 */
package com.gh.actity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class LearnMoreActivity extends BaseActivity {
	private TextView version_tv;
	private ImageView img_back;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.learn_more);

		img_back = (ImageView) findViewById(R.id.learn_more_back);
		img_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		version_tv = (TextView) findViewById(R.id.txt_version2);
		version_tv.setText(getVersion());

	}

	/**
	 * Looks up this package's versionName through PackageManager; if the lookup throws, it returns
	 * the fixed text "找不到版本号" instead.
	 */
	public String getVersion() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "找不到版本号";
		}
	}
}
