/*
 * Static helpers shared across the app. They map sex codes, derive age, birthday and sex from 15-
 * or 18-character ID card strings, mask phone and card strings, and estimate voice clip length
 * from file size or AMR frame headers. They also hash with MD5, throttle clicks, and turn
 * signature result codes into toasts. The methods are mostly independent, except that md5 feeds
 * byte2hex, mosAic feeds getmosA and calculateVoiceTime feeds getVoiceTime. The static fields md
 * and lastClickTime carry state from one call to the next.
 */
package com.example.mylibraryslow.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.github.lazylibrary.util.ToastUtils;
import com.google.gson.JsonElement;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StrUtil {
	/**
	 * Two-way lookup: the codes "1" and "2" map to the sex characters, and those characters map
	 * back to the codes, so getSex converts in either direction.
	 */
	public static Map<String, String> sexMap = new HashMap<String, String>();
	static {
		sexMap.put("1", "男");
		sexMap.put("2", "女");
		sexMap.put("男", "1");
		sexMap.put("女", "2");
	}

	/**
	 * Any key not in sexMap, including null, yields "未知".
	 */
	public static String getSex(String code) {
		if (!sexMap.containsKey(code)) {
			return "未知";
		} else {
			return sexMap.get(code);
		}
	}

	/**
	 * A null date or a birth time after now both give 1. Otherwise the year difference drops by
	 * one if today's day of year is earlier than the birth day of year; for example, difference 24
	 * with now day 60 and born day 150 gives 23. Any result of 0 or less becomes 1.
	 */
	public static int getAge(Date date) {
		int age = 0;

		Calendar Calendar_born = Calendar.getInstance();
		Calendar Calendar_now = Calendar.getInstance();

		if (date != null) {
			Calendar_now.setTime(new Date());// 当前时间
			Calendar_born.setTime(date);
			if (Calendar_born.after(Calendar_now)) {// 比较出生日期与当前时间的先后关系
				return 1;
			}

			age = Calendar_now.get(Calendar.YEAR) - Calendar_born.get(Calendar.YEAR);// 计算整岁数
			int now_day = Calendar_now.get(Calendar.DAY_OF_YEAR);// 当前日期是一年中的第几天
			int born_day = Calendar_born.get(Calendar.DAY_OF_YEAR);

			if (now_day < born_day) {// 如果当前日期小于出生日期，则减一岁
				age -= 1;
			}

		}

		if (age <= 0) {
			age = 1;
		}
		return age;
	}

	/**
	 * 通过身份证判断年龄
	 *
	 * @param idCard
	 * @return
	 */
	public static String getAgeByIdCard(String idCard) {
		if ("".equals(idCard) || idCard == null) {
			return "0";
		}
		int leh = idCard.length();
		String dates = "";
		int se = 0;
		// Only the birth year is used, so the result is the current year minus characters 6 to 9,
		// with no check on whether the birthday has passed this year; non-digits there make
		// parseInt throw.
		if (leh == 18) {
			dates = idCard.substring(6, 10);
			SimpleDateFormat df = new SimpleDateFormat("yyyy");
			String year = df.format(new Date());
			int u = Integer.parseInt(year) - Integer.parseInt(dates);
			se = u;
			return se + "";
		} else if (leh == 15) {
			// For 15-digit cards the two year digits fall in the 1900s, e.g. "85" means 1985.
			dates = idCard.substring(6, 8);
			return "" + (Calendar.getInstance().get(Calendar.YEAR) - 1900 - Integer.parseInt(dates));
		}
		// Lengths other than 15 or 18 give "0".
		return "0";
	}

	/**
	 * 通过身份证判断性别
	 * 
	 * @param idCard
	 * @return
	 */
	public static String getSexByIdCard(String idCard) {
		if ("".equals(idCard) || idCard == null) {
			return "";
		}
		String sex = "";
		// For 18 characters the digit at index 16 decides, odd giving 男 and even 女. Any other
		// length reads index 14 instead, so a string shorter than 15 throws.
		if (idCard.length() == 18) {
			String xq = idCard.substring(16);
			String xq2 = xq.substring(0, 1);
			int sx = Integer.parseInt(xq2);
			if (sx % 2 == 0) {
				sex = "女";
			} else {
				sex = "男";
			}
		} else {
			int sx = Integer.parseInt(idCard.substring(14, 15));
			if (sx % 2 == 0) {
				sex = "女";
			} else {
				sex = "男";
			}
		}

		return sex;
	}

	/**
	 * 获取随机字符串
	 * 
	 * @param length
	 * @return
	 */
	public static String getRandomString(int length) { // length表示生成字符串的长度
		String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		// Each character is drawn independently from the 62 letters and digits in base; a length
		// of zero or less returns an empty string.
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}

	/**
	 *
	 * @param mosA 原账号
	 * @param ness 图片顺序
	 * @return
	 */
	public static String mosAic(String mosA, String ness) {
		// The digit at index 9 of mosA becomes the start offset d, so mosA needs at least 10
		// characters. The result is ness followed by four of its own characters picked by getmosA.
		int d = Integer.parseInt(mosA.substring(9, 10));
		String maa = getmosA(ness, d);
		return ness+maa;
	}
	public static String getmosA(String mosA, int d) {
		String mos = "";
		// Picks the characters at d, d+7, d+14 and d+21; for example, d = 3 takes indices 3, 10,
		// 17 and 24, so mosA must be longer than d+21.
		for(int i=0;i<4;i++){
			int d1 = d+7*i;
			mos+=mosA.substring(d1, d1+1);
		}
		return mos;
	}

	/**
	 * 根据身份证号，获取出生日期(yyyy-MM-dd)
	 *	
	 * @param cardNumber
	 * @return
	 */
	public static String getBirthday(String cardNumber) {
		String birthDay = "";
		// For 18 characters, indices 6-9 are the year, 10-11 the month and 12-13 the day. 15
		// characters carry only two year digits, which get the prefix "19". Any other length
		// returns an empty string.
		if (cardNumber.length() == 18) {
			birthDay = cardNumber.substring(6, 10) + "-" + cardNumber.substring(10, 12) + "-"
					+ cardNumber.substring(12, 14);
		} else if (cardNumber.length() == 15) {
			birthDay = "19" + cardNumber.substring(6, 8) + "-" + cardNumber.substring(8, 10) + "-"
					+ cardNumber.substring(10, 12);
		}
		return birthDay;
	}
	/**
	 *
	 * @param date 需处理的日期
	 */
	public static String forBirthday(String date) {
		// Expects at least six characters and inserts dashes after the fourth and sixth, e.g.
		// "abcdefgh" becomes "abcd-ef-gh".
		date = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
		return date;
	}
	/**
	 * 根据身份证号，获取性别(1:男 2:女)
	 *
	 * @param cardNumber
	 * @return
	 */
	public static String getSexs(String cardNumber) {
		String s = "";
		if (cardNumber.length() == 18) {
			s = cardNumber.substring(16, 17);
		} else if (cardNumber.length() == 15) {
			s = cardNumber.substring(14);
		}
		// Returns the codes used by sexMap: "1" for an odd digit and "2" for an even one. For
		// lengths other than 15 or 18, s stays empty and parseInt throws NumberFormatException.
		if(Integer.parseInt(s.toString()) % 2 == 0){
			return "2";
		} else {
			return "1";
		}
	}
	/**
	 * 去除json中的所有引号
	 * @param modis
	 * @return
     */
	public static String getString(JsonElement modis) {
		// toString gives the JSON text, so a string primitive abc arrives as "abc". Every double
		// quote is then stripped, including any inside the value.
		String s = modis.toString();
		String d = s.replaceAll("\"", "");
		return d;
	}

	/**
	 * 去除百分号
	 * @param modis
	 * @return
     */
	public static String getPercentageString(String modis) {
		// Keeps everything before the last percent sign, e.g. "12.5%" gives "12.5". Input with no
		// percent sign makes lastIndexOf return -1, and substring then throws.
		String d = modis.substring(0, modis.lastIndexOf("%"));	// 取%前面
		return d;
	}

	/**
	 * 截取字符串的第一个字符
	 * @param modis
	 * @return
     */
	public static String forStringFrist(String modis) {
		// An empty string throws ArrayIndexOutOfBoundsException here.
		char dd = modis.toCharArray()[0];
		String frist = dd + "";
		return frist;
	}



	/**
	 * Shared with isFastClick. lastClickTime starts at 0, so the first call returns true.
	 */
	private static final int MIN_CLICK_DELAY_TIME = 200;
	private static long lastClickTime;
	/**
	 * 获取语音的时长
	 *
	 *
	 * @return
	 */
	public static double calculateVoiceTime(String path) {
		// A missing file counts as 0 seconds; otherwise getVoiceTime converts the byte length.
		File file = new File(path);
		if (file.exists()) {

			long size = file.length();

			return getVoiceTime(size);
		}
		return 0;
	}

	public static double getVoiceTime(double size) {
		// Divides the size by 650 and clamps the result to the range 0 to 60; for example, 13000
		// gives 20.0 and 65000 is capped at 60.
		double voiceTime = size / 650;

		if (voiceTime > 60) {
			return 60;
		}

		if (voiceTime < 0) {
			return 0;
		}

		return voiceTime;
	}

	public static double getAmrDuration(File file) throws IOException {
		long duration = -1;
		int[] packedSize = { 12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0 };
		RandomAccessFile randomAccessFile = null;
		try {
			randomAccessFile = new RandomAccessFile(file, "rw");
			long length = file.length();
			// Walking starts at offset 6. At each frame, bits 3 to 6 of the header byte index
			// packedSize, and the position skips that many bytes plus the header byte itself.
			long pos = 6;
			int frameCount = 0;
			int packedPos = -1;
			/** 检查amr */
			byte[] datas = new byte[1];

			while (pos <= length) {
				randomAccessFile.seek(pos);
				// The read fails at the latest when pos reaches the file length. Duration is then
				// set from the byte length and the loop ends.
				if (randomAccessFile.read(datas, 0, 1) != 1) {
					duration = length > 0 ? ((length - 6) / 650) : 0;
					break;
				}
				packedPos = (datas[0] >> 3) & 0x0F;
				pos += packedSize[packedPos] + 1;
				frameCount++;
			}

			// Each counted frame adds 20 milliseconds, and the total is divided by 1000 to return
			// seconds.
			duration += frameCount * 20;

		} finally {
			// The file is closed even if seek or read throws.
			if (randomAccessFile != null) {
				randomAccessFile.close();
			}
		}
		return (double) duration / 1000;
	}

	// MD5加码。32位
	private static MessageDigest md = null;

	public static String md5(String inStr) {
		// The digest is created once and kept in a static field; each digest call also resets it
		// for the next input.
		if (md == null) {
			try {
				md = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		if (md != null) {
			md.update(inStr.getBytes());
			byte[] byteArray = md.digest();
			String ss = byte2hex(byteArray);
			// byte2hex yields uppercase hex, which is lowercased here; a 16-byte MD5 digest gives
			// 32 characters.
			return ss.toLowerCase();
		} else {
			// Returns an empty string if the MD5 algorithm is unavailable.
			return "";
		}
	}

	public static String byte2hex(byte[] b) { // 二进制转字符串
		String hs = "";
		String stmp = "";
		for (int n = 0; n < b.length; n++) {
			// Masking with 0xFF turns the signed byte into 0-255, and single digits get a leading
			// zero, so 10 becomes "0a" and -1 becomes "ff".
			stmp = (Integer.toHexString(b[n] & 0XFF));
			if (stmp.length() == 1)
				hs = hs + "0" + stmp;
			else
				hs = hs + stmp;
			if (n < b.length - 1)
				hs = new StringBuffer(hs).toString();
		}
		return hs.toUpperCase();
	}

	// 距上次点击超过间隔时返回true
	public static boolean isFastClick() {
		// Returns true when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call.
		// lastClickTime is updated on every call, so taps spaced 150 ms apart keep returning
		// false.
		boolean flag = false;
		long currentClickTime = System.currentTimeMillis();
		if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
			flag = true;
		}
		lastClickTime = currentClickTime;
		return flag;
	}
	/**
	 * 把“，”切成字符串数组
	 *
	 * @param frequency
	 * @return
	 */
	public static List<String> forlist(String frequency) {
		// split drops trailing empty strings, so "a,b,," gives [a, b]. The list from Arrays.asList
		// is fixed-size, so add and remove throw.
		List<String> list = Arrays.asList(frequency.split(","));

		return list;
	}
	/**
	 * 处方签名
	 *
	 * @param context
	 * @param errorString
	 * @return
	 */
	public static boolean signRecipe(Context context, String errorString) {
		boolean isSignRecipe = false;
		// Only "0" returns true; codes not listed show no toast and return false.
		if ("0".equals(errorString)) { // 签名成功
			isSignRecipe = true;
			ToastUtils.showToast(context, "签名成功");
		} else if ("1001".equals(errorString)) { // 证书不存在
			ToastUtils.showToast(context, "证书不存在");
		} else if ("1002".equals(errorString)) { // 签章不存在
			ToastUtils.showToast(context, "签章不存在");
		} else if ("1003".equals(errorString)) { // 参数为空
			ToastUtils.showToast(context, "参数为空");
		} else if ("1004".equals(errorString)) { // 程序运行缺少权限
			ToastUtils.showToast(context, "程序运行缺少权限");
		} else if ("1006".equals(errorString)) { // 批量签名数量错误--不能大于100条
			ToastUtils.showToast(context, "批量签名数量错误--不能大于100条");
		} else if ("2002".equals(errorString)) { // 当前二维码业务医网签无法处理
			ToastUtils.showToast(context, "当前二维码业务医网签无法处理");
		} else if ("002x039".equals(errorString)) { // 用户证书可能与其它设备绑定，请尝试找回证书
			ToastUtils.showToast(context, "用户证书可能与其它设备绑定，请尝试找回证书");
		}
		return isSignRecipe;
	}

	/**
	 * 处方批量签名
	 *
	 * @param context
	 * @param errorString
	 * @return
	 */
	public static boolean signBatch(Context context, String errorString) {
		boolean isSignRecipe = false;
		// As in signRecipe, only "0" counts as success, and an unlisted code is silent.
		if ("0".equals(errorString)) { // 批量签名操作成功
			isSignRecipe = true;
			ToastUtils.showToast(context, "操作成功");
		} else if ("2001".equals(errorString)) { // 网络不正常--网络异常
			ToastUtils.showToast(context, "网络异常");
		} else if ("2002".equals(errorString)) { // 此二维码无法识别处理
			ToastUtils.showToast(context, "二维码解析错误");
		} else if ("3000".equals(errorString)) { // 批量签名用户取消操作
			ToastUtils.showToast(context, "用户取消操作");
		} else if ("003x070".equals(errorString)) { // 当前待签名数据状态异常，请联系管理员查询原因
			ToastUtils.showToast(context, "当前待签名数据状态异常，请联系管理员查询原因");
		} else if ("004x001".equals(errorString)) { // 用户证书异常（需要重新下载或找回）
			ToastUtils.showToast(context, "用户证书异常（需要重新下载或找回）");
		} else if ("004x009".equals(errorString)) { // 用户证书被停用
			ToastUtils.showToast(context, "用户证书被停用");
		} else if ("004x030".equals(errorString)) { // 用户证书已过期（需要进行证书更新）
			ToastUtils.showToast(context, "用户证书已过期（需要进行证书更新）");
		} else if ("002x033".equals(errorString)) { // 用户证书已被注销
			ToastUtils.showToast(context, "用户证书已被注销");
		} else if ("002x039".equals(errorString)) { // 当前设备不是用户绑定的设备（在别的设备上进行了找回证书操作，可以进行证书找回）
			ToastUtils.showToast(context, "当前设备不是用户绑定的设备（在别的设备上进行了找回证书操作，可以进行证书找回）");
		}
        return isSignRecipe;
    }
	/**
	 * 电话加星
	 *
	 */
	public static String makephonexing(String phone) {
				// Strings of 11 or more characters keep the first three characters and everything
				// from index 7, with indices 3 to 6 replaced, e.g. "abcdefghijk" becomes
				// "abc****hijk". Shorter strings pass through unchanged and null becomes an empty
				// string.
				if(null!=phone&&phone.length()>=11){
					phone = phone.substring(0,3) + "****" + phone.substring(7, phone.length());
				}else {
					if(phone==null)
						phone = "";
				}
		return phone;
	}


	/**
	 * 身份证加星
	 *   取后四位加*
	 */
	public static String makelastxing(String s) {
		if(null!=s&&s.length()>=4){
			// Replaces the last four characters, e.g. "abcdef" becomes "ab****". Null or shorter
			// input is returned unchanged.
			s = s.substring(0,s.length()-4) + "****";
		}
		return s;
	}

	public static boolean checkAliPayInstalled(Context context, Uri uri) {

		// Returns true when resolveActivity finds some installed activity that can handle
		// ACTION_VIEW for the URI.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ComponentName componentName = intent.resolveActivity(context.getPackageManager());
		boolean flag;
		if (componentName == null) {
			flag = false;
		} else {
			flag = true;
		}
		return flag;
	}
}
