// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): an ad that failed to load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

  /**
   * Message only; the SDK's constructor takes more.
   */
  public LoadAdError(String message) {
    super(message);
  }
}
