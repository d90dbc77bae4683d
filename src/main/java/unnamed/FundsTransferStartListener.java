/*
 * Click handler that starts a new FundsTransferBalanceTask for the FundsTransfer screen each time
 * it is clicked.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.FundsTransfer;

public class FundsTransferStartListener implements View.OnClickListener{
	final FundsTransfer transfer;
	
	public FundsTransferStartListener(FundsTransfer f){
		this.transfer = f;
	}
	
	@Override
	public void onClick(View arg0) {
		
		new FundsTransferBalanceTask(transfer).execute();
		
	  }
}
