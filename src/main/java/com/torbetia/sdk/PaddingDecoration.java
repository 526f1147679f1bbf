/*
 * Gives every RecyclerView item the same top, left and right spacing plus a separate bottom
 * spacing, converting the dp values to pixels once in the constructor using the display density.
 */
package com.torbetia.sdk;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

class PaddingDecoration extends RecyclerView.ItemDecoration {

	private final int mNormalPadding;
	private final int mBottomPadding;

	PaddingDecoration(final Resources resources, final int dpPadding, final int dpBottomPadding) {

		// extract pixels from dip
		final DisplayMetrics metrics = resources.getDisplayMetrics();

		// The int cast truncates: 10 dp at density 1.75 is 17.5, giving 17 px.
		mNormalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpPadding, metrics);
		mBottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpBottomPadding, metrics);
	}

	@Override
	public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {

		outRect.bottom = mBottomPadding;
		outRect.top = outRect.left = outRect.right = mNormalPadding;
	}
}
