/*
 * An EditText that paints an underline and a face icon at its right end; tapping the icon switches
 * between the soft keyboard and a FacesViewPager panel of face images. initFaces parses the face
 * rules from JSON and wires the panel so a chosen face is appended through FaceInsertListener. It
 * must run before the first touch, since onTouch uses the panel on every ACTION_UP. The height at
 * the first layout becomes faceIconSize, which sizes the drawn icon, the right padding and
 * inserted faces. Focus picks the underline color, and FacesShowListener or InputShowListener
 * learns which input is shown.
 */
package com.rendator.widgets.richeditview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.rendator.widgets.DrawableRes;
import com.rendator.widgets.richeditview.model.FaceRule;

import java.util.ArrayList;
import java.util.List;

public class EditTextWithFace extends EditText implements View.OnTouchListener{
	/**
	 * 表情选择控件
	 * */
	private FacesViewPager facesPager = null;
	private LayoutInflater inflater = null;
	/**
	 * 表情图标是否被点击
	 * */
	private boolean touchOnFaceIcon = false;
	/**
	 * 表情弹出时隐藏的布局
	 * */
	private LinearLayout faceContainer;
	
	/**
	 * 是否需要表情控件
	 * */
	private boolean needFace = true;
	private FacesShowListener facesShowListener;
	private InputShowListener inputShowListener;
	/**
	 * Face rules parsed by initFaces; FacesViewPager.setFaces removes entries with an index of
	 * zero or less from this same list.
	 */
	private List<FaceRule> faceRules = new ArrayList<FaceRule>();
	
	/**
	 * These colors are strings read by Color.parseColor on every draw, so any value set here must
	 * be in a format parseColor accepts.
	 */
	private String lineColorNormal = "#e1e1e1";
	private String lineColorFocus = "#45b91c";
	final Context context;
	/**
	 * View height captured at the first layout and zero until then; the drawn icon and inserted
	 * faces use two thirds of it.
	 */
	int faceIconSize = 0;
	private boolean firstLayout = true;
	/**
	 * Icon drawn at the right end; onTouch swaps it between DrawableRes.ps while the panel is
	 * hidden and DrawableRes.pr while it is shown.
	 */
	private Bitmap faceBitmap = ((BitmapDrawable)getResources().getDrawable(DrawableRes.ps)).getBitmap();
	public EditTextWithFace(Context context) {
		this(context, null);
	}
	 public EditTextWithFace(Context context, AttributeSet attrs) {
		    this(context, attrs, android.R.attr.editTextStyle);
	 }
	/**
	 * 当前下划线颜色
	 * */
	private String currentLineColor = lineColorNormal;;
	/**
	 * The view is its own touch listener, so onTouch sees each touch before the EditText's own
	 * handling.
	 */
	public EditTextWithFace(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.setOnTouchListener(this);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * 隐藏键盘
	 * */
	private void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	/**
	 * 切换键盘
	 * */
	private void toggleKeyboard() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, 2);
	}
	/**
	 * 显示键盘
	 * */
	private void showKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}
	/**
	 * Restores the hidden-panel icon and redraws.
	 */
	public void refreshFaceBitmap(){
		faceBitmap = ((BitmapDrawable)getResources().getDrawable(DrawableRes.ps)).getBitmap();
		invalidate();
	}
	
	/**
	 * The JSON must deserialize into a list of FaceRule. The pager receives that same list and a
	 * FaceInsertListener bound to this field.
	 */
	public void initFaces(String faceJsonStr, FacesViewPager facesContainer, LinearLayout faceContainer, int faceIconSize){
		this.faceRules = new Gson().fromJson(faceJsonStr, new FaceRuleListTypeToken(this).getType());
		facesPager = facesContainer;
		this.faceContainer = faceContainer;
		this.facesPager.setFaces(faceRules, new FaceInsertListener(EditTextWithFace.this));
		
	}
	
	public FacesShowListener getFacesShowListener() {
		return facesShowListener;
	}
	public String getLineCorlorFocus() {
		return lineColorFocus;
	}
	public String getLineCorlorNormal() {
		return lineColorNormal;
	}
	public InputShowListener getOnInputShowListener() {
		return inputShowListener;
	}
	
	/**
	 * Returns plain text only. A face inserted by FaceInsertListener keeps its key as text under
	 * the image span, so the key appears in the result.
	 */
	public String getRichTextData(){
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getEditableText());
		return stringBuilder.toString();
	}
	/**
	 * Draws the underline and the icon, scaled to two thirds of faceIconSize and right-aligned,
	 * before the text. Y positions come from the canvas clip bounds. Example: faceIconSize 60,
	 * canvas height 60, bottom padding 5 and clip bottom 60 give a 40-pixel icon at y = 0 + (60 -
	 * 40 - 5) / 2 = 7 in integer math.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		Paint rectPaint = new Paint();
		rectPaint.setStyle(Paint.Style.STROKE);
		rectPaint.setStrokeWidth(1f);
		rectPaint.setColor(Color.parseColor(currentLineColor));
		
		int height = getHeight();
		int faceLayoutMarginLeft = getWidth();
		int fristLineMargin = 4;
		int bottomPadding = getPaddingBottom();
		// The bottom line spans the full width at the clip bottom minus the bottom padding; the
		// next two lines add 4-pixel vertical ticks at the right and left edges.
		canvas.drawLine(0,canvas.getClipBounds().bottom - bottomPadding, faceLayoutMarginLeft, canvas.getClipBounds().bottom - bottomPadding, rectPaint);
		canvas.drawLine(faceLayoutMarginLeft - 1, canvas.getClipBounds().bottom - bottomPadding - fristLineMargin, faceLayoutMarginLeft - 1, canvas.getClipBounds().bottom - bottomPadding, rectPaint);
		canvas.drawLine(0, canvas.getClipBounds().bottom - bottomPadding - fristLineMargin, 0, canvas.getClipBounds().bottom - bottomPadding, rectPaint);
		float width1 = (float)(faceIconSize/3.0*2.0);
		float height1 = (float)(faceIconSize/3.0*2.0);
		float sx = width1 / faceBitmap.getWidth();
		float sy = height1 / faceBitmap.getHeight();
		
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);
		
		
		
		Bitmap resizeBitmap = Bitmap.createBitmap(faceBitmap, 0, 0, faceBitmap.getWidth(), faceBitmap.getHeight(), matrix, true);
		canvas.drawBitmap(resizeBitmap, canvas.getWidth() - width1, canvas.getClipBounds().bottom - canvas.getHeight() + (canvas.getHeight() - faceIconSize/3*2 - bottomPadding)/2,  rectPaint);
		// Called last so the text is painted over the line and icon.
		super.onDraw(canvas);
		
	}
	
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		// Only the stored color changes here; onDraw reads it on the next draw.
		if(focused){
			currentLineColor = lineColorFocus;
		}else{
			currentLineColor = lineColorNormal;
		}
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// faceIconSize is taken once, so later height changes do not resize the icon, the padding
		// or inserted faces.
		if(firstLayout){
			faceIconSize = getHeight();
			firstLayout = false;
		}
		super.onLayout(changed, left, top, right, bottom);
		// Right padding of two thirds of faceIconSize keeps text clear of the icon; for example,
		// 60 gives 40. The padding is reapplied on each layout.
		this.setPadding(5, 5, faceIconSize/3*2, 5);
		
	}

	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The hit area is a square as tall as the view at its right end, wider than the drawn
			// icon. For example, width 600 and height 60 accept x between 540 and 600. Returning
			// true keeps the EditText from acting on this press.
			touchOnFaceIcon = event.getX() > (getWidth() - getHeight()) && event.getX() < getWidth();
			if(touchOnFaceIcon){
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			
			// touchOnFaceIcon carries the ACTION_DOWN result, so the tap must have started on the
			// icon.
			if (touchOnFaceIcon) {
				// Only VISIBLE and GONE are handled; a panel that is INVISIBLE changes nothing and
				// notifies no listener below.
				if (facesPager.getVisibility() == View.VISIBLE) {
					faceBitmap = ((BitmapDrawable)getResources().getDrawable(DrawableRes.ps)).getBitmap();
					facesPager.setVisibility(View.GONE);
					currentLineColor = lineColorFocus;
					toggleKeyboard();
					showKeyboard(view);
					
					
				} else if (facesPager.getVisibility() == View.GONE) {
					// faceContainer is hidden as the panel opens.
					hideKeyboard(view);
					faceContainer.setVisibility(View.GONE);
					faceBitmap = ((BitmapDrawable)getResources().getDrawable(DrawableRes.pr)).getBitmap();
					facesPager.setVisibility(View.VISIBLE);
					
				}
				invalidate();
				// Listeners are picked from the panel's visibility after the branch above has run.
				if(facesShowListener != null && facesPager.getVisibility() == View.VISIBLE){
					facesShowListener.onFacesShow();
				}
				if (inputShowListener != null && facesPager.getVisibility() == View.GONE) {
					inputShowListener.onInputShow();
				}
				return true;
				
			} else {
				// A tap elsewhere closes the panel, resets the icon and reports keyboard input,
				// then returns false so the EditText handles the tap as usual.
				facesPager.setVisibility(View.GONE);
				faceBitmap = ((BitmapDrawable)getResources().getDrawable(DrawableRes.ps)).getBitmap();
				invalidate();
				if (inputShowListener != null) {
					inputShowListener.onInputShow();
				}
			}
			break;
		
			
		default:
			break;
		}
		return false;
	}
	public void setFacesShowListener(FacesShowListener facesShowListener) {
		this.facesShowListener = facesShowListener;
	}
	public void setLineCorlorFocus(String lineCorlorFocus) {
		this.lineColorFocus = lineCorlorFocus;
	}
	/**
	 * currentLineColor keeps the color chosen at the last focus change, so a new normal color
	 * shows only after focus is next lost.
	 */
	public void setLineCorlorNormal(String lineCorlorNormal) {
		this.lineColorNormal = lineCorlorNormal;
	}
	public void setNeedFace(boolean needFace) {
		this.needFace = needFace;
	}
	public void setOnInputShowListener(InputShowListener inputShowListener) {
		this.inputShowListener = inputShowListener;
	}
	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);

	}
	
}
