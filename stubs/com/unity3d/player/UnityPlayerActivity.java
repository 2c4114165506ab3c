// Stand-in for Unity's player activity (the engine is not rebuilt): it creates the player and shows
// it.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Unity's activity also forwards lifecycle events to the player.
    setContentView(new UnityPlayer(this));
  }
}
