/*
 * Wraps a result that is either the success value or a DataSourceResponseError, and tells the two
 * apart by the exact class of the stored object.
 */
package br.com.dalvetec.appmeditacao.data.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Preconditions;

public class DataSourceResponse<T> {
    @NonNull private final Object mData;

    public DataSourceResponse(@NonNull Object data) {
        mData = Preconditions.checkNotNull(data, "data object can't be null");
    }

    public boolean isSuccess() {
        // Uses an exact class check, so an instance of a subclass of DataSourceResponseError
        // counts as success.
        return mData.getClass() != DataSourceResponseError.class;
    }

    @Nullable
    public T getResponse() {
        // Unchecked cast; a wrong T shows up only where the caller uses the value.
        return getError() == null ? (T)mData : null;
    }

    @Nullable
    public DataSourceResponseError getError() {
        return mData.getClass() == DataSourceResponseError.class
                ? (DataSourceResponseError)this.mData
                : null;
    }

}
