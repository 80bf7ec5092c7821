package com.gh.actity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.gh.db.AdvertiseDao;
import com.gh.db.CategoryContentImpl;
import com.gh.db.CategoryDaoImpl;
import com.gh.db.HotVideoDao;
import com.gh.utils.PublicUtils;

/**
 * Tab page with links to three other screens and a button that clears the locally cached tables.
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener {

	private Context context; // 上下文


	private ImageButton zhichang_btn;
	private ImageButton news_btn;
	private ImageButton understand_btn;
	private ImageButton clearCache_btn;//清除缓存
	
	/** 清理缓存 */
	private AdvertiseDao advDao;
	private HotVideoDao hotDao;
	private CategoryDaoImpl categoryDao;
	private CategoryContentImpl categoryContentDao;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		initViewControl();
	}

	/**
	 * 初始化控件
	 */
	private void initViewControl() {

		context = this;
		
		zhichang_btn = (ImageButton) findViewById(R.id.btn_zhichang);
		news_btn = (ImageButton) findViewById(R.id.btn_news);
		understand_btn=(ImageButton) findViewById(R.id.btn_understand);
		clearCache_btn = (ImageButton) findViewById(R.id.btn_cache);
		
		zhichang_btn.setOnClickListener(this);
		news_btn.setOnClickListener(this);
		understand_btn.setOnClickListener(this);
		clearCache_btn.setOnClickListener(this);

		// The four DAOs are opened once here and reused by every cache-clear click, so onClick
		// expects them to be open already. onDestroy closes them.
		advDao = new AdvertiseDao(this);
		advDao.open();
		hotDao = new HotVideoDao(this);
		hotDao.open();
		categoryDao = new CategoryDaoImpl(this);
		categoryDao.open();
		categoryContentDao = new CategoryContentImpl(this);
		categoryContentDao.open();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_zhichang:
			intent = new Intent(context, ZhiChangActivity.class);
			context.startActivity(intent);
			break;
		case R.id.btn_news:
			intent = new Intent(context, UplookNewsActivity.class);
			context.startActivity(intent);
			break;
			
		case R.id.btn_understand:
			intent = new Intent(context, LearnMoreActivity.class);
			context.startActivity(intent);
			break;
		case R.id.btn_cache:
			// There is no cache only when all four tables are empty. The two channel DAOs answer
			// isTableEmpty() with true when their table holds rows.
			if (advDao.isTableEmpty() && hotDao.isTableEmpty() && !categoryDao.isTableEmpty()
					&& !categoryContentDao.isTableEmpty()) {
				Toast.makeText(context, "当前没有缓存", Toast.LENGTH_SHORT).show();
			} else {
				advDao.deleteAdv();
				hotDao.deleteHotVideo();
				categoryDao.deleteCache();
				categoryContentDao.deleteCache();
				Toast.makeText(context, "缓存清理完成", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		advDao.close();
		hotDao.close();
		categoryDao.close();
		categoryContentDao.close();
	}

	/**
	 * 退出的处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back calls PublicUtils.Quit instead of finishing this tab. Other keys keep their default
		// handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			PublicUtils.Quit( this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
