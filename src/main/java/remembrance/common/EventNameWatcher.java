/*
 * Text watcher that keeps AddEventActivity.textValue equal to the event-name field. It copies the
 * whole text after every edit and ignores the before and during callbacks.
 */
package remembrance.common;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldator.remembrance.ui.AddEventActivity;

/*
 *   事件名称输入监听，把输入的文字存到 activity.textValue
 */
public class EventNameWatcher implements TextWatcher {

    public AddEventActivity activity;

    public EventNameWatcher(AddEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is copied each time, so textValue never lags the field.
        activity.textValue = s.toString();
    }
}
