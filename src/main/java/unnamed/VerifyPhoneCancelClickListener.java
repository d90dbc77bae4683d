/*
 * A click listener on the VerifyPhone screen sends the user back to Register and finishes
 * VerifyPhone, so Back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.Register;
import comm.creditswitch.VerifyPhone;

public class VerifyPhoneCancelClickListener implements View.OnClickListener {
	final VerifyPhone phone;

	
	public VerifyPhoneCancelClickListener(VerifyPhone v){
		phone = v;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(phone.getApplicationContext(),Register.class);
		phone.startActivity(intent);
		phone.finish();
				
	}

}
