/*
 * Callback for ParseXml.getPlat: success gets the platform name, fail gets an error message.
 */
package com.dravirel.yhtz;

public interface httpListener {
	public void fail(String err);
	public void success(String plat);
}
