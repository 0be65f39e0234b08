/*
 * Binds and unbinds YearEndBonusFragment's single EditText field. The constructor is marked for
 * the UI thread and fails through Butterknife when edt_year_money is missing or is not an
 * EditText. unbind clears the field and the target, and a second call throws
 * IllegalStateException.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class YearEndBonusFragment_ViewBinding implements Unbinder
{
  public YearEndBonusFragment target;

  @UiThread
  public YearEndBonusFragment_ViewBinding(YearEndBonusFragment target, View source)
  {
    this.target = target;

    target.edt_year_money = Utils.findRequiredViewAsType(source, R.id.edt_year_money, "field 'edt_year_money'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    YearEndBonusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_year_money = null;
  }
}
