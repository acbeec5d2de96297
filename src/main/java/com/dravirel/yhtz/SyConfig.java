/*
 * Holds the app id, app key and pay key as static strings, all empty here.
 */
package com.dravirel.yhtz;

/**
 * SDK静态参数配置
 */
public class SyConfig {
	public static String appid = ""; 
	public static String appkey = "";
	public static String paykey = ""; //游戏支付秘钥
}
