/*
 * Adapts Favourite items to a list view using the shared video row layout. The constructor creates
 * the static list and configures the image loader. getView fills each row from a Favourite,
 * formats the creation time through PublicUtils.getDateStr, and loads the thumbnail
 * asynchronously. Entries are added from outside through the public static list, since the adapter
 * has no methods of its own for that.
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
import com.gh.models.Favourite;
import com.gh.utils.PublicUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class MyFavouriteAdapter extends BaseAdapter {
	public final class ViewHolder {
		public TextView f_title, f_info, f_ctime, f_id, f_view;
		public ImageView f_img;
	}

	private Context mc;
	/**
	 * Static, so it is shared across instances and replaced whenever a new adapter is constructed.
	 */
	public static ArrayList<Favourite> list;

	// ImageLoader视频列表的图片缓存
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public MyFavouriteAdapter(Context c) {
		list = new ArrayList<Favourite>();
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
		// Initializes the ImageLoader singleton with defaults so getView can request thumbnails.
		imageLoader.init(ImageLoaderConfiguration.createDefault(mc));
	}

	@Override
	public int getCount() {
		// Gives zero rows for a null or empty list.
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
		// The row id equals the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The first time a row is needed, it is inflated and its views cached in a holder. Later
		// calls reuse the row and read the holder from its tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = View.inflate(mc, R.layout.selected_listview_item,
					null);

			holder.f_img = (ImageView) convertView
					.findViewById(R.id.video_image);
			holder.f_title = (TextView) convertView
					.findViewById(R.id.title_txt);
			holder.f_info = (TextView) convertView.findViewById(R.id.info_txt);
			holder.f_ctime = (TextView) convertView
					.findViewById(R.id.ctime_txt2);
			holder.f_id = (TextView) convertView.findViewById(R.id.id_txt);
			holder.f_view = (TextView) convertView
					.findViewById(R.id.watchcount_txt);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Favourite fv = list.get(position);
		String pic = fv.getPic();
		String title = fv.getTitle();
		String info = fv.getInfo();
		// The model's ctime passes through PublicUtils.getDateStr before reaching the text view.
		String ctime = PublicUtils.getDateStr(fv.getCtime());
		// The id is passed as text, so setText does not take it for a resource id.
		String id = String.valueOf(fv.getId());
		String view = fv.getView();

		holder.f_title.setText(title);
		holder.f_info.setText(info);
		holder.f_ctime.setText(ctime);
		holder.f_id.setText(id);
		holder.f_view.setText(view);

		// Loads the picture in the background, caching it in memory and on disk, with the
		// placeholder in the meantime.
		imageLoader.displayImage(pic, holder.f_img, options);

		return convertView;
	}
}
