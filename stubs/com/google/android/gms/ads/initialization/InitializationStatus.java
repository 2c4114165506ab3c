// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): what initialization reports.
package com.google.android.gms.ads.initialization;

/**
 * Empty, unlike the SDK's, which reports per-adapter status.
 */
public interface InitializationStatus {}
