/*
 * Builds and runs an AndEngine menu screen with up to five configurable buttons read from a local
 * database. A tapped button opens an info panel, opens a sub-menu of up to five more buttons, or
 * launches an external target such as a web page, an app, a social address or an email. The
 * lifecycle methods run in order: onLoadEngine fixes camera size and orientation, onLoadResources
 * reads styles, links and settings and loads textures and fonts sized to the camera, onLoadScene
 * attaches the background and the hidden panels, and onLoadComplete creates the buttons. The flags
 * iscreditsopen, isinfoopen and ismultilinkopen track which overlay is open; touch handlers and
 * onBackPressed flip them before calling the matching open or close method. Opening an overlay
 * slides the main buttons sideways off-screen with movemenu(+1), closing brings them back with
 * movemenu(-1), and the overlays slide vertically from above the top edge.
 */
package it.zaldalio.appself;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import com.google.analytics.tracking.android.EasyTracker;

import it.zaldalio.appself.db.DB_Appself;
import it.zaldalio.appself.db.DB_Settings;
import it.zaldalio.appself.global.GlobalParameters;

import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleAtModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * BaseGameActivity calls onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in that
 * order. Each step reads fields that an earlier step filled: camera size, ScreenSet, styles, links
 * and fonts.
 */
public class AppMenu extends BaseGameActivity {
	// ===========================================================
	// Constants
	// ===========================================================
	private static int CAMERA_WIDTH = 720;
	/**
	 * Default camera size. onLoadEngine and onLoadResources replace both values with the ones from
	 * GlobalParameters. The fields are static, so every instance of the class in the process
	 * shares them.
	 */
	private static int CAMERA_HEIGHT = 1280;
	/**
	 * Length in seconds of the slide and fade animations. The button flash uses 0.3 of it for each
	 * half, so it fades in over 0.24 s and out over 0.24 s.
	 */
	private static float TIME_MOVES = 0.8f;
	/**
	 * Swipe threshold, in scene units, for the info and credits panels: one tenth of the camera
	 * height. The initializer gives 128 for the default height of 1280, and onLoadEngine
	 * recomputes it once the real height is known.
	 */
	private static float DISTANCE_MOVES = CAMERA_HEIGHT / 10.0f;

	// ===========================================================
	// Fields
	// ===========================================================
	private SmoothCamera mCamera;

	/**
	 * The only scene. Every sprite, panel and touch area is attached here, and the anonymous
	 * sprite handlers reach it through this field.
	 */
	private final Scene scene = new Scene();

	/**
	 * Large decoration drawn behind all other children at z-index -1000 and alpha 0.4.
	 */
	Sprite ImgSfondoSprite;
	/**
	 * Five main buttons. Each has a flash sprite of the same size at the same position, faded in
	 * and out when the button launches a link.
	 */
	Sprite btnEnterLink1;
	Sprite btnEnterLink1Flash;
	Sprite btnEnterLink2;
	Sprite btnEnterLink2Flash;
	Sprite btnEnterLink3;
	Sprite btnEnterLink3Flash;
	Sprite btnEnterLink4;
	Sprite btnEnterLink4Flash;
	Sprite btnEnterLink5;
	Sprite btnEnterLink5Flash;
	/**
	 * Five sub-menu buttons shown after a main button of type 6 is tapped. Their flash sprites are
	 * attached to them as children, not to the scene.
	 */
	Sprite btnEntersubLink1;
	Sprite btnEntersubLink1Flash;
	Sprite btnEntersubLink2;
	Sprite btnEntersubLink2Flash;
	Sprite btnEntersubLink3;
	Sprite btnEntersubLink3Flash;
	Sprite btnEntersubLink4;
	Sprite btnEntersubLink4Flash;
	Sprite btnEntersubLink5;
	Sprite btnEntersubLink5Flash;
	/**
	 * Fonts built in onLoadResources, each in its own texture atlas, with sizes chosen from the
	 * camera width.
	 */
	private Font mFontMenu2;
	private Font mFontMenu3;
	private Font mFontMenu5;
	private Font mFontMenuT;
	private Font mFontTut;
	private Font mFontA;

	/**
	 * The info and credits panels slide in from above. spriteInfoText holds the info title and
	 * always points at the text of the newest info panel.
	 */
	Sprite spriteInfo;
	Sprite spriteCredits;
	Text spriteInfoText;
	Text spriteCreditsText;
	Sprite spriteMusic;
	Sprite spriteSound;
	Sprite spriteMultiLink;
	private BitmapTextureAtlas mFrameBitmapTextureAtlas;
	TextureRegion mFrameTextureRegion;

	/**
	 * Narrow strips beside the main buttons, one per button, textured from the per-button frame
	 * styles.
	 */
	Sprite frame1;
	Sprite frame2;
	Sprite frame3;
	Sprite frame4;
	Sprite frame5;

	/**
	 * Each main button has a caption, a link type and a link value, read by DB_getlinks from rows
	 * numbered 1 to 5. Type 1 shows the info panel, type 6 opens the sub-menu, and any other type
	 * goes to openLink. For types 1 and 6 the value is passed to infoopen or multilinkopen.
	 */
	String link1_desc;
	int link1_type;
	String link1_value;

	String link2_desc;
	int link2_type;
	String link2_value;

	String link3_desc;
	int link3_type;
	String link3_value;

	String link4_desc;
	int link4_type;
	String link4_value;

	String link5_desc;
	int link5_type;
	String link5_value;

	/**
	 * Sub-menu slots filled by DB_getsublinks for the parent in activemultilink. A slot with no
	 * row in the latest query keeps the values from an earlier call.
	 */
	String sublink1_desc;
	int sublink1_type;
	String sublink1_value;

	String sublink2_desc;
	int sublink2_type;
	String sublink2_value;

	String sublink3_desc;
	int sublink3_type;
	String sublink3_value;

	String sublink4_desc;
	int sublink4_type;
	String sublink4_value;

	String sublink5_desc;
	int sublink5_type;
	String sublink5_value;

	/**
	 * Bottom-bar buttons, plus the arrow that closes any open overlay.
	 */
	Sprite H_arrow;
	Sprite H_options;
	Sprite H_rate;
	Sprite H_credits;
	Sprite H_exit;
	private BitmapTextureAtlas mFaceH1BitmapTextureAtlas;
	TextureRegion mFaceH1TextureRegion;
	private BitmapTextureAtlas mFaceH2BitmapTextureAtlas;
	TextureRegion mFaceH2TextureRegion;
	private BitmapTextureAtlas mFaceH3BitmapTextureAtlas;
	TextureRegion mFaceH3TextureRegion;
	private BitmapTextureAtlas mFaceH4BitmapTextureAtlas;
	TextureRegion mFaceH4TextureRegion;

	/**
	 * Grey texture stretched over the camera in onLoadScene as the scene's sprite background.
	 */
	private BitmapTextureAtlas mBackgroundTexture;
	TextureRegion mBgTexture;
	RepeatingSpriteBackground mBackground;

	/**
	 * mFace is the main-button face, mFace1 to mFace5 are the side strips, and mFace6 is the flash
	 * overlay that every button shares.
	 */
	private BitmapTextureAtlas mFaceBitmapTextureAtlas;
	TextureRegion mFaceTextureRegion;
	private BitmapTextureAtlas mFace1BitmapTextureAtlas;
	TextureRegion mFace1TextureRegion;
	private BitmapTextureAtlas mFace2BitmapTextureAtlas;
	TextureRegion mFace2TextureRegion;
	private BitmapTextureAtlas mFace3BitmapTextureAtlas;
	TextureRegion mFace3TextureRegion;
	private BitmapTextureAtlas mFace4BitmapTextureAtlas;
	TextureRegion mFace4TextureRegion;
	private BitmapTextureAtlas mFace5BitmapTextureAtlas;
	TextureRegion mFace5TextureRegion;
	private BitmapTextureAtlas mFace6BitmapTextureAtlas;
	TextureRegion mFace6TextureRegion;

	private BitmapTextureAtlas mImgSfondoBitmapTextureAtlas;
	TextureRegion mImgSfondoTextureRegion;
	private BitmapTextureAtlas mArrowBitmapTextureAtlas;
	TextureRegion mArrowTextureRegion;
	private BitmapTextureAtlas mTutArrowBitmapTextureAtlas;
	TextureRegion mTutArrowTextureRegion;

	/**
	 * Style numbers from DB_getstyles. Each one becomes part of an asset name: sty_fr3 = 3 loads
	 * frame_3.png. sty_btc = 1 gives white captions; any other value gives black ones.
	 */
	int sty_btn;
	int sty_btc;
	int sty_fr1;
	int sty_fr2;
	int sty_fr3;
	int sty_fr4;
	int sty_fr5;
	int sty_bkg;
	/**
	 * Settings from DB_getsettings, where 1 means active. Missing rows are inserted with music 1,
	 * sound 1 and tutorial 0.
	 */
	int isMusicActive;
	int isSoundActive;
	int isTutorialActive;

	private BitmapTextureAtlas fontTutTextureAtlas;
	private BitmapTextureAtlas fontTut2TextureAtlas;
	private BitmapTextureAtlas fontMenu2TextureAtlas;
	private BitmapTextureAtlas fontMenu3TextureAtlas;
	private BitmapTextureAtlas fontMenu5TextureAtlas;
	private BitmapTextureAtlas fontATextureAtlas;

	/**
	 * Holds device and camera sizes and camera velocity limits. Created in onLoadEngine and read
	 * again in onLoadResources.
	 */
	public GlobalParameters gParam;
	/**
	 * Size of the bottom-bar and arrow icons as a fraction of camera width: 0.14 by default, 0.1
	 * when ScreenSet is "H". On a 720-wide camera, 0.14 gives icons 100.8 units on each side.
	 */
	float larbtndown=0.14f;
	int btnspeed=1;

	/**
	 * Which overlay is open. Handlers set the flag before calling the open or close method.
	 * onBackPressed reads these flags to close one overlay per press.
	 */
	boolean iscreditsopen=false;
	boolean ismultilinkopen=false;
	boolean isinfoopen=false;
	/**
	 * Parent link number, 1 to 5, whose sub-links are loaded. onLoadResources starts with 1, and a
	 * type-6 tap sets it to that button's number.
	 */
	int activemultilink=1;
	/**
	 * Text shown in the info panel. The title comes from the caption of the tapped button; the
	 * description is rebuilt by DB_getinfo.
	 */
	String info_title="Title";
	String info_desc="Description";

	/**
	 * Orientation code read back from the application object right after onLoadEngine stores "H"
	 * (wider than tall) or "V" there. Layout code branches on it.
	 */
	String ScreenSet;
	
	/**
	 * Paired with onStop, so the analytics tracker sees the activity start when it becomes visible
	 * and stop when it is hidden.
	 */
	@Override
	public void onStart() {
	 super.onStart();
	 EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	 super.onStop();
	 EasyTracker.getInstance(this).activityStop(this);
	}

	
	
	/**
	 * Back closes at most one overlay per press, checked in the order credits, info, sub-menu, and
	 * clears the flag before the close method runs. Only when no overlay is open does Back finish
	 * the activity.
	 */
	@Override
	public void onBackPressed() {
		if (iscreditsopen){
			iscreditsopen=false;
			creditsclose();
		}else if (isinfoopen){
			isinfoopen=false;
			infoclose();
		}else if (ismultilinkopen){
			ismultilinkopen=false;
			multilinkclose();
		}else{
			finish();
		}
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public Engine onLoadEngine() {
		// Load globals
		gParam = new GlobalParameters(this);
		// Camera size comes from GlobalParameters, so the static defaults are replaced before
		// anything in the layout reads them.
		CAMERA_WIDTH = gParam.CAMERA_WIDTH;
		CAMERA_HEIGHT = gParam.CAMERA_HEIGHT;
		// The smooth camera starts at the origin, covers the full camera size, and moves no faster
		// than the velocity limits in GlobalParameters.
		mCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				gParam.CAMERA_MAX_VELOCITY_X, gParam.CAMERA_MAX_VELOCITY_Y,
				gParam.CAMERA_MAX_VELOCITY_ZOOM);
		// Recomputed here because the static initializer used the default height. A 1920-high
		// camera gets a swipe threshold of 192.
		DISTANCE_MOVES = CAMERA_HEIGHT / 10.0f;
		if (CAMERA_HEIGHT > 1000 ){
			btnspeed=2;
		}


		Log.d("Appself", "W"+Integer.toString(CAMERA_WIDTH));
		Log.d("Appself", "H"+Integer.toString(CAMERA_HEIGHT));
		
		// Stores the orientation in the application object for other screens: a 1280x720 camera
		// gives "H" and a 720x1280 camera gives "V".
		AppVariables application = (AppVariables) getApplication();
		
		if(CAMERA_WIDTH>CAMERA_HEIGHT){
			application.setlandOr("H");
		}else{
			application.setlandOr("V");
		}
		
		Log.d("Appself",application.getlandOr());
		
		// Portrait options are the default. The "H" branch below builds landscape options instead.
		// Both scale the camera to the device aspect ratio through RatioResolutionPolicy.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(
						gParam.DEVICE_WIDTH, gParam.DEVICE_HEIGHT), this.mCamera);
		
		ScreenSet = application.getlandOr();
		
		// For "H" the icon fraction also drops from 0.14 to 0.1. Whichever options are returned,
		// sound and music are switched on in them before the Engine is created.
		if(ScreenSet=="H"){
			final EngineOptions engineOptions2 = new EngineOptions(true,
					ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
							gParam.DEVICE_WIDTH, gParam.DEVICE_HEIGHT), this.mCamera);
			larbtndown=0.1f;
			engineOptions2.setNeedsSound(true);
			engineOptions2.setNeedsMusic(true);
			return new Engine(engineOptions2);
			
		}else{

			engineOptions.setNeedsSound(true);
			engineOptions.setNeedsMusic(true);
			return new Engine(engineOptions);
		}
		
	}

	@Override
	public void onLoadResources() {
		// Runs after onLoadEngine, so gParam is already set. The database reads come first because
		// the texture file names and button captions below depend on the style, link and setting
		// values they fill in.
		CAMERA_WIDTH = gParam.CAMERA_WIDTH;
		CAMERA_HEIGHT = gParam.CAMERA_HEIGHT;

		// DB get : links & icons
		DB_getsettings(); // get music & sound
		DB_getstyles(); // get styles
		DB_getlinks(); // list of links
		DB_getsublinks(activemultilink); // get only active multi link

		// Load Sfondo
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The decoration image is chosen by background style, for example appself_sfondo_2.png for
		// sty_bkg 2. It is placed at the origin of a 512x1024 atlas.
		this.mImgSfondoBitmapTextureAtlas = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mImgSfondoTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mImgSfondoBitmapTextureAtlas, this,
						"appself_sfondo_" + Integer.toString(sty_bkg) + ".png",
						0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mImgSfondoBitmapTextureAtlas);

		// Load frame & buttons (ALL TYPES)
		this.mFaceBitmapTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Main-button face from sty_btn. Each face here gets its own 256x256 atlas holding one
		// image at the origin, and that atlas is loaded into the engine's texture manager right
		// after.
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mFaceBitmapTextureAtlas, this, "frame_"
						+ Integer.toString(sty_btn) + ".png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mFaceBitmapTextureAtlas);
		this.mFace1BitmapTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Side strips for buttons 1 to 5 come from sty_fr1 to sty_fr5. Two buttons with the same
		// style number load the same file.
		this.mFace1TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mFace1BitmapTextureAtlas, this, "frame_"
						+ Integer.toString(sty_fr1) + ".png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mFace1BitmapTextureAtlas);
		this.mFace2BitmapTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFace2TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mFace2BitmapTextureAtlas, this, "frame_"
						+ Integer.toString(sty_fr2) + ".png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mFace2BitmapTextureAtlas);
		this.mFace3BitmapTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFace3TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mFace3BitmapTextureAtlas, this, "frame_"
						+ Integer.toString(sty_fr3) + ".png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mFace3BitmapTextureAtlas);
		this.mFace4BitmapTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFace4TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mFace4BitmapTextureAtlas, this, "frame_"
						+ Integer.toString(sty_fr4) + ".png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mFace4BitmapTextureAtlas);
		this.mFace5BitmapTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFace5TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mFace5BitmapTextureAtlas, this, "frame_"
						+ Integer.toString(sty_fr5) + ".png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mFace5BitmapTextureAtlas);

		// The flash overlay uses frame_5.png whatever the styles are.
		this.mFace6BitmapTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFace6TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mFace6BitmapTextureAtlas, this,
						"frame_5.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mFace6BitmapTextureAtlas);

		this.mFaceH1BitmapTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFaceH1TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mFaceH1BitmapTextureAtlas, this,
						"H_gear.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mFaceH1BitmapTextureAtlas);

		// The rate icon uses H_rate_black.png when sty_bkg is 2 and H_rate.png for every other
		// background style.
		this.mFaceH2BitmapTextureAtlas = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		if (sty_bkg==2){
			this.mFaceH2TextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mFaceH2BitmapTextureAtlas, this,
							"H_rate_black.png", 0, 0);
		}else{
			this.mFaceH2TextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mFaceH2BitmapTextureAtlas, this,
							"H_rate.png", 0, 0);
		}
		this.mEngine.getTextureManager().loadTexture(
				this.mFaceH2BitmapTextureAtlas);
		this.mFaceH3BitmapTextureAtlas = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFaceH3TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mFaceH3BitmapTextureAtlas, this,
						"H_info.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mFaceH3BitmapTextureAtlas);
		this.mFaceH4BitmapTextureAtlas = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFaceH4TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mFaceH4BitmapTextureAtlas, this,
						"H_exit.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mFaceH4BitmapTextureAtlas);

		this.mArrowBitmapTextureAtlas = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mArrowBitmapTextureAtlas, this,
						"H_arrowU.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mArrowBitmapTextureAtlas);

		// Arrow drawn in the info panel only when the tutorial flag is 1.
		this.mTutArrowBitmapTextureAtlas = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTutArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mTutArrowBitmapTextureAtlas, this,
						"tut_arrow.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mTutArrowBitmapTextureAtlas);

		// Load frames for hovering links infos
		this.mFrameBitmapTextureAtlas = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Panel texture shared by the info frame and the credits frame. loadinfoframe and
		// loadcreditsframe stretch it to 0.86 by 0.8 of the camera.
		this.mFrameTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mFrameBitmapTextureAtlas, this,
						"button_white.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mFrameBitmapTextureAtlas);

		// ###### USING FONTS ######
		int font2h=28;
		// Font sizes depend on camref: the camera width, halved when ScreenSet is "H". Each size
		// uses four bands (under 300, under 400, under 600, over 1000); widths from 600 to 1000
		// keep the initial value. A 720-wide portrait camera keeps font2h at 28, a 1280-wide
		// landscape camera gives camref 640 and also keeps 28, and a 1080-wide portrait camera
		// gives 42.
		float camref=CAMERA_WIDTH;
		if(ScreenSet=="H"){
			camref=camref*0.5f;
		}
		if (camref<300){
			font2h=12;
		}else if (camref<400){
			font2h=16;
		}else if (camref<600){
			font2h=20;
		}else if (camref>1000){
			font2h=42;
		}
		
		// FONT MENU 2 DESCRIPTION
		FontFactory.setAssetBasePath("font/");
		// Each font atlas uses bilinear filtering when camref is below 600 and nearest-neighbour
		// filtering at 600 and above, with premultiplied alpha in both cases.
		if (camref<600){
			this.fontMenu2TextureAtlas = new BitmapTextureAtlas(512, 512,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 }else{
		  this.fontMenu2TextureAtlas = new BitmapTextureAtlas(512, 512,
					TextureOptions.NEAREST_PREMULTIPLYALPHA);
		}
		// Caption font for every main and sub button; the true flag turns on antialiasing.
		this.mFontMenu2 = FontFactory.createFromAsset(this.fontMenu2TextureAtlas,
				this, "ambambo.ttf", font2h, true, Color.WHITE);
		this.getEngine().getTextureManager()
				.loadTexture(this.fontMenu2TextureAtlas);
		this.getEngine().getFontManager().loadFont(this.mFontMenu2);

		int font3h=64;
		if (camref<300){
			font3h=20;
		}else if (camref<400){
			font3h=28;
		}else if (camref<600){
			font3h=38;
		}else if (camref>1000){
			font3h=85;
		}
		
		
		// FONT MENU 3 TITLE
		FontFactory.setAssetBasePath("font/");
		if (camref<600){
			this.fontMenu3TextureAtlas = new BitmapTextureAtlas(512, 512,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 }else{
		  this.fontMenu3TextureAtlas = new BitmapTextureAtlas(512, 512,
					TextureOptions.NEAREST_PREMULTIPLYALPHA);
		}
		// Large white font from the same typeface, 64 units high by default and 85 above camref
		// 1000.
		this.mFontMenu3 = FontFactory.createFromAsset(this.fontMenu3TextureAtlas,
				this, "ambambo.ttf", font3h, true, Color.WHITE);
		this.getEngine().getTextureManager()
				.loadTexture(this.fontMenu3TextureAtlas);
		this.getEngine().getFontManager().loadFont(this.mFontMenu3);

		
		int font5h=54;
		if (camref<300){
			font5h=18;
		}else if (camref<400){
			font5h=23;
		}else if (camref<600){
			font5h=32;
		}else if (camref>1000){
			font5h=70;
		}
		
		// FONT MENU 5 INFO TITLE BLACK
		FontFactory.setAssetBasePath("font/");
		if (camref<600){
			this.fontMenu5TextureAtlas = new BitmapTextureAtlas(512, 512,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 }else{
		  this.fontMenu5TextureAtlas = new BitmapTextureAtlas(512, 512,
					TextureOptions.NEAREST_PREMULTIPLYALPHA);
		}
		// Black glyphs at size font5h, unlike the other fonts here, which are white.
		this.mFontMenu5 = FontFactory.createFromAsset(this.fontMenu5TextureAtlas,
				this, "ambambo.ttf", font5h, true, Color.BLACK);
		this.getEngine().getTextureManager()
				.loadTexture(this.fontMenu5TextureAtlas);
		this.getEngine().getFontManager().loadFont(this.mFontMenu5);

		int fontth=48;
		if (camref<300){
			fontth=16;
		}else if (camref<400){
			fontth=24;
		}else if (camref<600){
			fontth=32;
		}else if (camref>1000){
			fontth=66;
		}
		
		// FONT tUTORIAL TITLE
		FontFactory.setAssetBasePath("font/");
		if (camref<600){
			this.fontTutTextureAtlas = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 }else{
			 this.fontTutTextureAtlas = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.NEAREST_PREMULTIPLYALPHA);
		}
		this.mFontMenuT = FontFactory.createFromAsset(this.fontTutTextureAtlas,
				this, "ambambo.ttf", fontth, true, Color.WHITE);
		this.getEngine().getTextureManager()
				.loadTexture(this.fontTutTextureAtlas);
		this.getEngine().getFontManager().loadFont(this.mFontMenuT);

		
		int fontt2h=36;
		if (camref<300){
			fontt2h=12;
		}else if (camref<400){
			fontt2h=16;
		}else if (camref<600){
			fontt2h=24;
		}else if (camref>1000){
			fontt2h=54;
		}
		
		// FONT tUTORIAL TEXT
		FontFactory.setAssetBasePath("font/");
		if (camref<600){
			this.fontTut2TextureAtlas = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 }else{
			 this.fontTut2TextureAtlas = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.NEAREST_PREMULTIPLYALPHA);
		}
		this.fontTut2TextureAtlas.clearTextureAtlasSources();
		// mFontTut uses a different typeface and draws the credits text and the info description.
		// It shares the fontt2h size table.
		this.mFontTut = FontFactory.createFromAsset(this.fontTut2TextureAtlas,
				this, "barthowheel.ttf", fontt2h, true, Color.WHITE);
		this.getEngine().getTextureManager()
				.loadTexture(this.fontTut2TextureAtlas);
		this.getEngine().getFontManager().loadFont(this.mFontTut);

		int fontAh=36;
		if (camref<300){
			fontAh=12;
		}else if (camref<400){
			fontAh=16;
		}else if (camref<600){
			fontAh=24;
		}else if (camref>1000){
			fontAh=54;
		}
		
		// FONT INFO TITLE
		FontFactory.setAssetBasePath("font/");
		if (camref<600){
			this.fontATextureAtlas = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 }else{
			 this.fontATextureAtlas = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.NEAREST_PREMULTIPLYALPHA);
		}
		this.fontATextureAtlas.clearTextureAtlasSources();
		// mFontA draws the info title and the red tutorial hint.
		this.mFontA = FontFactory.createFromAsset(this.fontATextureAtlas,
				this, "ambambo.ttf", fontAh, true, Color.WHITE);
		this.getEngine().getTextureManager()
				.loadTexture(this.fontATextureAtlas);
		this.getEngine().getFontManager().loadFont(this.mFontA);

		// Load Background sfondo
		this.mBackgroundTexture = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Grey background in a 1024x1024 atlas; onLoadScene stretches it to the camera size.
		this.mBgTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBackgroundTexture, this,
						"sfondo_grigio.png", 0, 0);
		mEngine.getTextureManager().loadTextures(this.mBackgroundTexture);

	}

	@Override
	public Scene onLoadScene() {

		// Set background image
		int bgFromX = Math.max(0, 1024 - Math.max(1024, CAMERA_WIDTH));
		// Both offsets evaluate to 0. The inner max is at least 1024, so 1024 minus it is zero or
		// negative, and the outer max clamps that to 0. For a 720x1280 camera, bgFromY = max(0,
		// 1024 - 1280) = 0.
		int bgFromY = Math.max(0, 1024 - Math.max(1024, CAMERA_HEIGHT));
		Sprite bg = new Sprite(bgFromX, bgFromY, this.mBgTexture);
		// Stretched to cover the camera exactly, whatever the texture's own size.
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.scene.setBackground(new SpriteBackground(bg));

		// The decoration and both hidden panels are attached here, before onLoadComplete adds the
		// buttons.
		this.loadImgSfondo();
		this.loadinfoframe();
		this.loadcreditsframe();

		return this.scene;
	}

	@Override
	public void onLoadComplete() {
		// Main buttons must be built before the sub-buttons, because each sub-button takes its
		// starting y from the main button with the same number.
		this.loadbtnEnterLink1();
		this.loadbtnEnterLink2();
		this.loadbtnEnterLink3();
		this.loadbtnEnterLink4();
		this.loadbtnEnterLink5();

		this.loadArrowUp();

		this.loadbtnEntersubLink1();
		this.loadbtnEntersubLink2();
		this.loadbtnEntersubLink3();
		this.loadbtnEntersubLink4();
		this.loadbtnEntersubLink5();

		this.loadbtnH1_options();
		this.loadbtnH2_rate();
		this.loadbtnH3_credits();
		this.loadbtnH4_exit();

	}

	// ===========================================================
	// Methods
	// ===========================================================
	private void loadImgSfondo() {

		// Sized W wide and 2W tall, then centred vertically with y = H/2 - W. For 720x1280 that is
		// 640 - 720 = -80, so the image spans -80 to 1360 and overhangs the top and bottom edges
		// equally.
		this.ImgSfondoSprite = new Sprite(0, 0, this.mImgSfondoTextureRegion);
		this.ImgSfondoSprite.setWidth(CAMERA_WIDTH);
		this.ImgSfondoSprite.setHeight(CAMERA_WIDTH * 2);
		this.ImgSfondoSprite.setPosition(0, 0.5f * CAMERA_HEIGHT - CAMERA_WIDTH);
		this.ImgSfondoSprite.setZIndex(-1000);
		this.ImgSfondoSprite.setAlpha(0.4f);
		this.scene.attachChild(this.ImgSfondoSprite);
		this.ImgSfondoSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Builds main button 1 with its flash overlay, caption and side strip. loadbtnEnterLink2 to 5
	 * repeat this pattern with their own link fields, positions and strip textures.
	 */
	private void loadbtnEnterLink1() {
		this.btnEnterLink1Flash = new Sprite(0, 0, this.mFace6TextureRegion);
		this.btnEnterLink1 = new Sprite(0, 0, this.mFaceTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Acts only on ACTION_DOWN, but returns true for every action, so the button
				// consumes all touches on it.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Setting z-index -1 and re-sorting the scene moves the button below siblings
					// with a higher z-index, such as the flash sprite attached just before it, so
					// the flash draws on top.
					this.setZIndex(-1);
					scene.sortChildren();

					// An open credits panel is closed before the button's own action runs.
					if (iscreditsopen) {
						iscreditsopen = false;
						creditsclose();
					}

					// Type 1 toggles the info panel. While any info is shown, a tap closes it
					// instead of opening the new one. info_title is set first because infoopen
					// builds the panel from it.
					if (link1_type == 1) {
						info_title = link1_desc;
						if (isinfoopen) {
							isinfoopen = false;
							infoclose();
						} else {
							isinfoopen = true;
							infoopen(link1_value);
						}
						// Each branch pauses the calling thread: 700 ms after a panel toggle or
						// sub-menu open, and 500 ms between starting the flash and launching the
						// link.
						SystemClock.sleep(700);
					} else if (link1_type == 6) {
						ismultilinkopen = true;
						activemultilink = 1;
						DB_getsublinks(activemultilink);
						multilinkopen(link1_value);
						SystemClock.sleep(700);
					} else {
						// Any other type fades the flash from 0 to 0.8 and back to 0, then hands
						// the type and value to openLink.
						btnEnterLink1Flash.setBlendFunction(
								GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
						btnEnterLink1Flash
								.registerEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.0f, 0.8f),
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.8f, 0.0f)));
						SystemClock.sleep(500);
						openLink(link1_type, link1_value);
					}
					break;
				}
				return true;
			}
		};

		this.frame1 = new Sprite(0, 0, this.mFace1TextureRegion);

		Log.d("Appself", "ScreenSet="+ScreenSet);
		
		// In the "H" layout, odd buttons sit at x 0.53W and even ones at 0.04W, each 0.43W by
		// 0.18H. Otherwise odd buttons sit at 0.2W and even ones at 0.05W, each 0.75W by 0.1H.
		// Portrait rows step by 0.15H from 0.1H, so on a 1280-high camera button 1 is at y 128.
		if(ScreenSet=="H"){
			this.btnEnterLink1.setPosition(CAMERA_WIDTH * 0.53f, CAMERA_HEIGHT
					* 0.05f);
			this.btnEnterLink1.setWidth(CAMERA_WIDTH * 0.43f);
			this.btnEnterLink1.setHeight(CAMERA_HEIGHT * 0.18f);
			
			this.frame1.setPosition(CAMERA_WIDTH * 0.96f, CAMERA_HEIGHT * 0.02f);
			this.frame1.setWidth(CAMERA_WIDTH * 0.04f);
			this.frame1.setHeight(CAMERA_HEIGHT * 0.24f);
		}else{
			this.btnEnterLink1.setPosition(CAMERA_WIDTH * 0.2f, CAMERA_HEIGHT
					* 0.1f);
			this.btnEnterLink1.setWidth(CAMERA_WIDTH * 0.75f);
			this.btnEnterLink1.setHeight(CAMERA_HEIGHT * 0.1f);
			
			this.frame1.setPosition(CAMERA_WIDTH * 0.95f, CAMERA_HEIGHT * 0.05f);
			this.frame1.setWidth(CAMERA_WIDTH * 0.05f);
			this.frame1.setHeight(CAMERA_HEIGHT * 0.2f);
		}
		this.btnEnterLink1.setAlpha(0.95f);

		// The flash copies the button's final position and size, so this must come after the
		// layout branch. It starts fully transparent.
		this.btnEnterLink1Flash.setPosition(this.btnEnterLink1.getX(),
				this.btnEnterLink1.getY());
		this.btnEnterLink1Flash.setWidth(this.btnEnterLink1.getWidth());
		this.btnEnterLink1Flash.setHeight(this.btnEnterLink1.getHeight());
		this.btnEnterLink1Flash.setAlpha(0.0f);

		Text btnEnterLink1Text = new Text(0, 0, this.mFontMenu2, link1_desc,
				HorizontalAlign.CENTER);
		if (sty_btc == 1) {
			btnEnterLink1Text.setColor(1, 1, 1);
		} else {
			btnEnterLink1Text.setColor(0, 0, 0);
		}
		// Centred in the button's own coordinates, because the text is the button's child. For a
		// 540-wide button and 200-wide text, x = 270 - 100 = 170.
		btnEnterLink1Text.setPosition(this.btnEnterLink1.getWidth() / 2
				- btnEnterLink1Text.getWidth() / 2,
				this.btnEnterLink1.getHeight() / 2
						- btnEnterLink1Text.getHeight() / 2);
		this.btnEnterLink1.attachChild(btnEnterLink1Text);

		// The flash is attached before the button, so while both have the same z-index the button
		// draws over it. Only the first touch's re-sort brings the flash to the front.
		this.scene.attachChild(this.btnEnterLink1Flash);
		this.scene.attachChild(this.btnEnterLink1);
		// Only the button becomes a touch area; the flash and the strip receive no touches.
		this.scene.registerTouchArea(this.btnEnterLink1);
		this.btnEnterLink1Flash.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.scene.attachChild(this.frame1);

	}

	/**
	 * Same as button 1 for link 2. A type-6 tap here sets activemultilink to 2.
	 */
	private void loadbtnEnterLink2() {
		this.btnEnterLink2Flash = new Sprite(0, 0, this.mFace6TextureRegion);
		this.btnEnterLink2 = new Sprite(0, 0, this.mFaceTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setZIndex(-1);
					scene.sortChildren();

					if (iscreditsopen) {
						iscreditsopen = false;
						creditsclose();
					}

					if (link2_type == 1) {
						info_title = link2_desc;
						if (isinfoopen) {
							isinfoopen = false;
							infoclose();
						} else {
							isinfoopen = true;
							infoopen(link2_value);
						}
						SystemClock.sleep(700);

					} else if (link2_type == 6) {
						ismultilinkopen = true;
						activemultilink = 2;
						DB_getsublinks(activemultilink);
						multilinkopen(link2_value);
						SystemClock.sleep(700);
					} else {
						btnEnterLink2Flash.setBlendFunction(
								GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
						btnEnterLink2Flash
								.registerEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.0f, 0.8f),
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.8f, 0.0f)));
						SystemClock.sleep(500);

						openLink(link2_type, link2_value);
					}
					break;
				}
				return true;
			}
		};

		this.frame2 = new Sprite(0, 0, this.mFace2TextureRegion);
		
		// Button 2 sits on the left (0.05W in portrait, 0.04W in landscape), with its strip at x 0
		// on the opposite side from button 1's strip.
		if(ScreenSet=="H"){
			this.btnEnterLink2.setPosition(CAMERA_WIDTH * 0.04f, CAMERA_HEIGHT
					* 0.19f);
			this.btnEnterLink2.setWidth(CAMERA_WIDTH * 0.43f);
			this.btnEnterLink2.setHeight(CAMERA_HEIGHT * 0.18f);
			
			this.frame2.setPosition(CAMERA_WIDTH * 0.0f, CAMERA_HEIGHT * 0.16f);
			this.frame2.setWidth(CAMERA_WIDTH * 0.04f);
			this.frame2.setHeight(CAMERA_HEIGHT * 0.24f);
		}else{
			this.btnEnterLink2.setPosition(CAMERA_WIDTH * 0.05f, CAMERA_HEIGHT
					* 0.25f);
			this.btnEnterLink2.setWidth(CAMERA_WIDTH * 0.75f);
			this.btnEnterLink2.setHeight(CAMERA_HEIGHT * 0.1f);
			
			this.frame2.setPosition(CAMERA_WIDTH * 0.0f, CAMERA_HEIGHT * 0.2f);
			this.frame2.setWidth(CAMERA_WIDTH * 0.05f);
			this.frame2.setHeight(CAMERA_HEIGHT * 0.2f);
		}
		this.btnEnterLink2.setAlpha(0.95f);

		this.btnEnterLink2Flash.setPosition(this.btnEnterLink2.getX(),
				this.btnEnterLink2.getY());
		this.btnEnterLink2Flash.setWidth(this.btnEnterLink2.getWidth());
		this.btnEnterLink2Flash.setHeight(this.btnEnterLink2.getHeight());
		this.btnEnterLink2Flash.setAlpha(0.0f);

		Text btnEnterLink2Text = new Text(0, 0, this.mFontMenu2, link2_desc,
				HorizontalAlign.CENTER);
		if (sty_btc == 1) {
			btnEnterLink2Text.setColor(1, 1, 1);
		} else {
			btnEnterLink2Text.setColor(0, 0, 0);
		}
		btnEnterLink2Text.setPosition(this.btnEnterLink2.getWidth() / 2
				- btnEnterLink2Text.getWidth() / 2,
				this.btnEnterLink2.getHeight() / 2
						- btnEnterLink2Text.getHeight() / 2);
		this.btnEnterLink2.attachChild(btnEnterLink2Text);

		this.scene.attachChild(this.btnEnterLink2Flash);
		this.scene.attachChild(this.btnEnterLink2);
		this.scene.registerTouchArea(this.btnEnterLink2);
		this.btnEnterLink2Flash.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.scene.attachChild(this.frame2);

	}

	/**
	 * Same as button 1 for link 3. A type-6 tap sets activemultilink to 3.
	 */
	private void loadbtnEnterLink3() {
		this.btnEnterLink3Flash = new Sprite(0, 0, this.mFace6TextureRegion);
		this.btnEnterLink3 = new Sprite(0, 0, this.mFaceTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setZIndex(-1);
					scene.sortChildren();

					if (iscreditsopen) {
						iscreditsopen = false;
						creditsclose();
					}

					if (link3_type == 1) {
						info_title = link3_desc;
						if (isinfoopen) {
							isinfoopen = false;
							infoclose();
						} else {
							isinfoopen = true;
							infoopen(link3_value);
						}
						SystemClock.sleep(700);
					} else if (link3_type == 6) {
						ismultilinkopen = true;
						activemultilink = 3;
						DB_getsublinks(activemultilink);
						multilinkopen(link3_value);
						SystemClock.sleep(700);
					} else {
						btnEnterLink3Flash.setBlendFunction(
								GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
						btnEnterLink3Flash
								.registerEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.0f, 0.8f),
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.8f, 0.0f)));
						SystemClock.sleep(500);
						openLink(link3_type, link3_value);
					}
					break;
				}
				return true;
			}
		};

		this.frame3 = new Sprite(0, 0, this.mFace3TextureRegion);
		
		// Portrait y is 0.4H with the strip at 0.35H; the "H" layout uses y 0.33H with the strip
		// at 0.30H.
		if(ScreenSet=="H"){
			this.btnEnterLink3.setPosition(CAMERA_WIDTH * 0.53f, CAMERA_HEIGHT
					* 0.33f);
			this.btnEnterLink3.setWidth(CAMERA_WIDTH * 0.43f);
			this.btnEnterLink3.setHeight(CAMERA_HEIGHT * 0.18f);
			
			this.frame3.setPosition(CAMERA_WIDTH * 0.96f, CAMERA_HEIGHT * 0.30f);
			this.frame3.setWidth(CAMERA_WIDTH * 0.04f);
			this.frame3.setHeight(CAMERA_HEIGHT * 0.24f);
		}else{
			this.btnEnterLink3.setPosition(CAMERA_WIDTH * 0.2f, CAMERA_HEIGHT
					* 0.4f);
			this.btnEnterLink3.setWidth(CAMERA_WIDTH * 0.75f);
			this.btnEnterLink3.setHeight(CAMERA_HEIGHT * 0.1f);
			
			this.frame3.setPosition(CAMERA_WIDTH * 0.95f, CAMERA_HEIGHT * 0.35f);
			this.frame3.setWidth(CAMERA_WIDTH * 0.05f);
			this.frame3.setHeight(CAMERA_HEIGHT * 0.2f);
		}
		
		this.btnEnterLink3.setAlpha(0.95f);

		this.btnEnterLink3Flash.setPosition(this.btnEnterLink3.getX(),
				this.btnEnterLink3.getY());
		this.btnEnterLink3Flash.setWidth(this.btnEnterLink3.getWidth());
		this.btnEnterLink3Flash.setHeight(this.btnEnterLink3.getHeight());
		this.btnEnterLink3Flash.setAlpha(0.0f);

		Text btnEnterLink3Text = new Text(0, 0, this.mFontMenu2, link3_desc,
				HorizontalAlign.CENTER);
		if (sty_btc == 1) {
			btnEnterLink3Text.setColor(1, 1, 1);
		} else {
			btnEnterLink3Text.setColor(0, 0, 0);
		}
		btnEnterLink3Text.setPosition(this.btnEnterLink3.getWidth() / 2
				- btnEnterLink3Text.getWidth() / 2,
				this.btnEnterLink3.getHeight() / 2
						- btnEnterLink3Text.getHeight() / 2);
		this.btnEnterLink3.attachChild(btnEnterLink3Text);

		this.scene.attachChild(this.btnEnterLink3Flash);
		this.scene.attachChild(this.btnEnterLink3);
		this.scene.registerTouchArea(this.btnEnterLink3);
		this.btnEnterLink3Flash.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.scene.attachChild(this.frame3);

	}

	/**
	 * Same as button 1 for link 4. A type-6 tap sets activemultilink to 4.
	 */
	private void loadbtnEnterLink4() {
		this.btnEnterLink4Flash = new Sprite(0, 0, this.mFace6TextureRegion);
		this.btnEnterLink4 = new Sprite(0, 0, this.mFaceTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setZIndex(-1);
					scene.sortChildren();

					if (iscreditsopen) {
						iscreditsopen = false;
						creditsclose();
					}

					if (link4_type == 1) {
						info_title = link4_desc;
						if (isinfoopen) {
							isinfoopen = false;
							infoclose();
						} else {
							isinfoopen = true;
							infoopen(link4_value);
						}
						SystemClock.sleep(700);
					} else if (link4_type == 6) {
						ismultilinkopen = true;
						activemultilink = 4;
						DB_getsublinks(activemultilink);
						multilinkopen(link4_value);
						SystemClock.sleep(700);
					} else {
						btnEnterLink4Flash.setBlendFunction(
								GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
						btnEnterLink4Flash
								.registerEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.0f, 0.8f),
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.8f, 0.0f)));
						SystemClock.sleep(500);
						openLink(link4_type, link4_value);
					}
					break;
				}
				return true;
			}
		};

		this.frame4 = new Sprite(0, 0, this.mFace4TextureRegion);
		
		// Left-side button again: portrait y 0.55H, "H" layout y 0.47H, strip at x 0.
		if(ScreenSet=="H"){
			this.btnEnterLink4.setPosition(CAMERA_WIDTH * 0.04f, CAMERA_HEIGHT
					* 0.47f);
			this.btnEnterLink4.setWidth(CAMERA_WIDTH * 0.43f);
			this.btnEnterLink4.setHeight(CAMERA_HEIGHT * 0.18f);
			
			this.frame4.setPosition(CAMERA_WIDTH * 0.0f, CAMERA_HEIGHT * 0.44f);
			this.frame4.setWidth(CAMERA_WIDTH * 0.04f);
			this.frame4.setHeight(CAMERA_HEIGHT * 0.24f);
		}else{
			this.btnEnterLink4.setPosition(CAMERA_WIDTH * 0.05f, CAMERA_HEIGHT
					* 0.55f);
			this.btnEnterLink4.setWidth(CAMERA_WIDTH * 0.75f);
			this.btnEnterLink4.setHeight(CAMERA_HEIGHT * 0.1f);
			
			this.frame4.setPosition(CAMERA_WIDTH * 0.0f, CAMERA_HEIGHT * 0.5f);
			this.frame4.setWidth(CAMERA_WIDTH * 0.05f);
			this.frame4.setHeight(CAMERA_HEIGHT * 0.2f);
		}
		this.btnEnterLink4.setAlpha(0.95f);

		this.btnEnterLink4Flash.setPosition(this.btnEnterLink4.getX(),
				this.btnEnterLink4.getY());
		this.btnEnterLink4Flash.setWidth(this.btnEnterLink4.getWidth());
		this.btnEnterLink4Flash.setHeight(this.btnEnterLink4.getHeight());
		this.btnEnterLink4Flash.setAlpha(0.0f);

		Text btnEnterLink4Text = new Text(0, 0, this.mFontMenu2, link4_desc,
				HorizontalAlign.CENTER);
		if (sty_btc == 1) {
			btnEnterLink4Text.setColor(1, 1, 1);
		} else {
			btnEnterLink4Text.setColor(0, 0, 0);
		}
		btnEnterLink4Text.setPosition(this.btnEnterLink4.getWidth() / 2
				- btnEnterLink4Text.getWidth() / 2,
				this.btnEnterLink4.getHeight() / 2
						- btnEnterLink4Text.getHeight() / 2);
		this.btnEnterLink4.attachChild(btnEnterLink4Text);

		this.scene.attachChild(this.btnEnterLink4Flash);
		this.scene.attachChild(this.btnEnterLink4);
		this.scene.registerTouchArea(this.btnEnterLink4);
		this.btnEnterLink4Flash.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.scene.attachChild(this.frame4);

	}

	/**
	 * Same as button 1 for link 5. A type-6 tap sets activemultilink to 5.
	 */
	private void loadbtnEnterLink5() {
		this.btnEnterLink5Flash = new Sprite(0, 0, this.mFace6TextureRegion);
		this.btnEnterLink5 = new Sprite(0, 0, this.mFaceTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setZIndex(-1);
					scene.sortChildren();

					if (iscreditsopen) {
						iscreditsopen = false;
						creditsclose();
					}
					if (link5_type == 1) {
						info_title = link5_desc;
						if (isinfoopen) {
							isinfoopen = false;
							infoclose();
						} else {
							isinfoopen = true;
							infoopen(link5_value);
						}
						SystemClock.sleep(700);
					} else if (link5_type == 6) {
						ismultilinkopen = true;
						activemultilink = 5;
						DB_getsublinks(activemultilink);
						multilinkopen(link5_value);
						SystemClock.sleep(700);
					} else {
						btnEnterLink5Flash.setBlendFunction(
								GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
						btnEnterLink5Flash
								.registerEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.0f, 0.8f),
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.8f, 0.0f)));
						SystemClock.sleep(500);
						openLink(link5_type, link5_value);
					}
					break;
				}
				return true;
			}
		};

		this.frame5 = new Sprite(0, 0, this.mFace5TextureRegion);
		
		// Last right-side button: portrait y 0.7H (896 on a 1280 camera), "H" layout y 0.61H.
		if(ScreenSet=="H"){
			this.btnEnterLink5.setPosition(CAMERA_WIDTH * 0.53f, CAMERA_HEIGHT
					* 0.61f);
			this.btnEnterLink5.setWidth(CAMERA_WIDTH * 0.43f);
			this.btnEnterLink5.setHeight(CAMERA_HEIGHT * 0.18f);
			
			this.frame5.setPosition(CAMERA_WIDTH * 0.96f, CAMERA_HEIGHT * 0.58f);
			this.frame5.setWidth(CAMERA_WIDTH * 0.04f);
			this.frame5.setHeight(CAMERA_HEIGHT * 0.24f);
		}else{
			this.btnEnterLink5.setPosition(CAMERA_WIDTH * 0.2f, CAMERA_HEIGHT
					* 0.7f);
			this.btnEnterLink5.setWidth(CAMERA_WIDTH * 0.75f);
			this.btnEnterLink5.setHeight(CAMERA_HEIGHT * 0.1f);
			
			this.frame5.setPosition(CAMERA_WIDTH * 0.95f, CAMERA_HEIGHT * 0.65f);
			this.frame5.setWidth(CAMERA_WIDTH * 0.05f);
			this.frame5.setHeight(CAMERA_HEIGHT * 0.2f);
		}
		
		this.btnEnterLink5.setAlpha(0.95f);

		this.btnEnterLink5Flash.setPosition(this.btnEnterLink5.getX(),
				this.btnEnterLink5.getY());
		this.btnEnterLink5Flash.setWidth(this.btnEnterLink5.getWidth());
		this.btnEnterLink5Flash.setHeight(this.btnEnterLink5.getHeight());
		this.btnEnterLink5Flash.setAlpha(0.0f);

		Text btnEnterLink5Text = new Text(0, 0, this.mFontMenu2, link5_desc,
				HorizontalAlign.CENTER);
		if (sty_btc == 1) {
			btnEnterLink5Text.setColor(1, 1, 1);
		} else {
			btnEnterLink5Text.setColor(0, 0, 0);
		}
		btnEnterLink5Text.setPosition(this.btnEnterLink5.getWidth() / 2
				- btnEnterLink5Text.getWidth() / 2,
				this.btnEnterLink5.getHeight() / 2
						- btnEnterLink5Text.getHeight() / 2);
		this.btnEnterLink5.attachChild(btnEnterLink5Text);

		this.scene.attachChild(this.btnEnterLink5Flash);
		this.scene.attachChild(this.btnEnterLink5);
		this.scene.registerTouchArea(this.btnEnterLink5);
		this.btnEnterLink5Flash.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.scene.attachChild(this.frame5);

	}

	/**
	 * Builds sub-button 1 above the visible area for multilinkopen to slide in. Sub-buttons treat
	 * type 1 as an info toggle and send every other type, 6 included, to openLink.
	 */
	private void loadbtnEntersubLink1() {

		this.btnEntersubLink1Flash = new Sprite(0, 0, this.mFace6TextureRegion);
		this.btnEntersubLink1 = new Sprite(0, 0, this.mFaceTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setZIndex(-1);
					scene.sortChildren();

					if (iscreditsopen) {
						iscreditsopen = false;
						creditsclose();
					}

					if (sublink1_type == 1) {
						info_title = sublink1_desc;
						if (isinfoopen) {
							isinfoopen = false;
							infoclose();
						} else {
							isinfoopen = true;
							infoopen(sublink1_value);
						}
						SystemClock.sleep(700);
					} else {
						btnEntersubLink1Flash.setBlendFunction(
								GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
						btnEntersubLink1Flash
								.registerEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.0f, 0.8f),
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.8f, 0.0f)));
						SystemClock.sleep(500);
						openLink(sublink1_type, sublink1_value);
					}
					break;
				}
				return true;
			}
		};
		// Starts at a negative y so it stays out of view until multilinkopen moves it. For
		// sub-button 1 the offset is five times main button 1's y: with that button at 128, it
		// starts at -640.
		this.btnEntersubLink1.setPosition(CAMERA_WIDTH * 0.1f, -(btnEnterLink1
				.getY()) * 5);
		// Every sub-button shares x 0.1W and size 0.8W by 0.1H in both layouts.
		this.btnEntersubLink1.setWidth(CAMERA_WIDTH * 0.8f);
		this.btnEntersubLink1.setHeight(CAMERA_HEIGHT * 0.1f);
		this.btnEntersubLink1.setAlpha(0.95f);

		// Here the flash is a child, so (0,0) is the button's own corner and the flash moves with
		// the button during slides.
		this.btnEntersubLink1Flash.setPosition(0, 0);
		this.btnEntersubLink1Flash.setWidth(this.btnEntersubLink1.getWidth());
		this.btnEntersubLink1Flash.setHeight(this.btnEntersubLink1.getHeight());
		this.btnEntersubLink1Flash.setAlpha(0.0f);

		Text btnEntersubLink1Text = new Text(0, 0, this.mFontMenu2,
				sublink1_desc, HorizontalAlign.CENTER);
		if (sty_btc == 1) {
			btnEntersubLink1Text.setColor(1, 1, 1);
		} else {
			btnEntersubLink1Text.setColor(0, 0, 0);
		}
		btnEntersubLink1Text
				.setPosition(this.btnEntersubLink1.getWidth() / 2
						- btnEntersubLink1Text.getWidth() / 2,
						this.btnEntersubLink1.getHeight() / 2
								- btnEntersubLink1Text.getHeight() / 2);
		this.btnEntersubLink1.attachChild(btnEntersubLink1Text);
		this.btnEntersubLink1.attachChild(this.btnEntersubLink1Flash);

		this.scene.attachChild(this.btnEntersubLink1);
		this.scene.registerTouchArea(this.btnEntersubLink1);
		this.btnEntersubLink1Flash.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);

	}

	private void loadbtnEntersubLink2() {

		this.btnEntersubLink2Flash = new Sprite(0, 0, this.mFace6TextureRegion);
		this.btnEntersubLink2 = new Sprite(0, 0, this.mFaceTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setZIndex(-1);
					scene.sortChildren();

					if (iscreditsopen) {
						iscreditsopen = false;
						creditsclose();
					}

					if (sublink2_type == 1) {
						info_title = sublink2_desc;
						if (isinfoopen) {
							isinfoopen = false;
							infoclose();
						} else {
							isinfoopen = true;
							infoopen(sublink2_value);
						}
						SystemClock.sleep(700);
					} else {
						btnEntersubLink2Flash.setBlendFunction(
								GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
						btnEntersubLink2Flash
								.registerEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.0f, 0.8f),
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.8f, 0.0f)));
						SystemClock.sleep(500);
						openLink(sublink2_type, sublink2_value);
					}
					break;
				}
				return true;
			}
		};
		// Starts at minus main button 2's y: -320 for 0.25H on a 1280 camera. With a height of 128
		// it spans -320 to -192, entirely above the top edge.
		this.btnEntersubLink2.setPosition(CAMERA_WIDTH * 0.1f, -(btnEnterLink2
				.getY()));
		this.btnEntersubLink2.setWidth(CAMERA_WIDTH * 0.8f);
		this.btnEntersubLink2.setHeight(CAMERA_HEIGHT * 0.1f);
		this.btnEntersubLink2.setAlpha(0.95f);

		this.btnEntersubLink2Flash.setPosition(0, 0);
		this.btnEntersubLink2Flash.setWidth(this.btnEntersubLink2.getWidth());
		this.btnEntersubLink2Flash.setHeight(this.btnEntersubLink2.getHeight());
		this.btnEntersubLink2Flash.setAlpha(0.0f);

		Text btnEntersubLink2Text = new Text(0, 0, this.mFontMenu2,
				sublink2_desc, HorizontalAlign.CENTER);
		if (sty_btc == 1) {
			btnEntersubLink2Text.setColor(1, 1, 1);
		} else {
			btnEntersubLink2Text.setColor(0, 0, 0);
		}
		btnEntersubLink2Text
				.setPosition(this.btnEntersubLink2.getWidth() / 2
						- btnEntersubLink2Text.getWidth() / 2,
						this.btnEntersubLink2.getHeight() / 2
								- btnEntersubLink2Text.getHeight() / 2);
		btnEntersubLink2.attachChild(btnEntersubLink2Text);
		btnEntersubLink2.attachChild(this.btnEntersubLink2Flash);

		this.scene.attachChild(this.btnEntersubLink2);
		this.scene.registerTouchArea(this.btnEntersubLink2);
		this.btnEntersubLink2Flash.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);

	}

	private void loadbtnEntersubLink3() {

		this.btnEntersubLink3Flash = new Sprite(0, 0, this.mFace6TextureRegion);
		this.btnEntersubLink3 = new Sprite(0, 0, this.mFaceTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setZIndex(-1);
					scene.sortChildren();

					if (iscreditsopen) {
						iscreditsopen = false;
						creditsclose();
					}

					if (sublink3_type == 1) {
						info_title = sublink3_desc;
						if (isinfoopen) {
							isinfoopen = false;
							infoclose();
						} else {
							isinfoopen = true;
							infoopen(sublink3_value);
						}
						SystemClock.sleep(700);
					} else {
						btnEntersubLink3Flash.setBlendFunction(
								GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
						btnEntersubLink3Flash
								.registerEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.0f, 0.8f),
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.8f, 0.0f)));
						SystemClock.sleep(500);
						openLink(sublink3_type, sublink3_value);
					}
					break;
				}
				return true;
			}
		};
		// Starts at minus main button 3's y, -512 in portrait on a 1280 camera.
		this.btnEntersubLink3.setPosition(CAMERA_WIDTH * 0.1f, -(btnEnterLink3
				.getY()));
		this.btnEntersubLink3.setWidth(CAMERA_WIDTH * 0.8f);
		this.btnEntersubLink3.setHeight(CAMERA_HEIGHT * 0.1f);
		this.btnEntersubLink3.setAlpha(0.95f);

		this.btnEntersubLink3Flash.setPosition(0, 0);
		this.btnEntersubLink3Flash.setWidth(this.btnEntersubLink3.getWidth());
		this.btnEntersubLink3Flash.setHeight(this.btnEntersubLink3.getHeight());
		this.btnEntersubLink3Flash.setAlpha(0.0f);

		Text btnEntersubLink3Text = new Text(0, 0, this.mFontMenu2,
				sublink3_desc, HorizontalAlign.CENTER);
		if (sty_btc == 1) {
			btnEntersubLink3Text.setColor(1, 1, 1);
		} else {
			btnEntersubLink3Text.setColor(0, 0, 0);
		}
		btnEntersubLink3Text
				.setPosition(this.btnEntersubLink3.getWidth() / 2
						- btnEntersubLink3Text.getWidth() / 2,
						this.btnEntersubLink3.getHeight() / 2
								- btnEntersubLink3Text.getHeight() / 2);
		this.btnEntersubLink3.attachChild(btnEntersubLink3Text);
		this.btnEntersubLink3.attachChild(this.btnEntersubLink3Flash);

		this.scene.attachChild(this.btnEntersubLink3);
		this.scene.registerTouchArea(this.btnEntersubLink3);
		this.btnEntersubLink3Flash.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);

	}

	private void loadbtnEntersubLink4() {

		this.btnEntersubLink4Flash = new Sprite(0, 0, this.mFace6TextureRegion);
		this.btnEntersubLink4 = new Sprite(0, 0, this.mFaceTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setZIndex(-1);
					scene.sortChildren();

					if (iscreditsopen) {
						iscreditsopen = false;
						creditsclose();
					}

					if (sublink4_type == 1) {
						info_title = sublink4_desc;
						if (isinfoopen) {
							isinfoopen = false;
							infoclose();
						} else {
							isinfoopen = true;
							infoopen(sublink4_value);
						}
						SystemClock.sleep(700);
					} else {
						btnEntersubLink4Flash.setBlendFunction(
								GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
						btnEntersubLink4Flash
								.registerEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.0f, 0.8f),
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.8f, 0.0f)));
						SystemClock.sleep(500);
						openLink(sublink4_type, sublink4_value);
					}
					break;
				}
				return true;
			}
		};
		// Starts at minus main button 4's y, -704 in portrait on a 1280 camera.
		this.btnEntersubLink4.setPosition(CAMERA_WIDTH * 0.1f, -(btnEnterLink4
				.getY()));
		this.btnEntersubLink4.setWidth(CAMERA_WIDTH * 0.8f);
		this.btnEntersubLink4.setHeight(CAMERA_HEIGHT * 0.1f);
		this.btnEntersubLink4.setAlpha(0.95f);

		this.btnEntersubLink4Flash.setPosition(0, 0);
		this.btnEntersubLink4Flash.setWidth(this.btnEntersubLink4.getWidth());
		this.btnEntersubLink4Flash.setHeight(this.btnEntersubLink4.getHeight());
		this.btnEntersubLink4Flash.setAlpha(0.0f);

		Text btnEntersubLink4Text = new Text(0, 0, this.mFontMenu2,
				sublink4_desc, HorizontalAlign.CENTER);
		if (sty_btc == 1) {
			btnEntersubLink4Text.setColor(1, 1, 1);
		} else {
			btnEntersubLink4Text.setColor(0, 0, 0);
		}
		btnEntersubLink4Text
				.setPosition(this.btnEntersubLink4.getWidth() / 2
						- btnEntersubLink4Text.getWidth() / 2,
						this.btnEntersubLink4.getHeight() / 2
								- btnEntersubLink4Text.getHeight() / 2);
		this.btnEntersubLink4.attachChild(btnEntersubLink4Text);
		this.btnEntersubLink4.attachChild(this.btnEntersubLink4Flash);

		this.scene.attachChild(this.btnEntersubLink4);
		this.scene.registerTouchArea(this.btnEntersubLink4);
		this.btnEntersubLink4Flash.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);

	}

	private void loadbtnEntersubLink5() {

		this.btnEntersubLink5Flash = new Sprite(0, 0, this.mFace6TextureRegion);
		this.btnEntersubLink5 = new Sprite(0, 0, this.mFaceTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setZIndex(-1);
					scene.sortChildren();

					if (iscreditsopen) {
						iscreditsopen = false;
						creditsclose();
					}

					if (sublink5_type == 1) {
						info_title = sublink5_desc;
						if (isinfoopen) {
							isinfoopen = false;
							infoclose();
						} else {
							isinfoopen = true;
							infoopen(sublink5_value);
						}
						SystemClock.sleep(700);
					} else {
						btnEntersubLink5Flash.setBlendFunction(
								GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
						btnEntersubLink5Flash
								.registerEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.0f, 0.8f),
										new AlphaModifier(TIME_MOVES * 0.3f,
												0.8f, 0.0f)));
						SystemClock.sleep(500);
						openLink(sublink5_type, sublink5_value);
					}
					break;
				}
				return true;
			}
		};
		// Starts at minus main button 5's y, -896 in portrait on a 1280 camera.
		this.btnEntersubLink5.setPosition(CAMERA_WIDTH * 0.1f, -(btnEnterLink5
				.getY()));
		this.btnEntersubLink5.setWidth(CAMERA_WIDTH * 0.8f);
		this.btnEntersubLink5.setHeight(CAMERA_HEIGHT * 0.1f);
		this.btnEntersubLink5.setAlpha(0.95f);

		this.btnEntersubLink5Flash.setPosition(0, 0);
		this.btnEntersubLink5Flash.setWidth(this.btnEntersubLink5.getWidth());
		this.btnEntersubLink5Flash.setHeight(this.btnEntersubLink5.getHeight());
		this.btnEntersubLink5Flash.setAlpha(0.0f);

		Text btnEntersubLink5Text = new Text(0, 0, this.mFontMenu2,
				sublink5_desc, HorizontalAlign.CENTER);
		if (sty_btc == 1) {
			btnEntersubLink5Text.setColor(1, 1, 1);
		} else {
			btnEntersubLink5Text.setColor(0, 0, 0);
		}
		btnEntersubLink5Text
				.setPosition(this.btnEntersubLink5.getWidth() / 2
						- btnEntersubLink5Text.getWidth() / 2,
						this.btnEntersubLink5.getHeight() / 2
								- btnEntersubLink5Text.getHeight() / 2);
		this.btnEntersubLink5.attachChild(btnEntersubLink5Text);
		this.btnEntersubLink5.attachChild(this.btnEntersubLink5Flash);

		this.scene.attachChild(this.btnEntersubLink5);
		this.scene.registerTouchArea(this.btnEntersubLink5);
		this.btnEntersubLink5Flash.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);

	}

	/**
	 * The arrow closes whatever is open in the order sub-menu, info, credits, clearing each flag
	 * before its close call and pausing 400 ms after each close.
	 */
	private void loadArrowUp() {
		this.H_arrow = new Sprite(0, 0, this.mArrowTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

					if (ismultilinkopen) {
						ismultilinkopen = false;
						multilinkclose();
						SystemClock.sleep(400);
					}
					if (isinfoopen) {
						isinfoopen = false;
						infoclose();
						SystemClock.sleep(400);
					}
					if (iscreditsopen) {
						iscreditsopen = false;
						creditsclose();
						SystemClock.sleep(400);
						creditsclose();
					}

					break;
				}
				return true;
			}
		};
		// Square icon, CAMERA_WIDTH times larbtndown on each side.
		this.H_arrow.setWidth(CAMERA_WIDTH*larbtndown);
		this.H_arrow.setHeight(CAMERA_WIDTH*larbtndown);
		
		// Centred horizontally and parked just above the top edge at y = -height. multilinkopen
		// slides it into view.
		if(ScreenSet=="H"){
			this.H_arrow.setPosition(CAMERA_WIDTH * 0.50f - this.H_arrow.getWidth()
					* 0.5f, -this.H_arrow.getHeight());
		}else{
			this.H_arrow.setPosition(CAMERA_WIDTH * 0.50f - this.H_arrow.getWidth()
					* 0.5f, -this.H_arrow.getHeight());
		}
		
		this.scene.attachChild(this.H_arrow);
		this.scene.registerTouchArea(this.H_arrow);
	}

	private void loadbtnH1_options() {
		this.H_options = new Sprite(0, 0, this.mFaceH1TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Pulse feedback: the icon scales from 1.0 to 1.2 over 0.24 s and back over
					// 0.16 s around its own centre.
					this.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.24f, 1.0f, 1.2f, this.getWidth() / 2,
									this.getHeight() / 2),
							new ScaleAtModifier(0.16f, 1.2f, 1.0f, this.getWidth() / 2,
									this.getHeight() / 2)));

					// Closes any open overlay before leaving, in the same order as the arrow.
					if (ismultilinkopen) {
						ismultilinkopen = false;
						multilinkclose();
						SystemClock.sleep(400);
					}
					if (isinfoopen) {
						isinfoopen = false;
						infoclose();
						SystemClock.sleep(400);
					}
					if (iscreditsopen) {
						iscreditsopen = false;
						creditsclose();
					}

					// Hands the camera's height-to-width quotient to the application object before
					// switching screens.
					AppVariables application = (AppVariables) getApplication();
					application.setScreenRatio(CAMERA_HEIGHT / CAMERA_WIDTH);

					// Opening settings turns the tutorial off in the database if it was on, so the
					// info panel stops showing the hint.
					if (isTutorialActive == 1) {
						InactiveTutorial();
					}
					// Starts the settings screen, then finishes this activity after 400 ms, so
					// this instance is not on the back stack behind settings.
					startActivity(new Intent(AppMenu.this, AppSetting.class));
					SystemClock.sleep(400);
					finish();
					break;
				}
				return true;
			}
		};
		
		// x = W * (0.19 - larbtndown) and y = 0.98H - size. On 720x1280 that gives x 36 and y
		// 1254.4 - 100.8 = 1153.6.
		this.H_options.setWidth(CAMERA_WIDTH *larbtndown);
		this.H_options.setHeight(CAMERA_WIDTH *larbtndown);
		this.H_options.setPosition(CAMERA_WIDTH * (0.19f-larbtndown), CAMERA_HEIGHT
				* 0.98f - this.H_options.getHeight());
		this.scene.attachChild(this.H_options);
		this.scene.registerTouchArea(this.H_options);
	}

	private void loadbtnH2_rate() {
		this.H_rate = new Sprite(0, 0, this.mFaceH2TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Same pulse as the options icon, then opens the store page for this app after
					// 400 ms.
					this.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.24f, 1.0f, 1.2f, this.getWidth() / 2,
									this.getHeight() / 2),
							new ScaleAtModifier(0.16f, 1.2f, 1.0f, this.getWidth() / 2,
									this.getHeight() / 2)));
					SystemClock.sleep(400);
					goRate();
					break;
				}
				return true;
			}
		};
		this.H_rate.setWidth(CAMERA_WIDTH *larbtndown);
		this.H_rate.setHeight(CAMERA_WIDTH *larbtndown);
		// x = W * (0.37 - larbtndown / 2) centres the icon at 0.37W. On a 720 camera that is x
		// 216, centred at 266.4.
		this.H_rate.setPosition(CAMERA_WIDTH * (0.37f-larbtndown/2), CAMERA_HEIGHT
				* 0.98f - this.H_rate.getHeight());
		this.scene.attachChild(this.H_rate);
		this.scene.registerTouchArea(this.H_rate);
	}

	private void loadbtnH3_credits() {
		this.H_credits = new Sprite(0, 0, this.mFaceH3TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Same pulse as the options icon; the sub-menu and info panel are closed
					// before credits toggles.
					this.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.24f, 1.0f, 1.2f, this.getWidth() / 2,
									this.getHeight() / 2),
							new ScaleAtModifier(0.16f, 1.2f, 1.0f, this.getWidth() / 2,
									this.getHeight() / 2)));

					if (ismultilinkopen) {
						ismultilinkopen = false;
						multilinkclose();
						SystemClock.sleep(400);
					}
					if (isinfoopen) {
						isinfoopen = false;
						infoclose();
						SystemClock.sleep(400);
					}
					// Toggles credits: closes the panel if it is open, otherwise opens it.
					if (iscreditsopen) {
						iscreditsopen = false;
						creditsclose();
					} else {
						iscreditsopen = true;
						creditsopen();
						SystemClock.sleep(400);
					}

					SystemClock.sleep(400);
					break;
				}
				return true;
			}
		};
		this.H_credits.setWidth(CAMERA_WIDTH *larbtndown);
		this.H_credits.setHeight(CAMERA_WIDTH *larbtndown);
		// Centred at 0.63W: on a 720 camera, x = 720 * 0.56 = 403.2.
		this.H_credits.setPosition(CAMERA_WIDTH * (0.63f-larbtndown/2), CAMERA_HEIGHT
				* 0.98f - this.H_credits.getHeight());
		this.scene.attachChild(this.H_credits);
		this.scene.registerTouchArea(this.H_credits);
	}

	private void loadbtnH4_exit() {
		this.H_exit = new Sprite(0, 0, this.mFaceH4TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Pulses, then finishes after 400 ms without closing open overlays first.
					this.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.24f, 1.0f, 1.2f, this.getWidth() / 2,
									this.getHeight() / 2),
							new ScaleAtModifier(0.16f, 1.2f, 1.0f, this.getWidth() / 2,
									this.getHeight() / 2)));
					SystemClock.sleep(400);
					finish();
					break;
				}
				return true;
			}
		};
		this.H_exit.setWidth(CAMERA_WIDTH *larbtndown);
		this.H_exit.setHeight(CAMERA_WIDTH *larbtndown);
		// Left edge at 0.81W, x 583.2 on a 720 camera, so a 100.8 icon ends at 684.
		this.H_exit.setPosition(CAMERA_WIDTH * 0.81f, CAMERA_HEIGHT * 0.98f
				- this.H_exit.getHeight());
		this.scene.attachChild(this.H_exit);
		this.scene.registerTouchArea(this.H_exit);
	}

	/**
	 * With -1, all five main buttons slide back to their home x: odd ones to 0.53W or 0.2W, even
	 * ones to 0.04W or 0.05W. Any other value moves odd buttons by +H*direction and even ones by
	 * -H*direction. With +1 on 720x1280, button 1 goes from 144 to 1424 and button 2 from 36 to
	 * -1244, both off-screen. y never changes, the alpha stays at 0.9, and the strips and flash
	 * sprites stay where they are.
	 */
	private void movemenu(float direction) {

		if (direction == -1) {
			
			float xtarget;
			float xtarget2;
			
			// These home positions must match those set in loadbtnEnterLinkN, or the buttons come
			// back to a different place after an open-close cycle.
			if(ScreenSet=="H"){
				xtarget=CAMERA_WIDTH*0.53f;
				xtarget2=CAMERA_WIDTH*0.04f;
			}else{
				xtarget=CAMERA_WIDTH*0.2f;
				xtarget2=CAMERA_WIDTH*0.05f;
			}
			
			btnEnterLink1.setBlendFunction(GLES20.GL_SRC_ALPHA,
					GLES20.GL_ONE_MINUS_SRC_ALPHA);
			btnEnterLink1
					.registerEntityModifier(new SequenceEntityModifier(
							new ParallelEntityModifier(new AlphaModifier(
									TIME_MOVES, 0.9f, 0.9f), new MoveModifier(
									TIME_MOVES, btnEnterLink1.getX(), xtarget,
									btnEnterLink1.getY(), btnEnterLink1.getY()))));
			btnEnterLink3.setBlendFunction(GLES20.GL_SRC_ALPHA,
					GLES20.GL_ONE_MINUS_SRC_ALPHA);
			btnEnterLink3
					.registerEntityModifier(new SequenceEntityModifier(
							new ParallelEntityModifier(new AlphaModifier(
									TIME_MOVES, 0.9f, 0.9f), new MoveModifier(
									TIME_MOVES, btnEnterLink3.getX(), xtarget,
									btnEnterLink3.getY(), btnEnterLink3.getY()))));
			btnEnterLink5.setBlendFunction(GLES20.GL_SRC_ALPHA,
					GLES20.GL_ONE_MINUS_SRC_ALPHA);
			btnEnterLink5
					.registerEntityModifier(new SequenceEntityModifier(
							new ParallelEntityModifier(new AlphaModifier(
									TIME_MOVES, 0.9f, 0.9f), new MoveModifier(
									TIME_MOVES, btnEnterLink5.getX(), xtarget,
									btnEnterLink5.getY(), btnEnterLink5.getY()))));
			btnEnterLink2.setBlendFunction(GLES20.GL_SRC_ALPHA,
					GLES20.GL_ONE_MINUS_SRC_ALPHA);
			btnEnterLink2
					.registerEntityModifier(new SequenceEntityModifier(
							new ParallelEntityModifier(new AlphaModifier(
									TIME_MOVES, 0.9f, 0.9f), new MoveModifier(
									TIME_MOVES, btnEnterLink2.getX(), xtarget2,
									btnEnterLink2.getY(), btnEnterLink2.getY()))));
			btnEnterLink4.setBlendFunction(GLES20.GL_SRC_ALPHA,
					GLES20.GL_ONE_MINUS_SRC_ALPHA);
			btnEnterLink4
					.registerEntityModifier(new SequenceEntityModifier(
							new ParallelEntityModifier(new AlphaModifier(
									TIME_MOVES, 0.9f, 0.9f), new MoveModifier(
									TIME_MOVES, btnEnterLink4.getX(), xtarget2,
									btnEnterLink4.getY(), btnEnterLink4.getY()))));
		} else {
			// Offsets are relative to the current x, so two +1 calls with no -1 between them push
			// the buttons twice as far.
			btnEnterLink1.setBlendFunction(GLES20.GL_SRC_ALPHA,
					GLES20.GL_ONE_MINUS_SRC_ALPHA);
			btnEnterLink1
					.registerEntityModifier(new SequenceEntityModifier(
							new ParallelEntityModifier(new AlphaModifier(
									TIME_MOVES, 0.9f, 0.9f), new MoveModifier(
									TIME_MOVES, btnEnterLink1.getX(), btnEnterLink1.getX() + CAMERA_HEIGHT*direction,
									btnEnterLink1.getY(), btnEnterLink1.getY()))));
			btnEnterLink2.setBlendFunction(GLES20.GL_SRC_ALPHA,
					GLES20.GL_ONE_MINUS_SRC_ALPHA);
			btnEnterLink2
					.registerEntityModifier(new SequenceEntityModifier(
							new ParallelEntityModifier(new AlphaModifier(
									TIME_MOVES, 0.9f, 0.9f), new MoveModifier(
									TIME_MOVES, btnEnterLink2.getX(), btnEnterLink2.getX() - CAMERA_HEIGHT*direction,
									btnEnterLink2.getY(), btnEnterLink2.getY()))));
			btnEnterLink3.setBlendFunction(GLES20.GL_SRC_ALPHA,
					GLES20.GL_ONE_MINUS_SRC_ALPHA);
			btnEnterLink3
					.registerEntityModifier(new SequenceEntityModifier(
							new ParallelEntityModifier(new AlphaModifier(
									TIME_MOVES, 0.9f, 0.9f), new MoveModifier(
									TIME_MOVES, btnEnterLink3.getX(), btnEnterLink3.getX() + CAMERA_HEIGHT*direction,
									btnEnterLink3.getY(), btnEnterLink3.getY()))));
			btnEnterLink4.setBlendFunction(GLES20.GL_SRC_ALPHA,
					GLES20.GL_ONE_MINUS_SRC_ALPHA);
			btnEnterLink4
					.registerEntityModifier(new SequenceEntityModifier(
							new ParallelEntityModifier(new AlphaModifier(
									TIME_MOVES, 0.9f, 0.9f), new MoveModifier(
									TIME_MOVES, btnEnterLink4.getX(), btnEnterLink4.getX() - CAMERA_HEIGHT*direction,
									btnEnterLink4.getY(), btnEnterLink4.getY()))));
			btnEnterLink5.setBlendFunction(GLES20.GL_SRC_ALPHA,
					GLES20.GL_ONE_MINUS_SRC_ALPHA);
			btnEnterLink5
					.registerEntityModifier(new SequenceEntityModifier(
							new ParallelEntityModifier(new AlphaModifier(
									TIME_MOVES, 0.9f, 0.9f), new MoveModifier(
									TIME_MOVES, btnEnterLink5.getX(), btnEnterLink5.getX() + CAMERA_HEIGHT*direction,
									btnEnterLink5.getY(), btnEnterLink5.getY()))));
		}

	}

	private void creditsopen() {
		// Move menu
		movemenu(+1);

		// The panel's final y is 0.05H in the "V" layout (64 on a 1280 camera) or 0.02H in the "H"
		// layout. x stays put while alpha fades from 0 to 0.9 over TIME_MOVES.
		float targety;
		if(ScreenSet=="H"){
			targety=0.02f;
		}else{
			targety=0.05f;
		}
		spriteCredits.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		spriteCredits
				.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(
								new AlphaModifier(TIME_MOVES, 0.0f, 0.9f),
								new MoveModifier(TIME_MOVES, spriteCredits.getX(),
										spriteCredits.getX(), spriteCredits.getY(),
										CAMERA_HEIGHT * targety))));
		SystemClock.sleep(400);
		
		// The panel becomes touchable and the main buttons stop receiving touches, so taps reach
		// the panel until creditsclose restores them.
		scene.registerTouchArea(spriteCredits);
		scene.unregisterTouchArea(btnEnterLink1);
		scene.unregisterTouchArea(btnEnterLink2);
		scene.unregisterTouchArea(btnEnterLink3);
		scene.unregisterTouchArea(btnEnterLink4);
		scene.unregisterTouchArea(btnEnterLink5);
		
		
	}

	private void creditsclose() {
		// Move menu
		movemenu(-1);

		// Slides back up to -H while fading out. The panel stops taking touches at once, and the
		// main buttons take touches again after a 400 ms pause.
		float targety=-CAMERA_HEIGHT;
		
		spriteCredits.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		spriteCredits
				.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(
								new AlphaModifier(TIME_MOVES, 0.9f, 0.0f),
								new MoveModifier(TIME_MOVES, spriteCredits.getX(),
										spriteCredits.getX(), spriteCredits.getY(),
										targety))));

		scene.unregisterTouchArea(spriteCredits);
		SystemClock.sleep(400);
		scene.registerTouchArea(btnEnterLink1);
		scene.registerTouchArea(btnEnterLink2);
		scene.registerTouchArea(btnEnterLink3);
		scene.registerTouchArea(btnEnterLink4);
		scene.registerTouchArea(btnEnterLink5);
		
	}

	/**
	 * nblinks is the sub-link count as one of the strings "1" to "5" and must not be null, since
	 * equals is called on it. Any other string leaves every destination at 0, stacking all five
	 * sub-buttons at the top edge.
	 */
	private void multilinkopen(String nblinks) {

		// Each open builds fresh sub-button sprites. This lets their captions pick up the
		// sublinkN_* fields just refreshed by DB_getsublinks in the caller, so DB_getsublinks must
		// run before this call. The sprites they replace leave the scene and its touch areas.
		for (Sprite old : new Sprite[] {btnEntersubLink1, btnEntersubLink2, btnEntersubLink3, btnEntersubLink4, btnEntersubLink5}) {
			scene.unregisterTouchArea(old);
			scene.detachChild(old);
		}
		this.loadbtnEntersubLink1();
		this.loadbtnEntersubLink2();
		this.loadbtnEntersubLink3();
		this.loadbtnEntersubLink4();
		this.loadbtnEntersubLink5();

		float ydest1 = 0f, ydest2 = 0f, ydest3 = 0f, ydest4 = 0f, ydest5 = 0f;

		// Used slots spread down the screen and unused ones get negative y above the top. With "3"
		// on a 1280 camera, sub-buttons 1 to 3 land at 192, 512 and 832, while 4 and 5 go to -704
		// and -896.
		if (nblinks.equals("5")) {

			ydest1 = 0.1f * CAMERA_HEIGHT;
			ydest2 = 0.25f * CAMERA_HEIGHT;
			ydest3 = 0.4f * CAMERA_HEIGHT;
			ydest4 = 0.55f * CAMERA_HEIGHT;
			ydest5 = 0.7f * CAMERA_HEIGHT;
		} else if (nblinks.equals("4")) {

			ydest1 = 0.1f * CAMERA_HEIGHT;
			ydest2 = 0.3f * CAMERA_HEIGHT;
			ydest3 = 0.5f * CAMERA_HEIGHT;
			ydest4 = 0.7f * CAMERA_HEIGHT;
			ydest5 = -0.7f * CAMERA_HEIGHT;
			Log.d("Appself", "found numlinks = 4");
		} else if (nblinks.equals("3")) {

			ydest1 = 0.15f * CAMERA_HEIGHT;
			ydest2 = 0.4f * CAMERA_HEIGHT;
			ydest3 = 0.65f * CAMERA_HEIGHT;
			ydest4 = -0.55f * CAMERA_HEIGHT;
			ydest5 = -0.7f * CAMERA_HEIGHT;
		} else if (nblinks.equals("2")) {

			ydest1 = 0.25f * CAMERA_HEIGHT;
			ydest2 = 0.55f * CAMERA_HEIGHT;
			ydest3 = -0.4f * CAMERA_HEIGHT;
			ydest4 = -0.55f * CAMERA_HEIGHT;
			ydest5 = -0.7f * CAMERA_HEIGHT;
		}
		// A separate if rather than else-if, but since the strings differ, at most one branch sets
		// the destinations.
		if (nblinks.equals("1")) {

			ydest1 = 0.4f * CAMERA_HEIGHT;
			ydest2 = -0.25f * CAMERA_HEIGHT;
			ydest3 = -0.4f * CAMERA_HEIGHT;
			ydest4 = -0.55f * CAMERA_HEIGHT;
			ydest5 = -0.7f * CAMERA_HEIGHT;
		}

		Log.d("Appself", "numlinks2 = " + nblinks);
		// Move menu
		movemenu(+1);

		// Each sub-button slides vertically from its start y to its destination while fading from
		// 0 to 0.9, in step with the main buttons leaving.
		btnEntersubLink1.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		btnEntersubLink1.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new AlphaModifier(TIME_MOVES, 0.0f,
						0.9f), new MoveModifier(TIME_MOVES, btnEntersubLink1
						.getX(), btnEntersubLink1.getX(), btnEntersubLink1
						.getY(), ydest1))));
		btnEntersubLink2.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		btnEntersubLink2.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new AlphaModifier(TIME_MOVES, 0.0f, 0.9f),
						new MoveModifier(TIME_MOVES, btnEntersubLink2.getX(),
								btnEntersubLink2.getX(), btnEntersubLink2.getY(),
								ydest2))));
		btnEntersubLink3.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		btnEntersubLink3.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new AlphaModifier(TIME_MOVES, 0.0f, 0.9f),
						new MoveModifier(TIME_MOVES, btnEntersubLink3.getX(),
								btnEntersubLink3.getX(), btnEntersubLink3.getY(),
								ydest3))));
		btnEntersubLink4.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		btnEntersubLink4.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new AlphaModifier(TIME_MOVES, 0.0f, 0.9f),
						new MoveModifier(TIME_MOVES, btnEntersubLink4.getX(),
								btnEntersubLink4.getX(), btnEntersubLink4.getY(),
								ydest4))));
		btnEntersubLink5.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		btnEntersubLink5.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new AlphaModifier(TIME_MOVES, 0.0f, 0.9f),
						new MoveModifier(TIME_MOVES, btnEntersubLink5.getX(),
								btnEntersubLink5.getX(), btnEntersubLink5.getY(),
								ydest5))));

		// The arrow drops to y 0 in the "V" layout and to -0.04H in the "H" layout.
		float ytarget;
		if(ScreenSet=="H"){
			ytarget=-CAMERA_HEIGHT*0.04f;
		}else{
			ytarget=0;
		}
		
		H_arrow.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		H_arrow.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new AlphaModifier(TIME_MOVES, 0.0f,
						0.9f), new MoveModifier(TIME_MOVES, H_arrow.getX(),
						H_arrow.getX(), H_arrow.getY(),
						ytarget))));

		SystemClock.sleep(400);
		scene.registerTouchArea(btnEntersubLink1);
	}

	private void multilinkclose() {

		// Fixed destinations above the top edge, the negatives of the five-link layout: -128 down
		// to -896 on a 1280 camera.
		float ydest1 = -0.1f * CAMERA_HEIGHT;
		float ydest2 = -0.25f * CAMERA_HEIGHT;
		float ydest3 = -0.4f * CAMERA_HEIGHT;
		float ydest4 = -0.55f * CAMERA_HEIGHT;
		float ydest5 = -0.7f * CAMERA_HEIGHT;

		// Move menu
		movemenu(-1);

		btnEntersubLink1.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		btnEntersubLink1.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new AlphaModifier(TIME_MOVES, 0.0f,
						0.9f), new MoveModifier(TIME_MOVES, btnEntersubLink1
						.getX(), btnEntersubLink1.getX(), btnEntersubLink1
						.getY(), ydest1))));
		btnEntersubLink2.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		btnEntersubLink2.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new AlphaModifier(TIME_MOVES, 0.0f, 0.9f),
						new MoveModifier(TIME_MOVES, btnEntersubLink2.getX(),
								btnEntersubLink2.getX(), btnEntersubLink2.getY(),
								ydest2))));
		btnEntersubLink3.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		btnEntersubLink3.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new AlphaModifier(TIME_MOVES, 0.0f, 0.9f),
						new MoveModifier(TIME_MOVES, btnEntersubLink3.getX(),
								btnEntersubLink3.getX(), btnEntersubLink3.getY(),
								ydest3))));
		btnEntersubLink4.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		btnEntersubLink4.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new AlphaModifier(TIME_MOVES, 0.0f, 0.9f),
						new MoveModifier(TIME_MOVES, btnEntersubLink4.getX(),
								btnEntersubLink4.getX(), btnEntersubLink4.getY(),
								ydest4))));
		btnEntersubLink5.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		btnEntersubLink5.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new AlphaModifier(TIME_MOVES, 0.0f, 0.9f),
						new MoveModifier(TIME_MOVES, btnEntersubLink5.getX(),
								btnEntersubLink5.getX(), btnEntersubLink5.getY(),
								ydest5))));

		// The arrow returns to y = -height, just above the top edge where loadArrowUp placed it.
		H_arrow.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		H_arrow.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new AlphaModifier(TIME_MOVES, 0.0f,
						0.9f), new MoveModifier(TIME_MOVES, H_arrow.getX(),
						H_arrow.getX(), H_arrow.getY(),
						-H_arrow.getHeight()))));

		scene.unregisterTouchArea(btnEntersubLink1);

		SystemClock.sleep(400);
	}

	/**
	 * Loads the description for infonb, then rebuilds the panel so its texts use the new
	 * info_title and info_desc. The caller must set info_title first.
	 */
	private void infoopen(String infonb) {
		DB_getinfo(infonb);

		this.loadinfoframe();
		float targety;
		// The title is centred horizontally and moved from its parked spot outside the panel to 5%
		// ("H") or 8% ("V") of the panel height.
		if(ScreenSet=="H"){
			spriteInfoText.setPosition(
					spriteInfo.getWidth() / 2 - spriteInfoText.getWidth() / 2,
					spriteInfo.getHeight() * 0.05f);
			targety=0.02f;
		}else{
			spriteInfoText.setPosition(
					spriteInfo.getWidth() / 2 - spriteInfoText.getWidth() / 2,
					spriteInfo.getHeight() * 0.08f);
			targety=0.05f;
		}

		// Move menu
		movemenu(+1);

		// The panel slides to 0.02H or 0.05H while fading in. Unlike credits, the main buttons
		// keep their touch areas while info is open.
		spriteInfo.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		spriteInfo
				.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(
								new AlphaModifier(TIME_MOVES, 0.0f, 0.9f),
								new MoveModifier(TIME_MOVES, spriteInfo.getX(),
										spriteInfo.getX(), spriteInfo.getY(),
										CAMERA_HEIGHT * targety))));
		SystemClock.sleep(400);

		scene.registerTouchArea(spriteInfo);

	}

	private void infoclose() {
		// Move menu
		movemenu(-1);

		// Do moves
		spriteInfo.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Two modifiers are registered on the panel: one moves it to -H over TIME_MOVES, the other
		// to -5H over four times TIME_MOVES, and both fade it from 0.9 to 0.
		spriteInfo.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new AlphaModifier(TIME_MOVES, 0.9f,
						0.0f), new MoveModifier(TIME_MOVES, spriteInfo.getX(),
						spriteInfo.getX(), spriteInfo.getY(),
						-CAMERA_HEIGHT))));
		spriteInfo.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new AlphaModifier(TIME_MOVES, 0.9f, 0.0f),
						new MoveModifier(TIME_MOVES * 4, spriteInfo.getX(), spriteInfo.getX(),
								spriteInfo.getY(), -5 * CAMERA_HEIGHT))));

		// The panel stops taking touches immediately, then the method pauses 400 ms.
		scene.unregisterTouchArea(spriteInfo);
		SystemClock.sleep(400);

	}

	private void loadcreditsframe() {
		
		this.spriteCredits = new Sprite(0, 0, this.mFrameTextureRegion) {

			// Gesture state for this panel. moved starts true, so a move or release with no
			// preceding press is ignored; ACTION_DOWN clears it and records the start point.
			boolean moved = true;
			float startX;
			float startY;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				float currentX = pSceneTouchEvent.getX();
				float currentY = pSceneTouchEvent.getY();

				switch (pSceneTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startX = pSceneTouchEvent.getX();
					startY = pSceneTouchEvent.getY();
					this.moved = false;
					break;
				// A release with no qualifying move counts as a tap and closes the panel.
				case MotionEvent.ACTION_UP:
					if (!this.moved) {
						moved = true;
						creditsclose();
						iscreditsopen = false;
						SystemClock.sleep(400);
					}
					break;
				// Until a threshold is crossed, each move compares the offset from the start point
				// with DISTANCE_MOVES. Sideways or downward swipes only mark the gesture as moved,
				// so the release does nothing; an upward swipe closes the panel. With a threshold
				// of 128, (dx 20, dy -150) closes it, while (dx 150, dy -100) only marks moved
				// because the horizontal test comes first.
				case MotionEvent.ACTION_MOVE:
					if (!this.moved) {
						float X = currentX - startX;
						float Y = currentY - startY;
						if (X > DISTANCE_MOVES
								& Math.abs(X) > Math.abs(Y)) {
							this.moved = true;
							break;
						}
						if (X < -DISTANCE_MOVES
								& Math.abs(X) > Math.abs(Y)) {
							this.moved = true;
							break;
						}
						if (Y > DISTANCE_MOVES) {
							this.moved = true;
							break;
						}
						if (Y < -DISTANCE_MOVES) {
							this.moved = true;
							creditsclose();
							iscreditsopen = false;
							SystemClock.sleep(400);
							break;
						}
					}
				}
				return true;
			}
		};
		
		// Parked above the top edge at -H, invisible, at z-index -100. Its width of 0.86W from x
		// 0.07W leaves 0.07W on each side.
		spriteCredits.setPosition(CAMERA_WIDTH * 0.07f, -CAMERA_HEIGHT);
		spriteCredits.setWidth(CAMERA_WIDTH * 0.86f);
		spriteCredits.setHeight(CAMERA_HEIGHT * 0.8f);
		spriteCredits.setAlpha(0.0f);
		spriteCredits.setZIndex(-100);
		
		// Credits text from resources, drawn in black and centred, 6% ("H") or 15% ("V") down the
		// panel.
		Text spriteCreditsText = new Text(0, 0, mFontTut,
				getResources().getString(R.string.CRED_str),
				HorizontalAlign.CENTER);
		spriteCreditsText.setColor(0, 0, 0);
		
		if(ScreenSet=="H"){
			spriteCreditsText.setPosition(
					spriteCredits.getWidth() / 2 - spriteCreditsText.getWidth() / 2,
					spriteCredits.getHeight() * 0.06f);
		}else{
			spriteCreditsText.setPosition(
					spriteCredits.getWidth() / 2 - spriteCreditsText.getWidth() / 2,
					spriteCredits.getHeight() * 0.15f);
		}
				
		spriteCredits.attachChild(spriteCreditsText);
		scene.attachChild(spriteCredits);
		
		
	}
	
	
	private void loadmultilinkframe() {

	}

	/**
	 * Builds a new info panel on each call and attaches it to the scene; spriteInfo and
	 * spriteInfoText then point at the newest one. Called from onLoadScene with the default texts
	 * and from infoopen with loaded ones.
	 */
	private void loadinfoframe() {

		this.spriteInfo = new Sprite(0, 0, this.mFrameTextureRegion) {

			// Same gesture rules as the credits panel, except that closing clears isinfoopen.
			boolean moved = true;
			float startX;
			float startY;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				float currentX = pSceneTouchEvent.getX();
				float currentY = pSceneTouchEvent.getY();

				switch (pSceneTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startX = pSceneTouchEvent.getX();
					startY = pSceneTouchEvent.getY();
					this.moved = false;
					break;
				case MotionEvent.ACTION_UP:
					if (!this.moved) {
						moved = true;
						infoclose();
						isinfoopen = false;
						SystemClock.sleep(400);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (!this.moved) {
						float X = currentX - startX;
						float Y = currentY - startY;
						
						if (X > DISTANCE_MOVES
								& Math.abs(X) > Math.abs(Y)) {
							this.moved = true;
							break;
						}
						if (X < -DISTANCE_MOVES
								& Math.abs(X) > Math.abs(Y)) {
							this.moved = true;
							break;
						}
						if (Y > DISTANCE_MOVES) {
							this.moved = true;
							break;
						}
						if (Y < -DISTANCE_MOVES) {
							this.moved = true;
							infoclose();
							isinfoopen = false;
							SystemClock.sleep(400);
							break;
						}
					}
				}
				return true;
			}
		};

		spriteInfo.setPosition(CAMERA_WIDTH * 0.07f, -CAMERA_HEIGHT);
		spriteInfo.setWidth(CAMERA_WIDTH * 0.86f);
		spriteInfo.setHeight(CAMERA_HEIGHT * 0.8f);
		spriteInfo.setAlpha(0.0f);
		spriteInfo.setZIndex(-100);

		spriteInfoText = new Text(0, 0, mFontA, info_title,
				HorizontalAlign.CENTER);
		spriteInfoText.setColor(0, 0, 0);
		// The title is parked far outside the panel, at (2W, 3H) in panel coordinates, until
		// infoopen positions it. The panel built in onLoadScene therefore shows no title.
		spriteInfoText.setPosition(CAMERA_WIDTH * 2, 3 * CAMERA_HEIGHT);

		Text spriteInfo2Text = new Text(0, 0, mFontTut, info_desc,
				HorizontalAlign.CENTER);
		spriteInfo2Text.setColor(0, 0, 0);
		// The description sits below the title, centred, 15% ("H") or 18% ("V") down the panel.
		if(ScreenSet=="H"){
			spriteInfo2Text.setPosition(
					spriteInfo.getWidth() / 2 - spriteInfo2Text.getWidth() / 2,
					spriteInfo.getHeight() * 0.15f);
		}else{
			spriteInfo2Text.setPosition(
					spriteInfo.getWidth() / 2 - spriteInfo2Text.getWidth() / 2,
					spriteInfo.getHeight() * 0.18f);
		}
		
		spriteInfo.attachChild(spriteInfoText);
		spriteInfo.attachChild(spriteInfo2Text);

		// When the tutorial flag is 1, a red hint text and an arrow image are added near the
		// bottom of the panel.
		if (isTutorialActive == 1) {
			
			Log.d("Appself", "mostro tutorial ");
			
			Text spriteInfo3Text = new Text(0, 0, mFontA, getResources()
					.getString(R.string.tutorial), HorizontalAlign.CENTER);
			spriteInfo3Text.setColor(0.85f, 0.05f, 0.05f);

			if(ScreenSet=="H"){
				spriteInfo3Text.setPosition(
						spriteInfo.getWidth() / 2 - spriteInfo3Text.getWidth() / 2,
						spriteInfo.getHeight() * 0.83f);
			}else{
				spriteInfo3Text.setPosition(
						spriteInfo.getWidth() / 2 - spriteInfo3Text.getWidth() / 2,
						spriteInfo.getHeight() * 0.78f);
			}

			spriteInfo.attachChild(spriteInfo3Text);
			Sprite tutArrow = new Sprite(0, 0, this.mTutArrowTextureRegion);
			
			if(ScreenSet=="H"){
				// In the "H" layout the arrow is sized from camera height (0.24H by 0.18H);
				// otherwise it is a 0.24W square. With y = panelHeight - 0.6 * arrowHeight, 40% of
				// the arrow hangs below the panel. The zero-times term leaves x at half or a third
				// of the arrow width.
				tutArrow.setWidth(CAMERA_HEIGHT*0.24f);
				tutArrow.setHeight(CAMERA_HEIGHT*0.18f);
				tutArrow.setPosition(0
						* spriteInfo.getWidth() + tutArrow.getWidth() / 2,
						spriteInfo.getHeight() * 1.0f - (tutArrow.getHeight()*0.6f));
			}else{
				tutArrow.setWidth(CAMERA_WIDTH*0.24f);
				tutArrow.setHeight(tutArrow.getWidth());
				tutArrow.setPosition(0
						* spriteInfo.getWidth() + tutArrow.getWidth() / 3,
						spriteInfo.getHeight() * 1.0f - (tutArrow.getHeight()*0.6f));
			}
			
			spriteInfo.attachChild(tutArrow);
		}

		scene.attachChild(spriteInfo);

	}

	// ===========================================================
	// // INTENTS :
	// ===========================================================

	// Function to manage links
	private void openLink(int linktype, String pLinkString) {

		// Type codes: 2 web, 3 in-app browser, 4 social, 5 app launch, 7 email. Any other code,
		// including 1, 6 or a missing link's 0, does nothing here.
		if (linktype == 2) {
			openLinkWeb(pLinkString);
		} else if (linktype == 3) {
			openLinkInternal(pLinkString);
		} else if (linktype == 4) {
			openLinkSocial(pLinkString);
		} else if (linktype == 5) {
			openApp(pLinkString);
		} else if (linktype == 7) {
			openMail(pLinkString);
		}
	}

	// Open external browser
	private void openLinkWeb(String pLinkStringWeb) {
		// Hands the value to whichever activity handles ACTION_VIEW for that URI.
		final Intent linkIntent = new Intent(Intent.ACTION_VIEW);
		linkIntent.setData(Uri.parse(pLinkStringWeb));
		startActivity(linkIntent);
	}

	// Open internal browser
	private void openLinkInternal(String pLinkStringInt) {
		// The target address travels through the application object, and AppBrowse is started with
		// no extras.
		AppVariables application = (AppVariables) getApplication();
		
		application.setInternalLink(pLinkStringInt);
		startActivity(new Intent(AppMenu.this, AppBrowse.class));
		
	}

	// Open social link
	public final void openLinkSocial(String pLinkStringSocial) {
		// First tries the address as given. queryIntentActivities with MATCH_DEFAULT_ONLY lists
		// the installed activities that can take it.
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(pLinkStringSocial));
		final List<ResolveInfo> list = getPackageManager()
				.queryIntentActivities(intent,
						PackageManager.MATCH_DEFAULT_ONLY);

		if (list.size() == 0) {
			// No installed app handles the link, fall back to the web address
			intent.setData(Uri.parse(pLinkStringSocial
					.replace("fb://group/", "https://www.facebook.com/groups/")
					.replace("fb://event/", "https://www.facebook.com/events/")
					.replace("fb://page/", "https://www.facebook.com/")
					.replace("fb://", "https://www.facebook.com/")
					.replace("instagram/", "https://www.instagram.com/")
					.replace("twitter/", "https://www.twitter.com/")));
		}
		startActivity(intent);
	}

	// Open app link
	private void openApp(String pPkgId) {
		final PackageManager manager = this.getPackageManager();
		try {
			// getLaunchIntentForPackage returns null for a package that is not installed or has no
			// launcher activity. Throwing NameNotFoundException sends that case to the same store
			// fallback as the catch.
			final Intent i = manager.getLaunchIntentForPackage(pPkgId);
			if (i == null) {
				throw new PackageManager.NameNotFoundException();
			}
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			this.startActivity(i);
		} catch (final PackageManager.NameNotFoundException e) {
			// No app found, open store page
			final Intent linkIntent = new Intent(Intent.ACTION_VIEW);
			// The fallback opens the store details page for the package id.
			final String url = "http://market.android.com/details?id="
					+ pPkgId;
			linkIntent.setData(Uri.parse(url));
			startActivity(linkIntent);
		}
	}

	// Open mail intent
	private void openMail(String pMailString) {
		// Plain-text send intent with the value as the only recipient and a fixed subject and
		// body. The chooser lets the user pick the mail app.
		final Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { pMailString });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Info");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "Sent from Appself");
		startActivity(Intent.createChooser(emailIntent, "Send email..."));
	}

	// Rate app
	private void goRate() {
		final Intent linkIntent = new Intent(Intent.ACTION_VIEW);
		// Store details page for this app's own package name.
		final String url = "http://market.android.com/details?id=" + getPackageName();
		linkIntent.setData(Uri.parse(url));
		startActivity(linkIntent);
	}

	// ===========================================================
	// //DATABASE Statements SQL
	// ===========================================================

	// Load styles
	private void DB_getstyles() {

		// In each row, column 1 is a style slot from 1 to 8 and column 3 is its value. Unknown
		// slots are ignored, and a repeated slot keeps the value of its last row. A missing slot
		// leaves its field at 0, so a missing sty_btn loads frame_0.png.
		DB_Appself DatabaseStyles = new DB_Appself(this);
		Cursor s = DatabaseStyles.getStyles();

		try {
			while (s.moveToNext()) {
				int stylenb = s.getInt(1);
				if (stylenb == 1) {
					sty_btn = s.getInt(3);
				} else if (stylenb == 2) {
					sty_fr1 = s.getInt(3);
				} else if (stylenb == 3) {
					sty_fr2 = s.getInt(3);
				} else if (stylenb == 4) {
					sty_fr3 = s.getInt(3);
				} else if (stylenb == 5) {
					sty_fr4 = s.getInt(3);
				} else if (stylenb == 6) {
					sty_fr5 = s.getInt(3);
				} else if (stylenb == 7) {
					sty_bkg = s.getInt(3);
				} else if (stylenb == 8) {
					sty_btc = s.getInt(3);
				}
			}
		} finally {
			// The cursor is closed in finally even if reading fails; the helper is closed after
			// that.
			s.close();
		}
		DatabaseStyles.close();
	}

	// Load link elements
	private void DB_getlinks() {

		// Column 1 is the link number from 1 to 5, column 3 the caption, column 4 the type and
		// column 5 the value. A link with no row keeps a null caption and value and type 0.
		DB_Appself DatabaseLinks = new DB_Appself(this);
		Cursor l = DatabaseLinks.getLinks();

		try {
			while (l.moveToNext()) {
				int linknb = l.getInt(1);
				if (linknb == 1) {
					link1_desc = l.getString(3);
					link1_type = l.getInt(4);
					link1_value = l.getString(5);
				} else if (linknb == 2) {
					link2_desc = l.getString(3);
					link2_type = l.getInt(4);
					link2_value = l.getString(5);
				} else if (linknb == 3) {
					link3_desc = l.getString(3);
					link3_type = l.getInt(4);
					link3_value = l.getString(5);
				} else if (linknb == 4) {
					link4_desc = l.getString(3);
					link4_type = l.getInt(4);
					link4_value = l.getString(5);
				} else if (linknb == 5) {
					link5_desc = l.getString(3);
					link5_type = l.getInt(4);
					link5_value = l.getString(5);
				}

			}
		} finally {
			l.close();
		}
		DatabaseLinks.close();
	}

	// Load sublink elements
	private void DB_getsublinks(int parentlink) {

		// Same column layout as DB_getlinks, except that the slot number is read from column 2.
		// Fields are not reset first, so after loading a parent with two sub-links, slots 3 to 5
		// still hold the previous parent's data; multilinkopen moves those slots above the screen.
		DB_Appself DatabaseLinks = new DB_Appself(this);
		Cursor l = DatabaseLinks.getsubLinks(parentlink);

		try {
			while (l.moveToNext()) {
				int sublinknb = l.getInt(2);
				if (sublinknb == 1) {
					sublink1_desc = l.getString(3);
					sublink1_type = l.getInt(4);
					sublink1_value = l.getString(5);
				} else if (sublinknb == 2) {
					sublink2_desc = l.getString(3);
					sublink2_type = l.getInt(4);
					sublink2_value = l.getString(5);
				} else if (sublinknb == 3) {
					sublink3_desc = l.getString(3);
					sublink3_type = l.getInt(4);
					sublink3_value = l.getString(5);
				} else if (sublinknb == 4) {
					sublink4_desc = l.getString(3);
					sublink4_type = l.getInt(4);
					sublink4_value = l.getString(5);
				} else if (sublinknb == 5) {
					sublink5_desc = l.getString(3);
					sublink5_type = l.getInt(4);
					sublink5_value = l.getString(5);
				}

			}
		} finally {
			l.close();
		}
		DatabaseLinks.close();
	}

	// Load info data elements
	private void DB_getinfo(String idinfo) {

		// Joins column 2 of every row for idinfo, with a newline after each: rows "A" and "B" give
		// "A\nB\n". With no rows, info_desc stays empty.
		DB_Appself DatabaseLinks = new DB_Appself(this);
		Cursor i = DatabaseLinks.getInfo(idinfo);
		info_desc = "";
		try {
			while (i.moveToNext()) {
				info_desc = info_desc + i.getString(2) + "\n";
			}
		} finally {
			i.close();
		}
		DatabaseLinks.close();
	}

	// Load all settings
	private void DB_getsettings() {

		// Column 1 is the setting id (2 music, 3 sound, 4 tutorial) and column 3 its value. The Ex
		// flags record which ids were found.
		DB_Settings DatabaseSettings = new DB_Settings(this);
		Cursor a = DatabaseSettings.getSettings();
		boolean ExM = false;
		boolean ExS = false;
		boolean ExT = false;

		try {
			while (a.moveToNext()) {
				int setnb = a.getInt(1);
				if (setnb == 2) {
					ExM = true;
					isMusicActive = a.getInt(3);
				}
				if (setnb == 3) {
					ExS = true;
					isSoundActive = a.getInt(3);
				}
				if (setnb == 4) {
					ExT = true;
					isTutorialActive = a.getInt(3);
				}
			}
		} finally {
			a.close();
		}
		// The cursor is closed before the writable database is opened. Each setting that was not
		// found is then inserted with music and sound on (1) and tutorial off (0).
		SQLiteDatabase db = DatabaseSettings.getWritableDatabase();

		if (ExM == false) {
			isMusicActive = 1;
			DatabaseSettings.insNewSet(db, 2, "Music", isMusicActive);
		}
		if (ExS == false) {
			isSoundActive = 1;
			DatabaseSettings.insNewSet(db, 3, "Sound", isSoundActive);
		}
		if (ExT == false) {
			isTutorialActive = 0;
			DatabaseSettings.insNewSet(db, 4, "Tutorial", isTutorialActive);
		}
		DatabaseSettings.close();
	}

	//Disable tutorial
	private void InactiveTutorial(){
		// Sets the in-memory flag to 0 and writes setting 4 with value 0 through insNewSet on the
		// writable database, then closes the helper.
		DB_Settings DbSettings = new DB_Settings(this);
		
		SQLiteDatabase dbs = DbSettings.getWritableDatabase();
		isTutorialActive = 0;
		DbSettings.insNewSet(dbs, 4, "Tutorial", isTutorialActive);
		DbSettings.close();
		Log.d("Appself", "risettato tutorial false ");
	}

}
