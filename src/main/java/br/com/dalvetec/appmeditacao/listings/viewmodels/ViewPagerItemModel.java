/*
 * Holds the image value and two text strings for one pager page. All three are set once in the
 * constructor and then read through the getters.
 */
package br.com.dalvetec.appmeditacao.listings.viewmodels;

public class ViewPagerItemModel {
    int mImage;
    String mCenterText;
    String mBottomText;

    public ViewPagerItemModel(int image, String centerText, String bottomText) {
        mImage = image;
        mCenterText = centerText;
        mBottomText = bottomText;
    }

    public int getImage() { return mImage; }
    public String getCenterText() { return mCenterText; }
    public String getBottomText() { return mBottomText; }
}
