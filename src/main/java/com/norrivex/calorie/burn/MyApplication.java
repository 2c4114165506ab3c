/*
 * Sets up the application process: multidex is installed first, then creation runs the base
 * Application setup, starts Mobile Ads initialization and requests the first app-open ad. onCreate
 * reaches this work through a static helper that calls back into the private super$onCreate.
 */
package com.norrivex.calorie.burn;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MyApplication extends Application
{

	private static AppOpenManager appOpenManager;

	public static void safedk_MyApplication_onCreate_bad7780c74aa8dcfd354ba8d1eaf03a4(MyApplication application) {
	    // A static method cannot call super directly, so the private bridge runs
	    // Application.onCreate.
	    application.super$onCreate();
	    MobileAds.initialize(application, new OnInitializationCompleteListener() {
	    	  @Override
	    	  public void onInitializationComplete(InitializationStatus initializationStatus) {
	    	  }
	    	});
	    
	      // Building the manager registers the load callbacks; without them fetchAd logs a null
	      // callback and loads nothing.
	      appOpenManager = new AppOpenManager(application);
	      appOpenManager.fetchAd();
	    Log.e("【SplashAD】", "onCreate: SplashAD Init");
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// This must run before onCreate so that classes in secondary dex files can be loaded.
		MultiDex.install(this);
	}	
	
	@Override
	  public void onCreate() {
	    Logger.d("SafeDK|SafeDK: App> Lcom/norrivex/calorie/burn/MyApplication;->onCreate()V");
	    DexBridge.appClassOnCreateBefore(this);
	    safedk_MyApplication_onCreate_bad7780c74aa8dcfd354ba8d1eaf03a4(this);
	  }

	private void super$onCreate() {
		super.onCreate();
	}
	  
}
