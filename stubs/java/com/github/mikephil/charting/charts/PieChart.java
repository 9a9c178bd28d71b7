// Stand-in for MPAndroidChart 1.x (com.github.mikephil.charting, not served by any registry):
// a pie chart that keeps its data and draws it plainly: the slices, the hole and the centre text, without animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Legend;

/**
 * Each slice sweeps its value's share of 360 degrees, starting from the rotation angle, and is
 * narrowed by the slice space and shifted by half of it. For example, values 1 and 3 with a space
 * of 2 are drawn as sweeps of 88 and 268 degrees, and a zero total gives every slice a zero sweep.
 * The setters do not redraw the view themselves.
 */
public class PieChart extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Legend legend = new Legend();
	private PieData data;
	private int holeColor = Color.WHITE;
	private float holeRadius = 50f;
	private float rotationAngle = 270f;
	private boolean drawHole = true, drawCenterText = true;
	private String centerText;

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setData(PieData data) {
		this.data = data;
	}

	public PieData getData() {
		return data;
	}

	public Legend getLegend() {
		return legend;
	}

	public void setHoleColor(int color) {
		holeColor = color;
	}

	/** In percent of the pie's radius. */
	public void setHoleRadius(float percent) {
		holeRadius = percent;
	}

	public void setDrawHoleEnabled(boolean enabled) {
		drawHole = enabled;
	}

	public void setCenterText(String text) {
		centerText = text;
	}

	public void setDrawCenterText(boolean enabled) {
		drawCenterText = enabled;
	}

	public void setRotationAngle(float angle) {
		rotationAngle = angle;
	}

	// Settings of the real chart's labels, touch and animation, which this plain drawing has none of.
	public void setDescription(String desc) {
	}

	public void setDrawYValues(boolean enabled) {
	}

	public void setDrawXValues(boolean enabled) {
	}

	public void setTouchEnabled(boolean enabled) {
	}

	public void setRotationEnabled(boolean enabled) {
	}

	public void setUsePercentValues(boolean enabled) {
	}

	public void highlightValues(Object[] highs) {
	}

	public void animateXY(int durationMillisX, int durationMillisY) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (data == null) {
			return;
		}
		PieDataSet set = data.getDataSet();
		float total = 0;
		for (Entry e : set.getYVals()) {
			total += e.getVal();
		}
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
		RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
		float angle = rotationAngle;
		for (int i = 0; i < set.getYVals().size(); i++) {
			float sweep = total == 0 ? 0 : 360f * set.getYVals().get(i).getVal() / total;
			paint.setColor(set.getColor(i));
			canvas.drawArc(oval, angle + set.getSliceSpace() / 2, Math.max(0, sweep - set.getSliceSpace()), true, paint);
			angle += sweep;
		}
		if (drawHole) {
			paint.setColor(holeColor);
			canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
		}
		if (drawCenterText && centerText != null) {
			paint.setColor(Color.BLACK);
			canvas.drawText(centerText, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}
}
