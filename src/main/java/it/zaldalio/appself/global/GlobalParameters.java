/*
 * Screen and scene settings. The constructor asks the window manager for the default display,
 * stores its size, and makes the camera the same size. The colour and velocity values are fixed
 * defaults.
 */
package it.zaldalio.appself.global;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class GlobalParameters  {
	
	//Global parameters
	public final float SCENE_BKG_COLOR_RED = 0.81568627450980392156862745098039f;
	public final float SCENE_BKG_COLOR_GREEN = 0.87058823529411764705882352941176f;
	public final float SCENE_BKG_COLOR_BLUE = 0.96862745098039215686274509803922f;
	
	/**
	 * 1280x720 is only a fallback; the constructor replaces it with the real display size.
	 */
	public int CAMERA_WIDTH = 1280;
	public int CAMERA_HEIGHT = 720;
	public int DEVICE_WIDTH = 1280;
	public int DEVICE_HEIGHT = 720;
	public float CAMERA_MAX_VELOCITY_X = 100.0f;
	public float CAMERA_MAX_VELOCITY_Y = 100.0f;
	public float CAMERA_MAX_VELOCITY_ZOOM = 100.0f;
	
	public GlobalParameters(Context pContext)
	{
		//Get the real screen size from the device
		@SuppressWarnings("deprecation")
		WindowManager wm = (WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		Display display = wm.getDefaultDisplay();
		
		// Uses the deprecated getWidth and getHeight calls, which is why the warnings are
		// suppressed above.
		DEVICE_WIDTH = display.getWidth();
		DEVICE_HEIGHT = display.getHeight();
		
		//assume same sizes
		CAMERA_WIDTH = DEVICE_WIDTH;
		CAMERA_HEIGHT = DEVICE_HEIGHT;
	}
}
