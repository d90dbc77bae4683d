/*
 * A dialog listener that reacts to any button, ignoring which. It opens ChooserActivity and
 * finishes VerifyPhone, so that screen leaves the back stack.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.VerifyPhone;

public class VerifyPhoneChooserDialogListener implements DialogInterface.OnClickListener {

		final VerifyPhone phone;
		
		public VerifyPhoneChooserDialogListener(VerifyPhone p){
			phone = p;
		}
	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	    	
	        Intent intent = new Intent(phone, ChooserActivity.class);
	        phone.startActivity(intent);
			phone.finish();
	        
	        
	                
	    }
}
