/*
 * Gives every RecyclerView item the same pixel offsets: leftRight on both sides, topBottom above
 * and below.
 */
package io.pririvik.app.android.service;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemDecorationService extends RecyclerView.ItemDecoration
{
	private int leftRightSpace;
	private int topBottomSpace;
	
	//너비 생성
	public ItemDecorationService(int leftRight, int topBottom)
	{
		this.leftRightSpace = leftRight;
		this.topBottomSpace = topBottom;
	}

	/**
	 * Neighbours' offsets add, so topBottom 8 leaves 16 pixels between rows.
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,RecyclerView.State state)
	{
		outRect.left = leftRightSpace;
		outRect.right = leftRightSpace;
		outRect.bottom = topBottomSpace;
		outRect.top = topBottomSpace;
	}
	
}
