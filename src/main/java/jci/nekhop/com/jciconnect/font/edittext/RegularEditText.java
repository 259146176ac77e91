/*
 * An EditText drawn in the bundled EBGaramond-Regular.ttf asset font. Each of the four
 * constructors runs the matching superclass constructor, then loads the typeface from assets and
 * applies it.
 */
package jci.nekhop.com.jciconnect.font.edittext;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.EditText;

public class RegularEditText extends EditText {
    public RegularEditText(Context context) {
        super(context);
        // Setting the typeface after super has run overrides any typeface applied from XML
        // attributes. Typeface.createFromAsset throws if the asset is missing, so the font file
        // must exist under exactly this name.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"EBGaramond-Regular.ttf");
        this.setTypeface(tf);
    }

    public RegularEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"EBGaramond-Regular.ttf");
        this.setTypeface(tf);
    }

    /**
     * Layout inflation uses the two-argument form, and subclasses or styles may use this one.
     */
    public RegularEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"EBGaramond-Regular.ttf");
        this.setTypeface(tf);
    }

    /**
     * This four-argument superclass constructor exists only from API 21.
     */
    public RegularEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"EBGaramond-Regular.ttf");
        this.setTypeface(tf);
    }
}
