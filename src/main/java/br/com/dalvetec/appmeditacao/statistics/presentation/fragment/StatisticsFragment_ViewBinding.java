/*
 * Binds and releases the StatisticsFragment view fields. The constructor looks up each of the
 * eleven views by id in the inflated root and assigns it, cast to its type, to the matching
 * fragment field. unbind sets every one of those fields back to null and drops the fragment
 * reference. Both are marked for the UI thread, and unbind works only once per binding.
 */
package br.com.dalvetec.appmeditacao.statistics.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.TemplateButton;
import br.com.dalvetec.appmeditacao.misc.statsticscomponent.StatisticsComponent;
import br.com.nornedex.android.textviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The generic T lets the same binder fill a StatisticsFragment subclass. The target is held only
 * until unbind.
 */
public class StatisticsFragment_ViewBinding<T extends StatisticsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StatisticsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted field description goes into that exception message.
    target.averageSession = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_average_session, "field 'averageSession'", StatisticsComponent.class);
    target.totalSession = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_total_session, "field 'totalSession'", StatisticsComponent.class);
    target.totalDuration = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_total_duration, "field 'totalDuration'", StatisticsComponent.class);
    target.totalMeditaram = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_meditaram, "field 'totalMeditaram'", StatisticsComponent.class);
    target.totalDays = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_total_days, "field 'totalDays'", StatisticsComponent.class);
    target.meditationEmoticon = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_image, "field 'meditationEmoticon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_name, "field 'userName'", CustomTextView.class);
    target.totalDaysInRow = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_total_days_in_row, "field 'totalDaysInRow'", CustomTextView.class);
    target.totalDaysInRowText = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_total_days_in_row_text, "field 'totalDaysInRowText'", CustomTextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_header, "field 'header'", LinearLayout.class);
    target.inviteFriends = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_invite_button, "field 'inviteFriends'", TemplateButton.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.averageSession = null;
    target.totalSession = null;
    target.totalDuration = null;
    target.totalMeditaram = null;
    target.totalDays = null;
    target.meditationEmoticon = null;
    target.userName = null;
    target.totalDaysInRow = null;
    target.totalDaysInRowText = null;
    target.header = null;
    target.inviteFriends = null;

    // Clearing the target releases the fragment and marks this binding as used.
    this.target = null;
  }
}
