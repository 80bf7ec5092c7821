/*
 * Adapts History items to a list view using the same row layout as the video lists. The
 * constructor creates the static list and prepares the image loader. getView binds each item,
 * formats its creation time with PublicUtils.getDateStr, and loads the thumbnail asynchronously.
 * There is no add method, so outside code fills the public static list directly and then refreshes
 * the view.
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
import com.gh.models.History;
import com.gh.utils.PublicUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class HistoryListAdapter extends BaseAdapter {

	public final class ViewHolder {
		public TextView h_title, h_info, h_ctime, h_id, h_view;
		public ImageView h_img;
	}

	private Context mc;
	/**
	 * Static and reassigned by each constructor, so a new adapter discards entries that earlier
	 * code added.
	 */
	public static ArrayList<History> list;

	// ImageLoader视频列表的图片缓存
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public HistoryListAdapter(Context c) {
		list = new ArrayList<History>();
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
		// Initialize ImageLoader with configuration. 使用ImageLoader缓存展示图片工具
		imageLoader.init(ImageLoaderConfiguration.createDefault(mc));
	}

	@Override
	public int getCount() {
		// Returns zero when the list is null or empty.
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
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new row is inflated and searched for its views; recycled rows get the holder back
		// from their tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = View.inflate(mc, R.layout.selected_listview_item,
					null);

			holder.h_img = (ImageView) convertView
					.findViewById(R.id.video_image);
			holder.h_title = (TextView) convertView
					.findViewById(R.id.title_txt);
			holder.h_info = (TextView) convertView.findViewById(R.id.info_txt);
			holder.h_ctime = (TextView) convertView
					.findViewById(R.id.ctime_txt2);
			holder.h_id = (TextView) convertView.findViewById(R.id.id_txt);
			holder.h_view = (TextView) convertView
					.findViewById(R.id.watchcount_txt);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		History ht = list.get(position);
		String pic = ht.getPic();
		String title = ht.getTitle();
		String info = ht.getInfo();
		// The stored creation time is converted by PublicUtils.getDateStr before it is shown.
		String ctime = PublicUtils.getDateStr(ht.getCtime());
		// The id is passed as text, so setText does not take it for a resource id.
		String id = String.valueOf(ht.getId());
		String view = ht.getView();

		holder.h_title.setText(title);
		holder.h_info.setText(info);
		holder.h_ctime.setText(ctime);
		holder.h_id.setText(id);
		holder.h_view.setText(view);

		// The thumbnail loads asynchronously, with the placeholder shown while loading, for an
		// empty URI, or on failure.
		imageLoader.displayImage(pic, holder.h_img, options);

		return convertView;
	}
}
