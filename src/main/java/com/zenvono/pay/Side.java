/*
 * Which half of the screen the ball is on; FloatBallManager passes it to layoutMenu to order the
 * menu buttons.
 */
package com.zenvono.pay;

public enum Side
{
	left, right;
}
