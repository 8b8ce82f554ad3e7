/*
 * Stand-in for the Google Analytics tracker (EasyTracker), which no package registry serves.
 * The analytics service is not rebuilt: starting and stopping an activity records nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
	private static EasyTracker sInstance;

	public static synchronized EasyTracker getInstance(Context pContext) {
		if (sInstance == null) {
			sInstance = new EasyTracker();
		}
		return sInstance;
	}

	public void activityStart(Activity pActivity) {
	}

	public void activityStop(Activity pActivity) {
	}
}
