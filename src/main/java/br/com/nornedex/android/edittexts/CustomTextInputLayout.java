package br.com.nornedex.android.edittexts;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

import br.com.nornedex.android.utils.typeface.TypefaceHelper;

/**
 * TextInputLayout whose floating hint can take a font from assets/fonts.
 */
public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context) {
        super(context);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the hint font with the given asset name, or the default typeface when it is null or empty.
     */
    public void setNewTypeFace(String newFontAssetsName) {
        if (newFontAssetsName != null && !newFontAssetsName.equals("")) {
            setTypeface(TypefaceHelper.getInstance().getFont(newFontAssetsName, getContext()));
        } else {
            setTypeface(Typeface.DEFAULT);
        }
    }
}
