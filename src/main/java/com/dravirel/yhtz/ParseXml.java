/*
 * Reads the bundled asset phone/config.cfg as XML and passes a platform name to an httpListener.
 * If the ConfigUrl element contains the PlatName value followed by "test.", the local PlatName is
 * reported at once. Otherwise a new thread downloads ResUrl+ConfigUrl and reports the first
 * non-empty PlatName found in that response. The parsed Document sits in a static field that every
 * call overwrites.
 */
package com.dravirel.yhtz;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class ParseXml {

	private static DocumentBuilderFactory dbFactory;
	/**
	 * Built once in the static initializer and reused by every getPlat call; if parser
	 * configuration fails, db stays null.
	 */
	private static DocumentBuilder db;

	/**
	 * Holds only the most recent parse; getPlat reads it right after parsing, on the calling
	 * thread.
	 */
	private static Document document;

	static {
		try {
			dbFactory = DocumentBuilderFactory.newInstance();
			db = dbFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * An empty asset or a failed download is reported through listener.fail. Parse errors and
	 * missing elements are thrown to the caller instead. In the network case the method returns
	 * before the result is known.
	 */
	public static void getPlat(Context mc, final httpListener listener)
			throws Exception {

		String cfgStr = readToString(mc, "phone/config.cfg");
		if (cfgStr.equals("")) {
			listener.fail("phone/config.cfg内容为空");
			return;
		}
		// 先按URI解析，失败时按文本内容解析
		try {
			document = db.parse(cfgStr);
		} catch (Exception e) {
			// The text is encoded as UTF-8 bytes, matching how readToString decoded the asset.
			document = db.parse(new InputSource(new ByteArrayInputStream(
					cfgStr.getBytes("utf-8"))));
		}

		// item(0) takes the first element of that name; if the element is absent, item(0) is null
		// and getTextContent throws.
		final String plat = document.getElementsByTagName("PlatName").item(0)
				.getTextContent().trim();
		final String configUrl = document.getElementsByTagName("ConfigUrl")
				.item(0).getTextContent().trim();

		// Example: PlatName "abc" and ConfigUrl "cfg/abctest.xml" match, so "abc" is reported
		// without any network access.
		if (configUrl.contains(plat + "test.")) {
			listener.success(plat);
			return;
		}

		final String resUrl = document.getElementsByTagName("ResUrl").item(0)
				.getTextContent().trim();

		// The download runs on this worker thread, so both listener methods are called from it and
		// not from the caller's thread.
		final Thread thread = new Thread() {

			@Override
			public void run() {
				HttpURLConnection conn;
				try {
					conn = (HttpURLConnection) new URL(resUrl + configUrl)
							.openConnection();
					conn.connect();

					InputStream is = conn.getInputStream();

					BufferedReader bReader = new BufferedReader(
							new InputStreamReader(is));
					String line = null;
					line = bReader.readLine();
					String res = "";
					Pattern p = Pattern
							.compile("<PlatName>(.*?)</PlatName>");
					Matcher m;
					// Only a PlatName opened and closed on one line is matched. An empty value
					// keeps the scan going, and if nothing matches, success receives "".
					while (line != null) {
						if (line.contains("<PlatName>")) {
							m = p.matcher(line);
							if (m.find()) {
								res = m.group(1);
								if (!res.equals("")) {
									break;
								}
							}

						}
						line = bReader.readLine();
					}
					bReader.close();
					conn.disconnect();
					listener.success(res.trim());
				} catch (Exception e) {

					listener.fail("拉取线上文件错误");
				}

			}
		};

		thread.start();
	}

	/**
	 * Returns the asset's whole content decoded as UTF-8, or "" when the asset cannot be opened or
	 * read.
	 */
	public static String readToString(Context mc, String fileName) {
		String result = "";
		try {
			InputStream in = mc.getAssets().open(fileName);
			// 获取文件的字节数
			int lenght = in.available();
			// 创建byte数组
			byte[] buffer = new byte[lenght];
			// 将文件中的数据读到byte数组中
			in.read(buffer);
			in.close();
			result = new String(buffer, "UTF-8");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

}
