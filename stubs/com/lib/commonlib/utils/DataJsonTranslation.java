// Stand-in for the voice SDK's common library: objects to JSON, handed on to Gson.
package com.lib.commonlib.utils;

import com.google.gson.Gson;

public class DataJsonTranslation {
	private static final Gson GSON = new Gson();

	public static String objectToJson(Object object) {
		return GSON.toJson(object);
	}
}
