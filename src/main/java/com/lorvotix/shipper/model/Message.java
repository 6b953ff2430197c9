/*
 * Holds a message text and its raw timestamp; getTimestamp hands the stored string to
 * Utils.getDate and returns that result.
 */
package com.lorvotix.shipper.model;

import com.lorvotix.shipper.utils.Utils;

public class Message{


	String msg;
	String timestamp;

	public String getMsg() {
		return msg;
	}

	public String getTimestamp() {
		return Utils.getDate(timestamp);
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
