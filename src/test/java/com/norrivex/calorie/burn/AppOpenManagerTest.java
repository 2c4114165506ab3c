/*
 * Drives AppOpenManager's static API under Robolectric and reads what it sent to Unity back from
 * the lines the UnityPlayer stub logs under the tag Unity. Each test picks which ad units get no
 * fill through the ads.nofill system property, then opens MainActivity. The AppOpenAd stub reads
 * that property only when a queued load answers, so idling the main looper finishes any load that
 * is still pending. Assertions then check isAdAvailable, the dialog the stub shows, and the exact
 * order of SplashMgr messages.
 */
package com.norrivex.calorie.burn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The calls Unity makes to AppOpenManager, and what reaches SplashMgr. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

  /**
   * Ad unit ids the tests name in ads.nofill. With HIGH and MID unfilled, the first test still
   * expects an ad, so some unit outside that list must fill.
   */
  private static final String HIGH = "ca-app-pub-0000000000000000/0000000001";
  private static final String MID = "ca-app-pub-0000000000000000/0000000002";
  private static final String LOW = "ca-app-pub-0000000000000000/0000000003";
  /**
   * The line the UnityPlayer stub logs for UnitySendMessage("SplashMgr", "LoadSplashComplete",
   * ""), formatted as object.method(message).
   */
  private static final String LOADED = "SplashMgr.LoadSplashComplete()";

  /** AppOpenManager's static ad and Unity activity outlive a test: each test starts without them. */
  @After
  public void reset() throws ReflectiveOperationException {
    // Without this, a later test would inherit this test's no-fill list.
    System.clearProperty("ads.nofill");
    for (String name : new String[] {"appOpenAd", "_unityActivity"}) {
      Field field = AppOpenManager.class.getDeclaredField(name);
      field.setAccessible(true);
      // A null target works here because both fields are static.
      field.set(null, null);
    }
  }

  /** Opens the launcher screen, which runs the load the app started, with these units unfilled. */
  private static void start(String noFill) {
    // Set before setup() because the tests expect setup() to have already run the first loads, and
    // each load reads the property when it answers.
    System.setProperty("ads.nofill", noFill);
    Robolectric.buildActivity(MainActivity.class).setup();
  }

  @Test
  public void failedLoadsFallThroughToTheLowUnitAndAHeldAdBlocksFetch() {
    start(HIGH + "," + MID);
    assertTrue(AppOpenManager.isAdAvailable());

    // An ad is already held, so the test expects no second load: idling adds no second LOADED.
    AppOpenManager.fetchAd();
    shadowOf(getMainLooper()).idle();
    assertEquals(List.of(LOADED), AppStartTest.unityMessages());
  }

  @Test
  public void noFillAnywhereSendsNothingAndShowWithoutAdStartsALoad() {
    // All three units are unfilled, so the test expects no ad and nothing sent to Unity.
    start(HIGH + "," + MID + "," + LOW);
    assertFalse(AppOpenManager.isAdAvailable());
    assertEquals(List.of(), AppStartTest.unityMessages());

    System.clearProperty("ads.nofill");
    AppOpenManager.showAdIfAvailable();
    // With no ad held, nothing is shown. The test expects showAdIfAvailable to queue a load
    // instead, which fills on idle now that the property is cleared.
    assertNull(ShadowDialog.getLatestDialog());
    shadowOf(getMainLooper()).idle();
    assertTrue(AppOpenManager.isAdAvailable());
    assertEquals(List.of(LOADED), AppStartTest.unityMessages());
  }

  @Test
  public void showFailsWhileOnScreenAndDismissLoadsANewAd() {
    start("");
    AppOpenManager.showAdIfAvailable();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());

    // ShowSplashFailed in the expected list means the same ad was shown a second time and the
    // stub's shown flag rejected it. After that failure the test expects no ad to be held.
    AppOpenManager.showAdIfAvailable();
    assertFalse(AppOpenManager.isAdAvailable());

    // Dismissing fires the stub's dismiss listener. The final LOADED shows that a new load
    // followed and filled.
    dialog.dismiss();
    shadowOf(getMainLooper()).idle();
    assertEquals(List.of(LOADED, "SplashMgr.ShowSplashComplete()", "SplashMgr.ShowSplashFailed()",
        "SplashMgr.ShowSplashDismissed()", LOADED), AppStartTest.unityMessages());
    assertTrue(AppOpenManager.isAdAvailable());
  }

  @Test
  public void callUnitySendsToSplashMgr() {
    // Needs no setup: the test expects true and the line SplashMgr.Ping(info).
    assertTrue(AppOpenManager.callUnity("Ping", "info"));
    assertEquals(List.of("SplashMgr.Ping(info)"), AppStartTest.unityMessages());
  }
}
