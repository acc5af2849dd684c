/*
 * Stand-in for the analytics framework's factory: one shared framework instance.
 */
package com.igaworks.impl;

public class CommonFrameworkFactory {
	private static final CommonFrameworkImpl framework = new CommonFrameworkImpl();

	public static CommonFrameworkImpl getCommonFramework() {
		return framework;
	}
}
