/*
 * Dialog-button handler that leaves FundAccount for ChooserActivity and finishes FundAccount; the
 * button index id is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.FundAccount;

public class FundAccountDismissListener implements DialogInterface.OnClickListener{
final FundAccount account;
	
	public FundAccountDismissListener(FundAccount a){
		this.account = a;
	}
	
	public void onClick(DialogInterface dallog,int id){
		
	    Intent intent = new Intent(account, ChooserActivity.class);
		account.startActivity(intent);
		account.finish();
		
	  }
}
