package com.norrivex.calorie.burn;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Holds a single shared app open ad in static state; load results and show events are forwarded to
 * Unity through callUnity.
 */
public class AppOpenManager {

  private static final String LOG_TAG = "【AppOpenManager】";


  private static final String AD_UNIT_ID_HIGH = "ca-app-pub-0000000000000000/0000000001";
  private static final String AD_UNIT_ID_MID = "ca-app-pub-0000000000000000/0000000002";
  private static final String AD_UNIT_ID_LOW = "ca-app-pub-0000000000000000/0000000003";
  

  private static String GameObjName = "SplashMgr";
  private static MyApplication myApplication;
  static private Activity _unityActivity; 
  /**
   * Reads UnityPlayer.currentActivity by reflection and caches it once it is non-null. If the
   * lookup fails it returns null, and the next call tries again.
   */
  private static Activity getActivity()
  {
	  if (_unityActivity == null)
	  {
		  try {
		      Class<?> c = Class.forName("com.unity3d.player.UnityPlayer");
		      Field f = c.getDeclaredField("currentActivity");
		      _unityActivity = (Activity) f.get(c);
		  } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {

		  }
	  }
	  return _unityActivity;
  }



  private static AppOpenAd appOpenAd = null;
  private static AppOpenAd.AppOpenAdLoadCallback loadCallbackH;
  private static AppOpenAd.AppOpenAdLoadCallback loadCallbackM;
  private static AppOpenAd.AppOpenAdLoadCallback loadCallbackL;

  /**
   * Must run before fetchAd: fetchAdUnit needs myApplication and the three load callbacks. Without
   * them it logs and returns without loading.
   */
  public  AppOpenManager(MyApplication myApp) {
    this.myApplication = myApp;

    SetCallBackH();
    SetCallBackM();
    SetCallBackL();

  }


  /**
   * Always starts at the high unit. Failures fall through high, mid, low, then stop.
   */
  public static void fetchAd() {
	Log.e("【SplashAD】", "fetchAd" );
    fetchAdUnit(AD_UNIT_ID_HIGH, loadCallbackH);
  }

  private static void fetchAdUnit(String adUnitId, AppOpenAd.AppOpenAdLoadCallback loadCallback) {


    // Skips loading while an ad is still held, so a pending ad is never replaced. A null callback
    // is how the low unit's failure ends the chain.
    if (isAdAvailable() || loadCallback == null) {
    	if (loadCallback == null)
    	{
    		Log.e(LOG_TAG, "loadCallback is null!");
    	}
      return;
    }

    AdRequest request = getAdRequest();
    AppOpenAd.load(
      myApplication, adUnitId, request,
      AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);



  }


  private static AdRequest getAdRequest() {
    return new AdRequest.Builder().build();
  }



  public static boolean isAdAvailable() {
    return appOpenAd != null;
  }


  public static void showAdIfAvailable() {
    // Only show ad if one has been loaded; otherwise start loading one.
    if (  isAdAvailable()) {
	
      Log.e(LOG_TAG, "Will show ad.");

      // The callback is set before show() so no show event is missed.
      FullScreenContentCallback fullScreenContentCallback =
        new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            // Set the reference to null so isAdAvailable() returns false.
        	  Log.e(LOG_TAG, "Ad Dismissed");
            // Clearing the ad makes isAdAvailable false, so the fetchAd below can start a new
            // load.
            AppOpenManager.appOpenAd = null;
            callUnity("ShowSplashDismissed",""); 

            fetchAd();
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when fullscreen content failed to show.
        	  Log.e(LOG_TAG, "show error :" + adError.getMessage());
            // The failed ad is dropped, so a later call loads a new one instead of retrying it.
            AppOpenManager.appOpenAd = null;
            callUnity("ShowSplashFailed",""); 
          }

          @Override
          public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
        	  callUnity("ShowSplashComplete",""); 
        	  Log.e(LOG_TAG, "show ad.");
          }
        };
      appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
      // show() is posted to the UI thread of the Unity activity.
      getActivity().runOnUiThread(new Runnable() {
    	    public void run() {
    	    	appOpenAd.show(getActivity());
    	    }
    	});
	       
    } 
    else {
      Log.e(LOG_TAG, "Can not show ad.");
      fetchAd();
    }
  }
  
  
  /**
   * Shared by all three load callbacks, so Unity gets the same message whichever unit filled.
   */
  private static void LoadComplete()
  {
	  Log.e(LOG_TAG, "Load Complete." + isAdAvailable());
      callUnity("LoadSplashComplete","");
  }
  
  
  private void SetCallBackH()
  {
	  loadCallbackH =
		        new AppOpenAd.AppOpenAdLoadCallback() {
		          @Override
		          public void onAdLoaded(AppOpenAd ad) {
		            // Called when an app open ad has loaded.
		            AppOpenManager.appOpenAd = ad;
		            LoadComplete();
		          }

		          @Override
		          public void onAdFailedToLoad(LoadAdError loadAdError) {
		            // Called when an app open ad has failed to load; fall back to the mid unit.
		        	  Log.e(LOG_TAG, "Load Error." + loadAdError.getMessage() );
		        	  fetchAdUnit(AD_UNIT_ID_MID, loadCallbackM);
		          }
		        };
  }
  
  private void SetCallBackM()
  {
	  
	  loadCallbackM =
		        new AppOpenAd.AppOpenAdLoadCallback() {
		          @Override
		          public void onAdLoaded(AppOpenAd ad) {
		            // Called when an app open ad has loaded.
		            AppOpenManager.appOpenAd = ad;
		            LoadComplete();
		          }

		          @Override
		          public void onAdFailedToLoad(LoadAdError loadAdError) {
		            // Called when an app open ad has failed to load; fall back to the low unit.
		        	  Log.e(LOG_TAG, "Load Error." + loadAdError.getMessage() );
		        	  fetchAdUnit(AD_UNIT_ID_LOW, loadCallbackL);
		          }
		        };
  }
  
  private void SetCallBackL()
  {
	  
	  loadCallbackL =
		        new AppOpenAd.AppOpenAdLoadCallback() {
		          @Override
		          public void onAdLoaded(AppOpenAd ad) {
		            // Called when an app open ad has loaded.
		            AppOpenManager.appOpenAd = ad;
		            LoadComplete();
		          }

		          @Override
		          public void onAdFailedToLoad(LoadAdError loadAdError) {
		            // Called when an app open ad has failed to load; no further fallback.
		        	  Log.e(LOG_TAG, "Load Error." + loadAdError.getMessage() );
		        	  fetchAdUnit("", null);
		          }
		        };
  }


  /**
   * Sends funcName to the "SplashMgr" GameObject. Returns false when the Unity player class or
   * method cannot be reached.
   */
  public static boolean callUnity(String funcName, String info){
	  try {
	      Class<?> c = Class.forName("com.unity3d.player.UnityPlayer");
	      Method m = c.getMethod("UnitySendMessage",String.class, String.class, String.class);
	      // UnitySendMessage is static, so the receiver passed to invoke is ignored.
	      m.invoke(c,GameObjName, funcName, info);
	      return true;

	  } catch (ClassNotFoundException e) {
	      return false;
	  } catch (NoSuchMethodException e) {
	      return false;
	  } catch (IllegalAccessException e) {
	      return false;
	  } catch (InvocationTargetException e) {
	      return false;
	  }
	}
}
