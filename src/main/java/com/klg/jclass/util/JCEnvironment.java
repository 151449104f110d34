package com.klg.jclass.util;

import java.beans.Beans;

/**
	Facts about the environment the components run in.
 */
public class JCEnvironment
{
	/**
	 * True when running inside a bean builder.
	 */
	public static boolean isDesignTime() {
		return Beans.isDesignTime();
	}

	/**
	 * True when the Visual Cafe bean classes can be loaded.
	 */
	public static boolean isVisualCafe() {
		try {
			// Only whether the class can be loaded is checked; the check runs again on every call.
			Class.forName("com.symantec.itools.vcafe.beans.ObjectReferenceAttributes");
			return true;
		}
		catch (Throwable e) {
			return false;
		}
	}
}
