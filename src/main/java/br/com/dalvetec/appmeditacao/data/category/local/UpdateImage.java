/*
 * Encodes a bitmap as PNG and stores the bytes as a Blob on the given category, then returns that
 * same mutated entity.
 */
package br.com.dalvetec.appmeditacao.data.category.local;

import android.graphics.Bitmap;

import br.com.dalvetec.appmeditacao.data.category.local.models.CategoryDB;

import com.raizlabs.android.dbflow.data.Blob;

import java.io.ByteArrayOutputStream;

public class UpdateImage {
    public CategoryDB update(CategoryDB entity, Bitmap image) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the bytes.
        image.compress(Bitmap.CompressFormat.PNG, 100, stream);
        entity.setImage(new Blob(stream.toByteArray()));
        return entity;
    }
}
