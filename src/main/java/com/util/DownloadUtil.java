/*
 * Downloads an APK from a URL and opens it for installation when the download finishes. If the
 * system download provider is disabled or cannot be queried, the URL is passed to a browser
 * instead. Otherwise the request is queued with DownloadManager and its id is saved in shared
 * preferences. A receiver registered on the given context then waits for the completion broadcast
 * carrying that id before it starts the installer.
 */
package com.util;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

public class DownloadUtil {
	
	/**
	 * The URL must use http or https, otherwise the DownloadManager.Request constructor throws
	 * IllegalArgumentException.
	 */
	@SuppressWarnings("deprecation")
	public static void download(final Context context,String url){
		if(!isDownloadManagerAvailable(context)){
			downloadWithoutPermission(context,url);
			return;
		}
		final DownloadManager dManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(url);  
		Request request = new Request(uri);  
		// 设置下载路径和文件名  
		request.setDestinationInExternalPublicDir("download", "攻城.apk");  
		request.setDescription("攻城下载");  
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); 
		request.setMimeType("application/vnd.android.package-archive");
		request.allowScanningByMediaScanner();
		request.setVisibleInDownloadsUi(true);

		// 下载  
		final long downloadId = dManager.enqueue(request);  
		
		// The id is stored under key refernece in the downloadcomplete preferences file, and
		// commit writes it synchronously.
		SharedPreferences sPreferences = context.getSharedPreferences("downloadcomplete", Context.MODE_PRIVATE);  
		sPreferences.edit().putLong("refernece", downloadId).commit();

		// 注册广播接收者，监听下载状态  
		IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);  
		// The receiver stays registered until a completion for this id arrives, and it ignores
		// broadcasts for other downloads in the meantime.
		context.registerReceiver(new BroadcastReceiver() {  
			@Override  
			public void onReceive(Context context, Intent intent) {  
				//查询下载完成的任务ID
	            long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
	            //如果是本次下载的任务则安装
	            if (downloadId == completedId) {
	                // Unregistering before starting the installer makes the install step run only
	                // once for this download.
	                context.unregisterReceiver(this);
	                Intent installIntent = new Intent(Intent.ACTION_VIEW);
	                Uri uri =dManager.getUriForDownloadedFile(downloadId);
	                installIntent.setDataAndType( uri,"application/vnd.android.package-archive");
	                // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context may not be
	                // an Activity.
	                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                context.startActivity(installIntent);
	            }
			}  
		},filter); 
	}
	
	private static void downloadWithoutPermission(Context context,String url){
		Intent action =  new Intent(); 
		action.setAction(Intent.ACTION_VIEW);     
		Uri content_url = Uri.parse(url);   
		action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		action.setData(content_url);   
		action.setClassName("com.android.browser" , "com.android.browser.BrowserActivity");   
		// Any browser opens it when that one is missing.
		if (action.resolveActivity(context.getPackageManager()) == null) action.setComponent(null);
		context.startActivity(action);  
	}
	
	private static boolean isDownloadManagerAvailable(Context context) {
		try {
			// The method returns false below Gingerbread, or when the lookup throws (for example
			// because the downloads provider package is missing), and the caller then takes the
			// browser path.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ) 
			{ 
				int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
				switch (state) {
					case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
					case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER:
					case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED:
						return false;
					default:
						return true;
				}
			} 
		} catch (Exception e) {
		}
		return false;
	}
}
