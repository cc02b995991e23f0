/*
 * A TextView that, in every constructor, applies the shared static typeface when one has been
 * assigned, otherwise keeping the default font, and sets its text to the yellow colour resource.
 */
package galsavio.christmas_archery;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomText extends TextView 
{
  
    public CustomText(Context context) 
    { 
        super(context); 
        init(); 
    } 
    public CustomText(Context context, AttributeSet attrs) { 
        super(context, attrs); 
        init(); 
    } 
    public CustomText(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle); 
        init(); 
    } 
 
    private void init() 
    { 
        if(textViewFont != null) {     
            setTypeface(textViewFont); 
        } 
        setTextColor(getResources().getColor(R.color.yellow));
    } 
    protected static  Typeface textViewFont ;
}
