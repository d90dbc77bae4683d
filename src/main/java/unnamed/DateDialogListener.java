/*
 * Click handler that moves from CustomDialog to the DateDialog activity, finishing CustomDialog so
 * only the date picker screen remains.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.CustomDialog;
import comm.creditswitch.DateDialog;

public class DateDialogListener implements View.OnClickListener{

	final CustomDialog dialog;
	
	public DateDialogListener(CustomDialog c){
		this.dialog = c;
	}
	@Override
	public void onClick(View v){
		
		Intent dialogIntent = new Intent(dialog, DateDialog.class);
		dialog.startActivity(dialogIntent);
		dialog.finish();
		
	}
}
