package galsavio.christmas_archery;

import java.util.ArrayList;

/**
 * The trail of one shot: points spaced evenly along its flight from (x1, y1) to (x2, y2), point
 * i lying where the arrow is after i / size of arrow_visible_time.
 */
public class Smoke
{
	/**
	 * Gap between two trail points at the 800x480 design size.
	 */
	private static final float SPACING = 25f;
	ArrayList<point> smoke_list = new ArrayList<point>();
	float arrow_visible_time;

	Smoke(float x1, float y1, float x2, float y2, float duration)
	{
		arrow_visible_time = duration;
		int count = (int) (Math.hypot(x2 - x1, y2 - y1) / (SPACING * Define.SCALE_X));
		for (int i = 0; i < count; i++)
			smoke_list.add(new point(x1 + (x2 - x1) * i / count, y1 + (y2 - y1) * i / count));
	}
}
