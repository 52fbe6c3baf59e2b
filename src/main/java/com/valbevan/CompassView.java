/*
 * A SurfaceView that draws a compass rose from a background thread: three rings, eight direction
 * labels with trigram names and three-line figures, divider spokes, and a red north and blue south
 * needle. The thread starts in surfaceCreated and redraws every frame until surfaceDestroyed
 * clears isRunning. Everything but the rings turns by the angle from setDegree, and the values
 * from setMap appear in red just outside the outer ring. onMeasure sets the radii and paint sizes
 * from the width, so drawing relies on a measure pass first.
 */
package com.valbevan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solverio.Application;
import com.solverio.R;

import java.util.HashMap;

/**
 * @function 一个显示指南针的控件
 *
 */

public class CompassView extends SurfaceView {
	private float degree;
	private Paint paint_circle;
	private Paint paint_line;
	private Paint paint_text, paint_shen;

	private Paint paint_gua;

	private float r1;
	private float r2;

	private float r3;
	private int width;
	private int height;
	private float text_size_unit;
	private HashMap<String, String> map = new HashMap<>();

	/**
	 * A null map clears whichever map is currently held, which may be one passed in earlier; a
	 * non-null map is kept by reference, so later changes to it show on the next frame.
	 */
	public void setMap(HashMap<String,String> map) {
		if(map==null) {
			this.map.clear();
			return;
		}
		this.map = map;
	}

	public void setDegree(float degree) {
		this.degree = degree;
	}

	private int bgColor = Application.getColorById(R.color.app_bg_f);

	public CompassView(Context context) {
		this(context, null);
	}

	/**
	 * direction, directionKeys, gua and xiang are indexed together; slot i is drawn at
	 * (i+1)*45 degrees clockwise from the top, so 北 ends at 360.
	 */
	private String[] direction = {"东北", "东", "东南", "南", "西南", "西", "西北", "北"};
	/**
	 * Entries of directionKeys are the keys looked up in map; their values are drawn in red
	 * outside the outer circle.
	 */
	private String[] directionKeys = {"东北", "正东", "东南", "正南", "西南", "正西", "西北", "正北"};
	private String[] gua = {"艮", "震", "巽", "离", "坤", "兑", "乾", "坎"};
	/**
	 * Each value is a three-bit trigram code that drawGua turns into three lines, top bit first.
	 */
	private int[] xiang = {4, 1, 6, 5, 0, 3, 7, 2};

	public CompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(callback);
		int color = Application.getColorById(R.color.text_main);
		paint_circle = new Paint();
		paint_circle.setColor(color);
		paint_circle.setStrokeWidth(5);
		paint_circle.setStyle(Paint.Style.STROKE);
		paint_circle.setAntiAlias(true);

		paint_line = new Paint();
		paint_line.setColor(Color.RED);
		paint_line.setStrokeWidth(15);
		paint_line.setAntiAlias(true);

		paint_gua = new Paint();
		paint_gua.setColor(color);
		paint_gua.setStrokeWidth(8);
		paint_gua.setAntiAlias(true);

		paint_text = new Paint();
		paint_text.setColor(color);
		paint_text.setTextSize(50);
		paint_text.setAntiAlias(true);
		paint_text.setTextAlign(Paint.Align.CENTER);

		paint_shen = new Paint();
		paint_shen.setColor(Color.RED);
		paint_shen.setTextSize(50);
		paint_shen.setAntiAlias(true);
		paint_shen.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * volatile so the draw thread sees the false written by surfaceDestroyed on another thread.
	 */
	private volatile boolean isRunning = true;

	SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceCreated(final SurfaceHolder holder) {
			// A new draw thread starts for each created surface; isRunning is set back to true so
			// a surface recreated after a destroy draws again.
			isRunning = true;
			new Thread(new Runnable() {
				@Override
				public void run() {

					while (isRunning) {
						Canvas canvas = holder.lockCanvas();
						if (canvas == null) {
							return;
						}
						canvas.drawColor(bgColor);
						//画圆
						canvas.drawCircle(width / 2, height / 2, r1, paint_circle);
						canvas.drawCircle(width / 2, height / 2, r2, paint_circle);
						canvas.drawCircle(width / 2, height / 2, r3, paint_circle);

						canvas.save();
						canvas.rotate(degree, width / 2, height / 2);
						//画方向线
						int length = direction.length;
						for (int i = 1; i <= length; i++) {
							canvas.save();
							int angle = 360 / length;
							canvas.rotate(angle * i, width / 2, height / 2);
							// Offsets from the centre for width 1000: the direction label sits 350
							// px up, between r1 (400) and r2 (330), and the trigram name 210 px
							// up, inside r3 (260).
							canvas.drawText(direction[i - 1], width / 2, height / 2 - r1 + text_size_unit * 50, paint_text);
							//画卦象
							drawGua(canvas, xiang[i - 1]);
							canvas.drawText(gua[i - 1], width / 2, height / 2 - r3 + text_size_unit * 50, paint_text);
							String value = map.get(directionKeys[i - 1]);
							if (value != null) {
								canvas.drawText(value, width / 2, height / 2 - r1 - text_size_unit * 10, paint_shen);
							}

							canvas.restore();
							canvas.save();
							// Spokes sit half a slot past each label, at 67.5, 112.5 degrees and
							// so on, so they separate neighbouring labels, running from r3 out to
							// r1.
							canvas.rotate(angle * (i + 0.5f), width / 2, height / 2);
							canvas.drawLine(width / 2, height / 2 - r3, width / 2, height / 2 - r1, paint_circle);
							canvas.restore();
						}
						//画出北指向
						paint_line.setColor(Color.argb(170, 255, 0, 0));
						Path p = new Path();
						p.moveTo(width / 2 - 50, height / 2);
						p.lineTo(width / 2 + 50, height / 2);
						// The needle base is a fixed 100 px and its tip a quarter of the width
						// from the centre; it turns with the dial because it is drawn before the
						// outer restore.
						p.lineTo(width / 2, height / 2 - 0.25f * width);
						p.close();
						canvas.drawPath(p, paint_line);
						//画出南指向
						paint_line.setColor(Color.argb(170, 0, 0, 255));
						Path p2 = new Path();
						p2.moveTo(width / 2 - 50, height / 2);
						p2.lineTo(width / 2 + 50, height / 2);
						p2.lineTo(width / 2, height / 2 + 0.25f * width);
						p2.close();
						canvas.drawPath(p2, paint_line);

						canvas.restore();

						holder.unlockCanvasAndPost(canvas);
					}

				}
			}).start();
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

			holder.setFixedSize(width, height);
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			isRunning = false;
		}
	};

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);

		// With width 1000 the radii are 400, 330 and 260 and text_size_unit is 1, giving 50 px
		// text; all sizes follow width only, not height.
		r1 = 0.40f * width;
		r2 = 0.33f * width;
		r3 = 0.26f * width;

		text_size_unit = width * 0.001f;
		paint_circle.setStrokeWidth(5 * text_size_unit);
		paint_line.setStrokeWidth(15 * text_size_unit);
		paint_gua.setStrokeWidth(8 * text_size_unit);
		paint_text.setTextSize(50 * text_size_unit);
		paint_shen.setTextSize(50 * text_size_unit);
	}


	private void drawLine4Gua(Canvas canvas, int lineBit, float y) {
		// Bit 0 draws two 25 px dashes with a 10 px gap at the centre; bit 1 draws one solid 60 px
		// line.
		if (lineBit == 0) {
			canvas.drawLine(width / 2 - 30, y, width / 2 - 5, y, paint_gua);
			canvas.drawLine(width / 2 + 30, y, width / 2 + 5, y, paint_gua);
		} else {
			canvas.drawLine(width / 2 - 30, y, width / 2 + 30, y, paint_gua);
		}
	}

	private void drawGua(Canvas canvas, int code) {

		// The lines sit 20 units apart, starting 17 units inside r2, so they fall between r2 and
		// r3; code 4 (binary 100) draws solid, broken, broken from the top down.
		float y = height / 2 - r2 + text_size_unit * 17;

		drawLine4Gua(canvas, (code >> 2) & 0x01, y);
		y += text_size_unit * 20;
		drawLine4Gua(canvas, (code >> 1) & 0x01, y);
		y += text_size_unit * 20;
		drawLine4Gua(canvas, (code) & 0x01, y);

	}
}
