/*
 * Launches the Unity player screen, adding nothing to the behaviour of the activity it extends.
 */
package com.norrivex.calorie.burn;

import android.os.Bundle;

public class MainActivity extends com.unity3d.player.UnityPlayerActivity {
	
	  @Override
	  protected void onCreate(Bundle savedInstanceState)
	  {
		  
		  super.onCreate(savedInstanceState);

	  }
}
