package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share entity (outside share service): what one share was about.
 */
public class SocializeEntity {

	public final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
