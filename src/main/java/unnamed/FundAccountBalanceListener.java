/*
 * Click handler that starts a fresh FundAccountBalanceTask for the FundAccount screen on every
 * click, with no connection check first.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.FundAccount;

public class FundAccountBalanceListener   implements View.OnClickListener {
	final FundAccount account;
	
	public FundAccountBalanceListener(FundAccount a){
		this.account = a;
	}
	
	 public void onClick(View v) {
	  
	              new FundAccountBalanceTask(account).execute();
	              
	 }
}
