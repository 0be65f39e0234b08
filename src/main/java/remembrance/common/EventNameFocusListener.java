/*
 * Focus listener for the event-name field. When the field loses focus, it asks the activity to
 * hide the keyboard; gaining focus does nothing.
 */
package remembrance.common;

import android.view.View;

import com.raldator.remembrance.ui.AddEventActivity;

/*
 *   事件名称输入框失去焦点时收起键盘
 */
public class EventNameFocusListener implements View.OnFocusChangeListener {

    public AddEventActivity activity;

    public EventNameFocusListener(AddEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.hideKeyboard();
        }
    }
}
