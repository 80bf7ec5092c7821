package com.gh.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.gh.actity.R;

/** 公用的加载对话框 */
public class MyPublicDialog {

	public static Dialog createLoadingDialog(Context context, String msg) {
		View v = View.inflate(context, R.layout.loading_dialog, null);
		ImageView img = (ImageView) v.findViewById(R.id.img);
		img.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading));
		((TextView) v.findViewById(R.id.tipTextView)).setText(msg);
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setContentView(v);
		return loadingDialog;
	}
}
