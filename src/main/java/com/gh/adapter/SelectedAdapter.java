/*
 * Adapts HotVideo items to a list view, one row per video with a thumbnail, title, info, formatted
 * creation time, id and view count. The constructor builds the static list and the image options
 * and initializes the loader. getView recycles rows through a ViewHolder and binds the item at the
 * given position. Items enter only through the public static list.
 */
package com.gh.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gh.actity.R;
import com.gh.models.HotVideo;
import com.gh.utils.PublicUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class SelectedAdapter extends BaseAdapter {

	public final class ViewHolder {
		public TextView title, info, ctime, id, view;
		public ImageView img;
	}

	private Context mc;
	/**
	 * Shared by all instances because it is static; each constructor call starts it over empty.
	 */
	public static ArrayList<HotVideo> list;

	// ImageLoad
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public SelectedAdapter(Context c) {
		list = new ArrayList<HotVideo>();
		mc = c;

		// 图片导入配置定义
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.moren_bg) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.moren_bg) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.moren_bg) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory() // 设置下载的图片是否缓存在内存中
				.cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.build(); // 构建完成

		imageLoader = ImageLoader.getInstance();
		// The loader has to be initialized before the first displayImage call in getView.
		imageLoader.init(ImageLoaderConfiguration.createDefault(mc));
	}

	@Override
	public int getCount() {
		// Returns zero for a missing or empty list.
		if (list != null && list.size() > 0) {
			return list.size();
		}

		return 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Inflation and view lookup happen only for new rows; recycled ones reuse the holder saved
		// as their tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = View.inflate(mc, R.layout.selected_listview_item, null);

			holder.img = (ImageView) convertView.findViewById(R.id.video_image);
			holder.title = (TextView) convertView.findViewById(R.id.title_txt);
			holder.info = (TextView) convertView.findViewById(R.id.info_txt);
			holder.ctime = (TextView) convertView.findViewById(R.id.ctime_txt2);
			holder.id = (TextView) convertView.findViewById(R.id.id_txt);
			holder.view = (TextView) convertView.findViewById(R.id.watchcount_txt);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HotVideo hv = list.get(position);

		String pic = hv.getPic();
		String title = hv.getTitle();
		String info = hv.getInfo();
		// Unlike the channel adapter, the creation time is formatted by PublicUtils.getDateStr
		// rather than shown as stored.
		String ctime = PublicUtils.getDateStr(hv.getCtime());

		// The id is passed as text, so setText does not take it for a resource id.
		String id = String.valueOf(hv.getId());
		String view = hv.getView();

		holder.title.setText(title);
		holder.info.setText(info);
		holder.ctime.setText(ctime);
		holder.id.setText(id);
		holder.view.setText(view);// 可自行设置
		// The image request runs asynchronously, so a reused row shows the placeholder until its
		// own picture loads.
		imageLoader.displayImage(pic, holder.img, options);

		return convertView;
	}
}
