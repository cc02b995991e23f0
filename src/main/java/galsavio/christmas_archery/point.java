package galsavio.christmas_archery;

/**
 * A point of a shot's trail.
 */
public class point
{
	float x, y;

	point(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
}
