/*
 * Gives a text view a custom font read from XML attributes. Each constructor calls setup, which
 * turns on subpixel text and reads the Typeface styleable through TypefaceHelper to get a font
 * name. When a name is found, setup passes it to setNewTypeface. setNewTypeface loads that font
 * through TypefaceHelper's shared instance, or falls back to Typeface.DEFAULT for a null or empty
 * name.
 */
package br.com.nornedex.android.textviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import br.com.nornedex.android.utils.R;
import br.com.nornedex.android.utils.typeface.TypefaceHelper;

/**
 * TextView whose font comes from the Typeface attributes (assets/fonts/family+weight.extension).
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
        setup(null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    /**
     * Sets the font with the given asset name, or the default typeface when it is null or empty.
     */
    public void setNewTypeface(String newFontAssetsName) {
        if (newFontAssetsName != null && !newFontAssetsName.equals("")) {
            setTypeface(TypefaceHelper.getInstance().getFont(newFontAssetsName, getContext()));
        } else {
            setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * attrs is null when the view is built with only a Context, so only the theme can supply the
     * font attributes then.
     */
    private void setup(AttributeSet attrs) {
        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TypedArray typefaceAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.Typeface);
        String fontName = TypefaceHelper.getInstance().getFontName(typefaceAttributes, getResources());
        // The array is recycled as soon as the name has been read, because a TypedArray must not
        // be used after recycle.
        typefaceAttributes.recycle();
        // A null name leaves whatever typeface the superclass set up.
        if (fontName != null) {
            setNewTypeface(fontName);
        }
    }
}
