/*
 * A TextView that replaces each bracketed token in text passed to setText with a face image when
 * the token equals the key of a loaded FaceRule. setFaceRules loads the rules from JSON and must
 * be called before setText, since text already shown is not processed again. Tokens with no
 * matching rule stay as plain text.
 */
package com.rendator.widgets.richeditview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rendator.widgets.richeditview.model.FaceRule;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextView extends TextView {

	private List<FaceRule> faceRules = new ArrayList<FaceRule>();
	final private Context context;
	public RichTextView(Context context) {
		this(context, null);
	}
	 public RichTextView(Context context, AttributeSet attrs) {
		    this(context, attrs, android.R.attr.textViewStyle);
	}
	 
	public RichTextView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	//根据表情内容查找表情图片文件名
	private String findFilename(String key){
		// The first rule whose key equals the token wins; null means no rule matches.
		String filename = null;
		for(int i = 0; i < faceRules.size(); i++){
			FaceRule f = faceRules.get(i);
			if(f.getKey().equals(key)){
				filename = f.getFilename();
				break;
			}
		}
		return filename;
	}
	
	/***
	 * 将字符串转换为表情图像
	 * @param text String
	 * @return CharSequence
	 */
	private CharSequence buildSpannedText(String text) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);  
	    try {  
	        // Each match runs from "[" to the next "]", brackets included, and the whole match is
	        // the lookup key. For example, in "hi [a]" the token "[a]" spans 3 to 6.
	        Pattern patten = Pattern.compile("\\[[^\\]]*\\]");  
	        Matcher matcher = patten.matcher(text);  
	        while (matcher.find()) {
	        	String filename = findFilename(text.substring(matcher.start(), matcher.end()));
	        	if(filename != null){
	        		try {
	        		Drawable d = context.getResources().getDrawable(
		                    context.getResources().getIdentifier(
		                    		filename, 
		                            "drawable", 
		                            context.getPackageName())); 
		            // Images are square at 1.5 times the text size; for example, 40-pixel text
		            // gives 60.
		            d.setBounds(0, 0, (int)(this.getTextSize() * 1.5), (int)(this.getTextSize() * 1.5)); 
		            ImageSpan span = new ImageSpan(d, text.substring(
		                    matcher.start(), 
		                     matcher.end()));  
		            builder.setSpan(span, matcher.start(), matcher.end(), 
		                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE); 
	        		} catch (Exception e) {
	        			// A filename that resolves to no drawable throws here; that key stays as text.
	        			e.printStackTrace();
	        		}
	        	}
	        } 
	    } catch (Exception e) {  
	        // Spans already set are kept.
	        e.printStackTrace();
	    }
	    return builder; 
	}
	
	public void setFaceRules(String faceJsonStr){
		this.faceRules = new Gson().fromJson(faceJsonStr, new RichTextTypeToken(this).getType());
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		// null stays null. Any other text is turned into a String first, so spans it already
		// carried are replaced by the face spans alone.
		super.setText(text == null ? null : buildSpannedText(text.toString()), type);
	}
	
	
}
