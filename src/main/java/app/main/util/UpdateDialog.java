/*
 * Shows a prompt whose update button opens notification settings through AppUtil and then closes
 * the prompt, and whose close icon just closes it. The back key cannot dismiss it.
 */
package app.main.util;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;

import per.goweii.anylayer.AnyLayer;

public class UpdateDialog {
	public static void showUpdateDialog(final Activity activity) {
		AnyLayer.with(activity)
				.contentView(R.layout.dialog_jupsh_layout)

				.cancelableOnClickKeyBack(false)
				.backgroundColorInt(ContextCompat.getColor(activity, R.color.cl_90000))
				.onClick(R.id.btn_update, (layer, v) -> {
					AppUtil.openNotificationSettings(activity);
					layer.dismiss();
				})
				.onClick(R.id.iv_data_error_close, (layer, v) -> layer.dismiss())
				.show();
	}
}
