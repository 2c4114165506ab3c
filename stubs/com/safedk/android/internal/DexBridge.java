// Stand-in for SafeDK's bridge (not served here): logs the application it got under the tag
// "SafeDK".
package com.safedk.android.internal;

import android.app.Application;
import android.util.Log;

public class DexBridge {

  public static void appClassOnCreateBefore(Application application) {
    Log.d("SafeDK", "appClassOnCreateBefore " + application.getClass().getName());
  }
}
