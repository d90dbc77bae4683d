/*
 * Dialog-button handler that leaves DateDialog for ChooserActivity; the button index id is
 * ignored, so every button it is attached to does the same.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.DateDialog;

public class DateDialogDismissListener implements DialogInterface.OnClickListener{
final DateDialog dialog;
	
	public DateDialogDismissListener(DateDialog c){
		this.dialog = c;
	}
	
	public void onClick(DialogInterface dialogInterface,int id){
		
	    Intent intent = new Intent(dialog, ChooserActivity.class);
		dialog.startActivity(intent);
		dialog.finish();
		
	  }
}
