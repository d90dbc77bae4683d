/*
 * Opens the system picker over phone contacts for FundsTransfer; the result comes back to that
 * activity's onActivityResult under the request code taken from transfer.maxRetries.
 */
package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import comm.creditswitch.FundsTransfer;

public class FundsTransferContactListener  implements View.OnClickListener{
	final FundsTransfer transfer;
	
	public FundsTransferContactListener(FundsTransfer f){
		this.transfer = f;
	}
	
	@Override
	public void onClick(View arg0) {
		
		Intent myIntent = new Intent(Intent.ACTION_PICK,ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		transfer.startActivityForResult(myIntent, transfer.maxRetries);
		 
	}

}
