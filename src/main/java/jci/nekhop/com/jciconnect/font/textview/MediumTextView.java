/*
 * A TextView drawn in the bundled EBGaramond-Medium.ttf asset font. Each of the four constructors
 * calls its superclass counterpart first and then loads and applies the typeface.
 */
package jci.nekhop.com.jciconnect.font.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class MediumTextView extends TextView{

    public MediumTextView(Context context) {
        super(context);
        // Applied after super, this replaces any typeface set through XML attributes. A missing
        // asset under this exact name makes createFromAsset throw during construction.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"EBGaramond-Medium.ttf");
        this.setTypeface(tf);
    }

    public MediumTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"EBGaramond-Medium.ttf");
        this.setTypeface(tf);
    }

    /**
     * Each construction loads the typeface from assets anew, because nothing here caches it
     * between instances.
     */
    public MediumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"EBGaramond-Medium.ttf");
        this.setTypeface(tf);
    }

    /**
     * The superclass constructor taking defStyleRes exists only from API 21.
     */
    public MediumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"EBGaramond-Medium.ttf");
        this.setTypeface(tf);
    }
}
