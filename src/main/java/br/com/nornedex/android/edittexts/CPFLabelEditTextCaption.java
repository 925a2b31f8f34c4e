/*
 * CPF field built on CustomLabelEditTextCaption. A mask from resources formats the typed digits, a
 * resource regex checks their shape, and CPFHelper then verifies the number itself. It uses the
 * NUMBER form type and no clear, check or error icon.
 */
package br.com.nornedex.android.edittexts;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import br.com.nornedex.android.utils.cpf.CPFHelper;

/**
 * EditText that accepts CPF information.
 */
@SuppressWarnings("unused")
public class CPFLabelEditTextCaption extends CustomLabelEditTextCaption {

    public CPFLabelEditTextCaption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public CPFLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CPFLabelEditTextCaption(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        // The mask text comes from resources and is applied once in each constructor.
        setMaskFormat(getResources().getString(R.string.mask_cpf));
    }

    @Override
    protected boolean performAdditionalValidation(boolean validationState, Editable text) {
        super.performAdditionalValidation(validationState, text);

        // validationState holds the earlier result. If that already failed, the CPFHelper check is
        // skipped and false is returned at once.
        if (!validationState) {
            return false;
        }

        // Removes dots and hyphens, so text such as 123.456.789-09 reaches CPFHelper as
        // 12345678909. Any other character is left in place.
        String numbers = text.toString().replace("-", "").replace(".", "");
        return CPFHelper.validateCpf(numbers);
    }

    @Override
    public int getFormType() {
        return NUMBER;
    }

    @Override
    public int getValidationRegexRes() {
        return R.string.validation_cpf_regex;
    }

    @Override
    public int getErrorCaptionTextRes() {
        return R.string.validation_cpf_error_caption;
    }

    @Override
    public int getInputPlaceholderTextRes() {
        return R.string.cpf_input_placeholder;
    }

    @Override
    public int getClearBtnDrawableId() {
        return 0;
    }

    @Override
    public int getCheckDrawableId() {
        return 0;
    }

    @Override
    public int getErrorCaptionDrawableId() {
        //don't show
        return 0;
    }
}
