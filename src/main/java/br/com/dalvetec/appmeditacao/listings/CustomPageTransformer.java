/*
 * Drives a ViewPager page animation. Each page stays pinned in place while three child views,
 * looked up by id, react to the swipe. Content and description slide with the swipe offset, and
 * the image fades by distance from centre. Pages outside [-1, 1] are left unchanged.
 */
package br.com.dalvetec.appmeditacao.listings;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CustomPageTransformer implements ViewPager.PageTransformer {

    /**
     * These three ints are view ids, resolved inside each page on every transform call.
     */
    private int imageResource;
    private int contentResource;
    private int descriptionResource;

    public CustomPageTransformer(int imageResource, int contentResource, int descriptionResource) {
        this.imageResource = imageResource;
        this.contentResource = contentResource;
        this.descriptionResource = descriptionResource;
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        View imageView = view.findViewById(imageResource);
        View contentView = view.findViewById(contentResource);
        View descriptionView = view.findViewById(descriptionResource);

        // Pages more than one width to the left get no changes.
        if (position < -1) {
        } else {
            // Worked example for the left page: with pageWidth 1000 and position -0.25, the page
            // shifts +250 to cancel the slide. Content and description shift -250, and the image
            // alpha becomes 0.75.
            if (position <= 0) { // [-1,0]
                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);

                // Pages without a given id return null and skip that child.
                if (contentView != null) {
                    contentView.setTranslationX(pageWidth * position);
                }

                if (descriptionView != null) {
                    descriptionView.setTranslationX(pageWidth * position);
                }

                if (imageView != null) {
                    imageView.setAlpha(1 + position);
                }
            } else if (position <= 1) { // (0,1]

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);


                if (contentView != null) {
                    contentView.setTranslationX(pageWidth * position);
                }

                if (descriptionView != null) {
                    descriptionView.setTranslationX(pageWidth * position);
                }

                if (imageView != null) {
                    imageView.setAlpha(1 - position);
                }
            }
        }
    }
}
