/*
 * getString returns the fallback for a missing or JSON-null key; replaceString treats a null
 * replacement as empty.
 */
package com.torbetia.sdk;

import org.json.JSONObject;

class Utils {

	static String getString(final JSONObject object, final String key, final String fallback) {

		return object.isNull(key) ? fallback : object.optString(key, fallback);
	}

	static String replaceString(final String source, final String target, final String replacement) {

		return source.replace(target, null == replacement ? "" : replacement);
	}
}
