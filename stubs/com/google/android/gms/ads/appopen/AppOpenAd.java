// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt). A load answers later, on the
// main thread: no fill for an ad unit named in the system property ads.nofill (comma-separated),
// else a loaded ad. An ad shows once, as a full-screen dialog; closing it dismisses the ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.Arrays;

public class AppOpenAd {

  public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

  private FullScreenContentCallback fullScreenContentCallback;
  private boolean shown;

  public abstract static class AppOpenAdLoadCallback {

    public void onAdLoaded(AppOpenAd ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
  }

  public static void load(Context context, String adUnitId, AdRequest request, int orientation,
      AppOpenAdLoadCallback loadCallback) {
    new Handler(Looper.getMainLooper()).post(() -> {
      // Context, request and orientation are ignored. Fill depends only on ads.nofill, whereas the
      // SDK asks its ad server.
      if (Arrays.asList(System.getProperty("ads.nofill", "").split(",")).contains(adUnitId)) {
        loadCallback.onAdFailedToLoad(new LoadAdError("No fill for " + adUnitId));
      } else {
        loadCallback.onAdLoaded(new AppOpenAd());
      }
    });
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    fullScreenContentCallback = callback;
  }

  public void show(Activity activity) {
    if (shown) {
      fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("Ad already shown."));
      return;
    }
    shown = true;
    // The SDK opens its own ad activity. This stub shows a Dialog, which tests find through
    // ShadowDialog.
    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    dialog.setOnDismissListener(d -> fullScreenContentCallback.onAdDismissedFullScreenContent());
    dialog.show();
    fullScreenContentCallback.onAdShowedFullScreenContent();
  }
}
