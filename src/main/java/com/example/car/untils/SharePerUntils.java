package com.example.car.untils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.example.car.activity.LoginActivity;

/**
 * Each method opens a named SharedPreferences file: login, logins, UserType, sup, phone, isred,
 * NowData, CodeCount or isFrist. Each getter returns a fixed default when the key is absent. Each
 * setter uses commit(), which writes synchronously.
 */
public class SharePerUntils {
	private int levels;

	/**
	 * 获取userId信息
	 * @param con
	 * @return
	 */
	public long getUsertId(Context con) {
		SharedPreferences share = con.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		// Returns 0 when no id is stored; isLogin() treats 0 as logged out.
		long userId = share.getLong("userid", 0);
		return userId;
	}

	/**
	 * 获取nickName信息
	 * @param con
	 * @return
	 */
	public String getNickName(Context con) {
		SharedPreferences share = con.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		// This placeholder nickname is returned until a non-empty nickname is saved.
		String name = share.getString("nickname", "车尚生活网友");
		return name;
	}

	/**
	 * 获取Integration信息
	 * @param con
	 * @return
	 */
	public int getInteger(Context con) {
		SharedPreferences share = con.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		return share.getInt("Integration", 0);// 第二个参数为返回没有数据的默认值
	}
	
	/**
	 * 获取HeadImg信息
	 * @param con
	 * @return
	 */
	public String getheadImg(Context con) {
		SharedPreferences share = con.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		return share.getString("headimg", "");
	}
	
	/**
	 * 获取Code信息
	 * @param con
	 * @return
	 */
	public String getCode(Context con) {
		SharedPreferences share = con.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		return share.getString("code", "");
	}
	
	/**
	 * 获取用户等级
	 * @param con
	 * @return
	 */
	public int getUserlevel(Context con) {
		SharedPreferences share = con.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		// The level is stored as a string. Empty returns 0, and a non-numeric value makes parseInt
		// throw NumberFormatException.
		String level = share.getString("userlevel", "");
		if(level.equals(""))
		{	levels=0;	}
		else
		{
			levels=Integer.parseInt(level);
		}
		return levels;
	}

	/**
	 * 设置积分信息
	 * @param con
	 * @param interger
	 */
	public void setIntegral(Context con, int interger) {
		SharedPreferences shareName = con.getSharedPreferences("login",
				Context.MODE_PRIVATE);// i.e. 建立的.xml文件的名字
		SharedPreferences.Editor edit = shareName.edit();
		edit.putInt("Integration", interger);
		edit.commit();
	}
	
	/**
	 * 设置用户ID信息
	 * @param con
	 * @param id
	 */
	public void setUserId(Context con, long id, String nickName, String levels,
			String headimg, String code) {
		SharedPreferences shareName = con.getSharedPreferences("login",
				Context.MODE_PRIVATE);// i.e. 建立的.xml文件的名字
		SharedPreferences.Editor edit = shareName.edit();

		// 当前登录的用户 保存记录
		if (id != 0) {
			edit.putLong("userid", id);// 把id放入shared中
		}
		if (nickName != null && !nickName.equals("")) {
			edit.putString("nickname", nickName);
		}

		if (!levels.equals("")) {
			edit.putString("userlevel", levels);
		}

		if (!headimg.equals("")) {
			edit.putString("headimg", headimg);
		}

		if (!code.equals("")) {
			edit.putString("code", code);
		}

		edit.commit();
	}
	
	/**
	 * 登录退出页面删除对应的数据
	 * @param con 
	 */
	public void deleteUserId(Context con) {
		// clear() removes every key in the login file, including Integration and userlevel. It
		// does not touch the logins, UserType or sup files.
		SharedPreferences shareName = con.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		// 已经删除所有数据

		shareName.edit().clear().commit();
	}

	/**
	 * 判断是否登陆,若为0弹出登陆页面
	 * @param activtiy
	 * @param uid
	 * @return
	 */
	public Boolean isLogin(Activity activtiy, long uid) {
		Boolean b = true;
		// For uid 0 this opens LoginActivity and returns false, and the caller is expected to stop
		// there. Any non-zero uid returns true without checking storage.
		if (uid == 0) {
			Toast.makeText(activtiy, "还没有登录呢，先去登录吧", 1000).show();
			Intent i = new Intent(activtiy, LoginActivity.class);
			activtiy.startActivity(i);
			b = false;
		}
		return b;
	}

	/**
	 * 设置保存用户信息是车商还是车主
	 * @param con
	 * @param UserType
	 */
	public void setUserType(Context con, String UserType) {
		// The user type goes in the logins file, separate from login, so it survives
		// deleteUserId().
		SharedPreferences shareName = con.getSharedPreferences("logins",
				Context.MODE_PRIVATE);// i.e. 建立的.xml文件的名字
		SharedPreferences.Editor edit = shareName.edit();
		// 当前登录的用户 保存记录
		edit.putString("UserTypes", UserType);
		edit.commit();
	}

	/**
	 * 获取保存用户信息是车商还是车主
	 * @param con
	 * @return
	 */
	public String getUser(Context con) {
		SharedPreferences share = con.getSharedPreferences("logins",
				Context.MODE_PRIVATE);
		// Returns "-1" when no user type has been saved.
		String name = share.getString("UserTypes", "-1");
		return name;
	}

	/** 
	 * 保存登录页面的登录状态
	 * @param con
	 * @param UserType
	 */
	public void setUserLogin(Context con, String UserType) {
		SharedPreferences shareName = con.getSharedPreferences("UserType",
				Context.MODE_PRIVATE);// i.e. 建立的.xml文件的名字
		SharedPreferences.Editor edit = shareName.edit();
		// 当前登录的用户 保存记录
		edit.putString("UserType", UserType);
		edit.commit();
	}

	/**
	 * 获取登录页面的登录状态
	 * @param con
	 * @return
	 */
	public String getUserLogin(Context con) {
		SharedPreferences share = con.getSharedPreferences("UserType",
				Context.MODE_PRIVATE);
		String name = share.getString("UserType", "");
		return name;
	}

	/**
	 * 退出登录状态 清除保存的登录状态
	 * @param con
	 */
	public void deleteUserType(Context con) {
		// Clears only the UserType file, which holds the value from setUserLogin().
		SharedPreferences shareName = con.getSharedPreferences("UserType",
				Context.MODE_PRIVATE);
		// 已经删除所有数据

		shareName.edit().clear().commit();
	}

	/**
	 * 设置修理厂相关信息
	 * @param con
	 * @param id
	 * @param name
	 * @param headimg
	 * @param ismanager
	 */
	public void setSup(Context con, long id, String name, String headimg,
			String ismanager) {
		// Unlike setUserId(), all four values are written unconditionally, and null strings are
		// stored as-is.
		SharedPreferences shareName = con.getSharedPreferences("sup",
				Context.MODE_PRIVATE);// i.e. 建立的.xml文件的名字
		SharedPreferences.Editor edit = shareName.edit();
		// 当前登录的用户 保存记录
		edit.putLong("id", id);// 把id放入shared中
		edit.putString("name", name);
		edit.putString("headimg", headimg);
		edit.putString("ismanager", ismanager);
		edit.commit();
	}

	/**
	 * 获取修理厂的userID
	 * @param con
	 * @return
	 */
	public long getSupId(Context con) {
		SharedPreferences share = con.getSharedPreferences("sup",
				Context.MODE_PRIVATE);
		long userId = share.getLong("id", 0);
		return userId;
	}

	/**
	 * 获取修理厂的userName
	 * @param con
	 * @return
	 */
	public String getSupName(Context con) {
		SharedPreferences share = con.getSharedPreferences("sup",
				Context.MODE_PRIVATE);
		return share.getString("name", "");
	}

	/**
	 * 维修管家管理记录
	 * @return 保存的管理者标记
	 */
	public String getIsManager(Context con) {
		SharedPreferences share = con.getSharedPreferences("sup",
				Context.MODE_PRIVATE);
		return share.getString("ismanager", "");
	}
	
	/**
	 * 设置用户电话记录
	 * @param con
	 * @param phone
	 */
	public void setUserPhone(Context con,String phone) {
		// setPhone() writes the same file and key, so the two setters overwrite each other.
		SharedPreferences share = con.getSharedPreferences("phone",
				Context.MODE_PRIVATE);// i.e. 建立的.xml文件的名字
		SharedPreferences.Editor edit = share.edit();
		edit.putString("phone",phone);
		edit.commit();
	}

	/**
	 * 获取用户电话号码
	 * @param con
	 * @return
	 */
	public String getUserPhone(Context con) {
		SharedPreferences share = con.getSharedPreferences("phone",
				Context.MODE_PRIVATE);
		return share.getString("phone","");
	}

	/**
	 * 保存用户对于是否显示红点的状态
	 * @param con
	 * @param isRed
	 */
	public void setIsRed(Context con, int isRed) {
		SharedPreferences share = con.getSharedPreferences("isred",
				Context.MODE_PRIVATE);// i.e. 建立的.xml文件的名字
		SharedPreferences.Editor edit = share.edit();
		edit.putInt("isred", isRed);
		edit.commit();
	}
	/**
	 * 获取用户对于是否显示红点的状态
	 * @param con
	 * @return
	 */
	public int getIsRed(Context con) {
		SharedPreferences share = con.getSharedPreferences("isred",
				Context.MODE_PRIVATE);
		return share.getInt("isred", 0);
	}
	/**
	 * 保存车商和车管家对于是否显示红点的状态
	 * @param con
	 * @param isRed
	 */
	public void setSupIsRed(Context con, int isRed) {
		// Uses the same file and key as setIsRed(), so both setters and both getters share a
		// single value.
		SharedPreferences share = con.getSharedPreferences("isred",
				Context.MODE_PRIVATE);// i.e. 建立的.xml文件的名字
		SharedPreferences.Editor edit = share.edit();
		edit.putInt("isred", isRed);
		edit.commit();
	}
	/**
	 * 获取车商和车管家对于是否显示红点的状态
	 * @param con
	 * @return
	 */
	public int getSupIsRed(Context con) {
		SharedPreferences share = con.getSharedPreferences("isred",
				Context.MODE_PRIVATE);
		return share.getInt("isred", 0);
	}
	/**
	 * 保存当前数据和天数
	 * @param con
	 * @param nowData
	 * @param state
	 */
	public void setNowData(Context con, long nowData,int state) {
		// Both values are committed together, so a reader never sees one updated without the
		// other.
		SharedPreferences share = con.getSharedPreferences("NowData",
				Context.MODE_PRIVATE);// i.e. 建立的.xml文件的名字
		SharedPreferences.Editor edit = share.edit();
		edit.putLong("NowData", nowData);
		edit.putInt("state", state);
		edit.commit();
	}
	
	/**
	 * 获取当前数据
	 * @param con
	 * @return
	 */
	public long getNowData(Context con) {
		SharedPreferences share = con.getSharedPreferences("NowData",
				Context.MODE_PRIVATE);
		long time= share.getLong("NowData", 0);
		return time;
	
	}
	
	
	/**
	 * 获取当前相差天数
	 * @param con
	 * @return
	 */
	public int getNowDataCoun(Context con) {
		SharedPreferences share = con.getSharedPreferences("NowData",
				Context.MODE_PRIVATE);
		return share.getInt("state", 0);
	
	}

	/**
	 * 保存验证码的次数
	 * @param con
	 * @param state
	 */
	public void setCodeCount(Context con,int state) {
		SharedPreferences share = con.getSharedPreferences("CodeCount",
				Context.MODE_PRIVATE);// i.e. 建立的.xml文件的名字
		SharedPreferences.Editor edit = share.edit();
		edit.putInt("CodeCount", state);
		edit.commit();
	}
	
	/**
	 * 获取验证码的次数
	 * @param con
	 * @return
	 */
	public int getCodeCount(Context con) {
		SharedPreferences share = con.getSharedPreferences("CodeCount",
				Context.MODE_PRIVATE);
		return share.getInt("CodeCount", 0);
	
	}
	
	
	/**
	 * 保存车主电话号码
	 * @param con
	 * @param phone
	 */
	public void setPhone(Context con, String phone) {
		SharedPreferences shareName = con.getSharedPreferences("phone",
				Context.MODE_PRIVATE);// i.e. 建立的.xml文件的名字
		SharedPreferences.Editor edit = shareName.edit();
		edit.putString("phone", phone);
		edit.commit();
	}
	
	/**
	 * 获取车主电话号码
	 * @param con
	 * @return
	 */
	public String getPhone(Context con) {
		SharedPreferences share = con.getSharedPreferences("phone",
				Context.MODE_PRIVATE);
		String phone = share.getString("phone", "");
		return phone;
	}
	
	/**
	 * 保存车主是否是第一次登录
	 * @param con
	 * @param phone
	 */
	public void isFrist(Context con, String phone) {
		// The flag is stored under the key "phone" in the isFrist file, and getisFrist() reads
		// that same key.
		SharedPreferences shareName = con.getSharedPreferences("isFrist",
				Context.MODE_PRIVATE);// i.e. 建立的.xml文件的名字
		SharedPreferences.Editor edit = shareName.edit();
		edit.putString("phone", phone);
		edit.commit();
	}
	
	/**
	 * 获取车主是否是第一次登录
	 * @param con
	 * @return
	 */
	public String getisFrist(Context con) {
		SharedPreferences share = con.getSharedPreferences("isFrist",
				Context.MODE_PRIVATE);
		// Returns the string "true" until a value has been saved.
		String phone = share.getString("phone", "true");
		return phone;
	}


}
