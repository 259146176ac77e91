/*
 * A TextView drawn in the bundled EBGaramond-SemiBold.ttf asset font. All four constructors
 * delegate to the matching superclass constructor, then load the typeface and apply it.
 */
package jci.nekhop.com.jciconnect.font.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SemiBoldTextView extends TextView {

    public SemiBoldTextView(Context context) {
        super(context);
        // getContext() can only be used once super has returned, and setting the typeface
        // afterwards overrides any XML typeface. A missing asset makes createFromAsset throw.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"EBGaramond-SemiBold.ttf");
        this.setTypeface(tf);
    }

    public SemiBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"EBGaramond-SemiBold.ttf");
        this.setTypeface(tf);
    }

    /**
     * No typeface is cached, so each instance loads the font file from assets again.
     */
    public SemiBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"EBGaramond-SemiBold.ttf");
        this.setTypeface(tf);
    }

    /**
     * The superclass constructor with defStyleRes is available only from API 21.
     */
    public SemiBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"EBGaramond-SemiBold.ttf");
        this.setTypeface(tf);
    }
}
