/*
 * Routes a tap in the settings list by comparing the tapped row's title text with string
 * resources. Most matches build an intent, set the slide transition, start the new screen and
 * finish the settings activity. The theme entry instead shows ThemeDialogFragment over this screen
 * and returns. A title that matches nothing does nothing.
 */
package com.brasavel;

import android.app.FragmentManager;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    final settingList settingList;

    SettingsItemClickListener(settingList settinglist) {
        this.settingList = settinglist;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = null;
        // Rows are matched by their displayed title, not by position. Reordering rows is harmless,
        // but each row title must equal its resource string exactly.
        String set = ((TextView) ((LinearLayout) view).findViewById(R.id.txtTitle)).getText().toString();
        if (set.equals(this.settingList.getResources().getString(R.string.txt_changepwd))) {
            Log.d("Item3 ", "" + set);
            intent = new Intent(this.settingList, ChangePwd.class);
        }else if (set.equals(this.settingList.getResources().getString(R.string.txt_changesmspin))) {
            Log.d("Item2 ", "" + set);
            intent = new Intent(this.settingList, ChangeSmspin.class);
        } else if (set.equals(this.settingList.getResources().getString(R.string.changemobileno))) {
            intent = new Intent(this.settingList, ChangeMobNo.class);
    }else if (set.equals(this.settingList.getResources().getString(R.string.changetheme))) {
            FragmentManager fm = settingList.getFragmentManager();
            ThemeDialogFragment dialogFragment = new ThemeDialogFragment ();
            dialogFragment.show(fm, "dialog");
            // Returning early keeps the settings screen open behind the dialog and starts no
            // activity.
            return;

        }else if (set.equals(this.settingList.getResources().getString(R.string.mydetails))) {
            intent = new Intent(this.settingList, MyProfile.class);
        } else {
            // This return keeps the code below from reaching startActivity with a null intent.
            return;
        }

        // The transition is set before the new screen starts. This screen then finishes, so it
        // leaves the back stack.
        this.settingList.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        this.settingList.startActivity(intent);
        this.settingList.finish();
    }
}
