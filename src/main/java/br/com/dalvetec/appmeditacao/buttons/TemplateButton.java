package br.com.dalvetec.appmeditacao.buttons;

import android.content.Context;
import android.util.AttributeSet;

import br.com.nornedex.android.buttons.CustomButton;

/**
 * The app's plain action button; its label and look come from the layout.
 */
public class TemplateButton extends CustomButton {

    public TemplateButton(Context context) {
        super(context);
    }

    public TemplateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
