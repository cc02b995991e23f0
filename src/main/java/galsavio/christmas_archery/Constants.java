/*
 * Holds the game's shared global state as static fields: sound and music switches, the current
 * state code and level number, progress counters, a database handle, and the sprites, textures and
 * labels the scenes share. Scenes read and assign these fields directly, so one screen can set up
 * a sprite or texture that another then positions and adds to its layer. clear_all drops the
 * references to the loaded images and resets most values, so anything that needs them again has to
 * assign them before use.
 */
package galsavio.christmas_archery;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;

public class Constants
{
	public static boolean isSoundOn=true;
	public static boolean isMusicOn=true;
	public static int menuIntroAddValue = 0;
	/**
	 * Holds one of the state codes from Define, e.g. Define.GAME_PAUSE while the pause page is up.
	 */
	public static int currentState=0;
	/**
	 * Starts at 1, and clear_all puts it back to 1; the pause page's restart rebuilds this level.
	 */
	public static int level_number=1;
	public static boolean soundloaded=false;
	public static boolean arrow_move_finished;
	static boolean notloaded=false;
	public static boolean second_images_load=false;
	/**
	 * Database handle, dropped by clear_all together with lowScore and rowId.
	 */
	static GameDatabase st;
	static int lowScore,rowId;
	public static int cleared_levels;
	//// Textures Referencing Variables	
	static CCSprite entrance_bg,progress_back;
	public static CCSprite nextLevel,sound_options_texture;
	static CCSprite exit,resume;
	public static CCSprite back,bg_sound_options_texture,restart,game_paused,
								credits, howToPlay,playAgain,level_failed_bg,level_success_bg;
	public static CCSprite game_over,settings,rate_us,play,normal_level_bg,bonus_sprite;
	
	static CCTexture2D background_texture,arrow_texture;
	public static CCTexture2D blue_balloon_texture,pink_balloon_texture,green_balloon_texture,
										red_balloon_texture,yellow_balloon_texture;
	/**
	 * Five gift colour codes, 0 to 4, matching the five coloured balloon textures above.
	 */
	public static final int Color_Gift_yellow=0,Color_Gift_Red=1,Color_Gift_Green=2,
			Color_Gift_Blue=3,Color_Gift_Pink=4;	
	public static CCTexture2D bomb,bomb_blast,no_star_texture,star_1_texture,star_2_texture,star_3_texture;
	public static CCTexture2D dot_1_texture,dot_2_texture,button_bg_texture,button_locked_bg_texture,
									button_left_texture,button_right_texture,arrow_icon,arrow_bonus;
	static CCTexture2D yellow_particle1_texture,yellow_particle2_texture,yellow_particle3_texture,
								yellow_particle4_texture,yellow_particle5_texture;
	static CCTexture2D blue_particle1_texture,blue_particle2_texture,blue_particle3_texture,
								blue_particle4_texture,blue_particle5_texture;
	static CCTexture2D green_particle1_texture,green_particle2_texture,green_particle3_texture,
								green_particle4_texture,green_particle5_texture;
	static CCTexture2D red_particle1_texture,red_particle2_texture,red_particle3_texture,
								red_particle4_texture,red_particle5_texture;
	static CCTexture2D pink_particle1_texture,pink_particle2_texture,pink_particle3_texture,
								pink_particle4_texture,pink_particle5_texture;
	static CCTexture2D	bow_1_texture,bow_2_texture,bow_3_texture;
	static CCProgressTimer progressBar;
	static CCLabel loading,loading2;
	public static CCLabel LevelText1,LevelText2;
	static CCLabel pauseLabel;
	
	
	/**
	 * Nulls every shared sprite, texture and label, the progress bar and the database handle, and
	 * returns counters and load flags to their start values (level 1, zero cleared levels, nothing
	 * loaded). isSoundOn, isMusicOn, menuIntroAddValue, currentState and arrow_move_finished keep
	 * their values, so the player's audio choices survive the reset.
	 */
	static void clear_all()
	{
		entrance_bg = null;
		notloaded = false;
		st = null;
		lowScore = 0;
		rowId =0;
	
		background_texture = null;
		arrow_texture= null;
		howToPlay= null;
		credits= null;
		loading= null;
		loading2= null;
		progress_back= null;
		progressBar = null;
		pauseLabel = null;
		resume= null;
		exit= null;
	 yellow_particle1_texture= null;
	yellow_particle2_texture= null;
	 yellow_particle3_texture= null;
	 yellow_particle4_texture= null;
	yellow_particle5_texture= null;
		blue_particle1_texture= null;
	blue_particle2_texture= null;
	 blue_particle3_texture= null;
	blue_particle4_texture= null;
	 blue_particle5_texture= null;
		green_particle1_texture= null;
	green_particle2_texture= null;
	green_particle3_texture= null;
	green_particle4_texture= null;
	green_particle5_texture= null;
		red_particle1_texture= null;
	red_particle2_texture= null;
	red_particle3_texture= null;
	 red_particle4_texture= null;
	red_particle5_texture= null;
		pink_particle1_texture= null;
	pink_particle2_texture= null;
	pink_particle3_texture= null;
	pink_particle4_texture= null;
	pink_particle5_texture= null;
	 bow_1_texture= null;
	bow_2_texture= null;
	bow_3_texture= null;
	bomb= null;
	bomb_blast= null;
	sound_options_texture= null;
	second_images_load = false;
	bg_sound_options_texture= null;
	blue_balloon_texture= null;
	green_balloon_texture= null;
	 pink_balloon_texture= null;
	red_balloon_texture= null;
	yellow_balloon_texture= null;
	button_bg_texture= null;		
	 level_number =1;
	 restart= null;
	 soundloaded = false;
	 playAgain= null;
	 nextLevel= null;
	 LevelText1= null;
	 LevelText2= null;
	 cleared_levels =0;
	 back= null;
	 level_success_bg= null;
	  level_failed_bg =null;
	  game_paused= null;
	  no_star_texture= null;
	  star_1_texture= null;
	  star_2_texture= null;
	  star_3_texture= null;
	  button_locked_bg_texture= null;
	  play= null;
	  settings= null;
	  normal_level_bg= null;
	  dot_1_texture= null;
	  dot_2_texture= null;
	  game_over= null;
	  arrow_icon= null;		
	  button_left_texture= null;
	  button_right_texture= null;
	  arrow_bonus= null;
	  bonus_sprite= null;		
	  rate_us= null;
	}
	
	
	/**
	 * Upper bound on level numbers: 32 levels in all.
	 */
	public static final int MAX_LEVELS = 32;
}
