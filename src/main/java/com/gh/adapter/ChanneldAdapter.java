/*
 * Feeds a list view with channel videos, one row each showing a thumbnail, title, info, creation
 * time, id and view count. Items are appended with addItem and removed with clearList. getView
 * binds the item at a position and reuses recycled rows through a ViewHolder kept in the row's
 * tag. Thumbnails load through Universal Image Loader, with one placeholder drawable for loading,
 * empty and failed images.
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
import com.gh.models.ChannelVideoList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ChanneldAdapter extends BaseAdapter {

	public final class ViewHolder {
		public TextView title, info, ctime, id, view;
		public ImageView img;
	}

	private Context mc;
	/**
	 * Static, so every instance shares one list, and each new adapter's constructor replaces it;
	 * addItem and clearList act on that shared list.
	 */
	public static List<ChannelVideoList> list;
	// ImageLoad
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public ChanneldAdapter(Context c) {
		list = new ArrayList<ChannelVideoList>();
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
		// Sets up the global loader with default settings before any row asks it for an image.
		imageLoader.init(ImageLoaderConfiguration.createDefault(mc));
	}

	public void addItem(ChannelVideoList mvideo) {
		list.add(mvideo);
	}

	public void clearList() {
		list.clear();
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows, so the view shows nothing instead of failing.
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
		// The row id is just the position, so ids shift when items are added or cleared.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A new row is inflated and its views looked up only once; the holder is stored as the tag
		// so recycled rows skip findViewById.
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

		ChannelVideoList video_list = list.get(position);
		String pic = video_list.getPic();
		String title = video_list.getTitle();
		String info = video_list.getInfo();
		// The creation time is shown as the model's raw string, while the other adapters format it
		// through PublicUtils.getDateStr.
		String ctime = video_list.getCtime();

		// The id is passed as text, so setText does not take it for a resource id.
		String id = String.valueOf(video_list.getId());
		String view = video_list.getView();

		holder.title.setText(title);
		holder.info.setText(info);
		holder.ctime.setText(ctime);
		holder.id.setText(id);
		holder.view.setText(view);// 可自行设置
		// Called after the texts are set; a recycled row shows the placeholder until its own
		// picture arrives, not the previous row's image.
		imageLoader.displayImage(pic, holder.img, options);

		return convertView;
	}
}
