/*
 * Shows a full-width choice dialog for driving directions to one stored destination and hands the
 * route to one of two external map apps. The constructor keeps the destination longitude, latitude
 * and address. map() builds and shows the dialog, and each of its two choices dismisses it and
 * calls startNavi with a key string. startNavi reads the origin latitude, longitude and city from
 * FragHome's static fields and builds an app-specific intent URI. It launches the URI only when
 * isInstallByread finds that app's package, and otherwise shows a toast.
 */
package com.example.car.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.example.car.fragment.FragHome;
import com.taldatec.yf.car.R;

import java.net.URISyntaxException;

public class Map {
	public String endLon;
	public String endLat;
	public String endadress;
	/**
	 * Activity used to inflate the layout, read the display height, look up packages and start the
	 * navigation activity.
	 */
	private Activity con;
	/**
	 * Set by startNavi for the chosen app just before it is launched.
	 */
	private Intent intent;
	private Dialog mapDialog;
	/**
	 * Package name checked by isInstallByread, chosen together with intent in startNavi.
	 */
	private String name;

	public Map(Activity con, String endLon, String endLat, String endadress) {
		this.con = con;
		this.endLon=endLon;
		this.endLat=endLat;
		this.endadress=endadress;
	}

	/**
	 * Each call builds a new Dialog and replaces mapDialog, so the click listeners dismiss
	 * whichever dialog was built last.
	 */
	public void map() {
		 View popView =
		 LayoutInflater.from(con).inflate(R.layout.dialog_activity_map,
		 null);
		TextView baidu = (TextView) popView.findViewById(R.id.dialog_baidu);
		TextView gaode = (TextView) popView.findViewById(R.id.dialog_gaode);
		mapDialog = new Dialog(con, R.style.myActivity);
		mapDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
		mapDialog.setCancelable(false);// 返回键无法取消
		mapDialog.getWindow().setContentView(popView); // 自定义布局应该在这里添

		TextView tv = (TextView) popView.findViewById(R.id.qu);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mapDialog.dismiss();

			}
		});

		// 获取对话框所在的窗体
		Window dialogWindow = mapDialog.getWindow();
		// 获取窗体的属性
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.verticalMargin = 0;
		p.x = 0;
		// 设置窗体位置
		p.y = con.getWindowManager().getDefaultDisplay().getHeight();
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		p.width = WindowManager.LayoutParams.FILL_PARENT;
		p.dimAmount = 0;
		dialogWindow.setAttributes(p);
		mapDialog.onWindowAttributesChanged(p);
		mapDialog.setCanceledOnTouchOutside(true);
		baidu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mapDialog.dismiss();

				startNavi("baidu");

			}
		});

		gaode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mapDialog.dismiss();

				startNavi("gaode");

			}
		});

		mapDialog.show();

	}

	/**
	 * state is one of the two literal keys passed by the click listeners in map().
	 */
	private void startNavi(String state) {
		try {
			if (state.equals("baidu")) {
				// 起点latlng:39.98,116.38|name:我家&终点方式
				if (FragHome.city.equals("")) {
					FragHome.city = "西安";
				}
				// This route gives the origin as lat,lon and the destination as address text with
				// one city prefix removed; endLat and endLon are not used here.
				intent = Intent
						.getIntent("intent://map/direction?origin=latlng:"
								+ FragHome.lat
								+ ","
								+ FragHome.lon
								+ "|name:我家&destination="
								+ endadress.replace("西安市", "")
								+ "&mode=driving&region="
								+ FragHome.city.replace("市", "")
								+ "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				name = "com.baidu.BaiduMap";
			} else if (state.equals("gaode")) {
				// This route takes the destination from endLat and endLon and the origin from
				// FragHome's lat and lon.
				intent = Intent
						.getIntent("androidamap://route?sourceApplication=softname" + "&slat="
								+ FragHome.lat + "&slon=" +FragHome.lon+ "&sname=&dlat="
								+ endLat + "&dlon="
								+ endLon + "&dname=终点&dev=0&m=0&t=2");
				name = "com.autonavi.minimap";
			}
			// Treats the app as installed when the package manager knows it; otherwise a toast
			// names the missing app.
			boolean installed = isInstallByread(name);
			if (installed) {
				con.startActivity(intent);
			}
			else{
				if (state.equals("gaode")) {
					showToast("没有安装高德地图客户端");
				}
				else{
					showToast("没有安装百度地图客户端");
				}
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}
	private void showToast(String string) {
		Toast.makeText(con, string, 1000).show();
		
	}
	/**
	 * Returns true when the package manager returns info for the package; a NameNotFoundException
	 * is turned into false.
	 */
	private boolean isInstallByread(String packageName) {
		try {
			return con.getPackageManager().getPackageInfo(packageName, 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
