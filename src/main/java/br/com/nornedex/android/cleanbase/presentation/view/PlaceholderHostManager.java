/*
 * Contract for owning a placeholder view: its container id, showing and hiding it, and wrapping it
 * in a typed object. BaseFragment implements it.
 */
package br.com.nornedex.android.cleanbase.presentation.view;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;

public interface PlaceholderHostManager {
    @IdRes
    int getPlaceholderViewContainerId();
    void showPlaceholder();
    void hidePlaceholder();
    <T> T getPlaceholder(@NonNull Class<T> placeholderClassType);
}
