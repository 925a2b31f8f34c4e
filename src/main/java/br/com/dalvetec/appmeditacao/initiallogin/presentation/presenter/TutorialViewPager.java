package br.com.dalvetec.appmeditacao.initiallogin.presentation.presenter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the tutorial pages; swiped by the user.
 */
public class TutorialViewPager extends ViewPager {

    public TutorialViewPager(Context context) {
        super(context);
    }

    public TutorialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
