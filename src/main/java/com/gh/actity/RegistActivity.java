/*
 * Collects the registration fields, checks them locally and sends them through RegisteDao. This
 * activity is the listener for both RegisteDao and LoginDao, so a successful registration leads
 * straight into a login with the credentials that come back. A successful login copies the session
 * values from LoginDao.list into PublicUtils, finishes the screen and broadcasts
 * "com.gh.loginSuccess". The loading dialog is shown when the request goes out and is cancelled on
 * either error callback or when the activity is destroyed.
 */
package com.gh.actity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gh.db.LoginDao;
import com.gh.db.RegisteDao;
import com.gh.implement.LoginCompleteListener;
import com.gh.implement.RegisteCompleteListener;
import com.gh.utils.PublicUtils;
import com.gh.widget.MyPublicDialog;

public class RegistActivity extends BaseActivity implements
		RegisteCompleteListener, LoginCompleteListener {

	/**
	 * Copied from the inputs on each click; loginSuccess later stores this username and password,
	 * not the arguments the callbacks receive.
	 */
	private String username;
	private String password;
	private String repassword;
	private String websitename;

	private EditText mail_et;
	private EditText password_et;
	private EditText repassword_et;
	private EditText websiteName_et;
	private Button commitBtn;    //注册按钮
	
	private PublicUtils pu;
	
	private LoginDao loginDao;
	private RegisteDao registeDao;
	private Dialog dl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		InitView();
	}


	private void InitView() {
		pu= new PublicUtils(this);
		
		dl=MyPublicDialog.createLoadingDialog(this, "正在努力加载...");
		mail_et = (EditText) findViewById(R.id.et_username_regist);
		password_et = (EditText) findViewById(R.id.et_password_regist);
		repassword_et = (EditText) findViewById(R.id.et_qd_password_regist);
		websiteName_et = (EditText) findViewById(R.id.et_website_name_regist);
		
		commitBtn = (Button) findViewById(R.id.regist_btn);
		commitBtn.setOnClickListener(new MyOnClickListener());
		
		
		registeDao = new RegisteDao();
		// The listeners are set before any request is sent, so both callbacks reach this activity.
		registeDao.listenerRegiste = this;
		loginDao = new LoginDao();
		loginDao.listenerLogin = this;
		
		
	}

	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			username = mail_et.getText().toString();
			password = password_et.getText().toString();
			repassword = repassword_et.getText().toString();
			websitename = websiteName_et.getText().toString();
			// Only the exact empty string is rejected, so a field holding just spaces counts as
			// filled.
			if (username.equals("") || password.equals("")
					|| repassword.equals("") || websitename.equals("")) {
				Toast.makeText(getApplicationContext(), "请填写完整的信息",
						Toast.LENGTH_SHORT).show();
			} else {
				if (!repassword.equals(password)) {
					Toast.makeText(getApplicationContext(), "两次输入的密码不一致",
							Toast.LENGTH_SHORT).show();
				} else {
				
					// The confirmation was checked just above, so both password arguments are
					// equal here.
					registeDao.registe(username, password, repassword,
							websitename);
					dl.show();
				}
			}

			// The keyboard handling runs on every click, including one that fails validation.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			imm.showSoftInput(commitBtn, InputMethodManager.SHOW_FORCED);
		}

	}

	@Override
	public void registeSuccess(String username, String password) {

		// Login uses the credentials handed back by the registration callback; the loading dialog
		// stays up until loginError or onDestroy.
		loginDao.log_in(username, password);
		Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void registeError(String msg) {
	
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		dl.cancel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dl.cancel();

	}

	@Override
	public void loginSuccess() {

		pu.setIs_login(1);
		// LoginDao.list is read by position: 0 is the uid parsed as an int, then token, token
		// secret, display name and face, so it must hold at least five entries.
		pu.setUid(Integer.parseInt(LoginDao.list.get(0)));
		pu.setOauth_token(LoginDao.list.get(1));
		pu.setOauth_token_secret(LoginDao.list.get(2));
		pu.setUname(LoginDao.list.get(3));
		pu.setUface(LoginDao.list.get(4));
		pu.setUserName(username);
		pu.setPassword(password);
		
		// finish comes before the broadcast, and onDestroy then cancels the loading dialog.
		finish();
		
		Intent intent = new Intent(
				"com.gh.loginSuccess");
		sendBroadcast(intent);
		
	}

	@Override
	public void loginError(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		dl.cancel();
		
	}

}
