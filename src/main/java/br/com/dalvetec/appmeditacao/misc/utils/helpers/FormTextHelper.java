package br.com.dalvetec.appmeditacao.misc.utils.helpers;

import br.com.nornedex.android.edittexts.CustomLabelEditTextCaption;
import br.com.nornedex.android.utils.validatable.Validatable;

import java.util.List;

public abstract class FormTextHelper {

    /**
     * The input placeholder text of each form, in order. Each form's view must be a
     * CustomLabelEditTextCaption.
     */
    public static String[] getFormsInputPlaceholderText(List<Validatable> forms) {
        String[] texts = new String[forms.size()];
        for (int i = 0; i < forms.size(); i++) {
            CustomLabelEditTextCaption form = (CustomLabelEditTextCaption) forms.get(i).getView();
            texts[i] = form.getContext().getString(form.getInputPlaceholderTextRes());
        }
        return texts;
    }
}
