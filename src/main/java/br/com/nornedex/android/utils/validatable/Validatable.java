/*
 * Implemented by items that can check their own state and expose a View.
 */
package br.com.nornedex.android.utils.validatable;

import android.view.View;

public interface Validatable {
    boolean validate();

    View getView();
}
