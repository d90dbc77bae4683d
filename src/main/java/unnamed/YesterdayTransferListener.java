/*
 * Opens ListViewTransfer with the extra date=yesterday and finishes the CustomDialog, so Back does
 * not return to the chooser.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.CustomDialog;
import comm.creditswitch.ListViewTransfer;

public class YesterdayTransferListener implements View.OnClickListener {
	final CustomDialog dialog;
	
	public YesterdayTransferListener(CustomDialog c){
		this.dialog = c;
	}
	@Override
	public void onClick(View v) {
		
		Intent dialogIntent = new Intent(dialog, ListViewTransfer.class);
		dialogIntent.putExtra("date", "yesterday");
		dialog.startActivity(dialogIntent);
		dialog.finish();
	}

}
