/*
 * Base activity that builds a bottom-anchored dialog for choosing a map app and launches route
 * navigation from it. onCreate builds mapDialog. Callers fill in endadress, endLat and endLon and
 * show the dialog. A Baidu tap builds a bdapp intent from FragHome's current position and
 * endadress. A Gaode tap would build an androidamap intent from endLat and endLon, but that option
 * is hidden. Navigation starts only when the target package is installed; otherwise a toast shows.
 * A static helper converts BD-09 coordinates to GCJ-02.
 */
package com.example.car.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.car.entity.Gps;
import com.example.car.fragment.FragHome;
import com.taldatec.yf.car.R;

import java.net.URISyntaxException;

//底部地图选择框
public class mapBaseActivtiy extends BaseActivty {
	/**
	 * Built in onCreate and public so subclasses can show it.
	 */
	public Dialog mapDialog;
	/**
	 * endLat and endLon feed only the Gaode URI, while endadress feeds only the Baidu URI.
	 */
	public String endLat;
	public String endLon;
	public String endadress;
	private Intent intent;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	/**
	 * Used by bd09_To_Gcj02's angular correction terms.
	 */
	public static double pi = Math.PI;
	public static double a = 6378245;
	public static double ee = 0.00669342162296594323;

	private void initView() {
		View popView = LayoutInflater.from(this).inflate(
				R.layout.dialog_activity_map, null);
		TextView baidu = (TextView) popView.findViewById(R.id.dialog_baidu);
		TextView gaode = (TextView) popView.findViewById(R.id.dialog_gaode);

		mapDialog = new Dialog(this, R.style.myActivity);
		mapDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The later setCanceledOnTouchOutside(true) makes the dialog cancelable again.
		mapDialog.setCancelable(false);
		mapDialog.getWindow().setContentView(popView);
		TextView tv = (TextView) popView.findViewById(R.id.qu);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mapDialog.dismiss();
			}
		});
		Window dialogWindow = mapDialog.getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.verticalMargin = 0;
		p.x = 0; // 新位置X坐标
		// Setting y to the display height pushes the window to the bottom edge. Combined with full
		// width and wrapped height, this makes it a bottom sheet.
		p.y = getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
		p.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
		p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
		p.dimAmount = 0.0f;
		dialogWindow.setAttributes(p);
		mapDialog.onWindowAttributesChanged(p);
		mapDialog.setCanceledOnTouchOutside(true);
		// Hiding the Gaode option leaves Baidu as the only choice in the dialog.
		gaode.setVisibility(View.GONE);
		baidu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mapDialog.dismiss();
				startNavi("baidu");

			}
		});
		gaode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mapDialog.dismiss();
				startNavi("gaode");
			}
		});
	}

	private void startNavi(String state) {
		try {
			if (state.equals("baidu")) {
				// The default city is written back into the shared static FragHome.city, so other
				// code sees it too.
				if (FragHome.city.equals("")) {
					FragHome.city = "西安";
				}
				// Origin is FragHome.lat and FragHome.lon. The destination is endadress with "西安市"
				// removed, and region is the city without "市", so "西安市" becomes "西安".
				intent = Intent
						.getIntent("intent://map/direction?origin=latlng:"
								+ FragHome.lat + "," + FragHome.lon
								+ "|name:我家&destination="
								+ endadress.replace("西安市", "")
								+ "&mode=driving&region="
								+ FragHome.city.replace("市", "")
								+ "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				name = "com.baidu.BaiduMap";
			} else if (state.equals("gaode")) {
				// This URI uses coordinates for the destination, unlike the address-based Baidu
				// URI.
				intent = Intent
						.getIntent("androidamap://route?sourceApplication=softname&slat="
								+ FragHome.lat
								+ "&slon="
								+ FragHome.lon
								+ "&sname=&dlat="
								+ endLat
								+ "&dlon="
								+ endLon
								+ "&dname=终点&dev=0&m=0&t=2");
				name = "com.autonavi.minimap";
			}
			// getIntent only parses the URI, so a bad string reaches the catch below before any
			// install check or toast.
			if (isInstallByread(name)) {
				startActivity(intent); // 启动调用
			} else if (state.equals("gaode")) {
				showToast("没有安装高德地图客户端");

			} else {
				showToast("没有安装百度地图客户端");
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	private void startGaode() {

	}

	private boolean isInstallByread(String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for an absent package, which is turned
			// into false.
			return getPackageManager().getPackageInfo(packageName, 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换
	 * 即 百度 转 谷歌、高德
	 */
	public static Gps bd09_To_Gcj02(double bd_lat, double bd_lon) {
		double x = bd_lon - 0.0065;
		double y = bd_lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * pi * 3000.0 / 180.0);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * pi * 3000.0 / 180.0);
		double gg_lon = z * Math.cos(theta);
		double gg_lat = z * Math.sin(theta);
		return new Gps(gg_lat, gg_lon);
	}
}
