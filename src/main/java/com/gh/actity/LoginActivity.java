/*
 * Login form that sends the credentials through LoginDao and stores the returned session in
 * PublicUtils. The click listener checks for empty fields, then calls log_in with this activity as
 * listenerLogin, and the outcome arrives through loginSuccess or loginError. On success the
 * session is saved, the activity finishes and a "com.gh.loginSuccess" broadcast is sent, which
 * other screens such as the favourites list use to reload. The receiver registered in InitView is
 * unregistered in onDestroy.
 */
package com.gh.actity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gh.db.LoginDao;
import com.gh.implement.LoginCompleteListener;
import com.gh.utils.PublicUtils;
import com.gh.widget.MyPublicDialog;

/**
 * 登陆界面
 * 
 */
public class LoginActivity extends BaseActivity implements LoginCompleteListener, CompoundButton.OnCheckedChangeListener {
	private EditText et_username;
	private EditText et_password;
	private Button login_btn;
	private CheckBox remeber_cb;
	private LoginDao loginDao;
	private PublicUtils pu;
	private String username;
	private String password;

	private MyLoginBroadCastReceiver myLoginBroadCastReceiver;

	private Dialog dl;
	private TextView txt_toregist; // 注册

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_login);

		InitView();
	}

	private void InitView() {
		// Unlike the tab screens, this dialog uses the activity itself as its context.
		dl = MyPublicDialog.createLoadingDialog(this, "正在努力加载...");
		et_username = (EditText) this.findViewById(R.id.et_username);
		et_password = (EditText) this.findViewById(R.id.et_password);

		login_btn = (Button) findViewById(R.id.login_btn);
		login_btn.setOnClickListener(new MyOnClickListener());

		remeber_cb = (CheckBox) findViewById(R.id.remeber_ckb);
		remeber_cb.setOnCheckedChangeListener(this);

		txt_toregist = (TextView) findViewById(R.id.txt_toregist);
		txt_toregist.setOnClickListener(new MyRegistClickListener());
		
		loginDao = new LoginDao();
		// Must be set before log_in is called so the result reaches this activity.
		loginDao.listenerLogin = this;
		pu = new PublicUtils(this);

		myLoginBroadCastReceiver = new MyLoginBroadCastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.gh.loginSuccess");
		this.registerReceiver(myLoginBroadCastReceiver, filter);
	}

	@Override
	public void loginSuccess() {
		pu.setIs_login(1);
		// LoginDao.list is read by position: 0 is the numeric uid, 1 the token, 2 the token
		// secret, 3 the display name, 4 the avatar. A non-numeric uid makes parseInt throw
		// NumberFormatException.
		pu.setUid(Integer.parseInt(LoginDao.list.get(0)));
		pu.setOauth_token(LoginDao.list.get(1));
		pu.setOauth_token_secret(LoginDao.list.get(2));
		pu.setUname(LoginDao.list.get(3));
		pu.setUface(LoginDao.list.get(4));
		// The username and password saved here are the ones captured when the button was clicked.
		pu.setUserName(username);
		pu.setPassword(password);

		finish();
		
		// Broadcast only after every PublicUtils field is written, so receivers read the new uid
		// and tokens.
		Intent intent=new Intent("com.gh.loginSuccess");
		sendBroadcast(intent);
	}

	@Override
	public void loginError(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		// Only the error path cancels the dialog; after a success it is closed in onDestroy.
		dl.cancel();
	}

	@Override
	protected void onDestroy() {
		// Closes the loading dialog that loginSuccess leaves open when it finishes the activity.
		dl.cancel();
		this.unregisterReceiver(myLoginBroadCastReceiver);
		super.onDestroy();
	}

	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			username = et_username.getText().toString();
			password = et_password.getText().toString();
			// 判断用户名密码是否为空
			if (username.equals("") || password.equals("")) {
				// An empty username or password shows a toast and sends no request.
				Toast.makeText(getApplicationContext(), "用户名或密码不能为空!", Toast.LENGTH_LONG).show();
			} else {
				// The dialog stays up until loginError or the activity's destruction after
				// loginSuccess.
				loginDao.log_in(username,password);
				dl.show();
			}
			// 打开或隐藏软键盘
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard from the focused view's window, then requests it on the login
			// button.
			inputMethodManager.hideSoftInputFromWindow(LoginActivity.this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			inputMethodManager.showSoftInput(login_btn, InputMethodManager.SHOW_FORCED);
		}
	}

	/*
	 * 注册
	 */
	private class MyRegistClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Opening registration also finishes this screen, so Back from registration does not
			// return here.
			Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
			startActivity(intent);
			LoginActivity.this.finish();
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The remember-me choice is saved each time the box is toggled, not at login.
		pu.setIsCheck(isChecked);

	}

	public class MyLoginBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

		}

	}
}
