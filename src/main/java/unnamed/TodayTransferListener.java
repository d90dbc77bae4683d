/*
 * Opens ListViewTransfer with the extra date=today and finishes the CustomDialog;
 * YesterdayTransferListener differs only in that extra's value.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.CustomDialog;
import comm.creditswitch.ListViewTransfer;

public class TodayTransferListener implements View.OnClickListener{

	final CustomDialog dialog;
	
	public TodayTransferListener(CustomDialog c){
		this.dialog = c;
	}
	@Override
	public void onClick(View v) {
		
		Intent dialogIntent = new Intent(dialog, ListViewTransfer.class);
		dialogIntent.putExtra("date", "today");
		dialog.startActivity(dialogIntent);
		dialog.finish();
	}

}
