/*
 * Launches MainActivity under Robolectric and checks what start-up left behind: the application
 * class, the SafeDK log lines, the Unity player as the content view in a full-screen window, a
 * loaded ad and its message, and a packaged resource. unityMessages turns the Unity-tagged lines
 * into the message list that both test classes compare against.
 */
package com.norrivex.calorie.burn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.WindowManager;

import com.norrivex.calorie.burn.resources.R;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The app starts from its manifest and the launcher screen opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  /**
   * Gives the messages in the order they were logged, one for each UnitySendMessage call.
   */
  static List<String> unityMessages() {
    return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
  }

  @Test
  public void launchStartsAppLoadsAdAndShowsUnityPlayer() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
    // Both SafeDK stubs log under this tag, so this counts their calls during start-up.
    assertEquals(2, ShadowLog.getLogsForTag("SafeDK").size());
    assertSame(activity, UnityPlayer.currentActivity);
    ViewGroup content = activity.findViewById(android.R.id.content);
    assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    assertTrue((activity.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    assertTrue(AppOpenManager.isAdAvailable());
    // Exactly one message, because ads.nofill is unset and the first load fills.
    assertEquals(List.of("SplashMgr.LoadSplashComplete()"), unityMessages());
    // A name lookup at run time must match the generated id, so the config has to be packaged.
    assertEquals(R.xml.network_security_config, activity.getResources()
        .getIdentifier("network_security_config", "xml", activity.getPackageName()));
  }
}
