/*
 * Offers a confirmed wipe of the app folder followed by a process restart. A click shows a dialog
 * that names the folder path. On OK, if storage permission is granted, the folder is deleted, a
 * toast is shown, MainActivity is scheduled through AlarmManager and the process exits. Otherwise
 * only a toast asking for permission appears.
 */
package com.obmelio.englishlistening.view.preferences;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;

import java.io.File;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import util.AppFolderUtils;
import app.util.AppUtils;
import app.util.LanguageDirection;
import app.util.ToastUtils;

public class DeleteAppFolderPreference extends BasePreference {

	public DeleteAppFolderPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DeleteAppFolderPreference(Context context) {
		super(context);
	}

	
	@Override
	protected OnPreferenceClickListener getPreferenceClickListener() {
		return new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				// The path is appended on its own line so the user sees which folder will be
				// removed before confirming.
				String message = getContext().getString(R.string.confirm_delete_app_folder) + "\n" + AppFolderUtils.getFolderPath();
				new MaterialDialog.Builder(getContext())
		    	.theme(LanguageDirection.theme)
		    	.content(message)
		    	.negativeColor(primaryIconColor)
		    	.negativeText(R.string.cancel)
		    	.positiveColor(primaryIconColor)
		    	.positiveText(R.string.ok)
		    	.onPositive(new MaterialDialog.SingleButtonCallback() {
		    		@Override
		    		public void onClick(MaterialDialog dialog, DialogAction which) {
		    			if (AppUtils.hasStoragePermission(getContext())) {
		    				AppFolderUtils.deleteFolder(new File(AppFolderUtils.getFolderPath()));
			    			ToastUtils.showShortToast(getContext(), "Completed");
			    			// schedule a restart of the app one second from now, then exit
				    		Intent mStartActivity = new Intent(getContext(), MainActivity.class);
							int mPendingIntentId = 123456;
							// FLAG_CANCEL_CURRENT drops any earlier pending intent with the same
							// request code, so repeated deletions leave a single scheduled launch.
							PendingIntent mPendingIntent = PendingIntent.getActivity(getContext(), mPendingIntentId,    mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
							AlarmManager mgr = (AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);
							// AlarmManager.RTC uses wall-clock time and does not wake the device;
							// the alarm fires about 1000 ms after this call.
							mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
							System.exit(0);
		    			} else {
		    				ToastUtils.showShortToast(getContext(), "You need Storage Permission");
		    			}
		    		}
		    	}).show();
				return true;
			}
		};
	}
}
