package br.com.nornedex.android.edittexts;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import br.com.nornedex.android.utils.typeface.TypefaceHelper;

@SuppressWarnings("unused")
public class CustomSimpleEditText extends EditText {

    public CustomSimpleEditText(Context context) {
        super(context);
        setup();
    }

    public CustomSimpleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CustomSimpleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /***
     * Sets the font with the given name, or the default typeface when the name is null or empty
     */
    public void setNewTypeFace(String newFontAssetsName) {
        if (newFontAssetsName != null && !newFontAssetsName.equals("")) {
            Typeface font = TypefaceHelper.getInstance().getFont(newFontAssetsName, getContext());
            this.setTypeface(font);
        } else {
            //load default
            Typeface font = Typeface.DEFAULT;
            this.setTypeface(font);
        }
    }

    /**
     * Disabling dims only this field to half alpha.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        float alpha = enabled ? 1.0f : 0.5f;
        // fade this view
        setAlpha(alpha);
    }

    private void setup() {
        // The OR keeps the paint flags that are already set and only adds subpixel text.
        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
