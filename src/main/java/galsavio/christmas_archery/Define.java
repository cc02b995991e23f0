/*
 * Global screen size, scale factors, arrow settings and random source, plus the game state codes;
 * GAME_LOADING and GAME_INTRO share the value 5.
 */
package galsavio.christmas_archery;

import java.util.Random;

public class Define 
{
	
	public static Random rand;
	public static float SCREEN_WIDTH,SCREEN_HEIGHT;
	public static float SCALE_X,SCALE_Y;
	public static float arrow_distance,ARROW_SPEED;
	public static float collision_angle_upper_screen;
	public static float collision_angle_lower_screen;
	
	public static final int GAME_LOADING=5,MAIN_MENU=1,GAME_PLAY=2,GAME_PAUSE=3,GAME_OVER=4,GAME_INTRO=5,HELP=6,LEVELS_PAGE=7,
						CREDITS_PAGE=12,SETTINGS_PAGE=9;
}
