/*
 * A rectangle given by four public integer edges: left, top, right, bottom.
 */
package com.zalravik.iEngine;

public class TRect
{
	public int left;
	public int top;
	public int right;
	public int bottom;

	public TRect(int left, int top, int right, int bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
