package com.unity3d.player;

import android.util.Log;

/** Stand-in for Unity: logs each message to the game under the tag "Unity". */
public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		// Unity calls that method instead.
		Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}
}
