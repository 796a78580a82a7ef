// A small working replacement for viewbadger's BadgeView, written from the app's callers:
// a TextView badge (e.g. the cart count) drawn over the top-right corner of a target view.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

	/** The FrameLayout put in the target's place in its parent, holding the target and its badges. */
	private static class Container extends FrameLayout {
		Container(Context context) {
			super(context);
		}
	}

	/** A hidden badge on target; the target is wrapped in a FrameLayout in its parent (if it has one). */
	public BadgeView(Context context, View target) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		setTypeface(Typeface.DEFAULT_BOLD);
		setPadding((int) (5 * density), 0, (int) (5 * density), 0);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.RED);
		background.setCornerRadius(8 * density);
		setBackgroundDrawable(background);
		setVisibility(View.GONE);
		if (target.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target.getParent();
			FrameLayout box;
			// Here a new badge on an already wrapped target drops the target's earlier badges.
			// viewbadger's BadgeView instead wraps the target again and keeps them.
			if (parent instanceof Container) {
				box = (Container) parent;
				for (int i = box.getChildCount() - 1; i >= 0; i--) {
					if (box.getChildAt(i) instanceof BadgeView) {
						box.removeViewAt(i);
					}
				}
			} else {
				int index = parent.indexOfChild(target);
				ViewGroup.LayoutParams params = target.getLayoutParams();
				parent.removeViewAt(index);
				box = new Container(context);
				parent.addView(box, index, params);
				box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}
			box.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		}
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
