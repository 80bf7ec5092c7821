/*
 * Binds each entry of the shared VideoList list to a row showing its 1-based position, title,
 * source and sid, and attaches play and download handlers to the row. A play click picks a
 * VideoViewPlayer flag from the sid and host, or shows a dialog when the parsed CPU value is 6 or
 * less. A download click looks up two possible keys in OfflineVideoDao. It then either starts
 * VideoDownloadService or shows a toast, gated by the service's static isDownloading flag.
 */
package com.gh.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gh.actity.R;
import com.gh.actity.VideoListActivity;
import com.gh.actity.VideoViewPlayer;
import com.gh.db.OfflineVideoDao;
import com.gh.models.VideoList;
import com.gh.service.VideoDownloadService;
import com.gh.utils.Constants;
import com.gh.utils.PublicUtils;

import java.util.ArrayList;

/**频道中列表listView的Adapter*/
public class VideoListAdapter extends BaseAdapter {

	/**
	 * Static, so every adapter instance reads the same list. The constructor assigns a new empty
	 * list, so the rows come from whichever list was assigned last.
	 */
	public static ArrayList<VideoList> list;
	private VideoListActivity mActivity;
	private PublicUtils pu;
	private OfflineVideoDao videoDao;
	
	public VideoListAdapter(VideoListActivity activity) {
		list = new ArrayList<VideoList>();
		pu = new PublicUtils(activity);
		mActivity = activity;
		videoDao = new OfflineVideoDao(mActivity);
	}

	@Override
	public int getCount() {
		// Returns list.size() in both branches, so an empty list gives zero rows.
		if(list.size() > 0){
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position and getItemId returns 0, so adapter lookups yield no
		// item; getView reads list directly by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and caches the six child views only for a new row; recycled rows take the
		// holder back from the tag, so the tag must always hold a ViewHolder.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.videolist_listview_item, null);
			holder.pos = (TextView) convertView.findViewById(R.id.position_txt);
			holder.video_title = (TextView) convertView.findViewById(R.id.list_name_txt);
			holder.download_btn = (ImageView) convertView.findViewById(R.id.download_list_btn);
			holder.play_btn = (ImageView) convertView.findViewById(R.id.play_list_btn);
			holder.video_source = (TextView) convertView.findViewById(R.id.source_txt);
			holder.sid = (TextView) convertView.findViewById(R.id.sid_txt);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		VideoList vl = list.get(position);
		final String title = vl.getTitle();
		final String source = vl.getSource();//播放源
		final String sid = vl.getSid();
		// The shown number is one more than the index, so position 0 displays "1".
		String pos = (position + 1) + "";
		final String host = vl.getHost();//视频来源
		System.out.println("sid="+sid+",host="+host+",source="+source);
		final int id = vl.getId();
		
		holder.pos.setText(pos);
		holder.video_title.setText(title);
		holder.video_source.setText(source);
		holder.sid.setText(sid);
		
		holder.play_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity , VideoViewPlayer.class);
				// Integer.parseInt throws NumberFormatException if getCpuInfo returns text that is
				// not a decimal integer; only values above 6 allow playback.
				int cpuArchitecture = Integer.parseInt(pu.getCpuInfo());
				if(cpuArchitecture > 6){
					// Three launch paths: sid "nosid" sends flag "selected" with the id, host
					// "youku.com" sends flag "youku" with the id, and any other case sends flag
					// "channel" without an id.
					if(sid.equals("nosid")){
						intent.putExtra("flag", "selected");
						intent.putExtra("video_url", source);
						intent.putExtra("sid", sid);
						intent.putExtra("host", host);
						intent.putExtra("id", id+"");
						mActivity.startActivity(intent);
					}else{
						if(host.equals("youku.com")){
							intent.putExtra("flag", "youku");
							intent.putExtra("video_url", source);
							intent.putExtra("sid", sid);
							intent.putExtra("host", host);
							intent.putExtra("id", id+"");
							mActivity.startActivity(intent);
							return;
						}
						//否则通过键值对传送通道信息通过频道跳转到videoview中播放
						intent.putExtra("flag", "channel");
						intent.putExtra("video_url", source);
						intent.putExtra("sid", sid);
						intent.putExtra("host", host);
						mActivity.startActivity(intent);
					}
				}else{
					new AlertDialog.Builder(mActivity).setTitle("您的手机暂时不支持播放！")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
				}
			}
		});
		
		holder.download_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("是否可以下载的标记，当为false可以下载："+VideoDownloadService.isDownloading);
				//选择下载之前，判断下载列表中是否已经存在这个下载任务
				String m3u8Url = "http://127.0.0.1:12345"+Constants.SDPATH+"uplookVideo/"+sid+"/movie.m3u8";
				// Both keys are built before the gate so either can be checked against the
				// database. For example, sid "abc" gives a key ending in
				// "uplookVideo/abc/movie.m3u8", and title "t" gives one ending in
				// "uplookVideo/t/t.mp4".
				String mp4Url = Constants.SDPATH + "uplookVideo/"+title+"/"+title+".mp4";
				boolean isMp4Exist = videoDao.isExist(mp4Url);//查询数据库中是否已经有这条数据
				boolean isM3u8Exist = videoDao.isExist(m3u8Url);
				// This result only goes to the log; the branches below test the two flags
				// themselves.
				if(isMp4Exist || isM3u8Exist){
					System.out.println("数据库中已经有此视频的信息");
				}else{
					System.out.println("可以下载此视频的信息");
				}
				//通过这个标记来控制是否可以下载
				if(!VideoDownloadService.isDownloading){
					//进入下载业务判断
					//如果是从优酷过去的资源来源host==优酷，用下载m3u8的方法
					if(host.equals("youku.com") && PublicUtils.existSDCard()){
						// A youku.com host with no SD card skips this branch and falls through to
						// the extension test in the else branch.
						if(!isM3u8Exist){
							String murl = "http://v.youku.com/player/getRealM3U8/vid/"+sid+"/type/mp4/v.m3u8";
							Intent intent = new Intent(mActivity , VideoDownloadService.class);
							intent.setAction(Intent.ACTION_INSERT);
							intent.putExtra("murl", murl);//下载的是真是的请求地址
							intent.putExtra("videotitle", title);
							intent.putExtra("sid", sid);
							mActivity.startService(intent);
							PublicUtils.showToastMsg(mActivity, "添加下载任务成功", Toast.LENGTH_SHORT);
						}else{
							PublicUtils.showToastMsg(mActivity, "下载管理页面已有该视频信息，\n请不要重复下载。", Toast.LENGTH_SHORT);
						}
					}else{
						//否则就需要根据后缀名判断，然后进行下载mp4
						String ext = source.substring(source.lastIndexOf(".")+1, source.length());
						if(ext.contains("mp4")){
							if(!isMp4Exist){
								Intent intent = new Intent(mActivity , VideoDownloadService.class);
								intent.setAction("xiazaimp4");
								intent.putExtra("murl", source);
								intent.putExtra("videotitle", title);
								intent.putExtra("sid", sid);
								mActivity.startService(intent);
								PublicUtils.showToastMsg(mActivity, "添加下载任务成功", Toast.LENGTH_SHORT);
							}else{
								PublicUtils.showToastMsg(mActivity, "下载管理页面已有该视频信息，\n请不要重复下载。", Toast.LENGTH_SHORT);
							}
						}else if(!PublicUtils.existSDCard()){
							PublicUtils.showToastMsg(mActivity, "SD卡不存在或没有插好", Toast.LENGTH_SHORT);
						}else{
							PublicUtils.showToastMsg(mActivity, "该视频暂不支持下下载，敬请期待", Toast.LENGTH_SHORT);
						}
					}
				}else{
					//如果进行到这里说明有下载中的任务
					PublicUtils.showToastMsg(mActivity, "请等待进行中的下载任务结束后，\n再新建下载任务。", Toast.LENGTH_LONG);
				}
				
			}
		});
		return convertView;
	}
	
	public static class ViewHolder{
		public TextView pos,video_title,video_source,sid;
		public ImageView play_btn,download_btn;
	}
}
