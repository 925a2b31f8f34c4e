package br.com.nornedex.android.utils.mask;

/**
 * A view whose text follows a mask such as "###.###.###-##" ('#' is a place for one character).
 */
public interface HasMask {

    String getMaskFormat();

    void setMaskFormat(String maskFormat);
}
